/*
 * Seeds the item database with every commodity definition: asteroid ores, raw resources grouped by
 * tier, refined components and miscellaneous goods. Each group method calls write once per item
 * with a fixed ID, an icon index, a name, a description, a unit volume and a credit value. Most
 * credit values are one of the static base prices multiplied by a tier factor from TIER_ORE or
 * TIER_PRICE, which are inherited from _GameBallancer, and then truncated to long. write packs
 * each record into a DataQueue through Item and hands it to ItemDatabase under the COMMODITY type.
 * The group methods do not call each other, and their IDs fall in separate ranges (1–13, 51–79,
 * 101+, 201+, 301+, 401+, 505+, 701+, 801+).
 */
package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.Asteroid;

import quaneza.core.datastructures.DataQueue;

import items.Item;

/***********************************************************************************************************************************************************************
 * This class is used to write commodity item details to the database.
 *
 ***********************************************************************************************************************************************************************/

public class CommodityList extends _GameBallancer {

    //#####################################################################################################################################################
    // SETTINGS
    //#####################################################################################################################################################

    private static int structure_base = 45;              // Iron, Aluminium, Titanium, Tungsten.
    /**
     * Additive price for structural metals, used for Tin, Nickel, Cobalt and Iridium bars and,
     * together with conductor_additive, for the even-numbered ores.
     */
    private static int structure_additive = 65;          // Tin, Nickel, Cobalt, Iridium.
    /**
     * Price basis for the matrix components (711–714): 45*10 + 65*2 = 580. Static fields
     * initialise in textual order, and the class-qualified references would still compile above
     * their targets but would then read 0, so this line must stay below both inputs.
     */
    private static int structure_product = CommodityList.structure_base*10 + CommodityList.structure_additive*2;

    /**
     * Base price for conductor metals, used for Copper, Silver, Gold and Platinum bars and in the
     * odd-numbered ore prices.
     */
    private static int conductor_base = 85;              // Copper, Silver, Gold, Platinum.
    private static int conductor_additive = 105;         // Antimony, Mercury, Bismuth, Tellurium.
    /**
     * Price basis for the node components (701–704): 85*10 + 105*2 = 1060. Like structure_product,
     * it is computed once at class initialisation from the two fields above it.
     */
    private static int conductorProduct = CommodityList.conductor_base*10 + CommodityList.conductor_additive*2;

    /**
     * Base price for the unrefined fuels Hydrogen, Helium, Uranium, Plutonium and Fermium, one per
     * tier method.
     */
    private static int unrefinedFuel = 75;               // Hydrogen, Helium, Uranium, Plutonium, Fermium,
    /**
     * Refined fuel is worth four times the raw fuel, 75*4 = 300. The value is fixed at class
     * initialisation, so a later change to unrefinedFuel would not reach it. It also prices
     * Antimatter and the rogue drone cores.
     */
    private static int refinedFuel = CommodityList.unrefinedFuel * 4;           // Deuterium, Helium-3, Uranium-235, Plutonium-239, Promethium, Antimatter,

    /**
     * Cheapest base price, used for the tier-0 elements and, tripled to 75, for the ice and rock
     * ores with IDs 9 and 10.
     */
    private static int common_materials = 25;            // Silicon, Carbon, Sulphur, Lithium, Lead,
    private static int salvage_materials = 35;           // Debris, Scraps, Junk, Parts, Ancient Debris,
    private static int consumer_materials = 40;          // Water Ice, Dry Ice, Hydrocarbons, Spice, Rations, Dark Matter, Organic Gel,

    /**
     * Gem base price. Multiplied by TIER_PRICE[0] through [6] across IDs 61–67, and reused for the
     * Energized Gem (79).
     */
    private static int uncommon_materials = 350;         // Amethyst, Topaz, Sapphire, Emerald, Ruby, Diamond, Dark Gem, Energized Gem,
    /**
     * Highest base price, used only by the six Shard Remains items (801–806), one for each
     * TIER_PRICE index 1 through 6.
     */
    private static int rare_materials = 650;             // Ruby, Emerald, Sapphire, Amethyst, Dark and Light Shard Remains,




    //#####################################################################################################################################################
    // WRITE TO DATABASE
    //#####################################################################################################################################################

    public static void write(int ID, int icon, String name, String description, double unitVolume, long creditValue)
    {
        // The same ID goes into both the queue and the database call, so the stored record and its
        // key always match. Both calls also pass the fixed COMMODITY type that every commodity
        // shares.
        DataQueue data = Item.getItemWriteDataQueue(ID, icon , Item.COMMODITY, name, description, unitVolume, creditValue, 0);
        // Each call sends one record. Running a group method twice sends the same IDs again, and
        // what happens to a repeated ID is decided inside ItemDatabase.
        ItemDatabase.writeToDatabase(ID, Item.COMMODITY, data);
    }

    //#####################################################################################################################################################
    public static void writeOreToDatabase()
    {
        // The item ID matches the Asteroid.types index, so the ore's name comes from its asteroid
        // type. Odd-numbered ores are priced at (85 + 45) = 130 times the tier factor, and
        // even-numbered ores at (65 + 105) = 170 times the same factor. The (long) cast drops any
        // fraction.
        write(1, 34, Asteroid.types[1].getCommodityName(), "Yields Iron, Copper, and Lead when refined.", 1.00, (long) ( (CommodityList.conductor_base + CommodityList.structure_base)*TIER_ORE[1] ) );
        // Pairs with ID 1 at the same TIER_ORE[1] factor. It is priced higher because additive
        // metals are worth more than base metals.
        write(2, 33, Asteroid.types[2].getCommodityName(), "Yields Iron, Tin, and Antimony when refined.", 1.00, (long) ( (CommodityList.structure_additive + CommodityList.conductor_additive)*TIER_ORE[1] ) );

        // Second ore tier. Both ores of the pair use TIER_ORE[2]; the same odd/even pattern
        // continues through IDs 7 and 8.
        write(3, 43, Asteroid.types[3].getCommodityName(), "Yields Iron, Silver, and Aluminum when refined.", 1.00, (long) ( (CommodityList.conductor_base + CommodityList.structure_base)*TIER_ORE[2] ) );
        write(4, 35, Asteroid.types[4].getCommodityName(), "Yields Iron, Nickel, and Mercury when refined.", 1.00, (long) ( (CommodityList.structure_additive + CommodityList.conductor_additive)*TIER_ORE[2] ) );

        // Third ore tier, using TIER_ORE[3]. ID 6 lists four refined yields, but its price formula
        // is the same as ID 4's.
        write(5, 37, Asteroid.types[5].getCommodityName(), "Yields Iron, Gold, and Titanium when refined.", 1.00, (long) ( (CommodityList.conductor_base + CommodityList.structure_base)*TIER_ORE[3] ) );
        write(6, 38, Asteroid.types[6].getCommodityName(), "Yields Iron, Cobalt, Bismuth, and Uranium when refined.", 1.00, (long) ( (CommodityList.structure_additive + CommodityList.conductor_additive)*TIER_ORE[3] ) );

        // Fourth and highest metal-ore tier, using TIER_ORE[4]. All ores share a unit volume of
        // 1.00, fifty times the 0.02 of a refined bar.
        write(7, 40, Asteroid.types[7].getCommodityName(), "Yields Iron, Platinum, and Tungsten when refined.", 1.00, (long) ( (CommodityList.conductor_base + CommodityList.structure_base)*TIER_ORE[4] ) );
        write(8, 42, Asteroid.types[8].getCommodityName(), "Yields Iron, Iridium, Tellurium, and Plutonium when refined.", 1.00, (long) ( (CommodityList.structure_additive + CommodityList.conductor_additive)*TIER_ORE[4] ) );

        // Ice ore. Priced at 25*3 = 75 times TIER_ORE[0], the lowest ore factor, so it is the
        // cheapest ore written here.
        write(9, 36, Asteroid.types[9].getCommodityName(), "Yields Water Ice, Dry Ice, and Hydrocarbons when refined.", 1.00, (long) ( CommodityList.common_materials*3 * TIER_ORE[0]) );
        // The same 75 base as ID 9, but one ore tier higher, which ranks common rock above ice.
        write(10, 32, Asteroid.types[10].getCommodityName(), "Yields Iron, Silicon, Carbon, Sulphur, Lead, and Lithium when refined.", 1.00, (long) ( CommodityList.common_materials*3 * TIER_ORE[1]) );

        // The method jumps from ID 10 to ID 13, so IDs 11 and 12 are not written here. The exotic
        // ore reuses the 170 additive sum at the top factor, TIER_ORE[5].
        write(13, 39, Asteroid.types[13].getCommodityName(), "Yields mixed exotic substances when refined.", 1.00, (long) ( (CommodityList.structure_additive + CommodityList.conductor_additive)*TIER_ORE[5] ) );
    }

    /**
     * Tier-0 resources have no single tier factor. Within each material class, the TIER_PRICE
     * index rises item by item. For example, Silicon is 25*TIER_PRICE[0] and Lithium is
     * 25*TIER_PRICE[4].
     */
    public static void writeResourcesT0()
    {
        // Float literals such as 0.02f widen to double when passed, so the stored volume is the
        // nearest float to 0.02, not the double 0.02.
        write(51, 114, "Silicon", "[Si] Large crystal of pure Silicon.", 0.02f, (long)(CommodityList.common_materials*TIER_PRICE[0]));
        write(52, 47, "Carbon", "[C] Pile of pure powdered Carbon.", 0.02f, (long)(CommodityList.common_materials*TIER_PRICE[1]));
        write(53, 49, "Sulphur", "[S] Pile of pure powdered Sulphur.", 0.02f, (long)(CommodityList.common_materials*TIER_PRICE[2]));

        write(54, 46, "Lead", "[Pb] Clump of Lead.", 0.02f, (long)(CommodityList.common_materials*TIER_PRICE[3]));
        write(55, 45, "Lithium", "[Li] Powdered Lithium metal.", 0.02f, (long)(CommodityList.common_materials*TIER_PRICE[4]));

        // The ices take 0.06 volume, three times a powdered element, and use the consumer base of
        // 40.
        write(56, 137, "Water Ice", "Solid H2O.", 0.06f, (long)(CommodityList.consumer_materials*TIER_PRICE[0]));
        write(57, 138, "Dry Ice", "Solid CO2.", 0.06f, (long)(CommodityList.consumer_materials*TIER_PRICE[1]));
        write(58, 139, "Hydrocarbons", "Various frozen hydrocarbons.", 0.06f, (long)(CommodityList.consumer_materials*TIER_PRICE[2]));
        // Spice uses TIER_PRICE[4] and Space Rations the line below uses [3], so price order here
        // does not follow ID order.
        write(59, 52, "Spice", "From the Spice mines of Kessel.", 0.02f, (long)(CommodityList.consumer_materials*TIER_PRICE[4]));
        write(60, 140, "Space Rations", "Non-perishable space food.", 0.10f, (long)(CommodityList.consumer_materials*TIER_PRICE[3]));

        // Gem prices climb from Amethyst at 350*TIER_PRICE[0] to Dark Gem at 350*TIER_PRICE[6].
        write(61, 132, "Amethyst", "Violet colored quartz.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[0]));
        write(62, 129, "Topaz", "Silicate mineral of aluminium and fluorine.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[1]));
        write(63, 131, "Sapphire", "Blue variety of mineral corundum.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[2]));
        write(64, 130, "Emerald", "Green colored mineral beryl with trace amounts of chromium and vanadium", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[3]));
        write(65, 128, "Ruby", "Red variety of the mineral corundum cause by trace amounts of chromium.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[4]));
        write(66, 133, "Diamond", "Metastable allotrope of carbon arranged in a centered cubic crystal.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[5]));
        write(67, 134, "Dark Gem", "A strange dark gem of unknown composition.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[6]));

        // Dark Matter takes the higher factor [6] and Organic Gel [5], again against ID order.
        write(68, 82, "Dark Matter", "Canister of magnetically confined dark matter.", 0.02f, (long)(CommodityList.consumer_materials*TIER_PRICE[6]));
        write(69, 83, "Organic Gel", "Canister of assorted organic matter.", 0.02f, (long)(CommodityList.consumer_materials*TIER_PRICE[5]));


        // Container prices are fixed literals with no tier factor; the int values widen to long.
        write(70, 71, "Empty Canister", "Empty canister. Can be filled using ramscoop devices.", 0.15f, 10);
        write(71, 69, "Empty Barrel", "Empty barrel. Used in the manufacturing of some products.", 0.25, 16);
        write(72, 0, "Empty Crate", "Empty crate. Used in the manufacturing of some products.", 0.35f, 20);

        // Trade goods also have hand-set prices, rising from 200 to 1025 across IDs 73–78, all at
        // volume 0.5.
        write(73, 154, "Agricultural Goods", "Heavy containment canister full of plant life.", 0.5, 200);
        write(74, 140, "Packaged Goods", "Food, snacks, tools, appliances, parts, and other consumables.", 0.5, 325);

        write(75, 0, "Industrial Parts", "Heavy crate full of common industrial components.", 0.5, 450);
        write(76, 153, "Exotic Pets", "Heavy containment canister full of living creatures.", 0.5, 575);
        write(77, 155, "Strange Oddities", "Heavy containment canister full of strange and rare items.", 0.5, 800);

        write(78, 70, "Chemical Substances", "Sealed insulated metal barrels full of questionable substances.", 0.5, 1025);
        // Uses the same formula as Dark Gem (67), so the two gems always cost the same.
        write(79, 135, "Energized Gem", "A strange energized gem of unknown composition.", 0.02f, (long)(CommodityList.uncommon_materials*TIER_PRICE[6]));

    }

    /**
     * Every price in this method uses TIER_PRICE[1], and each tier method below repeats the layout
     * with the next index. For example, Copper is 85*TIER_PRICE[1], and Iron is 45*TIER_PRICE[1].
     */
    public static void writeResourcesT1()
    {
        write(101, 96, "Copper", "[Cu] Bar of pure Copper metal.", 0.02f, (long) (CommodityList.conductor_base*TIER_PRICE[1]) );
        write(102, 102, "Iron", "[Fe] A bar of pure Iron metal.", 0.02f, (long) (CommodityList.structure_base*TIER_PRICE[1]) );

        write(103, 108, "Tin", "[Sn] Rod of pure Tin metal.", 0.02f, (long) (CommodityList.structure_additive*TIER_PRICE[1]) );
        write(104, 65, "Antimony", "[Sb] Flask containing pure Antimony.", 0.02f, (long) (CommodityList.conductor_additive*TIER_PRICE[1]) );

        // Both fuel forms share icon 77. Before truncation, Deuterium is worth exactly four times
        // Hydrogen because refinedFuel is 4*unrefinedFuel.
        write(105, 77, "Hydrogen", "[H] Pressurized canister of liquid Hydrogen.", 0.10f, (long) (CommodityList.unrefinedFuel*TIER_PRICE[1]) );
        write(106, 77, "Deuterium", "[D] Pressurized canister of refined liquid Deuterium.", 0.10f, (long) (CommodityList.refinedFuel*TIER_PRICE[1]) );

        // Debris keeps the 0.02 volume of a bar, while Scraps, Junk and Parts in later tiers use
        // 0.05.
        write(107, 2, "Debris", "The lowest-tier salvage.", 0.02f, (long)(CommodityList.salvage_materials*TIER_PRICE[1]) );

    }
    /**
     * Tier-2 counterparts of the tier-1 items, in the same ID slot order (x01–x07), with every
     * price at TIER_PRICE[2].
     */
    public static void writeResourcesT2()
    {
        write(201, 97, "Silver", "[Ag] Bar of pure Silver metal.", 0.02f, (long) (CommodityList.conductor_base*TIER_PRICE[2]) );
        write(202, 103, "Aluminium", "[Al] Bar of pure Aluminium metal.", 0.02f, (long) (CommodityList.structure_base*TIER_PRICE[2]) );

        write(203, 109, "Nickel", "[Ni] Rod of pure Nickel metal.", 0.02f, (long) (CommodityList.structure_additive*TIER_PRICE[2]) );
        write(204, 66, "Mercury", "[Hg] Flask containing pure Mercury.", 0.02f, (long) (CommodityList.conductor_additive*TIER_PRICE[2]) );

        // Helium and Helium-3 share icon 78 and keep the four-to-one refined price ratio.
        write(205, 78, "Helium", "[He] Pressurized canister of liquid Helium.", 0.10f, (long) (CommodityList.unrefinedFuel*TIER_PRICE[2]) );
        write(206, 78, "Helium-3", "[He-3] Pressurized canister of refined liquid Helium-3.", 0.10f, (long) (CommodityList.refinedFuel*TIER_PRICE[2]) );

        write(207, 3, "Scraps", "Some low-tier salvage.", 0.05f, (long)(CommodityList.salvage_materials*TIER_PRICE[2]) );

    }
    /**
     * Tier 3 uses TIER_PRICE[3]. Its fuels are solid clumps at 0.02 volume, unlike the 0.10
     * canisters of tiers 1 and 2.
     */
    public static void writeResourcesT3()
    {
        write(301, 98, "Gold", "[Au] Bar of pure Gold metal.", 0.02f, (long) (CommodityList.conductor_base*TIER_PRICE[3]) );
        write(302, 104, "Titanium", "[Ti] Bar of pure Titanium metal.", 0.02f, (long) (CommodityList.structure_base*TIER_PRICE[3]) );

        write(303, 110, "Cobalt", "[Co] Rod of pure Cobalt metal.", 0.02f, (long) (CommodityList.structure_additive*TIER_PRICE[3]) );
        write(304, 67, "Bismuth", "[Bi] Flask containing pure Bismuth.", 0.02f, (long) (CommodityList.conductor_additive*TIER_PRICE[3]) );

        write(305, 50, "Uranium", "[U] Clump of Uranium.", 0.02f, (long) (CommodityList.unrefinedFuel*TIER_PRICE[3]) );
        write(306, 50, "Uranium-235", "[U-235] Clump of refined Uranium-235.", 0.02f, (long) (CommodityList.refinedFuel*TIER_PRICE[3]) );

        write(307, 4, "Junk", "Some mid-tier salvage.", 0.05f, (long)(CommodityList.salvage_materials*TIER_PRICE[3]) );
    }
    /**
     * Tier 4 uses TIER_PRICE[4] throughout and mirrors tier 3's solid-fuel volumes.
     */
    public static void writeResourcesT4()
    {
        write(401, 99, "Platinum", "[Pt] Bar of pure Platinum metal.", 0.02f, (long) (CommodityList.conductor_base*TIER_PRICE[4]) );
        write(402, 105, "Tungsten", "[W] Bar of pure Tungsten metal.", 0.02f, (long) (CommodityList.structure_base*TIER_PRICE[4]) );

        write(403, 111, "Iridium", "[Ir] Rod of pure Iridium metal.", 0.02f, (long) (CommodityList.structure_additive*TIER_PRICE[4]) );
        write(404, 68, "Tellurium", "[Te] Flask containing pure Tellurium.", 0.02f, (long) (CommodityList.conductor_additive*TIER_PRICE[4]) );

        write(405, 51, "Plutonium", "[Pu] Clump of Plutonium.", 0.02f, (long) (CommodityList.unrefinedFuel*TIER_PRICE[4]) );
        write(406, 51, "Plutonium-239", "[Pu-239] Clump of refined Plutonium-239.", 0.02f, (long) (CommodityList.refinedFuel*TIER_PRICE[4]) );

        write(407, 5, "Parts", "Some high-tier salvage.", 0.05f, (long)(CommodityList.salvage_materials*TIER_PRICE[4]) );
    }
    /**
     * IDs start at 505, so this tier has no metal slots 501–504, only fuel, salvage and
     * Antimatter.
     */
    public static void writeResourcesT5()
    {
        write(505, 48, "Fermium", "[Fm] Powdered Fermium.", 0.02f, (long) (CommodityList.unrefinedFuel*TIER_PRICE[5]) );
        write(506, 48, "Promethium", "[Pm] Powdered refined Promethium.", 0.02f, (long) (CommodityList.refinedFuel*TIER_PRICE[5]) );

        write(507, 152, "Ancient Debris", "Strange salvage.", 0.05f, (long)(CommodityList.salvage_materials*TIER_PRICE[5]) );

        // Antimatter is the only item in this method at TIER_PRICE[6], one step above the others,
        // and it has the larger canister volume of 0.20.
        write(508, 82, "Antimatter", "[P-] Canister of magnetically confined antimatter.", 0.20f, (long) (CommodityList.refinedFuel*TIER_PRICE[6]) );
    }

    /**
     * Node N is priced at 1060*TIER_PRICE[N], the same index as the conductor bar it is named
     * after. For example, Gold Node uses [3], as Gold does.
     */
    public static void writeComponents()
    {
        write(701, 6, "Copper Node", "Tier 1 system component node.", 0.15f, (long) (CommodityList.conductorProduct*TIER_PRICE[1]) );
        write(702, 7, "Silver Node", "Tier 2 system component node.", 0.15f, (long) (CommodityList.conductorProduct*TIER_PRICE[2]) );
        write(703, 8, "Gold Node", "Tier 3 system component node.", 0.15f, (long) (CommodityList.conductorProduct*TIER_PRICE[3]) );
        write(704, 9, "Platinum Node", "Tier 4 system component node.", 0.15f, (long) (CommodityList.conductorProduct*TIER_PRICE[4]) );

        // Matrix N is priced at 580*TIER_PRICE[N], matching the tier of its two named metals, and
        // takes volume 0.25 against a node's 0.15.
        write(711, 14, "Iron-Tin Matrix", "Tier 1 system component matrix.", 0.25, (long) (CommodityList.structure_product*TIER_PRICE[1]) );
        write(712, 15, "Aluminium-Nickel Matrix", "Tier 2 system component matrix.", 0.25, (long) (CommodityList.structure_product*TIER_PRICE[2]) );
        write(713, 16, "Titanium-Cobalt Matrix", "Tier 3 system component matrix.", 0.25, (long) (CommodityList.structure_product*TIER_PRICE[3]) );
        write(714, 17, "Tungsten-Iridium Matrix", "Tier 4 system component matrix.", 0.25, (long) (CommodityList.structure_product*TIER_PRICE[4]) );

    }

    /**
     * Assorted goods. The shard remains step through TIER_PRICE[1] to [6] on the 650 rare base,
     * and the drone cores use the 300 refined-fuel base at [1] to [3].
     */
    public static void writeGenericCommodities()
    {
        write(801, 896, "Ruby Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[1]));
        write(802, 897, "Emerald Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[2]));
        write(803, 898, "Sapphire Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[3]));
        write(804, 899, "Amethyst Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[4]));
        write(805, 900, "Dark Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[5]));
        write(806, 902, "Light Shard Remains", "Fragments of a mysterious crystal matrix.", 0.10f, (long)(CommodityList.rare_materials*TIER_PRICE[6]));

        // Drone core volume also grows with tier: 0.10, 0.15, 0.20.
        write(807, 27, "Rogue Drone Core", "The AI core of a rogue drone, still alive?", 0.10f, (long)(CommodityList.refinedFuel*TIER_PRICE[1]));
        write(808, 27, "Std. Rogue Drone Core", "The AI core of a rogue drone, still alive?", 0.15f, (long)(CommodityList.refinedFuel*TIER_PRICE[2]));
        write(809, 28, "Adv. Rogue Drone Core", "The AI core of a rogue drone, still alive?", 0.20f, (long)(CommodityList.refinedFuel*TIER_PRICE[3]));

        // Nebula gas prices step by 5: 220, 225, 230, 235. Dark Nebula Gas at ID 819 continues the
        // series at 240.
        write(810, 73, "Red Nebula Gas", "Red space cloud.", 0.10f, 220);
        write(811, 72, "Green Nebula Gas", "Green space cloud.", 0.10f, 220+5);
        write(812, 75, "Blue Nebula Gas", "Blue space cloud.", 0.10f, 220+5*2);
        write(813, 74, "Purple Nebula Gas", "Purple space cloud.", 0.10f, 220+5*3);

        write(814, 76, "Atmospheric Gas", "Planet atmosphere sample.", 0.10f, 90);
        // Fixed high prices outside the tier system: 75000 for each fluid.
        write(815, 59, "Energized Fluid", "Strange energetic luminescent fluid.", 0.25, 75000);
        write(816, 56, "Darkened Fluid", "Erie dark swirling fluid.", 0.25, 75000);

        // Two records share a name, description and price but differ in ID and icon. Because the
        // ID is the database key, they are stored as separate items.
        write(817, 57, "Strange Tablet", "Mysterious tablet of unknown origin.", 0.50, 125000);
        write(818, 25, "Strange Tablet", "Mysterious tablet of unknown origin.", 0.50, 125000);

        // Priced 240, the next step after Purple Nebula Gas's 235, and shares icon 82 with Dark
        // Matter and Antimatter.
        write(819, 82, "Dark Nebula Gas", "Dark space cloud.", 0.10f, 240);
    }

}
