/*
 * Selecting a class should give 5% more energy and six ally slots. At level 3, a reset needs 3 × 3
 * × 500 = 4500 credits. With 4499 nothing changes. With 5000 it charges 4500, clears the class,
 * restores energy and grants three levels of skill points. A second test checks that 10000
 * experience gives level 1 with none left over and reloads with no class.
 */
package game.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.TestGame;
import quaneza.core.datastructures.DataQueue;

class ClassSkillTest {

	@Test
	void aChosenClassRaisesTheStatsAndAResetCostsLevelSquaredTimes500() {
		TestGame.newGame("Classy");
		SpaceShip ship = Player.currentPlayer;
		float energy = ship.hull.maxEnergyCapacity;
		ClassSkill.selectProfession(ClassSkill.PROPRIETOR); // the station's class "+" button
		assertEquals(ClassSkill.PROPRIETOR, ship.classSkill.getProfession());
		assertEquals(energy * 1.05f, ship.hull.maxEnergyCapacity, 1e-3); // 5% up to level 5
		assertEquals(6, ship.classSkill.allySlots);

		ship.classSkill.setLevel(3);
		ship.cargo.setCurrency(4499);
		SecondarySkills.resetAllSkills(); // the reset button, one credit short of 3 * 3 * 500
		assertEquals(ClassSkill.PROPRIETOR, ship.classSkill.getProfession());
		assertEquals(4499, ship.cargo.getCurrency());

		ship.cargo.setCurrency(5000);
		SecondarySkills.resetAllSkills();
		// 5000 − 4500 leaves 500.
		assertEquals(500, ship.cargo.getCurrency());
		assertEquals(ClassSkill.NONE, ship.classSkill.getProfession());
		assertEquals(3 * SecondarySkills.POINTS_PER_LEVEL, SecondarySkills.currentSkillPoints);
		assertEquals(energy, ship.hull.maxEnergyCapacity, 1e-3);
	}

	@Test
	void exactlyAFullLevelOfExperienceLevelsUpAndSavesTheClass() {
		TestGame.newGame("Leveller");
		ClassSkill skill = Player.currentPlayer.classSkill;
		skill.gainExperience(10000, "test", true);
		assertEquals(1, skill.getLevel());
		assertEquals(0, skill.getExperience());
		DataQueue data = new DataQueue();
		skill.save(data);
		assertEquals(ClassSkill.NONE, new ClassSkill(data).getProfession());
	}
}
