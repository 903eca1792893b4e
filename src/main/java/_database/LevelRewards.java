/*
 * Hands out level milestone rewards to the current player, one milestone at a time. rewardsIndex
 * selects the next milestone, and claimRewards builds its credit amount and item list. reward
 * grants them only when the player has reached the level and passes each cargo and docking check,
 * then advances the index. A failed check leaves the index unchanged, so the same milestone can be
 * claimed on a later call.
 */
package _database;

import _settings._GameBallancer;

import game.Player;
import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.utils.GameUtil;

import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.ChatWindow;
import menu.StationWindow;

public class LevelRewards 
{
	/**
	 * Next milestone to claim, from 0 to 20; past 20, claimRewards does nothing. Only reward
	 * changes it, after a successful grant.
	 */
	public static int rewardsIndex = 0;
	
	public static void claimRewards()
	{
		SpaceShip player = Player.currentPlayer;
		if(player == null)
			return;
		ClassSkill pPlayerClassSkill = player.classSkill;
		if(pPlayerClassSkill == null)
			return;
		
		// Credits scale with the player's current level, not the milestone level, so a level 12
		// player claiming the level 10 milestone gets 12 times CREDIT_LEVEL_REWARD.
		long currency = pPlayerClassSkill.getLevel() * _GameBallancer.CREDIT_LEVEL_REWARD;
		// Case 0 requires level 1, and each later case n requires level 5 * n, so case 4 requires
		// 20 and case 20 requires 100. Only one case runs per call, so a player past several
		// milestones needs one call for each.
		switch(rewardsIndex)
		{
		case 0:
			reward(1, "test", currency, 
				item(100001, 1));
			break;
		case 1:
			reward(5, "test", currency,
				item(30341, 1),
				item(90211, 1),
				item(20201, 5),
				item(20206, 5));
			break;
		case 2:
			reward(10, "test", currency,
				item(40110, 1),
				item(60110, 1),
				item(50110, 1),
				item(Utils.choose(30241, 30531, 30441, 30141, 30031), 1));
			break;
		case 3:
			reward(15, "test", currency,
				item(70110, 1),
				item(80100, 1),	
				item(Utils.choose(90311, 90411, 90511), 1));
			break;
		case 4:
			reward(20, "test", currency,
				item(20188, 5),
				item(10701, 50),
				item(10711, 50));
			break;
		case 5:
			reward(25, "test", currency,
				item(30342, 1),
				item(90212, 1),
				item(20202, 5),
				item(20207, 5));
			break;
		case 6:
			reward(30, "test", currency,
				item(40111, 1),
				item(60111, 1),
				item(Utils.choose(30242, 30532, 30442, 30142, 30032), 1));
			break;
		case 7:
			reward(35, "test", currency,
				item(70111, 1),
				item(80111, 1),
				item(50111, 1),
				item(Utils.choose(90312, 90412, 90512), 1));
			break;
		case 8:
			reward(40, "test", currency,
				item(20188, 5),
				item(10702, 50),
				item(10712, 50));
			break;
		case 9:
			reward(45, "test", currency,
				item(30343, 1),
				item(90213, 1),
				item(20203, 5),
				item(20208, 5));
			break;
		case 10:
			reward(50, "test", currency,
				item(40112, 1),
				item(60112, 1),
				item(50112, 1),
				item(Utils.choose(30243, 30533, 30443, 30143, 30033), 1));
			break;
		case 11:
			reward(55, "test", currency,
				item(70112, 1),
				item(80112, 1),
				item(Utils.choose(90313, 90413, 90513), 1));
			break;
		case 12:
			reward(60, "test", currency,
				item(20188, 5),
				item(10703, 50),
				item(10713, 50));
			break;
		case 13:
			reward(65, "test", currency,
				item(30344, 1),
				item(90214, 1),
				item(20204, 5),
				item(20205, 5));
			break;
		case 14:
			reward(70, "test", currency,
				item(60006, 1),
				item(50006, 1),
				item(80006, 1),
				item(40006, 1),
				item(70006, 1));
			break;
		case 15:
			reward(75, "test", currency,
				item(30106, 1),
				item(30006, 1),
				item(30206, 1),
				item(30406, 1),
				item(30506, 1));
			break;
		case 16:
			reward(80, "test", currency,
				item(20189, 5),
				item(10704, 50),
				item(10714, 50));
			break;
		case 17:
			reward(85, "test", currency,
				item(100163, 1),
				item(20603, 1),
				item(20703, 1),
				item(20305, 1));
			break;
		case 18:
			reward(90, "test", currency,
				item(40113, 1),
				item(50113, 1),
				item(60113, 1),
				item(Utils.choose(30244, 30534, 30444, 30144, 30034), 1));
			break;
		case 19:
			reward(95, "test", currency,
				item(70113, 1),
				item(80113, 1),
				item(Utils.choose(90314, 90414, 90514), 1));
			break;
		case 20:
			reward(100, "test", currency,
				item(20189, 5),
				item(10815, 10),
				item(10816, 10),
				item(20710, 1),
				item(100024, 1));
			break;
		default:
			break;
		}
	}
	
	private static void reward(int level, String reason, long currencyReward, Item ... rewards)
	{
		SpaceShip player = Player.currentPlayer;
		if(player == null)
			return;
		ClassSkill pPlayerClassSkill = player.classSkill;
		if(pPlayerClassSkill == null)
			return;
		// Compares against the milestone level passed in, so a level 14 player fails the level 15
		// milestone.
		if(player.classSkill.getLevel() < level)
			return;
		// Only a hold that is already over capacity blocks the claim; the items added below are
		// not checked against maxCargoVolume.
		if(player.cargo.getTotalVolume() > player.hull.maxCargoVolume)
			return;
		if(!player.isDocked)
			return;
		if(!StationWindow.hasStorageHold)
			return;
		
		StringBuilder text = new StringBuilder();
		ChatWindow.add(Color.AQUA, "You have reached the level " + level + " milestone, items have been transfered to your ships cargo hold.");
		ChatWindow.add(Color.YELLOW, GameUtil.creditDisplay(currencyReward) + " credits have been received,");
		player.cargo.addCurrency(currencyReward);
		for(int i = 0; i < rewards.length; i++)
		{
			Item currentItem = rewards[i];
			if(currentItem != null)
			{
				// Appends "xAMOUNT NAME, " for each item; the substring below trims the final ", "
				// before printing.
				text.append("x" + currentItem.amountOf + " " + currentItem.getName() + ", ");
				player.cargo.add(currentItem);
			}
		}
		if(rewards.length > 0)
			ChatWindow.add(Color.LT_AZURE, "Items received: " + (text.toString().substring(0, text.length() - 2) + "."));
		// Advanced last, after the credits and items have been added.
		rewardsIndex++;
	}
	
	private static Item item(int shortID, int amount)
	{
		// Converts a short ID to a full item ID, so 30341 becomes 303410000; the largest used
		// here, 100163, gives 1001630000, which is still within int range.
		return new Item(shortID * 10000, amount);
	}
}
