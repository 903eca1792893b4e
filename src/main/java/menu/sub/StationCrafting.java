/*
 * Station crafting panel. It shows a list of the materials in the source ship's crafting hold and
 * a Construct, an Inspect and a Recipes button. A side panel shows either an item's details or the
 * list of recipes that match the held materials. All state is static, so the most recently
 * constructed instance sets the hold that update, draw and getCargoHold use. update recomputes the
 * predicted output on a timer unless a recipe was picked from the side list. The row under the
 * mouse is recorded by drawOtherRecipesList and read by update on the next click.
 */
package menu.sub;

import _database.CraftingRecipe;
import _database.CraftingTable;

import game.Player;
import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.CargoItemList;
import items.InfoDisplay;
import items.Item;

import menu.base.GenericWindow;
import menu.base.ListNavigator;
import menu.base.SimpleButton;

public class StationCrafting {
	
	private static int listWidth;
	
	public static CargoItemList cargoList;
	public static ListNavigator navigator;
	public static InfoDisplay itemInfo;
	
	private static SimpleButton
		craftMake = new SimpleButton("Construct");
	public static SimpleButton
		craftPeek = new SimpleButton("Inspect"),
		craftHelp = new SimpleButton("Recipes");
	
	/**
	 * Frame counter that rate-limits the predicted-output lookup.
	 */
	private static int predictedOutputTimer = 0;
	
	/**
	 * Both indices are -1 when nothing is chosen. The hover index is written during drawing and
	 * read by update.
	 */
	private static int
		selectedOtherRecipeIndex = -1,
		hoverOtherRecipeIndex = -1;
	
	/**
	 * When set, this recipe replaces the automatic prediction as the output, and the timer stops
	 * overwriting predictedOutput.
	 */
	private static CraftingRecipe selectedOtherRecipe = null;
	private static CraftingRecipe predictedOutput = null;
	private static List<CraftingRecipe> otherRecipesList = new List<CraftingRecipe>();
	
	/**
	 * Creates an empty crafting hold on the ship if it has none, so the cargo list always has a
	 * hold to show. Earlier item details are cleared.
	 */
	public StationCrafting(int listWidth, SpaceShip source) {
		StationCrafting.listWidth = listWidth;
		StationCrafting.navigator = new ListNavigator();
		
		if (source.crafting == null) {
			source.crafting = new CargoHold();
		}
		
		StationCrafting.cargoList = new CargoItemList(source.crafting, listWidth - 3, 90);
		
		StationCrafting.itemInfo = null;
	}
	
	public void update(int x, int y, GenericWindow ref) {
		
		if (ref == null) return;
		if (abortExecution()) return;
		
		// The navigator sits at y+37 and the item list at y+56, 3 pixels narrower than the panel.
		navigator.update(x, y + 37, listWidth, cargoList);
		if (ref.isActive()) navigator.updateActive(ref.mouseOver());
		
		// When the list update returns true, item details for the selected item open at width 248.
		if (cargoList.update(x + 2, y + 56, ref, Player.currentPlayer == null ? null : Player.currentPlayer.cargo)) {
			itemInfo = new InfoDisplay(cargoList.getSelectedItem(), 248);
		}
		
		predictedOutputTimer++;
		// The timer resets once it passes 60, so this block runs every 61st call. An empty or
		// missing recipe list also drops any recipe selection.
		if (predictedOutputTimer > 60) {
			predictedOutputTimer = 0;
			if (selectedOtherRecipe == null) {
				predictedOutput = CraftingTable.predictedOutput(cargoList.getCargoHold());
			}
			
			if (otherRecipesList == null || otherRecipesList.size() < 1) {
				selectedOtherRecipeIndex = -1;
				hoverOtherRecipeIndex = -1;
				selectedOtherRecipe = null;
			}
		}
		
		if (ref.isActive()) {
			// Do stuff based off of the other crafting buttons, only
			// if the window is active.
			if (craftMake.update(x + 8, y + 56 + 124) && predictedOutput != null) {
				// A recipe picked from the list is the Output shown, so it is the one built.
				if (selectedOtherRecipe == null) {
					CraftingTable.buildItem(cargoList.getCargoHold());
				} else if (selectedOtherRecipe.checkRecipeMatch(cargoList.getCargoHold().getItems(), true, true) == 4) {
					selectedOtherRecipe.craftItem(cargoList.getCargoHold().getItems());
				}
				// Refreshes the list because crafting changes the hold's items.
				cargoList.refresh();
			}
			
			// Inspect opens details only when the output has a known product.
			if (craftPeek.update(craftMake.x + craftMake.width + 16, y + 56 + 124) && predictedOutput != null && predictedOutput.getProduct() != null) {
				itemInfo = new InfoDisplay(predictedOutput.getProduct(), 248);
			}
			
			// Clearing the item details lets draw show the freshly built recipe list in the side
			// panel.
			if (craftHelp.update(craftPeek.x + craftPeek.width + 16, y + 56 + 124)) {
				itemInfo = null;
				otherRecipesList = CraftingRecipe.getAllMatching(cargoList.getCargoHold().getItems());
			}
			
			// A left click more than 280 pixels right of the window's left edge selects the last
			// hovered row. The hover index keeps its value until another row is hovered. The
			// output changes only when getChecked yields a recipe for that index.
			if (Mouse.LEFT.press() && Mouse.getWindowX() > ref.getX() + 280 && otherRecipesList != null) {
				selectedOtherRecipeIndex = hoverOtherRecipeIndex;
				
				final CraftingRecipe
					recipe = otherRecipesList.getChecked(selectedOtherRecipeIndex);
				if (recipe != null) {
					selectedOtherRecipe = recipe;
					predictedOutput = selectedOtherRecipe;
				}
			}
		}
		
		
		// Update the item info panel.
		if (itemInfo != null) itemInfo.update(x + listWidth, y + 18);
		
	}
	
	/**
	 * Guards update and draw until the buttons, list and navigator exist.
	 */
	private boolean abortExecution() {
		return (craftPeek == null || craftMake == null || cargoList == null || navigator == null);
	}
	
	public void draw(int x, int y, int width, int height) {
		
		if (abortExecution()) return;
		
		// Dividers sit between the list and the side panel, below the list at y+146 and above the
		// output text at y+172.
		GenericWindow.drawVerticalSpacer(x + listWidth - 1, y + 36, height - 36);
		GenericWindow.drawHorizontalSpacer(x, y + 90 + 56, listWidth);
		GenericWindow.drawHorizontalSpacer(x, y + 116 + 56, listWidth);
		
		navigator.draw("Manufacturing Materials", true);
		
		
		cargoList.draw();
		craftHelp.draw();
		
		// Reads the output once, so a change to predictedOutput while drawing cannot mix two
		// recipes.
		final CraftingRecipe
			recip = predictedOutput;
			if (recip != null) {
				craftMake.draw();
				craftPeek.draw();
				
				Color.LIME.use();
				
				if (recip.getProduct() == null) {
					Text.draw("Output: [unknown product]", craftMake.x, craftMake.y + 20);
				} else if (recip.getProduct().amountOf > 1) {
					Text.draw("Output: x" + recip.getProduct().amountOf + " " + recip.getProduct().getName(), craftMake.x, craftMake.y + 20);
				} else {
					Text.draw("Output: " + recip.getProduct().getName(), craftMake.x, craftMake.y + 20);
				}
				
				Color.LT_GREY.use();
				// Output lines go down in 16-pixel steps below the Construct button: product,
				// template, three inputs, then the material value.
				Text.draw("Template: " + recip.getBlueprint().getName(), craftMake.x, craftMake.y + 20 + 16);
				
				
				Text.draw("Input: x" + recip.getMaterialA().amountOf + " " + recip.getMaterialA().getName(), craftMake.x, craftMake.y + 20 + 32);
				Text.draw("Input: x" + recip.getMaterialB().amountOf + " " + recip.getMaterialB().getName(), craftMake.x, craftMake.y + 20 + 48);
				Text.draw("Input: x" + recip.getMaterialC().amountOf + " " + recip.getMaterialC().getName(), craftMake.x, craftMake.y + 20 + 64);
				Text.draw("Estimated Material Value: " + GameUtil.creditDisplay(recip.materialCosts) + " Cr.", craftMake.x, craftMake.y + 20 + 80);
				
				Color.WHITE.use();
			} else {
				Color.LT_GREY.use();
				Text.draw("Output:  None.", craftMake.x, craftMake.y + 20);
				Color.WHITE.use();
			}
		
		final InfoDisplay
			itemInfoDisplay = itemInfo;
		// The side panel shows either the item details or the recipe list, never both.
		if (itemInfoDisplay != null) {
			itemInfoDisplay.draw(256);
		} else {
			drawOtherRecipesList(x + listWidth + 4, y + 18 + 20);
		}
		
		
	}
	
	/**
	 * Draws up to 17 recipe rows, 14 pixels apart, under a header. It also records which row the
	 * mouse is over in hoverOtherRecipeIndex, which update uses on the next click.
	 */
	public static void drawOtherRecipesList(int x, int y) {
		
		final List <CraftingRecipe> recipes = otherRecipesList;
		
		if (recipes == null) return;
		
		
		GenericWindow.drawHorizontalSpacer(x - 5, y + 17, 528 - listWidth);
		GenericWindow.frontColor.use();
		
		Text.setHorizontalAlignment(0);
		Text.draw("Possible Products", x + (528 - listWidth) / 2 - 2, y);
		Text.resetAlignment();
		Color.push();
		
		y += 19;
		
		if (recipes != null) {
			final int
				maxShow = Utils.constrain(0, recipes.size(), 17);
			for (int i = 0; i < maxShow; i ++) {
				final CraftingRecipe
					recipe = recipes.getChecked(i);
				final Item
					product;
				// A recipe with no product is shown as a red placeholder row. It still takes up
				// its 14 pixels, so the rows keep their indices.
				if (recipe == null || (product = recipe.getProduct()) == null) {
					Color.push();
					Color.RED.use();
					Text.draw("[unknown product]", x, y);
					Color.pop();
					y += 14;
					continue;
				}
					
				// The hover test covers a box listWidth wide and 13 pixels tall at the row.
				if (Mouse.insideWindowBox(x, y, listWidth, 13)) {
					hoverOtherRecipeIndex = i;
				}
				
				// Row colour follows hasEnoughMaterial: 4 gives lime, 1 to 3 give light yellow and
				// any other value gives grey.
				switch(recipe.hasEnoughMaterial) {
					default:
						Color.GREY.use();
					break;
					case 1:
						Color.LT_YELLOW.use();
					break;
					case 2:
						Color.LT_YELLOW.use();
					break;
					case 3:
						Color.LT_YELLOW.use();
					break;
					case 4:
						Color.LIME.use();
					break;
				}
				
				// The selected row gets a faint filled bar in the row colour at 0.25 alpha.
				if (selectedOtherRecipeIndex == i) {
					Alpha.use(0.25F);
					Draw.filledRectangle(x - 4, y, x + listWidth - 38, y + 14);
					Alpha.OPAQUE.use();
				}
				
				Text.draw(product.getName(), x - 2, y);
				Text.draw(recipe.hasEnoughMaterial + "/4", x + listWidth - 62, y);
				y += 14;
			}
		}
		Color.pop();
	}
	
	/**
	 * Returns null until a panel has been constructed.
	 */
	public static CargoHold getCargoHold() {
		return cargoList == null ? null : cargoList.getCargoHold();
	}
	
	public void refresh() {
		cargoList.refresh();
	}
	
}
