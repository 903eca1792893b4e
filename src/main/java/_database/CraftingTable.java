/*
 * Builds the crafting recipe table and rewrites item prices in the item data file, then matches a
 * cargo hold against that table to pick and craft a recipe. init registers each recipe through
 * addRecipe, addRecipeStackOutput or addRecipeAndPlus, which price a valid recipe's product from
 * its inputs before adding it to recipes. init also interleaves updateItemPrice calls that set
 * other items to a multiple of a reference price. Prices are read through Item at call time and
 * written to ItemDatabase.itemDataFile, so the order of calls in init decides which prices later
 * lines see, and a product with several recipes keeps the last price written. buildItem and
 * predictedOutput both load the hold into the shared materialsList, score every recipe and take
 * the first highest scorer; only buildItem goes on to craft.
 */
package _database;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.files.IntKeyValueData;

import items.CargoHold;
import items.Item;

import menu.ChatWindow;

/**
 * Holds only static state and methods, so there is one recipe table for the running program. init
 * must run before buildItem or predictedOutput can find anything, since recipes starts empty.
 */
public class CraftingTable {
	/**
	 * Every registered recipe, in the order init adds it. The match loops scan it front to back
	 * and keep only a strictly higher score, so when two recipes score the same the earlier entry
	 * is chosen. Products with several recipes, and the shard combi entries added twice with the
	 * same arguments, each occupy their own slots.
	 */
	public static List<CraftingRecipe> recipes = new List<CraftingRecipe>();
	/**
	 * Scratch list of the items from the hold being checked. buildItem and predictedOutput share
	 * it, and buildList(CargoHold) rebuilds it at the start of each, so its contents describe only
	 * the most recent hold.
	 */
	private static List<Item> materialsList = new List<Item>();
	/**
	 * The item whose data record updateProductPrice or updateItemPrice is rewriting. Each call
	 * replaces it, so after init it holds the last item repriced.
	 */
	private static Item temp;

	/**
	 * Registers every recipe and sets item prices in one pass. Each line reads the current prices
	 * of its inputs or reference item and writes a product price, so a line must come after every
	 * line that prices something it reads. Reordering lines changes prices even when the recipe
	 * list stays the same, and where several lines price one product the last write stands.
	 */
	public static void init() {
		// Shared ingredient ids. By tier, the recipes below pair CuNode with FeMatx for T0 and T1,
		// AgNode with AlMatx for T2, AuNode with TiMatx for T3 and T4, and PtNode with WgMatx for
		// T5 and T6, scaling the amounts within each band.
		int CuNode = 10701;
		int AgNode = 10702;
		int AuNode = 10703;
		int PtNode = 10704;
		
		int FeMatx = 10711;
		int AlMatx = 10712;
		int TiMatx = 10713;
		int WgMatx = 10714;
		
		//tier 0-1 blueprints
		int bpKineT0_1 = 20101;
		int bpEMT0_1 = 20102;
		int bpFldT0_1 = 20103;
		int bpBulkT0_1 = 20104;
		int bpContT0_1 = 20105;
		int bpAmmoT0_1 = 20106;
		int bpShipT0_1 = 20107;
		
		// Catalyst ids for the upgrade lines. Most En-, Alien and Dark recipes spend a GEM id in
		// amounts 1 to 4 on T0 to T3, then the matching FLD id in amounts 1 to 3 on T4 to T6.
		int enrFLD = 10815;
		int drkFLD = 10816;
		
		// Blueprints are named by the tiers they serve: a suffix such as T3_4 means the same id
		// fills the blueprint slot of both the T3 and T4 recipes of that line. Each blueprint is
		// counted once, at amount one, in the product price.
		int bpKineT2 = 20111;
		int bpEMT2 = 20112;
		int bpFldT2 = 20113;
		int bpBulkT2 = 20114;
		int bpContT2 = 20115;
		int bpAmmoT2 = 20116;
		int bpShipT2 = 20117;
		
		int enrGEM = 10079;
		int drkGEM = 10067;
		
		int bpKineT3_4 = 20121;
		int bpEMT3_4 = 20122;
		int bpFldT3_4 = 20123;
		int bpBulkT3_4 = 20124;
		int bpContT3_4 = 20125;
		int bpAmmoT3 = 20126;
		int bpShipT3 = 20127;
		
		// Ingredient used by the organ armor and organ reactor lines, in amounts rising to 6 at
		// T6.
		int orgGEL = 10069;
		
		int bpKineT5_6 = 20131;
		int bpEMT5_6 = 20132;
		int bpFldT5_6 = 20133;
		int bpBulkT5_6 = 20134;
		int bpContT5_6 = 20135;
		int bpAmmoT4_5 = 20136;
		int bpShipT4_5 = 20137;
		
		// Launcher blueprints; the launcher line uses these ids rather than the Kine or EM
		// blueprints of the other weapons.
		int bpLnchT0_1 = 20108;
		int bpLnchT2 = 20118;
		int bpLnchT3 = 20128;
		int bpLnchT4_5 = 20138;
		
		// Ingredients used only in the ship, drone and ancient/lurkling sections below, mostly by
		// the plus and top-tier variants.
		int tabletA = 10817;
		int tabletB = 10818;
		
		
		///////////////////////gauss///////////////////////
		addRecipeAndPlus("T0:Gauss I", 30011, 30031, bpKineT0_1, CuNode, 2, FeMatx, 2, 10052, 15); updateItemPrice(30011, 30001, .75);
		// Each weapon line follows the same steps per tier. addRecipeAndPlus registers the base
		// product, here 30012, from the blueprint, 4 CuNode, 4 FeMatx and 15 of 10054, then a plus
		// product 30032 made from one 30012 plus the same ingredients. updateItemPrice then sets
		// 30002 to 0.75 of 30012's price, so 400 becomes 300. It follows the recipe call so that
		// it reads the price the recipe has just written.
		addRecipeAndPlus("T1:Gauss II", 30012, 30032, bpKineT0_1, CuNode, 4, FeMatx, 4, 10054, 15); updateItemPrice(30012, 30002, .75);
		addRecipeAndPlus("T2:Gauss III", 30013, 30033, bpKineT2, AgNode, 4, AlMatx, 4, 10102, 15); updateItemPrice(30013, 30003, .75);
		addRecipeAndPlus("T3:GaussIV", 30014, 30034, bpKineT3_4, AuNode, 4, TiMatx, 4, 10202, 15);
		updateItemPrice(30014, 30004, .75);
		addRecipeAndPlus("T4:Gauss V", 30015, 30035, bpKineT3_4, AuNode, 6, TiMatx, 6, 10302, 15); updateItemPrice(30015, 30005, .75);
		addRecipeAndPlus("T5:Gauss VI", 30016, 30036, bpKineT5_6, PtNode, 4, WgMatx, 4, 10402, 15); updateItemPrice(30016, 30006, .75);
		// The T6 step changes the third ingredient to 10508 and its amount from 15 to 5, which
		// lowers that input's share of the computed price.
		addRecipeAndPlus("T6:Gauss VII", 30017, 30037, bpKineT5_6, PtNode, 6, WgMatx, 6, 10508, 5); updateItemPrice(30017, 30007, .75);

		
		// The En- recipes pass the plus product of the same tier, 30031 to 30037, in the blueprint
		// slot, so each consumes one plus item and its price includes that item's full value. The
		// catalyst switches from enrGEM to enrFLD at T4, with the amount restarting at 1.
		addRecipe("T0:En-Gauss I", 30041, 30031, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-Gauss II", 30042, 30032, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-Gauss III", 30043, 30033, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-Gauss IV", 30044, 30034, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-Gauss V", 30045, 30035, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-Gauss VI", 30046, 30036, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-Gauss VII", 30047, 30037, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// The alien item is priced before the recipe that consumes it, on the same line, so the
		// Alien+ recipe counts it at 1.25 times the base Gauss of that tier; with a base of 400
		// the consumed item counts as 500.
		updateItemPrice(30011, 30021, 1.25); addRecipe("T0:AlienGaus+", 30051, 30021, CuNode, 2, FeMatx, 2, 10052, 15);
		updateItemPrice(30012, 30022, 1.25); addRecipe("T1:AlienGaus+", 30052, 30022, CuNode, 4, FeMatx, 4, 10054, 15);
		updateItemPrice(30013, 30023, 1.25); addRecipe("T2:AlienGaus+", 30053, 30023, AgNode, 4, AlMatx, 4, 10102, 15);
		updateItemPrice(30014, 30024, 1.25); addRecipe("T3:AlienGaus+", 30054, 30024, AuNode, 4, TiMatx, 4, 10202, 15);
		updateItemPrice(30015, 30025, 1.25); addRecipe("T4:AlienGaus+", 30055, 30025, AuNode, 6, TiMatx, 6, 10302, 15);
		updateItemPrice(30016, 30026, 1.25); addRecipe("T5:AlienGaus+", 30056, 30026, PtNode, 4, WgMatx, 4, 10402, 15);
		updateItemPrice(30017, 30027, 1.25); addRecipe("T6:AlienGaus+", 30057, 30027, PtNode, 6, WgMatx, 6, 10508, 5);
		
		// Two items with no recipe here are priced at 1.75 times 30057, the T6 Alien+ product
		// whose price was written on the line above.
		updateItemPrice(30057, 30061, 1.75);
		updateItemPrice(30057, 30062, 1.75);
		
		
		//////////////////////plasma////////////////////////

		addRecipeAndPlus("T0:Plasma I", 30111, 30141, bpKineT0_1, CuNode, 2, FeMatx, 2, 10051, 15); updateItemPrice(30111, 30101, .75);
		// Plasma mirrors the Gauss pattern with its own third ingredients. The .75 item for each
		// tier is again priced from the base product registered just before it.
		addRecipeAndPlus("T1:Plasma II", 30112, 30142, bpKineT0_1, CuNode, 4, FeMatx, 4, 10053, 15); updateItemPrice(30112, 30102, .75);
		addRecipeAndPlus("T2:Plasma III", 30113, 30143, bpKineT2, AgNode, 4, AlMatx, 4, 10103, 15); updateItemPrice(30113, 30103, .75);
		addRecipeAndPlus("T3:Plasma IV", 30114, 30144, bpKineT3_4, AuNode, 4, TiMatx, 4, 10203, 15); updateItemPrice(30114, 30104, .75);
		addRecipeAndPlus("T4:Plasma V", 30115, 30145, bpKineT3_4, AuNode, 6, TiMatx, 6, 10303, 15); updateItemPrice(30115, 30105, .75);
		addRecipeAndPlus("T5:Plasma VI", 30116, 30146, bpKineT5_6, PtNode, 4, WgMatx, 4, 10403, 15); updateItemPrice(30116, 30106, .75);
		addRecipeAndPlus("T6:Plasma VII", 30117, 30147, bpKineT5_6, PtNode, 6, WgMatx, 6, 10508, 5); updateItemPrice(30117, 30107, .75);
		
		addRecipe("T0:En-Plas I", 30151, 30141, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-Plas II", 30152, 30142, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-Plas III", 30153, 30143, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-Plas IV", 30154, 30144, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-Plas V", 30155, 30145, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-Plas VI", 30156, 30146, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-Plas VII", 30157, 30147, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// Here the price update sits on its own line, but the order is the same, so 30121 is
		// priced before the T0 Alien+ recipe reads it.
		updateItemPrice(30111, 30121, 1.25);
		addRecipe("T0:AlienPlas+", 30171, 30121, CuNode, 2, FeMatx, 2, 10051, 15);
		updateItemPrice(30112, 30122, 1.25); addRecipe("T1:AlienPlas+", 30172, 30122, CuNode, 4, FeMatx, 4, 10053, 15);
		updateItemPrice(30113, 30123, 1.25); addRecipe("T2:AlienPlas+", 30173, 30123, AgNode, 4, AlMatx, 4, 10103, 15);
		updateItemPrice(30114, 30124, 1.25); addRecipe("T3:AlienPlas+", 30174, 30124, AuNode, 4, TiMatx, 4, 10203, 15);
		updateItemPrice(30115, 30125, 1.25); addRecipe("T4:AlienPlas+", 30175, 30125, AuNode, 6, TiMatx, 6, 10303, 15);
		updateItemPrice(30116, 30126, 1.25); addRecipe("T5:AlienPlas+", 30176, 30126, PtNode, 4, WgMatx, 4, 10403, 15);
		updateItemPrice(30117, 30127, 1.25); addRecipe("T6:AlienPlas+", 30177, 30127, PtNode, 6, WgMatx, 6, 10508, 5);
		
		// 30131 gets its price before the organ chain starts, because the T1 recipe on the next
		// line consumes two of it. Each organ recipe is followed on its own line by a price
		// override: the recipe writes 1.5 times its input cost, and updateItemPrice replaces that
		// with 1.15 times the base plasma of the same tier. The next tier reads the overridden
		// value, so T2 counts two of 30132 at 1.15 times 30112.
		updateItemPrice(30111, 30131, 1.15);
		addRecipe("T1:Organ-Plas II", 30132, bpKineT0_1, 30131, 2, 10053, 5, 10069, 1); updateItemPrice(30112, 30132, 1.15);
		addRecipe("T2:Organ-Plas III", 30133, bpKineT2, 30132, 2, 10103, 5, 10069, 1); updateItemPrice(30113, 30133, 1.15);
		addRecipe("T3:Organ-Plas IV", 30134, bpKineT3_4, 30133, 2, 10203, 5, 10069, 1); updateItemPrice(30114, 30134, 1.15);
		addRecipe("T4:Organ-Plas V", 30135, bpKineT3_4, 30134, 2, 10303, 5, 10069, 1); updateItemPrice(30115, 30135, 1.15);
		addRecipe("T5:Organ-Plas VI", 30136, bpKineT5_6, 30135, 2, 10403, 5, 10069, 1); updateItemPrice(30116, 30136, 1.15);
		addRecipe("T6:Organ-Plas VII", 30137, bpKineT5_6, 30136, 2, 10508, 5, 10069, 1); updateItemPrice(30117, 30137, 1.15);
		
		// These six DrkOrg recipes produce the same ids, 30162 to 30167, as the Dark-Plas recipes
		// below. Each of those products therefore has two recipes in the list. The Dark-Plas lines
		// run later, so their computed prices replace the ones written here, and the T1 recipe
		// reads 30161 before any line prices it.
		addRecipe("T1:DrkOrg-Pls II", 30162, bpKineT0_1, 30161, 2, 10053, 10, drkGEM, 1);
		addRecipe("T2:DrkOrg-Pls III", 30163, bpKineT2, 30162, 2, 10103, 10, drkGEM, 1);
		addRecipe("T3:DrkOrg-Pls IV", 30164, bpKineT3_4, 30163, 2, 10203, 10, drkGEM, 1);
		addRecipe("T4:DrkOrg-Pls V", 30165, bpKineT3_4, 30164, 2, 10303, 10, drkGEM, 1);
		addRecipe("T5:DrkOrg-Pls VI", 30166, bpKineT5_6, 30165, 2, 10403, 10, drkFLD, 1);
		addRecipe("T6:DrkOrg-Pls VII", 30167, bpKineT5_6, 30166, 2, 10508, 10, drkFLD, 1);
		
		// The Dark-Plas recipes consume the organ plasma items in the blueprint slot, at the 1.15
		// override prices set above.
		addRecipe("T0:Dark-Plas I", 30161, 30131, CuNode, 2, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:Dark-Plas II", 30162, 30132, CuNode, 4, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:Dark-Plas III", 30163, 30133, AgNode, 4, AlMatx, 4, drkGEM, 3);
		addRecipe("T3:Dark-Plas IV", 30164, 30134, AuNode, 4, TiMatx, 4, drkGEM, 4);
		addRecipe("T4:Dark-Plas V", 30165, 30135, AuNode, 6, TiMatx, 6, drkFLD, 1);
		addRecipe("T5:Dark-Plas VI", 30166, 30136, PtNode, 4, WgMatx, 4, drkFLD, 2);
		addRecipe("T6:Dark-Plas VII", 30167, 30137, PtNode, 6, WgMatx, 6, drkFLD, 3);
		
		// The hybrid recipes consume a Dark-Plas product of T4 or T5 in the blueprint slot. They
		// replace the node and matrix pair with 10065 and 10059 in much larger amounts.
		addRecipe("T5:Hybrid-Plas Sac", 30168, 30165, 10065, 25, 10059, 50, drkFLD, 1);
		addRecipe("T6:Hybrid-Plas Sac", 30169, 30166, 10065, 50, 10059, 75, drkFLD, 2);

		
		///////////////////////laser///////////////////////

		addRecipeAndPlus("T0:Laser I", 30211, 30241, bpEMT0_1, CuNode, 2, FeMatx, 2, 10061, 5); updateItemPrice(30211, 30201, .75);
		// Laser uses the EM blueprints and a different third ingredient per tier, at an amount of
		// 5 that drops to 2 for T6.
		addRecipeAndPlus("T1:Laser II", 30212, 30242, bpEMT0_1, CuNode, 4, FeMatx, 4, 10062, 5); updateItemPrice(30212, 30202, .75);
		addRecipeAndPlus("T2:Laser III", 30213, 30243, bpEMT2, AgNode, 4, AlMatx, 4, 10063, 5); updateItemPrice(30213, 30203, .75);
		addRecipeAndPlus("T3:Laser IV", 30214, 30244, bpEMT3_4, AuNode, 4, TiMatx, 4, 10064, 5); updateItemPrice(30214, 30204, .75);
		addRecipeAndPlus("T4:Laser V", 30215, 30245, bpEMT3_4, AuNode, 6, TiMatx, 6, 10065, 5); updateItemPrice(30215, 30205, .75);
		addRecipeAndPlus("T5:Laser VI", 30216, 30246, bpEMT5_6, PtNode, 4, WgMatx, 4, 10066, 5); updateItemPrice(30216, 30206, .75);
		addRecipeAndPlus("T6:Laser VII", 30217, 30247, bpEMT5_6, PtNode, 6, WgMatx, 6, 10067, 2); updateItemPrice(30217, 30207, .75);
		
		addRecipe("T0:En-Laser I", 30251, 30241, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-Laser II", 30252, 30242, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-Laser III", 30253, 30243, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-Laser IV", 30254, 30244, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-Laser V", 30255, 30245, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-Laser VI", 30256, 30246, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-Laser VII", 30257, 30247, PtNode, 6, WgMatx, 6, enrFLD, 3);

		// The Alien laser recipes spend the En- line's catalysts instead of the base line's third
		// ingredient, so their prices track the GEM and FLD values.
		updateItemPrice(30211, 30221, 1.25); addRecipe("T0:AlienLaser I+", 30271, 30221, CuNode, 2, FeMatx, 2, enrGEM, 1);
		updateItemPrice(30212, 30222, 1.25); addRecipe("T1:AlienLaser II+", 30272, 30222, CuNode, 4, FeMatx, 4, enrGEM, 2);
		updateItemPrice(30213, 30223, 1.25); addRecipe("T2:AlienLaser III+", 30273, 30223, AgNode, 4, AlMatx, 4, enrGEM, 3);
		updateItemPrice(30214, 30224, 1.25); addRecipe("T3:AlienLaser IV+", 30274, 30224, AuNode, 4, TiMatx, 4, enrGEM, 4);
		updateItemPrice(30215, 30225, 1.25); addRecipe("T4:AlienLaser V+", 30275, 30225, AuNode, 6, TiMatx, 6, enrFLD, 1);
		updateItemPrice(30216, 30226, 1.25); addRecipe("T5:AlienLaser VI+", 30276, 30226, PtNode, 4, WgMatx, 4, enrFLD, 2);
		updateItemPrice(30217, 30227, 1.25); addRecipe("T6:AlienLaser VII+", 30277, 30227, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// The shard lasers register recipes only; no price-only item follows them. Their FeMatx
		// amounts are half those of the base laser, and the T6 step reuses 10805 at double the
		// amount.
		addRecipeAndPlus("T0:Shard R Laser", 30231, 30281, bpEMT0_1, CuNode, 2, FeMatx, 1, 10801, 6);
		addRecipeAndPlus("T1:Shard G Laser", 30232, 30282, bpEMT0_1, CuNode, 4, FeMatx, 2, 10802, 6);
		addRecipeAndPlus("T2:Shard B Laser", 30233, 30283, bpEMT2, AgNode, 4, AlMatx, 2, 10803, 6);
		addRecipeAndPlus("T3:Shard P Laser", 30234, 30284, bpEMT3_4, AuNode, 4, TiMatx, 2, 10804, 6);
		addRecipeAndPlus("T4:Shard D Laser", 30235, 30285, bpEMT3_4, AuNode, 6, TiMatx, 3, 10805, 6);
		addRecipeAndPlus("T5:Shard L Laser", 30236, 30286, bpEMT5_6, PtNode, 4, WgMatx, 2, 10806, 6);
		addRecipeAndPlus("T6:Shard DrLaser", 30237, 30287, bpEMT5_6, PtNode, 6, WgMatx, 3, 10805, 12);

		// A single T6 recipe consuming 30266, which no line in init produces or prices, so its
		// computed price rests on that item's stored value.
		addRecipe("T6:PD Laser+", 30267, 30266, PtNode, 6, WgMatx, 6, drkFLD, 3);
		
		///////////////////////miner///////////////////////

		addRecipeAndPlus("T0:Mining I", 30311, 30341, bpEMT0_1, CuNode, 2, FeMatx, 2, 10051, 15); updateItemPrice(30311, 30301, .75);
		// Mining follows the same pattern. T4 and T5 both take 10404 as the third ingredient, 10
		// at T4 and 15 at T5.
		addRecipeAndPlus("T1:Mining II", 30312, 30342, bpEMT0_1, CuNode, 4, FeMatx, 4, 10104, 15);updateItemPrice(30312, 30302, .75);
		addRecipeAndPlus("T2:Mining III", 30313, 30343, bpEMT2, AgNode, 4, AlMatx, 4, 10204, 15); updateItemPrice(30313, 30303, .75);
		addRecipeAndPlus("T3:Mining IV", 30314, 30344, bpEMT3_4, AuNode, 4, TiMatx, 4, 10304, 15); updateItemPrice(30314, 30304, .75);
		addRecipeAndPlus("T4:Mining V", 30315, 30345, bpEMT3_4, AuNode, 6, TiMatx, 6, 10404, 10); updateItemPrice(30315, 30305, .75);
		addRecipeAndPlus("T5:Mining VI", 30316, 30346, bpEMT5_6, PtNode, 4, WgMatx, 4, 10404, 15); updateItemPrice(30316, 30306, .75);
		addRecipeAndPlus("T6:Mining VII", 30317, 30347, bpEMT5_6, PtNode, 6, WgMatx, 6, 10068, 10);updateItemPrice(30317, 30307, .75);
		
		addRecipe("T0:En-Miner I", 30351, 30341, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-Miner II", 30352, 30342, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-Miner III", 30353, 30343, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-Miner IV", 30354, 30344, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-Miner V", 30355, 30345, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-Miner VI", 30356, 30346, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-Miner VII", 30357, 30347, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// Price-only groups: no recipe in init produces 30321 to 30327 or 30331 to 30337. Each is
		// set to a fixed multiple of the same-tier base miner, so a base of 400 gives 600 at 1.5
		// and 700 at 1.75.
		updateItemPrice(30311, 30321, 1.5);
		updateItemPrice(30312, 30322, 1.5);
		updateItemPrice(30313, 30323, 1.5);
		updateItemPrice(30314, 30324, 1.5);
		updateItemPrice(30315, 30325, 1.5);
		updateItemPrice(30316, 30326, 1.5);
		updateItemPrice(30317, 30327, 1.5);

		updateItemPrice(30311, 30331, 1.75);
		updateItemPrice(30312, 30332, 1.75);
		updateItemPrice(30313, 30333, 1.75);
		updateItemPrice(30314, 30334, 1.75);
		updateItemPrice(30315, 30335, 1.75);
		updateItemPrice(30316, 30336, 1.75);
		updateItemPrice(30317, 30337, 1.75);
		
		
		// Only T5 and T6 get a double-price item here; the int 2 widens to the double parameter.
		updateItemPrice(30316, 30338, 2); 
		updateItemPrice(30317, 30339, 2); 
		
		///////////////////////disrup//////////////////////

		addRecipeAndPlus("T0:Disruptr I", 30411, 30441, bpEMT0_1, CuNode, 2, FeMatx, 2, 10801, 3); updateItemPrice(30411, 30401, .75);
		// The disruptor line spends 3 of a per-tier item from 10801 to 10806, with 10805 at 9 for
		// T6.
		addRecipeAndPlus("T1:Disruptr II", 30412, 30442, bpEMT0_1, CuNode, 4, FeMatx, 4, 10802, 3); updateItemPrice(30412, 30402, .75);
		addRecipeAndPlus("T2:Disruptr III", 30413, 30443, bpEMT2, AgNode, 4, AlMatx, 4, 10803, 3); updateItemPrice(30413, 30403, .75);
		addRecipeAndPlus("T3:Disruptr IV", 30414, 30444, bpEMT3_4, AuNode, 4, TiMatx, 4, 10804, 3); updateItemPrice(30414, 30404, .75);
		addRecipeAndPlus("T4:Disruptr V", 30415, 30445, bpEMT3_4, AuNode, 6, TiMatx, 6, 10805, 3); updateItemPrice(30415, 30405, .75);
		addRecipeAndPlus("T5:Disruptr VI", 30416, 30446, bpEMT5_6, PtNode, 4, WgMatx, 4, 10806, 3); updateItemPrice(30416, 30406, .75);
		addRecipeAndPlus("T6:Disruptr VII", 30417, 30447, bpEMT5_6, PtNode, 6, WgMatx, 6, 10805, 9); updateItemPrice(30417, 30407, .75);
		
		addRecipe("T0:En-Disrp I", 30451, 30441, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-Disrp II", 30452, 30442, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-Disrp III", 30453, 30443, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-Disrp IV", 30454, 30444, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-Disrp V", 30455, 30445, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-Disrp VI", 30456, 30446, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-Disrp VII", 30457, 30447, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// As with the Alien lasers, the Alien disruptors consume the alien item priced on the same
		// line and spend catalysts.
		updateItemPrice(30411, 30421, 1.25); addRecipe("T0:Alien-Disrp+", 30461, 30421, CuNode, 2, FeMatx, 2, enrGEM, 1);
		updateItemPrice(30412, 30422, 1.25); addRecipe("T1:Alien-Disrp+", 30462, 30422, CuNode, 4, FeMatx, 4, enrGEM, 2);
		updateItemPrice(30413, 30423, 1.25); addRecipe("T2:Alien-Disrp+", 30463, 30423, AgNode, 4, AlMatx, 4, enrGEM, 3);
		updateItemPrice(30414, 30424, 1.25); addRecipe("T3:Alien-Disrp+", 30464, 30424, AuNode, 4, TiMatx, 4, enrGEM, 4);
		updateItemPrice(30415, 30425, 1.25); addRecipe("T4:Alien-Disrp+", 30465, 30425, AuNode, 6, TiMatx, 6, enrFLD, 1);
		updateItemPrice(30416, 30426, 1.25); addRecipe("T5:Alien-Disrp+", 30466, 30426, PtNode, 4, WgMatx, 4, enrFLD, 2);
		updateItemPrice(30417, 30427, 1.25); addRecipe("T6:Alien-Disrp+", 30467, 30427, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// Price-only items at 1.75 times each base disruptor, with the same double-price pair at
		// T5 and T6 below.
		updateItemPrice(30411, 30431, 1.75);
		updateItemPrice(30412, 30432, 1.75);
		updateItemPrice(30413, 30433, 1.75);
		updateItemPrice(30414, 30434, 1.75);
		updateItemPrice(30415, 30435, 1.75);
		updateItemPrice(30416, 30436, 1.75);
		updateItemPrice(30417, 30437, 1.75);
		
		updateItemPrice(30416, 30438, 2);
		updateItemPrice(30417, 30439, 2);

		///////////////////////launch//////////////////////

		addRecipeAndPlus("T0:Launcher I", 30511, 30531, bpLnchT0_1, CuNode, 2, FeMatx, 2, 10054, 25); updateItemPrice(30511, 30501, .75);
		// Launchers take 25 of the third ingredient at most tiers, 15 for 30515 and 10 for 30517.
		addRecipeAndPlus("T1:Launcher II", 30512, 30532, bpLnchT0_1, CuNode, 4, FeMatx, 4, 10102, 25); updateItemPrice(30512, 30502, .75);
		addRecipeAndPlus("T2:Launcher III", 30513, 30533, bpLnchT2, AgNode, 4, AlMatx, 4, 10202, 25); updateItemPrice(30513, 30503, .75);
		addRecipeAndPlus("T3:Launcher V", 30514, 30534, bpLnchT3, AuNode, 4, TiMatx, 4, 10302, 25); updateItemPrice(30514, 30504, .75);
		addRecipeAndPlus("T3:Launcher VI", 30515, 30535, bpLnchT3, AuNode, 6, TiMatx, 6, 10402, 15); updateItemPrice(30515, 30505, .75);
		addRecipeAndPlus("T4:Launcher VI", 30516, 30536, bpLnchT4_5, PtNode, 4, WgMatx, 4, 10402, 25); updateItemPrice(30516, 30506, .75);
		addRecipeAndPlus("T5:Launcher VII", 30517, 30537, bpLnchT4_5, PtNode, 6, WgMatx, 6, 10508, 10); updateItemPrice(30517, 30507, .75);
		
		// The light launchers consume the plus product of each tier in the blueprint slot.
		addRecipe("T0:Light-Launcher I", 30551, 30531, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:Light-Launcher II", 30552, 30532, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:Light-Launcher III", 30553, 30533, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:Light-Launcher IV", 30554, 30534, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:Light-Launcher V", 30555, 30535, AuNode, 6, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:Light-Launcher VI", 30556, 30536, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:Light-Launcher VII", 30557, 30537, PtNode, 6, WgMatx, 6, enrFLD, 3);
		
		// Alien launchers spend the dark catalysts rather than the enhanced ones used by the Alien
		// lines of the other weapons.
		updateItemPrice(30511, 30521, 1.25); addRecipe("T0:Alien-Launcher+", 30561, 30521, CuNode, 2, FeMatx, 2, drkGEM, 1);
		updateItemPrice(30512, 30522, 1.25); addRecipe("T1:Alien-Launcher+", 30562, 30522, CuNode, 4, FeMatx, 4, drkGEM, 2);
		updateItemPrice(30513, 30523, 1.25); addRecipe("T2:Alien-Launcher+", 30563, 30523, AgNode, 4, AlMatx, 4, drkGEM, 3);
		updateItemPrice(30514, 30524, 1.25); addRecipe("T3:Alien-Launcher+", 30564, 30524, AuNode, 4, TiMatx, 4, drkGEM, 4);
		updateItemPrice(30515, 30525, 1.25); addRecipe("T4:Alien-Launcher+", 30565, 30525, AuNode, 6, TiMatx, 6, drkFLD, 1);
		updateItemPrice(30516, 30526, 1.25); addRecipe("T5:Alien-Launcher+", 30566, 30526, PtNode, 4, WgMatx, 4, drkFLD, 2);
		updateItemPrice(30517, 30527, 1.25); addRecipe("T6:Alien-Launcher+", 30567, 30527, PtNode, 6, WgMatx, 6, drkFLD, 3);
		
		// Each Dark-Launcher consumes the Alien-Launcher+ product registered on the matching line
		// above, so those recipes must run first for this line to read their computed prices.
		addRecipe("T0:Dark-Launcher I", 30541, 30561, CuNode, 2, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:Dark-Launcher II", 30542, 30562, CuNode, 4, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:Dark-Launcher III", 30543, 30563, AgNode, 4, AlMatx, 4, drkGEM, 3);
		addRecipe("T3:Dark-Launcher IV", 30544, 30564, AuNode, 4, TiMatx, 4, drkGEM, 4);
		addRecipe("T4:Dark-Launcher V", 30545, 30565, AuNode, 6, TiMatx, 6, drkFLD, 1);
		addRecipe("T5:Dark-Launcher VI", 30546, 30566, PtNode, 4, WgMatx, 4, drkFLD, 2);
		addRecipe("T6:Dark-Launcher VII", 30547, 30567, PtNode, 6, WgMatx, 6, drkFLD, 3);

		// Like the hybrid plasma recipes, the silos build on T4 and T5 Dark-Launcher products with
		// bulk 10065 and 10059.
		addRecipe("T5:Rapid-Silo I", 30548, 30545, 10065, 25, 10059, 50, drkFLD, 1);
		addRecipe("T6:Rapid-Silo II", 30549, 30546, 10065, 50, 10059, 75, drkFLD, 2);

		
		///////////////////////missile/////////////////////
		
		addRecipeStackOutput("T1:MK1 Missiles", 20802, 100, bpAmmoT0_1, 10071, 100, 10102, 20, 10105, 15);
		// Ammo recipes output a stack, so the computed price is per unit. For MK1 missiles, the
		// blueprint, 100 of 10071, 20 of 10102 and 15 of 10105 are summed, multiplied by 1.5 and
		// divided by 100, then truncated; a total of 3,000 gives 45 per missile.
		addRecipeStackOutput("T1:MK2 Missiles", 20805, 100, bpAmmoT0_1, 10071, 100, 10202, 20, 10058, 20);
		addRecipeStackOutput("T2:MK3 Missiles", 20808, 100, bpAmmoT2, 10071, 100, 10302, 20, 10058, 25);
		addRecipeStackOutput("T3:MK4 Missiles", 20811, 100, bpAmmoT3, 10071, 100, 10402, 20, 10058, 30);
		// Energized and Dark missiles each have two recipes: a 100 stack using 3 GEM and a 200
		// stack using 1 FLD, with the other inputs doubled. Both stay in the list, and the 200
		// stack runs second, so its price is the one kept.
		addRecipeStackOutput("T4:Energized Missiles", 20813, 100, bpAmmoT4_5, 10071, 100, 20808, 100, enrGEM, 3);
		addRecipeStackOutput("T4:Energized Missiles", 20813, 200, bpAmmoT4_5, 10071, 200, 20808, 200, enrFLD, 1);
		addRecipeStackOutput("T4:Dark Missiles", 20814, 100, bpAmmoT4_5, 10071, 100, 20808, 100, drkGEM, 3);
		addRecipeStackOutput("T4:Dark Missiles", 20814, 200, bpAmmoT4_5, 10071, 200, 20808, 200, drkFLD, 1);
		// Fission and Fusion missiles consume 100 MK4 missiles, 20811, whose per-unit price was
		// written earlier in this block.
		addRecipeStackOutput("T5:Fission Missiles", 20815, 100, bpAmmoT4_5, 10058, 32, 20811, 100, 10306, 11);
		addRecipeStackOutput("T5:Fusion Missiles", 20816, 100, bpAmmoT4_5, 10106, 13, 20811, 100, 10406, 5);
		
		
		///////////////////////pellet//////////////////////
		
		addRecipeStackOutput("T1:MK1 Rounds", 20902, 300, bpAmmoT0_1, 10072, 30, 10102, 20, 10105, 15);
		// Rounds copy the missile structure with stacks of 300, so each input's value is spread
		// over three times as many units.
		addRecipeStackOutput("T1:MK2 Rounds", 20905, 300, bpAmmoT0_1, 10072, 30, 10202, 20, 10058, 20);
		addRecipeStackOutput("T2:MK3 Rounds", 20908, 300, bpAmmoT2, 10072, 30, 10302, 20, 10058, 25);
		addRecipeStackOutput("T3:MK4 Rounds", 20911, 300, bpAmmoT3, 10072, 30, 10402, 20, 10058, 30);
		// As with missiles, Energized and Dark rounds have a 300 and a 600 recipe, and the 600 one
		// writes the final price.
		addRecipeStackOutput("T4:Energized Rounds", 20913, 300, bpAmmoT4_5, 10072, 30, 20908, 300, enrGEM, 3);
		addRecipeStackOutput("T4:Energized Rounds", 20913, 600, bpAmmoT4_5, 10072, 60, 20908, 600, enrFLD, 1);
		addRecipeStackOutput("T4:Dark Rounds", 20914, 300, bpAmmoT4_5, 10072, 30, 20908, 300, drkGEM, 3);
		addRecipeStackOutput("T4:Dark Rounds", 20914, 600, bpAmmoT4_5, 10072, 60, 20908, 600, drkFLD, 1);
		addRecipeStackOutput("T5:Fission Rounds", 20915, 300, bpAmmoT4_5, 10058, 32, 20911, 300, 10306, 11);
		addRecipeStackOutput("T5:Fusion Rounds", 20916, 300, bpAmmoT4_5, 10106, 13, 20911, 300, 10406, 5);
		
		
		////////////////////////cloak//////////////////////
		
		addRecipeAndPlus("T0:MK1 Cloak", 40100, 40110, bpFldT0_1, CuNode, 2, FeMatx, 2, 10061, 5); updateItemPrice(40100, 40000, .75);
		// Cloak tiers follow the weapon pattern with the field blueprints; T6 spends 1 drkGEM
		// instead of a fixed third ingredient.
		addRecipeAndPlus("T1:MK2 Cloak", 40101, 40111, bpFldT0_1, CuNode, 4, FeMatx, 4, 10062, 5); updateItemPrice(40101, 40001, .75);
		addRecipeAndPlus("T2:MK3 Cloak", 40102, 40112, bpFldT2, AgNode, 4, AlMatx, 4, 10063, 5); updateItemPrice(40102, 40002, .75);
		addRecipeAndPlus("T3:MK4 Cloak", 40103, 40113, bpFldT3_4, AuNode, 4, TiMatx, 4, 10064, 5); updateItemPrice(40103, 40003, .75);
		addRecipeAndPlus("T4:MK5 Cloak", 40104, 40114, bpFldT3_4, AuNode, 6, TiMatx, 6, 10065, 5); updateItemPrice(40104, 40004, .75);
		addRecipeAndPlus("T5:MK6 Cloak", 40105, 40115, bpFldT5_6, PtNode, 4, WgMatx, 4, 10066, 5); updateItemPrice(40105, 40005, .75);
		addRecipeAndPlus("T6:MK7 Cloak", 40106, 40116, bpFldT5_6, PtNode, 6, WgMatx, 6, drkGEM, 1); updateItemPrice(40106, 40006, .75);
		
		// Dark cloaks consume the plus cloak of each tier in the blueprint slot.
		addRecipe("T0:Dark MK1 Cloak", 40130, 40110, CuNode, 2, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:Dark MK2 Cloak", 40131, 40111, CuNode, 4, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:Dark MK3 Cloak", 40132, 40112, AgNode, 4, AlMatx, 4, drkGEM, 3);
		addRecipe("T3:Dark MK4 Cloak", 40133, 40113, AuNode, 4, TiMatx, 4, drkGEM, 4);
		addRecipe("T4:Dark MK5 Cloak", 40134, 40114, AuNode, 6, TiMatx, 6, drkFLD, 1);
		addRecipe("T5:Dark MK6 Cloak", 40135, 40115, PtNode, 4, WgMatx, 4, drkFLD, 2);
		addRecipe("T6:Dark MK7 Cloak", 40136, 40116, PtNode, 6, WgMatx, 6, drkFLD, 3);
		
		// The Alien cloak recipes consume the alien item priced on the same line, with larger
		// matrix amounts than the base cloak of the same tier.
		updateItemPrice(40100, 40200, 1.25); addRecipe("T0:Alien Cloak+", 40210, 40200, CuNode, 2, FeMatx, 4, drkGEM, 1);
		updateItemPrice(40101, 40201, 1.25); addRecipe("T1:Alien Cloak+", 40211, 40201, CuNode, 4, FeMatx, 8, drkGEM, 2);
		updateItemPrice(40102, 40202, 1.25); addRecipe("T2:Alien Cloak+", 40212, 40202, AgNode, 4, AlMatx, 8, drkGEM, 3);
		updateItemPrice(40103, 40203, 1.25); addRecipe("T3:Alien Cloak+", 40213, 40203, AuNode, 4, TiMatx, 8, drkGEM, 4);
		updateItemPrice(40104, 40204, 1.25); addRecipe("T4:Alien Cloak+", 40214, 40204, AuNode, 4, TiMatx, 8, drkFLD, 1);
		updateItemPrice(40105, 40205, 1.25); addRecipe("T5:Alien Cloak+", 40215, 40205, PtNode, 4, WgMatx, 8, drkFLD, 2);
		updateItemPrice(40106, 40206, 1.25); addRecipe("T6:Alien Cloak+", 40216, 40206, PtNode, 8, WgMatx, 16, drkFLD, 3);
		
		// Enriched alien cloaks consume the Alien Cloak+ products from the block above, so they
		// must follow it.
		addRecipe("T0:EnrAlienCloak", 40220, 40210, CuNode, 2, FeMatx, 4, enrGEM, 1);
		addRecipe("T1:EnrAlienCloak", 40221, 40211, CuNode, 4, FeMatx, 8, enrGEM, 1);
		addRecipe("T2:EnrAlienCloak", 40222, 40212, AgNode, 4, AlMatx, 8, enrGEM, 2);
		addRecipe("T3:EnrAlienCloak", 40223, 40213, AuNode, 4, TiMatx, 8, enrGEM, 3);
		addRecipe("T4:EnrAlienCloak", 40224, 40214, AuNode, 8, TiMatx, 16, enrFLD, 1);
		addRecipe("T5:EnrAlienCloak", 40225, 40215, PtNode, 4, WgMatx, 8, enrFLD, 2);
		addRecipe("T6:EnrAlienCloak", 40226, 40216, PtNode, 8, WgMatx, 16, enrFLD, 3);

		// 40900 is priced at 1.5 times the T6 Alien Cloak+ product, whose price comes from the
		// recipe chain above rather than from a multiplier.
		updateItemPrice(40216, 40900, 1.5);
		
		
		//////////////////////armor///////////////////////
		
		addRecipeAndPlus("T0:MK1 Armor", 50100, 50110, bpBulkT0_1, CuNode, 1, FeMatx, 2, 10054, 15); updateItemPrice(50100, 50000, .75);
		// Armor spends fewer nodes than matrices. Its .75 item follows the same read-after-write
		// order as the weapons.
		addRecipeAndPlus("T1:MK2 Armor", 50101, 50111, bpBulkT0_1, CuNode, 2, FeMatx, 4, 10102, 15); updateItemPrice(50101, 50001, .75);
		addRecipeAndPlus("T2:MK3 Armor", 50102, 50112, bpBulkT2, AgNode, 1, AlMatx, 4, 10202, 15); updateItemPrice(50102, 50002, .75);
		addRecipeAndPlus("T3:MK4 Armor", 50103, 50113, bpBulkT3_4, AuNode, 1, TiMatx, 4, 10202, 20); updateItemPrice(50103, 50003, .75);
		addRecipeAndPlus("T4:MK5 Armor", 50104, 50114, bpBulkT3_4, AuNode, 2, TiMatx, 6, 10302, 15); updateItemPrice(50104, 50004, .75);
		addRecipeAndPlus("T5:MK6 Armor", 50105, 50115, bpBulkT5_6, PtNode, 1, WgMatx, 4, 10402, 15); updateItemPrice(50105, 50005, .75);
		addRecipeAndPlus("T6:MK7 Armor", 50106, 50116, bpBulkT5_6, PtNode, 2, WgMatx, 6, 10508, 5); updateItemPrice(50106, 50006, .75);
		
		// The En- armor recipes switch to enrFLD at T3 rather than T4, with amounts 1 to 4.
		addRecipe("T0:En-MK1 Armor", 50130, 50110, CuNode, 1, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-MK2 Armor", 50131, 50111, CuNode, 2, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-MK3 Armor", 50132, 50112, AgNode, 2, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-MK4 Armor", 50133, 50113, AuNode, 1, TiMatx, 4, enrFLD, 1);
		addRecipe("T4:En-MK5 Armor", 50134, 50114, AuNode, 2, TiMatx, 6, enrFLD, 2);
		addRecipe("T5:En-MK6 Armor", 50135, 50115, PtNode, 1, WgMatx, 4, enrFLD, 3);
		addRecipe("T6:En-MK7 Armor", 50136, 50116, PtNode, 2, WgMatx, 6, enrFLD, 4);

		// Price-only items at 2.75 times each base armor, so a 400 base gives 1,100.
		updateItemPrice(50100, 50120, 2.75);
		updateItemPrice(50101, 50121, 2.75);
		updateItemPrice(50102, 50122, 2.75);
		updateItemPrice(50103, 50123, 2.75);
		updateItemPrice(50104, 50124, 2.75);
		updateItemPrice(50105, 50125, 2.75);
		updateItemPrice(50106, 50126, 2.75);
		
		// The Alien Plate+ recipes consume the alien item priced on the same line.
		updateItemPrice(50100, 50200, 1.25); addRecipe("T0:Alien Plate+", 50210, 50200, CuNode, 1, FeMatx, 2, 10054, 15);
		updateItemPrice(50101, 50201, 1.25); addRecipe("T1:Alien Plate+", 50211, 50201, CuNode, 2, FeMatx, 4, 10102, 15);
		updateItemPrice(50102, 50202, 1.25); addRecipe("T2:Alien Plate+", 50212, 50202, AgNode, 2, AlMatx, 4, 10202, 15);
		updateItemPrice(50103, 50203, 1.25); addRecipe("T3:Alien Plate+", 50213, 50203, AuNode, 1, TiMatx, 4, 10202, 20);
		updateItemPrice(50104, 50204, 1.25); addRecipe("T4:Alien Plate+", 50214, 50204, AuNode, 2, TiMatx, 6, 10302, 15);
		updateItemPrice(50105, 50205, 1.25); addRecipe("T5:Alien Plate+", 50215, 50205, PtNode, 1, WgMatx, 4, 10402, 15);
		updateItemPrice(50106, 50206, 1.25); addRecipe("T6:Alien Plate+", 50216, 50206, PtNode, 2, WgMatx, 6, 10508, 10);
		
		// DarkAlienPlt. consumes the Alien Plate+ products but spends the enhanced catalysts.
		addRecipe("T0:DarkAlienPlt.", 50220, 50210, CuNode, 1, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:DarkAlienPlt.", 50221, 50211, CuNode, 2, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:DarkAlienPlt.", 50222, 50212, AgNode, 2, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:DarkAlienPlt.", 50223, 50213, AuNode, 1, TiMatx, 4, enrFLD, 1);
		addRecipe("T4:DarkAlienPlt.", 50224, 50214, AuNode, 2, TiMatx, 6, enrFLD, 2);
		addRecipe("T5:DarkAlienPlt.", 50225, 50215, PtNode, 1, WgMatx, 4, enrFLD, 3);
		addRecipe("T6:DarkAlienPlt.", 50226, 50216, PtNode, 2, WgMatx, 6, enrFLD, 4);

		// The first recipe reads 50300 before any line here prices it, and each later one reads
		// the price its predecessor just computed. The block below then overwrites 50300 to 50306
		// with 1.15 times the base armor, discarding those computed prices. The dark organ armor
		// lines after it read the overrides.
		addRecipe("T1:OrgCombArmor", 50301, bpBulkT0_1, 50300, 2, 10053, 10, orgGEL, 1);
		addRecipe("T2:OrgCombArmor", 50302, bpBulkT2, 50301, 2, 10103, 10, orgGEL, 2);
		addRecipe("T3:OrgCombArmor", 50303, bpBulkT3_4, 50302, 2, 10203, 10, orgGEL, 3);
		addRecipe("T4:OrgCombArmor", 50304, bpBulkT3_4, 50303, 2, 10303, 10, orgGEL, 4);
		addRecipe("T5:OrgCombArmor", 50305, bpBulkT5_6, 50304, 2, 10403, 10, orgGEL, 5);
		addRecipe("T6:OrgCombArmor", 50306, bpBulkT5_6, 50305, 2, 10403, 20, orgGEL, 6);
		
		updateItemPrice(50100, 50300, 1.15);
		updateItemPrice(50101, 50301, 1.15);
		updateItemPrice(50102, 50302, 1.15);
		updateItemPrice(50103, 50303, 1.15);
		updateItemPrice(50104, 50304, 1.15);
		updateItemPrice(50105, 50305, 1.15);
		updateItemPrice(50106, 50306, 1.15);
		
		// DarkOrgArmor consumes the organ armor of each tier in the blueprint slot, at the 1.15
		// prices just set.
		addRecipe("T0:DarkOrgArmor", 50310, 50300, CuNode, 2, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:DarkOrgArmor", 50311, 50301, CuNode, 4, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:DarkOrgArmor", 50312, 50302, AgNode, 2, AlMatx, 2, drkGEM, 3);
		addRecipe("T3:DarkOrgArmor", 50313, 50303, AuNode, 2, TiMatx, 2, drkFLD, 1);
		addRecipe("T4:DarkOrgArmor", 50314, 50304, AuNode, 4, TiMatx, 4, drkFLD, 2);
		addRecipe("T5:DarkOrgArmor", 50315, 50305, PtNode, 4, WgMatx, 4, drkFLD, 3);
		addRecipe("T6:DarkOrgArmor", 50316, 50306, PtNode, 8, WgMatx, 8, drkFLD, 4);

		// EnrgOrgArmr consumes the DarkOrgArmor product of the same tier, so it reads the prices
		// computed in the block above.
		addRecipe("T0:EnrgOrgArmr", 50320, 50310, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:EnrgOrgArmr", 50321, 50311, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:EnrgOrgArmr", 50322, 50312, AgNode, 2, AlMatx, 2, enrGEM, 3);
		addRecipe("T3:EnrgOrgArmr", 50323, 50313, AuNode, 2, TiMatx, 2, enrFLD, 1);
		addRecipe("T4:EnrgOrgArmr", 50324, 50314, AuNode, 4, TiMatx, 4, enrFLD, 2);
		addRecipe("T5:EnrgOrgArmr", 50325, 50315, PtNode, 4, WgMatx, 4, enrFLD, 3);
		addRecipe("T6:EnrgOrgArmr", 50326, 50316, PtNode, 8, WgMatx, 8, enrFLD, 4);
	
		// 50900 at five times the T6 base armor.
		updateItemPrice(50106, 50900, 5);
		
		////////////////////////shield////////////////////////

		addRecipeAndPlus("T0:MK1 Shield", 60100, 60110, bpFldT0_1, CuNode, 4, FeMatx, 2, 10814, 20); updateItemPrice(60100, 60000, .75);
		// Shields spend twice the node amount of the weapon lines and 20 of a per-tier third
		// ingredient, with 1 drkGEM at T6.
		addRecipeAndPlus("T1:MK2 Shield", 60101, 60111, bpFldT0_1, CuNode, 8, FeMatx, 4, 10810, 20); updateItemPrice(60101, 60001, .75);
		addRecipeAndPlus("T2:MK3 Shield", 60102, 60112, bpFldT2, AgNode, 8, AlMatx, 4, 10811, 20); updateItemPrice(60102, 60002, .75);
		addRecipeAndPlus("T3:MK4 Shield", 60103, 60113, bpFldT3_4, AuNode, 8, TiMatx, 4, 10812, 20); updateItemPrice(60103, 60003, .75);
		addRecipeAndPlus("T4:MK5 Shield", 60104, 60114, bpFldT3_4, AuNode, 12, TiMatx, 6, 10813, 20); updateItemPrice(60104, 60004, .75);
        addRecipeAndPlus("T5:MK6 Shield", 60105, 60115, bpFldT5_6, PtNode, 8, WgMatx, 4, 10819, 20); updateItemPrice(60105, 60005, .75);
		addRecipeAndPlus("T6:MK7 Shield", 60106, 60116, bpFldT5_6, PtNode, 12, WgMatx, 6, drkGEM, 1); updateItemPrice(60106, 60006, .75);
		
		// The En- shields consume the plus shield of each tier and mirror its node and matrix
		// amounts.
		addRecipe("T0:En-MK1 Shield", 60130, 60110, CuNode, 4, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:En-MK2 Shield", 60131, 60111, CuNode, 8, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:En-MK3 Shield", 60132, 60112, AgNode, 8, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:En-MK4 Shield", 60133, 60113, AuNode, 8, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:En-MK5 Shield", 60134, 60114, AuNode, 12, TiMatx, 6, enrFLD, 1);
		addRecipe("T5:En-MK6 Shield", 60135, 60115, PtNode, 8, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:En-MK7 Shield", 60136, 60116, PtNode, 12, WgMatx, 6, enrFLD, 3);

		// Alien shields consume the item priced at 1.25 times the base shield on the same line.
		updateItemPrice(60100, 60200, 1.25); addRecipe("T0:Alien Shield", 60210, 60200, CuNode, 4, FeMatx, 2, enrGEM, 1);
		updateItemPrice(60101, 60201, 1.25); addRecipe("T1:Alien Shield", 60211, 60201, CuNode, 8, FeMatx, 4, enrGEM, 2);
		updateItemPrice(60102, 60202, 1.25); addRecipe("T2:Alien Shield", 60212, 60202, AgNode, 8, AlMatx, 4, enrGEM, 3);
		updateItemPrice(60103, 60203, 1.25); addRecipe("T3:Alien Shield", 60213, 60203, AuNode, 8, TiMatx, 4, enrGEM, 4);
		updateItemPrice(60104, 60204, 1.25); addRecipe("T4:Alien Shield", 60214, 60204, AuNode, 12, TiMatx, 6, enrFLD, 1);
		updateItemPrice(60105, 60205, 1.25); addRecipe("T5:Alien Shield", 60215, 60205, PtNode, 8, WgMatx, 4, enrFLD, 2);
		updateItemPrice(60106, 60206, 1.25); addRecipe("T6:Alien Shield", 60216, 60206, PtNode, 12, WgMatx, 6, enrFLD, 3);
		
		// The dark alien shields consume the Alien Shield products from the block above.
		addRecipe("T0:DrkAlienShld", 60220, 60210, CuNode, 4, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:DrkAlienShld", 60221, 60211, CuNode, 8, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:DrkAlienShld", 60222, 60212, AgNode, 8, AlMatx, 4, drkGEM, 3);
		addRecipe("T3:DrkAlienShld", 60223, 60213, AuNode, 8, TiMatx, 4, drkGEM, 4);
		addRecipe("T4:DrkAlienShld", 60224, 60214, AuNode, 12, TiMatx, 6, drkFLD, 1);
		addRecipe("T5:DrkAlienShld", 60225, 60215, PtNode, 8, WgMatx, 4, drkFLD, 2);
		addRecipe("T6:DrkAlienShld", 60226, 60216, PtNode, 12, WgMatx, 6, drkFLD, 3);

		// Price-only items at 2.75 times each base shield; 60125 is consumed later by the ancient
		// battleship recipe.
		updateItemPrice(60100, 60120, 2.75);
		updateItemPrice(60101, 60121, 2.75);
		updateItemPrice(60102, 60122, 2.75);
		updateItemPrice(60103, 60123, 2.75);
		updateItemPrice(60104, 60124, 2.75);
		updateItemPrice(60105, 60125, 2.75);
		updateItemPrice(60106, 60126, 2.75);


		// The named shields consume the item priced on the same line at 1.5 times the base shield.
		// They spend 10 each of two per-tier items instead of a matrix, with larger amounts at T5
		// and T6.
		updateItemPrice(60100, 60300, 1.5); addRecipe("T0:Ruby Shield", 60310, 60300, CuNode, 2, 10810, 10, 10801, 10);
		updateItemPrice(60101, 60301, 1.5); addRecipe("T1:Emerald Shield", 60311, 60301, CuNode, 4, 10811, 10, 10802, 10);
		updateItemPrice(60102, 60302, 1.5); addRecipe("T2:Sapphire Shield", 60312, 60302, AgNode, 4, 10812, 10, 10803, 10);
		updateItemPrice(60103, 60303, 1.5); addRecipe("T3:Amethyst Shield", 60313, 60303, AuNode, 4, 10813, 10, 10804, 10);
		updateItemPrice(60104, 60304, 1.5); addRecipe("T4:Dark Shield", 60314, 60304, AuNode, 8, 10819, 10, 10805, 10);
		updateItemPrice(60105, 60305, 1.5); addRecipe("T5:Luminous Shield", 60315, 60305, PtNode, 4, 10819, 15, 10806, 10);
		updateItemPrice(60106, 60306, 1.5); addRecipe("T6:Darker Shield", 60316, 60306, PtNode, 8, 10819, 20, 10805, 20);

		// Flawless variants consume the named shields from the block above and trade one per-tier
		// item for a catalyst.
		addRecipe("T0:FlwlRubyShld", 60320, 60310, CuNode, 2, enrGEM, 1, 10801, 10);
		addRecipe("T1:FlwlEmerShld", 60321, 60311, CuNode, 4, enrGEM, 2, 10802, 10);
		addRecipe("T2:FlwlSaphShld", 60322, 60312, AgNode, 4, enrGEM, 3, 10803, 10);
		addRecipe("T3:FlwlAmetShld", 60323, 60313, AuNode, 4, enrGEM, 4, 10804, 10);
		addRecipe("T4:FlwlDarkShld", 60324, 60314, AuNode, 8, drkGEM, 4, 10805, 10);
		addRecipe("T5:FlwlLumiShld", 60325, 60315, PtNode, 4, enrFLD, 3, 10806, 10);
		addRecipe("T6:FlwlDrkrShld", 60326, 60316, PtNode, 8, drkFLD, 3, 10806, 10);

		// 60900 is consumed by the Lurker recipe in the ancient section, which reads this price.
		updateItemPrice(60106, 60900, 4.5);
		

		///////////////////////reactor/////////////////////

		addRecipeAndPlus("T0 :MK1 Reactor", 70100, 70110, bpContT0_1, CuNode, 2, FeMatx, 2, 10055, 10); updateItemPrice(70100, 70000, .75);
		// Reactors use the Cont blueprints and 10 of a per-tier third ingredient at every tier.
		addRecipeAndPlus("T1: MK2 Reactor", 70101, 70111, bpContT0_1, CuNode, 4, FeMatx, 4, 10106, 10); updateItemPrice(70101, 70001, .75);
		addRecipeAndPlus("T2: MK3 Reactor", 70102, 70112, bpContT2, AgNode, 4, AlMatx, 4, 10206, 10); updateItemPrice(70102, 70002, .75);
		addRecipeAndPlus("T3: MK4 Reactor", 70103, 70113, bpContT3_4, AuNode, 4, TiMatx, 4, 10305, 10); updateItemPrice(70103, 70003, .75);
		addRecipeAndPlus("T4: MK5 Reactor", 70104, 70114, bpContT3_4, AuNode, 8, TiMatx, 8, 10306, 10); updateItemPrice(70104, 70004, .75);
		addRecipeAndPlus("T5: MK6 Reactor", 70105, 70115, bpContT5_6, PtNode, 4, WgMatx, 4, 10406, 10); updateItemPrice(70105, 70005, .75);
		addRecipeAndPlus("T6: MK7 Reactor", 70106, 70116, bpContT5_6, PtNode, 8, WgMatx, 8, 10506, 10); updateItemPrice(70106, 70006, .75);
		
		// Price-only items at three times each base reactor; 70124 feeds the ancient destroyer
		// recipe later.
		updateItemPrice(70100, 70120, 3);
		updateItemPrice(70101, 70121, 3);
		updateItemPrice(70102, 70122, 3);
		updateItemPrice(70103, 70123, 3);
		updateItemPrice(70104, 70124, 3);
		updateItemPrice(70105, 70125, 3);
		updateItemPrice(70106, 70126, 3);
		
		// Energized reactors consume the plus reactor of each tier in the blueprint slot.
		addRecipe("T0:EnergMK1Rctr", 70130, 70110, CuNode, 2, FeMatx, 2, enrGEM, 1);
		addRecipe("T1:EnergMK2Rctr", 70131, 70111, CuNode, 4, FeMatx, 4, enrGEM, 2);
		addRecipe("T2:EnergMK3Rctr", 70132, 70112, AgNode, 4, AlMatx, 4, enrGEM, 3);
		addRecipe("T3:EnergMK4Rctr", 70133, 70113, AuNode, 4, TiMatx, 4, enrGEM, 4);
		addRecipe("T4:EnergMK5Rctr", 70134, 70114, AuNode, 8, TiMatx, 8, enrFLD, 1);
		addRecipe("T5:EnergMK6Rctr", 70135, 70115, PtNode, 4, WgMatx, 4, enrFLD, 2);
		addRecipe("T6:EnergMK7Rctr", 70136, 70116, PtNode, 8, WgMatx, 8, enrFLD, 3);
		
		// Alien reactors consume the item priced on the same line and reuse the base reactor's
		// third ingredient.
		updateItemPrice(70100, 70200, 1.25); addRecipe("T0:AlienRctor1+", 70210, 70200, CuNode, 2, FeMatx, 2, 10055, 10);
		updateItemPrice(70101, 70201, 1.25); addRecipe("T1:AlienRctor2+", 70211, 70201, CuNode, 4, FeMatx, 4, 10106, 10);
		updateItemPrice(70102, 70202, 1.25); addRecipe("T2:AlienRctor3+", 70212, 70202, AgNode, 4, AlMatx, 4, 10206, 10);
		updateItemPrice(70103, 70203, 1.25); addRecipe("T3:AlienRctor4+", 70213, 70203, AuNode, 4, TiMatx, 4, 10305, 10);
		updateItemPrice(70104, 70204, 1.25); addRecipe("T4:AlienRctor5+", 70214, 70204, AuNode, 8, TiMatx, 8, 10306, 10);
		updateItemPrice(70105, 70205, 1.25); addRecipe("T5:AlienRctor6+", 70215, 70205, PtNode, 4, WgMatx, 4, 10406, 10);
		updateItemPrice(70106, 70206, 1.25); addRecipe("T6:AlienRctor7+", 70216, 70206, PtNode, 8, WgMatx, 8, 10506, 10);
		
		// The dark alien reactors consume the Alien reactor products from the block above.
		addRecipe("T0:DrkAlienRtr1", 70220, 70210, CuNode, 2, FeMatx, 2, drkGEM, 1);
		addRecipe("T1:DrkAlienRtr2", 70221, 70211, CuNode, 4, FeMatx, 4, drkGEM, 2);
		addRecipe("T2:DrkAlienRtr3", 70222, 70212, AgNode, 4, AlMatx, 4, drkGEM, 3);
		addRecipe("T3:DrkAlienRtr4", 70223, 70213, AuNode, 4, TiMatx, 4, drkGEM, 4);
		addRecipe("T4:DrkAlienRtr5", 70224, 70214, AuNode, 8, TiMatx, 8, drkFLD, 1);
		addRecipe("T5:DrkAlienRtr6", 70225, 70215, PtNode, 4, WgMatx, 4, drkFLD, 2);
		addRecipe("T6:DrkAlienRtr7", 70226, 70216, PtNode, 8, WgMatx, 8, drkFLD, 3);
		
		// Same pattern as the organ armor: this line reads 70400 before the price block below sets
		// it, each later recipe reads its predecessor's computed price, and the block then
		// overwrites 70400 to 70406 with 1.5 times the base reactor.
		addRecipe("T1:OrganRctor2", 70401, bpContT0_1, 70400, 2, 10053, 10, orgGEL, 1);
		addRecipe("T2:OrganRctor3", 70402, bpContT2, 70401, 2, 10053, 10, orgGEL, 2);
		addRecipe("T3:OrganRctor4", 70403, bpContT3_4, 70402, 2, 10103, 10, orgGEL, 3);
		addRecipe("T4:OrganRctor5", 70404, bpContT3_4, 70403, 2, 10203, 10, orgGEL, 4);
		addRecipe("T5:OrganRctor6", 70405, bpContT5_6, 70404, 2, 10303, 10, orgGEL, 5);
		addRecipe("T6:OrganRctor7", 70406, bpContT5_6, 70405, 2, 10403, 10, orgGEL, 6);
		updateItemPrice(70100, 70400, 1.5);
		updateItemPrice(70101, 70401, 1.5);
		updateItemPrice(70102, 70402, 1.5);
		updateItemPrice(70103, 70403, 1.5);
		updateItemPrice(70104, 70404, 1.5);
		updateItemPrice(70105, 70405, 1.5);
		updateItemPrice(70106, 70406, 1.5);
		
		// These run after the override block, so they read the 1.5 prices of 70400 to 70406.
		addRecipe("T0:DrkOrgRctr1", 70410, 70400, CuNode, 1, drkGEM, 1, orgGEL, 1);
		addRecipe("T1:DrkOrgRctr2", 70411, 70401, CuNode, 2, drkGEM, 2, orgGEL, 1);
		addRecipe("T2:DrkOrgRctr3", 70412, 70402, AgNode, 2, drkGEM, 2, orgGEL, 2);
		addRecipe("T3:DrkOrgRctr4", 70413, 70403, AuNode, 2, drkFLD, 1, orgGEL, 3);
		addRecipe("T4:DrkOrgRctr5", 70414, 70404, AuNode, 4, drkFLD, 2, orgGEL, 4);
		addRecipe("T5:DrkOrgRctr6", 70415, 70405, PtNode, 2, drkFLD, 2, orgGEL, 5);
		addRecipe("T6:DrkOrgRctr7", 70416, 70406, PtNode, 4, drkFLD, 4, orgGEL, 6);
		
		// The energized organ reactors consume the dark organ reactors of the block above.
		addRecipe("T0:ErgOrgRctr1", 70420, 70410, CuNode, 1, enrGEM, 1, orgGEL, 1);
		addRecipe("T1:ErgOrgRctr2", 70421, 70411, CuNode, 2, enrGEM, 2, orgGEL, 1);
		addRecipe("T2:ErgOrgRctr3", 70422, 70412, AgNode, 2, enrGEM, 2, orgGEL, 2);
		addRecipe("T3:ErgOrgRctr4", 70423, 70413, AuNode, 2, enrFLD, 1, orgGEL, 3);
		addRecipe("T4:ErgOrgRctr5", 70424, 70414, AuNode, 4, enrFLD, 2, orgGEL, 4);
		addRecipe("T5:ErgOrgRctr6", 70425, 70415, PtNode, 2, enrFLD, 2, orgGEL, 5);
		addRecipe("T6:ErgOrgRctr7", 70426, 70416, PtNode, 4, enrFLD, 4, orgGEL, 6);

		// 70300 to 70306 are priced at 1.35 before the shard reactors on the following lines
		// consume them.
		updateItemPrice(70100, 70300, 1.35);
		updateItemPrice(70101, 70301, 1.35);
		updateItemPrice(70102, 70302, 1.35);
		updateItemPrice(70103, 70303, 1.35);
		updateItemPrice(70104, 70304, 1.35);
		updateItemPrice(70105, 70305, 1.35);
		updateItemPrice(70106, 70306, 1.35);
		addRecipe("T0:RedShardRctr", 70310, 70300, CuNode, 2, 10801, 6, 10055, 10);
		addRecipe("T1:GrnShardRctr", 70311, 70301, CuNode, 4, 10802, 6, 10106, 10);
		addRecipe("T2:BluShardRctr", 70312, 70302, AgNode, 4, 10803, 6, 10206, 10);
		addRecipe("T3:PrpShardRctr", 70313, 70303, AuNode, 4, 10804, 6, 10305, 10);
		addRecipe("T4:DrkShardRctr", 70314, 70304, AuNode, 8, 10805, 6, 10306, 10);
		addRecipe("T5:LgtShardRctr", 70315, 70305, PtNode, 4, 10806, 6, 10406, 10);
		addRecipe("T6:DrrShardRctr", 70316, 70306, PtNode, 8, 10805, 12, 10506, 10);
		
		// The F- variants consume the shard reactors above and swap the third ingredient for a
		// catalyst.
		addRecipe("T0:FRedShrdRctr", 70320, 70310, CuNode, 2, 10801, 6, enrGEM, 1);
		addRecipe("T1:FGrnShrdRctr", 70321, 70311, CuNode, 4, 10802, 6, enrGEM, 2);
		addRecipe("T2:FBluShrdRctr", 70322, 70312, AgNode, 4, 10803, 6, enrGEM, 3);
		addRecipe("T3:FPrpShrdRctr", 70323, 70313, AuNode, 4, 10804, 6, enrGEM, 4);
		addRecipe("T4:FDrkShrdRctr", 70324, 70314, AuNode, 8, 10805, 6, drkGEM, 4);
		addRecipe("T5:FLgtShrdRctr", 70325, 70315, PtNode, 4, 10806, 6, enrFLD, 3);
		addRecipe("T6:FDrrShrdRctr", 70326, 70316, PtNode, 8, 10805, 12, drkFLD, 3);
		
		// 70900 is consumed by the Lurkling recipe in the ancient section.
		updateItemPrice(70106, 70900, 4.25);

		/////////////////////propulsion////////////////////
		
		addRecipeAndPlus("T0:MK1 Drive", 80100, 80110, bpContT0_1, CuNode, 2, FeMatx, 2, 10053, 25); updateItemPrice(80100, 80000, .75);
		// Drives use the Cont blueprints; T6 spends 1 enrFLD as its third ingredient.
		addRecipeAndPlus("T1:MK2 Drive", 80101, 80111, bpContT0_1, CuNode, 4, FeMatx, 4, 10103, 25); updateItemPrice(80101, 80001, .75);
		addRecipeAndPlus("T2:MK3 Drive", 80102, 80112, bpContT2, AgNode, 4, AlMatx, 4, 10203, 25); updateItemPrice(80102, 80002, .75);
		addRecipeAndPlus("T3:MK4 Drive", 80103, 80113, bpContT3_4, AuNode, 4, TiMatx, 4, 10303, 25); updateItemPrice(80103, 80003, .75);
		addRecipeAndPlus("T4:MK5 Drive", 80104, 80114, bpContT3_4, AuNode, 8, TiMatx, 8, 10403, 25); updateItemPrice(80104, 80004, .75);
		addRecipeAndPlus("T5:MK6 Drive", 80105, 80115, bpContT5_6, PtNode, 4, WgMatx, 4, 10069, 25); updateItemPrice(80105, 80005, .75);
		addRecipeAndPlus("T6:MK7 Drive", 80106, 80116, bpContT5_6, PtNode, 8, WgMatx, 8, enrFLD, 1); updateItemPrice(80106, 80006, .75);
		
		// Alien drives use a multiplier of 1.5 rather than the 1.25 of the other Alien lines.
		updateItemPrice(80100, 80200, 1.5); addRecipe("T0:Alien+Drv", 80210, 80200, CuNode, 2, FeMatx, 2, 10053, 25);
		updateItemPrice(80101, 80201, 1.5); addRecipe("T1:Alien+Drv", 80211, 80201, CuNode, 4, FeMatx, 4, 10103, 25);
		updateItemPrice(80102, 80202, 1.5); addRecipe("T2:Alien+Drv", 80212, 80202, AgNode, 4, AlMatx, 4, 10203, 25);
		updateItemPrice(80103, 80203, 1.5); addRecipe("T3:Alien+Drv", 80213, 80203, AuNode, 4, TiMatx, 4, 10303, 25);
		updateItemPrice(80104, 80204, 1.5); addRecipe("T4:Alien+Drv", 80214, 80204, AuNode, 8, TiMatx, 8, 10403, 25);
		updateItemPrice(80105, 80205, 1.5); addRecipe("T5:Alien+Drv", 80215, 80205, PtNode, 4, WgMatx, 4, 10069, 25);
		updateItemPrice(80106, 80206, 1.5); addRecipe("T6:Alien+Drv", 80216, 80206, PtNode, 8, WgMatx, 8, drkFLD, 1);
		
		// The crystal drive items are priced from the plus drives, 80110 to 80116, which the
		// addRecipeAndPlus calls above have written, not from the base drives.
		updateItemPrice(80110, 80031, 1.25); addRecipe("T0:Crystal+Drv+", 80041, 80031, CuNode, 2, FeMatx, 2, 10801, 5);
		updateItemPrice(80111, 80032, 1.25); addRecipe("T1:Crystal+Drv+", 80042, 80032, CuNode, 4, FeMatx, 4, 10802, 5);
		updateItemPrice(80112, 80033, 1.25); addRecipe("T2:Crystal+Drv+", 80043, 80033, AgNode, 4, AlMatx, 4, 10803, 5);
		updateItemPrice(80113, 80034, 1.25); addRecipe("T3:Crystal+Drv+", 80044, 80034, AuNode, 4, TiMatx, 4, 10804, 5);
		updateItemPrice(80114, 80035, 1.25); addRecipe("T4:Crystal+Drv+", 80045, 80035, AuNode, 8, TiMatx, 8, 10805, 5);
		updateItemPrice(80115, 80036, 1.25); addRecipe("T5:Crystal+Drv+", 80046, 80036, PtNode, 4, WgMatx, 4, 10806, 5);
		updateItemPrice(80116, 80037, 1.25); addRecipe("T6:Crystal+Drv+", 80047, 80037, PtNode, 8, WgMatx, 8, 10805, 15);
		
		// 80051 to 80055 are set here before the void ships below consume three each, so those
		// ship recipes read these prices.
		updateItemPrice(80104, 80051, 3.25);
		updateItemPrice(80104, 80052, 3.25);
		updateItemPrice(80105, 80053, 3.25);
		updateItemPrice(80105, 80054, 3.25);
		updateItemPrice(80106, 80055, 3.25);

		updateItemPrice(80106, 80900, 4.25);
		
		
		/////////////////////misc.////////////////////
		addRecipe("T0:Shard Combi-I", 90621, bpBulkT0_1, 90601, 1, 90611, 1, 10801, 5);
		addRecipe("T1:Shard Combi-II", 90622, bpBulkT0_1, 90602, 1, 90612, 1, 10802, 5);
		addRecipe("T2:Shard Combi-III", 90623, bpBulkT2, 90603, 1, 90613, 1, 10803, 5);
		addRecipe("T3:Shard Combi-IV", 90624, bpBulkT3_4, 90604, 1, 90614, 1, 10804, 5);
		addRecipe("T4:Shard Combi-V", 90625, bpBulkT5_6, 90605, 1, 90615, 1, 10805, 5);
		addRecipe("T5:Shard Combi-VI", 90626, bpBulkT5_6, 90606, 1, 90616, 1, 10806, 5);
		
		// Each organ device consumes two of the previous tier, starting from 90631, which no line
		// here prices.
		addRecipe("T1:Organ-Dev II", 90632, bpBulkT0_1, 90631, 2, 10053, 10, 10069, 1);
		addRecipe("T2:Organ-Dev III", 90633, bpBulkT0_1, 90632, 2, 10103, 10, 10069, 2);
		addRecipe("T3:Organ-Dev IV", 90634, bpBulkT2, 90633, 2, 10203, 10, 10069, 3);
		addRecipe("T4:Organ-Dev V", 90635, bpBulkT3_4, 90634, 2, 10303, 10, 10069, 4);
		addRecipe("T5:Organ-Dev VI", 90636, bpBulkT5_6, 90635, 2, 10403, 10, 10069, 5);
		
		///////////////////////ships/////////////////////

		addRecipe("T0:Skiff", 100000, bpShipT0_1, 10051, 15, CuNode, 2, FeMatx, 2);
		addRecipe("T0:Schooner", 100010, bpShipT0_1, 100000, 1, CuNode, 2, FeMatx, 3);
		addRecipe("T0:Clipper", 100011, bpShipT0_1, 100000, 1, CuNode, 3, FeMatx, 2);
		addRecipe("T1:Yatch", 100001, bpShipT0_1, 100000, 1, CuNode, 4, FeMatx, 4);
		addRecipe("T1:Firefly", 100002, bpShipT0_1, 100001, 1, CuNode, 8, FeMatx, 8);
		
		// The T2 hulls consume hulls such as 100101 that no line in init produces or prices, so
		// their computed prices rest on those items' stored values.
		addRecipe("T2:Armadillo", 100102, bpShipT0_1, 100101, 1, CuNode, 20, FeMatx, 25);
		addRecipe("T2:Raptor", 100112, bpShipT0_1, 100111, 1, CuNode, 25, FeMatx, 20);
		addRecipe("T2:Urchin", 100122, bpShipT0_1, 100121, 1, CuNode, 23, FeMatx, 22);
		addRecipe("T2:Dragon", 100132, bpShipT0_1, 100131, 1, CuNode, 22, FeMatx, 23);
		addRecipe("T2:Drop Ship+", 100037, bpShipT0_1, 100027, 1, CuNode, 25, FeMatx, 25);

		addRecipe("T3:Nautilus", 100103, bpShipT2, 100102, 1, AgNode, 20, AlMatx, 25);
		addRecipe("T3:Tyrannos", 100113, bpShipT2, 100112, 1, AgNode, 25, AlMatx, 20);
		addRecipe("T3:Sigil", 100123, bpShipT2, 100122, 1, AgNode, 23, AlMatx, 22);
		addRecipe("T3:Phoenix", 100133, bpShipT2, 100132, 1, AgNode, 22, AlMatx, 23);
		addRecipe("T3:Deployer+", 100038, bpShipT2, 100028, 1, AgNode, 25, AlMatx, 25);
		
		addRecipe("T4:Aegis", 100104, bpShipT3, 100103, 1, AuNode, 20, TiMatx, 25);
		addRecipe("T4:Saber", 100114, bpShipT3, 100113, 1, AuNode, 25, TiMatx, 20);
		addRecipe("T4:Triton", 100124, bpShipT3, 100123, 1, AuNode, 23, TiMatx, 22);
		addRecipe("T4:Pegasus", 100134, bpShipT3, 100133, 1, AuNode, 22, TiMatx, 23);
		addRecipe("T4:Carrier+", 100039, bpShipT3, 100029, 1, AuNode, 25, TiMatx, 25);

		// From T5 on, the ships consume two of the previous hull, so its price counts twice. The
		// plus variants replace the matrix with 10 of a tablet.
		addRecipe("T5:Vanguard", 100105, bpShipT4_5, 100104, 2, PtNode, 40, WgMatx, 50);
		addRecipe("T5:Vanguard+", 100106, bpShipT4_5, 100105, 2, PtNode, 40, tabletA, 10);
		
		addRecipe("T5:Arcas", 100115, bpShipT4_5, 100114, 2, PtNode, 50, WgMatx, 40);
		addRecipe("T5:Arcas+", 100116, bpShipT4_5, 100115, 2, PtNode, 50, tabletA, 10);
		
		addRecipe("T5:Lotus", 100125, bpShipT4_5, 100124, 2, PtNode, 46, WgMatx, 44);
		addRecipe("T5:Lotus+", 100126, bpShipT4_5, 100125, 2, PtNode, 46, tabletB, 10);
		
		addRecipe("T5:Ulysses", 100135, bpShipT4_5, 100134, 2, PtNode, 44, WgMatx, 46);
		addRecipe("T5:Ulysses+", 100136, bpShipT4_5, 100135, 2, PtNode, 44, tabletB, 10);
		
		addRecipe("T3:Phantom", 100205, bpShipT2, 100214, 2, AgNode, 20, AlMatx, 20);
		addRecipe("T3:Phantom+", 100207, bpShipT2, 100205, 1, AgNode, 25, AlMatx, 25);
		// Reaper has two recipes, one from a Phantom and a cheaper one from a Phantom+. Both enter
		// the list, and the second call's price is the one kept; Dark and Light Reaper below
		// follow the same two-recipe pattern.
		addRecipe("T4:Reaper", 100206, bpShipT3, 100205, 1, AuNode, 25, TiMatx, 25);
		addRecipe("T4:Reaper", 100206, bpShipT3, 100207, 1, AuNode, 5, TiMatx, 5);
		addRecipe("T4:Reaper+", 100208, bpShipT3, 100206, 1, AuNode, 25, TiMatx, 25);
		addRecipe("T6:Dark Reaper", 100209, bpShipT4_5, 100206, 2, WgMatx, 35, drkFLD, 10);
		addRecipe("T6:Dark Reaper", 100209, bpShipT4_5, 100208, 2, WgMatx, 15, drkFLD, 8);
		addRecipe("T6:Light Reaper", 100210, bpShipT4_5, 100206, 2, WgMatx, 35, enrFLD, 10);
		addRecipe("T6:Light Reaper", 100210, bpShipT4_5, 100208, 2, WgMatx, 15, enrFLD, 8);
		
		addRecipe("T4:Patroller", 100020, bpShipT4_5, 100211, 2, PtNode, 25, WgMatx, 25);
		addRecipe("T5:Cruiser", 100021, bpShipT4_5, 100212, 2, PtNode, 25, WgMatx, 25);
		addRecipe("T6:Dreadnought", 100022, bpShipT4_5, 100213, 2, PtNode, 35, WgMatx, 35);
		// Dreadnought+ consumes one Ulysses+, 100136, priced a few lines above.
		addRecipe("T6:Dreadnought+", 100018, bpShipT4_5, 100136, 1, tabletA, 10, tabletB, 10);

		addRecipe("T4:Guard+", 100025, bpShipT4_5, 100023, 2, 10403, 100, 10402, 100);
		addRecipe("T5:Operative+", 100026, bpShipT4_5, 100024, 2, 10069, 50, 10508, 50);

		//huller
		addRecipe("T1:Huller MK2", 100142, bpShipT0_1, 100141, 1, CuNode, 10, FeMatx, 10);
		addRecipe("T2:Huller MK3", 100143, bpShipT2, 100142, 1, AgNode, 10, AlMatx, 10);
		// The void hulls consume three of the MK3 hull and three of a drive item priced at 3.25
		// earlier, plus matrix.
		addRecipe("T4:Void Huller", 100144, bpShipT4_5, 100143, 3, 80051, 3, TiMatx, 15);
		
		//barge
		addRecipe("T1:Barge MK2", 100152, bpShipT0_1, 100151, 1, CuNode, 15, FeMatx, 15);
		addRecipe("T2:Barge MK3", 100153, bpShipT2, 100152, 1, AgNode, 15, AlMatx, 15);
		addRecipe("T4:Void Barge", 100154, bpShipT4_5, 100153, 3, 80052, 3, TiMatx, 25);
		
		//freighter
		addRecipe("T2:Freighter MK2", 100007, bpShipT2, 100006, 1, AgNode, 10, AlMatx, 20);
		addRecipe("T3:Freighter MK3", 100008, bpShipT3, 100007, 1, AuNode, 10, TiMatx, 20);
		addRecipe("T5:Void Freighter", 100009, bpShipT4_5, 100008, 3, 80053, 3, WgMatx, 15);
		
		//bulker
		addRecipe("T3:Bulker MK2", 100162, bpShipT3, 100161, 1, AuNode, 10, TiMatx, 20);
		addRecipe("T4:Bulker MK3", 100163, bpShipT4_5, 100162, 1, PtNode, 10, WgMatx, 20);
		addRecipe("T5:Void Bulker", 100164, bpShipT4_5, 100163, 3, 80054, 3, WgMatx, 25);
		
		//transport
		addRecipe("T3:Transport MK2", 100004, bpShipT3, 100003, 1, AuNode, 10, TiMatx, 20);
		addRecipe("T4:Transport MK3", 100005, bpShipT4_5, 100004, 1, PtNode, 10, WgMatx, 20);
		addRecipe("T4:Transport MK3+", 100035, bpShipT4_5, 100005, 1, PtNode, 15, WgMatx, 25);
		
		//void transport
		addRecipe("T5:Void Transport", 100036, bpShipT4_5, 100005, 3, 80055, 3, WgMatx, 25);
		
		///////////////////////drones////////////////////

		addRecipe("T2:Alien Drone", 20722, bpShipT0_1, 20721, 2, AgNode, 5, 10069, 10);
		addRecipe("T3:Alien Drone", 20723, bpShipT2, 20722, 2, AuNode, 5, 10069, 10);
		addRecipe("T4:Alien Drone", 20724, bpShipT3, 20723, 2, PtNode, 5, 10069, 10);
		addRecipe("T5:Alien Drone", 20725, bpShipT4_5, 20724, 2, 10507, 5, tabletA, 1);
		
		addRecipe("T5:Arc Drone", 20710, bpShipT4_5, 20709, 4, 20609, 4, enrFLD, 3);
		addRecipe("T6:Arc Drone X", 20711, bpShipT4_5, 20710, 3, tabletA, 1, 10507, 10);
		
		addRecipe("T5:Pulse Drone", 20712, bpShipT4_5, 20704, 4, 20604, 4, enrFLD, 3);
		addRecipe("T6:Pulse Drone X", 20713, bpShipT4_5, 20712, 3, tabletB, 1, 10507, 10);
		
		
		////////////////////lurkling / ancient///////////////////
		
		addRecipe("T2:Lurkling Embryo", 100188, bpShipT2, 100180, 1, AuNode, 19, TiMatx, 19);
		addRecipe("T2:Lurkling Embryo", 100188, bpShipT2, 100181, 1, AuNode, 17, TiMatx, 17);
		addRecipe("T2:Lurkling Embryo", 100188, bpShipT2, 100182, 1, AuNode, 15, TiMatx, 15);
		addRecipe("T3:Acnt Intercept", 100241, bpShipT3, 10507, 25, PtNode, 20, WgMatx, 20);
		addRecipe("T3:Proto Lurkling", 100189, bpShipT3, 100188, 1, PtNode, 10, WgMatx, 10);
		
		// The ancient and lurkling upgrades pass the previous ship in the blueprint slot, with no
		// blueprint id among the inputs. They consume price-only items such as 70124 and 70900 set
		// in the reactor section.
		addRecipe("T4:Acnt Destroyer", 100242, 100241, 10055, 50, enrGEM, 15, 70124, 3);
		addRecipe("T4:Lurkling", 100178, 100189, 10055, 50, drkGEM, 15, 70900, 1);
		addRecipe("T5:Acnt Battleshp", 100243, 100242, 10068, 50, enrFLD, 5, 60125, 3);
		addRecipe("T5:Lurker", 100179, 100178, 10068, 50, drkFLD, 5, 60900, 1);
		addRecipe("T6:Acnt Carrier", 100244, 100243, 10069, 50, tabletA, 10, 50126, 3);
		addRecipe("T6:Alpha Lurker", 100177, 100179, 10069, 50, tabletB, 10, 50900, 1);
		
		//////////////////////multi-bot/////////////////////

		addRecipe("T0:Multi-Bot I", 90041, bpBulkT0_1, 90011, 1, 90021, 1, 10051, 25);
		addRecipe("T1:Multi-Bot II", 90042, bpBulkT0_1, 90012, 1, 90022, 1, 10054, 25);
		addRecipe("T2:Multi-Bot III", 90043, bpBulkT2, 90013, 1, 90023, 1, 10101, 25);
		addRecipe("T3:Multi-Bot IV", 90044, bpBulkT3_4, 90014, 1, 90024, 1, 10201, 25);
		addRecipe("T4:Multi-Bot V", 90045, bpBulkT3_4, 90015, 1, 90025, 1, 10301, 25);
		addRecipe("T5:Multi-Bot VI", 90046, bpBulkT5_6, 90016, 1, 90026, 1, 10401, 25);

		//////////////////////computer//////////////////
		
		//offense
		addRecipe("T1:Off Computer MK1", 90311, bpBulkT0_1, CuNode, 2, 10051, 15, 10052, 20);
		addRecipe("T2:Off Computer MK2", 90312, bpBulkT0_1, CuNode, 4, 10051, 25, 10101, 10);
		addRecipe("T3:Off Computer MK3", 90313, bpBulkT2, AgNode, 4, 10051, 50, 10201, 10);
		addRecipe("T4:Off Computer MK4", 90314, bpBulkT3_4, AuNode, 4, 10051, 75, 10301, 10);
		addRecipe("T5:Off Computer MK5", 90315, bpBulkT5_6, PtNode, 4, 10051, 100, 10401, 10);
		
		//defense
		addRecipe("T1:Def Computer MK1", 90411, bpBulkT0_1, CuNode, 2, 10051, 15, 10054, 5);
		addRecipe("T2:Def Computer MK2", 90412, bpBulkT0_1, CuNode, 4, 10051, 25, 10102, 10);
		addRecipe("T3:Def Computer MK3", 90413, bpBulkT2, AgNode, 4, 10051, 50, 10202, 10);
		addRecipe("T4:Def Computer MK4", 90414, bpBulkT3_4, AuNode, 4, 10051, 75, 10302, 10);
		addRecipe("T5:Def Computer MK5", 90415, bpBulkT5_6, PtNode, 4, 10051, 100, 10402, 10);
		
		//////////////////////capacitor////////////////
		
		addRecipe("T1:MK1 Capacitor", 90511, bpBulkT0_1, CuNode, 2, FeMatx, 2, 10052, 100);
		addRecipe("T2:MK2 Capacitor", 90512, bpBulkT0_1, CuNode, 4, FeMatx, 4, 10051, 50);
		addRecipe("T3:MK3 Capacitor", 90513, bpBulkT2, AgNode, 4, AlMatx, 4, 10051, 100);
		addRecipe("T4:MK4 Capacitor", 90514, bpBulkT3_4, AuNode, 4, TiMatx, 4, 10051, 150);
		addRecipe("T5:MK5 Capacitor", 90515, bpBulkT5_6, PtNode, 4, WgMatx, 4, 10051, 200);

		updateItemPrice(90511, 90501, .75);
		updateItemPrice(90512, 90502, .75);
		updateItemPrice(90513, 90503, .75);
		updateItemPrice(90514, 90504, .75);
		updateItemPrice(90515, 90505, .75);

		updateItemPrice(90511, 90521, 1.5);
		updateItemPrice(90512, 90522, 1.5);
		updateItemPrice(90513, 90523, 1.5);
		updateItemPrice(90514, 90524, 1.5);
		updateItemPrice(90515, 90525, 1.5);

		// Dark capacitors consume the capacitor of the same tier in the blueprint slot; from T4
		// the third ingredient switches from 10067 to drkFLD.
		addRecipe("T1:Dark MK1 Cap", 90641, 90511, CuNode, 2, FeMatx, 2, 10067, 5);
		addRecipe("T2:Dark MK2 Cap", 90642, 90512, CuNode, 4, FeMatx, 4, 10067, 10);
		addRecipe("T3:Dark MK3 Cap", 90643, 90513, AgNode, 4, AlMatx, 4, 10067, 15);
		addRecipe("T4:Dark MK4 Cap", 90644, 90514, AuNode, 4, TiMatx, 4, drkFLD, 1);
		addRecipe("T5:Dark MK5 Cap", 90645, 90515, PtNode, 4, WgMatx, 4, drkFLD, 2);

		// Consumes the T5 dark capacitor written two lines up.
		addRecipe("T6:Dark MK5 Cap+", 90646, 90645, 10508, 25, 10069, 25, drkFLD, 3);
		
		////////////////////combi-device////////////////
		
		addRecipe("T1:Combi-Device MK1", 90711, bpBulkT0_1, 90511, 1, 90411, 1, 90311, 1);
		addRecipe("T2:Combi-Device MK2", 90712, bpBulkT0_1, 90512, 1, 90412, 1, 90312, 1);
		addRecipe("T3:Combi-Device MK3", 90713, bpBulkT2, 90513, 1, 90413, 1, 90313, 1);
		addRecipe("T4:Combi-Device MK4", 90714, bpBulkT3_4, 90514, 1, 90414, 1, 90314, 1);
		addRecipe("T5:Combi-Device MK5", 90715, bpBulkT5_6, 90515, 1, 90415, 1, 90315, 1);
		
		// Price-only items at half the combi device price, so 1,000 becomes 500.
		updateItemPrice(90711, 90701, .5);
		updateItemPrice(90712, 90702, .5);
		updateItemPrice(90713, 90703, .5);
		updateItemPrice(90714, 90704, .5);
		updateItemPrice(90715, 90705, .5);

		// A second copy of the shard combi registrations from the misc section; each call adds
		// another entry with the same arguments.
		addRecipe("T0:Shard Combi-I", 90621, bpBulkT0_1, 90601, 1, 90611, 1, 10801, 5);
		addRecipe("T1:Shard Combi-II", 90622, bpBulkT0_1, 90602, 1, 90612, 1, 10802, 5);
		addRecipe("T2:Shard Combi-III", 90623, bpBulkT2, 90603, 1, 90613, 1, 10803, 5);
		addRecipe("T3:Shard Combi-IV", 90624, bpBulkT3_4, 90604, 1, 90614, 1, 10804, 5);
		addRecipe("T4:Shard Combi-V", 90625, bpBulkT5_6, 90605, 1, 90615, 1, 10805, 5);
		addRecipe("T5:Shard Combi-VI", 90626, bpBulkT5_6, 90606, 1, 90616, 1, 10806, 5);
		
		///////////////////////dark//////////////////////

		addRecipe("T0:Dark Organ", 90651, 90631, CuNode, 1, FeMatx, 1, 10067, 5);
		addRecipe("T1:Dark Organ", 90652, 90632, CuNode, 2, FeMatx, 2, 10067, 10);
		addRecipe("T2:Dark Organ", 90653, 90633, AgNode, 2, AlMatx, 2, 10067, 15);
		addRecipe("T3:Dark Organ", 90654, 90634, AuNode, 2, TiMatx, 2, drkFLD, 1);
		addRecipe("T4:Dark Organ", 90655, 90635, PtNode, 2, WgMatx, 2, drkFLD, 2);
		addRecipe("T5:Dark Organ", 90656, 90636, 10508, 10, 10069, 10, drkFLD, 3);

		//////////////////////refinery//////////////////

		addRecipe("T1:Refinery MK1", 90211, bpBulkT0_1, 90201, 1, FeMatx, 2, 10052, 20);
		addRecipe("T2:Refinery MK2", 90212, bpBulkT0_1, 90202, 1, FeMatx, 4, 10101, 10);
		addRecipe("T3:Refinery MK3", 90213, bpBulkT2, 90203, 1, AlMatx, 4, 10201, 10);
		addRecipe("T4:Refinery MK4", 90214, bpBulkT3_4, 90204, 1, TiMatx, 4, 10301, 10);
		addRecipe("T5:Refinery MK5", 90215, bpBulkT5_6, 90205, 1, WgMatx, 4, 10401, 10);

		// Price-only items at 1.5 times each refinery.
		updateItemPrice(90211, 90221, 1.5);
		updateItemPrice(90212, 90222, 1.5);
		updateItemPrice(90213, 90223, 1.5);
		updateItemPrice(90214, 90224, 1.5);
		updateItemPrice(90215, 90225, 1.5);

		//////////////////////extractors//////////////////

		addRecipe("T0:T1 Extractor", 20201, bpBulkT0_1, CuNode, 2, FeMatx, 2, 10051, 25);
		addRecipe("T1:T2 Extractor", 20202, bpBulkT2, AgNode, 2, AlMatx, 2, 20201, 1);
		addRecipe("T2:T3 Extractor", 20203, bpBulkT3_4, AuNode, 2, TiMatx, 2, 20202, 1);
		addRecipe("T3:T4 Extractor", 20204, bpBulkT5_6, PtNode, 2, WgMatx, 2, 20203, 1);
		addRecipe("T4:Spice Miner", 20205, bpBulkT5_6, PtNode, 2, WgMatx, 2, 20204, 1);
		addRecipe("T0:Food Harvester", 20206, bpBulkT0_1, CuNode, 1, FeMatx, 1, 10052, 25);
		addRecipe("T0:Ice Harvester", 20207, bpBulkT0_1, CuNode, 2, FeMatx, 2, 10054, 25);
		addRecipe("T1:Gas Extractor", 20208, bpBulkT0_1, AgNode, 2, AlMatx, 2, 10053, 25);
	}

	/**
	 * Crafts from the contents of a hold. It picks the recipe with the highest match score and
	 * reports when none scores above zero. It crafts only if a recheck of that recipe with both
	 * flags true returns 4.
	 */
	public static void buildItem(CargoHold inputMaterials) {
		// Replaces materialsList with the hold's items; the recipes only ever see this list, not
		// the hold.
		buildList(inputMaterials);
		int currentValue = 0;
		// matchValue starts at 0, so a recipe must score above 0 to be selected, and matchIndex
		// stays -1 if none does.
		int matchValue = 0;
		int matchIndex = -1;

		// Scores every recipe with both flags false. The comparison is strict, so on equal scores
		// the earlier recipe in registration order wins; with scores 2, 3, 3 the second entry is
		// kept.
		for (int i = 0; i < recipes.size(); i++) {
			currentValue = recipes.get(i).checkRecipeMatch(materialsList, false, false);

			if (currentValue > matchValue) {
				matchValue = currentValue;
				matchIndex = i;
			}
		}

		// No recipe scored above 0, so a message goes to the chat window in orange and nothing is
		// crafted.
		if (matchIndex == -1) {
			ChatWindow.add(Color.ORANGE, "Cannot construct item, no valid materials provided.");
		} else if (recipes.get(matchIndex).checkRecipeMatch(materialsList, true, true) == 4) {
			// Reached only when the recheck with both flags true returns exactly 4. Any other
			// result ends the method with no further call.
			recipes.get(matchIndex).craftItem(materialsList);
		}
	}
	
	/**
	 * Returns the recipe buildItem would select for the hold, or null when no recipe scores above
	 * 0. It skips buildItem's recheck with both flags true, so a returned recipe may still not be
	 * one buildItem goes on to craft.
	 */
	public static CraftingRecipe predictedOutput(CargoHold inputMaterials) {
		// This also overwrites the shared materialsList, just as buildItem does.
		buildList(inputMaterials);
		int currentValue = 0;
		int matchValue = 0;
		int matchIndex = -1;

		// Same strict scan as buildItem, so the first of several equal top scores is returned.
		for (int i = 0; i < recipes.size(); i++) {
			currentValue = recipes.get(i).checkRecipeMatch(materialsList, false, false);

			if (currentValue > matchValue) {
				matchValue = currentValue;
				matchIndex = i;
			}
		}

		if (matchIndex != -1) {
			return recipes.get(matchIndex);
		}

		// No recipe scored above 0.
		return null;
	}

	/**
	 * Registers a recipe producing productAmount units and prices one unit of the product. A
	 * recipe that fails isValidRecipe is dropped with no price update and no entry.
	 */
	public static void addRecipeStackOutput(String label, int productID, int productAmount, int blueprintID, int ingredientAID, int amountA, int ingredientBID, int amountB, int ingredientCID, int amountC) {
		// This instance is only used for the validity test; the list receives a separately built
		// recipe with the same arguments.
		CraftingRecipe recipe = new CraftingRecipe(label, productID, productAmount, blueprintID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC);
		if (recipe.isValidRecipe()) {
			// Pricing runs before the add and does not gate it. If the product has no record in
			// the data file, the price step returns early, yet the recipe is still added.
			updateProductPrice(productID, productAmount, blueprintID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC);
			recipes.add(new CraftingRecipe(label, productID, productAmount, blueprintID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC));
		}
	}

	/**
	 * Single-unit shorthand. The blueprintID slot is the first input at amount one, and many
	 * callers in init pass a lower-tier product or another item there.
	 */
	public static void addRecipe(String label, int productID, int blueprintID, int ingredientAID, int amountA, int ingredientBID, int amountB, int ingredientCID, int amountC) {
		addRecipeStackOutput(label, productID, 1, blueprintID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC);
	}

	/**
	 * Sums the credit value of the blueprint slot and each ingredient times its amount, adds half,
	 * divides by the stack size and truncates toward zero. Example: a blueprint of 50, two inputs
	 * at 10, two at 20 and fifteen at 4 total 50+20+40+60 = 170. Times 1.5 that is 255 for a
	 * single product, or 2 per unit for a stack of 100, since 2.55 is truncated. Every caller in
	 * init passes a stack of at least one.
	 */
	public static void updateProductPrice(int productID, int amountProdced, int blueprintID, int ingredientA, int amountA, int ingredientB, int amountB, int ingredientC, int amountC) {
		// The blueprint slot's value is counted once; the ingredients are counted by their
		// amounts.
		long creditCost = new Item(blueprintID).getCreditValue();
		creditCost += new Item(ingredientA).getCreditValue() * amountA;
		creditCost += new Item(ingredientB).getCreditValue() * amountB;
		creditCost += new Item(ingredientC).getCreditValue() * amountC;
		// material cost plus 50%, spread over the produced stack
		creditCost = (long) (creditCost * 1.5/amountProdced);
		
		// Only the presence of a record is checked. When read returns null, no price is written
		// and the computed cost is discarded.
		IntKeyValueData dataObj = ItemDatabase.itemDataFile.read(productID);
		if (dataObj == null) {
			return;
		}
		//update item

		temp = new Item(productID);
		// Extra data that follows the item's header; the loop below drains it into the new header
		// queue.
		DataQueue data = temp.getData();
		// In developer mode the stored name is marked with an asterisk. An item written twice in
		// one init run, such as a recipe product later repriced by updateItemPrice, keeps a single
		// asterisk, since none is added when the name read back already ends with one.
		DataQueue headerData = Item.getItemWriteDataQueue(productID, temp.getIcon(), temp.getType(),
				Engine.developerMode && !temp.getName().endsWith("*") ? temp.getName() + "*" : temp.getName(), temp.getDescription(), temp.getVolume(), 
				creditCost, temp.getUseLevel()/10);

		// Moves each remaining entry of the item's data behind the new header in its existing
		// order, so only the header fields change; data is empty afterwards.
		while (data.hasNext()) {
			headerData.add(data.remove());
		}

		// Replaces the stored record for the product with the new header plus the original data.
		ItemDatabase.itemDataFile.writeDataQueue(productID, headerData);
	}

	/**
	 * Sets one item's stored price to a multiple of another's, truncated toward zero; for 333 and
	 * 1.15 the result 382.95 becomes 382. Nothing changes when the target item has no record.
	 */
	public static void updateItemPrice(int referenceItemPrice_itemID, int setItemPrice_itemID, double priceModifier) {
		long creditCost = (long) (new Item(referenceItemPrice_itemID).getCreditValue() * priceModifier);

		// As in updateProductPrice, the record is read only to check that it exists.
		IntKeyValueData dataObj = ItemDatabase.itemDataFile.read(setItemPrice_itemID);
		if (dataObj == null) {
			return;
		}
		//update item

		temp = new Item(setItemPrice_itemID);
		DataQueue data = temp.getData();
		// Rebuilds the header with the same fields, changing only the price and applying the same
		// developer-mode asterisk rule as updateProductPrice. The use level is again passed
		// divided by ten.
		DataQueue headerData = Item.getItemWriteDataQueue(setItemPrice_itemID, temp.getIcon(), temp.getType(),
				Engine.developerMode && !temp.getName().endsWith("*") ? temp.getName() + "*" : temp.getName(), temp.getDescription(), temp.getVolume(), 
				creditCost, temp.getUseLevel()/10);

		// Appends the item's remaining data unchanged after the new header.
		while (data.hasNext()) {
			headerData.add(data.remove());
		}

		// Overwrites the target's record; later lines in init that read this item see the new
		// price.
		ItemDatabase.itemDataFile.writeDataQueue(setItemPrice_itemID, headerData);
	}

	/**
	 * Registers two recipes with the same ingredients: the base product from the blueprint, and
	 * the plus product, labeled with a trailing +, from one base product in the blueprint slot.
	 * The base must be registered first so that the plus recipe reads the base price just
	 * computed; a base computed at 300 adds 300 to the plus product's input sum.
	 */
	public static void addRecipeAndPlus(String label, int productNormalID, int productPlusID, int blueprintID, int ingredientAID, int amountA, int ingredientBID, int amountB, int ingredientCID, int amountC) {
		addRecipe(label, productNormalID, blueprintID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC);
		addRecipe(label + "+", productPlusID, productNormalID, ingredientAID, amountA, ingredientBID, amountB, ingredientCID, amountC);
	}

	/**
	 * Empties the shared material list; buildList(CargoHold) calls it before each rebuild.
	 */
	public static void clearList() {
		materialsList.clear();
	}

	/**
	 * Appends one item without clearing, so a direct call adds to whatever the list already holds.
	 */
	public static void buildList(Item item) {
		materialsList.add(item);
	}

	/**
	 * Clears the list, then copies the hold's items into materialsList in the hold's own order; an
	 * empty hold leaves the list empty.
	 */
	public static void buildList(CargoHold hold) {
		clearList();

		// hold.getItems() is called on each pass and its size re-read, so the copy follows the
		// hold as it stands during the loop.
		for (int i = 0; i < hold.getItems().size(); i++) {
			buildList(hold.getItems().get(i));
		}
	}

}
