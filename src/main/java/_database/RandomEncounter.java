/*
 * Keeps one group of temporary enemy ships near the player, held in the static ships list. update
 * delegates to checkSpawn. While the list is null or empty, checkSpawn asks spawn for a new group,
 * gated by a random roll. Otherwise it culls ships that are far away, destroyed or dead. spawn
 * picks a spawn style by the current sector's region and announces the group through notify. Plain
 * region mobs may also get an elite or hero upgrade, a shared name affix, carried currency and
 * factions. Every new group is sent to guard a point near the player.
 */
package _database;

import game.Player;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.shiputils.Pilot;
import game.skills.ClassSkill;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import items.database_lists.ConsumableList;

import menu.ChatWindow;

public class RandomEncounter
{
    /**
     * Holds the current encounter group and is shared by every method here. spawn replaces it with
     * whatever SpawnNPC returns, and clearSpawn resets it to a new empty list.
     */
    public static List<SpaceShip> ships;

    static
    {
        ships = new List<>();
    }

    /**
     * Called once per game update, so each call runs either a spawn attempt or a cleanup pass
     * through checkSpawn.
     */
    public static void update()
    {
        checkSpawn();
    }

    /**
     * Spawns only while no group exists. Returns quietly when Utils.roll(rollChance) fails or when
     * there is no current player or sector. In those cases the caller tries again on a later
     * update.
     */
    public static void spawn(int rollChance)
    {
        if (!Utils.roll(rollChance))
        {
            return;
        }

        if (noSpawn())
        {
            SpaceShip player = Player.currentPlayer;
            if (player == null)
            {
                return;
            }

            Sector sector = WorldController.getCurrentSector();
            if (sector == null)
            {
                return;
            }

            // The group appears 3500 units from the player in a random direction. For dir 90 the
            // offset is taken at 90 degrees along the lengthDegrees helpers.
            int dir = Utils.random(0, 360);
            int spawnAtX = (int)Utils.lengthDegreesX(player.getX(), 3500.0D, dir);
            int spawnAtY = (int)Utils.lengthDegreesY(player.getY(), 3500.0D, dir);

            boolean isPoliceSpawn = false;
            boolean isVoidSpawn = false;
            boolean isSwarmSpawn = false;

            // Each region has two outcomes chosen by Utils.roll(3). PROTECTED gives a police
            // convoy or a tiered mob. VOID gives a tiered mob or void mobs. Every other region
            // gives a swarm or a tiered mob. The three flags record the special kinds.
            switch (sector.getRegion())
            {
                case PROTECTED:
                    if (Utils.roll(3))
                    {
                        ships = SpawnNPC.spawnTempPoliceMob(spawnAtX, spawnAtY, sector);
                        // notify reads the static ships field, so it must run after ships has been
                        // assigned. Calling it earlier would report the previous group.
                        notify(1.00D, "alliance convoy");
                        isPoliceSpawn = true;
                    }
                    else
                    {
                        ships = SpawnNPC.spawnTieredRegionMob(spawnAtX, spawnAtY, sector, true, -1);
                        notify(0.75D,"fleet");
                    }
                    break;
                case VOID:
                    if (Utils.roll(3))
                    {
                        ships = SpawnNPC.spawnTieredRegionMob(spawnAtX, spawnAtY, sector, true, -1);
                        notify(0.75D, "fleet");
                    }
                    else
                    {
                        ships = SpawnNPC.spawnTempVoidMobs(spawnAtX, spawnAtY, sector);
                        isVoidSpawn = true;
                        notify(0.75D, "anomaly");
                    }
                    break;
                default:
                    if (Utils.roll(3))
                    {
                        ships = SpawnNPC.spawnTieredRegionSwarm(spawnAtX, spawnAtY, sector, true, -1);
                        notify(0.75D,"anomaly");
                        isSwarmSpawn = true;
                    }
                    else
                    {
                        ships = SpawnNPC.spawnTieredRegionMob(spawnAtX, spawnAtY, sector, true, -1);
                        notify(0.75D,"fleet");
                    }
                    break;
            }

            if (ships != null)
            {
                // Police, void and swarm spawns skip this block. Only plain tiered mobs get
                // upgrades, affixes, currency and factions.
                if (!isPoliceSpawn && !isVoidSpawn && !isSwarmSpawn)
                {
                    for (int i = 0; i < ships.size(); i++)
                    {
                        // Each ship is rolled on its own. A winner gets a dye, 3 to 8 extra
                        // levels, and an ELITE or HERO profession chosen by a coin flip.
                        if (Utils.roll(10))
                        {
                            // give it a random dye.
                            ConsumableList.setRandomDye(ships.get(i), false);

                            // boost the ship's level and set its profession.
                            ships.get(i).classSkill.setLevel(ships.get(i).classSkill.getLevel() + Utils.random(3, 8));
                            ships.get(i).classSkill.setProfession(Utils.flip() ? ClassSkill.ELITE : ClassSkill.HERO);
                        }
                    }

                    affixNamesAndBonuses(ships);

                    Faction.assignFactionsToShips(ships, sector);
                }

                // Passing true centres the guard point on the player, so the new group heads
                // toward them.
                updateShipGuardPoint(ships, true);
            }
        }
    }

    /**
     * Always logs the spawn size to standard output. It posts to chat only when
     * Utils.prob(probabilityReporting) succeeds, so a value of 1.00 reports the police convoy
     * every time it passes.
     */
    private static void notify(double probabilityReporting, String fleetName)
    {
        if (ships == null)
        {
            return;
        }

        System.out.println("RandomEcounter: new spawn (" + ships.size() + ").");

        if (!Utils.prob(probabilityReporting))
        {
            return;
        }

        // Size picks the wording. More than 8 ships is a swarm, 5 to 8 is large, 4 is medium and 3
        // is small. Two or fewer ships get the generic message. For example, 6 ships read "A large
        // fleet".
        int size = ships.size();
        if (size > 8)
        {
            ChatWindow.add(Color.GREY,"A swarm " + fleetName + " has been detected approaching your position.");
        }
        else if (size > 4)
        {
            ChatWindow.add(Color.GREY,"A large " + fleetName + " has been detected approaching your position.");
        }
        else if (size > 3)
        {
            ChatWindow.add(Color.GREY,"A medium " + fleetName + " has been detected approaching your position.");
        }
        else if (size > 2)
        {
            ChatWindow.add(Color.GREY,"A small " + fleetName + " has been detected approaching your position.");
        }
        else
        {
            ChatWindow.add(Color.GREY,"Something has been detected approaching your position.");
        }
    }

    /**
     * With a sector and an empty group, this tries a spawn, using 30 for VOID sectors and 20
     * elsewhere, and returns at once. Otherwise it runs the retarget and cull pass. Every path
     * except a missing player returns true.
     */
    public static boolean checkSpawn()
    {
        SpaceShip player = Player.currentPlayer;
        if (player == null)
        {
            return false;
        }

        Sector sector = WorldController.getCurrentSector();
        if (sector != null && noSpawn())
        {
            if (sector.getRegion() == SectorRegion.VOID)
            {
                spawn(30);
            }
            else
            {
                spawn(20);
            }
            return true;
        }

        // Now and then this moves the existing group's guard point to a random spot in the sector
        // instead of near the player.
        if (Utils.roll(15))
        {
            updateShipGuardPoint(ships, false);
        }

        if (ships != null)
        {
            for (int i = 0; i < ships.size(); i++)
            {
                SpaceShip ship = ships.getChecked(i);
                // Ships farther than 5000 units from the player, destroyed ships and ships that
                // are no longer alive are destroyed and removed. consolidate then compacts the
                // list, and a positive result is logged.
                if (ship != null && (ship.getDistance(player) > 5000 || ship.isDestroyed() || !ship.isAlive()))
                {
                    ship.destroy();
                    ships.remove(i);
                }
            }

            if (ships.consolidate() > 0)
            {
                System.out.println("RandomEncounter: despawning ships.");
            }
        }
        else
        {
            return true;
        }

        return true;
    }

    /**
     * Destroys every remaining ship and installs a fresh empty list, so the next checkSpawn sees
     * no group and may spawn again.
     */
    public static void clearSpawn()
    {
        if (ships == null)
        {
            return;
        }
        for (int i = 0; i < ships.size(); i++)
        {
            SpaceShip ship = ships.getChecked(i);
            if (ship != null)
            {
                ship.destroy();
                ships.remove(i);
            }
        }
        ships = new List<SpaceShip>();
    }

    /**
     * True when the list is null or holds no ships. It gates both spawn and checkSpawn.
     */
    private static boolean noSpawn()
    {
        return ships == null ? true : (ships.size() < 1 ? true : false);
    }

    private static void affixNamesAndBonuses(List<SpaceShip> ships)
    {
        if (ships.size() < 1)
        {
            return;
        }

        String groupNameAffix;

        // The first ship's hostility level picks one affix word for the whole group, so all
        // members share a single prefix.
        switch (ships.get(0).hostilityList.getHostilityLevel())
        {
            case HostilityList.AGGRESSIVE:
                groupNameAffix = Utils.choose("Mercenary ", "Suspicious ", "Smuggler ", "Angry ", "Fearless ", "Dangerous ", "Territorial ");
                break;
            case HostilityList.HOSTILE:
                groupNameAffix = Utils.choose("Exiled ", "Evil ", "Rogue ", "Infamous ", "Pirate ", "Hunter ", "Criminal ", "Deadly ");
                break;
            default:
                groupNameAffix = Utils.choose("Wandering ", "Roaming ", "Freelancer ", "Merchant ", "Explorer ", "Trader ");
                break;
        }


        for (int i = 0; i < ships.size(); i++)
        {
            ships.get(i).nameAffix = groupNameAffix;

            // Currency scales with level as (5 + level) / 100 of a randomly chosen base. For
            // example, level 15 with base 2000 gives 0.20 × 2000 = 400.
            double divBonusCash = ((double)(5 + ships.get(i).classSkill.getLevel())) / 100.0D;
            ships.get(i).cargo.addCurrency((long)(((double)Utils.choose(1000, 2000, 3000, 10000, 20000, 30000)) * divBonusCash));
        }
    }

    /**
     * Returns without change when there is no player, no sector or an empty list. Otherwise all
     * ships share one origin point and each gets a waypoint jittered by up to 200 units around it.
     */
    private static void updateShipGuardPoint(List<SpaceShip> ships, boolean relativeToPlayer)
    {
        SpaceShip player = Player.currentPlayer;
        Sector sector = WorldController.getCurrentSector();
        if (player == null || sector == null || ships.size() < 1)
        {
            return;
        }

        int gotoX, gotoY;

        // The relative mode stays within 750 units of the player on each axis. The other mode
        // picks anywhere in the ±6000 square around the sector origin.
        if (relativeToPlayer)
        {
            gotoX = (int)player.getX() + Utils.random(-750, 750);
            gotoY = (int)player.getY() + Utils.random(-750, 750);
        }
        else
        {
            gotoX = (int)Utils.random(-6000.0D, 6000.0D);
            gotoY = (int)Utils.random(-6000.0D, 6000.0D);
        }

        for (int i = 0; i < ships.size(); i++)
        {
            ships.get(i).setOriginSector(sector);
            ships.get(i).pilot.setOriginPosition(gotoX, gotoY);

            // STAY_AT_SPAWN and the cleared target leave each ship holding the new point rather
            // than chasing an old target.
            ships.get(i).pilot.setDefaultMode(Pilot.STAY_AT_SPAWN);

            ships.get(i).pilot.waypoint.setNew(sector.getSectorX(), sector.getSectorY(),
                    gotoX + Utils.random(-200, 200),
                    gotoY + Utils.random(-200, 200), 32.0D);

            ships.get(i).pilot.clearCurrentTarget();
        }
    }

    /**
     * Prints the group size, then each non-null ship's position and its distance to the current
     * player.
     */
    public static void orphanDebugger()
    {
        Console.println("Orphan List: " + RandomEncounter.ships.size());
        for (int i = 0; i < RandomEncounter.ships.size(); i++)
        {
            BaseSpaceObject obj = RandomEncounter.ships.getChecked(i);
            if (obj != null)
            {
                Console.println(obj + " (" + (int)obj.getX() + ", " + (int)obj.getY() + ") dist: " + (int)obj.getDistance(Player.currentPlayer));
            }
        }
    }
}
