/*
 * Mines an asteroid and checks three things: floating ore near it is scooped into the player's
 * cargo while the scoop flag is on, spawned credits reach the wallet without the flag, and an
 * asteroid hit with no shooter still drops ore. floatingOre advances the FloatingItem handler a
 * given number of frames and totals matching ore within 64 units. firstAsteroid starts a game,
 * ticks the universe clock up to zero and returns the first active normal asteroid, or null if
 * there is none.
 */
package game.objects;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import _database.SpawnMacro;

import game.Player;
import game.weapons.DamageCalculator;
import game.weapons.WeaponFX;
import game.world.WorldController;

import quaneza.core.TestGame;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;

import items.Item;

import menu.sub.ControlButtons;

class MiningScoopTest {

	private static final Item ORE = new Item(100100000); // 10010, the ore every mined asteroid drops

	/** Sums the ore floating within 64 of the point, after running the given frames of the floating items' updates. */
	private static int floatingOre(int frames, double x, double y) {
		EngineObjectManager.processNewEngineObjects();
		// With frames set to 0 no update runs, so the count is a snapshot of drops already
		// present.
		for (int i = 0; i < frames; i++) EngineObjectManager.getHandler(FloatingItem.class).update();
		int ore = 0;
		for (ListIterator<EngineObject> it = EngineObjectManager.instanceListIterator(FloatingItem.class); it.hasNext();) {
			FloatingItem drop = (FloatingItem) it.next();
			if (drop != null && !drop.isDestroyed() && drop.getItem() != null && drop.getItem().isSameKind(ORE) && Math.hypot(drop.getX() - x, drop.getY() - y) < 64)
				ore += drop.getItem().amountOf;
		}
		return ore;
	}

	/** A new game's first asteroid that can be mined. */
	private static Asteroid firstAsteroid(String character) {
		TestGame.newGame(character);
		while (WorldController.universeTime < 0) WorldController.updateUniverseTime(); // first tick: asteroids come up
		EngineObjectManager.processNewEngineObjects();
		Asteroid rock = null;
		for (ListIterator<EngineObject> it = EngineObjectManager.instanceListIterator(Asteroid.class); rock == null && it.hasNext();) {
			Asteroid next = (Asteroid) it.next();
			if (next != null && next.isNormalAsteroid() && next.isActive()) rock = next;
		}
		return rock;
	}

	@Test
	void minedOreAndCreditsAreScoopedIntoTheHold() {
		Asteroid rock = firstAsteroid("Miner");
		SpaceShip player = Player.currentPlayer;
		// held is read before scooping, so held + dropped is the cargo total expected once every
		// drop near the rock is taken in.
		DamageCalculator.doDamage(player, rock, rock.getX(), rock.getY(), 0, 0, 0, 1e4, true, WeaponFX.MINING, 0, 1f);
		int dropped = floatingOre(0, rock.getX(), rock.getY()), held = player.cargo.getNumberOfMatchingItems(ORE);
		assertTrue(dropped > 0);

		player.setPosition(rock.getX(), rock.getY());
		ControlButtons.isScooping = true; // the scoop button
		// The ship sits on the rock, and 300 frames of floating-item updates must leave no ore
		// within 64 units.
		assertEquals(0, floatingOre(300, rock.getX(), rock.getY()));
		assertEquals(held + dropped, player.cargo.getNumberOfMatchingItems(ORE));
		ControlButtons.isScooping = false;

		long credits = player.cargo.getCurrency();
		SpawnMacro.spawnCredits(player.getX(), player.getY(), 250); // credits are scooped without the button
		// The ore count returned here is ignored; the call is made only for its 300 update frames,
		// during which the credits are expected to be picked up.
		floatingOre(300, 0, 0);
		assertEquals(credits + 250, player.cargo.getCurrency());
	}

	@Test
	void anAsteroidBrokenByAShotWithNoShooterDropsItsOre() {
		Asteroid rock = firstAsteroid("Stray");
		// The hit count is one more than rock.hits and the shooter is null; the test expects ore
		// near the rock afterwards.
		rock.hit(null, true, rock.hits + 1, 0);
		assertTrue(floatingOre(0, rock.getX(), rock.getY()) > 0);
	}
}
