package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

public class ShieldList extends _GameBallancer
{
   /*-----------------------------------------*/

	static private float baseVolume=0.0f;
      static private long  baseCreditValue=0;
      static private float baseHull=0.0f;
      static private float baseBank=0.0f;
      static private float baseRegen=0.0f;
      static private float baseResistance=0.0f;
      static private float baseEnergy=0.0f;

      private static void setBaseAttributes(float volume, long creditValue, float hullIntegrity,
                                   float shieldBank, float regen, float resistance, float energyCost) {
         baseVolume        = volume;
         baseCreditValue   = creditValue;
         baseHull          = hullIntegrity;
         baseBank          = shieldBank;
         baseRegen         = regen;
         baseResistance    = resistance;
         baseEnergy        = energyCost;
      }

   /*-----------------------------------------*/

   static public void write(
      int ID,
      int icon,
      String name,
      String description,
      int tierLevel) {

      write( ID, icon, name, description, tierLevel,
           tierAttrib(TIER_SIZE,tierLevel,baseVolume), tierPrice(tierLevel,baseCreditValue),
           tierAttrib(TIER_REGEN,tierLevel,baseHull), tierAttrib(TIER_DEFENSE,tierLevel,baseBank), tierAttrib(TIER_REGEN,tierLevel,baseRegen),
           tierAttrib(TIER_RESIST,tierLevel,baseResistance), tierAttrib(TIER_RANGE,tierLevel,baseEnergy));

   }

   static public void write(
      int    ID,
      int    icon,
      String name,
      String description,
      int    tier,
      double unitVolume,
      long   creditValue,
      float  hullIntegrity,
      float  shieldBank,
      float  shieldRegen,
      float  shieldResistance,
      float  shieldEnergyConsumption)
   {
      DataQueue data=Item.getItemWriteDataQueue(ID,icon,Item.SHIELD,name,description,unitVolume,creditValue,tier);
                //Shield specific param(s)
         data.putInteger(tier);
      
         data.putFloat  (hullIntegrity);
         data.putFloat  (shieldBank);
         data.putFloat  (shieldRegen);
         data.putFloat  (shieldResistance);
         data.putFloat  (shieldEnergyConsumption);

      ItemDatabase.writeToDatabase(ID,Item.SHIELD,data);
   }

   /*-----------------------------------------*/

   static public void compile(SpaceShip spaceShip, int shieldSlot)
   {
      Hull hull=spaceShip.hull;

      Item item=hull.shieldSlots.getItem(shieldSlot);
      if (item==null) return;

         ItemModifier.applyModifierStats(hull,item);
         DataQueue data=item.getData();

      data.eatData(); //Note: Skip item commons

         hull.maxHullIntegrity+=data.getFloat(0.0f);

         hull.maxShieldStrength+=data.getFloat(0.0f);
         hull.shieldRegen+=data.getFloat(0.0f);
         hull.shieldResistance+=data.getFloat(0.0f);
         
         //Player ships with secondary skill 16 use a quarter less shield energy
         if (spaceShip.factionIndex==Faction.PLAYER_FACTION
               &&spaceShip.isShip()
                  &&SecondarySkills.levels[16]>0) {
               
            hull.shieldEnergyUsage+=data.getFloat(0.0f)* 0.75f;
         } else {
            hull.shieldEnergyUsage+=data.getFloat(0.0f);
         }
   }

   /*-----------------------------------------*/

   static public String display(Item item)
   {
      DataQueue data=item.getData();
               //Shield specific param(s)
         int tier=data.getInteger(0);

      return tierDescription(tier)+" Hull"+'\u0001'+
            Utils.truncatedDecimalFormat(data.getFloat(0.0f),1)+", Strength"+'\u0001'+
            Utils.truncatedDecimalFormat(data.getFloat(0.0f),1)+", Regeneration"+'\u0001'+
            Utils.truncatedDecimalFormat(data.getFloat(0.0f),1)+"/s, PH-Resistance"+'\u0001'+
            Utils.truncatedDecimalFormat(data.getFloat(0.0f),1)+"%, Energy"+'\u0001'+
            "Usage"+'\u0001'+
            Utils.truncatedDecimalFormat(data.getFloat(0.0f),1)+"/s";
   }

   /*-----------------------------------------*/

   static public void writeToDatabase()
   {
         float baseHull=10;
         float baseBank=200;
         float baseRegen=5.5f;
         float baseResist=12.0f;
         float baseEnergy=11.0f;

      setBaseAttributes(5,0,baseHull,baseBank,baseRegen,baseResist,baseEnergy);
      write(0,256,"Basic Shield","A basic, modular, and affordable shielding system.",0);
      write(1,256,"Light Shield","Shielding system.",1);
      write(2,257,"Medium Shield","Shielding system.",2);
      write(3,257,"Heavy Shield","Shielding system.",3);
      write(4,258,"Advanced Shield","Shielding system.",4);
      write(5,259,"Enforcer Shield I","Standard issue.",5);
      write(6,259,"Enforcer Shield II","Large shielding system.",6);

   /*-----------------------------------------*/

      setBaseAttributes(5.5f,0,baseHull*1.2f,baseBank*1.2f,baseRegen*1.2f,baseResist*1.2f,baseEnergy*1.1f);
      write(100,261,"MK1 Shield","Standard shielding system.",0);
      write(101,261,"MK2 Shield","Advanced shielding system.",1);
      write(102,262,"MK3 Shield","Complicated shielding system.",2);
      write(103,262,"MK4 Shield","Hi-tech shielding system.",3);
      write(104,263,"MK5 Shield","Expensive shielding system.",4);
      write(105,264,"MK6 Shield","Exotic shielding system.",5);
      write(106,264,"MK7 Shield","More exotic shielding system.",6);

   /*-----------------------------------------*/

      setBaseAttributes(6.0f,0,baseHull*1.3f,baseBank*1.3f,baseRegen*1.3f,baseResist*1.4f,baseEnergy*1.2f);
      write(110,271,"MK1 Shield+","Standard shielding system+.",0);
      write(111,271,"MK2 Shield+","Advanced shielding system+.",1);
      write(112,272,"MK3 Shield+","Complicated shielding system+.",2);
      write(113,272,"MK4 Shield+","Hi-tech shielding system+.",3);
      write(114,273,"MK5 Shield+","Expensive shielding system+.",4);
      write(115,274,"MK6 Shield+","Exotic shielding system+.",5);
      write(116,274,"MK7 Shield+","More exotic shielding system+.",6);

   /*-----------------------------------------*/

      setBaseAttributes(6.5f,0,baseHull*1.4f,baseBank*1.4f,baseRegen*1.4f,baseResist*1.4f,baseEnergy*1.25f);
      write(120,281,"Ancient Shield","Shield generator from a long lost civilization.",0);
      write(121,281,"Ancient Shield","Shield generator from a long lost civilization.",1);
      write(122,282,"Ancient Shield","Shield generator from a long lost civilization.",2);
      write(123,282,"Ancient Shield","Shield generator from a long lost civilization.",3);
      write(124,283,"Ancient Shield","Shield generator from a long lost civilization.",4);
      write(125,284,"Ancient Shield","Shield generator from a long lost civilization.",5);
      write(126,284,"Ancient Shield","Shield generator from a long lost civilization.",6);

   /*-----------------------------------------*/

      setBaseAttributes(7.0f,0,baseHull*1.5f,baseBank*1.5f,baseRegen*1.5f,baseResist*1.6f,baseEnergy*1.3f);
      write(130,276,"Energized MK1 Shield","Energized standard shielding system.",0);
      write(131,276,"Energized MK2 Shield","Energized advanced shielding system.",1);
      write(132,277,"Energized MK3 Shield","Energized complicated shielding system.",2);
      write(133,277,"Energized MK4 Shield","Energized hi-tech shielding system.",3);
      write(134,278,"Energized MK5 Shield","Energized expensive shielding system.",4);
      write(135,279,"Energized MK6 Shield","Energized exotic shielding system.",5);
      write(136,279,"Energized MK7 Shield","Energized more exotic shielding system.",6);

   /*-----------------------------------------*/

      setBaseAttributes(5.5f,0,baseHull*1.1f,baseBank*1.1f,baseRegen*2f,baseResist*1.45f,baseEnergy*1.3f);
      write(200,266,"Alien Proto Shield","Alien shielding system.",0);
      write(201,266,"Alien Alpha Shield","Alien shielding system.",1);
      write(202,267,"Alien Beta Shield","Alien shielding system.",2);
      write(203,267,"Alien Gamma Shield","Alien shielding system.",3);
      write(204,268,"Alien Sigma Shield","Alien shielding system.",4);
      write(205,269,"Alien Zeta Shield","Alien shielding system.",5);
      write(206,269,"Alien Exa Shield","Alien shielding system.",6);

   /*-----------------------------------------*/

      setBaseAttributes(5.6f,0,baseHull*1.2f,baseBank*1.2f,baseRegen*2.2f,baseResist*1.55f,baseEnergy*1.4f);
      write(210,298,"Alien Proto Shield+","Alien shielding system+.",0);
      write(211,298,"Alien Alpha Shield+","Alien shielding system+.",1);
      write(212,299,"Alien Beta Shield+","Alien shielding system+.",2);
      write(213,299,"Alien Gamma Shield+","Alien shielding system+.",3);
      write(214,300,"Alien Sigma Shield+","Alien shielding system+.",4);
      write(215,301,"Alien Zeta Shield+","Alien shielding system+.",5);
      write(216,301,"Alien Exa Shield+","Alien shielding system+.",6);

   /*-----------------------------------------*/

      setBaseAttributes(5.7f,0,baseHull*1.3f,baseBank*1.3f,baseRegen*2.4f,baseResist*1.65f,baseEnergy*1.5f);
      write(220,303,"Dark Proto Shield","Dark alien shielding system.",0);
      write(221,303,"Dark Alpha Shield","Dark alien shielding system.",1);
      write(222,304,"Dark Beta Shield","Dark alien shielding system.",2);
      write(223,304,"Dark Gamma Shield","Dark alien shielding system.",3);
      write(224,305,"Dark Sigma Shield","Dark alien shielding system.",4);
      write(225,306,"Dark Zeta Shield","Dark alien shielding system.",5);
      write(226,306,"Dark Exa Shield","Dark alien shielding system.",6);

   /*-----------------------------------------*/

      setBaseAttributes(6.5f,0,baseHull*1.4f,baseBank*1.8f,baseRegen*1.1f,baseResist*1.2f,baseEnergy*0.9f);
      write(300,871,"Fractured Ruby Prism","Broken crystaline shielding.",0);
      write(301,872,"Fractured Emerald Prism","Broken crystaline shielding.",1);
      write(302,873,"Fractured Sapphire Prism","Broken crystaline shielding.",2);
      write(303,874,"Fractured Amethyst Prism","Broken crystaline shielding.",3);
      write(304,875,"Fractured Dark Prism","Broken crystaline shielding.",4);
      write(305,877,"Fractured Luminous Prism","Broken crystaline shielding.",5);
      write(306,875,"Fractured Darker Prism","Broken crystaline shielding.",6);

   /*-----------------------------------------*/

      setBaseAttributes(7,0,baseHull*1.5f,baseBank*2f,baseRegen*1.2f,baseResist*1.3f,baseEnergy*1.0f);
      write(310,903,"Ruby Prism","Functional crystaline shielding.",0);
      write(311,904,"Emerald Prism","Functional crystaline shielding.",1);
      write(312,905,"Sapphire Prism","Functional crystaline shielding.",2);
      write(313,906,"Amethyst Prism","Functional crystaline shielding.",3);
      write(314,907,"Dark Prism","Functional crystaline shielding.",4);
      write(315,909,"Luminous Prism","Functional crystaline shielding.",5);
      write(316,907,"Darker Prism","Functional crystaline shielding.",6);

   /*-----------------------------------------*/

      setBaseAttributes(7.5f,0,baseHull*1.6f,baseBank*2.2f,baseRegen*1.3f,baseResist*1.4f,baseEnergy*1.1f);
      write(320,903,"Flawless Ruby Prism","Perfect crystaline shielding.",0);
      write(321,904,"Flawless Emerald Prism","Perfect crystaline shielding.",1);
      write(322,905,"Flawless Sapphire Prism","Perfect crystaline shielding.",2);
      write(323,906,"Flawless Amethyst Prism","Perfect crystaline shielding.",3);
      write(324,907,"Flawless Dark Prism","Perfect crystaline shielding.",4);
      write(325,909,"Flawless Luminous Prism","Perfect crystaline shielding.",5);
      write(326,907,"Flawless Darker Prism","Perfect crystaline shielding.",6);

   /*-----------------------------------------*/

      setBaseAttributes(11.0f,0,baseHull*1.7f,baseBank*1.4f,baseRegen*1.2f,baseResist*1.2f,baseEnergy*1.2f);
      write(900,287,"Lurker Field","Repulsive nanite field.",7);

   }
}
