/*
 * Runs combat checks in one game, started once in @BeforeAll, with the universe clock ticked up to
 * zero, so every test shares that world and player. yacht spawns a spawn-index-1 ship 300 units
 * east of the player with shield and armour gear at full. hit feeds a laser shot straight to
 * DamageCalculator.doDamage. The tests cover the damage order, critical hits, loot with no sector,
 * shockwave removal, the safety lock and respawning. Several tests put back the static state they
 * change.
 */
package game.weapons;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import _database.LootTable;
import _database.SpawnMacro;

import _settings.KeyMap;

import game.Player;
import game.Stations;
import game.objects.SpaceShip;
import game.shiputils.AIPilot;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.targetting.PlayerTarget;
import game.targetting.SafetyLock;
import game.utils.Hull;
import game.world.WorldController;

import quaneza.core.TestGame;

class CombatTest {

	@BeforeAll
	static void world() {
		TestGame.newGame("Gunner");
		while (WorldController.universeTime < 0) WorldController.updateUniverseTime(); // first tick: new ships are alive
	}

	/** A yacht (spawn index 1) beside the player, with a basic shield and armour at full strength. */
	private static SpaceShip yacht(int hostility) {
		// Each call spawns a new ship, so no two tests use the same target.
		SpaceShip ship = SpawnMacro.spawnShip((int) Player.currentPlayer.getX() + 300, (int) Player.currentPlayer.getY(), hostility, 1, Faction.NO_FACTION, false, false);
		SpawnMacro.assignSkills(ship, 0);
		// Both equip calls must succeed; updateStats then recover bring shield and armour to their
		// new maxima.
		assertTrue(ship.hull.equip(60000, 1) && ship.hull.equip(50000, 1));
		ship.hull.updateStats(ship);
		ship.recover(true, true, true, true);
		return ship;
	}

	/** A weapon shot landing, as WeaponFX.doDamage passes it on. */
	private static void hit(SpaceShip from, SpaceShip target, double em, double ph) {
		DamageCalculator.doDamage(from, target, target.getX(), target.getY(), 0, 0, em, ph, true, WeaponFX.LASER, 0, 1f);
	}

	@Test
	void hitsWearDownShieldsThenArmourThenHull() {
		SpaceShip ship = yacht(HostilityList.HOSTILE);
		Hull hull = ship.hull;
		float shields = hull.shieldStrength, armour = hull.armourIntegrity, structure = hull.hullIntegrity;
		Player.currentPlayer.hull.weaponCriticalHitChance = 0; // no random critical hits in these sums
		hit(Player.currentPlayer, ship, 5, 5);
		assertTrue(hull.shieldStrength < shields);
		assertEquals(armour, hull.armourIntegrity);
		assertEquals(structure, hull.hullIntegrity);
		// The first damage value is shield + armour + half the hull: enough to empty the first two
		// layers but not the hull, so the ship must not be dying yet.
		hit(Player.currentPlayer, ship, hull.shieldStrength + armour + structure / 2, 0);
		assertEquals(0, hull.shieldStrength);
		assertEquals(0, hull.armourIntegrity);
		assertTrue(hull.hullIntegrity < structure && !ship.dieing);
		hit(Player.currentPlayer, ship, 1e6, 1e6);
		assertTrue(hull.hullIntegrity == 0 && ship.dieing);
	}

	@Test
	void aCriticalHitAddsItsDamageShare() {
		SpaceShip ship = yacht(HostilityList.HOSTILE);
		Hull gun = Player.currentPlayer.hull;
		float full = ship.hull.shieldStrength;
		gun.weaponCriticalHitChance = 0;
		hit(Player.currentPlayer, ship, 4, 0);
		// plain is the shield loss from a non-critical 4-point hit; recover refills the shield so
		// the critical hit starts from the same full value.
		float plain = full - ship.hull.shieldStrength;
		ship.recover(true, true, true, true);
		gun.weaponCriticalHitChance = 1;
		hit(Player.currentPlayer, ship, 4, 0);
		gun.weaponCriticalHitChance = 0;
		// With a chance of 1 every hit is critical, so the loss should be plain × (1 +
		// weaponCriticalHitDamage); for example, plain 4 and damage 0.5 give 6.
		assertEquals(plain * (1 + gun.weaponCriticalHitDamage), full - ship.hull.shieldStrength, 0.01);
	}

	@Test
	void aShipDestroyedWithNoCurrentSectorDropsNothing() {
		game.world.Sector sector = WorldController.playerSector;
		WorldController.playerSector = null; // as before the player's sector is known
		// False shows nothing was dropped; the sector is restored afterwards because later tests
		// share this world.
		assertFalse(LootTable.dropRandomLootAndRemains(yacht(HostilityList.HOSTILE)));
		WorldController.playerSector = sector;
	}

	@Test
	void aShockwaveThatHitsIsRemovedOnItsFirstUpdate() {
		SpaceShip ship = yacht(HostilityList.HOSTILE), player = Player.currentPlayer;
		WeaponFX shot = new WeaponFX(player, ship, player.hull.weapons.getWeapon(0), 1, 0, 1, 1, 2000, WeaponFX.SHOCKWAVE, 0, 1f, 0);
		assertFalse(shot.isDestroyed()); // a hit leaves the effect in place
		shot.update();
		assertTrue(shot.isDestroyed());
	}

	/** The fire key pressed with the given ship targeted; true if firing began. */
	private static boolean pressFire(SpaceShip target) {
		// shootingState is cleared so each press starts from not firing, and the key is released
		// after one control update so it stays up for later calls.
		Player.shootingState = false;
		PlayerTarget.setTarget(target);
		KeyMap.SHOOT.key.get().setPressed(true);
		Player.updateControls((AIPilot) Player.currentPlayer.pilot);
		KeyMap.SHOOT.key.get().setPressed(false);
		return Player.isShooting();
	}

	@Test
	void safetyLockHoldsFireAtNonHostiles() {
		SpaceShip neutral = yacht(HostilityList.NEUTRAL), hostile = yacht(HostilityList.HOSTILE);
		SafetyLock.safetyLock = true;
		assertFalse(pressFire(neutral));
		assertTrue(pressFire(hostile));
		SafetyLock.safetyLock = false;
		assertTrue(pressFire(neutral));
		SafetyLock.safetyLock = true;
		// The lock and shooting state are put back for the other tests in this shared game.
		Player.shootingState = false;
	}

	@Test
	void deathRespawnsAtTheLastDockedStation() {
		SpaceShip player = Player.currentPlayer, station = Stations.nearest();
		// Docking then undocking records the station for respawn; its coordinates are kept as ints
		// before the ship moves away.
		player.dock(station);
		int stationX = (int) station.getX(), stationY = (int) station.getY();
		player.unDock();
		// The 1500-unit offset on each axis makes the final position check prove the ship was
		// moved back.
		player.setPosition(stationX + 1500, stationY + 1500);
		hit(yacht(HostilityList.HOSTILE), player, 1e6, 1e6);
		assertTrue(player.dieing);
		// the death sequence runs in the ship's own updates, the respawn countdown in Player.update
		for (int i = 0; i < 2 * SpaceShip.DEATH_SEQUENCE_TIME && player.dieing; i++) player.update();
		assertFalse(player.isAlive());
		// Both loops are capped at twice their timer lengths, so a stuck sequence fails the
		// assertions instead of hanging; this one drives Player.update.
		for (int i = 0; i < 2 * Player.respawnTimer.getStartTime() && !player.isAlive(); i++) Player.update();
		assertTrue(player.isAlive());
		assertEquals(stationX, (int) player.getX());
		assertEquals(stationY, (int) player.getY());
		assertEquals(player.hull.maxHullIntegrity, player.hull.hullIntegrity);
	}
}
