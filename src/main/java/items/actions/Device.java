/*
 * Applies a device item's effect to a ship. run picks one action helper by the item's base ID and
 * passes it the ship's hull or cargo with constants fixed for that ID. It then records whether the
 * helper returned true. RepairBots get hull and cargo, Ramscoop gets the ship and its cargo, and
 * Factory and Refinery get the cargo alone. Any true result refreshes both the cargo and station
 * windows, and a true result from the scoop, factory or refinery helpers also plays a processing
 * sound when the ship is the current player's.
 */
package items.actions;

import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;

import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.CargoWindow;
import menu.StationWindow;

/**
 * Has no fields; all per-call state lives in the two flags inside run.
 */
public class Device {
    /**
     * Both arguments are dereferenced before any check. A base ID that matches no case leaves both
     * flags false, so the method returns without refreshing anything.
     */
    public static void run(SpaceShip ship, Item item) {
        // Set only by the repair-bot cases; it is kept apart from refreshFactory so that these
        // cases refresh the windows but never start the sound.
        boolean refreshGeneral = false;
        // Set by the scoop, factory and refinery cases, the only ones that can lead to the
        // processing sound.
        boolean refreshFactory = false;
        // Base IDs fall into bands: 11-46 repair bots, 51-56 scoops, 101-114 factory conversions,
        // 201-225 ore refining and 291-295 raw fuel conversion. There is no default branch.
        switch (item.getBaseID()) {
            case 11 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 101020000, 0.13f, 1, 5, 0.1f);
            case 12 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.14f, 1, 10, 0.1f);
            case 13 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.14f, 1, 15, 0.1f);
            case 14 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.15f, 1, 20, 0.1f);
            case 15 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.15f, 1, 25, 0.1f);
            case 16 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 104020000, 0.16f, 1, 30, 0.1f);

            case 21 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 101020000, 0.14f, 1, 7, 0.12f);
            case 22 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.15f, 1, 15, 0.12f);
            case 23 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.15f, 1, 20, 0.12f);
            case 24 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.16f, 1, 25, 0.12f);
            case 25 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.16f, 1, 30, 0.13f);
            case 26 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 104020000, 0.17f, 1, 35, 0.14f);

            // Tiers 31-36 pass the same arguments as 41-46 except the last float; for example, 31
            // passes 0.14f where 41 passes 0.16f.
            case 31 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 101020000, 0.16f, 2, 6, 0.14f);
            case 32 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.17f, 4, 12, 0.14f);
            case 33 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.17f, 5, 17, 0.14f);
            case 34 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.18f, 6, 22, 0.14f);
            case 35 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.18f, 7, 27, 0.15f);
            case 36 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 104020000, 0.19f, 8, 32, 0.16f);

            case 41 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 101020000, 0.16f, 2, 6, 0.16f);
            case 42 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.17f, 4, 12, 0.16f);
            case 43 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 102020000, 0.17f, 5, 17, 0.16f);
            case 44 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.18f, 6, 22, 0.16f);
            case 45 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 103020000, 0.18f, 7, 27, 0.17f);
            case 46 -> refreshGeneral = RepairBots.repairBot(ship.hull, ship.cargo, 104020000, 0.19f, 8, 32, 0.18f);

            case 51 -> refreshFactory = Ramscoop.scoopMaterials(ship, ship.cargo, 1);
            case 52 -> refreshFactory = Ramscoop.scoopMaterials(ship, ship.cargo, 2);
            case 53 -> refreshFactory = Ramscoop.scoopMaterials(ship, ship.cargo, 3);
            // The first call assigns the flag and later calls use |=. Because |= always evaluates
            // its right side, every mode still runs after an earlier one returned true, and the
            // flag ends true if any call did. For example, in case 56, if only mode 2 returns true
            // the result is true.
            case 54 -> {
                refreshFactory  = Ramscoop.scoopMaterials(ship, ship.cargo, 1);
                refreshFactory |= Ramscoop.scoopMaterials(ship, ship.cargo, 3);
            }
            case 55 -> {
                refreshFactory  = Ramscoop.scoopMaterials(ship, ship.cargo, 2);
                refreshFactory |= Ramscoop.scoopMaterials(ship, ship.cargo, 3);
            }
            case 56 -> {
                refreshFactory  = Ramscoop.scoopMaterials(ship, ship.cargo, 1);
                refreshFactory |= Ramscoop.scoopMaterials(ship, ship.cargo, 2);
                refreshFactory |= Ramscoop.scoopMaterials(ship, ship.cargo, 3);
            }
            // Factory codes 101-104 and 111-114 become modes 1-4 and 11-14, which is the base ID
            // minus 100.
            case 101 -> refreshFactory = Factory.convertMaterials(ship.cargo, 1);
            case 102 -> refreshFactory = Factory.convertMaterials(ship.cargo, 2);
            case 103 -> refreshFactory = Factory.convertMaterials(ship.cargo, 3);
            case 104 -> refreshFactory = Factory.convertMaterials(ship.cargo, 4);
            case 111 -> refreshFactory = Factory.convertMaterials(ship.cargo, 11);
            case 112 -> refreshFactory = Factory.convertMaterials(ship.cargo, 12);
            case 113 -> refreshFactory = Factory.convertMaterials(ship.cargo, 13);
            case 114 -> refreshFactory = Factory.convertMaterials(ship.cargo, 14);
            // Within each refinery band (201, 211, 221) both floats rise with the tier, and later
            // bands start higher: 201 passes 0.20f/0.20f, while 221 passes 0.30f/0.40f.
            case 201 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.20f, 0.20f);
            case 202 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.25f, 0.35f);
            case 203 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.30f, 0.55f);
            case 204 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.35f, 0.70f);
            case 205 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.40f, 0.75f);
            case 211 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.25f, 0.30f);
            case 212 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.30f, 0.45f);
            case 213 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.35f, 0.65f);
            case 214 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.40f, 0.80f);
            case 215 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.45f, 0.85f);
            case 221 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.30f, 0.40f);
            case 222 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.35f, 0.55f);
            case 223 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.40f, 0.75f);
            case 224 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.45f, 0.90f);
            case 225 -> refreshFactory = Refinery.convertOresToMaterials(ship.cargo, 0.50f, 0.95f);
            // Each raw-fuel tier passes its own item code and two floats that fall by 0.02f per
            // tier, from 0.50f/0.58f at 291 to 0.42f/0.50f at 295.
            case 291 -> refreshFactory = Refinery.convertRawFuels(ship.cargo, 101050000, 0.50f, 0.58f);
            case 292 -> refreshFactory = Refinery.convertRawFuels(ship.cargo, 102050000, 0.48f, 0.56f);
            case 293 -> refreshFactory = Refinery.convertRawFuels(ship.cargo, 103050000, 0.46f, 0.54f);
            case 294 -> refreshFactory = Refinery.convertRawFuels(ship.cargo, 104050000, 0.44f, 0.52f);
            case 295 -> refreshFactory = Refinery.convertRawFuels(ship.cargo, 105050000, 0.42f, 0.50f);
        }
        // The refresh runs at most once per call, whichever helper returned true, and is skipped
        // when none did.
        if (refreshFactory | refreshGeneral) {
            CargoWindow.refreshAll();
            StationWindow.refreshAll();
            // This is a reference comparison with the current player's ship. Devices on other
            // ships refresh the windows but stay silent, and so do repair bots on the player's own
            // ship.
            if (Player.currentPlayer == ship && refreshFactory) {
                // The second argument comes from Utils.random(0.65f, 0.9f) on every play, so it
                // varies between calls; the third is fixed at 0.75f.
                Sound.play(SoundLoader.PROCCESS, Utils.random(0.65f, 0.9f), 0.75f);
            }
        }
    }
}
