/*
 * Stores ShipStats in a static list indexed by ship index. Lookups fall back to a fresh default
 * ShipStats with a logged error when an index has no entry. runUpdate persists through the
 * inherited saveDatabase.
 */
package _database;

import game.shiputils.ShipStats;

import quaneza.core.datastructures.List;
import quaneza.core.io.Console;

public class SpawnDatabase extends AbstractBaseDatabase
{
    private static List<ShipStats> shipData;

    static
    {
        shipData = new List<ShipStats>();
    }

    public static void runUpdate()
    {
        saveDatabase();
    }

    /**
     * Reports whether an entry exists without logging, so callers can test an index before
     * getShipStats prints an error for it.
     */
    public static boolean checkShipStats(int shipIndex)
    {
        ShipStats fetch = shipData.getChecked(shipIndex);
        if (fetch == null)
        {
            return false;
        }
        return true;
    }

    public static ShipStats getShipStats(int shipIndex)
    {
        // getChecked yields null for a missing index. The default instance returned then is new
        // and not stored, so edits to it are not kept.
        ShipStats fetch = shipData.getChecked(shipIndex);
        if (fetch == null)
        {
            Console.printError("shipIndex " + shipIndex + " not found in Database, returning default instance of ShipStats.");
            return new ShipStats();
        }
        return fetch;
    }

    public static void setShipStats(int shipIndex, ShipStats stats)
    {
        shipData.setChecked(shipIndex, stats);
    }
}
