/*
 * Loads the item database and uses a spawned ship in place of Player.newPlayer. It then buys one
 * HullReinforcement point and checks that max hull rises by 0.5% straight away. The previous
 * player is put back at the end.
 */
package game.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import _database.ItemDatabase;
import _database.SpawnMacro;
import game.Player;
import game.objects.SpaceShip;
import game.targetting.Faction;
import items.database_lists.WeaponSlotLayoutList;

class SecondarySkillsTest {

	@Test
	void buyingHullReinforcementRaisesMaxHullAtOnce() {
		WeaponSlotLayoutList.init();
		ItemDatabase.runUpdate();
		ItemDatabase.loadDatabase();
		// Player.newPlayer's starting gear needs fonts (and so a GL context) for its hover tips.
		SpaceShip previous = Player.currentPlayer;
		Player.currentPlayer = SpawnMacro.spawnShip(533, 533, 0, 0, Faction.PLAYER_FACTION, false, true);
		SecondarySkills.init();
		float before = Player.currentPlayer.hull.maxHullIntegrity;
		// One point is granted for the single increaseSkill call.
		SecondarySkills.currentSkillPoints = 1;
		SecondarySkills.increaseSkill(SecondarySkills.HullReinforcement, false);
		assertEquals(before * 1.005f, Player.currentPlayer.hull.maxHullIntegrity, 1e-3);
		Player.currentPlayer = previous;
	}
}
