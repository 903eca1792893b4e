/*
 * Carries out consumable item use for player-faction ships. run checks the item and ship, then
 * switches on the item's base ID to a handler, with tier values fixed per ID. Handlers check the
 * use level and energy cost, apply their effect, and finish through useItem, which subtracts the
 * energy cost and may decrement the stack. Failures are reported to ChatWindow and consume
 * nothing. After any handler, run also tries the dye path, which returns unless the ID is in the
 * dye range. That path reads a colour index from the item's data.
 */
package items.actions;

import _database.DropTable;

import game.Player;
import game.SoundLoader;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoaderInterface;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.planet.Colony;
import game.shiputils.AlliedShipManager;
import game.targetting.Faction;
import game.targetting.PlayerTarget;
import game.utils.GameUtil;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;
import items.database_lists.ConsumableList;

import menu.CargoWindow;
import menu.ChatWindow;

public class Activatable {
    
    /**
     * Only non-empty consumable stacks used by a player-faction ship get past these guards. The
     * ship must be non-null, since its faction is read before any other ship check.
     */
    public static void run( SpaceShip ship, Item item ){
        if ( item == null ) return;
        if ( !item.isType(Item.CONSUMABLE) ) return;
        if ( ship.factionIndex != Faction.PLAYER_FACTION ) return;
        if ( item.amountOf < 1 ) return;
        
        // IDs not listed here fall through to the dye check only. For example, ID 3 repairs 20
        // hull and ID 13 restores 2000 energy.
        switch (item.getBaseID()){
            case 1:     repairKitItem(ship, item, 5);       break;
            case 2:     repairKitItem(ship, item, 10);      break;
            case 3:     repairKitItem(ship, item, 20);      break;
            case 4:     repairKitItem(ship, item, 40);      break;
            case 5:     repairKitItem(ship, item, 80);      break;
            case 11:    powerCellItem(ship, item, 500);     break;
            case 12:    powerCellItem(ship, item, 1000);    break;
            case 13:    powerCellItem(ship, item, 2000);    break;
            case 14:    powerCellItem(ship, item, 4000);    break;
            case 15:    powerCellItem(ship, item, 8000);    break;
            case 21:    unpackLootCrate(ship, item, 1);     break;
            case 22:    unpackLootCrate(ship, item, 2);     break;
            case 23:    unpackLootCrate(ship, item, 3);     break;
            case 24:    unpackLootCrate(ship, item, 4);     break;
            case 25:    unpackLootCrate(ship, item, 5);     break;
            case 26:    unpackLootCrate(ship, item, 6);     break;
            case 41:    runWarpDevice(ship, item, true);    break;
            case 42:    runWarpDevice(ship, item, false);   break;
            case 150:   scannerUse(ship, item);             break;
            case 151:   scannerUse(ship, item);             break;
            case 152:   scannerUse(ship, item);             break;
            case 153:   scannerUse(ship, item);             break;
            case 154:   scannerUse(ship, item);             break;
            case 155:   scannerUse(ship, item);             break;
            case 156:   scannerUse(ship, item);             break;
            case 160:   installColony(ship, item, 0, 0);    break;
            case 161:   installColony(ship, item, 1, 2);    break;
            case 162:   installColony(ship, item, 2, 4);    break;
            case 163:   installColony(ship, item, 3, 6);    break;
            case 164:   installColony(ship, item, 4, 8);    break;
            case 165:   installColony(ship, item, 5, 10);   break;
            case 186:   giveExperience(ship, item, true);   break;
            case 187:   removeMod(ship, item);              break;
            case 188:   applyMod(ship, item, false);        break;
            case 189:   applyMod(ship, item, true);         break;
        }
        Activatable.activateDyeOnShip(ship, item, true);
    }
    
    /**
     * Reads a float from the item's data queue as the energy cost. A cost of 0 always passes.
     * Otherwise the ship's current energy must be at least the cost, for example 50 energy passes
     * a cost of 50 but 49 fails with a chat message.
     */
    public static boolean checkUseEnergy( SpaceShip user, Item item ){
        if ( user == null || item == null || item.isInvalidItem() ){
            return false;
        }
        DataQueue data = item.getData();
        float amount = data.getFloat();
        if ( amount == 0 ){
            return true;
        } else if ( user.hull.energyCapacity >= amount ){
            return true;
        } else {
            ChatWindow.add(Color.RED, 
                    "Not enough energy (" + Math.round(amount) + 
                    ") to use " + item.getName());
        }
        return false;
    }
    
    /**
     * Compares the ship's class skill level with the item's use level, inclusive. For example,
     * level 10 may use a level-10 item.
     */
    public static boolean checkUseLevel( SpaceShip user, Item item ){
        if ( user == null || item == null || item.isInvalidItem() ){
            return false;
        }
        int level = item.getUseLevel();
        if ( user.classSkill.getLevel() >= level ){
            return true;
        } else {
            ChatWindow.add(Color.RED, 
                    "You must be level " + level + " or higher to use " + 
                     item.getName());
        }
        return false;
    }
    
    /**
     * Subtracts the energy cost, read from the data queue as in checkUseEnergy, and optionally
     * removes one item. CargoWindow is refreshed only when the stack changes. The sound plays in
     * both cases.
     */
    public static void useItem( SpaceShip user, Item item, boolean decreaseItemAmount ){
        if ( user == null || item == null || item.isInvalidItem() ){
            return;
        }
        DataQueue data = item.getData();
        float amount = data.getFloat();
        user.hull.energyCapacity -= amount;
        if ( decreaseItemAmount ){
            item.amountOf--;
            CargoWindow.refreshAll();
        }
        Sound.play(SoundLoader.DOUBLE_CLICK, 1.0f, 0.5f);
    }
    
    /**
     * The level and energy checks come before the docked check. A docked ship, or one already in
     * the target sector, returns without spending energy or items.
     */
    private static void runWarpDevice( SpaceShip user, Item item, boolean consume ){
        if ( !Activatable.checkUseLevel(user, item) ) return;
        if ( !Activatable.checkUseEnergy(user, item) ) return;
        if ( user.isDocked ) return;
        // warp destination is always sector [0,0]
        int gotoX = 0;
        int gotoY = 0;
        if ( gotoX == WorldController.sectorX && gotoY == WorldController.sectorY ){
            ChatWindow.add(Color.RED, "You are already in Sector[" + gotoX + "," + gotoY + "].");
            return;
        }
        // Allied ships are jumped after the sector change, then the cost is applied. ID 41
        // consumes the device and ID 42 only spends energy.
        WorldController.changeSector(gotoX, gotoY);
        Sound.play(SoundLoader.POWER_DOWN, 0.5f, 1.0f);
        AlliedShipManager.jumpShipsToPlayer();
        Activatable.useItem(user, item, consume);
    }
    
    /**
     * The checks run in order: a planet must be targeted, within 128 units, able to sustain a
     * colony, outside a protected region, and without an existing population. Only then are level
     * and energy tested, so placement errors are reported first. For example, ID 162 builds a
     * Colony with percentGrowthSpeed 2 and sustainBonus 4.
     */
    private static void installColony( SpaceShip user, Item item, int percentGrowthSpeed, int sustainBonus){
        Planet planet = PlayerTarget.getCurrentTargetAsPlanet();
        if ( planet == null ){
            ChatWindow.add(Color.RED, "A planetoid must be targetted to use this item.");
            return;
        }
        if ( Utils.distance2D(user.getX(), user.getY(), planet.getX(), planet.getY()) > 128 ){
            ChatWindow.add(Color.RED, "You must be closer to the selected planetoid to use this item.");
            return;
        }
        if ( planet.planetData.getColonySustainPercent() == 0 ){
            ChatWindow.add(Color.RED, "A colony cannot be established on the target planet.");
            return;
        }
        if ( WorldController.getCurrentSector().getRegion() == SectorRegion.PROTECTED ){
            ChatWindow.add(Color.RED, "A colony cannot be established in this region of space.");
            return;
        }
        if ( planet.colony.population > 0 ){
            ChatWindow.add(Color.RED, "A colony is already established on the target planet.");
            return;
        }
        if ( !Activatable.checkUseLevel(user, item) ) return;
        if ( !Activatable.checkUseEnergy(user, item) ) return;
        // Replaces the planet's colony object with a new one built from the planet data and the
        // tier values.
        planet.colony = new Colony(planet.planetData, percentGrowthSpeed, sustainBonus);
        ChatWindow.add(Color.LIME, "A colony has been started on " + planet.planetData.getPlanetName());
        Activatable.useItem(user, item, true);
    }
    
    /**
     * The current target is cast to BaseSpaceObject and may be null. Each branch below handles
     * null itself, either by searching or by reporting that nothing is targeted.
     */
    private static void scannerUse( SpaceShip user, Item item ){
        if ( !Activatable.checkUseLevel(user, item) ) return;
        if ( !Activatable.checkUseEnergy(user, item) ) return;
        BaseSpaceObject obj = (BaseSpaceObject)PlayerTarget.getCurrentTarget();
        switch (item.getBaseID()){
            // With no target, ID 150 falls back to the nearest ship and reports its label,
            // distance and bearing in degrees. With a target, it gives the untiered readout.
            case 150:
                if ( obj == null ){
                    obj = GameUtil.nearestShipCheck(user);
                    if ( obj == null ){
                        ChatWindow.add(Color.RED, item.getName() + ": Nothing nearby.");
                    } else {
                        ChatWindow.add(
                                Color.LT_GREY, 
                                item.getName() + ": Nearest: " + obj.getLabelString() + ", distance: " + (int)obj.getDistanceTo(user) +
                                ", direction: " + (int)Utils.directionDegrees(user.getX(), user.getY(), obj.getX(), obj.getY())
                        );
                    }
                } else {
                    Activatable.scannerTargetReadout(user, obj, item, -1);
                }
                break;
            // Reports the solar intensity at the ship's own position, whether or not a target
            // exists.
            case 151:
                ChatWindow.add(
                        Color.LT_GREY, 
                        item.getName() + ": " + GameUtil.solarIntensityCheck(user.getX(), user.getY()) + 
                        " lum @ [" + (int)user.getX() + ", " + (int)user.getY() + "]"
                );
                break;
            // IDs 153 to 156 request resource tiers 1 to 4 for planets. ID 152 passes -1, the
            // value that selects a plain position readout.
            case 152:
                Activatable.scannerTargetReadout(user, obj, item, -1);
                break;
            case 153:
                Activatable.scannerTargetReadout(user, obj, item, 1);
                break;
            case 154:
                Activatable.scannerTargetReadout(user, obj, item, 2);
                break;
            case 155:
                Activatable.scannerTargetReadout(user, obj, item, 3);
                break;
            case 156:
                Activatable.scannerTargetReadout(user, obj, item, 4);
                break;
        }
        // Scanners are never consumed. Every completed scan, including a failed lookup, still
        // spends the energy cost.
        Activatable.useItem(user, item, false);
    }
    
    /**
     * Planets get slot and tiered-resource details only when the tier is not -1. Other objects,
     * and planets at tier -1, get the label, distance and bearing.
     */
    private static void scannerTargetReadout( SpaceShip user, BaseSpaceObject target, Item scanner, int tier ){
        if ( target == null ){
            ChatWindow.add(Color.RED, scanner.getName() + ": No target selected.");
        } else if ( target.getObjectType() != ObjectLoaderInterface.TYPE_PLANET ){
            ChatWindow.add(
                    Color.LT_GREY, 
                    scanner.getName() + ": Target: " + target.getLabelString() + ", distance: " + (int)target.getDistanceTo(user) +
                    ", direction: " + (int)Utils.directionDegrees(user.getX(), user.getY(), target.getX(), target.getY())
            );
        } else {
            Planet planet = (Planet)target;
            if ( tier != -1 ){
                ChatWindow.add(Color.LT_GREY, scanner.getName() + ": Target: " + planet.getLabelString() + ", Slots: " + planet.getSlotCount() +
                        ", Resources: " + Extractor.getTieredResourcesDescription(tier, planet));
            } else {
                ChatWindow.add(
                    Color.LT_GREY, 
                    scanner.getName() + ": Target: " + target.getLabelString() + ", distance: " + (int)target.getDistanceTo(user) +
                    ", direction: " + (int)Utils.directionDegrees(user.getX(), user.getY(), target.getX(), target.getY())
                );
            }
        }
    }
    
    /**
     * Refuses only when energy is already at or above the maximum. Otherwise it adds the fixed
     * amount and clamps, so 7500 of 10000 plus 8000 ends at 10000.
     */
    private static void powerCellItem( SpaceShip ship, Item item, int amount ){
        if ( !Activatable.checkUseLevel(ship, item) ) return;
        if ( !Activatable.checkUseEnergy(ship, item) ) return;
        if ( ship.hull.energyCapacity < ship.hull.maxEnergyCapacity ){
            ship.hull.energyCapacity += amount;
            if ( ship.hull.energyCapacity > ship.hull.maxEnergyCapacity ){
                ship.hull.energyCapacity = ship.hull.maxEnergyCapacity;
            }
            Activatable.useItem(ship, item, true);
        } else {
            ChatWindow.add(Color.RED, item.getName() + " cannot be used as your energy is already full.");
        }
    }
    
    /**
     * Refuses only when integrity exactly equals the maximum. A gain past the maximum is clamped,
     * so 90 of 100 plus 20 ends at 100.
     */
    private static void repairKitItem( SpaceShip ship, Item item, int amount ){
        if ( !Activatable.checkUseLevel(ship, item) ) return;
        if ( !Activatable.checkUseEnergy(ship, item) ) return;
        if ( ship.hull.hullIntegrity != ship.hull.maxHullIntegrity ){
            ship.hull.hullIntegrity += amount;
            if ( ship.hull.hullIntegrity > ship.hull.maxHullIntegrity ){
                ship.hull.hullIntegrity = ship.hull.maxHullIntegrity;
            }
            Activatable.useItem(ship, item, true);
        } else {
            ChatWindow.add(Color.RED, item.getName() + " cannot be used as structural integrity is already full.");
        }
    }
    
    /**
     * The item count comes from Utils.random(1, 3). Each item is a coin flip between a regular
     * gear drop, whose extra flag is also randomized, and rare gear of the crate's tier. This path
     * has no level or energy check before useItem.
     */
    private static void unpackLootCrate( SpaceShip ship, Item item, int tier ){
        int itemCount = Utils.random(1, 3);
        for ( int i = 0; i < itemCount; i++ ){
            if ( Utils.flip() ){
                ship.cargo.add(DropTable.getRandomGearDrop(tier, 1, Utils.flip()));
            } else {
                ship.cargo.add(DropTable.getRandomRareGear(tier, 1));
            }
        }
        Activatable.useItem(ship, item, true);
    }
    
    /**
     * The first data entry is skipped and the next is read as the hull colour index. This only
     * happens for base IDs within the dye range, bounds included.
     */
    public static void activateDyeOnShip( SpaceShip ship, Item item, boolean consumeDye ){
        if ( item.getBaseID() < ConsumableList.DYE_ITEM_START || item.getBaseID() > ConsumableList.DYE_ITEM_STOP ){
            return;
        }
        DataQueue data = item.getData();
        data.eatData();
        int colorIndex = data.getInteger();
        if ( consumeDye ){
            // Re-applying the colour already on the hull only prints a notice and consumes
            // nothing.
            if ( ship.hull.hullFx.getColorAIndex() == colorIndex ){
                ChatWindow.add(Color.LT_GREY, "Hull is already coated with " + item.getName() + ".");
            } else {
                ChatWindow.add(Color.AQUA, "Applied " + item.getName() + " to hull of " + ship.hull.shipStats.name + ".");
                // recoverDye runs while the hull still carries its old colour, before setColorA
                // overwrites it.
                ConsumableList.recoverDye(ship, ship.cargo);
                ship.hull.hullFx.setColorA(colorIndex);
                Activatable.useItem(ship, item, true);
            }
        } else {
            // Without consumption the colour is set silently, with no chat message and no change
            // to the stack.
            ship.hull.hullFx.setColorA(colorIndex);
        }
    }
    
    /**
     * Works on the list from referenceAllGearList. It keeps only unmodded gear when
     * removeModdedItems is true, or only gear with a modifier in slot A or B when false, then
     * consolidates the list.
     */
    private static List<Item> getGearItemList( boolean removeModdedItems, SpaceShip ship ){
        List<Item> gear = ship.referenceAllGearList();
        if ( removeModdedItems ){
            for ( int i = 0; i < gear.size(); i++ ){
                if ( gear.get(i).itemModA != 0 || gear.get(i).itemModB != 0 ){
                    gear.remove(i);
                }
            }
        } else {
            for ( int i = 0; i < gear.size(); i++ ){
                if ( gear.get(i).itemModA == 0 && gear.get(i).itemModB == 0 ){
                    gear.remove(i);
                }
            }
        }
        gear.consolidate();
        return gear;
    }
    
    /**
     * For a player-faction ship the experience goes to Player.currentPlayer instead. Ships at
     * class level 100 or higher are refused.
     */
    private static void giveExperience( SpaceShip ship, Item item, boolean overrideExperienceModifiers ){
        if ( ship.factionIndex == Faction.PLAYER_FACTION ){
            ship = Player.currentPlayer;
        }
        if ( ship.classSkill.getLevel() < 100 ){
            ship.classSkill.gainExperience(2500.0, item.getName(), overrideExperienceModifiers);
            Activatable.useItem(ship, item, true);
        } else {
            ChatWindow.add(Color.RED, "Failed to use " + item.getName() + " cannot gain experience when at maximum level.");
        }
    }
    
    /**
     * A random modded item is picked using an index drawn from Utils.random with the list's last
     * index. Hull stats are recomputed after the modifiers are removed so the ship reflects the
     * change.
     */
    private static void removeMod( SpaceShip ship, Item item ){
        List<Item> gear = Activatable.getGearItemList(false, ship);
        if ( gear.size() < 1 ){
            ChatWindow.add(Color.RED, "Failed to remove modifers from gear.");
        } else {
            Item moddedItem = gear.get(Utils.random(gear.getLastIndex()));
            ChatWindow.add(Color.LT_LAVENDER, (moddedItem.getModifierCount() > 1 ? "Modifiers" : "Modifier") + " removed from " + moddedItem.getName());
            ItemModifier.removeModifiersFromItem(moddedItem);
            ship.hull.updateStats(ship);
            Activatable.useItem(ship, item, true);
        }
    }
    
    /**
     * Picks a random unmodded item in the same way. It applies one random modifier, or two when
     * doubleMod is true for ID 189, then recomputes hull stats before consuming the item.
     */
    private static void applyMod( SpaceShip ship, Item item, boolean doubleMod ){
        List<Item> gear = Activatable.getGearItemList(true, ship);
        if ( gear.size() < 1 ){
            ChatWindow.add(Color.RED, "Failed to apply modifer" + (doubleMod ? "s" : "") + " to gear.");
        } else {
            Item moddedItem = gear.get(Utils.random(gear.getLastIndex()));
            ItemModifier.applyRandomModsToItem(moddedItem, true, doubleMod);
            ChatWindow.add(Color.LT_LAVENDER, (doubleMod ? "Modifiers" : "Modifier") + " applied to " + moddedItem.getName());
            ship.hull.updateStats(ship);
            Activatable.useItem(ship, item, true);
        }
    }
    
}
