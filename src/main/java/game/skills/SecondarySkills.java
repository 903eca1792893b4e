package game.skills;

import game.Player;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.GameUtil;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;

import items.database_lists.DeviceList;

import java.util.Random;

import menu.ChatWindow;

/**
 * A list of constants and methods to make using skills around the game easier.
 */
public class SecondarySkills {
    public static final int SKILLS = 32;
    public static final int MAX_SKILLS = 6;
    public static int SKILL_SIZE = 0;
    public static final int POINTS_PER_LEVEL = 6;
    public static String[] names = new String[SKILLS];
    public static String[] descriptions = new String[SKILLS];
    public static double[] bonuses = new double[SKILLS];
    public static int[] levels = new int[SKILLS];
    public static int currentSkillPoints = 0;
    public static int numberOfSkills = 0;

    public static int delayedSkillconstant = 0;
    public static int delayedSkillTimer = -1;

    //Skill names:
    /** Improved price from trading */
    public final static int Negotiation = 0;
    public final static int Commerce = 6;
    public final static int Prospecting = 1;// Increases the chance of rare item drops.
    public final static int MiningPower = 2;
    /** Increased minerals from asteroids */
    public final static int OreRecovery = 3;
    public final static int OreRefining = 4;
    public final static int Extraction = 5;
    public final static int ColonialManagement = 19;// More credits and items from established colonies.

    //Combat Skills:
    public final static int ReactorTuning = 7;// Increases energy regen and maximum energy.
    public final static int ShieldBoosting = 8; // Increases shield energy and shield regen.
    public final static int ArmorHardening = 9; // Armour regen, max armour.
    public final static int HullReinforcement = 10;// Hull repair, hull integrity.
    public final static int GaussSpecialization = 11;
    public final static int PlasmaSpecialization = 12;
    public final static int LaserSpecialization = 13;
    public final static int RadioSpecialization = 14;
    public final static int MissileSpecialization = 18;
    /** Extra critical hit damage */
    public final static int CriticalHitDamage = 15;
    /** Extra base weapon damage */
    public final static int DamageEnhancement = 20;
    public final static int ThermodynamicMastery = 16;// Detection cloaking.
    public final static int EvasiveManoeuvring = 17;// Cloaking evasion.

    public static void init() {
        SecondarySkills.resetSkills();
        SecondarySkills.SKILL_SIZE = 0;
        SecondarySkills.macro(SecondarySkills.Negotiation, "Negotiation", "Increases the sell price of all items in trade bays. +2.5% sell price difference per level. +25% ship cargo space.", 0.025, 0);
        SecondarySkills.macro(SecondarySkills.Commerce, "Commerce", "Increases your ships cargo space. +0.5% cargo space per level. +50% sell price difference in trade bays.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.Prospecting, "Prospecting", "Increases chance of rare drops while mining. +1.5% chance of rare drop per level. +50% mining weapon asteroid damage.", 0.015, 0);
        SecondarySkills.macro(SecondarySkills.MiningPower, "Mining\u0001Power", "Increases mining weapon damage against asteroids. +0.75% mining weapon asteroid damage per level. +50% chance of rare drops from asteroids.", 0.0075, 0);
        SecondarySkills.macro(SecondarySkills.OreRecovery, "Ore\u0001Recovery", "Increases ore drops from asteroids. +0.5% ore drop per level. +25% refinery yield.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.OreRefining, "Ore\u0001Refining", "Increases yield of refinery items. +0.5% yield per level. +25% ore drop from asteroids.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.Extraction, "Extraction", "Increases yield of extractor items. +0.75% yield per level. +25% taxation credits and items from colonies.", 0.0075, 0);
        SecondarySkills.macro(SecondarySkills.ColonialManagement, "Colonial\u0001Management", "Increases the number of items and credits gathered from colonies. +0.50% taxation credits and items per level. +25% yield of extractor items.", 0.005, 0);

        SecondarySkills.macro(SecondarySkills.ReactorTuning, "Reactor\u0001Tuning", "Increases energy storage of reactors. +0.5% energy capacity per level. +25% energy recharge.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.ShieldBoosting, "Shield\u0001Boosting", "Increases shield strength. +0.5% shield per level. +25% shield regeneration.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.ArmorHardening, "Armor\u0001Hardening", "Increases armor integrity. +0.5% armor Integrity per level. +25% armor repair.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.HullReinforcement, "Hull\u0001Reinforcement", "Increases hull integrity. +0.5% hull Integrity per level. +25% hull repair.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.LaserSpecialization, "Laser\u0001Specialization", "Increases laser weapon damage. +0.5% laser damage per level. Reduces energy requirement of laser weapons by 25%.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.GaussSpecialization, "Gauss\u0001Specialization", "Increases gauss rifle weapon damage. +0.5% gauss damage per level. 50% chance to not consume rounds.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.PlasmaSpecialization, "Plasma\u0001Specialization", "Increases plasma cannon weapon damage. +0.5% plasma damage per level.Reduces energy requirement of plasma weapons by 10%.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.RadioSpecialization, "Radio\u0001Specialization", "Increases disruptor weapon damage. +0.5% disruption damage per level.Reduces energy requirement of disruptor weapons by 15%.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.MissileSpecialization, "Missile\u0001Specialization", "Increases missile weapon damage. +0.5% missile damage per level. 50% chance to not consume missiles.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.ThermodynamicMastery, "Thermodynamic\u0001Mastery", "Increases detection cloaking power. +0.5% detection cloaking power per level. -25% equipment energy consumption.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.EvasiveManoeuvring, "Pilot\u0001Evasion", "Increases cloaking evasion chance. +0.5% cloaking evasion chance per level. +15% energy recharge.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.CriticalHitDamage, "Critical\u0001Analysis", "Increases critical hit weapon damage. +0.5% critical hit damage per level. +25% weapon damage.", 0.005, 0);
        SecondarySkills.macro(SecondarySkills.DamageEnhancement, "Damage\u0001Enhancement", "Increases base weapon damage. +0.5% weapon damage per level. +25% critical hit damage.", 0.005, 0);
    }

    /** Calculates a percentage modifier for the current skill, takes into account the level of the skill as well. */
    public static double skillModifier(int constant, boolean flatBonus) {
        if (flatBonus) { return SecondarySkills.levels[constant] * SecondarySkills.bonuses[constant]; }
        return 1.0 + SecondarySkills.levels[constant] * SecondarySkills.bonuses[constant];
    }

    /** Calculates a bonus to an amount if the skill level of "constant" is over 0. */
    public static double skillModifier(int constant, double amountMod) {
        if (SecondarySkills.levels[constant] > 0) { return amountMod; }
        return 1.0;
    }

    private static void macro(int constant, String name, String description, double bonus, int level) {
        SecondarySkills.names[constant] = name;
        SecondarySkills.descriptions[constant] = description;
        SecondarySkills.bonuses[constant] = bonus;
        SecondarySkills.levels[constant] = level;
        SecondarySkills.SKILL_SIZE++;
    }

    /** Applies all skills to the hull attached to the provided spaceship */
    public static void applySkillsToHull(SpaceShip ship) {
        Hull hull = ship.hull;
        if (hull == null || ship.factionIndex != Faction.PLAYER_FACTION) { return; }

        //Cargo volume:
        if (SecondarySkills.levels[SecondarySkills.Negotiation] > 0) { hull.maxCargoVolume *= 1.25f; }
        hull.maxCargoVolume *= SecondarySkills.skillModifier(SecondarySkills.Commerce, false);

        //Energy:
        hull.maxEnergyCapacity *= SecondarySkills.skillModifier(SecondarySkills.ReactorTuning, false);
        if (SecondarySkills.levels[SecondarySkills.ReactorTuning] > 0) { hull.energyRegen *= 1.25f; }
        //Shield:
        hull.maxShieldStrength *= SecondarySkills.skillModifier(SecondarySkills.ShieldBoosting, false);
        if (SecondarySkills.levels[SecondarySkills.ShieldBoosting] > 0) { hull.shieldRegen *= 1.25f; }
        //Armour:
        hull.maxArmourIntegrity *= SecondarySkills.skillModifier(SecondarySkills.ArmorHardening, false);
        if (SecondarySkills.levels[SecondarySkills.ArmorHardening] > 0) { hull.armourRepair *= 1.25f; }
        //Hull:
        hull.maxHullIntegrity *= SecondarySkills.skillModifier(SecondarySkills.HullReinforcement, false);
        if (SecondarySkills.levels[SecondarySkills.HullReinforcement] > 0) { hull.hullRepair *= 1.25f; }

        //Weapons:
        hull.weaponCriticalHitDamage += SecondarySkills.skillModifier(SecondarySkills.CriticalHitDamage, true);
        if (SecondarySkills.levels[SecondarySkills.DamageEnhancement] > 0) { hull.weaponCriticalHitDamage += 0.25f; }

        //Device & Ship:
        DeviceList.calcDetection(hull, (float)SecondarySkills.skillModifier(SecondarySkills.ThermodynamicMastery, false), false);
        DeviceList.calcEvasion(hull, (float)SecondarySkills.skillModifier(SecondarySkills.EvasiveManoeuvring, true));
        if (SecondarySkills.levels[SecondarySkills.EvasiveManoeuvring] > 0) { hull.energyRegen *= 1.15f; }
    }

    /** Returns a list of randomly picked secondary skills. */
    public static List<SecondarySkillAquireButton> pickRandomSkills(Random rand, int numberOf) {
        List<Integer> skills = new List<Integer>();
        for (int i = 0; i < SecondarySkills.SKILL_SIZE; i++) { skills.add(Integer.valueOf(i)); }
        List<SecondarySkillAquireButton> pickedSkills = new List<SecondarySkillAquireButton>();
        for (int i = 0; i < numberOf; i++) {
            int index = rand.nextInt(skills.size());
            pickedSkills.add(new SecondarySkillAquireButton(skills.get(index).intValue()));
            skills.remove(index);
            skills.consolidate();
        }
        return pickedSkills;
    }

    public static void increaseSkill(int constant, boolean showMessage) {
        if (SecondarySkills.names[constant] == null || constant < 0 || constant >= SecondarySkills.SKILLS) {
            Console.printError(new StringBuilder().append("Player skill [").append(constant).append("] does not exist and cannot be trained.").toString());
            return;
        }

        if (SecondarySkills.currentSkillPoints < 1) {
            if (showMessage) { ChatWindow.add(Color.RED, new StringBuilder().append("1 skill point required to train a level of ").append(SecondarySkills.names[constant]).append(".").toString()); }
            return;
        }
        if (SecondarySkills.levels[constant] > 99) {
            if (showMessage) { ChatWindow.add(Color.RED, "Cannot train " + SecondarySkills.names[constant] + " skill, maximum skill level is 100."); }
            return;
        }
        if (SecondarySkills.numberOfSkills >= SecondarySkills.MAX_SKILLS && SecondarySkills.levels[constant] == 0) {
            if (showMessage) { ChatWindow.add(Color.RED, "Cannot train skill, maximum of " + MAX_SKILLS + " skill types trained at a time."); }
            return;
        }
        SecondarySkills.currentSkillPoints--;
        SecondarySkills.setSkill(constant, levels[constant] + 1, showMessage);
    }

    static void setSkill(int constant, int level, boolean showMessage) {
        boolean update = false;
        if (level == 0 && levels[constant] != 0) {
            numberOfSkills--;
            update = true;
        }
        if (level != 0 && levels[constant] == 0) {
            numberOfSkills++;
            update = true;
        }
        int newValue = Math.min(level, 100);
        if (levels[constant] != newValue) {
            update = true;
            levels[constant] = newValue;
            if (Player.currentPlayer != null) { Player.currentPlayer.hull.updateStats(Player.currentPlayer); }
        }

        if (update) { SkillRaster.refreshSkillInterface(); }
        if (showMessage) {
            delayedSkillconstant = constant;
            delayedSkillTimer = 30;
        }
    }
    
    public static void delayedSkillMessage() {
        if (delayedSkillTimer > 0) { delayedSkillTimer--; }
        if (delayedSkillTimer == 0) {
            delayedSkillTimer = -1;
            if (delayedSkillconstant > -1 && delayedSkillconstant < names.length) {
                ChatWindow.add(Color.AQUA, new StringBuilder().append("You are now a level ").append(levels[delayedSkillconstant]).append(" in ").append(names[delayedSkillconstant]).append(", ").append(currentSkillPoints).append(" skill points remaining.").toString());
            }
        }
    }

    static void resetSkills() {
        SpaceShip ship = Player.currentPlayer;
        if (ship != null) {
            if (ship.classSkill == null) { ship.classSkill = new ClassSkill(); }
            SecondarySkills.currentSkillPoints = ship.classSkill.level * SecondarySkills.POINTS_PER_LEVEL;// points per level, will be spent every time a level of a skill is
                    // increased.
            for (int i = 0; i < SecondarySkills.SKILLS; i++) { SecondarySkills.levels[i] = 0; }
        } else {
            SecondarySkills.currentSkillPoints = 0;
            for (int i = 0; i < SecondarySkills.SKILLS; i++) {
                SecondarySkills.currentSkillPoints += SecondarySkills.levels[i];
                SecondarySkills.levels[i] = 0;
            }
        }
        SecondarySkills.numberOfSkills = 0;
        SkillRaster.refreshSkillInterface();
        if (ship != null) { ship.hull.updateStats(ship); }
    }

    /** Skill data is the players skill points remaining and the levels of all skills, see {@link #toData()}. */
    public static void load(DataQueue skillData) {
        if (skillData != null && skillData.size() > 0) {
            currentSkillPoints = skillData.getInteger();
            levels = skillData.getIntgers(SKILLS);
        }
        reCalculateSkillPoints();
        SkillRaster.refreshSkillInterface();
    }

    public static DataQueue toData() {
        DataQueue queue = new DataQueue();
        queue.putInteger(currentSkillPoints);
        queue.putInteger(levels);
        return queue;
    }

    /** Recalculates remaining skill points and automatically removes excess skills from being trained. */
    public static void reCalculateSkillPoints() {
        if (Player.currentPlayer != null) {
            int tempSkillPointsSpent = 0;
            numberOfSkills = 0;

            for (int i = 0; i < SKILLS; i++) {
                if (levels[i] != 0) numberOfSkills++;
                if (numberOfSkills > MAX_SKILLS) levels[i] = 0;
            }

            numberOfSkills = 0;
            for (int i = 0; i < SKILLS; i++) {
                if (levels[i] != 0) {
                    tempSkillPointsSpent += levels[i];
                    numberOfSkills++;
                }
            }
            if (Player.currentPlayer.classSkill.level > 0) currentSkillPoints = Math.max(0, Player.currentPlayer.classSkill.level * POINTS_PER_LEVEL - tempSkillPointsSpent);
        } else {
            numberOfSkills = 0;
        }
    }

    /** Resets the class and all skill levels, refunding the skill points, if the player can pay the reset cost. */
    public static void resetAllSkills() {
        SpaceShip ship = Player.currentPlayer;
        if (ship == null) { return; }
        if (ship.cargo.getCurrency() < getResetCurrencyCost()) {
            ChatWindow.add(Color.RED, new StringBuilder().append("You need ").append(GameUtil.creditDisplay(getResetCurrencyCost())).append(" credits to reset your Class and Secondary skills.").toString());
            return;
        }
        ship.cargo.addCurrency(-getResetCurrencyCost());
        ship.classSkill.setProfession(ClassSkill.NONE);
        resetSkills();
        ChatWindow.add(Color.AQUA, "Your Class and all Secondary skills have been removed, all skill points have been refunded.");
    }

    /** Returns the amount of currency required to remove all class and secondary skills, this increases depending on level of the current class profession. */
    public static long getResetCurrencyCost() {
        if (Player.currentPlayer == null) { return 0; }
        int level = Player.currentPlayer.classSkill.getLevel();
        return level * level * 500;
    }
}
