/*
 * Models mineable rocks and their variants: ores, ice, plain rock, comets, cargo containers,
 * exotic matter, ruins and drone nests. Each instance holds a type index into the shared types
 * table, and updateType turns it into a label, hit pool, radius and tint. hit drains the pool
 * until explode runs the type's drops, loot and effects and starts the SpawnTimer whose
 * checkRespawn result isActive returns. The static placement helpers configure the shared
 * ObjectLoader.TEMP_ASTEROID and serialize it into a sector, so each must set every field it needs
 * before saving. save and load must keep the same field order.
 */
package game.objects;

import _database.LootTable;
import _database.SpawnMacro;
import _database.SpawnNPC;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.graphics.AsteroidDebris;
import game.graphics.CometEfx;
import game.graphics.ExplosionEfx;
import game.planet.PlanetData;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.AsteroidType;
import game.utils.GameUtil;
import game.utils.SpawnTimer;
import game.world.Sector;
import game.world.SectorGenerator;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class Asteroid extends BaseSpaceObject {

    /**
     * Respawn duration given to a new SpawnTimer by setSpawnType for field asteroids.
     */
    private static final int STANDARD_RESPAWN_TIME = 600;
    /**
     * 60 * 60 = 3600. Used for cargo containers and also for comets in placeComet.
     */
    private static final int STANDARD_CARGO_CONTAINER_RESPAWN_TIME = 60 * 60;
    /**
     * Index into types. Each type constant below is also the position of its entry in that table,
     * so constants and table order must change together.
     */
    private int type;
    /**
     * Set by updateType. Shown by drawLabel and passed to gainExperience as the source label.
     */
    private String infoString = "";
    protected String customName = "";
    /**
     * Reposition countdown, ticked in update. 0 means idle. The move happens when it reaches 1.
     */
    private int randomizeTimer = 0;
    /**
     * Reseeded by each generateField call and then drawn by generateSingleAsteroid and
     * setSpawnType, so a field's layout depends on the order of these draws.
     */
    private static Random random = new Random(); //not for persistence use, only to generate an asteroid once
    /**
     * Damage tallies compared by wasKilledByNPC. Damage that is not from mining is added at 1%.
     */
    private int NPCDamage = 0;
    private int PlayerDamage = 0;
    /**
     * Most recent shooter counted as NPC. It takes the drop credit in drops if NPC damage
     * dominated and the ship is still active.
     */
    private SpaceShip lastNPCshooter = null;
    //types
    public static final int NONE = 0;
    public static final int ICE = 9;
    public static final int ASTEROID = 10;
    public static final int KLEMITE = 1;
    public static final int CHALCOSPAR = 2;
    public static final int DOLOMITE = 3;
    public static final int PALLOSPAR = 4;
    public static final int AURUMITE = 5;
    public static final int COBALSPAR = 6;
    public static final int WOLFRAMITE = 7;
    public static final int LUSTERSPAR = 8;
    public static final int CARGO_CONTAINER = 11;
    public static final int COMET = 12;
    public static final int EXOTIC_MATTER = 13;
    public static final int RUINS = 14;
    public static final int NEST = 15;
    /**
     * Gem tier constants are stored in each AsteroidType and switched on in gemDrops. They are not
     * indices into types.
     */
    public static final int GEM_TIER_N = 1000;
    public static final int GEM_TIER_1 = 1001;
    public static final int GEM_TIER_2 = 1002;
    public static final int GEM_TIER_3 = 1003;
    public static final int GEM_TIER_4 = 1004;
    public static final int GEM_TIER_5 = 1005;
    public static final int GEM_TIER_6 = 1006;
    public static final int GEM_TIER_R = 1007;
    

    //asteroid types with values and colors (dependent on asteroid type constants)
    public static AsteroidType[] types = {
        new AsteroidType("", 1, Color.WHITE, GEM_TIER_N),
        new AsteroidType("Klemite", 18, Color.LT_RED, GEM_TIER_2),
        new AsteroidType("Chalcospar", 25, Color.WHITE, GEM_TIER_2),
        new AsteroidType("Dolomite", 75, Color.LT_AQUA, GEM_TIER_3),
        new AsteroidType("Pallospar", 95, Color.WHITE, GEM_TIER_3),
        new AsteroidType("Aurumite", 300, Color.YELLOW, GEM_TIER_4),
        new AsteroidType("Cobalspar", 375, Color.LT_BLUE, GEM_TIER_4),
        new AsteroidType("Wolframite", 900, Color.AQUA, GEM_TIER_5),
        new AsteroidType("Lusterspar", 1125, Color.GREEN, GEM_TIER_5),
        new AsteroidType("Ice", 4.5, Color.WHITE, GEM_TIER_N),
        new AsteroidType("", 6, Color.DK_GREY, GEM_TIER_1),
        new AsteroidType("Cargo Container", 1, Color.WHITE, GEM_TIER_R),
        new AsteroidType("Comet", 150, Color.WHITE, GEM_TIER_R),
        new AsteroidType("Exotic Matter", 1750, Color.WHITE, GEM_TIER_6),
        new AsteroidType("Ruins Debris", 2000, Color.WHITE, GEM_TIER_6),
        new AsteroidType("Rogue Drone Nest", 875, Color.WHITE, GEM_TIER_R)
    };
    /**
     * Frame index within whichever sheet draw picks for the type.
     */
    private int subimage;
    /**
     * orientation snapped to 5-degree steps, set in draw.
     */
    private float angle;
    /**
     * Draw scale. updateType also derives radius from it as scale * 32.
     */
    private float scale;
    /**
     * Orientation change per update. Comets apply a tenth of it.
     */
    private float rot;
    /**
     * Governs isActive. If it is null, isActive is false. It comes from load or from a placement
     * helper.
     */
    private SpawnTimer timer;
    /**
     * Remaining hit pool. updateType fills it from the type's hardness, and it is not saved, so a
     * reload restores the full pool.
     */
    public double hits = 0;
    /**
     * Tint from the type table. It colors the draw and the ROIDS debris pieces.
     */
    public Color drawColor = Color.WHITE;

    /**
     * Leaves timer null, so the object reports inactive until load or a placement helper assigns
     * one.
     */
    public Asteroid() {
    }

    /**
     * Builds at the origin, then overwrites everything from the queue.
     */
    public Asteroid(DataQueue data) {
        this(0, 0);
        load(data);
    }

    public Asteroid(double xPos, double yPos) {
        super(xPos, yPos);
    }

    /**
     * Returns a new data queue object.
     *
     * @return
     */
    @Override
    public DataQueue toData() {
        DataQueue data = new DataQueue();
        save(data);
        return data;
    }

    /**
     * If the asteroid has been destroyed, then randomize the position before
     * saving.
     *
     * @param data
     */
    @Override
    public void save(DataQueue data) {
        // randomizeTimer is not written out, so a pending move on an inactive object is carried
        // out now so the saved position already reflects it.
        if (!isActive() && randomizeTimer > 0) {
            randomizePosition();
        }
        // Order must mirror load: base fields, name, type, orientation as int, timer, subimage,
        // scale, rot.
        super.save(data);
        data.putString(customName);
        data.putInteger(type);
        // Orientation is truncated to whole degrees, so a reload loses the fractional part.
        data.putInteger((int) orientation);
        timer.save(data);
        data.putInteger(subimage);
        data.putFloat(scale);
        data.putFloat(rot);
    }

    @Override
    public void load(DataQueue data) {
        super.load(data);
        customName = data.getString();
        type = data.getInteger();
        orientation = data.getInteger();
        timer = new SpawnTimer(data);
        subimage = data.getInteger();
        scale = data.getFloat();
        rot = data.getFloat();
        // Must follow the scale read, because radius is computed from scale. It also refills hits
        // and resets label and tint from type.
        updateType();
    }

    /**
     * Records who dealt the damage, drains the pool and explodes once it goes negative. Mining
     * damage counts in full; other damage counts 1%. Example: a weapon hit of 50 removes 0.5 and
     * spawns one debris piece, while a mining hit of 50 with coeff 2.7 removes 50 and spawns 1 + 2
     * = 3 pieces.
     */
    public void hit(SpaceShip shooter, boolean isMiningType, double damage, float coeff) {
        //track damage
        if (shooter == null || shooter.factionIndex != Faction.PLAYER_FACTION) {
            NPCDamage += isMiningType ? damage : (damage * .01);
            lastNPCshooter = shooter;
        } else {
            PlayerDamage += isMiningType ? damage : (damage * .01);
        }

        //apply temp aggro bonus to neighboring objects/monsters
        if (type == NEST) {
            // Every hit on a nest raises aggression around it twice, with radii 600 and 900 and
            // separate argument pairs.
            GameUtil.AOEAggressionTowardsPlayer((int) getX(), (int) getY(), 600, 136, 143);
            GameUtil.AOEAggressionTowardsPlayer((int) getX(), (int) getY(), 900, 87, 90);
        }
        if (isMiningType) {
            hits -= damage;
            debrisExplosion(1 + ((int) coeff));
        } else {
            hits -= damage * .01;
            debrisExplosion(1);//weapons fire destroys little
        }
        // Strictly below zero, so a pool of exactly 0 survives another hit. The pool is refilled
        // right after so the next life starts full.
        if (hits < 0) {
            explode(shooter, isMiningType, coeff);
            hits = types[type].getHardness();
        }
    }

    /**
     * Plays the explosion sound, runs the type-specific drops, loot and effects, then starts the
     * respawn timer. The comet branch starts the timer itself and returns early.
     */
    public void explode(SpaceShip shooter, boolean isMiningType, float coeff) {
        SoundLoader.explosionSFX(this, true, 1.0f);
        //drop stuff
        Sector sec = WorldController.getCurrentSector();
        // Tier 0 when no sector is current. Used by the nest and cargo loot.
        int sectorTier = sec == null ? 0 : sec.getSectorTier();
        switch (type) {
            // Second argument is the experience tier that drops passes to gainExperience. The
            // third is the item id spawned for the special ore stacks.
            case ASTEROID: {
                drops(shooter, 0, 10010, isMiningType, coeff);
                break;
            }
            case KLEMITE: {
                drops(shooter, 1, 10001, isMiningType, coeff);
                break;
            }
            case CHALCOSPAR: {
                drops(shooter, 1, 10002, isMiningType, coeff);
                break;
            }
            case DOLOMITE: {
                drops(shooter, 2, 10003, isMiningType, coeff);
                break;
            }
            case PALLOSPAR: {
                drops(shooter, 2, 10004, isMiningType, coeff);
                break;
            }
            case AURUMITE: {
                drops(shooter, 3, 10005, isMiningType, coeff);
                break;
            }
            case COBALSPAR: {
                drops(shooter, 3, 10006, isMiningType, coeff);
                break;
            }
            case WOLFRAMITE: {
                drops(shooter, 4, 10007, isMiningType, coeff);
                break;
            }
            case LUSTERSPAR: {
                drops(shooter, 4, 10008, isMiningType, coeff);
                break;
            }

            // Nest drops only happen when a sector is current. The sector's tier is the experience
            // tier, followed by four scrap rolls and drone loot.
            case NEST: {
                new ExplosionEfx(getX(), getY(), 2, 0);
                if (sec != null) {
                    drops(shooter, sec.getSectorTier(), 10010, isMiningType, coeff);
                    LootTable.dropRandomScrap((int) getX(), (int) getY(), sec);
                    LootTable.dropRandomScrap((int) getX(), (int) getY(), sec);
                    LootTable.dropRandomScrap((int) getX(), (int) getY(), sec);
                    LootTable.dropRandomScrap((int) getX(), (int) getY(), sec);
                    LootTable.rogueDroneLoot((int) getX(), (int) getY(), sectorTier, 10);//lower chances
                }
                break;

            }
            case RUINS: {
                //drop ruins things
                new ExplosionEfx(getX(), getY(), 2, 0);
                // Either a batch of random items or relic items, never both.
                if (Utils.flip()) {
                    LootTable.dropRandomItems((int) getX(), (int) getY(), Utils.random(0, 4), false, 0.75, Utils.roll(4));
                } else {
                    LootTable.dropRelicItems((int) getX(), (int) getY());
                }

                //debris explosion only
                debrisExplosion(24);
                break;
            }
            case ICE: {
                // Ice grants tier-0 experience and bursts into 10 frost effects.
                drops(shooter, 0, 10009, isMiningType, coeff);
                for (int i = 0; i < 10; i++) {
                    new CometEfx(getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), Utils.random(360), true);
                }
                break;

            }
            case COMET: {
                new ExplosionEfx(getX(), getY(), 2, 0);
                // Drops are rolled twice. The second call passes tier -1, which drops skips for
                // experience, so only the first call grants it.
                drops(shooter, 2, 10009, isMiningType, coeff);
                drops(shooter, -1, 10009, isMiningType, coeff);
                for (int i = 0; i < 25; i++) {
                    new CometEfx(getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), Utils.random(360), true);
                }
                //respawns the same way in every region
                switch (WorldController.getCurrentSector().getRegion()) {
                    // Every region reaches this arm: the comet moves 60 active updates later and
                    // its timer starts here.
                    default: {
                        //trigger respawn timer
                        triggerPositionRandomizer();
                        timer.start();
                        return;
                    }
                }
            }
            case EXOTIC_MATTER: {
                drops(shooter, 5, 10013, isMiningType, coeff);
                break;
            }
            case CARGO_CONTAINER: {
                new ExplosionEfx(getX(), getY(), 2, 0);
                // Loot fraction rises by region from 0.5 to 0.9. The final flag is false in
                // protected and neutral space, random in hostile and fringe, and true in dungeon
                // and anomalous. Other regions drop nothing, but the container still moves.
                switch (WorldController.getCurrentSector().getRegion()) {
                    case PROTECTED: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.5, false);
                        break;
                    }
                    case NEUTRAL: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.6, false);
                        break;
                    }
                    case HOSTILE: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.7, Utils.flip());
                        break;
                    }
                    case FRINGE: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.8, Utils.flip());
                        break;
                    }
                    case DUNGEON: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.9, true);
                        break;
                    }
                    case ANOMALOUS: {
                        LootTable.dropRandomItems((int) getX(), (int) getY(), sectorTier, true, 0.9, true);
                        break;
                    }
                }
                triggerPositionRandomizer();
                break;
            }
        }
        // Reached by every type except the comet, including types with no case such as NONE.
        timer.start();
    }

    //normal debris explosions
    public void debrisExplosion(int amount) {
        if (type == NONE) {
            return;
        }
        if (type < CARGO_CONTAINER && type != ICE) {
            for (int i = 0; i < amount; i++) {
                new AsteroidDebris(GraphicsLoader.ROIDS, getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), drawColor, .5f);
            }
        } else {
            switch (type) {
                case ICE: {
                    for (int i = 0; i < amount; i++) {
                        new AsteroidDebris(GraphicsLoader.ICE_ROIDS, getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), .5f);
                    }
                    break;
                }
                case EXOTIC_MATTER: {
                    for (int i = 0; i < amount; i++) {
                        new AsteroidDebris(GraphicsLoader.EXOTIC_ROIDS, getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), .5f);
                    }
                    break;
                }
                case RUINS: {
                    for (int i = 0; i < amount; i++) {
                        new AsteroidDebris(GraphicsLoader.RUIN_ROIDS, getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), .8f);
                    }
                    break;
                }
                case NEST: {
                    for (int i = 0; i < amount; i++) {
                        new AsteroidDebris(GraphicsLoader.NEST_ROIDS, getX() + Utils.random(-8, 8), getY() + Utils.random(-8, 8), .5f);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Spawns gems, special ore stacks with a skill bonus stack, base drop stacks with their own
     * bonus, and experience. Everything is credited to shooter, or to the last NPC shooter if NPCs
     * did more damage.
     */
    public void drops(SpaceShip shooter, int expTierLevel, int oreBaseID, boolean isMiningType, float coeff) {
        //get most recent shooter
        if (wasKilledByNPC(true) && lastNPCshooter != null && lastNPCshooter.isActive()) {
            shooter = lastNPCshooter;
        }

        // Flat extra per stack. coeff 2.7 gives (int) 5.4 = 5. Zero or a negative coeff gives 0.
        int miningYieldFlatIncrease = (int) ((coeff > 0) ? (coeff * 2.0f) : 0);
        int bonusExperience = 0;
        double bonusModifier = 0;

        //make debris
        debrisExplosion(32);

        //drop gems
        double probGemDrop = isMiningType ? 0.15 : 0.05;

        //check for lucky skill
        if (shooter != null && shooter.factionIndex == Faction.PLAYER_FACTION) {
            // Only player-faction shooters get this multiplier. Owning skill index 2 adds 0.5.
            // Example: if skillModifier returned 1.2, a mining chance becomes 0.15 * 1.7 = 0.255.
            double dropRateModifier = SecondarySkills.skillModifier(1, false);
            //check for additional skill
            if (SecondarySkills.levels[2] > 0) {
                dropRateModifier += 0.5;
            }
            probGemDrop *= dropRateModifier;
        }

        // Two independent rolls at the same chance, so both can succeed. Each adds 75 + 15 *
        // amount experience, e.g. amount 3 gives 120.
        if (Utils.prob(probGemDrop)) {
            int amount = Utils.random(2, 5);
            bonusExperience += 75 + amount * 15;//curve experience rewards
            gemDrops(shooter, types[type].getGemTierConstant(), amount);
        }
        if (Utils.prob(probGemDrop)) {
            int amount = Utils.random(2, 5);
            bonusExperience += 75 + amount * 15;//curve experience rewards
            gemDrops(shooter, types[type].getGemTierConstant(), amount);
        }

        //check for miser skill
        if (shooter != null && shooter.factionIndex == Faction.PLAYER_FACTION) {
            // Stays 0 for non-player shooters, so the two bonus stacks below are skipped for them.
            bonusModifier = SecondarySkills.skillModifier(3, true);
            //check for additional miser bonus skill
            if (SecondarySkills.levels[4] > 0) {
                bonusModifier += 0.25;
            }

        }

        //special asteroid drops
        int bonusDrop = 0;
        // Mining rolls Utils.random(3, 5) stacks. Other damage draws from (1, 1, 2), listing 1
        // twice. Each stack is Utils.random(4, 8) plus the flat bonus.
        for (int i = isMiningType ? Utils.random(3, 5) : (int) Utils.choose(1, 1, 2); i > 0; i--) {
            int dropAmount = Utils.random(4, 8);
            dropAmount += miningYieldFlatIncrease;//bonus roll        
            bonusDrop += dropAmount;
            SpawnMacro.spawnItem(shooter, getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16), oreBaseID, dropAmount);
        }
        // Compound assignment on an int truncates. A total of 30 with modifier 0.35 gives 10.5,
        // stored as 10.
        bonusDrop *= bonusModifier;
        if (bonusDrop > 0) {
            SpawnMacro.spawnItem(shooter, getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16), oreBaseID, bonusDrop);
        }

        //main resource drop
        int defaultBonusDrop = 0;
        // Same stack count rule, but always item 10010 with Utils.random(1, 2 + flat bonus) per
        // stack.
        for (int i = isMiningType ? Utils.random(3, 5) : (int) Utils.choose(1, 1, 2); i > 0; i--) {
            int dropAmount = Utils.random(1, 2 + miningYieldFlatIncrease);
            defaultBonusDrop += dropAmount;
            SpawnMacro.spawnItem(shooter, getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16), 10010, dropAmount);
        }
        defaultBonusDrop *= bonusModifier;
        if (defaultBonusDrop > 0) {
            SpawnMacro.spawnItem(shooter, getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16), 10010, defaultBonusDrop);
        }

        //experience
        SpaceShip player = Player.currentPlayer;
        // Experience goes only to a player-faction shooter while Player.currentPlayer is alive.
        // Tier -1 suppresses it. Without mining, experience is granted only when a gem roll added
        // bonus, and at tier 0.
        if (shooter != null && shooter.factionIndex == Faction.PLAYER_FACTION && player != null && player.isAlive()) {
            if (expTierLevel > -1) {
                if (isMiningType) {
                    player.classSkill.gainExperience(expTierLevel, true, getLabelString(), bonusExperience);
                } else if (bonusExperience > 0) {
                    player.classSkill.gainExperience(0, true, getLabelString(), bonusExperience);
                }
            }
        }
    }

    /**
     * Picks an offset added to 10000 and spawns amount + 1 of that item. Repeated entries raise an
     * offset's share. GEM_TIER_R first chooses between a nested pick among five offsets and three
     * fixed ones. GEM_TIER_N has no case and drops nothing.
     */
    public void gemDrops(SpaceShip shooter, int gemTierConstant, int amount) {
        switch (gemTierConstant) {
            case GEM_TIER_R: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(
                                (int) Utils.choose(61, 62, 63, 64, 65),
                                66, 67, 79),
                        amount + 1);

                break;
            }
            case GEM_TIER_1: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(61, 61, 62, 63),
                        amount + 1);
                break;
            }
            case GEM_TIER_2: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(62, 62, 63, 64),
                        amount + 1);
                break;
            }
            case GEM_TIER_3: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(63, 63, 64, 65),
                        amount + 1);
                break;
            }
            case GEM_TIER_4: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(64, 64, 65, 66),
                        amount + 1);
                break;
            }
            case GEM_TIER_5: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(65, 65, 66, 64),
                        amount + 1);
                break;
            }
            case GEM_TIER_6: {
                SpawnMacro.spawnItem(shooter,
                        getX() + Utils.random(-16, 16), getY() + Utils.random(-16, 16),
                        10000
                        + (int) Utils.choose(66, 66, 67, 79),
                        amount + 1);
                break;
            }
        }
    }

    /**
     * Ties go to the player, so an untouched asteroid with both tallies 0 returns false. reset
     * clears both tallies after comparing.
     */
    public boolean wasKilledByNPC(boolean reset) {
        boolean NPCKilled = NPCDamage > PlayerDamage;
        if (reset) {
            NPCDamage = 0;
            PlayerDamage = 0;
        }
        return NPCKilled;
    }

    /**
     * Initializes random asteroid variables for the game, but requires a source
     * of randomness such as a seed.
     *
     * @param rand
     */
    public void generate(Random rand) {
        //rotation and scale variables
        subimage = Math.abs(rand.nextInt()) % (TextureManager.getNumberOfSubIndexed(GraphicsLoader.ROIDS) - 1);
        // nextDouble is in [0, 1), so scale lies in [0.6, 1.0) and radius in [19, 32].
        scale = (float) (0.6 + (rand.nextDouble() * .4));  //0.6 to 1.0 for some size
        // (0.5 - [0, 1)) / 3 gives a spin in (-0.167, 0.167] degrees per update, in either
        // direction.
        rot = (float) (0.5 - rand.nextDouble()) / (3.0f);        //rotation speed
    }

    /**
     * Per tick while active: spin, emit comet or frost effects only when on screen, wrap
     * orientation, and run the reposition countdown.
     */
    @Override
    public void update() {
        if (!isActive()) {
            return;
        }
        //rotate
        if (type == COMET) {
            if (Utils.roll(8)) {
                if (GameUtil.onScreenWorldCoordinates(getX(), getY(), 2)) {
                    new CometEfx(getX() + Utils.random(-12, 12), getY() + Utils.random(-12, 12), orientation, false);
                }
            }
            // Comets turn at a tenth of rot. Their trail effect uses orientation, while ice frost
            // uses a random heading.
            orientation += (rot * .1);
        } else {
            orientation += rot;
            if (type == ICE) {
                if (Utils.roll(20)) {
                    if (GameUtil.onScreenWorldCoordinates(getX(), getY())) {
                        new CometEfx(getX() + Utils.random(-12, 12), getY() + Utils.random(-12, 12), Utils.random(360), true);
                    }
                }
            }
        }
        // A single correction suffices because each step changes orientation by well under 360.
        if (orientation > 360) {
            orientation -= 360;
        } else if (orientation < 0) {
            orientation += 360;
        }
        //process respawn randomizer
        if (randomizeTimer > 0) {
            randomizeTimer--;
        }
        // Fires on the value 1, not 0. From 60, the move happens on the 59th update and the next
        // update leaves it at 0.
        if (randomizeTimer == 1) {
            randomizePosition();
        }
    }

    /**
     * True for ores, ICE, plain rock and NONE. False for the special kinds listed.
     */
    public boolean isNormalAsteroid() {
        switch (type) {
            case CARGO_CONTAINER:
            case COMET:
            case EXOTIC_MATTER:
            case RUINS:
            case NEST: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    public boolean isCargoContainer() {
        if (type == CARGO_CONTAINER) {
            return true;
        }
        return false;
    }

    public boolean isComet() {
        if (type == COMET) {
            return true;
        }
        return false;
    }

    /**
     * angle snaps orientation to 5-degree steps. 37.4 / 5 = 7.48 rounds to 7, giving 35.
     */
    @Override
    public void draw(double x, double y) {
        if (!isActive()) {
            return;
        }
        angle = (Math.round(orientation / 5) * 5);
        drawColor.use();

        //comets are displayed as icy rocks
        switch (type) {
            case ICE:
            case COMET: {
                TextureManager.get(GraphicsLoader.ICE_ROIDS, subimage).drawScaledRotated(x, y, scale, scale, angle);
                break;
            }
            case EXOTIC_MATTER: {
                TextureManager.get(GraphicsLoader.EXOTIC_ROIDS, subimage).drawScaledRotated(x, y, scale, scale, angle);
                break;
            }
            case RUINS: {
                // Ruins and nests are drawn stretched to 1.6 x 1.4 of scale, but radius still uses
                // scale * 32.
                TextureManager.get(GraphicsLoader.RUIN_ROIDS, subimage).drawScaledRotated(x, y, scale * 1.6, scale * 1.4, angle);
                break;
            }
            case NEST: {
                TextureManager.get(GraphicsLoader.NEST_ROIDS, subimage).drawScaledRotated(x, y, scale * 1.6, scale * 1.4, angle);
                break;
            }
            default: {
                TextureManager.get(GraphicsLoader.ROIDS, subimage).drawScaledRotated(x, y, scale, scale, angle);
                break;
            }
        }

    }

    /**
     * 60 active updates after destruction before the move.
     */
    private void triggerPositionRandomizer() {
        //give the asteroid time beyond visibility to hide their spawns 
        randomizeTimer = 1 * 60;
    }

    /**
     * Each axis is chosen independently as 500 - r or 500 + r, with r from Utils.random(2400.0).
     * For example r = 1000 gives -500 or 1500. The spread is centered on 500, not 0.
     */
    private void randomizePosition() {
        setPosition(
                Utils.choose(500.0 - Utils.random(2400.0), 500.0 + Utils.random(2400.0)),
                Utils.choose(500.0 - Utils.random(2400.0), 500.0 + Utils.random(2400.0)));
    }

    //the asteroid created here is a temporary one to be used in static methods to make sets of asteroids
    public static void placeAsteroid(Sector sector, DataQueue data, int x, int y, float scale, int astType, int subImage, float rot) {
        // Uses the shared temp object, so every field written here overwrites the previous
        // placement. updateType runs before scale is set, but load recomputes radius from the
        // saved scale.
        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.setPosition(x, y);
        asteroid.generate(new Random(sector.getSeed()));
        asteroid.type = astType;
        asteroid.rot = rot;
        // The modulo keeps the supplied frame within the ROIDS sheet.
        asteroid.subimage = subImage % TextureManager.getNumberOfSubIndexed(GraphicsLoader.ROIDS);
        asteroid.updateType();
        asteroid.scale = scale;
        asteroid.timer = ObjectLoader.TEMP_STANDARD_SPAWN_TIMER;
        asteroid.save(data);
        sector.addObject(data);
    }

    /**
     * Places a cluster of ruins debris with guard drones, ancient ships and
     * possibly alien planets. The cluster grows with the sector tier.
     *
     * @param sector
     * @param seed
     * @param x
     * @param y
     * @param clusterSize
     */
    public static void placeRuins(Sector sector, int seed, int x, int y, int clusterSize) {
        // The origin is kept because x and y walk along the chain, while the drone ring centers on
        // the starting point.
        int xOrigin = x;
        int yOrigin = y;

        //size depending on tier of sector
        clusterSize += (sector.getSectorTier() * 3);

        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.timer = ObjectLoader.TEMP_STANDARD_SPAWN_TIMER;
        double len = 0;
        // All placement values below come from this one seeded generator, so the drawing order
        // decides the layout for a given seed.
        Random rand = new Random(seed);

        //generate ruin asteroids randomly with a drifting direction
        double angle = (rand.nextDouble() * 360.0);
        for (int i = 0; i < clusterSize; i++) {
            // Each piece is 128 to 224 units further along the heading, plus 0 to 99 of jitter per
            // axis.
            len = 128 + (rand.nextDouble() * 96);
            x += Utils.lengthDegreesX(len, angle);
            y += Utils.lengthDegreesY(len, angle);
            asteroid.setPosition(x + rand.nextInt(100), y + rand.nextInt(100));
            asteroid.generate(rand);
            asteroid.type = RUINS;
            asteroid.updateType();
            sector.addObject(asteroid.toData());
            //drift the angle 
            angle += rand.nextDouble() * 30.0;
        }

        //ruins have random chance of guard drones
        angle = rand.nextInt(360);
        // Slots sit 18 degrees apart, so the first 20 span a full circle and extra tier slots wrap
        // around. Each slot spawns drones with chance 1/3, at radius 1250 to 1599 from the origin.
        int droneChanceCount = 20 + (sector.getSectorTier() * 3);
        for (int i = 0; i < droneChanceCount; i++) {
            if (rand.nextInt(3) == 0) {
                len = 1250 + rand.nextInt(350);
                //generate the drones in a ring around the origin
                SectorGenerator.spawnAlienDrones((int) Utils.lengthDegreesX(xOrigin, len, angle), (int) Utils.lengthDegreesY(yOrigin, len, angle), sector, Faction.ANCIENT_FACTION);
            }
            angle += 18.0;
        }
        //spawn some ancient ships
        int amountOfShips = rand.nextInt(8, 14) + sector.getSectorTier();
        for (int i = 0; i < amountOfShips; i++) {
            // The upper bound is exclusive, so tier runs from 3 to min(sectorTier + 3, 6). At
            // sector tier 0 it is always 3.
            int tier = rand.nextInt(3, Utils.constrain(3, sector.getSectorTier() + 3, 6) + 1);//six as the max
            // Ship positions are drawn within ±1800 on each axis, independent of the cluster's x
            // and y.
            SpawnNPC.spawnAncientShip(sector, tier, (int) rand.nextDouble(-1800, 1800), (int) rand.nextDouble(-1800, 1800));
        }

        //generate alien planets
        //first ruin
        if (rand.nextInt(4) == 0) {
            Planet planet = ObjectLoader.TEMP_PLANET;
            planet.orbitalAngle = rand.nextInt(360);
            planet.orbitalRadius = 1000 + rand.nextInt(500);
            planet.orbitalRate = 0.01f;
            planet.planetData = PlanetData.getPlanetData(65);
            sector.addObject(planet.toData());
        }
        //second ruin 
        if (rand.nextInt(4) == 0) {
            // The same temp planet is reconfigured, which works because the first was already
            // serialized.
            Planet planet = ObjectLoader.TEMP_PLANET;
            planet.orbitalAngle = rand.nextInt(360);
            planet.orbitalRadius = 1750 + rand.nextInt(250);
            planet.orbitalRate = -0.005f;
            planet.planetData = PlanetData.getPlanetData(65);
            sector.addObject(planet.toData());
        }
    }

    /**
     * The position comes from randomizePosition, not from seed, so only the shape values repeat
     * for a given seed.
     */
    public static void placeExoticMatter(Sector sector, int seed) {
        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.randomizePosition();
        asteroid.generate(new Random(seed));
        asteroid.type = EXOTIC_MATTER;
        asteroid.updateType();
        asteroid.timer = ObjectLoader.TEMP_STANDARD_SPAWN_TIMER;
        sector.addObject(asteroid.toData());
    }

    /**
     * Builds a fresh instance instead of the temp one and does not add it to any sector; the
     * caller owns it.
     */
    public static Asteroid placeCargoContainer(int x, int y) {
        Asteroid asteroid = new Asteroid(x, y);
        asteroid.type = CARGO_CONTAINER;
        asteroid.subimage = TextureManager.getNumberOfSubIndexed(GraphicsLoader.ROIDS) - 1;
        asteroid.scale = 0.75f;
        asteroid.updateType();
        asteroid.timer = new SpawnTimer(STANDARD_CARGO_CONTAINER_RESPAWN_TIME);
        return asteroid;
    }

    /**
     * Scale is set before updateType, so the nest's radius is 32.
     */
    public static void placeDroneNest(Sector sector, int x, int y) {
        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.setPosition(x, y);
        asteroid.scale = 1.0f;
        asteroid.orientation = Utils.random(360);
        asteroid.rot = Utils.random(0.01f, -0.01f);
        asteroid.type = NEST;
        asteroid.updateType();
        asteroid.subimage = Utils.random(0, TextureManager.getNumberOfSubIndexed(GraphicsLoader.NEST_ROIDS) - 1);
        asteroid.timer = ObjectLoader.TEMP_STANDARD_SPAWN_TIMER;
        sector.addObject(asteroid.toData());
    }

    /**
     * Method will always set the type to CARGO_CONTAINER and set then save that
     * data to the specified sector.
     *
     * @param sector
     */
    public static Asteroid placeCargoContainer(Sector sector) {
        // Returns the shared temp object, so the next placement helper overwrites what the caller
        // holds.
        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.randomizePosition();
        asteroid.generate(new Random(sector.getSeed()));
        asteroid.type = CARGO_CONTAINER;
        asteroid.subimage = TextureManager.getNumberOfSubIndexed(GraphicsLoader.ROIDS) - 1;
        asteroid.updateType();
        asteroid.scale = 0.65f;
        asteroid.timer = new SpawnTimer(STANDARD_CARGO_CONTAINER_RESPAWN_TIME);
        sector.addObject(asteroid.toData());
        return asteroid;
    }

    /**
     * Method will always set the type to COMET and set then save that data
     * to the specified sector.
     *
     * @param sector
     */
    public static Asteroid placeComet(Sector sector) {
        // Uses the last ICE_ROIDS frame and the cargo container respawn duration. Like
        // placeCargoContainer, it returns the shared temp object.
        Asteroid asteroid = ObjectLoader.TEMP_ASTEROID;
        asteroid.randomizePosition();
        asteroid.generate(new Random(sector.getSeed()));
        asteroid.type = COMET;
        asteroid.subimage = TextureManager.getNumberOfSubIndexed(GraphicsLoader.ICE_ROIDS) - 1;
        asteroid.updateType();
        asteroid.scale = 0.5f;
        asteroid.timer = new SpawnTimer(STANDARD_CARGO_CONTAINER_RESPAWN_TIME);
        sector.addObject(asteroid.toData());
        return asteroid;
    }

    /**
     * Must run after scale is final, because radius = scale * 32 (0.75 gives 24). Types below
     * CARGO_CONTAINER are labeled with getLabelName, the rest with getName.
     */
    private void updateType() {
        //update the label for the asteroid
        if (type < CARGO_CONTAINER) {
            infoString = types[type].getLabelName();
        } else {
            infoString = types[type].getName();
        }
        //set an initial amount of hits
        hits = types[type].getHardness();
        //radius based on a scale variable
        radius = (int) (scale * 32);
        //set the draw color
        drawColor = types[type].getTintColor();
    }

    /**
     * Uses the seed to determine if the asteroid field
     * should be of the icy variety.
     * @param sector 
     * @return 
     */
    public static boolean isIceType(Sector sector) {
        // Java's % keeps the sign, hence abs. Seed 4 gives 1 (ice), seed -1 gives 1 (ice), and
        // seed -2 gives 2 (not ice).
        if (Math.abs(sector.getSeed() % 3) == 1) {
            return true;
        }
        return false;
    }
        
    //this generates a field using a common seed - that way field placement is always deterministic and consistent
    public static void generateField(Sector sector, int size, int seed, DataQueue data) {
        boolean isIceType = isIceType(sector);
        
        // Reseeding makes the layout depend only on seed, the sector's danger factor and its ice
        // flag.
        random.setSeed(seed);
        //initial point
        double direction = random.nextDouble() * 360;
        // The endpoints lie 6000 out in opposite directions and are clamped to the ±3000 square.
        // At direction 0 they are (3000, 0) and (-3000, 0), a distance of 6000.
        double x1 = Utils.constrain(-3000, Utils.lengthDegreesX(6000, direction), 3000);
        double y1 = Utils.constrain(-3000, Utils.lengthDegreesY(6000, direction), 3000);
        double x2 = Utils.constrain(-3000, Utils.lengthDegreesX(6000, direction + 180), 3000);
        double y2 = Utils.constrain(-3000, Utils.lengthDegreesY(6000, direction + 180), 3000);
        double distance = Utils.distance2D(x1, y1, x2, y2);
        double stepSize = 32.0;
        // Turn per placed asteroid is ±0.25 times 0 to 4, so 0 keeps the line straight.
        double turnAmount = random.nextBoolean() ? -0.25 : 0.25;
        //extra tuning
        turnAmount *= random.nextInt(5);
        double oscDir = 0;
        //add stuff
        for (int len = 0; len < distance; len += stepSize) {
            if (random.nextInt(4) == 0) {
                direction += turnAmount;
                //sine is offset by rotations through the field
                oscDir = Utils.fastLengthDegreesY(1024, len);
                //random trend sine and center line
                double tangX = Utils.lengthDegreesX(oscDir, direction + 90);
                double tangY = Utils.lengthDegreesY(oscDir, direction + 90);
                generateSingleAsteroid(sector,
                        Utils.lengthDegreesX(x2, len, direction) + tangX + ((0.5 - random.nextDouble()) * 16),
                        Utils.lengthDegreesY(y2, len, direction) + tangY + ((0.5 - random.nextDouble()) * 16),
                        data, isIceType);
            }
        }
    }

    /**
     * Points beyond ±2984 are dropped, keeping asteroids 16 units inside the ±3000 edge. generate
     * then updateType must follow setSpawnType so the radius matches the new scale. Any change to
     * the draw order alters every later asteroid in the field.
     */
    private static void generateSingleAsteroid(Sector sector, double xPos, double yPos, DataQueue data, boolean isIceType) {
        if (!Utils.insideRange(-2984.0, xPos, 2984.0)) {
            return;
        }
        if (!Utils.insideRange(-2984.0, yPos, 2984.0)) {
            return;
        }
        ObjectLoader.TEMP_ASTEROID.setPosition(xPos, yPos);
        setSpawnType(random, ObjectLoader.TEMP_ASTEROID, sector, isIceType);
        ObjectLoader.TEMP_ASTEROID.generate(random);
        ObjectLoader.TEMP_ASTEROID.updateType();
        ObjectLoader.TEMP_ASTEROID.save(data);
        sector.addObject(data);
    }

    //*** SPAWNING TYPE DEPENDENT ON DANGER FACTOR ***
    public static void setSpawnType(Random rand, Asteroid asteroid, Sector sector, boolean isIce) {
        //set default respawn time on creation
        asteroid.timer = new SpawnTimer(STANDARD_RESPAWN_TIME);

        //asteroids have random surprises and common things
        int df = sector.getDangerFactor();
        // Danger bands choose the ore pool. For example, df 14 falls in the > 12 band.
        if (df > 21) {
            asteroid.type = chooseType(rand, WOLFRAMITE, LUSTERSPAR, COBALSPAR, AURUMITE, DOLOMITE);
        } else if (df > 19) {
            asteroid.type = chooseType(rand, WOLFRAMITE, LUSTERSPAR, AURUMITE, COBALSPAR, CHALCOSPAR);
        } else if (df > 15) {
            asteroid.type = chooseType(rand, AURUMITE, COBALSPAR, WOLFRAMITE, LUSTERSPAR, CHALCOSPAR);
        } else if (df > 12) {
            asteroid.type = chooseType(rand, AURUMITE, COBALSPAR, DOLOMITE, CHALCOSPAR, KLEMITE);
        } else if (df > 9) {
            asteroid.type = chooseType(rand, DOLOMITE, PALLOSPAR, AURUMITE, COBALSPAR, KLEMITE);
        } else if (df > 6) {
            asteroid.type = chooseType(rand, DOLOMITE, PALLOSPAR, KLEMITE, CHALCOSPAR, ASTEROID);
        } else if (df > 3) {
            asteroid.type = chooseType(rand, KLEMITE, CHALCOSPAR, DOLOMITE, PALLOSPAR, ASTEROID);
        } else {
            asteroid.type = chooseType(rand, KLEMITE, CHALCOSPAR, ASTEROID, ASTEROID, ASTEROID);
        }

        //if at an icy sector, then make ice half of the time
        if (isIce) {
            // Ice sectors replace half the picks with ICE and never force plain rock. Elsewhere
            // 20% become plain rock.
            if (rand.nextBoolean()) {
                asteroid.type = ICE;
            }
        } //plain asteroids at non-ice sectors
        else if (rand.nextDouble() < 0.2) {
            asteroid.type = ASTEROID;
        }
    }

    /**
     * Each step succeeds with chance 1/2, giving 1/2, 1/4, 1/8, 1/16 and 1/32. The remaining 1/32
     * also returns common, for 9/32 in total.
     */
    private static int chooseType(Random rand, int veryCommon, int common, int semiCommon, int unCommon, int rare) {
        if (rand.nextDouble() < 0.5) {
            return veryCommon;
        }
        if (rand.nextDouble() < 0.5) {
            return common;
        }
        if (rand.nextDouble() < 0.5) {
            return semiCommon;
        }
        if (rand.nextDouble() < 0.5) {
            return unCommon;
        }
        if (rand.nextDouble() < 0.5) {
            return rare;
        }
        return common;
    }

    @Override
    public boolean mouseOver() {
        // Inactive or destroyed asteroids are never hovered.
        if (!isActive() || isDestroyed()) {
            return false;
        }
        // Hover test is a circle of the collision radius, not the stretched drawn shape.
        if (Mouse.worldDistance(getX(), getY()) < radius) {
            return true;
        }
        return false;
    }

    @Override
    public String getLabelString() {
        return infoString;
    }

    @Override
    public int getLabelX() {
        return (int) getX();
    }

    @Override
    public int getLabelY() {
        // Places the label 32 units above the top of the collision circle.
        return (int) getY() - radius - 32;
    }

    @Override
    public boolean isActive() {
        // Activity is entirely the timer's respawn check. A missing timer means inactive.
        if (timer != null) {
            if (timer.checkRespawn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getObjectType() {
        return TYPE_ASTEROID;
    }

    @Override
    public double getDistanceTo(BaseSpaceObject obj) {
        // Straight-line distance between centers, ignoring both radii.
        return Utils.distance2D(getX(), getY(), obj.getX(), obj.getY());
    }

    @Override
    public double getX() {
        return getXPosition();
    }

    @Override
    public double getY() {
        return getYPosition();
    }

    @Override
    public void drawLabel(int x, int y) {
        Color.LT_GREY.use();
        Text.draw(infoString, x, y);
    }
}
