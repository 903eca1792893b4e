/*
 * Models one crafting recipe: a blueprint, three ingredients and a product, each built from a
 * scaled item ID and checked against the item database. checkRecipeMatch counts how many of the
 * four required kinds appear in a supplied item list, and getAllMatching runs that test over
 * CraftingTable.recipes. craftItem repeats the test with amounts enforced, then deducts each
 * requirement from the list's stacks and adds the product to the current player's cargo.
 */
package _database;

import game.Player;
import game.SoundLoader;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;
import quaneza.core.sound.Sound;

import items.Item;

import menu.ChatWindow;

public class CraftingRecipe
{
	private boolean validRecipe = false;
	private String recipeLabel;
	private Item blueprint, ingredientA, ingredientB, ingredientC, product;
	/**
	 * Sum of amount times credit value over the blueprint and the three ingredients, excluding the
	 * product; it stays 0 when any of the four failed to load.
	 */
	public long materialCosts;
	/**
	 * Reset by checkRecipeMatch and raised by materialCheck whenever a found stack covers its
	 * requirement, so it ends between 0 and 4 after one checkRecipeMatch call.
	 */
	public int hasEnoughMaterial = 0;
		
	public CraftingRecipe(String recipeLabel, int productID, int blueprintID, int ingredientAID, int amounA, int ingredientBID, int amounB, int ingredientCID, int amounC)
	{
		this(recipeLabel, productID, 1, blueprintID,  ingredientAID, amounA, ingredientBID, amounB, ingredientCID, amounC);
	}

	public CraftingRecipe(String recipeLabel, int productID, int productAmount, int blueprintID, int ingredientAID, int amounA, int ingredientBID, int amounB, int ingredientCID, int amounC)
	{
		this.recipeLabel = recipeLabel;
		blueprint = createItem(blueprintID, 1);
		ingredientA = createItem(ingredientAID, amounA);
		ingredientB = createItem(ingredientBID, amounB);
		ingredientC = createItem(ingredientCID, amounC);
		// The product is left out of the validity test below, so a valid recipe can still hold a
		// null product; craftItem checks for that.
		product = createItem(productID, productAmount);
		
		// Costs can only be summed when every material was found
		if(blueprint != null && ingredientA != null && ingredientB != null && ingredientC != null)
		{
			// Example: blueprint 1 at 500, A 3 at 20, B 2 at 50 and C 4 at 10 give 500 + 60 + 100
			// + 40 = 700.
			materialCosts = blueprint.amountOf * blueprint.getCreditValue();
			materialCosts += ingredientA.amountOf * ingredientA.getCreditValue();
			materialCosts += ingredientB.amountOf * ingredientB.getCreditValue();
			materialCosts += ingredientC.amountOf * ingredientC.getCreditValue();
		}
		
		if(blueprint != null && 
		   ingredientA != null &&
		   ingredientB != null &&
		   ingredientC != null)
		{
			validRecipe = true;
		}
		else
		{
			Console.println(recipeLabel + " has been invalidated.");
		}
	}
	
	public boolean isValidRecipe()
	{
		return validRecipe;
	}
	
	private Item createItem(int itemID, int amount)
	{
		// The ID is scaled by 10000 first, so ID 12 is looked up as 120000; a null return marks
		// the material as missing.
		Item item = new Item(itemID * 10000, amount);
		
		if(!item.isInvalidItem() && item.existsInDatabase())
		{
			return item;
		}
		else
		{
			Console.printWarning("CraftingRecipe class cannot locate item ID " + itemID + " in item database.");
			return null;
		}
	}
	
	public void craftItem(List<Item> materialsList)
	{
		// Crafting proceeds only when all four materials are present in sufficient amounts and the
		// list holds nothing else.
		if(product != null && checkRecipeMatch(materialsList, true, false) == 4)
		{
			materialCheck(materialsList, blueprint, false, true, false);
			materialCheck(materialsList, ingredientA, false, true, false);
			materialCheck(materialsList, ingredientB, false, true, false);
			materialCheck(materialsList, ingredientC, false, true, false);
			outputItem(product);
		}
	}
	
	// Checks recipe for matches, also detects resources not included/needed for this recipe
	public int checkRecipeMatch(List<Item> materialsList, boolean considerAmount, boolean showMessages)
	{
		int matchCount = 0;
		
		// -1 separates an invalid recipe from a plain no-match of 0, so callers testing for > 0
		// skip both.
		if(!validRecipe)
			return -1;
		
		hasEnoughMaterial = 0;
		
		if(materialCheck(materialsList, blueprint, considerAmount, false, showMessages))
			matchCount++;
					
		if(materialCheck(materialsList, ingredientA, considerAmount, false, showMessages))
			matchCount++;
		
		if(materialCheck(materialsList, ingredientB, considerAmount, false, showMessages))
			matchCount++;
		
		if(materialCheck(materialsList, ingredientC, considerAmount, false, showMessages))
			matchCount++;
		
		// One item matching none of the four kinds zeroes the count, so a list with a stray item
		// never matches.
		for(int i = 0; i < materialsList.size(); i++)
		{
			Item item = materialsList.get(i);
			
			if( !item.isSameKind(blueprint) &&
			    !item.isSameKind(ingredientA) &&
			    !item.isSameKind(ingredientB) &&
			    !item.isSameKind(ingredientC))
			{
				matchCount = 0;
			}
		}
		
		return matchCount;
	}
		
	public static List<CraftingRecipe> getAllMatching(List<Item> materialsList)
	{
		List<CraftingRecipe> recipes = new List<>();
		
		for(int i = 0; i < CraftingTable.recipes.size(); i++)
		{
			CraftingRecipe recipe = CraftingTable.recipes.get(i);
			
			// Amounts are ignored here, so a recipe is listed once any one of its materials is
			// present and nothing unrelated is.
			if(recipe.checkRecipeMatch(materialsList, false, false) > 0)
			{
				recipes.add(recipe);
			}
		}
		
		return recipes;
	}
	
	// Look for this recipe's mats in materialsList
	private boolean materialCheck(List<Item> materialsList, Item requiredItem, boolean considerAmount, boolean consume, boolean showMessages)
	{
		Item foundItem = null;
		// When several entries share the required kind, the last one wins, and only that stack is
		// tested and consumed.
		for(int i = 0; i < materialsList.size(); i++)
		{
			if(materialsList.getChecked(i) != null && materialsList.getChecked(i).isSameKind(requiredItem))
			{
				foundItem = materialsList.getChecked(i);
			}
		}
		
		if(foundItem == null)
		{
			if(showMessages)
			{	ChatWindow.add(Color.ORANGE, "Cannot construct item, missing material " + requiredItem.getName() + ".");
			}
			return false;
		}
		else if(considerAmount)
		{
			if(foundItem.amountOf >= requiredItem.amountOf)
			{
				
			}
			else
			{
				if(showMessages)
				{	ChatWindow.add(Color.ORANGE, "Cannot construct item, require " + requiredItem.amountOf + " " + requiredItem.getName() + ".");
				}
				return false;
			}
		}
		
		hasEnoughMaterial += foundItem.amountOf >= requiredItem.amountOf ? 1 : 0;
		
		if(consume)
		{
			// Deducts from the caller's stack in place; a stack that reaches zero stays in the
			// list.
			foundItem.amountOf -= requiredItem.amountOf;
		}
		
		return true;
	}
	
	private void outputItem(Item item)
	{
		if(!item.existsInDatabase())
		{
			ChatWindow.add(Color.ORANGE, "Failed to construct an item, output item " + item.itemId + " doesn't exist!");
			return;
		}
		
		// Without a current player the product has nowhere to go, so only a failure message is
		// shown.
		if(Player.currentPlayer != null)
		{
			Player.currentPlayer.cargo.add(item);
			
			Sound.play(SoundLoader.PROCCESS, 0.8f, 0.5f);
			ChatWindow.add(Color.LIME, "Constructed " + item.getName() + ", item added to cargo hold.");		
		}		
		else
		{
			ChatWindow.add(Color.ORANGE, "Failed to construct an item.");
		}		
	}

	public Item getProduct()
	{
		return product;
	}
	
	public Item getBlueprint()
	{
		return blueprint;
	}

	public Item getMaterialA()
	{
		return ingredientA;
	}

	public Item getMaterialB()
	{
		return ingredientB;
	}

	public Item getMaterialC()
	{
		return ingredientC;
	}
}
