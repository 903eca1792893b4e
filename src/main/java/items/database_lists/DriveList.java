package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.graphics.DriveEfxTable;
import game.graphics.EfxObject;
import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

public class DriveList extends _GameBallancer
{
	
	private static float  baseVolume     = 0;		    //this value is raised tier-wise for volume of items
	private static long  baseCreditValue = 0;		    //this value is raised tier-wise in price of items
	private static float  baseJumpDist   = 0;
	private static float  baseHull       = 0;
	private static float  baseRecharge   = 0;
	private static float  baseEnergyUsage  = 0;
	
	private static void setBaseAttributes(float volume, long creditValue, float hull, float jumpDist, float recharge, float energyUsage )
	{
		baseVolume   = volume;
		baseCreditValue = creditValue;
		baseHull     = hull;
		baseJumpDist = jumpDist;
		baseRecharge = recharge;
		baseEnergyUsage  = energyUsage;
	}
	
    public static void write(int ID, int icon, String name, String description, int tierLevel, int efxType)
    {
    	write(ID, icon, name, description, tierLevel, tierAttrib(TIER_SIZE, tierLevel, baseVolume), tierPrice(tierLevel, baseCreditValue), efxType, tierAttrib( TIER_RANGE, tierLevel, baseHull), tierAttrib( TIER_DAMAGE, tierLevel, baseJumpDist), tierAttrib( TIER_RANGE, tierLevel, baseRecharge), tierAttrib( TIER_RANGE, tierLevel, baseEnergyUsage));
    } 
	
    public static void write(int ID, int icon, String name, String description, int tier, 
			double unitVolume, long creditValue, int effectType, float hullStructure, float jumpDistance, float recharge, float energyUsage)
	{			
		DataQueue data = Item.getItemWriteDataQueue( ID, icon, Item.DRIVE, name, description, unitVolume, creditValue, tier);
		
		data.putInteger(tier);
		data.putInteger(effectType);
		data.putFloat(  hullStructure );
		data.putFloat(  jumpDistance  );
		data.putFloat(  recharge  );
		data.putFloat(  energyUsage  );
		
		ItemDatabase.writeToDatabase( ID, Item.DRIVE, data);
	}
		
	public static EfxObject compile( SpaceShip ship, int index)
	{
		Hull hull = ship.hull;
		Item item = hull.driveSlots.getItem( index);
				
		if (item == null)
			return null;
		
		ItemModifier.applyModifierStats( hull, item);
		
		DataQueue data = item.getData();
		if ( data != null && !data.isEmpty() )
		{
			EfxObject efx;
			
			data.eatData();
			efx = DriveEfxTable.getDRIVES( 
				data.getInteger(0));
				hull.maxHullIntegrity   += data.getFloat(0);
				hull.driveJumpDistanceMax += data.getFloat(0);
				hull.driveJumpRecharge  += data.getFloat(0);
				
				if (ship.factionIndex == Faction.PLAYER_FACTION && ship.isShip() && SecondarySkills.levels[16] > 0 )
				{
					hull.driveEnergyUsage += data.getFloat(0) * 0.75f;
				}
				else
				{
					hull.driveEnergyUsage += data.getFloat(0);
				}
				
				
			//include item specific modifiers
			switch (item.getBaseID() )
			{
				case 100: hull.energyRegen += 2.0f; break;
				case 101: hull.energyRegen += 4.0f; break;
				case 102: hull.energyRegen += 6.0f; break;
				case 103: hull.energyRegen += 8.0f; break;
				case 104: hull.energyRegen += 10.0f; break;
				case 105: hull.energyRegen += 12.0f; break;
				case 106: hull.energyRegen += 14.0f; break;
				
				case 110: hull.energyRegen += 3.0f; break;
				case 111: hull.energyRegen += 6.0f; break;
				case 112: hull.energyRegen += 9.0f; break;
				case 113: hull.energyRegen += 12.0f; break;
				case 114: hull.energyRegen += 15.0f; break;
				case 115: hull.energyRegen += 18.0f; break;
				case 116: hull.energyRegen += 21.0f; break;
				
				case 4: hull.armourRepair += 2.5f;  break; 
				case 5: hull.armourRepair += 5.0f;  break; 
				case 6: hull.armourRepair += 10.0f; break; 
				
				case 900: 
					hull.energyRegen   += 10;	
					hull.hullRepair += 2.0f;
					hull.shieldRegen   += 15.0f;
				break; 
				
				case 200: hull.hullRepair += 0.5f; break; 
				case 201: hull.hullRepair += 1.0f; break; 
				case 202: hull.hullRepair += 1.5f; break; 
				case 203: hull.hullRepair += 2.0f; break; 
				case 204: hull.hullRepair += 2.5f; break; 
				case 205: hull.hullRepair += 3.0f; break; 
				case 206: hull.hullRepair += 3.5f; break; 
				
				case 210: hull.hullRepair += 1.0f; break; 
				case 211: hull.hullRepair += 2.0f; break; 
				case 212: hull.hullRepair += 3.0f; break; 
				case 213: hull.hullRepair += 4.0f; break; 
				case 214: hull.hullRepair += 5.0f; break; 
				case 215: hull.hullRepair += 6.0f; break; 
				case 216: hull.hullRepair += 7.0f; break; 
				
				case 55: hull.maxCargoVolume += 100.0f; hull.maxArmourIntegrity += 750.0f; hull.maxShieldStrength += 750.0f; break;       //transport
				case 51: hull.maxCargoVolume += 250.0f; hull.maxHullIntegrity += 200.0f;		  break;       //tanker
				case 52: hull.maxCargoVolume += 200.0f; hull.maxEnergyCapacity += 250.0f; hull.maxHullIntegrity += 250.0f; break;	    //barge
				case 53: hull.maxCargoVolume += 150.0f; hull.maxShieldStrength += 300.0f; hull.maxHullIntegrity += 300.0f; break;        //freighter
				case 54: hull.maxCargoVolume += 150.0f; hull.maxArmourIntegrity += 300.0f; hull.maxHullIntegrity += 300.0f; break;        //bulker
				

				case 31: hull.shieldRegen += 3.0f;		break; 
				case 32: hull.shieldRegen += 6.0f;		break; 
				case 33: hull.shieldRegen += 9.0f; break; 
				case 34: hull.shieldRegen += 12.0f; break; 
				case 35: hull.shieldRegen += 15.0f; break; 
				case 36: hull.shieldRegen += 18.0f; break; 
				case 37: hull.shieldRegen += 21.0f; break; 
				
				case 41: hull.shieldRegen += 6.0f;		break; 
				case 42: hull.shieldRegen += 12.0f; break; 
				case 43: hull.shieldRegen += 18.0f; break; 
				case 44: hull.shieldRegen += 24.0f; break; 
				case 45: hull.shieldRegen += 30.0f; break; 
				case 46: hull.shieldRegen += 36.0f; break; 
				case 47: hull.shieldRegen += 42.0f; break; 
				
			}
			
	return efx;
		}
	
	return null;
	}
	
	public static String display(Item item)	
	{
		DataQueue data = item.getData();
		String name = "";	
		int tier = data.getInteger();
		//notice: pos 1 ignored
		data.eatData();
		name += _GameBallancer.tierDescription(tier);
		name += " Hull"+'\u0001';
		name += Utils.truncatedDecimalFormat(data.getFloat(), 1);
		
		name += ", Jump"+'\u0001'+"Distance"+'\u0001';
		name += Utils.truncatedDecimalFormat(data.getFloat(), 1);
		
		name += ", Recharge"+'\u0001';
		name += Utils.truncatedDecimalFormat(data.getFloat(), 2);
		
		name += "/s, Recharge"+'\u0001'+"Energy"+'\u0001'+"Usage"+'\u0001';
		name += Utils.truncatedDecimalFormat(data.getFloat(0), 1);
		
		name += "/s";
	return name;
	} 
	
	
	public static void writeToDatabase()
	{
		setBaseAttributes( 10.0f, 4500, 15.0f, 2.0f, 0.05f, 50.0f);

		write(  0, 192,  "Basic Drive"  , "A basic affordable propulsion drive.", 0, 0);
		write(  1, 192,  "Small Drive"  , "Small ship propulsion drive.", 1, 0);
		write(  2, 193,  "Medium Drive" , "Medium ship propulsion drive.", 2, 1);
		write(  3, 193,  "Large Drive"  , "Larger ship propulsion drive.", 3, 1);
		write(  4, 194,  "Advanced Drive", "Cutting edge ship propulsion drive. Improves: +2.5 Armor Repair.", 4, 2);
		write(  5, 195,  "Enforcer Drive I", "Standard issue. Improves: +5.0 Armor Repair.", 5, 3);
		write(  6, 195,  "Enforcer Drive II", "Improved standard issue. Improves: +10.0 Armor Repair.", 6, 4);
		
		//UPGRADE
		setBaseAttributes( 9.5f, 13500, 17.0f, 2.5f, 0.06f, 47.5f);
		
		//		ENGINE
		write( 100, 197,  "MK1 Drive"  , "First generation ship propulsion drive. Improves: +2 Energy Recharge.", 0, 5);
		write( 101, 197,  "MK2 Drive"  , "Second generation ship propulsion drive. Improves: +4 Energy Recharge.", 1, 5);
		write( 102, 198,  "MK3 Drive"  , "Third generation ship propulsion drive. Improves: +6 Energy Recharge.", 2, 6);
		write( 103, 198,  "MK4 Drive"  , "Fourth generation ship propulsion drive. Improves: +8 Energy Recharge.", 3, 6);
		write( 104, 199,  "MK5 Drive"  , "Fifth generation ship propulsion drive. Improves: +10 Energy Recharge.", 4, 7);
		write( 105, 200,  "MK6 Drive"  , "Sixth generation ship propulsion drive. Improves: +12 Energy Recharge.", 5, 7);
		write( 106, 200,  "MK7 Drive"  , "Seventh generation ship propulsion drive. Improves: +14 Energy Recharge.", 6, 7);
		
		
		setBaseAttributes( 9.5f, 135000, 20.0f, 3.00f, 0.07f, 45.0f);			 
		
		write( 110, 207,  "MK1 Drive+"  , "First generation ship propulsion drive. Improves: +3 Energy Recharge.", 0, 5);
		write( 111, 207,  "MK2 Drive+"  , "Second generation ship propulsion drive. Improves: +6 Energy Recharge.", 1, 5);
		write( 112, 208,  "MK3 Drive+"  , "Third generation ship propulsion drive. Improves: +9 Energy Recharge.", 2, 3);
		write( 113, 208,  "MK4 Drive+"  , "Fourth generation ship propulsion drive. Improves: +12 Energy Recharge.", 3, 3);
		write( 114, 209,  "MK5 Drive+"  , "Fifth generation ship propulsion drive. Improves: +15 Energy Recharge.", 4, 4);
		write( 115, 210,  "MK6 Drive+"  , "Sixth generation ship propulsion drive. Improves: +18 Energy Recharge.", 5, 4);
		write( 116, 210,  "MK7 Drive+"  , "Seventh generation ship propulsion drive. Improves: +21 Energy Recharge.", 6, 4);
		
		
		setBaseAttributes( 9.0f, 27000, 19.0f, 3.00f, 0.08f, 42.5f);			 	
		write( 200, 202,  "Alien Proto Drive"  , "Alien propulsion drive. Improves: +0.5 Hull Repair.", 0, 8);
		write( 201, 202,  "Alien Alpha Drive"  , "Alien propulsion drive. Improves: +1.0 Hull Repair.", 1, 8);
		write( 202, 203,  "Alien Beta Drive"  , "Alien propulsion drive. Improves: +1.5 Hull Repair.", 2, 9);
		write( 203, 203,  "Alien Gamma Drive"  , "Alien propulsion drive. Improves: +2.0 Hull Repair.", 3, 9);
		write( 204, 204,  "Alien Sigma Drive"  , "Alien propulsion drive. Improves: +2.5 Hull Repair.", 4, 10);
		write( 205, 205,  "Alien Zeta Drive"  , "Alien propulsion drive. Improves: +3.0 Hull Repair.", 5, 10);
		write( 206, 205,  "Alien Eta Drive"  , "Alien propulsion drive. Improves: +3.5 Hull Repair.", 6, 10);
		
		setBaseAttributes( 9.1f, 54000, 20.0f, 3.10f, 0.07f, 41.5f);			 	
		write( 210, 212,  "Alien Proto Drive+"  , "Alien propulsion drive. Improves: +1.0 Hull Repair.", 0, 8);
		write( 211, 212,  "Alien Alpha Drive+"  , "Alien propulsion drive. Improves: +2.0 Hull Repair.", 1, 8);
		write( 212, 213,  "Alien Beta Drive+"  , "Alien propulsion drive. Improves: +3.0 Hull Repair.", 2, 9);
		write( 213, 213,  "Alien Gamma Drive+"  , "Alien propulsion drive. Improves: +4.0 Hull Repair.", 3, 9);
		write( 214, 214,  "Alien Sigma Drive+"  , "Alien propulsion drive. Improves: +5.0 Hull Repair.", 4, 10);
		write( 215, 215,  "Alien Zeta Drive+"  , "Alien propulsion drive. Improves: +6.0 Hull Repair.", 5, 10);
		write( 216, 215,  "Alien Eta Drive+"  , "Alien propulsion drive. Improves: +7.0 Hull Repair.", 6, 10);
		
		
		setBaseAttributes( 8.5f, 0, 25.0f, 3.25f, 0.06f, 40.0f);
		write(  31, 928, "Ruby Drive"   , "Brilliant red glow. Improves: +3.0 Shield Regeneration.", 0, 11);
		write(  32, 929, "Emerald Drive", "Brilliant green glow. Improves: +6 Shield Regeneration.", 1, 12);
		write(  33, 930, "Sapphire Drive" , "Brilliant blue glow. Improves: +9 Shield Regeneration.", 2, 13);
		write(  34, 931, "Amethyst Drive" , "Brilliant purple glow. Improves: +12 Shield Regeneration.", 3, 14);
		write(  35, 932, "Dark Drive"   , "A faint shadow like glow. Improves: +15 Shield Regeneration.", 4, 15);
		write(  36, 934, "Crystal Drive", "A bright blinding glow. Improves: +18 Shield Regeneration.", 5, 16);
		write(  37, 932, "Darkest Drive", "A strong shadow like glow. Improves: +21 Shield Regeneration.", 6, 15);
		
		setBaseAttributes( 8.6f, 0, 25.0f, 3.5f, 0.07f, 39.0f);
		write(  41, 928, "Flawless Ruby Drive"   , "Brilliant red glow+. Improves: +6.0 Shield Regeneration.", 0, 11);
		write(  42, 929, "Flawless Emerald Drive", "Brilliant green glow+. Improves: +12 Shield Regeneration.", 1, 12);
		write(  43, 930, "Flawless Sapphire Drive" , "Brilliant blue glow+. Improves: +18 Shield Regeneration.", 2, 13);
		write(  44, 931, "Flawless Amethyst Drive" , "Brilliant purple glow+. Improves: +24 Shield Regeneration.", 3, 14);
		write(  45, 932, "Flawless Dark Drive"   , "A faint shadow like glow+. Improves: +30 Shield Regeneration.", 4, 15);
		write(  46, 934, "Flawless Crystal Drive", "A bright blinding glow+. Improves: +36 Shield Regeneration.", 5, 16);
		write(  47, 932, "Flawless Darkest Drive", "A strong shadow like glow+. Improves: +42 Shield Regeneration.", 6, 15);
		
		setBaseAttributes( 12.0f, 255000L, 30.0f, 3.5f, 0.07f, 42.5f);
		write(  51, 217, "Tanker Drive", "Moving product around. Improves: +250L Cargo Space, +200 Hull Integrity.", 4, 12);
		write(  52, 218,  "Barge Drive", "Storage things efficiently. Improves: +200L Cargo Space, +250 Energy Capacity, +250 Hull Integrity.", 4, 13);
		write(  53, 219,  "Freighter Drive", "Secure transportation. Improves: +150L Cargo Space, +250 Shield Strength, +300 Hull Integrity.", 5, 14);
		write(  54, 220,  "Bulker Drive", "Armored carrier. Improves: +150L Cargo Space, +250 Armor Integrity, +300 Hull Integrity.", 5, 11);
		write(  55, 221,  "Transport Drive", "Armed transport drive. Improves: +100L Cargo Space, +750 Armor Integrity, +750 Shield Strength.", 6, 18);
		
		
		setBaseAttributes(12.0f, 255000L, 28.0f, 2.50f, 0.08f, 42.50f);
		write( 900, 223, "Lurker Flagellum", "Dark propulsion. Improves: +10 Energy Recharge, +2.0 Hull Repair, +15 Shield Regeneration.", 7, 17);
	}
	
}
