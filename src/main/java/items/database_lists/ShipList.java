package items.database_lists;

import _database.ItemDatabase;
import _database.SpawnDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.shiputils.ShipStats;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.io.Console;
import quaneza.core.io.files.IntKeyValueData;
import quaneza.core.io.files.IntKeyValueDataFile;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.actions.Deployables;

public class ShipList extends _GameBallancer
{
    
    public static int STATION_RANGE  = 500;
    public static int DRONE_RANGE    = 600;
    public static int numberOfStations = 4;
    
    public static void toStatsDatabase(int spawnIndex, DataQueue itemData)
    {
        itemData.eatData();
        itemData.eatData();

        String name = itemData.getString();
        String description = itemData.getString();
        itemData.eatData();
        long creditValue = itemData.getLong();
        itemData.eatData();
        itemData.eatData();
        int renderIndex = itemData.getInteger();
        int engineDisplacement = itemData.getInteger();
        ShipStats tempStats = new ShipStats(spawnIndex, name, renderIndex, engineDisplacement, description, creditValue);
        tempStats.setStats(itemData.getFloat(), itemData.getFloat());
        tempStats.setWeaponSlotLayout(itemData.getInteger());
        tempStats.setSlots(itemData.getInteger(), itemData.getInteger(), itemData.getInteger(), itemData.getInteger(), itemData.getInteger(), itemData.getInteger());
        SpawnDatabase.setShipStats(spawnIndex, tempStats);
    }
    
    public static void loadShipStatsFromItems(IntKeyValueDataFile data)
    {
        int loadCounter = 0;
        for(int i=0; i<1000; i++)
        {
            IntKeyValueData v = data.find(Item.itemIdBaseConverter(Item.SHIP, i));
            if(v != null)
            {
                toStatsDatabase(i, v.getDataQueue());
                loadCounter++;
                
            } 
        }
        Console.println("Loaded "+loadCounter+" ships from database.");
    }
    
    /**
     * Applies the bonuses of the given ship index to the hull.
     */
    public static void compile(Hull hull, int shipIndex)
    {

        // Reset deployable bonuses:
        Deployables.setBonusDrones(hull, 0);
        Deployables.setBonusStations(hull, 0);
        switch (shipIndex)
        {
            case 2:
                // Firefly:
                hull.energyRegen *= 1.25;
                break;
            case 3:
                // Transport MK1:
                hull.weaponDamageFlat += 4;
                break;
            case 4:
                // Transport MK2:
                hull.weaponDamageFlat += 5;
                break;
            case 5:
                // Transport MK3:
                hull.weaponDamageFlat += 6;
                break;
            case 6:
                // Freighter MK1:
                hull.maxShieldStrength *= 1.05;
                break;
            case 7:
                // Freighter MK2:
                hull.maxShieldStrength *= 1.1;
                break;
            case 8:
                // Freighter MK3:
                hull.maxShieldStrength *= 1.15;
                break;
            case 9:
                // Void Freighter:
                hull.maxShieldStrength *= 1.25;
                Deployables.setBonusStations(hull, 1);
                Deployables.setBonusDrones(hull, 1);
                break;
            case 18:
                // Dreadnought+:
                hull.maxArmourIntegrity *= 1.40;
                hull.energyRegen *= 1.40;
                break;
            case 19:
                // Police Cruiser:
                hull.maxArmourIntegrity *= 3.00;
                hull.maxShieldStrength *= 3.00;
                hull.energyRegen *= 2.00;
                hull.weaponRange += 250;
                hull.weaponDamageFlat += 200;
                hull.weaponReloadTime += 20;
                break;
            case 20:
                // Patroller:
                hull.maxArmourIntegrity *= 1.20;
                hull.energyRegen *= 1.20;
                break;
            case 21:
                // Cruiser:
                hull.maxArmourIntegrity *= 1.25;
                hull.energyRegen *= 1.25;
                break;
            case 22:
                // Dreadnought:
                hull.maxArmourIntegrity *= 1.30;
                hull.energyRegen *= 1.30;
                break;
            case 23:
                // Guard
                hull.maxArmourIntegrity *= 1.10;
                hull.energyRegen *= 1.10;
                break;
            case 24:
                // Operative
                hull.maxArmourIntegrity *= 1.15;
                hull.energyRegen *= 1.15;
                break;
            case 25:
                // Guard+
                hull.maxArmourIntegrity *= 1.15;
                hull.energyRegen *= 1.15;
                break;
            case 26:
                // Operative+
                hull.maxArmourIntegrity *= 1.2;
                hull.energyRegen *= 1.20;
                break;
            case 27:
                // Drop Ship
            case 37:
                // Drop Ship+
                hull.maxEnergyCapacity *= 1.5;
                hull.energyRegen *= 1.25;
                Deployables.addBonusDrones(hull, 1);
                break;
            case 28:
                // Deployer
            case 38:
                // Deployer+
                hull.maxEnergyCapacity *= 1.75;
                hull.energyRegen *= 1.50;
                Deployables.addBonusDrones(hull, 2);
                break;
            case 29:
                // Carrier
            case 39:
                // Carrier+
                hull.maxEnergyCapacity *= 2.00;
                hull.energyRegen *= 1.75;
                Deployables.addBonusDrones(hull, 3);
                break;
            case 35:
                // Transport MK3+
                hull.weaponDamageFlat += 7;
                break;
            case 36:
                // Void Transport
                hull.weaponDamageFlat += 10;
                break;
            case 101:
                // Ammonite
                hull.maxShieldStrength *= 1.15;
                hull.maxArmourIntegrity *= 1.15;
                break;
            case 102:
                // Armadillo
                hull.maxShieldStrength *= 1.20;
                hull.maxArmourIntegrity *= 1.20;
                break;
            case 103:
                // Nautilus
                hull.maxShieldStrength *= 1.25;
                hull.maxArmourIntegrity *= 1.25;
                break;
            case 104:
                // Aegis
                hull.maxShieldStrength *= 1.30;
                hull.maxArmourIntegrity *= 1.30;
                break;
            case 105:
                // Vanguard
                hull.maxShieldStrength *= 1.35;
                hull.maxArmourIntegrity *= 1.35;
                break;
            case 106:
                // Vanguard+
                hull.maxShieldStrength *= 1.39;
                hull.maxArmourIntegrity *= 1.39;
                break;
            case 111:
                // Corvette
                hull.weaponDamageFlat += 5;
                hull.weaponCriticalHitDamage += 0.05;
                break;
            case 112:
                // Raptor
                hull.weaponDamageFlat += 10;
                hull.weaponCriticalHitDamage += 0.10;
                break;
            case 113:
                // Tyrannos
                hull.weaponDamageFlat += 15;
                hull.weaponCriticalHitDamage += 0.15;
                break;
            case 114:
                // Saber
                hull.weaponDamageFlat += 20;
                hull.weaponCriticalHitDamage += 0.20;
                break;
            case 115:
                // Arcas
                hull.weaponDamageFlat += 25;
                hull.weaponCriticalHitDamage += 0.25;
                break;
            case 116:
                // Arcas+
                hull.weaponDamageFlat += 30;
                hull.weaponCriticalHitDamage += 0.28;
                break;
            case 121:
                // Frigate
                hull.maxHullIntegrity *= 1.15;
                hull.maxEnergyCapacity *= 1.15;
                break;
            case 122:
                // Urchin
                hull.maxHullIntegrity *= 1.20;
                hull.maxEnergyCapacity *= 1.20;
                break;
            case 123:
                // Sigil
                hull.maxHullIntegrity *= 1.25;
                hull.maxEnergyCapacity *= 1.25;
                break;
            case 124:
                // Triton
                hull.maxHullIntegrity *= 1.30;
                hull.maxEnergyCapacity *= 1.30;
                break;
            case 125:
                // Lotus
                hull.maxHullIntegrity *= 1.35;
                hull.maxEnergyCapacity *= 1.35;
                break;
            case 126:
                // Lotus+
                hull.maxHullIntegrity *= 1.39;
                hull.maxEnergyCapacity *= 1.39;
                break;
            case 131:
                // Werewolf
                hull.shieldRegen *= 1.10;
                hull.energyRegen *= 1.10;
                break;
            case 132:
                // Dragon
                hull.shieldRegen *= 1.15;
                hull.energyRegen *= 1.15;
                break;
            case 133:
                // Phoenix
                hull.shieldRegen *= 1.20;
                hull.energyRegen *= 1.20;
                break;
            case 134:
                // Pegasus
                hull.shieldRegen *= 1.25;
                hull.energyRegen *= 1.25;
                break;
            case 135:
                // Ulysses
                hull.shieldRegen *= 1.30;
                hull.energyRegen *= 1.30;
                break;
            case 136:
                // Ulysses+
                hull.shieldRegen *= 1.33;
                hull.energyRegen *= 1.33;
                break;
            case 141:
                // Tanker MK1
                hull.maxEnergyCapacity *= 1.05;
                break;
            case 142:
                // Tanker MK2
                hull.maxEnergyCapacity *= 1.10;
                break;
            case 143:
                // Tanker MK3
                hull.maxEnergyCapacity *= 1.15;
                break;
            case 144:
                // Void Tanker
                hull.maxEnergyCapacity *= 1.25;
                Deployables.setBonusDrones(hull, 2);
                break;
            case 151:
                // Barge MK1
                hull.maxHullIntegrity *= 1.05;
                break;
            case 152:
                // Barge MK2
                hull.maxHullIntegrity *= 1.10;
                break;
            case 153:
                // Barge MK3
                hull.maxHullIntegrity *= 1.15;
                break;
            case 154:
                // Void Barge
                hull.maxHullIntegrity *= 1.25;
                Deployables.setBonusStations(hull, 2);
                break;
            case 161:
                // Bulker MK1
                hull.maxArmourIntegrity *= 1.05;
                break;
            case 162:
                // Bulker MK2
                hull.maxArmourIntegrity *= 1.10;
                break;
            case 163:
                // Bulker MK3
                hull.maxArmourIntegrity *= 1.15;
                break;
            case 164:
                // Void Bulker
                hull.maxArmourIntegrity *= 1.25;
                Deployables.setBonusStations(hull, 1);
                Deployables.setBonusDrones(hull, 1);
                break;
            case 171:
                // Ruby Shard
                hull.maxArmourIntegrity += 50;
                hull.armourRepair += 1.0f;
                hull.armourResistance += 5.0f;
                break;
            case 172:
                // Emerald Shard
                hull.maxArmourIntegrity += 100;
                hull.armourRepair += 1.5f;
                hull.armourResistance += 7.5f;
                break;
            case 173:
                // Sapphire Shard
                hull.maxArmourIntegrity += 200;
                hull.armourRepair += 2.0f;
                hull.armourResistance += 10.0f;
                break;
            case 174:
                // Amethyst Shard
                hull.maxArmourIntegrity += 300;
                hull.armourRepair += 2.5f;
                hull.armourResistance += 12.5f;
                break;
            case 175:
                // Dark Shard
                hull.maxArmourIntegrity += 400;
                hull.armourRepair += 3.0f;
                hull.armourResistance += 15.0f;
                break;
            case 176:
                // Light Shard
                hull.maxArmourIntegrity += 500;
                hull.armourRepair += 3.5f;
                hull.armourResistance += 17.5f;
                break;
            case 177:
                // Alpha Lurker
                hull.weaponCriticalHitDamage += 0.25;
                hull.energyRegen *= 1.20;
                hull.maxShieldStrength *= 1.50;
                break;
            case 178:
                // Lurkling
                hull.weaponCriticalHitDamage += 0.15;
                hull.energyRegen *= 1.10;
                hull.maxShieldStrength *= 1.30;
                break;
            case 179:
                // Lurker
                hull.weaponCriticalHitDamage += 0.20;
                hull.energyRegen *= 1.15;
                hull.maxShieldStrength *= 1.40;
                break;
            case 188:
                // Lurkling Embryo
                hull.weaponCriticalHitDamage += 0.05;
                hull.energyRegen *= 1.05;
                hull.maxShieldStrength *= 1.10;
                break;
            case 189:
                // Proto Lurkling
                hull.weaponCriticalHitDamage += 0.10;
                hull.energyRegen *= 1.05;
                hull.maxShieldStrength *= 1.20;
                break;
            case 190:
                // Bloblet
                hull.weaponDamageFlat += 6;
                break;
            case 191:
                // Blob
                hull.weaponDamageFlat += 8;
                break;
            case 192:
                // Angry Blob
                hull.weaponDamageFlat += 10;
                break;
            case 193:
                // Scary Blob
                hull.weaponDamageFlat += 12;
                break;
            case 194:
                // Big Blob
                hull.weaponDamageFlat += 14;
                break;
            case 195:
                // Huge Blob
                hull.weaponDamageFlat += 16;
                break;
            case 196:
                // Dark Blob
                hull.weaponDamageFlat += 25;
                hull.armourRepair += 25;
                hull.energyRegen *= 1.50;
                hull.maxShieldStrength += 3000;
                break;
            case 197:
                // Celestial Shard
                hull.weaponDamageFlat += 30;
                hull.shieldRegen += 20;
                hull.energyRegen *= 1.75;
                hull.maxArmourIntegrity += 4000;
                break;
            case 198:
                // Void Shard
                hull.weaponDamageFlat += 35;
                hull.shieldRegen += 25;
                hull.energyRegen *= 1.85;
                hull.maxArmourIntegrity += 5000;
                break;
            case 205:
                // Phantom
                hull.weaponDamageFlat += 35;
                hull.energyRegen *= 1.25;
                hull.weaponRange += 100;
                break;
            case 206:
                // Reaper
                hull.weaponDamageFlat += 70;
                hull.energyRegen *= 1.25;
                hull.weaponRange += 125;
                break;
            case 207:
                // Phantom+
                hull.weaponDamageFlat += 45;
                hull.energyRegen *= 1.50;
                hull.weaponRange += 150;
                break;    
            case 208:
                // Reaper+
                hull.weaponDamageFlat += 90;
                hull.energyRegen *= 1.50;
                hull.weaponRange += 200;
                break;   
            case 209:
                // Dark Reaper
                hull.weaponDamageFlat += 100;
                hull.energyRegen *= 1.55;
                hull.weaponRange += 225;
                break;
            case 210:
                // Light Reaper
                hull.weaponDamageFlat += 100;
                hull.energyRegen *= 1.55;
                hull.weaponRange += 225;
                break; 
            case 214:
                // Ghost
                hull.weaponDamageFlat += 25;
                hull.energyRegen *= 1.15;
                hull.weaponRange += 75;
                break;    
            case 241:
                // Ancient Interceptor
                hull.weaponCriticalHitDamage += 0.10;
                hull.energyRegen *= 1.05;
                hull.maxArmourIntegrity *= 1.20;
                break;    
            case 242:
                // Ancient Destroyer
                hull.weaponCriticalHitDamage += 0.15;
                hull.energyRegen *= 1.10;
                hull.maxArmourIntegrity *= 1.30;
                break;    
            case 243:
                // Ancient Battleship
                hull.weaponCriticalHitDamage += 0.20;
                hull.energyRegen *= 1.15;
                hull.maxArmourIntegrity *= 1.40;
                break;    
            case 244:
                // Ancient Carrier
                hull.weaponCriticalHitDamage += 0.25;
                hull.energyRegen *= 1.20;
                hull.maxArmourIntegrity *= 1.50;
                break;    
            case 245:
                // Star Striker
                hull.weaponDamageFlat += 2.0;
                hull.weaponCriticalHitDamage += 0.15;
                break;  
            case 246:
                // Lance Tug
                hull.energyRegen *= 1.40;
                hull.weaponCriticalHitDamage += 0.5;
                break; 
            case 247:
                // Nova Shuttle
                hull.energyRegen *= 1.50;
                hull.maxEnergyCapacity *= 1.50;
                break; 
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
                // Station bonus:
                hull.maxHullIntegrity *= 8.0f;
                hull.maxArmourIntegrity *= 8.0f;
                hull.maxShieldStrength *= 8.0f;
                hull.hullRepair = 250;
                hull.armourRepair *= 6;
                hull.shieldRegen *= 6;
                hull.maxEnergyCapacity *= 8.0f;
                hull.energyRegen *= 2;
                hull.weaponReloadTime += 300;
                break;
        }
    }
    
    public static String display(Item item)
    {
        DataQueue data = item.getData();
        int tier = data.getInteger();
        data.eatData();
        data.eatData();

        return _GameBallancer.tierDescription(tier) + " Hull"
                + '\u0001'
                + Utils.truncatedDecimalFormat(data.getFloat(0f), 1)
                + ", Cargo"
                + '\u0001'
                + Utils.truncatedDecimalFormat(data.getFloat(0f) * 10f, 1)
                + "L, Slots:"
                + " Weapon"
                + '\u0001'
                + WeaponSlotLayoutList.getWeaponSlotCount(data.getInteger(0))
                + ", Energy"
                + '\u0001'
                + data.getInteger(0)
                + ", Armor"
                + '\u0001'
                + data.getInteger(0)
                + ", Shield"
                + '\u0001'
                + data.getInteger(0)
                + ", Device"
                + '\u0001'
                + data.getInteger(0)
                + ", Module"
                + '\u0001'
                + data.getInteger(0)
                + ", Drive"
                + '\u0001'
                + data.getInteger(0)
                + ".";
    }
    
    /**
     * Determines price based on hull integrity, cargo space and slot counts.
     */
    public static long getPrice(float hullintegrity,
                                 float cargoSpace,
                                 int weaponSlots,
                                 int energySlots,
                                 int armorSlots,
                                 int shieldSlots,
                                 int deviceSlots,
                                 int moduleSlots,
                                 int engineSlots)
    {
        long creditTotal = 0l;
        creditTotal += 5 * hullintegrity * hullintegrity;
        creditTotal += 200 * cargoSpace;
        creditTotal += (long) (5500 * weaponSlots * weaponSlots * weaponSlots);
        creditTotal += (long) (5000 * energySlots * energySlots * energySlots);
        creditTotal += (long) (5000 * armorSlots * armorSlots * armorSlots);
        creditTotal += (long) (5000 * shieldSlots * shieldSlots * shieldSlots);
        creditTotal += (long) (4500 * deviceSlots * deviceSlots * deviceSlots);
        creditTotal += (long) (4500 * moduleSlots * moduleSlots * moduleSlots);
        creditTotal += (long) (5500 * engineSlots * engineSlots * engineSlots * engineSlots);
        return creditTotal;
    }
    
    public static int getRecommendedLevel(SpaceShip ship, int tier){
        if (ship == null) return 0;
        Hull hull = ship.hull;
        
        double weaponLevel = Math.max(1, (hull.weaponSlots.numberOf-1)*12)*.3;
        double cloakLevel =  Math.max(0, (hull.deviceSlots.numberOf-1)*10)*.15;
        double armorLevel = Math.max(0, (hull.armorSlots.numberOf-1)*11)*.2;
        double shieldLevel = Math.max(0, (hull.shieldSlots.numberOf-1)*11)*.2;
        double energyLevel = Math.max(1, (hull.energySlots.numberOf-1)*10)*.1;
        double deviceLevel = Math.max(0, (hull.moduleSlots.numberOf-1)*10)*.05;
        
        int totalLevel = (int) (weaponLevel + armorLevel + shieldLevel + cloakLevel + energyLevel + deviceLevel);
        
        return totalLevel + Utils.constrain(0, tier*4, 20);
    }
    
    /**
     * Writes a ship item definition to the item database.
     */
    public static void write(int ID, int icon, String name, String description, int tier, int renderIndex, int engineDisplacement, float hullintegrity, float cargoSpace, int weaponLayoutIndex, int energySlots, int armorSlots, int shieldSlots, int deviceSlots, int moduleSlots, int engineSlots)
    {
        String shipInstr = "[Ship] Double click while docked to unpack, or drag into allied fleet slot to deploy. ";
        long creditValue = getPrice(hullintegrity, cargoSpace, weaponLayoutIndex, energySlots, armorSlots, shieldSlots, deviceSlots, moduleSlots, engineSlots);
        DataQueue data = Item.getItemWriteDataQueue(ID, icon, Item.SHIP, name, shipInstr + description, cargoSpace * 0.25 + hullintegrity * 0.05, creditValue, tier);
        data.putInteger(tier);
        data.putInteger(renderIndex);
        data.putInteger(engineDisplacement);
        data.putFloat(hullintegrity);       // 0
        data.putFloat(cargoSpace);          // 1
        data.putInteger(weaponLayoutIndex); // 2
        data.putInteger(energySlots);       // 3
        data.putInteger(armorSlots);        // 4
        data.putInteger(shieldSlots);       // 5
        data.putInteger(deviceSlots);       // 6
        data.putInteger(moduleSlots);       // 7
        data.putInteger(engineSlots);       // 8
        ItemDatabase.writeToDatabase(ID, Item.SHIP, data);
    }

    /**
     * Hull without cargo space or engine slots, such as stations.
     */
    private static void write(int ID, String name, String description, int tier, int refId, float hullintegrity, int weaponSlots, int energySlots, int armorSlots, int shieldSlots, int deviceSlots, int moduleSlots)
    {
        write(ID, 1, name, description, tier, refId, 0, hullintegrity, 0f, weaponSlots, energySlots, armorSlots, shieldSlots, deviceSlots, moduleSlots, 0);
    }

    /**
     * Hull without cargo space, module or engine slots, such as drones.
     */
    private static void write(int ID, String name, String description, int tier, int refId, float hullintegrity, int weaponSlots, int energySlots, int armorSlots, int shieldSlots, int deviceSlots)
    {
        write(ID, 1, name, description, tier, refId, 0, hullintegrity, 0f, weaponSlots, energySlots, armorSlots, shieldSlots, deviceSlots, 0, 0);
    }
    
    public static void writeToDatabase()
    {
        write(0, 30, "Skiff", "Basic spacefaring vessel.", 0, 22, 22, 40f, 80f, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 0, 0);
        write(10, 30, "Schooner", "An upgraded basic spacefaring vessel.", 0, 23, 25, 60f, 90f, WeaponSlotLayoutList.S_1_V, 1, 1, 0, 0, 0, 1);
        write(11, 30, "Clipper", "A sturdy spacefaring vessel.", 0, 24, 28, 55f, 100f, WeaponSlotLayoutList.S_1_V, 1, 0, 1, 0, 1, 1);
        write(1, 30, "Yacht", "Standard shuttle craft.", 0, 25, 27, 65f, 145f, WeaponSlotLayoutList.S_1_V, 1, 1, 1, 0, 1, 1);
        write(2, 30, "Firefly", "Advanced shuttle craft. Improves: +25% Energy recharge.", 0, 26, 27, 80f, 175f, WeaponSlotLayoutList.S_1_V, 1, 1, 1, 1, 1, 1);
        write(245, 30, "Star Striker", "A more interesting vessel. Improves: +2 Weapon damage, +15% Critical hit damage.", 0, 92, 14, 100f, 80f, WeaponSlotLayoutList.S_2_V, 2, 1, 1, 1, 1, 1);
        write(246, 30, "Lance Tug", "A more interesting vessel. Improves: +40% Energy recharge, +50% Critical hit damage.", 0, 93, 17, 125f, 110f, WeaponSlotLayoutList.S_1_V, 1, 2, 1, 1, 1, 1);
        write(247, 30, "Nova Shuttle", "A more interesting vessel. Improves: +50% Energy recharge, +50% Energy capacity.", 0, 94, 18, 115f, 105f, WeaponSlotLayoutList.S_1_V, 1, 1, 2, 1, 1, 1);
        
        write(200, 30, "Half Tanker", "Basic cargo vessel.", 0, 52, 29, 50f, 275f, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 1, 1);
        write(201, 30, "Half Barge", "Basic but reliable industry favourite.", 0, 57, 27, 65f, 300f, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 1, 1);
        write(202, 30, "Pillbug", "Barely armored cargo vessel", 0, 62, 24, 100f, 200f, WeaponSlotLayoutList.S_1_V, 1, 2, 0, 0, 1, 1);
        write(203, 30, "Warthog", "Basic military industrial vessel.", 0, 72, 27, 90f, 250f, WeaponSlotLayoutList.S_2_V, 2, 0, 2, 0, 1, 1);
        write(204, 30, "Pelican", "Basic military transport vessel.", 0, 77, 27, 90f, 225f, WeaponSlotLayoutList.S_1_V, 1, 1, 1, 0, 1, 1);
        // Military:
        float integ = 200f;
        float carg = 550f;
        write(3, 30, "Transport MK1", "Military transport vessel. Improves: +4 Weapon damage.", 1, 78, 30, integ, carg, WeaponSlotLayoutList.S_4_V, 4, 2, 1, 1, 4, 2);
        integ *= 1.75f;
        carg *= 1.5f;
        write(4, 62, "Transport MK2", "Military transport vessel. Improves: +5 Weapon damage.", 2, 79, 52, integ, carg, WeaponSlotLayoutList.S_4_V, 5, 2, 1, 1, 5, 3);
        integ *= 1.75f;
        carg *= 1.5f;
        write(5, 94, "Transport MK3", "Military transport vessel. Improves: +6 Weapon damage.", 3, 80, 63, integ, carg, WeaponSlotLayoutList.S_5_V, 5, 3, 2, 2, 6, 4);
        integ *= 1.5f;
        carg *= 1.25f;
        write(35, 126, "Transport MK3+", "Military transport vessel. Improves: +7 Weapon damage.", 3, 80, 63, integ, carg, WeaponSlotLayoutList.S_5_V, 5, 4, 3, 3, 6, 4);
        carg *= 1.25f;
        write(36, 158, "Void Transport", "Dark military transport. Improves: +10 Weapon damage.", 4, 81, 63, 950f, carg, WeaponSlotLayoutList.S_6_V, 6, 5, 4, 4, 6, 4);
        
        // Drones:
        write(180, 30, "Drone WX1A", "A drone whos AI has gone rogue.", 0, 136, 9, 10f, 5f, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 0, 0);
        write(181, 30, "Drone YJ2B", "A drone whos AI has gone rogue.", 0, 137, 11, 20f, 10f, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 0, 0);
        write(182, 30, "Drone RG3C", "A drone whos AI has gone rogue.", 1, 138, 14, 40f, 15f, WeaponSlotLayoutList.S_1_V, 2, 0, 0, 0, 1, 1);
        write(183, 62, "Drone UK4D", "A drone whos AI has gone rogue.", 1, 139, 14, 80f, 20f, WeaponSlotLayoutList.S_1_V, 2, 0, 0, 0, 2, 1);
        write(184, 62, "Drone LB5E", "A drone whos AI has gone rogue.", 2, 140, 22, 100f, 25f, WeaponSlotLayoutList.S_2_V, 3, 0, 0, 0, 3, 2);
        write(185, 62, "Drone QA6F", "A drone whos AI has gone rogue.", 2, 141, 16, 150f, 30f, WeaponSlotLayoutList.S_3_V, 3, 0, 0, 0, 4, 2);
        write(186, 62, "Drone ZU7G", "A drone whos AI has gone rogue.", 3, 142, 20, 200f, 40f, WeaponSlotLayoutList.S_4_V, 4, 0, 0, 0, 4, 3);
        write(187, 62, "Drone XP8H", "A drone whos AI has gone rogue.", 3, 143, 29, 250f, 50f, WeaponSlotLayoutList.S_5_V, 4, 0, 0, 0, 5, 3);
        
        
        // Special:
        write(188, 62, "Lurkling Embryo", "A strange creature. Improves: +5% Critical hit damage, +5% Energy recharge, +10% Armor integrity.", 2, 87, 29, 150f, 175f, WeaponSlotLayoutList.S_5_V, 4, 3, 3, 3, 3, 2);
        write(214, 62, "Ghost", "Return from the grave. Improves: +20 Weapon damage. +15% Energy recharge. +75 Weapon range.", 2, 158, 28, 125f, 150f, WeaponSlotLayoutList.S_3_V, 2, 2, 2, 2, 3, 1);
        write(241, 62, "Ancient Interceptor", "An ancient ship. Improves: +10% Critical Hit damage, +5% Energy recharge, +20% Shield Strength.", 3, 160, 24, 225f, 250f, WeaponSlotLayoutList.S_6_V, 5, 5, 4, 5, 5, 2);
        write(189, 62, "Proto Lurkling", "Lurking creature. Improves: +10% Critical Hit damage, +5% Energy recharge, +20% Armor integrity.", 3, 88, 42, 245f, 225f, WeaponSlotLayoutList.S_6_V, 5, 4, 5, 5, 5, 2);
        write(205, 94, "Phantom", "From the shadows. Improves: +35 Weapon damage. +25% Energy recharge. +100 Weapon range.", 3, 20, 48, 215f, 200f, WeaponSlotLayoutList.S_3_V, 3, 4, 4, 3, 3, 2);
        write(207, 94, "Phantom+", "From the darkest shadows. Improves: +45 Weapon damage. +50% Energy recharge. +150 Weapon range.", 3, 20, 48, 230f, 225f, WeaponSlotLayoutList.S_4_V, 3, 4, 4, 4, 4, 2);
        write(23, 94, "Guard", "Guarding the galaxy. Improves: +10% Armor integrity & Energy recharge.", 3, 47, 47, 300f, 350f, WeaponSlotLayoutList.S_5_V, 4, 4, 4, 4, 4, 2);
        write(242, 94, "Ancient Destroyer", "An ancient ship. Improves: +15% Critical Hit damage, +10% Energy recharge, +30% Shield Strength.", 4, 161, 55, 500f, 550f, WeaponSlotLayoutList.S_7_V, 7, 7, 6, 7, 7, 3);
        write(178, 94, "Lurkling", "Lurking creature. Improves: +15% Critical Hit damage, +10% Energy recharge, +30% Armor integrity.", 4, 89, 52, 550f, 500f, WeaponSlotLayoutList.S_7_V, 7, 6, 7, 7, 7, 3);
        write(206, 126, "Reaper", "One shot one kill. Improves: +70 Weapon damage. +25% Energy recharge. +125 Weapon range.", 4, 21, 56, 450f, 400f, WeaponSlotLayoutList.S_4_V, 4, 5, 5, 4, 4, 3);
        write(25, 94, "Guard+", "Guarding the galaxy. Improves: +15% Armor integrity & Energy recharge.", 4, 47, 47, 385f, 615f, WeaponSlotLayoutList.S_6_V, 5, 5, 5, 5, 5, 3);
        write(24, 126, "Operative", "Special operations vessel. Improves: +15% Armor integrity & Energy recharge.", 4, 48, 54, 475f, 650f, WeaponSlotLayoutList.S_6_V, 5, 6, 6, 5, 5, 3);
        write(211, 126, "Salvaged Patroller", "This could be fixed up.", 4, 49, 53, 250f, 275f, WeaponSlotLayoutList.S_5_V, 5, 5, 5, 5, 5, 2);
        write(20, 126, "Patroller", "Patrolling the galaxy. Improves: +20% Armor integrity & Energy recharge.", 4, 49, 53, 500f, 550f, WeaponSlotLayoutList.S_7_V, 6, 6, 6, 6, 6, 2);
        write(243, 126, "Ancient Battleship", "An ancient ship. Improves: +20% Critical Hit damage, +15% Energy recharge, +40% Shield Strength.", 5, 162, 58, 750f, 825f, WeaponSlotLayoutList.S_8_V, 8, 8, 7, 8, 8, 4);
        write(179, 126, "Lurker", "Lurking creature. Improves: +20% Critical Hit damage, +15% Energy recharge, +40% Armor integrity.", 5, 90, 56, 825f, 750f, WeaponSlotLayoutList.S_8_V, 8, 7, 8, 8, 8, 4);
        write(208, 126, "Reaper+", "Improved one shot one kill. Improves: +90 Weapon damage. +50% Energy recharge. +200 Weapon range.", 5, 21, 56, 475f, 450f, WeaponSlotLayoutList.S_5_V, 4, 5, 5, 5, 5, 3);
        write(26, 126, "Operative+", "Special operations vessel. Improves: +20% Armor integrity & Energy recharge.", 5, 48, 54, 550f, 775f, WeaponSlotLayoutList.S_7_V, 6, 7, 7, 6, 6, 4);
        write(212, 126, "Salvaged Cruiser", "This could be fixed up.", 5, 50, 60, 375f, 325f, WeaponSlotLayoutList.S_6_V, 6, 6, 6, 6, 6, 3);
        write(21, 126, "Cruiser", "Cruising the galaxy. Improves: +25% Armor integrity & Energy recharge.", 5, 50, 60, 750f, 650f, WeaponSlotLayoutList.S_8_V, 7, 7, 7, 7, 7, 3);
        write(244, 158, "Ancient Carrier", "An ancient ship. Improves: +25% Critical Hit damage, +20% Energy recharge, +50% Shield Strength.", 6, 163, 65, 1100f, 1210f, WeaponSlotLayoutList.S10_V, 9, 9, 8, 9, 9, 5);
        write(177, 158, "Alpha Lurker", "Lurking creature. Improves: +25% Critical Hit damage, +20% Energy recharge, +50% Armor integrity.", 6, 91, 62, 1210f, 1100f, WeaponSlotLayoutList.S10_V, 9, 8, 9, 9, 9, 5);
        write(209, 126, "Dark Reaper", "Swift vessel that shows no mercy. Improves: +100 Weapon damage. +55% Energy recharge. +225 Weapon range.", 6, 156, 61, 750f, 850f, WeaponSlotLayoutList.S_6_V, 5, 7, 6, 6, 6, 4);
        write(210, 126, "Light Reaper", "Swift vessel that shows no mercy. Improves: +100 Weapon damage. +55% Energy recharge. +225 Weapon range.", 6, 157, 61, 750f, 850f, WeaponSlotLayoutList.S_6_V, 5, 6, 7, 6, 6, 4);
        write(213, 126, "Salvaged Dreadnought", "This could be fixed up.", 6, 51, 62, 525f, 450f, WeaponSlotLayoutList.S_7_V, 7, 7, 7, 7, 7, 4);
        write(22, 126, "Dreadnought", "Terrorizing the galaxy. Improves: +30% Armor integrity & Energy recharge.", 6, 51, 62, 1050f, 900f, WeaponSlotLayoutList.S_9_V, 8, 8, 8, 8, 8, 5);
        write(18, 126, "Dreadnought+", "Terrorizing the galaxy. Improves: +40% Armor integrity & Energy recharge.", 6, 51, 62, 1350f, 1000f, WeaponSlotLayoutList.S10_V, 8, 9, 9, 8, 8, 5);
        write(19, 126, "Police Cruiser", "An unparalleled vessel. Improves: Unknown bonuses.", 7, 50, 59, 3000f, 15000f, WeaponSlotLayoutList.S10_V, 9, 9, 9, 9, 9, 5);

        // Special style:
        write(27, 62, "Drop Ship", "Drop in. Improves: +50% Energy bank, +25% Energy recharge, +1 Drone slots.", 1, 83, 35, 80f, 5500f, WeaponSlotLayoutList.S_2_V, 3, 1, 1, 1, 1, 2);
        write(37, 62, "Drop Ship+", "Drop in. Improves: +50% Energy bank, +25% Energy recharge, +1 Drone slots.", 2, 83, 35, 88f, 6050f, WeaponSlotLayoutList.S_3_V, 3, 2, 2, 1, 2, 2);
        write(28, 94, "Deployer", "Deploy quickly. Improves: +75% Energy bank, +50% Energy recharge, +2 Drone slots.", 2, 84, 56, 180f, 9000f, WeaponSlotLayoutList.S_3_V, 4, 2, 2, 1, 2, 3);
        write(38, 94, "Deployer+", "Deploy quickly. Improves: +75% Energy bank, +50% Energy recharge, +2 Drone slots.", 3, 85, 62, 198f, 9900f, WeaponSlotLayoutList.S_4_V, 4, 3, 3, 1, 3, 3);
        write(29, 126, "Carrier", "Launch an invasion. Improves: +100% Energy bank, +75% Energy recharge, +3 Drone slots.", 3, 86, 64, 380f, 20000f, WeaponSlotLayoutList.S_4_V, 5, 3, 3, 1, 3, 4);
        write(39, 126, "Carrier+", "Launch an invasion. Improves: +100% Energy bank, +75% Energy recharge, +3 Drone slots.", 4, 86, 64, 420f, 22000f, WeaponSlotLayoutList.S_5_V, 5, 4, 4, 1, 4, 4);

        // Factions:
        integ = 150f;
        carg = 200f;
        write(101, 30, "Ammonite", "Sentinel class space vessel. Improves: +15% Shields bank & Armor integrity.", 1, 42, 28, integ, carg, WeaponSlotLayoutList.S_2_V, 1, 2, 2, 1, 1, 1);
        integ *= 1.7f;
        carg *= 1.33f;
        write(102, 62, "Armadillo", "Sentinel class space vessel. Improves: +20% Shields bank & Armor integrity.", 2, 43, 39, integ, carg, WeaponSlotLayoutList.S_3_V, 2, 3, 3, 2, 2, 1);
        integ *= 1.7f;
        carg *= 1.33f;
        write(103, 62, "Nautilus", "Sentinel class space vessel. Improves: +25% Shields bank & Armor integrity.", 3, 44, 51, integ, carg, WeaponSlotLayoutList.S_4_V, 3, 4, 4, 3, 3, 2);
        integ *= 1.7f;
        carg *= 1.33f;
        write(104, 94, "Aegis", "Sentinel class space vessel. Improves: +30% Shields bank & Armor integrity.", 4, 45, 58, integ, carg, WeaponSlotLayoutList.S_5_V, 4, 5, 5, 4, 4, 3);
        integ *= 1.7f;
        carg *= 1.33f;
        write(105, 126, "Vanguard", "Sentinel class space vessel. Improves: +35% Shield bank & Armor integrity.", 5, 46, 59, integ, carg, WeaponSlotLayoutList.S_6_V, 6, 7, 7, 5, 5, 4);
        integ *= 1.2f;
        carg *= 1.2f;
        write(106, 126, "Vanguard+", "Sentinel class space vessel. Improves: +39% Shield bank & Armor integrity.", 5, 46, 59, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 7, 7, 6, 5, 4);
        
        integ = 75f;
        carg = 175f;
        write(111, 30, "Corvette", "Infiltrator class space vessel. Improves: +5 Weapon damage, +5% Critical Hit damage.", 1, 32, 22, integ, carg, WeaponSlotLayoutList.S_3_V, 2, 1, 1, 2, 1, 1);
        integ *= 1.5f;
        carg *= 1.25f;
        write(112, 62, "Raptor", "Infiltrator class space vessel. Improves: +10 Weapon damage, +10% Critical Hit damage.", 2, 33, 33, integ, carg, WeaponSlotLayoutList.S_4_V, 3, 2, 2, 3, 2, 1);
        integ *= 1.5f;
        carg *= 1.25f;
        write(113, 62, "Tyrannos", "Infiltrator class space vessel. Improves: +15 Weapon damage,+15% Critical Hit damage.", 3, 34, 38, integ, carg, WeaponSlotLayoutList.S_5_V, 4, 3, 3, 4, 3, 2);
        integ *= 1.5f;
        carg *= 1.25f;
        write(114, 94, "Saber", "Infiltrator class space vessel. Improves: +20 Weapon damage, +20% Critical Hit damage.", 4, 35, 49, integ, carg, WeaponSlotLayoutList.S_6_V, 5, 4, 4, 5, 4, 3);
        integ *= 1.5f;
        carg *= 1.25f;
        write(115, 126, "Arcas", "Infiltrator class space vessel. Improves: +25 Weapon damage, +25% Critical Hit damage.", 5, 36, 58, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 5, 5, 7, 5, 4);
        integ *= 1.2f;
        carg *= 1.2f;
        write(116, 126, "Arcas+", "Infiltrator class space vessel. Improves: +30 Weapon damage, +28% Critical Hit damage.", 5, 36, 58, integ, carg, WeaponSlotLayoutList.S_8_V, 7, 6, 6, 7, 5, 4);
        
        integ = 100f;
        carg = 300f;
        write(121, 30, "Frigate", "Tier 1 Proprietor class space vessel. Improves: +15% Hull integrity & Energy bank.", 1, 37, 29, integ, carg, WeaponSlotLayoutList.S_2_V, 2, 1, 1, 1, 2, 1);
        integ *= 1.5f;
        carg *= 1.5f;
        write(122, 62, "Urchin", "Tier 2 Proprietor class space vessel. Improves: +20% Hull integrity & Energy bank.", 2, 38, 39, integ, carg, WeaponSlotLayoutList.S_3_V, 3, 2, 2, 2, 3, 1);
        integ *= 1.5f;
        carg *= 1.5f;
        write(123, 62, "Sigil", "Tier 3 Proprietor class space vessel. Improves: +25% Hull integrity & Energy bank.", 3, 39, 46, integ, carg, WeaponSlotLayoutList.S_4_V, 4, 3, 3, 3, 4, 2);
        integ *= 1.5f;
        carg *= 1.5f;
        write(124, 94, "Triton", "Tier 4 Proprietor class space vessel. Improves: +30% Hull integrity & Energy bank.", 4, 40, 55, integ, carg, WeaponSlotLayoutList.S_5_V, 5, 4, 4, 4, 5, 3);
        integ *= 1.5f;
        carg *= 1.5f;
        write(125, 126, "Lotus", "Tier 5 Proprietor class space vessel. Improves: +35% Hull integrity & Energy bank.", 5, 41, 62, integ, carg, WeaponSlotLayoutList.S_6_V, 7, 5, 5, 5, 6, 4);
        integ *= 1.2f;
        carg *= 1.2f;
        write(126, 126, "Lotus+", "Tier 5 Proprietor class space vessel. Improves: +39% Hull integrity & Energy bank.", 5, 41, 62, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 6, 6, 6, 7, 4);
        
        integ = 125f;
        carg = 225f;
        write(131, 30, "Werewolf", "Templar class space vessel. Improves: +10% Shield regeneration & Energy recharge.", 1, 27, 24, integ, carg, WeaponSlotLayoutList.S_2_V, 1, 1, 1, 1, 1, 1);
        integ *= 1.6f;
        carg *= 1.33f;
        write(132, 62, "Dragon", "Templar class space vessel. Improves: +15% Shield regeneration & Energy recharge.", 2, 28, 34, integ, carg, WeaponSlotLayoutList.S_3_V, 2, 2, 3, 2, 2, 1);
        integ *= 1.6f;
        carg *= 1.33f;
        write(133, 62, "Phoenix", "Templar class space vessel. Improves: +20% Shield regeneration & Energy recharge.", 3, 29, 47, integ, carg, WeaponSlotLayoutList.S_4_V, 3, 3, 3, 3, 3, 2);
        integ *= 1.6f;
        carg *= 1.33f;
        write(134, 94, "Pegasus", "Templar class space vessel. Improves: +25% Shield regeneration & Energy recharge.", 4, 30, 59, integ, carg, WeaponSlotLayoutList.S_5_V, 4, 4, 4, 4, 4, 3);
        integ *= 1.6f;
        carg *= 1.33f;
        write(135, 126, "Ulysses", "Templar class space vessel. Improves: +30% Shield regeneration & Energy recharge.", 5, 31, 63, integ, carg, WeaponSlotLayoutList.S_6_V, 6, 6, 6, 6, 5, 4);
        integ *= 1.2f;
        carg *= 1.2f;
        write(136, 126, "Ulysses+", "Templar class space vessel. Improves: +33% Shield regeneration & Energy recharge.", 5, 31, 63, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 7, 7, 6, 5, 4);
        
        integ = 55f;
        carg = 500f;
        write(141, 62, "Tanker MK1", "Basic cargo vessel. Improves: +5% Energy bank.", 0, 53, 45, integ, carg, WeaponSlotLayoutList.S_1_V, 1, 0, 0, 0, 1, 1);
        integ *= 1.5f;
        carg *= 1.65f;
        write(142, 62, "Tanker MK2", "Standard cargo vessel. Improves: +10% Energy bank.", 1, 54, 46, integ, carg, WeaponSlotLayoutList.S_1_V, 1, 0, 1, 0, 2, 1);
        integ *= 1.5f;
        carg *= 1.65f;
        write(143, 94, "Tanker MK3", "Large cargo vessel. Improves: +15% Energy bank.", 2, 55, 62, integ, carg, WeaponSlotLayoutList.S_2_V, 2, 1, 1, 0, 2, 2);
        integ *= 1.5f;
        carg *= 1.65f;
        write(144, 158, "Void Tanker", "Dark cargo vessel. Improves: +25% Energy bank, +2 Drone Slot.", 3, 56, 63, 550f, carg, WeaponSlotLayoutList.S_4_V, 4, 3, 3, 2, 4, 4);
        
        integ = 75f;
        carg = 1250f;
        write(151, 62, "Barge MK1", "An industry favourite. Improves: +5% Hull integrity.", 1, 58, 39, integ, carg, WeaponSlotLayoutList.S_2_V, 1, 1, 1, 0, 2, 1);
        integ *= 1.55f;
        carg *= 1.6f;
        write(152, 94, "Barge MK2", "An improved industry favourite. Improves: +10% Hull integrity.", 2, 59, 48, integ, carg, WeaponSlotLayoutList.S_2_V, 1, 1, 2, 0, 3, 2);
        integ *= 1.55f;
        carg *= 1.6f;
        write(153, 158, "Barge MK3", "Top tier industry favourite. Improves: +15% Hull integrity.", 3, 60, 57, integ, carg, WeaponSlotLayoutList.S_3_V, 2, 2, 2, 0, 4, 2);
        integ *= 1.55f;
        carg *= 1.6f;
        write(154, 158, "Void Barge", "Dark industrial vessel. Improves: +25% Hull integrity, +2 Station Slot.", 4, 61, 64, 650f, carg, WeaponSlotLayoutList.S_5_V, 4, 4, 4, 2, 5, 4);
        
        integ = 110f;
        carg = 750f;
        write(161, 62, "Bulker MK1", "Lightly armored cargo vessel. Improves: +5% Armor integrity.", 1, 63, 34, integ, carg, WeaponSlotLayoutList.S_2_V, 2, 3, 1, 1, 3, 2);
        integ *= 1.65f;
        carg *= 1.5f;
        write(162, 94, "Bulker MK2", "Moderately armored cargo vessel. Improves: +10% Armor integrity.", 2, 64, 47, integ, carg, WeaponSlotLayoutList.S_3_V, 3, 4, 2, 2, 4, 3);
        integ *= 1.65f;
        carg *= 1.5f;
        write(163, 158, "Bulker MK3", "Heavily armored cargo vessel. Improves: +15% Armor integrity.", 3, 65, 57, integ, carg, WeaponSlotLayoutList.S_4_V, 4, 5, 3, 3, 5, 3);
        integ *= 1.65f;
        carg *= 1.5f;
        write(164, 158, "Void Bulker", "Impervious armored cargo vessel. Improves: +25% Armor integrity, +1 Drone Slot, +1 Station Slot.", 4, 66, 63, 850f, carg, WeaponSlotLayoutList.S_5_V, 6, 6, 4, 4, 6, 4);
        
        integ = 95f;
        carg = 1000f;
        write(6, 62, "Freighter MK1", "Military industrial vessel. Improves: +5% Shield bank.", 1, 73, 42, integ, carg, WeaponSlotLayoutList.S_3_V, 2, 1, 3, 1, 3, 2);
        integ *= 1.6f;
        carg *= 1.55f;
        write(7, 94, "Freighter MK2", "Military industrial vessel. Improves: +10% Shield bank.", 2, 74, 51, integ, carg, WeaponSlotLayoutList.S_4_V, 2, 2, 4, 1, 4, 2);
        integ *= 1.6f;
        carg *= 1.55f;
        write(8, 158, "Freighter MK3", "Military industrial vessel. Improves: +15% Shield bank.", 3, 75, 57, integ, carg, WeaponSlotLayoutList.S_5_V, 3, 3, 5, 2, 5, 3);
        integ *= 1.6f;
        carg *= 1.55f;
        write(9, 158, "Void Freighter", "Military industrial vessel. Improves: +25% Shield bank, +1 Drone Slot, +1 Station Slot.", 4, 76, 61, 750f, carg, WeaponSlotLayoutList.S_6_V, 5, 4, 6, 4, 6, 4);
        
        String shardDescrip1 = "A brilliant and deadly ";
        String shardDescip2 = " celestial crystal entity.";
        integ = 200f;
        carg = 50f;
        write(171, 1, "Ruby Shard", shardDescrip1 + "red" + shardDescip2, 1, 4, 0, integ, carg, WeaponSlotLayoutList.S_4_V, 4, 0, 4, 0, 3, 1);
        integ *= 1.75f;
        carg *= 1.25f;
        write(172, 1, "Emerald Shard", shardDescrip1 + "green" + shardDescip2, 2, 5, 0, integ, carg, WeaponSlotLayoutList.S_5_V, 5, 0, 5, 0, 4, 1);
        integ *= 1.75f;
        carg *= 1.25f;
        write(173, 1, "Sapphire Shard", shardDescrip1 + "blue" + shardDescip2, 3, 6, 0, integ, carg, WeaponSlotLayoutList.S_6_V, 6, 0, 6, 0, 5, 2);
        integ *= 1.75f;
        carg *= 1.25f;
        write(174, 1, "Amethyst Shard", shardDescrip1 + "purple" + shardDescip2, 4, 7, 0, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 0, 7, 0, 6, 2);
        integ *= 1.75f;
        carg *= 1.25f;
        write(175, 1, "Dark Shard", shardDescrip1 + "dark" + shardDescip2, 5, 8, 0, integ, carg, WeaponSlotLayoutList.S_8_V, 8, 0, 8, 0, 7, 3);
        integ *= 1.75f;
        carg *= 1.25f;
        write(176, 1, "Light Shard", shardDescrip1 + "luminous" + shardDescip2, 6, 9, 0, integ, carg, WeaponSlotLayoutList.S_9_V, 8, 0, 8, 0, 8, 4);
        
        integ *= 1.75f;
        carg *= 1.25f;
        write(197, 1, "Celestial Shard", shardDescrip1 + "magnificent" + shardDescip2, 6, 105, 0, 12750f, carg, WeaponSlotLayoutList.S10_V, 9, 9, 9, 9, 9, 5);
        write(198, 1, "Void Shard", shardDescrip1 + "terrifying" + shardDescip2, 6, 159, 0, 12750f, carg, WeaponSlotLayoutList.S10_V, 9, 9, 9, 9, 9, 5);
        
        integ = 450f;
        carg = 75f;
        write(190, 1, "Space Bloblet", "Organic creature.", 0, 100, 0, integ, carg, WeaponSlotLayoutList.S_2_V, 2, 2, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(191, 1, "Space Blob", "Organic creature.", 1, 101, 0, integ, carg, WeaponSlotLayoutList.S_3_V, 3, 3, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(192, 1, "Angry Space Blob", "Organic creature.", 2, 101, 0, integ, carg, WeaponSlotLayoutList.S_4_V, 4, 4, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(193, 1, "Scary Space Blob", "Organic creature.", 3, 102, 0, integ, carg, WeaponSlotLayoutList.S_5_V, 5, 5, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(194, 1, "Big Space Blob", "Organic creature.", 4, 102, 0, integ, carg, WeaponSlotLayoutList.S_6_V, 6, 6, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(195, 1, "Huge Space Blob", "Organic creature.", 5, 103, 0, integ, carg, WeaponSlotLayoutList.S_7_V, 7, 7, 0, 0, 4, 0);
        integ *= 1.75f;
        carg *= 1.25f;
        write(196, 1, "Dark Blob", "Dark organic creature.", 6, 104, 0, integ, carg, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 0, 8, 4);
        
        // Station hulls:
        float AI_VAL = 35000f;
        float ABB_AI_VAL = AI_VAL / 2f;
        write(501, "Capital Station", "A large general use space station.", 6, 12, AI_VAL, WeaponSlotLayoutList.S10_V, 8, 8, 8, 1, 8);
        write(511, "Capital Outpost", "A large general use space station fallen into disarray.", 6, 16, ABB_AI_VAL, WeaponSlotLayoutList.S_8_V, 6, 6, 6, 1, 6);
        write(541, "Capital Station", "A large general use space station.", 6, 12, 4500f, WeaponSlotLayoutList.S_9_V, 9, 9, 9, 9, 4);
        write(551, "Capital Outpost", "A large general use space station fallen into disarray.", 6, 16, 3500f, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 9, 3);
        
        write(502, "Military Station", "High security ordinance storage station.", 6, 13, AI_VAL, WeaponSlotLayoutList.S10_V, 8, 8, 8, 1, 8);
        write(512, "Military Outpost", "High security ordinance storage station fallen into disarray.", 6, 17, ABB_AI_VAL, WeaponSlotLayoutList.S_8_V, 6, 6, 6, 1, 6);
        write(542, "Military Station", "High security ordinance storage station.", 6, 13, 4500f, WeaponSlotLayoutList.S_9_V, 8, 8, 8, 9, 4);
        write(552, "Military Outpost", "High security ordinance storage station fallen into disarray.", 6, 17, 3500f, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 9, 3);
        
        write(503, "Industrial Station", "Mineral processing and manufacturing facility.", 6, 14, AI_VAL, WeaponSlotLayoutList.S10_V, 8, 8, 8, 1, 8);
        write(513, "Industrial Outpost", "Mineral processing and manufacturing facility fallen into disarray.", 6, 18, ABB_AI_VAL, WeaponSlotLayoutList.S_8_V, 6, 6, 6, 1, 6);
        write(543, "Industrial Station", "Mineral processing and manufacturing facility.", 6, 14, 4500f, WeaponSlotLayoutList.S_9_V, 9, 9, 9, 9, 4);
        write(553, "Industrial Outpost", "Mineral processing and manufacturing facility fallen into disarray.", 6, 18, 3500f, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 9, 3);
        
        write(504, "Science Station", "Advanced space based laboratory station.", 6, 15, AI_VAL, WeaponSlotLayoutList.S10_V, 8, 8, 8, 1, 8);
        write(514, "Science Outpost", "Advanced space based laboratory station fallen into disarray.", 6, 19, ABB_AI_VAL, WeaponSlotLayoutList.S_8_V, 6, 6, 6, 1, 6);
        write(544, "Science Station", "Advanced space based laboratory station.", 6, 15, 4500f, WeaponSlotLayoutList.S_9_V, 9, 9, 9, 9, 4);
        write(554, "Science Outpost", "Advanced space based laboratory station fallen into disarray.", 6, 19, 3500f, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 9, 3);
        
        write(505, "Developer Station", "Secret hideout station.", 6, 0, AI_VAL, WeaponSlotLayoutList.S10_V, 10, 10, 10, 1, 10);
        write(515, "Developer Station", "Secret hideout station.", 6, 0, ABB_AI_VAL, WeaponSlotLayoutList.S10_V, 10, 10, 10, 1, 10);
        
        write(506, "Recycling Station", "Scrapping, salvage, and recycling station.", 6, 11, AI_VAL, WeaponSlotLayoutList.S10_V, 8, 8, 8, 1, 8);
        write(516, "Recycling Outpost", "Scrapping, salvage, and recycling station.", 6, 10, ABB_AI_VAL, WeaponSlotLayoutList.S_8_V, 6, 6, 6, 1, 6);
        write(546, "Recycling Station", "Scrapping, salvage, and recycling station.", 6, 11, 4500f, WeaponSlotLayoutList.S_9_V, 9, 9, 9, 9, 4);
        write(556, "Recycling Outpost", "Scrapping, salvage, and recycling station.", 6, 10, 3500f, WeaponSlotLayoutList.S_8_V, 8, 8, 8, 9, 3);
        
        // Station kits:
        // hull, weap, energy, armor, shield, def, utilSlots
        write(520, "Basic Outpost", "Basic outpost kit.", 0, 0, 500f, WeaponSlotLayoutList.S_1_V, 1, 1, 1, 2, 0);
        write(521, "Outpost MK1", "Basic outpost kit.", 1, 1, 1000f, WeaponSlotLayoutList.S_2_V, 2, 2, 2, 3, 1);
        write(522, "Outpost MK2", "Standard outpost kit.", 2, 2, 1500f, WeaponSlotLayoutList.S_3_V, 3, 3, 3, 4, 1);
        write(523, "Outpost MK3", "Advanced outpost kit.", 3, 3, 2000f, WeaponSlotLayoutList.S_4_V, 4, 4, 4, 5, 2);
        
        write(524, "Station T1", "Large station kit.", 3, 125, 2500f, WeaponSlotLayoutList.S_5_V, 6, 6, 6, 7, 2);
        write(525, "Station T2", "Huge station kit.", 4, 126, 3000f, WeaponSlotLayoutList.S_6_V, 7, 7, 7, 8, 3);
        write(526, "Station T3", "Gigantic station kit.", 5, 127, 3500f, WeaponSlotLayoutList.S_7_V, 8, 8, 8, 9, 3);
        
        // Drones:
        write(600, "Shock Drone", "Modified training drone.", 0, 164, 50f, WeaponSlotLayoutList.S_1_V, 2, 1, 1, 1);
        write(601, "Blockade Drone I", "Basic defensive drone.", 1, 120, 100f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(602, "Blockade Drone II", "Standard defensive drone.", 2, 121, 200f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(603, "Blockade Drone III", "Heavy defensive drone.", 3, 122, 400f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(604, "Blockade Drone IV", "Advanced defensive drone.", 4, 123, 800f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(606, "Interdictor Drone MK1", "Basic defensive drone.", 1, 144, 100f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(607, "Interdictor Drone MK2", "Standard defensive drone.", 2, 145, 200f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(608, "Interdictor Drone MK3", "Heavy defensive drone.", 3, 146, 400f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        write(609, "Interdictor Drone MK4", "Advanced defensive drone.", 4, 147, 800f, WeaponSlotLayoutList.S_2_V, 3, 3, 2, 1);
        
        write(700, "Fire Drone", "Modified target drone.", 0, 165, 50f, WeaponSlotLayoutList.S_1_V, 2, 1, 1, 1);
        write(701, "Assault Drone I", "Basic offensive drone.", 1, 110, 75f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(702, "Assault Drone II", "Standard offensive drone.", 2, 111, 150f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(703, "Assault Drone III", "Heavy offensive drone.", 3, 112, 300f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(704, "Assault Drone IV", "Advanced offensive drone.", 4, 113, 450f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(706, "Disruptor Drone MK1", "Basic offensive drone.", 1, 148, 75f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(707, "Disruptor Drone MK2", "Standard offensive drone.", 2, 149, 150f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(708, "Disruptor Drone MK3", "Heavy offensive drone.", 3, 150, 300f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(709, "Disruptor Drone MK4", "Advanced offensive drone.", 4, 151, 450f, WeaponSlotLayoutList.S_4_V, 3, 1, 2, 1);
        write(710, "Arc Drone", "Supreme offensive drone.", 5, 154, 800f, WeaponSlotLayoutList.S_5_V, 5, 2, 2, 1);
        write(711, "Arc Drone X", "Supreme offensive drone.", 6, 155, 1600f, WeaponSlotLayoutList.S_7_V, 7, 4, 4, 1);
        write(712, "Pulse Drone", "Supreme defensive drone.", 5, 152, 1000f, WeaponSlotLayoutList.S_4_V, 4, 3, 3, 1);
        write(713, "Pulse Drone X", "Supreme defensive drone.", 6, 153, 1800f, WeaponSlotLayoutList.S_6_V, 6, 5, 5, 1);
        
        write(721, "Alien Alpha Drone", "Strange offensive drone.", 1, 131, 75f, WeaponSlotLayoutList.S_5_V, 4, 1, 2, 1);
        write(722, "Alien Beta Drone", "Stranger offensive drone.", 2, 132, 150f, WeaponSlotLayoutList.S_5_V, 4, 1, 2, 1);
        write(723, "Alien Gamma Drone", "Peculiar offensive drone.", 3, 133, 300f, WeaponSlotLayoutList.S_5_V, 4, 1, 2, 1);
        write(724, "Alien Sigma Drone", "Mysterious offensive drone.", 4, 134, 450f, WeaponSlotLayoutList.S_5_V, 4, 1, 2, 1);
        write(725, "Alien Zeta Drone", "Strange offensive drone, it seems to have a mind of its own.", 5, 135, 750f, WeaponSlotLayoutList.S_5_V, 4, 1, 2, 1);
    }
}
