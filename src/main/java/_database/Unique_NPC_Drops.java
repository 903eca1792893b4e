/*
 * Decides whether a destroyed NPC ship gets a hand-built loot set instead of the regular one, and
 * spawns that set at a tile. dropSpecial reads the ship's spawn index and whether its profession
 * is elite or hero, then switches on the index. Each case calls into LootTable, SpawnMacro or the
 * ship's own dropSlotGear. It returns false for a null ship, for an unlisted index, and for a
 * boss-only index on a ship that is not elite or hero; the rogue drone cases return whatever
 * rogueDroneLoot returns. dropLurkerItems is a helper that some cases call to spawn one item
 * picked from a fixed pool.
 */
package _database;

import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.world.Sector;

import quaneza.core.tools.util.Utils;

import items.Item;

/**
 * Holds no state: both methods are static and act only through the tile, sector and ship they are
 * given, so calls for different kills do not affect each other.
 */
public class Unique_NPC_Drops {

    /**
     * Spawns the special loot of a unique NPC at the given position.
     * Returns true when the ship had a special drop, false when the normal loot applies.
     */
    public static boolean dropSpecial(int tx, int ty, Sector sector, SpaceShip target) {
        // Checked before any field of the ship is read, so a null target falls back to regular
        // loot instead of throwing.
        if(target == null) {
            return false;
        }
        // The spawn index is the only key for the switch below. Several indices share one block
        // through stacked case labels, so adding a label to a group gives that index the whole
        // group's loot.
        int getID = target.hull.shipStats.shipSpawnIndex;
        // Computed once, before the switch. Only the cases that test it care about profession; the
        // drone, organics, named unique and 171-176 cases drop their loot whatever the profession
        // is.
        boolean isBoss = target.classSkill.getProfession() == ClassSkill.ELITE || target.classSkill.getProfession() == ClassSkill.HERO;

        // Every handled case either returns or breaks. A break always lands on the final return
        // false, which hands the kill back to regular loot.
        switch(getID) {
            case 181: //BLACK DRONE
            case 182: //BLACK DRONE
                // The boolean from rogueDroneLoot is passed straight through, so whether regular
                // loot follows depends on that call. Only the third argument differs between drone
                // groups, running 0 to 4, and the fourth is 50 in every group.
                return LootTable.rogueDroneLoot(tx, ty, 0, 50);
            case 183: //RED DRONE
            case 184: //RED DRONE
                return LootTable.rogueDroneLoot(tx, ty, 1, 50);
            case 185: //WHITE DRONE
            case 186: //WHITE DRONE
                return LootTable.rogueDroneLoot(tx, ty, 2, 50);
            case 187: //BLUE DRONE
                return LootTable.rogueDroneLoot(tx, ty, 3, 50);
            case 188: //GREEN DRONE
            case 189: //GREEN DRONE
                return LootTable.rogueDroneLoot(tx, ty, 4, 50);


            case 190: //Anchor
            case 191: //Anchor
                // The organics cases always return true after spawning. The tier argument drops as
                // the index rises: 190/191 give 4, 192/193 give 3, 194/195 give 2.
                LootTable.dropRandomOrganics(tx, ty, 4); //4 Tier organics
                return true;
            case 192: //Kepler
            case 193: //Kepler
                LootTable.dropRandomOrganics(tx, ty, 3); //3 Tier organics
                return true;
            case 194: //Titan
            case 195: //Titan
                LootTable.dropRandomOrganics(tx, ty, 2); //2 Tier organics
                // Titan is the only organics case that also gets a component drop, here with a
                // count of 1 and the last flag false.
                LootTable.multiLootDrop(tx,ty,sector,1,false);
                // One roll per kill: when it fails, a Titan yields only organics and the single
                // component drop.
                if(Utils.roll(6)) {
                    LootTable.dropVeryRareConsumables(tx,ty,false, true, 3);
                }
                return true;


            // Shares its layout with case 198. They differ only in the multiLootDrop count range,
            // the fourth argument of dropVeryRareConsumables, and the crate quantity bounds: 197
            // passes (4,5) for tier 5 and (1,2) for tier 6, while 198 passes (5,6) and (2,4).
            case 197: { //Prime Hunter
                //NOTE 6-10 loot drops
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(6,10),true);

                //NOTE Cores of every color
                SpawnMacro.spawnItem(tx, ty, new Item(108010000, Utils.random(4,10))); //Blue
                // Each core line calls Utils.random separately, so the six colour quantities vary
                // independently of one another.
                SpawnMacro.spawnItem(tx, ty, new Item(108020000, Utils.random(4,10))); //Red
                SpawnMacro.spawnItem(tx, ty, new Item(108030000, Utils.random(3,10))); //Green
                SpawnMacro.spawnItem(tx, ty, new Item(108040000, Utils.random(3,10))); //Yellow
                SpawnMacro.spawnItem(tx, ty, new Item(108050000, Utils.random(3,9))); //Purple
                SpawnMacro.spawnItem(tx, ty, new Item(108060000, Utils.random(3,9))); //Orange

                LootTable.dropVeryRareConsumables(tx,ty, true, false, 6);
                LootTable.dropTieredCrate(tx,ty,5, 4, 5);
                LootTable.dropTieredCrate(tx,ty,6,1, 2);
                // Called twice in a row, giving two separate relic drops per kill.
                LootTable.dropRelicItems(tx,ty);
                LootTable.dropRelicItems(tx,ty);
                return true;
            }

            case 198: { //Gloves
               // NOTE 7-11 loot drops
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(7,11),true);

                //NOTE Cores of every color
                SpawnMacro.spawnItem(tx, ty, new Item(108010000, Utils.random(4,10))); //Blue
                SpawnMacro.spawnItem(tx, ty, new Item(108020000, Utils.random(4,10))); //Red
                SpawnMacro.spawnItem(tx, ty, new Item(108030000, Utils.random(3,10))); //Green
                SpawnMacro.spawnItem(tx, ty, new Item(108040000, Utils.random(3,10))); //Yellow
                SpawnMacro.spawnItem(tx, ty, new Item(108050000, Utils.random(3,9))); //Purple
                SpawnMacro.spawnItem(tx, ty, new Item(108060000, Utils.random(3,9))); //Orange

                // Unlike case 197, the fourth flag here is true. The atom count of 6 is the same
                // in both cases.
                LootTable.dropVeryRareConsumables(tx,ty, true, true, 6);
                LootTable.dropTieredCrate(tx,ty,5, 5, 6);
                LootTable.dropTieredCrate(tx,ty,6,2, 4);
                LootTable.dropRelicItems(tx,ty);
                LootTable.dropRelicItems(tx,ty);
                return true;
            }

            // Lurker count: two calls always run, one with the red flag and one without, and each
            // flip adds one more. Two flips give 2 to 4 items. For example, heads then tails adds
            // only the non-red call, for 3 items in total.
            case 177: { //Dantalion
                //3) 6-8 components
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(6,8),true);

                //4) Very rare consumables
                LootTable.dropVeryRareConsumables(tx,ty, true, true, 6);

                //5) 2-4 Lurker items
                dropLurkerItems(tx, ty, true);
                // Each dropLurkerItems call picks its own item, so two calls can spawn the same
                // item.
                dropLurkerItems(tx, ty, false);
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, false);
                }
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, true);
                }

                //8) Common Crates: T5-5 (5-7), T6-2 (2-4)
                LootTable.dropTieredCrate(tx,ty,5, 5, 7);
                LootTable.dropTieredCrate(tx,ty,6,2, 4);

                //9) Relic items, twice
                LootTable.dropRelicItems(tx,ty);
                LootTable.dropRelicItems(tx,ty);
                return true;
            }
            // No lurker call is guaranteed here, and both chance calls pass false, so a kill
            // yields 0, 1 or 2 non-red lurker items.
            case 178: { //Leviathan Devourer
                //3) 3-5 components
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(3,5),true);

                //4) Very rare consumables
                LootTable.dropVeryRareConsumables(tx,ty, false, true, 4);

                //5) 0-2 Lurker items
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, false);
                }
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, false);
                }

                //8) Common Crates: T3-1 (1-3), T4-1 (1-3)
                LootTable.dropTieredCrate(tx,ty,3, 1, 3);
                LootTable.dropTieredCrate(tx,ty,4,1, 3);

                //9) Relic items
                LootTable.dropRelicItems(tx,ty);
                return true;
            }
            // One red-flag lurker item is guaranteed, and two independent flips add up to two
            // more: 1 to 3 in total.
            case 179: { //Element Zero
                //3) 5-7 components
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(5,7),true);

                //4) Very rare consumables
                LootTable.dropVeryRareConsumables(tx,ty, true, true, 5);

                //5) 1-3 Lurker items
                dropLurkerItems(tx, ty, true);
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, false);
                }
                if(Utils.flip()) {
                    dropLurkerItems(tx, ty, true);
                }

                //8) Common Crates: T5-4 (4-6), T6-0 (0-2)
                LootTable.dropTieredCrate(tx,ty,5, 4, 6);
                // The tier-6 crate gets a lower bound argument of 0 here, while the tier-5 crate
                // above starts at 4.
                LootTable.dropTieredCrate(tx,ty,6,0, 2);

                //9) Relic items
                LootTable.dropRelicItems(tx,ty);
                return true;
            }
            // Has no lurker items and no cores, unlike the other named uniques. It does drop two
            // relic items.
            case 196: { //Dirk Vellain
                //3) 5-8 components
                LootTable.multiLootDrop(tx,ty,sector,Utils.choose(5,8),true);

                //4) Very rare consumables
                LootTable.dropVeryRareConsumables(tx,ty, true, true, 6);

                //8) Common Crates: T5-4 (4-6), T6-2 (2-4)
                LootTable.dropTieredCrate(tx,ty,5, 4, 6);
                LootTable.dropTieredCrate(tx,ty,6,2, 4);

                //9) Relic items, twice
                LootTable.dropRelicItems(tx,ty);
                LootTable.dropRelicItems(tx,ty);
                return true;
            }

            //COR001-4
            case 103: {
                // Ships with this index that are not elite or hero break out to return false and
                // get regular loot. The same gate guards every case from 103 to 164, and cases 9
                // and 36.
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T1-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 1, 2, 4);

                //Blue Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, true, 1);
                // In the 103-106 family, the crate tier rises with the index from 1 to 4, and the
                // atom count runs 1, 2, 2, 3.
                return true;
            }
            // The same shape as 103, with crate tier 2 and an atom count of 2.
            case 104: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T2-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 2, 2, 4);

                //Blue Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, true, 2);

                return true;
            }
            // From here the third atom flag turns true, and the crate bounds narrow from (2,4) to
            // (2,3). For example, 105 gives a tier 3 crate with bounds 2 and 3, and atoms with
            // flags true, true and a count of 2.
            case 105: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T3-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 3, 2, 3);

                //Blue Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, true, 2);

                return true;
            }
            case 106: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T4-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 4, 2, 3);

                //Blue Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, true, 3);
                return true;
            }

            //GRD001-4
            case 113: {
                // The 113-116 family mirrors 103-106 argument for argument, except that the fourth
                // atom flag is false in every case.
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T1-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 1, 2, 4);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, false, 1);
                return true;
            }
            case 114: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T2-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 2, 2, 4);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, false, 2);

                return true;
            }
            case 115: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T3-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 3, 2, 3);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, false, 2);

                return true;
            }
            case 116: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T4-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 4, 2, 3);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, false, 3);
                return true;
            }


            //SAP001-4
            case 123: {
                // The 123-126 family passes exactly the same arguments as 113-116, so changing one
                // family does not change the other.
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T1-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 1, 2, 4);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, false, 1);
                return true;
            }
            case 124: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T2-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 2, 2, 4);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, false, 2);

                return true;
            }
            case 125: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T3-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 3, 2, 3);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, false, 2);

                return true;
            }
            case 126: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T4-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 4, 2, 3);

                //Red Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, false, 3);
                return true;
            }

            //DPS001-4
            case 133: {
                // The 133-136 family passes the same arguments as 103-106.
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T1-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 1, 2, 4);

                //Green Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, true, 1);
                return true;
            }
            case 134: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T2-2 (2-4)
                LootTable.dropTieredCrate(tx, ty, 2, 2, 4);

                //Green Atom
                LootTable.dropVeryRareConsumables(tx, ty, false, true, 2);

                return true;
            }
            case 135: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T3-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 3, 2, 3);

                //Green Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, true, 2);

                return true;
            }
            case 136: {
                if(!isBoss) {
                    break;
                }
                //2-3 AC
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 3), true);
                //T4-2 (2-3)
                LootTable.dropTieredCrate(tx, ty, 4, 2, 3);

                //Green Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, true, 3);
                return true;
            }

            //LTT001 Lattice Chaser
            case 144: {
                // Lattice Chaser drops 3 to 4 components, atoms with both flags false and a count
                // of 3, at most one Resilient item, and tier 4 crates.
                if(!isBoss) {
                    break;
                }
                //3) 3-4 CRITICAL COMPONENTS
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(3,4), true);
                //4) Red Dominant Atom
                LootTable.dropVeryRareConsumables(tx,ty,false, false, 3);
                //5) Occasional Resilient
                if(Utils.flip()) {
                    // Uses the SpawnMacro overload that takes an item id and a count, rather than
                    // an Item object as the core drops do.
                    SpawnMacro.spawnItem(tx, ty, 80051, 1);
                }
                //6) Common: 1-3 T4 Crates
                LootTable.dropTieredCrate(tx,ty,4, 1, 3);

                return true;
            }
            //Sentinel Hive mind
            case 154: {
                if(!isBoss) {
                    break;
                }
                //3) 3-4 CRITICAL COMPONENTS
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(3,4), true);
                //4) Green Dominant Atom
                LootTable.dropVeryRareConsumables(tx,ty,false, true, 3);
                //5) 0-2 Occasional Resilient
                if(Utils.flip()) {
                    // Two independent flips spawn 0, 1 or 2 copies of the same item id.
                    SpawnMacro.spawnItem(tx, ty, 80052, 1);
                }
                if(Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80052, 1);
                }
                //6) Common: 1-3 T4 Crates
                LootTable.dropTieredCrate(tx,ty,4, 1, 3);

                return true;
            }

            //Foreman Bonder
            case 164: {
                // Same layout as case 154, but with 4 to 6 components, both atom flags true and a
                // count of 4, a different Resilient id, and tier 5 crates.
                if(!isBoss) {
                    break;
                }
                //3) 4-6 CRITICAL COMPONENTS
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(4,6), true);
                //4) BLUE | GREEN Dominant Atom
                LootTable.dropVeryRareConsumables(tx,ty,true, true, 4);
                //5) 0-2 Occasional Resilient
                if(Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80054, 1);
                }
                if(Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80054, 1);
                }
                //6) Common: 1-3 T5 Crates
                LootTable.dropTieredCrate(tx,ty,5, 1, 3);

                return true;
            }

            //SAP001 First Insighter
            case 171:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108010000, Utils.random(3,9)));
                //6) T4 Circuit/Processor
                target.dropSlotGear(10, 4);
                return true;
            //SAP002 Esoteric Visionary
            case 172:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108020000, Utils.random(3,9)));
                //6) T4 Circuit/Processor
                target.dropSlotGear(10, 4);
                return true;
            //SAP003 Conceptualist
            case 173:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108030000, Utils.random(3,9)));
                //6) T5 Circuit/Processor
                target.dropSlotGear(10, 5);
                return true;
            //SAP004 Ritualist
            case 174:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108040000, Utils.random(3,9)));
                //6) T5 Circuit/Processor
                target.dropSlotGear(10, 5);
                return true;
            //SAP005 Dispatcher
            case 175:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108050000, Utils.random(3,9)));
                //6) T6 Circuit/Processor
                target.dropSlotGear(10, 6);
                //7) 2-3 Components
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2,3), false);
                //7A) 1 more component
                LootTable.multiLootDrop(tx, ty, sector, 1, true);
                //8) Occasional atom
                if(Utils.roll(3)) {
                    LootTable.dropVeryRareConsumables(tx,ty,true,true, 4);
                }
                //9) T4 Crate
                LootTable.dropTieredCrate(tx,ty,4, 0, 1);
                return true;
            //SAP006 Totality
            case 176:
                //3) Core
                SpawnMacro.spawnItem(tx, ty, new Item(108060000, Utils.random(3,9)));
                //6) T6 Circuit/Processor
                target.dropSlotGear(10, 6);
                //7) 3-4 Components
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(3,4), false);
                //7A) 1-2 more components
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(1,2), true);
                //8) Occasional atom
                if(Utils.roll(3)) {
                    // Differs from Dispatcher's atom call only in the fourth flag, which is false
                    // here.
                    LootTable.dropVeryRareConsumables(tx,ty,true,false, 4);
                }
                //9) T4 Crate
                LootTable.dropTieredCrate(tx,ty,4, 0, 2);
                return true;

            // Follows the Foreman Bonder layout, but with the fourth atom flag false and its own
            // Resilient id.
            case 9: {
                if (!isBoss) {
                    break;
                }
                //3) 4-6 CRITICAL COMPONENTS
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(4, 6), true);
                //4) Pure Dominant Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, false, 4);
                //5) 0-2 Occasional Resilient
                if (Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80053, 1);
                }
                if (Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80053, 1);
                }
                //6) Common: 1-3 T5 Crates
                LootTable.dropTieredCrate(tx, ty, 5, 1, 3);
                return true;
            }

            case 36: {
                if (!isBoss) {
                    break;
                }
                //Worldclient
                //3) 4-6 CRITICAL COMPONENTS
                LootTable.multiLootDrop(tx, ty, sector, Utils.choose(4, 6), true);
                //4) Pure Dominant Atom
                LootTable.dropVeryRareConsumables(tx, ty, true, Utils.flip(), 5);
                //5) 0-2 Occasional Resilient
                if (Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80055, 1);
                }
                if (Utils.flip()) {
                    SpawnMacro.spawnItem(tx, ty, 80055, 1);
                }
                //6) Common: 1-3 T5 Crates
                LootTable.dropTieredCrate(tx, ty, 5, 1, 3);
                return true;
            }

            // The four indices share one component drop. After it, exactly one of the following
            // ifs matches, because getID must be one of these four values. From 20, 21, 22 to 18,
            // the crate tier goes 4, 5, 6, 6 and the atom count goes 2, 3, 4, 5.
            case 20: //Bastion
            case 21: //Obelisk
            case 22: //Vigilante
            case 18: //Cerberus
                if (isBoss) {
                    LootTable.multiLootDrop(tx, ty, sector, Utils.choose(2, 5), true);
                    if (getID == 20) {
                        LootTable.dropTieredCrate(tx, ty, 4, 2, 3);
                        LootTable.dropVeryRareConsumables(tx, ty, false, false, 2);
                    }
                    if (getID == 21) {
                        LootTable.dropTieredCrate(tx, ty, 5, 3, 5);
                        LootTable.dropVeryRareConsumables(tx, ty, false, false, 3);
                    }
                    if (getID == 22) {
                        LootTable.dropTieredCrate(tx, ty, 6, 2, 3);
                        LootTable.dropVeryRareConsumables(tx, ty, true, false, 4); //True for Pure
                    }
                    // Cerberus gets the same crate tier as Vigilante but wider bounds, (3,5)
                    // against (2,3), and one more atom.
                    if (getID == 18) { //Cerberus
                        LootTable.dropTieredCrate(tx, ty, 6, 3, 5);
                        LootTable.dropVeryRareConsumables(tx, ty, true, false, 5); //True for Pure
                    }

                    return true;
                }
                // Reached only by non-boss ships with these indices; it falls through to return
                // false.
                break;

            // Passion and Anger get identical component counts and crates. They differ only in the
            // fourth atom flag: true for 209, false for 210.
            case 209: //Passion
            case 210: //Anger
                if(isBoss) {
                    LootTable.multiLootDrop(tx, ty, sector, Utils.choose(5, 7), true);
                    if(getID == 209) {
                        LootTable.dropTieredCrate(tx, ty, 6, 2, 3);
                        LootTable.dropVeryRareConsumables(tx, ty, true, true, 5);
                    }
                    if(getID == 210) {
                        LootTable.dropTieredCrate(tx, ty, 6, 2, 3);
                        LootTable.dropVeryRareConsumables(tx, ty, true, false, 5);
                    }
                    return true;
                }
                // Non-boss Passion or Anger ships leave the switch here and get regular loot.
                break;
        }
        // Reached for any index without a case and for every boss-gated case on a ship that is not
        // elite or hero.
        return false;

    }

    /**
     * Spawns exactly one item, with a count of 1, at the tile on each call. isRed matters only
     * when the choice is 0 or 1, where it selects between two ids; the other six branches ignore
     * it. For example, a choice of 3 spawns 50900 whatever the flag is.
     */
    public static void dropLurkerItems(int tx, int ty, boolean isRed) {
        // Each value passed to choose has a matching case, so there is no default branch.
        switch (Utils.choose(0, 1, 2, 3, 4, 5, 6, 7)) {
            case 0:
                if (!isRed) {
                    SpawnMacro.spawnItem(tx, ty, 30438, 1);
                } else {
                    SpawnMacro.spawnItem(tx, ty, 30439, 1);
                }
                break;
            case 1:
                if (!isRed) {
                    SpawnMacro.spawnItem(tx, ty, 30338, 1);
                } else {
                    SpawnMacro.spawnItem(tx, ty, 30339, 1);
                }
                break;
            case 2:
                SpawnMacro.spawnItem(tx, ty, 60900, 1);
                break;
            case 3:
                SpawnMacro.spawnItem(tx, ty, 50900, 1);
                break;
            case 4:
                SpawnMacro.spawnItem(tx, ty, 80900, 1);
                break;
            case 5:
                SpawnMacro.spawnItem(tx, ty, 70900, 1);
                break;
            case 6:
                SpawnMacro.spawnItem(tx, ty, 40900, 1);
                break;
            case 7:
                SpawnMacro.spawnItem(tx, ty, 90527, 1);
                break;
        }
    }
}
