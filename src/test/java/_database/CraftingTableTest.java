package _database;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.Stations;

import quaneza.core.TestGame;

import items.CargoHold;
import items.Item;

import menu.StationWindow;

class CraftingTableTest {

	@Test
	void constructTurnsTheCraftingHoldIntoTheProduct() {
		TestGame.newGame("Crafter");
		CargoHold cargo = Player.currentPlayer.cargo;
		Player.currentPlayer.dock(Stations.nearest());
		StationWindow.index = StationWindow.MENU_CRAFT; // the Manufacturing tab
		CargoHold hold = StationWindow.getCurrentCargoHold();
		CraftingRecipe recipe = CraftingTable.recipes.get(0);
		for (Item material : new Item[] {recipe.getBlueprint(), recipe.getMaterialA(), recipe.getMaterialB(), recipe.getMaterialC()}) {
			cargo.add(material);
			assertTrue(cargo.transfer(material, material.amountOf, hold));
		}
		int products = cargo.getNumberOfMatchingItems(recipe.getProduct());

		CraftingTable.buildItem(hold); // the Construct button
		hold.refresh();
		assertEquals(0, hold.getItems().size());
		assertEquals(products + 1, cargo.getNumberOfMatchingItems(recipe.getProduct()));
		Player.currentPlayer.unDock();
	}
}
