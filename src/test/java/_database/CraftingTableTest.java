package _database;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.Stations;

import quaneza.core.TestGame;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Mouse;

import items.CargoHold;
import items.Item;

import menu.StationWindow;
import menu.base.GenericWindow;
import menu.sub.StationCrafting;

class CraftingTableTest {

	@Test
	void constructTurnsTheCraftingHoldIntoTheProduct() {
		TestGame.newGame("Crafter");
		CargoHold cargo = Player.currentPlayer.cargo;
		Player.currentPlayer.dock(Stations.nearest());
		StationWindow.index = StationWindow.MENU_CRAFT; // the Manufacturing tab
		CargoHold hold = StationWindow.getCurrentCargoHold();
		CraftingRecipe recipe = CraftingTable.recipes.get(0);
		moveMaterialsIntoHold(recipe, cargo, hold);
		int products = cargo.getNumberOfMatchingItems(recipe.getProduct());

		CraftingTable.buildItem(hold); // the Construct button
		hold.refresh();
		assertEquals(0, hold.getItems().size());
		assertEquals(products + 1, cargo.getNumberOfMatchingItems(recipe.getProduct()));
		Player.currentPlayer.unDock();
	}

	@Test
	void constructBuildsTheRecipePickedFromTheRecipesList() {
		TestGame.newGame("Picker");
		CargoHold cargo = Player.currentPlayer.cargo;
		Player.currentPlayer.dock(Stations.nearest());
		GenericWindow.updateAll(); // the window system's frame opens the station window
		GenericWindow window = GenericWindow.findMatch(null, GenericWindow.TYPE_STATION);
		window.makeActive();
		StationWindow.index = StationWindow.MENU_CRAFT;
		CargoHold hold = StationWindow.getCurrentCargoHold();
		// The Yacht (product 100001) takes a Skiff and nodes, as the Schooner registered before it does.
		CraftingRecipe yacht = null;
		for (int i = 0; i < CraftingTable.recipes.size(); i++)
			if (CraftingTable.recipes.get(i).getProduct().isSameKind(100001 * 10000)) yacht = CraftingTable.recipes.get(i);
		moveMaterialsIntoHold(yacht, cargo, hold);
		assertNotSame(yacht, CraftingTable.predictedOutput(hold));
		int yachts = cargo.getNumberOfMatchingItems(yacht.getProduct());

		// The tab is laid out so that each thing pressed lies under the pointer; the recipe rows
		// take presses right of the window's x + 280.
		int mx = (int) Mouse.getWindowX(), my = (int) Mouse.getWindowY();
		window.setStayOnScreen(false);
		window.setX(mx - 1000);
		Font.use(Font.CONSOLE_FONT); // as the console's draw leaves it each frame
		GenericWindow.drawAll(); // a frame's draw moves the window there
		StationCrafting crafting = StationWindow.crafting;
		crafting.update(0, 0, window);
		press(crafting, window, mx - StationCrafting.craftHelp.x - 1, my - StationCrafting.craftHelp.y - 1); // Recipes
		List<CraftingRecipe> listed = CraftingRecipe.getAllMatching(hold.getItems());
		int row = 0;
		while (listed.get(row) != yacht) row++;
		StationCrafting.drawOtherRecipesList(mx - 1, my - 19 - 14 * row - 1); // the pointer over its row
		press(crafting, window, mx + 5000, my + 5000); // picks it
		press(crafting, window, mx - 8 - 1, my - 180 - 1); // Construct

		hold.refresh();
		assertEquals(0, hold.getItems().size());
		assertEquals(yachts + 1, cargo.getNumberOfMatchingItems(yacht.getProduct()));
		Player.currentPlayer.unDock();
	}

	private static void press(StationCrafting crafting, GenericWindow window, int x, int y) {
		Mouse.LEFT.setPressed(true);
		try {
			crafting.update(x, y, window);
		} finally {
			Mouse.LEFT.setPressed(false);
		}
	}

	/** The recipe's four materials, put into the ship's cargo and moved to the Manufacturing hold. */
	private static void moveMaterialsIntoHold(CraftingRecipe recipe, CargoHold cargo, CargoHold hold) {
		for (Item material : new Item[] {recipe.getBlueprint(), recipe.getMaterialA(), recipe.getMaterialB(), recipe.getMaterialC()}) {
			cargo.add(material);
			assertTrue(cargo.transfer(material, material.amountOf, hold));
		}
	}
}
