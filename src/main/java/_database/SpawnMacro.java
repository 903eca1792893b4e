/*
 * Builds spawned objects from shared pieces. spawnShipSetup resets a ship's position, faction,
 * hostility, hull stats and cargo. assignSkills picks a level around the recommended one. The
 * credit and item helpers pack a timer, payload and drift vector into a DataQueue for
 * ObjectLoader.spawn. generateShip configures the single shared ObjectLoader.TEMP_SPACESHIP, while
 * spawnShip builds a new ship and can queue it for saving.
 */
package _database;

import game.objects.BaseSpaceObject;
import game.objects.FloatingItem;
import game.objects.LocationObject;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.shiputils.ShipStats;
import game.skills.ClassSkill;
import game.targetting.HostilityList;
import game.utils.Hull;
import game.utils.SpawnTimer;
import game.world.Sector;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.network.UniqueIDTracker;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;
import items.ItemModifier;
import items.database_lists.ShipList;

import java.util.Random;

public class SpawnMacro
{
    /**
     * Reconfigures and returns the one shared TEMP_SPACESHIP instance. A later call overwrites the
     * same object, so callers must finish with the result first.
     */
    public static SpaceShip generateShip(int xPos, int yPos, Sector sector,
                                         int hostilityConstant, int spawnIndex, int factionIndex, int tier)
    {
        // Create a spawn-ready ship.
        spawnShipSetup(xPos, yPos, ObjectLoader.TEMP_SPACESHIP, hostilityConstant,
                spawnIndex, factionIndex);

        // Set ship timers.
        ObjectLoader.TEMP_SPACESHIP.timer.setSpawnDuration(600);

        // Set the ship's origin sector.
        ObjectLoader.TEMP_SPACESHIP.setOriginSector(sector);

        // Assign Level, Profession, etc.
        assignSkills(ObjectLoader.TEMP_SPACESHIP, tier);

        return ObjectLoader.TEMP_SPACESHIP;
    }

    /**
     * Unlike generateShip, this builds a new ship with no timer duration, origin sector or skills.
     * Only when placeOnStack is true is it handed to ObjectLoader.toSaveStack, with toOrphanStack
     * passed through.
     */
    public static SpaceShip spawnShip(int xPos, int yPos,
                                      int hostilityConstant, int spawnIndex, int factionIndex, boolean placeOnStack, boolean toOrphanStack)
    {
        SpaceShip ship = new SpaceShip();
        spawnShipSetup(xPos, yPos, ship, hostilityConstant, spawnIndex, factionIndex);

        if (placeOnStack)
        {
            ObjectLoader.toSaveStack(ship, toOrphanStack);
        }

        return ship;
    }

    public static LocationObject spawnLocationObject(int xPos, int yPos, int locationType)
    {
        DataQueue data = new DataQueue();
        data.putInteger(locationType);
        return ((LocationObject)ObjectLoader.spawn(BaseSpaceObject.TYPE_LOCATION, xPos, yPos, data));
    }

    public static void spawnShipSetup(int xPos, int yPos, SpaceShip ship,
                                      int hostilityConstant, int spawnIndex, int factionIndex)
    {
        // Move ship into position.
        ship.setPosition(xPos, yPos);
        // The pilot's origin matches the spawn point, so a ship holding its spawn stays where it
        // was placed.
        ship.pilot.setOriginPosition(xPos, yPos);
        ship.orientation = Utils.random(360);

        // Set ship faction.
        ship.factionIndex = factionIndex;

        // Set ship default states.
        ship.isDocked = false;

        // Give the ship a new target ID.
        ship.myTargetID = UniqueIDTracker.getValidID();

        ship.dyeDrop = null;

        // Assign HostilityList to ship.
        ship.hostilityList = new HostilityList(hostilityConstant);

        // An existing timer is kept. Only a ship without one gets a new SpawnTimer.
        if (ship.timer == null)
        {
            ship.timer = new SpawnTimer();
        }

        // Assign ship hull.
        ShipStats stats = SpawnDatabase.getShipStats(spawnIndex);
        // Stats come from SpawnDatabase, so an unknown spawnIndex yields a hull built from default
        // ShipStats.
        ship.hull = new Hull(stats);
        ship.updateObjectType();

        // Assign CargoHold to ship.
        ship.cargo = new CargoHold();
    }

    public static void assignSkills(SpaceShip ship, int tier)
    {
        // Seeds a new Random from a value below 1000. The three-argument overload lets callers
        // pass their own Random to get repeatable levels and skills.
        assignSkills(ship, tier, new Random(Utils.random(1000)));
    }

    public static void assignSkills(SpaceShip ship, int tier, Random rng)
    {
        // Get the ship's level.
        int finalLevel = ShipList.getRecommendedLevel(ship, tier);

        // Adds 0 to 4 and subtracts 0 or 1, so the offset runs from -1 to +4. The result is then
        // clamped to 1..100; for example, 99 + 4 - 0 = 103 becomes 100.
        finalLevel += rng.nextInt(5) - rng.nextInt(2); // positive bias.
        if (finalLevel > 100)
        {
            finalLevel = 100;
        }
        if (finalLevel < 1)
        {
            finalLevel = 1;
        }

        // Assign ship stats according to the ship's level.
        if (ship.classSkill == null)
        {
            ship.classSkill = new ClassSkill();
        }

        ship.classSkill.setRandom(finalLevel, rng);
    }

    // Spawns a number of coins worth the desired value.
    public static void spawnCredits(double x, double y, long totalValueDrop, int coinCount)
    {
        // Integer division drops the remainder, so 1000 over 3 coins gives three coins of 333, 999
        // in total. A coinCount of zero throws ArithmeticException.
        long perCoinDrop = totalValueDrop / coinCount;
        for (int i = 0; i < coinCount; i++)
        {
            spawnCredits(x, y, perCoinDrop);
        }
    }

    public static FloatingItem spawnCredits(double x, double y, long value)
    {
        // The queue is written in a fixed order: timer, the -1 credit marker, the long value, then
        // the x and y velocity. spawnItem writes the same layout with item.save in place of the
        // marker and value.
        DataQueue data = new DataQueue();

        // Object timer
        SpawnTimer timer = new SpawnTimer(600);
        timer.start();
        timer.save(data);

        // Variant Type
        data.putInteger(-1); // reserved for credits.

        // Item Data
        data.putLong(value);

        // Vector
        int dir = Utils.random(360);
        // A random direction and a speed up to 1.5 make each drop drift slowly apart from others
        // spawned at the same point.
        double speed = Utils.random(0.0D, 1.5D);
        data.putDouble(Utils.lengthDegreesX(speed, dir));
        data.putDouble(Utils.lengthDegreesY(speed, dir));

        // Return spawn
        return (FloatingItem)ObjectLoader.spawn(BaseSpaceObject.TYPE_ITEM, x, y, data);
    }

    public static FloatingItem spawnGear(double x, double y, int gearBaseID)
    {
        // Only a winning roll adds modifiers. Then a second roll may leave modB at zero, giving
        // one modifier instead of two.
        if (Utils.roll(5))
        {
            int modA = ItemModifier.getRandomModifier();
            int modB;

            if (Utils.roll(25))
            {
                modB = 0;
            }
            else
            {
                modB = (ItemModifier.getRandomModifier() * 100);
            }

            // The full ID packs base × 10000 + modA + modB × 100. For example, base 12 with
            // modifiers 3 and 5 gives 120000 + 3 + 500 = 120503.
            return spawnItem(x, y, new Item(gearBaseID * 10000 + modA + modB, 1));
        }
        else
        {
            return spawnItem(x, y, new Item(gearBaseID * 10000, 1));
        }
    }

    public static FloatingItem spawnItemFullID(double x, double y, int itemFullID, int amountOf)
    {
        return spawnItem(x, y, new Item(itemFullID, amountOf));
    }

    public static FloatingItem spawnItem(double x, double y, int itemBaseID, int amountOf)
    {
        // Scaling by 10000 leaves the modifier digits zero, whereas spawnItemFullID passes its ID
        // unchanged.
        return spawnItem(x, y, new Item(itemBaseID * 10000, amountOf));
    }

    public static FloatingItem spawnItem(SpaceShip owner, double x, double y, int itemBaseID, int amountOf)
    {
        FloatingItem floating = spawnItem(x, y, itemBaseID, amountOf);
        // The owner is set after spawning, on the returned floating item.
        floating.itemOwner = owner;
        return floating;
    }

    public static FloatingItem spawnItem(double x, double y, Item item)
    {
        DataQueue data = new DataQueue();

        // Object timer
        SpawnTimer timer = new SpawnTimer(600);
        timer.start();
        timer.save(data);

        // Item data
        item.save(data);

        // Vector.
        int dir = Utils.random(360);
        double speed = Utils.random(0.0D, 1.5D);
        data.putDouble(Utils.lengthDegreesX(speed, dir));
        data.putDouble(Utils.lengthDegreesY(speed, dir));

        // Return spawn
        return (FloatingItem)ObjectLoader.spawn(BaseSpaceObject.TYPE_ITEM, x, y, data);
    }

    /**
     * Spawns one floating item per entry at the same point, each with its own random drift, and
     * returns them in input order.
     */
    public static List<FloatingItem> spawnItems(double x, double y, List<Item> items)
    {
        List<FloatingItem> floatingItems = new List<FloatingItem>();
        for (int i = 0; i < items.size(); i++)
        {
            floatingItems.add(spawnItem(x, y, items.get(i)));
        }
        return floatingItems;
    }
}
