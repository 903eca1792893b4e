/*
 * Builds NPC ships and adds them to sectors: police patrols, tiered pirate mobs, bosses with
 * guards, rogue drones, blobs, shards, lurkers, snipers and ancient ships. Each spawn method first
 * picks a ship id, tier, hostility and faction, often from sector region and tier. It then calls
 * SpawnMacro.generateShip, equips the hull through a populate*Gear helper or a fixed equip list,
 * sets bonus credits, and either stores the ship in the sector via toData or wraps it with
 * spawnTempShip. The spawnTemp* methods return the temporary ships instead of adding them. The
 * static shipId field is shared scratch state that every spawn method overwrites.
 */
package _database;

import game.graphics.Nebula;
import game.objects.Asteroid;
import game.objects.SpaceShip;
import game.shiputils.Pilot;
import game.skills.ClassSkill;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.utils.Slot;
import game.world.Sector;
import game.world.SectorGenerator;
import game.world.SectorRegion;
import game.world.SectorType;

import quaneza.core.datastructures.List;
import quaneza.core.tools.util.Utils;

import items.database_lists.ConsumableList;

import java.util.Random;

public class SpawnNPC {

    /**
     * Scratch ship id shared by all spawn methods; each one writes it before use, so a value left
     * over from an earlier call means nothing to the next call.
     */
    private static int shipId = 0;

    /**
     * Adds one police ship at a random point within ±3000 on each axis, FRIENDLY and in the police
     * faction, with fixed gear and a bonus that depends on its tier.
     */
    public static void spawnPolice(Sector sector) {
        int tier = 4;
        // nextInt(4) yields 0 to 3 and only case 1 picks ship 19 at tier 5, so one roll in four
        // gives the stronger ship; 0, 2 and 3 all give ship 20 at tier 4.
        switch (SectorGenerator.rng.nextInt(4)) {
            case 1 -> {
                shipId = 19;
                tier = 5;
            }
            case 2 -> {
                shipId = 20;
                tier = 4;
            }
            case 3 -> {
                shipId = 20;
                tier = 4;
            }
            default -> {
                shipId = 20;
                tier = 4;
            }
        }
        SpaceShip tempShip = SpawnMacro.generateShip((int) (Utils.random(-3000.0, 3000.0)), (int) (Utils.random(-3000.0, 3000.0)), sector, HostilityList.FRIENDLY, shipId, Faction.POLICE_FACTION, tier);
        populatePoliceGear(tempShip);
        // The bonus follows the tier chosen above: 40000 for the tier-5 ship, 20000 otherwise.
        if(tier == 5) {
            tempShip.setBonusCredits(40000);
        } else {
            tempShip.setBonusCredits(20000);
        }
        sector.addObject(tempShip.toData());
    }

    /**
     * Spawns single-ship tier-1 NEUTRAL mobs at random points; how many depends on the sector
     * region, and regions not listed spawn nothing.
     */
    public static void spawnTieredSingle(Sector sector, boolean orphan) {
        switch (sector.getRegion()) {
            case PROTECTED -> {
                int amountOf = Utils.random(4, 7);
                for (int i = 0; i < amountOf; i++) {
                    SpawnNPC.spawnTieredMob((int) Utils.random(-3000.0, 3000.0), (int) Utils.random(-3000.0, 3000.0), sector, orphan, 1, HostilityList.NEUTRAL, false, -1);
                }
            }
            case NEUTRAL -> {
                // Utils.choose gets either 0 or a count from Utils.random(3, 5), so a neutral
                // sector may get no mobs at all.
                int amountOf = Utils.choose(0, Utils.random(3, 5));
                for (int i = 0; i < amountOf; i++) {
                    SpawnNPC.spawnTieredMob((int) Utils.random(-3000.0, 3000.0), (int) Utils.random(-3000.0, 3000.0), sector, orphan, 1, HostilityList.NEUTRAL, false, -1);
                }
            }
            case HOSTILE -> {
                // Two of the three candidates are 0, so hostile sectors get these mobs less often
                // than neutral ones.
                int amountOf = Utils.choose(0, 0, Utils.random(2, 4));
                for (int i = 0; i < amountOf; i++) {
                    SpawnNPC.spawnTieredMob((int) Utils.random(-3000.0, 3000.0), (int) Utils.random(-3000.0, 3000.0), sector, orphan, 1, HostilityList.NEUTRAL, false, -1);
                }
            }
        }
    }

    /**
     * Uniform pick from the given values; a value listed twice is twice as likely, e.g. 20 appears
     * twice among eight tier-4 boss ids, so it is picked with chance 2/8.
     */
    private static int rngSelection(Random rand, int... choices) {
        return choices[rand.nextInt(0, choices.length)];
    }

    /**
     * Places one boss in the sector and a guard mob near it. Faction, ship id and quadrant come
     * from the rng argument, the guards from SectorGenerator.rng. bossSlot 1 to 4 picks the
     * quadrant; any other slot leaves the boss at the origin.
     */
    public static void spawnBoss(Sector sector, Random rng, int bossSlot) {
        int x = 0;
        int y = 0;
        // One of five factions with equal chance; the same faction is passed to the guards so boss
        // and escort match.
        int chosenFaction = rngSelection(rng,
                Faction.LOST_FACTION,
                Faction.PIRATE_FACTION_1,
                Faction.PIRATE_FACTION_2,
                Faction.PIRATE_FACTION_3,
                Faction.PIRATE_FACTION_4);
        switch (bossSlot) {
            default -> {
            }
            case 1 -> {
                // With r from nextInt(0, 256) in 0..255, (3000 - r) * 0.5 is 1500 for r = 0 and
                // 1372 for r = 255 after truncation. Each boss therefore sits 1372 to 1500 units
                // out on both axes, and the signs select the quadrant.
                x = -(int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
                y = -(int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
            }
            case 2 -> {
                x = -(int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
                y = (int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
            }
            case 3 -> {
                x = (int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
                y = -(int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
            }
            case 4 -> {
                x = (int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
                y = (int) ((3000.0 - rng.nextInt(0, 256)) * 0.5);
            }
        }
        int shipId;
        // Sector tier chooses the candidate hull list; tiers not listed, including 0 and 1, fall
        // to the default list.
        switch (sector.getSectorTier()) {
            case 2 -> shipId = rngSelection(rng, 104, 114, 124, 134);
            case 3 -> shipId = rngSelection(rng, 105, 115, 125, 135);
            case 4 -> shipId = rngSelection(rng, 106, 116, 126, 136, 144, 154, 20, 20);
            case 5 -> shipId = rngSelection(rng, 9, 36, 21, 21, 164);
            case 6 -> shipId = rngSelection(rng, 209, 210, 22, 22, 18);
            default -> shipId = rngSelection(rng, 103, 113, 123, 133);
        }
        SpaceShip tempShip;
        // Each hull id maps to the tier passed to generateShip and makeBoss and to a credit bonus.
        // The bonus doubles per tier step: 2500, 5000, 10000, 20000, 40000, 80000.
        switch (shipId) {
            case 104, 114, 124, 134 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 2);
                SpawnNPC.makeBoss(tempShip, rng, 2, 5000, true);
            }
            case 105, 115, 125, 135 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 3);
                SpawnNPC.makeBoss(tempShip, rng, 3, 10000, true);
            }
            case 106, 116, 126, 136 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 4);
                SpawnNPC.makeBoss(tempShip, rng, 4, 20000, true);
            }
            case 144 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 4);
                // A specific engine is equipped into all drive slots before makeBoss runs.
                tempShip.hull.equipEngine(80051, tempShip.hull.driveSlots.numberOf);
                SpawnNPC.makeBoss(tempShip, rng, 4, 20000, true);
            }
            case 154 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 4);
                tempShip.hull.equipEngine(80052, tempShip.hull.driveSlots.numberOf);
                SpawnNPC.makeBoss(tempShip, rng, 4, 20000, true);
            }
            case 164 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 5);
                tempShip.hull.equipEngine(80054, tempShip.hull.driveSlots.numberOf);
                SpawnNPC.makeBoss(tempShip, rng, 5, 40000, true);
            }
            case 9 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 5);
                tempShip.hull.equipEngine(80053, tempShip.hull.driveSlots.numberOf);
                SpawnNPC.makeBoss(tempShip, rng, 5, 40000, true);
            }
            case 36 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 5);
                tempShip.hull.equipEngine(80055, tempShip.hull.driveSlots.numberOf);
                SpawnNPC.makeBoss(tempShip, rng, 5, 40000, true);
            }
            case 18, 22 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 6);
                SpawnNPC.makeBoss(tempShip, rng, 6, 80000, true);
            }
            case 20 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 4);
                SpawnNPC.makeBoss(tempShip, rng, 4, 20000, true);
            }
            case 21 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 5);
                SpawnNPC.makeBoss(tempShip, rng, 6, 40000, true);
            }
            case 209 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 6);
                // Sniper hulls get their fixed sniper loadout here, so makeBoss is told not to add
                // random boss gear.
                SpawnNPC.populateSniperGear(tempShip, false);
                SpawnNPC.makeBoss(tempShip, rng, 6, 80000, false);
            }
            case 210 -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 6);
                SpawnNPC.populateSniperGear(tempShip, true);
                SpawnNPC.makeBoss(tempShip, rng, 6, 80000, false);
            }
            default -> {
                tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, chosenFaction, 1);
                SpawnNPC.makeBoss(tempShip, rng, 1, 2500, true);
            }
        }
        // The boss is stored in the sector before the guards are spawned.
        sector.addObject(tempShip.toData());
        // Guards are offset by nextInt(1000) - 500, i.e. -500..499 on each axis from the boss.
        SpawnNPC.spawnDungeonGuards(x + ((SectorGenerator.rng.nextInt(1000)) - 500), y + ((SectorGenerator.rng.nextInt(1000)) - 500), sector, chosenFaction);
    }

    /**
     * Finishes a generated boss: applies a random dye, sets the bonus credits, optionally fills
     * all slots with random gear for the tier, and keeps the current class level while switching
     * the class skill to ELITE or HERO on a coin flip.
     */
    public static void makeBoss(SpaceShip tempShip, Random rng, int tier, long creditBonus, boolean populateGear) {
        ConsumableList.setRandomDye(tempShip, false);
        tempShip.setBonusCredits(creditBonus);
        if (populateGear) {
            populateBossGear(tempShip, tier);
        }
        tempShip.classSkill.set(tempShip.classSkill.getLevel(), (rng.nextBoolean()) ? ClassSkill.ELITE : ClassSkill.HERO);
    }

    /**
     * Spawns 3 to 5 AGGRESSIVE guards (3 + nextInt(3)) in the given faction that stay near spawn.
     * Because orphan is false they are added to the sector and the returned list is empty.
     */
    public static List<SpaceShip> spawnDungeonGuards(int x, int y, Sector sector, int factionIndex) {
        return SpawnNPC.spawnTieredMob(x, y, sector, false, 3 + (SectorGenerator.rng.nextInt(3)), HostilityList.AGGRESSIVE, true, factionIndex);
    }

    /**
     * Builds numberOf temporary rogue drones around (x, y) with the given hostility and returns
     * them without adding them to the sector. Drone hull ids come from a range set by sector tier.
     */
    public static List<SpaceShip> spawnTempRogueDrones(Sector sector, int numberOf, int x, int y, int hostilityConstant, boolean spawnLowTiers) {
        List<SpaceShip> ships = new List<>();
        int lowestShipIndex = 180;
        int highestShipIndex = 180;
        for (int i = 0; i < numberOf; i++) {
            // With spawnLowTiers the tier is halved by integer division, e.g. tier 5 becomes 2 and
            // tier 3 becomes 1, which shifts the id range to weaker drones.
            int sectorTier = spawnLowTiers ? sector.getSectorTier() / 2 : sector.getSectorTier();
            // The tier is clamped into 0..5; 0 uses the default range 180..183, and 4 and 5 share
            // the top range 185..189.
            switch (Utils.constrain(0, sectorTier, 5)) {
                default -> {
                    lowestShipIndex = 180;
                    highestShipIndex = 183;
                }
                case 1 -> {
                    lowestShipIndex = 182;
                    highestShipIndex = 185;
                }
                case 2 -> {
                    lowestShipIndex = 183;
                    highestShipIndex = 187;
                }
                case 3 -> {
                    lowestShipIndex = 184;
                    highestShipIndex = 188;
                }
                case 4, 5 -> {
                    lowestShipIndex = 185;
                    highestShipIndex = 189;
                }
            }
            // The id is rolled per drone, so one swarm can mix hull ids inside the chosen range.
            shipId = Utils.random(lowestShipIndex, highestShipIndex);
            // Each drone lands within ±512 of the centre and has no faction; generateShip gets
            // tier 0 because configRogueDrone sets the real gear tier afterwards.
            SpaceShip drone = SpawnMacro.generateShip(x + Utils.random(-512, 512), y + Utils.random(-512, 512), sector, hostilityConstant, shipId, Faction.NO_FACTION, 0);
            configRogueDrone(shipId, drone);
            // Only the temporary wrapper goes into the list; the generated drone itself is not
            // kept.
            ships.add(SpawnNPC.spawnTempShip(drone));
        }
        return ships;
    }

    /**
     * Places a drone nest at (x, y) and surrounds it with AGGRESSIVE drones stored in the sector.
     * Swarm size and hull id range grow with tier, e.g. tier 4 or 5 gives 8 to 10 drones from ids
     * 185..189.
     */
    public static void spawnRogueDrones(Sector sector, int x, int y, int tier) {
        int spawnNumberOf = 1;
        int lowestShipIndex = 180;
        int highestShipIndex = 180;
        Asteroid.placeDroneNest(sector, x, y);
        switch (Utils.constrain(0, tier, 5)) {
            default -> {
                spawnNumberOf = Utils.random(5, 7);
                lowestShipIndex = 180;
                highestShipIndex = 183;
            }
            case 1 -> {
                spawnNumberOf = Utils.random(6, 8);
                lowestShipIndex = 182;
                highestShipIndex = 185;
            }
            case 2 -> {
                spawnNumberOf = Utils.random(7, 9);
                lowestShipIndex = 183;
                highestShipIndex = 187;
            }
            case 3 -> {
                spawnNumberOf = Utils.random(7, 9);
                lowestShipIndex = 184;
                highestShipIndex = 188;
            }
            case 4, 5 -> {
                spawnNumberOf = Utils.random(8, 10);
                lowestShipIndex = 185;
                highestShipIndex = 189;
            }
        }
        for (int i = 0; i < spawnNumberOf; i++) {
            shipId = Utils.random(lowestShipIndex, highestShipIndex);
            SpaceShip tempShip = SpawnMacro.generateShip(x, y, sector, HostilityList.AGGRESSIVE, shipId, Faction.NO_FACTION, 0);
            // Every drone spawns on the nest point, and its origin is set there, which anchors it
            // to the nest.
            tempShip.pilot.setOriginPosition(x, y);
            configRogueDrone(shipId, tempShip);
            sector.addObject(tempShip.toData());
        }
    }

    /**
     * Sets gear tier, weapon, class level and credit drop from the drone hull id. Ids without a
     * case, including 180, use the weakest row. The credit drop goes into cargo currency and the
     * bonus credits are zeroed, so the reward comes only from cargo.
     */
    private static void configRogueDrone(int shipId, SpaceShip tempShip) {
        int tier;
        int weaponFullID;
        int level;
        long creditDrop;
        // Higher hull ids get higher gear tier, level and credit drop, e.g. 185 uses gear tier 2,
        // level 10 or 12 and a drop from Utils.random(1000, 1500).
        switch (shipId) {
            default -> {
                tier = 0;
                weaponFullID = 302610000;
                level = Utils.choose(0, 1);
                creditDrop = Utils.random(100, 200);
            }
            case 181 -> {
                tier = 0;
                weaponFullID = 302610000;
                level = Utils.choose(1, 2);
                creditDrop = Utils.random(200, 400);
            }
            case 182 -> {
                tier = 1;
                weaponFullID = 302620000;
                level = Utils.choose(2, 4);
                creditDrop = Utils.random(400, 600);
            }
            case 183 -> {
                tier = 1;
                weaponFullID = 302620000;
                level = Utils.choose(4, 6);
                creditDrop = Utils.random(600, 800);
            }
            case 184 -> {
                tier = 2;
                weaponFullID = 302630000;
                level = Utils.choose(7, 9);
                creditDrop = Utils.random(800, 1000);
            }
            case 185 -> {
                tier = 2;
                weaponFullID = 302630000;
                level = Utils.choose(10, 12);
                creditDrop = Utils.random(1000, 1500);
            }
            case 186 -> {
                tier = 2;
                weaponFullID = 302640000;
                level = Utils.choose(13, 15);
                creditDrop = Utils.random(1500, 3000);
            }
            case 187 -> {
                tier = 3;
                weaponFullID = 302640000;
                level = Utils.choose(16, 18);
                creditDrop = Utils.random(3000, 6000);
            }
            case 188 -> {
                tier = 3;
                weaponFullID = 302640000;
                level = Utils.choose(20, 23);
                creditDrop = Utils.random(6000, 9000);
            }
            case 189 -> {
                tier = 3;
                weaponFullID = 302640000;
                level = Utils.choose(25, 28);
                creditDrop = Utils.random(9000, 12000);
            }
        }
        populateShipGear(tempShip, tier, Pilot.STAY_AT_SPAWN);
        // Random weapons from populateShipGear are removed and every weapon slot gets the single
        // drone weapon for this id; the other slots keep their random tier gear.
        tempShip.hull.weaponSlots.removeAll();
        tempShip.hull.equipWeapon(weaponFullID, tempShip.hull.weaponSlots.numberOf);
        tempShip.classSkill.set(level, ClassSkill.NONE);
        tempShip.cargo.setCurrency(creditDrop);
        tempShip.setBonusCredits(0);
    }

    /**
     * In VOID sectors only, with one chance in ten (nextInt(10) == 0), spawns either one large
     * lurker or three lurklings on a shared random point, each HOSTILE and stored in the sector.
     */
    public static void spawnLurker(Sector sector) {
        SpaceShip tempShip;
        switch (sector.getRegion()) {
            case VOID -> {
                if (SectorGenerator.rng.nextInt(10) == 0) {
                    int randX = (int) (Utils.random(-3000.0, 3000.0));
                    int randY = (int) (Utils.random(-3000.0, 3000.0));
                    if (Utils.flip()) {
                        // single large lurker
                        shipId = (SectorGenerator.rng.nextInt(4) == 0) ? 177 : 179;
                        int tier = 6;
                        tempShip = SpawnMacro.generateShip(randX, randY, sector, HostilityList.HOSTILE, shipId, Faction.NO_FACTION, tier);
                        populateLurkerGear(tempShip, false, false);
                        tempShip.setBonusCredits(80000);
                        sector.addObject(tempShip.toData());
                    } else {
                        // group of lurklings
                        shipId = 178;
                        int tier = 4;
                        // All three lurklings use the same randX and randY, so they start stacked
                        // on one point and stay near spawn.
                        for (int i = 0; i < 3; i++) {
                            tempShip = SpawnMacro.generateShip(randX, randY, sector, HostilityList.HOSTILE, shipId, Faction.NO_FACTION, tier);
                            populateLurkerGear(tempShip, true, true);
                            tempShip.setBonusCredits(40000);
                            sector.addObject(tempShip.toData());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns temporary lurkers near (x, y): a group of tier-4 lurklings, or a single tier-6
     * lurker when lurkerlings is false, whatever groupSize was passed.
     */
    public static List<SpaceShip> spawnTempLurkers(Sector sector, int groupSize, int x, int y, boolean lurkerlings) {
        int tier;
        int shipIndex;
        SpaceShip tempShip;
        // groupSize is forced to 1 here, so a large lurker is never spawned in groups.
        if (!lurkerlings) {
            groupSize = 1;
        }
        List<SpaceShip> ships = new List<>();
        for (int i = 0; i < groupSize; i++) {
            if (lurkerlings) {
                tier = 4;
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 178, Faction.NO_FACTION, tier);
                populateLurkerGear(tempShip, true, true);
                tempShip.setBonusCredits(40000);
            } else {
                tier = 6;
                shipIndex = (Utils.roll(4)) ? 177 : 179;
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, shipIndex, Faction.NO_FACTION, tier);
                populateLurkerGear(tempShip, true, false);
                tempShip.setBonusCredits(80000);
            }
            ships.add(SpawnNPC.spawnTempShip(tempShip));
        }
        return ships;
    }

    /**
     * Returns groupSize temporary tier-6 HOSTILE sniper bosses within ±256 of (x, y); the flag
     * selects hull 210 with the light loadout or hull 209 with the dark one.
     */
    public static List<SpaceShip> spawnTempSniperBoss(Sector sector, int groupSize, int x, int y, boolean lightTrueDarkFalse) {
        List<SpaceShip> ships = new List<>();
        int tier;
        int shipIndex;
        SpaceShip tempShip;
        for (int i = 0; i < groupSize; i++) {
            tier = 6;
            shipIndex = (lightTrueDarkFalse) ? 210 : 209;
            tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, shipIndex, Faction.NO_FACTION, tier);
            populateSniperGear(tempShip, lightTrueDarkFalse);
            tempShip.setBonusCredits(80000);
            ships.add(SpawnNPC.spawnTempShip(tempShip));
        }
        return ships;
    }

    /**
     * Returns a one-element list holding a temporary tier-6 blob boss (hull 196) with a fixed
     * loadout; each equip fills every slot of one kind.
     */
    public static List<SpaceShip> spawnTempBlobBoss(Sector sector, int x, int y) {
        List<SpaceShip> ships = new List<>();
        int tier = 6;
        SpaceShip blob = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 196, Faction.NO_FACTION, tier);
        blob.hull.equipWeapon(301660000, blob.hull.weaponSlots.numberOf);
        blob.hull.equip(601260000, blob.hull.shieldSlots.numberOf);
        blob.hull.equip(906560000, blob.hull.moduleSlots.numberOf);
        blob.hull.equip(800350000, blob.hull.driveSlots.numberOf);
        blob.hull.equip(503160000, blob.hull.armorSlots.numberOf);
        blob.hull.equip(704160000, blob.hull.energySlots.numberOf);
        // The pilot mode is set before the gear is modded and stats are refreshed.
        blob.pilot.setDefaultMode(Pilot.EXPLORE);
        modShipGearAndUpdateStats(blob);
        blob.setBonusCredits(80000);
        ships.add(SpawnNPC.spawnTempShip(blob));
        return ships;
    }

    /**
     * Returns a one-element list with a temporary shard boss, hull 198 when darkerShard is set and
     * 197 otherwise, that roams in EXPLORE mode.
     */
    public static List<SpaceShip> spawnTempShardBoss(Sector sector, int x, int y, boolean darkerShard) {
        List<SpaceShip> ships = new List<>();
        int tier = 6;
        // populateShardBossGear already mods the gear and refreshes stats; the call after setting
        // the pilot mode runs that step again.
        SpaceShip shard = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, (darkerShard) ? 198 : 197, Faction.NO_FACTION, tier);
        populateShardBossGear(shard, darkerShard);
        shard.pilot.setDefaultMode(Pilot.EXPLORE);
        modShipGearAndUpdateStats(shard);
        shard.setBonusCredits(80000);
        ships.add(SpawnNPC.spawnTempShip(shard));
        return ships;
    }

    /**
     * Stores one tier-6 HOSTILE shard boss at a random point within ±3000 in the sector, using the
     * same hull and gear choice as spawnTempShardBoss.
     */
    public static void spawnShardBoss(Sector sector, boolean darkerShard) {
        int randX = (int) (Utils.random(-3000.0, 3000.0));
        int randY = (int) (Utils.random(-3000.0, 3000.0));
        int shipIndex = (darkerShard) ? 198 : 197;
        int tier = 6;
        SpaceShip tempShip = SpawnMacro.generateShip(randX, randY, sector, HostilityList.HOSTILE, shipIndex, Faction.NO_FACTION, tier);
        populateShardBossGear(tempShip, darkerShard);
        tempShip.setBonusCredits(80000);
        sector.addObject(tempShip.toData());
    }

    /**
     * Fixed shard boss loadout. Both variants equip ten weapons (5+2+3 dark, 1+1+1+1+2+2+2 light)
     * and split the shields into numberOf - 3 of one item plus 3 of another, so exactly all shield
     * slots are used. Module, drive and device gear is shared.
     */
    public static void populateShardBossGear(SpaceShip shard, boolean darkerShard) {
        if (darkerShard) {
            shard.hull.equipWeapon(302370000, 5);
            shard.hull.equipWeapon(303370000, 2);
            shard.hull.equipWeapon(304370000, 3);
            // A hull with fewer than three shield slots would give a negative count here.
            shard.hull.equip(603160000, shard.hull.shieldSlots.numberOf - 3);
            shard.hull.equip(601260000, 3);
            shard.hull.equip(501260000, shard.hull.armorSlots.numberOf);
            shard.hull.equip(703260000, shard.hull.energySlots.numberOf);
        } else {
            shard.hull.equipWeapon(302310000, 1);
            shard.hull.equipWeapon(302320000, 1);
            shard.hull.equipWeapon(302330000, 1);
            shard.hull.equipWeapon(302340000, 1);
            shard.hull.equipWeapon(302360000, 2);
            shard.hull.equipWeapon(303370000, 2);
            shard.hull.equipWeapon(304370000, 2);
            shard.hull.equip(603150000, shard.hull.shieldSlots.numberOf - 3);
            shard.hull.equip(601250000, 3);
            shard.hull.equip(501250000, shard.hull.armorSlots.numberOf);
            shard.hull.equip(703250000, shard.hull.energySlots.numberOf);
        }
        shard.hull.equip(906160000, shard.hull.moduleSlots.numberOf);
        shard.hull.equip(800360000, shard.hull.driveSlots.numberOf);
        shard.hull.equip(409000000, shard.hull.deviceSlots.numberOf);

        // Gear is modded and stats refreshed once everything is equipped, so callers need no
        // further step before storing the ship.
        modShipGearAndUpdateStats(shard);

    }

    /**
     * In ANOMALOUS sectors only, and only when Utils.roll(3) succeeds, stores a line of blobs
     * whose tier drops by one per blob.
     */
    public static void spawnBlobs(Sector sector) {
        if (!sector.getRegion().equals(SectorRegion.ANOMALOUS)) {
            return;
        }
        int tier = Utils.constrain(0, sector.getSectorTier(), 5);
        if (Utils.roll(3)) {
            // The count comes from the sector seed rather than the random source: |seed| % 5 + 5
            // gives 5 to 9, e.g. seed 12 gives 7 blobs.
            int numberOf = (Math.abs(sector.getSeed()) % 5) + 5;
            int randX, randY;
            SpaceShip blob;
            for (int i = 0; i < numberOf; i++) {
                randX = (int) (Utils.random(-3000.0, 3000.0));
                randY = (int) (Utils.random(-3000.0, 3000.0));
                // Blob hull ids run 190..195, one per tier 0..5.
                shipId = 190 + Utils.constrain(0, tier, 5);
                blob = SpawnMacro.generateShip(randX, randY, sector, HostilityList.AGGRESSIVE, shipId, Faction.NO_FACTION, tier);
                // Item ids are derived from the tier, e.g. tier 3 gives (30131 + 3) * 10000 =
                // 301340000 for the weapon.
                blob.hull.equipWeapon((30131 + tier) * 10000, blob.hull.weaponSlots.numberOf);
                blob.hull.equip((90631 + tier) * 10000, blob.hull.moduleSlots.numberOf);
                blob.hull.equip((50300 + tier) * 10000, blob.hull.armorSlots.numberOf);
                blob.hull.equip((70400 + tier) * 10000, blob.hull.energySlots.numberOf);
                modShipGearAndUpdateStats(blob);
                blob.setBonusCredits(0);
                sector.addObject(blob.toData());
                // Tier falls each iteration but never below 0: starting at 3 with 6 blobs gives
                // tiers 3, 2, 1, 0, 0, 0.
                tier = Math.max(0, tier - 1);
            }

        }
    }

    /**
     * Returns numberOf temporary blobs near (x, y) with the given hostility. Each blob's tier is
     * drawn from a ten-entry list: low lists hold 0 four times, 1 four times and 2 twice; high
     * lists span 2..5.
     */
    public static List<SpaceShip> spawnTempBlobSwarm(Sector sector, int numberOf, int x, int y, int hostilityConstant, boolean spawnLowTiers) {
        List<SpaceShip> ships = new List<>();
        int tier;
        for (int i = 0; i < numberOf; i++) {
            if (spawnLowTiers) {
                tier = Utils.choose(
                        0, 0, 0, 0, 1,
                        1, 1, 1, 2, 2
                );
            } else {
                tier = Utils.choose(
                        2, 2, 3, 3, 3,
                        4, 4, 4, 5, 5
                );
            }
            shipId = 190 + Utils.constrain(0, tier, 5);
            // x spreads ±512; y uses the single-argument Utils.random(512) instead of a -512..512
            // range.
            SpaceShip blob = SpawnMacro.generateShip(x + Utils.random(-512, 512), y + Utils.random(512), sector, hostilityConstant, shipId, Faction.NO_FACTION, tier);
            blob.hull.equipWeapon((30131 + tier) * 10000, blob.hull.weaponSlots.numberOf);
            blob.hull.equip((90631 + tier) * 10000, blob.hull.moduleSlots.numberOf);
            blob.hull.equip((50300 + tier) * 10000, blob.hull.armorSlots.numberOf);
            blob.hull.equip((70400 + tier) * 10000, blob.hull.energySlots.numberOf);
            modShipGearAndUpdateStats(blob);
            blob.setBonusCredits(0);
            ships.add(SpawnNPC.spawnTempShip(blob));
        }
        return ships;
    }

    /**
     * Decides whether and how many shards a sector gets. A coin flip marks the sector hostile and
     * then adds 2 shards to the group. Most regions spawn only in NEBULA sectors, while VOID
     * spawns on a 1-in-10 style roll with exotic matter and always hostile shards.
     */
    public static void spawnTieredShardMob(Sector sector) {
        boolean hostileShardSector = SectorGenerator.rng.nextBoolean();
        int bonusShards = (hostileShardSector) ? 2 : 0;

        switch (sector.getRegion()) {
            case PROTECTED -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(4, 7) + bonusShards, hostileShardSector);
                }
            }
            case NEUTRAL -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(4, 7) + bonusShards, hostileShardSector);
                }
            }
            case HOSTILE -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(4, 7) + bonusShards, hostileShardSector);
                }
            }
            case FRINGE -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(4, 7) + bonusShards, hostileShardSector);
                }
            }
            case VOID -> {
                if (Utils.roll(10)) {
                    for (int i = 0; i < 12; i++) {
                        // Twelve exotic matter placements, each seeded with sector seed + i so
                        // their positions stay tied to the sector.
                        Asteroid.placeExoticMatter(sector, sector.getSeed() + i);
                    }
                    SpawnNPC.spawnTieredShard(sector, Utils.choose(5, 6) + bonusShards, true);
                }
            }
            case ANOMALOUS -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    // ANOMALOUS nebulae always get hostile shards, 5 to 7 base plus any bonus,
                    // ignoring the coin flip for hostility.
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(5, 8) + bonusShards, true);
                }
            }
            case DUNGEON -> {
                if (sector.getType().equals(SectorType.NEBULA)) {
                    SpawnNPC.spawnTieredShard(sector, SectorGenerator.rng.nextInt(6, 9) + bonusShards, hostileShardSector);
                }
            }
        }
    }

    /**
     * Stores groupSize shards whose hull and tier come from the nebula type and region. The
     * hostile flag picks AGGRESSIVE with no faction, otherwise NEUTRAL in the shard faction.
     */
    public static void spawnTieredShard(Sector sector, int groupSize, boolean hostileMob) {
        int tier;
        // -1 marks "no hull chosen"; the check below returns early if neither switch set one.
        shipId = -1;
        long bonusCreditAmount = 0;
        // Nebula types 0..4 map to hulls 171..175 and tiers 0..4; only type 4 carries a 20000
        // bonus.
        switch (Nebula.getType(sector)) {
            case 0 -> {
                shipId = 171;
                tier = 0;
                bonusCreditAmount = 0;
            }
            case 1 -> {
                shipId = 172;
                tier = 1;
                bonusCreditAmount = 0;
            }
            case 2 -> {
                shipId = 173;
                tier = 2;
                bonusCreditAmount = 0;
            }
            case 3 -> {
                shipId = 174;
                tier = 3;
                bonusCreditAmount = 0;
            }
            case 4 -> {
                shipId = 175;
                tier = 4;
                bonusCreditAmount = 20000;
            }
            default -> {
                tier = 0;
            }
        }
        // Region overrides the nebula result: VOID always gets hull 175 at tier 4, ANOMALOUS hull
        // 176 at tier 5 with 40000 bonus.
        switch (sector.getRegion()) {
            case VOID -> {
                shipId = 175;
                tier = 4;
                bonusCreditAmount = 20000;
            }
            case ANOMALOUS -> {
                shipId = 176;
                tier = 5;
                bonusCreditAmount = 40000;
            }
        }
        // An unknown nebula type outside VOID and ANOMALOUS leaves shipId at -1, and nothing is
        // spawned.
        if (shipId < 0) {
            return;
        }
        for (int i = 0; i < groupSize; i++) {
            SpaceShip tempShip = SpawnMacro.generateShip((int) (Utils.random(-3000.0, 3000.0)), (int) (Utils.random(-3000.0, 3000.0)), sector, (hostileMob) ? HostilityList.AGGRESSIVE : HostilityList.NEUTRAL, shipId, (hostileMob ? Faction.NO_FACTION : Faction.SHARD_FACTION), tier);
            populateShardGear(tempShip, tier, Pilot.EXPLORE);
            tempShip.setBonusCredits(bonusCreditAmount);
            sector.addObject(tempShip.toData());
        }
    }

    /**
     * Stores one HOSTILE ancient-faction ship within ±256 of (x, y). The tier is forced into 3..6
     * and picks the hull: 3 gives 241, 4 gives 242, 5 gives 243, 6 gives 244.
     */
    public static void spawnAncientShip(Sector sector, int tier, int x, int y) {
        SpaceShip tempShip;
        // Tiers below 3 are raised, e.g. 1 becomes 3 and falls to the default hull 241.
        tier = Math.max(3, tier);
        if (tier > 6) {
            tier = 6;
        }
        switch (tier) {
            case 4 ->
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 242, Faction.ANCIENT_FACTION, tier);
            case 5 ->
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 243, Faction.ANCIENT_FACTION, tier);
            case 6 ->
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 244, Faction.ANCIENT_FACTION, tier);
            default ->
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 241, Faction.ANCIENT_FACTION, tier);
        }
        SpawnNPC.populateAncientShipGear(tempShip, tier);
        tempShip.setBonusCredits(10000);
        sector.addObject(tempShip.toData());
    }

    /**
     * Returns 4 to 6 temporary police ships within ±256 of (x, y) with no bonus credits.
     */
    public static List<SpaceShip> spawnTempPoliceMob(int x, int y, Sector sector) {
        List<SpaceShip> policeShips = new List<>();
        int groupSize = Utils.choose(4, 5, 6);
        for (int i = 0; i < groupSize; i++) {
            // Hull 19 is one of four entries and gets tier 5; the three hull-20 entries get tier
            // 4.
            shipId = Utils.choose(
                    20, 20, 20, 19);
            int tier;
            if (shipId == 19) {
                tier = 5;
            } else {
                tier = 4;
            }
            // Hostility is passed as -1 rather than a HostilityList constant.
            SpaceShip tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, -1, shipId, Faction.POLICE_FACTION, tier);
            SpawnNPC.populatePoliceGear(tempShip);
            tempShip.setBonusCredits(0);
            tempShip = SpawnNPC.spawnTempShip(tempShip);
            policeShips.add(tempShip);
        }
        return policeShips;
    }

    /**
     * Returns groupSize temporary HOSTILE shards that stay near (x, y). lightShard picks hull 176
     * at tier 5 with 20000 bonus, otherwise hull 175 at tier 4 with 40000 bonus.
     */
    public static List<SpaceShip> spawnTempVoidShards(Sector sector, int groupSize, int x, int y, boolean lightShard) {
        List<SpaceShip> ships = new List<>();
        for (int i = 0; i < groupSize; i++) {
            SpaceShip tempShip;
            if (lightShard) {
                int tier = 5;
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 176, Faction.NO_FACTION, tier);
                populateShardGear(tempShip, tier, Pilot.STAY_NEAR_SPAWN);
                tempShip.setBonusCredits(20000);
            } else {
                int tier = 4;
                tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 175, Faction.NO_FACTION, tier);
                populateShardGear(tempShip, tier, Pilot.STAY_NEAR_SPAWN);
                tempShip.setBonusCredits(40000);
            }
            ships.add(SpawnNPC.spawnTempShip(tempShip));
        }
        return ships;
    }

    /**
     * Returns groupSize temporary ancient ships with hull chosen by tier as in spawnAncientShip.
     * The tier list holds 3 and 4 twice each and 5 and 6 once, so tiers 3 and 4 come up more
     * often.
     */
    public static List<SpaceShip> spawnTempAncientShips(Sector sector, int groupSize, int x, int y) {
        List<SpaceShip> ships = new List<>();
        int tier;
        for (int i = 0; i < groupSize; i++) {
            tier = Utils.choose(
                    3, 3, 4, 4, 5, 6
            );
            SpaceShip tempShip;
            switch (tier) {
                case 4 ->
                    tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 242, Faction.ANCIENT_FACTION, tier);
                case 5 ->
                    tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 243, Faction.ANCIENT_FACTION, tier);
                case 6 ->
                    tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 244, Faction.ANCIENT_FACTION, tier);
                default ->
                    tempShip = SpawnMacro.generateShip(x + Utils.random(-256, 256), y + Utils.random(-256, 256), sector, HostilityList.HOSTILE, 241, Faction.ANCIENT_FACTION, tier);
            }
            SpawnNPC.populateAncientShipGear(tempShip, tier);
            tempShip.setBonusCredits(10000);
            ships.add(SpawnNPC.spawnTempShip(tempShip));
        }
        return ships;
    }

    /**
     * Spawns a tiered mob sized and made hostile by sector region, using SectorGenerator.rng or a
     * freshly seeded Random when that is null. Returns null for VOID and for any region not
     * listed, so callers must check for null.
     */
    public static List<SpaceShip> spawnTieredRegionMob(int x, int y, Sector sector, boolean orphan, int forceFaction) {
        Random rng = SectorGenerator.rng;
        // The fallback Random is seeded from Utils.random(1000), so its sequence is not tied to
        // the sector.
        if (rng == null) {
            rng = new Random(Utils.random(1000));
        }
        switch (sector.getRegion()) {
            case PROTECTED -> {
                // 2 + nextInt(3) gives 2 to 4 ships; FRINGE uses 1 to 3 and DUNGEON 3 to 5.
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 2 + rng.nextInt(3), HostilityList.NEUTRAL, true, forceFaction);
            }
            case NEUTRAL -> {
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 2 + rng.nextInt(3), (rng.nextBoolean()) ? HostilityList.NEUTRAL : HostilityList.AGGRESSIVE, true, forceFaction);
            }
            case HOSTILE -> {
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 2 + rng.nextInt(3), (rng.nextBoolean()) ? HostilityList.AGGRESSIVE : HostilityList.HOSTILE, true, forceFaction);
            }
            case FRINGE -> {
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 1 + rng.nextInt(3), (rng.nextBoolean()) ? HostilityList.AGGRESSIVE : HostilityList.HOSTILE, true, forceFaction);
            }
            case VOID -> {
                return null;
            }
            case ANOMALOUS -> {
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 2 + rng.nextInt(3), HostilityList.AGGRESSIVE, true, forceFaction);
            }
            case DUNGEON -> {
                return SpawnNPC.spawnTieredMob(x, y, sector, orphan, 3 + rng.nextInt(3), HostilityList.HOSTILE, true, forceFaction);
            }
        }
        return null;
    }

    /**
     * Returns a temporary low-tier swarm of 9 to 14 blobs or rogue drones near (x, y); never null.
     */
    public static List<SpaceShip> spawnTieredRegionSwarm(int x, int y, Sector sector, boolean orphan, int forceFaction) {
        Random rng = SectorGenerator.rng;
        if (rng == null) {
            rng = new Random(Utils.random(1000));
        }
        int swarmSize = 9 + rng.nextInt(6);
        int hostilityConstant = Utils.choose(HostilityList.HOSTILE, HostilityList.AGGRESSIVE);
        // PROTECTED and NEUTRAL regions override the random hostility with NEUTRAL.
        if (sector.getRegion() == SectorRegion.PROTECTED || sector.getRegion() == SectorRegion.NEUTRAL) {
            hostilityConstant = HostilityList.NEUTRAL;
        }
        // nextInt(2) is 0 or 1; 0 falls to default and gives blobs, 1 gives drones.
        switch (rng.nextInt(2)) {
            default -> {
                return spawnTempBlobSwarm(sector, swarmSize, x, y, hostilityConstant, true);
            }
            case 1 -> {
                return spawnTempRogueDrones(sector, swarmSize, x, y, hostilityConstant, true);
            }
        }
    }

    /**
     * Core tiered mob builder. It picks one hull for the whole group from a tier list, resolves
     * the faction, then generates mobSize ships within ±400 of (x, y). Orphan mobs become
     * temporary ships returned in the list; otherwise ships are stored in the sector and the
     * returned list is empty.
     */
    private static List<SpaceShip> spawnTieredMob(int x, int y, Sector sector, boolean orphan, int mobSize, int hostilityConstant, boolean stayAtSpawn, int forceFaction) {
        // Sector tier plus 0, 0 or 1, clamped to 0..4, e.g. sector tier 4 with +1 stays 4.
        int tier = Utils.constrain(0, sector.getSectorTier() + Utils.choose(0, 0, 1), 4);
        switch (tier) {
            default -> {
                // The roll swaps a few entries in each list for alternate hulls, e.g. 37 instead
                // of 27 at tier 0.
                if (Utils.roll(10)) {
                    shipId = Utils.choose(0, 1, 10, 11, 2, 200, 201, 202, 203, 204, 151, 152, 141, 142, 245, 246, 247, 6, 37);
                } else {
                    shipId = Utils.choose(0, 1, 10, 11, 2, 200, 201, 202, 203, 204, 151, 152, 141, 142, 245, 246, 247, 6, 27);
                }
            }
            case 1 -> {
                if (Utils.roll(10)) {
                    shipId = Utils.choose(101, 111, 121, 131, 161, 162, 152, 153, 245, 246, 247, 142, 143, 214, 3, 7, 37, 38);
                } else {
                    shipId = Utils.choose(101, 111, 121, 131, 161, 162, 152, 153, 245, 246, 247, 142, 143, 214, 3, 7, 27, 28);
                }
            }
            case 2 -> {
                if (Utils.roll(10)) {
                    shipId = Utils.choose(102, 112, 122, 132, 162, 163, 153, 207, 3, 8, 4, 38, 39);
                } else {
                    shipId = Utils.choose(102, 112, 122, 132, 162, 163, 153, 205, 3, 8, 4, 28, 29);
                }
            }
            case 3 -> {
                if (Utils.roll(10)) {
                    shipId = Utils.choose(25, 103, 113, 123, 133, 163, 208, 4, 8, 35, 39);
                } else {
                    shipId = Utils.choose(23, 103, 113, 123, 133, 163, 206, 4, 8, 5, 29);
                }
            }
            case 4 -> {
                if (Utils.roll(10)) {
                    shipId = Utils.choose(26, 104, 114, 124, 134, 208);
                } else {
                    shipId = Utils.choose(24, 104, 114, 124, 134, 206);
                }
            }
        }
        // Copies the shared field so every ship in this mob uses the hull picked above.
        final int shipIDModded = shipId;
        // The sector decides the faction unless forceFaction is anything other than -1.
        int factionIndex = (Faction.getMobFaction(sector));
        if (forceFaction != -1) {
            factionIndex = forceFaction;
        }
        List<SpaceShip> ships = new List<>();
        SpaceShip tempShip;
        for (int i = 0; i < mobSize; i++) {
            tempShip = SpawnMacro.generateShip(x + Utils.random(-400, 400), y + Utils.random(-400, 400), sector, hostilityConstant, shipIDModded, factionIndex, tier);
            populateShipGear(tempShip, tier, stayAtSpawn ? Pilot.STAY_NEAR_SPAWN : Pilot.EXPLORE);
            tempShip.setBonusCredits(0);
            // Orphan ships go only into the returned list; non-orphan ships go only into the
            // sector.
            if (orphan) {
                ships.add(SpawnNPC.spawnTempShip(tempShip));
            } else {
                sector.addObject(tempShip.toData());
            }
        }
        return ships;
    }

    /**
     * Returns a random temporary VOID encounter: lurkers, snipers, blob boss, shard boss, void
     * shards, ancient ships, or a high-tier HOSTILE blob swarm for any other roll.
     */
    public static List<SpaceShip> spawnTempVoidMobs(int x, int y, Sector sector) {
        switch (Utils.random(0, 7)) {
            case 1 -> {
                return spawnTempLurkers(sector, Utils.random(2, 3), x, y, Utils.flip());
            }
            case 2 -> {
                return spawnTempSniperBoss(sector, Utils.random(1, 3), x, y, Utils.flip());
            }
            case 3 -> {
                return spawnTempBlobBoss(sector, x, y);
            }
            case 4 -> {
                return spawnTempShardBoss(sector, x, y, Utils.flip());
            }
            case 5 -> {
                return spawnTempVoidShards(sector, Utils.random(2, 4), x, y, Utils.flip());
            }
            case 6 -> {
                return spawnTempAncientShips(sector, Utils.random(3, 6), x, y);
            }
            default -> {
                return spawnTempBlobSwarm(sector, Utils.random(4, 7), x, y, HostilityList.HOSTILE, false);
            }
        }
    }

    /**
     * Builds a new SpaceShip from the template's data and flags it isTemp. The template is not
     * added anywhere, so callers keep or discard the returned ship.
     */
    public static SpaceShip spawnTempShip(SpaceShip templateShip) {
        SpaceShip temp = new SpaceShip(templateShip.toData());
        temp.isTemp = true;
        return temp;
    }

    /**
     * Fills every slot kind with random drops from the matching tier table, then sets the pilot
     * mode and refreshes stats. Unlike the fixed loadouts, it does not call modAllSlotGear.
     */
    private static void populateShipGear(SpaceShip spaceship, int tier, int pilotBehaviour) {
        fillSlots(spaceship.hull.weaponSlots, DropTable.tierGearWeapon, tier, "Equip random weapon.");
        fillSlots(spaceship.hull.deviceSlots, DropTable.tierGearDevice, tier, "Equip random cloak.");
        fillSlots(spaceship.hull.shieldSlots, DropTable.tierGearShield, tier, "Equip random shield");
        fillSlots(spaceship.hull.armorSlots, DropTable.tierGearArmor, tier, "Equip random armor");
        fillSlots(spaceship.hull.driveSlots, DropTable.tierGearDrive, tier, "Equip random drive");
        fillSlots(spaceship.hull.energySlots, DropTable.tierGearEnergy, tier, "Equip random energy");
        fillSlots(spaceship.hull.moduleSlots, DropTable.tierGearModule, tier, "Equip random device");
        spaceship.pilot.setDefaultMode(pilotBehaviour);
        updateStats(spaceship);
    }

    /**
     * Adds one random drop per slot, rolling the tier separately each time, so one ship can carry
     * gear of mixed tiers. The label is passed through to getRandomGearDrop.
     */
    private static void fillSlots(Slot slot, DropWrapperList dropList, int tier, String errorLabel) {
        for (int i = 0; i < slot.numberOf; i++) {
            slot.add(DropTable.getRandomGearDrop(dropList, tierRandomRange(tier), 1, errorLabel));
        }
    }

    /**
     * Fixed station loadout; no pilot mode is set, and gear is modded and stats refreshed at the
     * end.
     */
    public static void populateStationGear(SpaceShip station) {
        station.hull.equip(30107, 1);
        station.hull.equip(30007, 1);
        station.hull.equip(30207, 1);
        station.hull.equip(30407, 1);
        station.hull.equip(30536, 4);
        station.hull.equip(30007, 1);
        station.hull.equip(30107, 1);
        station.hull.equip(60006, 10);
        station.hull.equip(70006, 10);
        station.hull.equip(50006, 10);
        station.hull.equip(90715, 3);
        station.hull.equip(90801, 7);

        modShipGearAndUpdateStats(station);
    }

    /**
     * Shard loadout built from tier-offset item ids, with the tier clamped to 0..5. It equips ten
     * single weapons cycling three ids, rolls each shield and reactor slot between three variants,
     * and fills drives and modules.
     */
    public static void populateShardGear(SpaceShip shard, int tier, int pilotBehaviour) {
        tier = Utils.constrain(0, tier, 5);
        int tierWeapon = tier;
        shard.hull.equip(30231 + tierWeapon, 1);
        shard.hull.equip(30331 + tierWeapon, 1);
        shard.hull.equip(30431 + tierWeapon, 1);
        shard.hull.equip(30231 + tierWeapon, 1);
        shard.hull.equip(30331 + tierWeapon, 1);
        shard.hull.equip(30431 + tierWeapon, 1);
        shard.hull.equip(30231 + tierWeapon, 1);
        shard.hull.equip(30331 + tierWeapon, 1);
        shard.hull.equip(30431 + tierWeapon, 1);
        shard.hull.equip(30231 + tierWeapon, 1);
        int shieldID;
        // Per slot: Utils.roll(3) success goes to the +10/+20 variants, and a further roll(10)
        // picks +20. E.g. tier 2 gives base 60302, variants 60312 and 60322.
        for (int i = 0; i < shard.hull.shieldSlots.numberOf; i++) {
            if (Utils.roll(3)) {
                if (Utils.roll(10)) {
                    shieldID = 60320 + tierWeapon;
                } else {
                    shieldID = 60310 + tierWeapon;
                }
            } else {
                shieldID = 60300 + tierWeapon;
            }
            shard.hull.equip(shieldID, 1);
        }
        int reactorID;
        for (int i = 0; i < shard.hull.energySlots.numberOf; i++) {
            if (Utils.roll(3)) {
                if (Utils.roll(10)) {
                    reactorID = 70320 + tierWeapon;
                } else {
                    reactorID = 70310 + tierWeapon;
                }
            } else {
                reactorID = 70300 + tierWeapon;
            }
            shard.hull.equip(reactorID, 1);
        }

        shard.hull.equip(80031 + tierWeapon, 4);
        // One module id is chosen once and fills every module slot.
        shard.hull.equip(Utils.choose(90611, 90601) + tierWeapon, shard.hull.moduleSlots.numberOf);

        shard.pilot.setDefaultMode(pilotBehaviour);
        modShipGearAndUpdateStats(shard);
    }

    /**
     * Fixed lurker loadout. Lurklings get fewer weapons, 1+4+2 against 1+5+4 for the large lurker,
     * and both share the defensive gear. stayTogether keeps the lurker near spawn instead of
     * exploring.
     */
    public static void populateLurkerGear(SpaceShip lurker, boolean stayTogether, boolean lurkling) {
        if (lurkling) {
            lurker.hull.equip(30338, 1);
            lurker.hull.equip(30438, 4);
            lurker.hull.equip(30545, 2);
        } else {
            lurker.hull.equip(30339, 1);
            lurker.hull.equip(30439, 5);
            lurker.hull.equip(30545, 4);
        }
        lurker.hull.equip(60900, lurker.hull.shieldSlots.numberOf);
        lurker.hull.equip(50900, lurker.hull.armorSlots.numberOf);
        lurker.hull.equip(80900, 5);
        lurker.hull.equip(70900, lurker.hull.energySlots.numberOf);

        lurker.hull.equip(40900, lurker.hull.deviceSlots.numberOf);
        lurker.hull.equip(90527, lurker.hull.moduleSlots.numberOf);
        lurker.pilot.setDefaultMode((stayTogether) ? Pilot.STAY_NEAR_SPAWN : Pilot.EXPLORE);
        modShipGearAndUpdateStats(lurker);
    }

    /**
     * Ancient loadout whose weapon, shield, armor, energy and module ids are offset by tier, e.g.
     * tier 4 gives 30024 for the first weapon. Ancient ships always stay near spawn.
     */
    public static void populateAncientShipGear(SpaceShip ancient, int tier) {
        ancient.hull.equip(30020 + tier, 1);
        ancient.hull.equip(30120 + tier, 1);
        ancient.hull.equip(30220 + tier, 1);
        ancient.hull.equip(30282, 2);
        ancient.hull.equip(30438, 1);
        ancient.hull.equip(30020 + tier, 1);
        ancient.hull.equip(30120 + tier, 1);
        ancient.hull.equip(30220 + tier, 1);
        ancient.hull.equip(30438, 1);
        ancient.hull.equip(60120 + tier, ancient.hull.shieldSlots.numberOf);
        ancient.hull.equip(50120 + tier, ancient.hull.armorSlots.numberOf);
        ancient.hull.equip(80051, 1);
        ancient.hull.equip(80042, 1);
        ancient.hull.equip(80051, 1);
        ancient.hull.equip(80042, 1);
        ancient.hull.equip(80042, 1);
        ancient.hull.equip(40900, ancient.hull.deviceSlots.numberOf);
        ancient.hull.equip(70120 + tier, ancient.hull.energySlots.numberOf);
        ancient.hull.equip(90640 + tier, ancient.hull.moduleSlots.numberOf);

        ancient.pilot.setDefaultMode(Pilot.STAY_NEAR_SPAWN);
        modShipGearAndUpdateStats(ancient);
    }

    /**
     * Fixed sniper loadout. The light and dark variants differ in weapons, shields, energy and
     * armor, and share drive, device and module gear.
     */
    public static void populateSniperGear(SpaceShip sniper, boolean lightSniper) {
        if (lightSniper) {
            sniper.hull.equip(30062, 3);
            sniper.hull.equip(30266, 4);
            sniper.hull.equip(60126, sniper.hull.shieldSlots.numberOf);
            sniper.hull.equip(70315, sniper.hull.energySlots.numberOf);
            sniper.hull.equip(50136, sniper.hull.armorSlots.numberOf);
        } else {
            sniper.hull.equip(30061, 3);
            sniper.hull.equip(30266, 4);
            sniper.hull.equip(60125, sniper.hull.shieldSlots.numberOf);
            sniper.hull.equip(70314, sniper.hull.energySlots.numberOf);
            sniper.hull.equip(50226, sniper.hull.armorSlots.numberOf);
        }
        sniper.hull.equip(80006, 4);
        sniper.hull.equip(40006, sniper.hull.deviceSlots.numberOf);
        sniper.hull.equip(90626, sniper.hull.moduleSlots.numberOf);

        sniper.pilot.setDefaultMode(Pilot.EXPLORE);
        modShipGearAndUpdateStats(sniper);
    }

    /**
     * Bosses get random tier gear like normal mobs but hold their spawn position.
     */
    public static void populateBossGear(SpaceShip boss, int tier) {
        populateShipGear(boss, tier, Pilot.STAY_AT_SPAWN);
    }

    /**
     * Fixed police loadout with nine weapons across three ids; police ships explore.
     */
    public static void populatePoliceGear(SpaceShip cop) {
        cop.hull.equip(30006, 2);
        cop.hull.equip(30106, 2);
        cop.hull.equip(30206, 2);
        cop.hull.equip(30006, 1);
        cop.hull.equip(30106, 2);
        cop.hull.equip(50006, cop.hull.armorSlots.numberOf);
        cop.hull.equip(70006, cop.hull.energySlots.numberOf);
        cop.hull.equip(60006, cop.hull.shieldSlots.numberOf);
        cop.hull.equip(40006, cop.hull.deviceSlots.numberOf);
        cop.hull.equip(90304, 4);
        cop.hull.equip(90014, 4);
        cop.hull.equip(80006, 5);

        cop.pilot.setDefaultMode(Pilot.EXPLORE);
        modShipGearAndUpdateStats(cop);
    }

    /**
     * Mods all slotted gear before the stat refresh, so the refresh runs on the modded items.
     */
    private static void modShipGearAndUpdateStats(SpaceShip ship) {
        ship.modAllSlotGear();
        updateStats(ship);
    }

    /**
     * Recomputes hull stats, then recovers and respawns the ship in that order.
     */
    private static void updateStats(SpaceShip ship) {
        ship.hull.updateStats(ship);
        ship.recover(true, true, true, true);
        ship.respawn();
    }

    /**
     * Rolls a gear tier at most one below the given tier and never above it. E.g. tier 3 gives 2
     * or 3, since an offset of +1 is clamped back to 3. Tier 0 always stays 0.
     */
    private static int tierRandomRange(int tier) {
        return Utils.constrain(0, tier + Utils.random(-1, 1), tier);
    }
}
