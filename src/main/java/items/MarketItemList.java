package items;

import game.Player;
import game.utils.GameUtil;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

import items.markets.Market;
import items.markets.MarketItem;
import items.markets.TradeManager;

import menu.base.GenericWindow;
import menu.base.SimpleButton;

/**
 * Paged view of a market's items, with one shared amount field and Buy and Sell buttons drawn
 * under the list.
 */
public class MarketItemList {

	public static final float BACK_SELECTED = 0.16f;
	public static final float SELECTED = 1.0f;
	public static final float UNSELECTED = 0.7f;

	private int lineHeight = 18;
	/** X,Y position of this object is set when it is first updated. */
	private int x = Integer.MIN_VALUE, y = Integer.MIN_VALUE, width, height;

	private Market source;
	/** Index of the first displayed item. */
	private int indexOffset = 0;
	private MarketListLine[] lines;

	/** Index of the item selected in the list. */
	private int selectedIndex = -1;
	private MarketItem selectedItem = null;

	// transaction element objects
	private NumberInputField currentInput = null;
	private SimpleButton confirmButtonSell, confirmButtonBuy;


	public int numberCanSell = 0;
	public int numberCanBuy = 0;

	public MarketItemList(Market source, int width, int height) {
		this.width = width;
		this.height = height;
		// Rounded up, so a height of 100 gives 6 lines, the last one partial.
		int maxLines = (int)Math.ceil(height / (double)lineHeight);
		lines = new MarketListLine[maxLines];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new MarketListLine();
		}
		this.source = source;
		currentInput = new NumberInputField("", false, false);
		confirmButtonSell = new SimpleButton("Sell");
		confirmButtonSell.width = 40;
		confirmButtonSell.height = 20;
		confirmButtonBuy = new SimpleButton("Buy");
		confirmButtonBuy.width = 40;
		confirmButtonBuy.height = 20;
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
	}

	/** Returns the number of simultaneously displayable items, vertically in this
	 * list. */
	public int getDisplayCount() {
		return lines.length;
	}

	public Market getMarket() {
		return source;
	}

	public int getIndexOffset() {
		return indexOffset;
	}

	public void setIndexOffset(int indexOffset) {
		this.indexOffset = indexOffset;
	}

	public int getPageOffset() {
		return indexOffset / lines.length;
	}

	public void setPageOffset(int page) {
		indexOffset = page * lines.length;
	}

	public int getNumberOfPages() {
		// Returns the zero-based index of the last page. 25 items at 10 lines give 24 / 10 = 2. An
		// empty list gives -1 / 10 = 0.
		return Math.max(0, (source.getItems().size() - 1) / lines.length);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void clearSelection() {
		selectedIndex = -1;
		selectedItem = null;
	}

	public MarketItem getSelectedItem() {
		return selectedItem;
	}

	/** Updates the list of items located within this MarketItemList */
	public boolean update(int x, int y, GenericWindow reference, CargoHold transferDestination) {
		this.x = x;
		this.y = y;
		boolean wasSelected = false;

		boolean allowSelection = GenericWindow.currentActive() == reference && Mouse.insideWindowBox(x, y, width, height);
		if (allowSelection) {
			if (Mouse.LEFT.press()) {
				// Row index from the mouse position. This can point past the last item, in which
				// case the selection has no item.
				selectedIndex = indexOffset + (((int)Mouse.getWindowY() - y) / lineHeight);
				wasSelected = true;
			}
		}

		// load the displayed market items into the lines
		List<MarketItem> items = source.getItems();
		for (int i = 0; i < lines.length; i++) {
			// setItem accepts null for rows past the end of the list.
			MarketItem item = items.getChecked(indexOffset + i);
			lines[i].setItem(item);
			// selectedItem is only refreshed while the selected index is on the visible page.
			// Otherwise it keeps the last cached reference.
			if (indexOffset + i == selectedIndex) {
				// cache item reference to selected item
				selectedItem = item;
			}
		}
		// update and store price calculations LAST
		updateCanBuySellAmounts(getX(), getY() + height + 3);
		
		// True only for a click this frame that landed on an item.
		if (selectedItem != null && wasSelected) {
			return true;
		} else {
			return false;
		}
	}

	private void updateCanBuySellAmounts(int x, int y) {

		// The field and buttons update before the null-selection return, so they keep their
		// positions even when nothing is selected.
		currentInput.update(x + 6, y, null);
		boolean acceptBuyOffer = confirmButtonBuy.update(x + width - confirmButtonBuy.width - 50, y);
		boolean acceptSellOffer = confirmButtonSell.update(x + width - confirmButtonSell.width - 4, y);

		if (getSelectedItem() == null) {
			return;
		}

		TradeManager.updateMaxValues(this);

		// After this, numberCanBuy is either exactly the typed amount or 0. An over-limit entry
		// trades nothing instead of being trimmed.
		numberCanBuy = Utils.constrain(0, currentInput.getInputValue(), numberCanBuy);
		if (numberCanBuy != currentInput.getInputValue()) {
			numberCanBuy = 0;
		}
		if (acceptBuyOffer && numberCanBuy > 0) {
			TradeManager.buyItem(Player.currentPlayer.cargo, getSelectedItem(), numberCanBuy);
		}
		// Same all-or-nothing rule for selling.
		numberCanSell = Utils.constrain(0, currentInput.getInputValue(), numberCanSell);
		if (numberCanSell != currentInput.getInputValue()) {
			numberCanSell = 0;
		}
		if (acceptSellOffer && numberCanSell > 0) {
			TradeManager.sellItem(Player.currentPlayer.cargo, getSelectedItem(), numberCanSell, null);
		}
	}

	/** Draws the list of market items at position (x, y) (refers to top left of rendering box).*/
	public void draw() {
		int yOffset = y;

		// item list
		Draw.setScissorRegion(x, y, width, height);
		Color.push();
		Alpha.push();
		Alpha.use(UNSELECTED);
		Color.WHITE.use();

		for (int i = 0; i < lines.length; i++) {
			if (lines[i].item != null) {
				// determines colour and alpha of box based on selected item
				if (indexOffset + i == selectedIndex) {
					Color.WHITE.use();
					Alpha.use(BACK_SELECTED);
					Draw.filledRectangle(x, yOffset, x + width, yOffset + lineHeight);
					Alpha.use(SELECTED);
					lines[i].draw(x - 2, yOffset + 1, lineHeight);
					Alpha.use(UNSELECTED);
				} else {
					Alpha.use(UNSELECTED);
					lines[i].draw(x - 2, yOffset + 1, lineHeight);
				}
				// Only rows with an item advance the draw position.
				yOffset += lineHeight;
			}
		}
		// Reset before drawing the controls, which sit below the list at y + height + 3 and would
		// otherwise be clipped.
		Draw.resetScissorRegion();

		Alpha.OPAQUE.use();
		Color.WHITE.use();
		NumberInputField field = currentInput;
		MarketItem item = getSelectedItem();
		if (field != null && item != null) {
			field.draw();
		}
		// Buttons are dimmed to 0.333 when nothing is selected or the trade isn't possible.
		if (item == null) {
			confirmButtonBuy.draw(0.333f);
			confirmButtonSell.draw(0.333f);
		} else {
			// get - price - from station
			confirmButtonBuy.draw(item.sellToPlayer() && numberCanBuy > 0 ? 1.0f : 0.333f);
			// give + price to station
			confirmButtonSell.draw(item.buyFromPlayer() && numberCanSell > 0 ? 1.0f : 0.333f);
		}
		Color.pop();
		Alpha.pop();
	}

	class MarketListLine {

		static final String NOT_LISTED = "-";
		String creditDisplayBuy = null;
		String creditDisplaySell = null;

		MarketItem renderItem = null;
		MarketItem item = null;

		void setItem(MarketItem item) {
			this.item = item;
			// refresh the price displays (call this ONLY when items change!)
			if (item == null) {
				creditDisplayBuy = NOT_LISTED; // no market item
				creditDisplaySell = NOT_LISTED;
			} else {
				// price the player pays when buying from the market
				creditDisplayBuy = item.sellToPlayer() ? GameUtil.creditDisplay(item.getBuyPrice()) : NOT_LISTED;
				// price the player receives when selling to the market
				creditDisplaySell = item.buyFromPlayer() ? GameUtil.creditDisplay(item.getSellPrice()) : NOT_LISTED;
			}
		}

		void clearItem() {
			item = null;
		}

		/** Draws the icon and value (buy & sell) of this item. */
		void draw(int x, int y, int lineHeight) {
			renderItem = item;
			if (renderItem != null) {
				renderItem.item.draw(x + 2, y, true);
				// Sell price sits at the right edge, and the buy price is 45 px to its left.
				drawCreditDisplay(x, y, lineHeight, true);
				drawCreditDisplay(x - 45, y, lineHeight, false);
			}
		}

		void drawCreditDisplay(int x, int y, int height, boolean isSellList) {
			// width here is the enclosing list's width, so the price box is right-aligned to the
			// list edge.
			x+= width;
			Alpha.push();
			Alpha.use(0.85f);
			Color.BLACK.use();
			// Backing box is 7 px per character plus 5. A 5-character price gives 40 px.
			Draw.filledRectangle((x - ((isSellList ? creditDisplaySell : creditDisplayBuy)).length() * 7) - 5, y, x, y + height - 2); // 7 pixels per character
			Alpha.pop();
			if (isSellList) {
				if (!item.buyFromPlayer()) {
					// item can't be bought from the player
					Color.M_GRAY.use();
				} else {
					// green
					Color.LT_LIME.use();
				}
				
			} else {
				if (!item.sellToPlayer()) {
					// item can't be sold to the player
					Color.M_GRAY.use();
				} else if (Player.currentPlayer != null && item.getBuyPrice() <= Player.currentPlayer.cargo.getCurrency()) {
					// yellow
					Color.YELLOW.use();
				} else {
					// player can't afford these items
					Color.M_GRAY.use();
				}
			}
			Text.alignHorizontalRight();
			if (isSellList) {
				Text.draw(creditDisplaySell, x - 4, y + 1);
			} else {
				Text.draw(creditDisplayBuy, x - 4, y + 1);
			}
			Text.resetAlignment();
		}
	}

}
