/*
 * Builds ten turret placement layouts when init runs, holding from one to ten slots each, and
 * records in a static field the value returned when each layout was added to the shared list.
 * Callers later use those field values with get or getWeaponSlotCount, so init must run before
 * either lookup; until then layouts is null.
 */
package items.database_lists;

import game.weapons.WeaponTurretPlacement;

import quaneza.core.datastructures.List;
import quaneza.core.io.Console;

public class WeaponSlotLayoutList
{

   /**
    * Each field holds the value returned by layouts.add for the layout whose slot count matches
    * its number. All stay 0 until init runs.
    */
   static public int S_1_V = 0,  S_2_V = 0, S_3_V = 0, S_4_V = 0,   S_5_V = 0, S_6_V = 0, S_7_V = 0,  S_8_V = 0,  S_9_V = 0,   S10_V = 0;

   static public List<WeaponTurretPlacement> layouts;
                                 /**
                                  * One scratch reference is reused by every block. Each block
                                  * assigns a new object before calling addSlot, so layouts already
                                  * added are not changed by later blocks.
                                  */
                                 private static WeaponTurretPlacement placement;

   public static void init()   {
      // A new list is made on each call, so calling init again drops the earlier layouts and
      // reassigns every index field.
      layouts = new List<WeaponTurretPlacement>();
      
      Console.print("Loading weapon layouts...");

         // The blocks add layouts in order of slot count, from one slot here up to ten slots in
         // the last block.
         placement=new WeaponTurretPlacement();
            placement.addSlot(0,10);
         S_1_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-90,8);
            placement.addSlot(+90,8);
         S_2_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(  -100,11);
            placement.addSlot(     0, 9);
            placement.addSlot( +100,11);
         S_3_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot( -135,13);
            placement.addSlot(  -45,11);
            placement.addSlot(  +45,11);
            placement.addSlot( +135,13);
         S_4_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-135,14);
            placement.addSlot( -45,14);
            placement.addSlot(   0,23);
            placement.addSlot( +45,14);
            placement.addSlot(+135,14);
         S_5_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-155,28);
            placement.addSlot(-125,15);
            placement.addSlot(  -50,15);
            placement.addSlot(  +50,15);
            placement.addSlot( +125,15);
            placement.addSlot( +155,28);
         S_6_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-155,28);
            placement.addSlot(-125,16);
            placement.addSlot( -50,15);
            placement.addSlot(   0,24);
            placement.addSlot( +50,15);
            placement.addSlot(+125,16);
            placement.addSlot(+155,28);
         S_7_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-155,26);
            placement.addSlot(-125,27);
            placement.addSlot(-105,11);
            placement.addSlot( -40,18);
            placement.addSlot( +40,18);
            placement.addSlot(+105,11);
            placement.addSlot(+125,27);
            placement.addSlot(+155,26);
         S_8_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot(-155,26);
            placement.addSlot(-125,27);
            placement.addSlot(-105,11);
            placement.addSlot( -40,18);
            placement.addSlot(   0,24);
            placement.addSlot( +40,18);
            placement.addSlot(+105,11);
            placement.addSlot(+125,27);
            placement.addSlot(+155,26);
         S_9_V=layouts.add(placement);

         placement=new WeaponTurretPlacement();
            placement.addSlot( -155,26);
            placement.addSlot( -125,27);
            placement.addSlot(  -90,20);
            placement.addSlot(  -45,18);

            placement.addSlot(    0,24);
            // This layout is the only one with two slots whose first argument is 0, and the only
            // slot with a negative second argument.
            placement.addSlot(    0,-16);

            placement.addSlot(  +45,18);
            placement.addSlot(  +90,20);

            placement.addSlot( +125,27);
            placement.addSlot( +155,26);
         S10_V=layouts.add(placement);

   }


   /**
    * The index should be one of the values init stored in the index fields.
    */
   public static WeaponTurretPlacement get(int weaponSlotLayoutIndex) {
      return layouts.get(weaponSlotLayoutIndex);
   }


   /**
    * The count comes from the stored placement's getSlotCount rather than from this class.
    */
   public static int getWeaponSlotCount(int weaponSlotLayoutIndex) {
      return layouts.get(weaponSlotLayoutIndex).getSlotCount();
   }

}
