/*
 * Draws a fixed number of rows from a CargoHold, starting at a scroll offset, and handles clicks,
 * drags and the transfer, eject or quick-sell field for the selected row. Each frame, update
 * records the on-screen position, turns a left click into a selected index and copies the visible
 * items into the row objects. It then picks and runs the input field that suits the context: a
 * station storage hold, an allied target ship or ejecting into space. draw then uses the position,
 * the rows, the selection and the input field that update left behind, so update should run first
 * in each frame.
 */
package items;

import _database.SpawnMacro;

import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.targetting.PlayerTarget;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import items.actions.ItemAction;
import items.markets.MarketItem;
import items.markets.TradeManager;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.StationWindow;
import menu.base.DragDropListener;
import menu.base.DraggingItem;
import menu.base.GenericWindow;
import menu.sub.ControlButtons;

public class CargoItemList
{
	/**
	 * Alpha levels: the selected row's background, the selected item, and unselected items.
	 */
	public final static float BACK_SELECTED = 0.16F;
	public final static float SELECTED = 1F;
	public final static float UNSELECTED = 0.7F;
	
	private int lineHeight = 18;
	private int x, y, width, height;
	private CargoHold source;
	/**
	 * Index in the hold's list of the first visible row. The page methods treat it as a multiple
	 * of the row count.
	 */
	private int indexOffset = 0;
	private CargoListLine[] lines;
	
	/**
	 * Absolute list index, not a row number. -1 means nothing is selected.
	 */
	private int selectedIndex = -1;
	private Item selectedItem;
	/**
	 * Lets the input field reset its value only when the selection changes, so an amount the user
	 * types stays in place across frames.
	 */
	private Item lastSelectedItem = null;
	
	// Drag and Drop listener for picking up and dropping items
	private DragDropListener dragDropListener;
	
	// Station transfer input fields
	private NumberInputField transferSellField;
	private NumberInputField transferUseField;
	private NumberInputField tossSellField;
	private NumberInputField tossField;
	/**
	 * The field chosen on the last update, which draw then renders.
	 */
	private NumberInputField currentInput = null;
	
	public CargoItemList(CargoHold source, int width, int height)
	{
		// Stays at this value until the first update call places the list.
		y = x = Integer.MIN_VALUE;
		this.width = width;
		this.height = height;
		
		// Rounded up, so a height of 100 gives 6 rows, the last one partial.
		lines = new CargoListLine[(int)Math.ceil(height / (double)lineHeight)];
		for (int i = 0; i < lines.length; ++i)
			lines[i] = new CargoListLine();
		
		this.source = source;
		dragDropListener = new DragDropListener();
		
		// Station transfer input fields
		transferSellField = new NumberInputField("Transfer", true, false);
		transferUseField = new NumberInputField("Transfer", false, true);
		tossSellField = new NumberInputField(" Eject ", true, false);
		tossField = new NumberInputField(" Eject ", false, true);
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void refresh() {
		if (source != null)
			source.refresh();
	}
	
	public int getDisplayCount() {
		return lines.length;
	}
	
	public CargoHold getCargoHold() {
		return source;
	}
	
	public int getIndexOffset() {
		return indexOffset;
	}
	
	public void setIndexOffset(int indexOffset)	{
		this.indexOffset = indexOffset;
	}
	
	/**
	 * With 6 rows, an indexOffset of 14 gives page 2 through integer division.
	 */
	public int getPageOffset() {
		return indexOffset / lines.length;
	}
	
	public void setPageOffset(int page) {
		indexOffset = page * lines.length;
	}
	
	/**
	 * Returns the index of the last page, not a count. With 6 rows, 12 items gives 1 and 13 items
	 * gives 2, and an empty hold gives 0.
	 */
	public int getNumberOfPages() {
		return Math.max(0, (source.getItems().size() - 1) / lines.length);
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public void clearSelection() {
		selectedIndex = -1;
		selectedItem = null;
	}
	
	public Item getSelectedItem() {
		return selectedItem;
	}
	
	/**
	 * Returns true only on the frame of a click that leaves an item selected.
	 */
	public boolean update(int x, int y, GenericWindow reference, CargoHold transferDestination)
	{
		// Initialize
		this.x = x;
		this.y = y;
		boolean wasSelected = false;
		// Clicks and drags count only when this list's window is the active one and the mouse is
		// inside the list box.
		boolean allowSelection = (GenericWindow.currentActive() == reference && Mouse.insideWindowBox(x, y, width, height));
		
		// Check if we are selected
		if (allowSelection && Mouse.LEFT.press()) {
			// Converts the click height to a row and adds the scroll offset. For example, with y
			// at 100, a click at 140 and an offset of 6, the row is 40/18 = 2, so the selected
			// index is 8.
			selectedIndex = indexOffset + ((int)Mouse.getWindowY() - y) / lineHeight;
			wasSelected = true;
		}
		
		// Update our list
		Item item;
		List<Item> itemList = source.getItems();
		for (int i = 0; i < lines.length; ++i) {
			item = itemList.getChecked(indexOffset + i);
			lines[i].setItem(item);
			
			// Set the currently selected ID
			if (indexOffset + i == selectedIndex) {
				selectedItem = item;
				
				// Initialize input field value
				if (allowSelection && Mouse.LEFT.press() && currentInput != null)
					currentInput.setValue(item, true);
			}
		}
		
		// Add drag listener for mouse held
		if (allowSelection && Mouse.LEFT.held())
			dragDropListener.update(reference, this);
		
		transferQuickSellOrEject(getX() + 6, getY() + 3 + getHeight(), reference.shipReference, transferDestination);
		
		// Return if we have a selection
		if (selectedItem != null && wasSelected)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the player's current target only when it is a ship of the player faction, the owner
	 * is the current player and that player is undocked. Otherwise it returns null.
	 */
	private SpaceShip getAlliedShipTargetWhenUndocked(SpaceShip player) {
		SpaceShip ship = PlayerTarget.getCurrentTargetAsShip();
		
		if (ship == null)
			return null;
		else if (!ship.isShip())
			return null;
		else if (ship.factionIndex != Faction.PLAYER_FACTION)
			return null;
		else if (player != Player.currentPlayer)
			return null;
		else if (player.isDocked)
			return null;
		else
			return ship;
	}
	
	/**
	 * The field depends on context. With no destination it is the eject field. With a destination
	 * it is the eject-or-sell field, or the transfer-or-sell field when the station has a storage
	 * hold. An allied target overrides both, sending the transfer to the ally's cargo through the
	 * transfer-or-use field.
	 */
	private void transferQuickSellOrEject(int x, int y, SpaceShip owner, CargoHold destination) {
		// Check our source (station vs. ejection canister)
		currentInput = (destination != null ? tossSellField: tossField);
		
		// Transfer to storage locker
		if (StationWindow.hasStorageHold)
			currentInput = (destination != null? transferSellField : tossField);
		
		// Allies when undocked (Transfer Selected item to ally)
		SpaceShip alliedShipTarget = getAlliedShipTargetWhenUndocked(owner);
		if (alliedShipTarget != null) {
			destination = alliedShipTarget.cargo;
			currentInput = transferUseField;
		}
		
		// Check if we have input fields and we have a selection
		if (currentInput == null)
			return;
		Item item = getSelectedItem();
		if (item == null)
			return;
		
		// Set the maximum amount and the default value
		currentInput.setMaxValue(item.amountOf);
		if (lastSelectedItem != item) {
			currentInput.setValue(item, true);
			lastSelectedItem = item;
		}
		
		// Update our input field
		if (currentInput.update(x, y, item)) {
			int amount = currentInput.getInputValue();
			
			// A real transfer needs both a destination and either a storage hold or an ally.
			// Otherwise a submitted amount ejects that many items at the owner's position.
			if (destination != null &&
			   (StationWindow.hasStorageHold || alliedShipTarget != null)) {
				if (source.transfer(item, amount, destination)) {
					Sound.play(SoundLoader.TRANSFER);
					CargoWindow.refreshAll();
					if (StationWindow.hasStorageHold)
						StationWindow.refreshAll();
				}
			}
			else if (owner != null && item.amountOf >= amount) {
				// Takes the amount straight off the stack without calling CargoHold's remove
				// methods, so the hold's stored volume is left as it was.
				item.amountOf -= amount;
				SpawnMacro.spawnItem(owner.getX(), owner.getY(), new Item(item.itemId, amount));
				Sound.playRangedPitch(SoundLoader.DROP, 1F / 4F);
				
				// Ejecting from the current player's own ship turns scooping off.
				if (owner == Player.currentPlayer)
					ControlButtons.isScooping = false;
				
				CargoWindow.refreshAll();
				StationWindow.refreshAll();
			}
		}
		
		// Check for item actions
		if (currentInput.quickUseClicked())
			ItemAction.activateItem(true, owner, item);
		
		// Check for quick sell
		if (currentInput.quickSellClicked()) {
			int amount = currentInput.getInputValue();
			MarketItem marketItem = TradeManager.checkMarketForItem(item, false, true);
			
			if (marketItem == null)
				ChatWindow.add(Color.RED, "The market here is not buying any " + item.getName() + " at this time.");
			else {
				if (TradeManager.sellItem(getCargoHold(), marketItem, amount, item)) {
					Sound.play(SoundLoader.TRANSFER);
					StationWindow.refreshAll();
				}
			}
		}
	}
	
	public void draw() {
		// Advances only for non-null rows, so the filled rows stack from the top.
		int yOffset = y;
		
		// Initialize
		Draw.setScissorRegion(x, y, width, height);
		Color.push();
		Alpha.push();
		Alpha.use(UNSELECTED);
		Color.WHITE.use();
		
		// Draw items
		for (int i = 0; i < lines.length; ++i) {
			if (lines[i].item != null) {
				// While a row's item is being dragged, the row is drawn fainter than its usual
				// level.
				boolean draggingItem = (DraggingItem.peek() == lines[i].item);
				
				// Show selection
				if (indexOffset + i == selectedIndex)
				{
					Color.WHITE.use();
					
					Alpha.use(draggingItem ? 0.05328F : BACK_SELECTED);
					Draw.filledRectangle(x, yOffset, x + width, yOffset + lineHeight);
					
					Alpha.use(draggingItem ? BACK_SELECTED : SELECTED);
					lines[i].draw(x - 2, yOffset + 1);
					Alpha.use(UNSELECTED);
				}
				
				// Regular item draw
				else {
					Alpha.use(draggingItem ? BACK_SELECTED : UNSELECTED);
					lines[i].draw(x - 2, yOffset + 1);
				}
				
				// Draw line down
				yOffset += lineHeight;
			}
		}
		
		Draw.resetScissorRegion();
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		
		// Draw the Station transfer input buttons
		NumberInputField field = currentInput;
		Item item = getSelectedItem();
		if (field != null && item != null)
			field.draw();
		
		// Restores the color and alpha that were pushed at the start, so callers keep their
		// drawing state.
		Color.pop();
		Alpha.pop();
	}
	
	/**
	 * Holds the item assigned by update. draw saves a copy of that reference in renderItem, and
	 * stacks of zero or less are not drawn.
	 */
	class CargoListLine {
		Item renderItem = null;
		Item item = null;
		
		void setItem(Item item) {
			this.item = item;
		}
		
		void clearItem() {
			item = null;
		}
		
		void draw(int x, int y) {
			renderItem = item;
			
			if (renderItem != null && renderItem.amountOf > 0)
				renderItem.draw(x + 2, y, true);
		}
	}
}
