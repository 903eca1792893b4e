package game;

import _database.LootTable;
import _database.RandomEncounter;
import _database.SpawnMacro;

import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.targetting.Faction;
import game.targetting.PlayerTarget;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

import garvevan.under_development.AbilityList;

public class TestMacro {
    public static void executeTestKeys() {
        final SpaceShip player = Player.currentPlayer;

        if (player != null) {

            //== sector re-position
            if (!player.isDocked) {
                // Left and right sit in an if/else, so when both are pressed only left moves; up
                // and down work the same way, but one horizontal and one vertical changeSector
                // call can both run in a single update.
                if (Keyboard.LEFT.press()) {
                    WorldController.changeSector(WorldController.sectorX - 1, WorldController.sectorY);
                }
                else if (Keyboard.RIGHT.press()) {
                    WorldController.changeSector(WorldController.sectorX + 1, WorldController.sectorY);
                }

                if (Keyboard.UP.press()) {
                    // UP subtracts one from sectorY and DOWN adds one.
                    WorldController.changeSector(WorldController.sectorX, WorldController.sectorY - 1);
                }
                else if (Keyboard.DOWN.press()) {
                    WorldController.changeSector(WorldController.sectorX, WorldController.sectorY + 1);
                }


                //== test ability
                if (Keyboard.KEY_T.press()) {
                    final SpaceShip ship = PlayerTarget.getCurrentTargetAsShip();
                    // Player.currentPlayer is the same reference as the player local already
                    // checked for null above.
                    AbilityList.abilityPull(Player.currentPlayer, ship);
                }
            }
        }


        //== TEST: force new spawn
        if (Engine.developerMode) {
            if (Keyboard.KEY_I.press()) {
                System.out.println("Forcing Spawn");
                // The current encounter spawn is cleared before spawn is called with argument 1.
                RandomEncounter.clearSpawn();
                RandomEncounter.spawn(1);
            }
        }

        if (Keyboard.F4.press()) {
            Sector currentSector = WorldController.getCurrentSector();
            // Only prints when getCurrentSector returns a sector.
            if (currentSector != null) {
                Console.println("Sector Tier: " + currentSector.getSectorTier());
            }
        }


        //== TEST: Generate new random player stats
        if (Keyboard.F5.press()) {
            if (player != null) {
                // Three random values go into classSkill.set, and hull stats and allied slots are
                // refreshed afterwards so they are computed from the new values.
                player.classSkill.set(Utils.random(0, 100), Utils.random(0, 4), Utils.random(0, 10000));
                player.hull.updateStats(player);
                AlliedShipManager.updatePlayerSlots();
            }
        }


        //== TEST: Spacestation respawn timer
        if (Keyboard.F6.press()) {
            // Walks every spaceship instance, skipping null entries, and prints position, respawn
            // timer, alive, active and docked flags, and whether the faction is the player's, only
            // for stations.
            final List<EngineObject> objs = ObjectLoader.SPACESHIPS.getInstanceList();
            for (int i = 0; i < objs.size(); i++) {
                EngineObject obj = objs.getChecked(i);
                if (obj != null) {
                    if (((SpaceShip) obj).isStation()) {
                        final SpaceShip station = (SpaceShip) obj;
                        System.out.println();
                        System.out.println("(" + station.getX() + "," + station.getY() + ")");
                        System.out.println("Is Respawned: " + station.timer.getTimeRemaining() + " state:" + (station.timer.checkRespawn()));
                        System.out.println("Is *Alive*:" + station.isAlive);
                        System.out.println("Is Active: " + station.isActive());
                        System.out.println("Is Docked: " + station.isDocked);
                        System.out.println("Is Players: " + (station.factionIndex == Faction.PLAYER_FACTION));
                    }
                }
            }
        }


        //== TEST: very rare consumable drop
        if (Keyboard.F8.press()) {
            // Mouse world coordinates are truncated to int, and each of the two boolean arguments
            // is picked at random by Utils.choose.
            LootTable.dropVeryRareConsumables((int) Mouse.getWorldX(), (int) Mouse.getWorldY(), Utils.choose(Boolean.TRUE, Boolean.FALSE), Utils.choose(Boolean.TRUE, Boolean.FALSE), 10);
        }


        //== TEST: spawn CREDIT coins
        if (Keyboard.F7.held()) {
            // Uses held rather than press, so this runs on every update while F7 is down; each
            // amount is 1 plus a random value from the 10,000,000–60,000,000 call.
            SpawnMacro.spawnCredits(Mouse.getWorldX(), Mouse.getWorldY(), (1 + Utils.random(10000000, 60000000)));
        }


    }
}
