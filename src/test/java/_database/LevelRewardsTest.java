/*
 * Loads the item database and spawns a docked level-1 player ship with a storage hold. It claims
 * rewards from index 0 and expects the index to reach 1 and the cargo currency to rise by 10000.
 */
package _database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.targetting.Faction;
import items.database_lists.WeaponSlotLayoutList;
import menu.StationWindow;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.text.Font;

class LevelRewardsTest {

	@Test
	void theFirstMilestonePaysItsCredits() {
		WeaponSlotLayoutList.init();
		ItemDatabase.runUpdate();
		ItemDatabase.loadDatabase();
		// Player.newPlayer's gear and the chat lines need a font; without a GL context it has no texture.
		if (Font.CONSOLE_FONT == null) Font.CONSOLE_FONT = new Font((Texture) null, 9, 16, 7, 22);
		SpaceShip previous = Player.currentPlayer;
		// The spawned ship replaces the current player for the claim, and the previous one is put
		// back at the end.
		SpaceShip player = Player.currentPlayer = SpawnMacro.spawnShip(533, 533, 0, 0, Faction.PLAYER_FACTION, false, true);
		player.classSkill = new ClassSkill();
		player.classSkill.setLevel(1);
		player.isDocked = true;
		StationWindow.hasStorageHold = true;
		LevelRewards.rewardsIndex = 0;
		// Currency is read before the claim so the check measures only what the claim added.
		long before = player.cargo.getCurrency();
		LevelRewards.claimRewards();
		assertEquals(1, LevelRewards.rewardsIndex);
		assertEquals(before + 10000L, player.cargo.getCurrency());
		Player.currentPlayer = previous;
	}
}
