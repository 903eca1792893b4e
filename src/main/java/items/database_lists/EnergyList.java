package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

public class EnergyList extends _GameBallancer {

	private static float baseVolume = 0;
	private static long baseCreditValue = 0;
	private static float baseHull = 0;
	private static float baseBank = 0;
	private static float baseRegen = 0;

	private static void setBaseAttributes(
		float volume, long creditValue, 
		float hull, float bank, float regen) {

		baseVolume = volume;
		baseCreditValue = creditValue;
		baseHull = hull;
		baseBank = bank;
		baseRegen = regen;
	}

	public static void write(int ID, int icon, String name, String description, int tierLevel) {
		write(ID, icon, name, description, 
			tierLevel, tierAttrib(TIER_SIZE, tierLevel, baseVolume), tierPrice(tierLevel, baseCreditValue),
			tierAttrib(TIER_REGEN, tierLevel, baseHull), tierAttrib(TIER_ENERGY, tierLevel, baseBank), 
			tierAttrib(TIER_REGEN, tierLevel, baseRegen));
	}

	public static void write(int ID, int icon, String name, String description, int tier, double unitVolume, 
		long creditValue, float hull, float bank, float regen) {
		DataQueue data = Item.getItemWriteDataQueue(ID, icon, Item.ENERGY, name, description, unitVolume, creditValue, tier);
		data.putInteger(tier);
		data.putFloat(hull); //int: tier    float: health, capacity, regen
		data.putFloat(bank);
		data.putFloat(regen);
		ItemDatabase.writeToDatabase(ID, Item.ENERGY, data);
	}

	public static void compile(SpaceShip ship, int index) {
		Hull hull = ship.hull;
		Item item = hull.energySlots.getItem(index);
		if(item == null)
			return;

		ItemModifier.applyModifierStats(hull, item);

		DataQueue data = item.getData();
		data.eatData(); //tier not needed
		hull.maxHullIntegrity += data.getFloat(0F);
		hull.maxEnergyCapacity += data.getFloat(0F);
		hull.energyRegen += data.getFloat(0F);
	}

	public static String display(Item item) {
		DataQueue data = item.getData();
		final int tier = data.getInteger();

		return new StringBuilder()
			.append(tierDescription(tier))
			.append(" Hull").append('\u0001')
			.append(Utils.truncatedDecimalFormat(data.getFloat(0F), 1))
			.append(", Capacity").append('\u0001')
			.append(Utils.truncatedDecimalFormat(data.getFloat(0F), 1))
			.append(", Recharge").append('\u0001')
			.append(Utils.truncatedDecimalFormat(data.getFloat(0F), 1))
			.append("/s").toString();
	}

	public static void writeToDatabase() {

		float baseHull = 20F;
		float baseBank = 200F;
		float baseRegen = 12F;
		
		setBaseAttributes(7.9F, 0, baseHull, baseBank, baseRegen);
		write(0, 384, "Basic Reactor", "A basic, modular, and cheap power reactor.", 0);
		write(1, 384, "Small Reactor", "Modular and affordable power reactor.", 1);
		write(2, 385, "Medium Reactor", "Commercial power reactor.", 2);
		write(3, 385, "Large Reactor", "Industrial power reactor.", 3);
		write(4, 386, "Advanced Reactor", "Advanced and cost effective power reactor.", 4);
		write(5, 387, "Enforcer Reactor I", "Powerful but common power reactor.", 5);
		write(6, 387, "Enforcer Reactor II", "Very powerful but common power reactor.", 6);
		
		//MK reactors
		setBaseAttributes(8F, 0, baseHull * 1.2F, baseBank * 1.2F, baseRegen * 1.2F);
		write(100, 389, "MK1 Reactor", "Standard energy system.", 0);
		write(101, 389, "MK2 Reactor", "Advanced energy system.", 1);
		write(102, 390, "MK3 Reactor", "Complicated energy system.", 2);
		write(103, 390, "MK4 Reactor", "Hi-tech energy system.", 3);
		write(104, 391, "MK5 Reactor", "Expensive energy system.", 4);
		write(105, 392, "MK6 Reactor", "Exotic energy system.", 5);
		write(106, 392, "MK7 Reactor", "Even more exotic energy system.", 6);

		//MK reactors+
		setBaseAttributes(8.1F, 0, baseHull * 1.3F, baseBank * 1.3F, baseRegen * 1.3F);
		write(110, 399, "MK1 Reactor+", "Standard energy system.", 0);
		write(111, 399, "MK2 Reactor+", "Advanced energy system.", 1);
		write(112, 400, "MK3 Reactor+", "Complicated energy system.", 2);
		write(113, 400, "MK4 Reactor+", "Hi-tech energy system.", 3);
		write(114, 401, "MK5 Reactor+", "Expensive energy system.", 4);
		write(115, 402, "MK6 Reactor+", "Exotic energy system.", 5);
		write(116, 402, "MK7 Reactor+", "Even more exotic energy system.", 6);

		//Ancients
		setBaseAttributes(8.2F, 0, baseHull * 1.35F, baseBank * 1.35F, baseRegen * 1.35F);
		write(120, 416, "Ancient Reactor", "Energized standard energy system.", 0);
		write(121, 416, "Ancient Reactor", "Energized advanced energy system.", 1);
		write(122, 417, "Ancient Reactor", "Energized complicated energy system.", 2);
		write(123, 417, "Ancient Reactor", "Energized hi-tech energy system.", 3);
		write(124, 418, "Ancient Reactor", "Energized expensive energy system.", 4);
		write(125, 419, "Ancient Reactor", "Energized exotic energy system.", 5);
		write(126, 419, "Ancient Reactor", "Energized more exotic energy system.", 6);

		//Energized MK reactors
		setBaseAttributes(8.3F, 0, baseHull * 1.4F, baseBank * 1.4F, baseRegen * 1.4F);
		write(130, 404, "Energized MK1 Reactor", "Energized standard energy system.", 0);
		write(131, 404, "Energized MK2 Reactor", "Energized advanced energy system.", 1);
		write(132, 405, "Energized MK3 Reactor", "Energized complicated energy system.", 2);
		write(133, 405, "Energized MK4 Reactor", "Energized hi-tech energy system.", 3);
		write(134, 406, "Energized MK5 Reactor", "Energized expensive energy system.", 4);
		write(135, 407, "Energized MK6 Reactor", "Energized exotic energy system.", 5);
		write(136, 407, "Energized MK7 Reactor", "Energized more exotic energy system.", 6);

		//Aliens
		setBaseAttributes(7.8F, 0, baseHull * 1.1F, baseBank * 0.4F, baseRegen * 2.0F);
		write(200, 394, "Alien Proto Reactor", "Alien energy system.", 0);
		write(201, 394, "Alien Alpha Reactor", "Alien energy system.", 1);
		write(202, 395, "Alien Beta Reactor", "Alien energy system.", 2);
		write(203, 395, "Alien Gamma Reactor", "Alien energy system.", 3);
		write(204, 396, "Alien Sigma Reactor", "Alien energy system.", 4);
		write(205, 397, "Alien Zeta Reactor", "Alien energy system.", 5);
		write(206, 397, "Alien Exa Reactor", "Alien energy system.", 6);

		//Aliens+
		setBaseAttributes(7.9F, 0, baseHull * 1.2F, baseBank * 0.5F, baseRegen * 2.1F);
		write(210, 426, "Alien Proto Reactor+", "Alien energy system+.", 0);
		write(211, 426, "Alien Alpha Reactor+", "Alien energy system+.", 1);
		write(212, 427, "Alien Beta Reactor+", "Alien energy system+.", 2);
		write(213, 427, "Alien Gamma Reactor+", "Alien energy system+.", 3);
		write(214, 428, "Alien Sigma Reactor+", "Alien energy system+.", 4);
		write(215, 429, "Alien Zeta Reactor+", "Alien energy system+.", 5);
		write(216, 429, "Alien Exa Reactor+", "Alien energy system+.", 6);

		//Dark Aliens
		setBaseAttributes(8F, 0, baseHull * 1.3F, baseBank * 0.6F, baseRegen * 2.2F);
		write(220, 431, "Dark Proto Reactor", "Dark alien energy system.", 0);
		write(221, 431, "Dark Alpha Reactor", "Dark alien energy system.", 1);
		write(222, 432, "Dark Beta Reactor", "Dark alien energy system.", 2);
		write(223, 432, "Dark Gamma Reactor", "Dark alien energy system.", 3);
		write(224, 433, "Dark Sigma Reactor", "Dark alien energy system.", 4);
		write(225, 434, "Dark Zeta Reactor", "Dark alien energy system.", 5);
		write(226, 434, "Dark Exa Reactor", "Dark alien energy system.", 6);

		//Crystalines
		setBaseAttributes(8.2F, 0, baseHull * 1.2F, baseBank * 2.2F, baseRegen * 0.9F);
		write(300, 871, "Damaged Ruby Matrix", "Broken crystaline energy.", 0);
		write(301, 872, "Damaged Emerald Matrix", "Broken crystaline energy.", 1);
		write(302, 873, "Damaged Sapphire Matrix", "Broken crystaline energy.", 2);
		write(303, 874, "Damaged Amethyst Matrix", "Broken crystaline energy.", 3);
		write(304, 875, "Damaged Dark Matrix", "Broken crystaline energy.", 4);
		write(305, 877, "Damaged Luminous Matrix", "Broken crystaline energy.", 5);
		write(306, 875, "Damaged Void Matrix", "Broken crystaline energy.", 6);

		setBaseAttributes(8.3F, 0, baseHull * 1.3F, baseBank * 2.4F, baseRegen * 1.0F);
		write(310, 903, "Ruby Matrix", "Functional crystaline energy.", 0);
		write(311, 904, "Emerald Matrix", "Functional crystaline energy.", 1);
		write(312, 905, "Sapphire Matrix", "Functional crystaline energy.", 2);
		write(313, 906, "Amethyst Matrix", "Functional crystaline energy.", 3);
		write(314, 907, "Dark Matrix", "Functional crystaline energy.", 4);
		write(315, 909, "Luminous Matrix", "Functional crystaline energy.", 5);
		write(316, 907, "Void Matrix", "Functional crystaline energy.", 6);
		
		setBaseAttributes(8.4F, 0, baseHull * 1.4F, baseBank * 2.6F, baseRegen * 1.1F);
		write(320, 903, "Flawless Ruby Matrix", "Perfect crystaline energy.", 0);
		write(321, 904, "Flawless Emerald Matrix", "Perfect crystaline energy.", 1);
		write(322, 905, "Flawless Sapphire Matrix", "Perfect crystaline energy.", 2);
		write(323, 906, "Flawless Amethyst Matrix", "Perfect crystaline energy.", 3);
		write(324, 907, "Flawless Dark Matrix", "Perfect crystaline energy.", 4);
		write(325, 909, "Flawless Luminous Matrix", "Perfect crystaline energy.", 5);
		write(326, 907, "Flawless Void Matrix", "Perfect crystaline energy.", 6);

		//Organics
		setBaseAttributes(7.8F, 0, baseHull * 1.3F, baseBank * 1.9F, baseRegen * 1.1F);
		write(400, 409, "Organic Mu Reactor", "Undulating energy system.", 0);
		write(401, 409, "Organic Pi Reactor", "Undulating energy system.", 1);
		write(402, 410, "Organic Tau Reactor", "Undulating energy system.", 2);
		write(403, 410, "Organic Chi Reactor", "Undulating energy system.", 3);
		write(404, 411, "Organic Rho Reactor", "Undulating energy system.", 4);
		write(405, 411, "Organic Phi Reactor", "Undulating energy system.", 5);
		write(406, 411, "Organic Eta Reactor", "Undulating energy system.", 6);

		//Dark Organics
		setBaseAttributes(7.9F, 0, baseHull * 1.4F, baseBank * 2.1F, baseRegen * 1.2F);
		write(410, 412, "Dark Mu Reactor", "Dark undulating energy system.", 0);
		write(411, 412, "Dark Pi Reactor", "Dark undulating energy system.", 1);
		write(412, 413, "Dark Tau Reactor", "Dark undulating energy system.", 2);
		write(413, 413, "Dark Chi Reactor", "Dark undulating energy system.", 3);
		write(414, 414, "Dark Rho Reactor", "Dark undulating energy system.", 4);
		write(415, 414, "Dark Phi Reactor", "Dark undulating energy system.", 5);
		write(416, 414, "Dark Eta Reactor", "Dark undulating energy system.", 6);

		//Energized Organics
		setBaseAttributes(8F, 0, baseHull * 1.5F, baseBank * 2.3F, baseRegen * 1.3F);
		write(420, 444, "Energized Mu Reactor", "Glowing undulating energy system.", 0);
		write(421, 444, "Energized Pi Reactor", "Glowing undulating energy system.", 1);
		write(422, 445, "Energized Tau Reactor", "Glowing undulating energy system.", 2);
		write(423, 445, "Energized Chi Reactor", "Glowing undulating energy system.", 3);
		write(424, 446, "Energized Rho Reactor", "Glowing undulating energy system.", 4);
		write(425, 446, "Energiszed Phi Reactor", "Glowing undulating energy system.", 5);
		write(426, 446, "Energized Eta Reactor", "Glowing undulating energy system.", 6);

		setBaseAttributes(8.5F, 0, baseHull * 1.5F, baseBank * 1.6F, baseRegen * 1.1F);
		write(900, 415, "Lurker Heart", "Distributed nanite based energy.", 7);
	}

	public static int getLoot(boolean isBoss) {
		return Item.itemIdConverter(5);
	}

}
