/*
 * Builds a tooltip-style panel for an item, an equipment slot, or a plain name and description
 * pair, wrapping each piece of text into console-font blocks and fixing the panel's width and
 * height at construction. Each frame, callers pass the mouse position to update, which stacks the
 * blocks below and to the right of the cursor, and then call draw, which relies on the positions
 * set by the last update. Colors come from the item's type, its modifier count and a comparison of
 * the player's level with the item's use level. For items, draw also places a ship previewer
 * beside the panel, on the left or right depending on the cursor's position.
 */
package items;

import game.Player;
import game.utils.GameUtil;
import game.utils.Slot;

import quaneza.core.DisplayUtils;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;

import items.database_lists.ArmorList;
import items.database_lists.ConsumableList;
import items.database_lists.DeviceList;
import items.database_lists.DriveList;
import items.database_lists.EnergyList;
import items.database_lists.ModuleList;
import items.database_lists.ShieldList;
import items.database_lists.ShipList;
import items.database_lists.WeaponList;
import items.markets.MarketItem;

import menu.base.GenericWindow;
import menu.sub.ShipPreviewer;

/**
 * Class for displaying item information
 *
 */
public class InfoDisplay {
	
	private static final int LINE_SPACING = 14;
	private static final int CHAR_SPACING = 7;
	/**
	 * MIN_HEIGHT_SUB is the least height counted for the name and level lines so the 32-pixel icon
	 * beside them fits; MIN_HEIGHT is the least offset below the cursor at which update starts the
	 * stats block for an item.
	 */
	private static final int MIN_HEIGHT_SUB = 32;
	private static final int MIN_HEIGHT = 56;
	private static final String ONE_UNIT = "";
	private static final String UNITS = "";
	private static final String UNIT_VOLUME = "";
	private static final String TOTAL_VOLUME = "";
	/**
	 * Null for the slot and name/description constructors; update and draw check it to decide
	 * whether the icon, level colouring, minimum height and previewer apply.
	 */
	private Item itemRef;
	private AdvancedText itemFullName;
	private AdvancedText itemLevelWarning;
	private AdvancedText itemStats;
	private AdvancedText itemDescription;
	private ShipPreviewer previewer;
	private Color statsColor = Color.LT_GRAY;
	/**
	 * Last mouse position stored by update; draw reuses it to place the previewer.
	 */
	private int x, y;
	private int width, height;
	
	
	public InfoDisplay(MarketItem mitem, int maxWidth) {
		this(mitem.item, maxWidth);
	}
	
	/**
	 * Shows only the slot type's label in that type's colour above an empty description, so the
	 * name, level line and previewer stay null; the label index wraps modulo TYPES.length.
	 */
	public InfoDisplay(Slot slot, int maxWidth) {
		width = maxWidth;
		// Wrapped lines are kept 12 pixels narrower than the panel; update starts text 6 pixels in
		// from the cursor.
		final int maxTextLineWidth = width-12;
		
		statsColor = Item.TYPE_COLORS[slot.type];
		String stats = ""+Item.TYPES[slot.type%Item.TYPES.length]+"";
		itemStats = toText(stats, maxTextLineWidth);
		itemDescription = toText("", maxTextLineWidth);
		// The extra 3 matches the gap update leaves between the stats and description blocks.
		height = itemStats.getHeight()+itemDescription.getHeight()+3;
		
	}
	
	public InfoDisplay(String name, String description, int maxWidth) {
		width = maxWidth;
		final int maxTextLineWidth = width-12;
		
		itemRef = null;
		itemFullName = null;
		statsColor = Color.LT_GRAY;
		itemStats = toText(name, maxTextLineWidth);
		itemDescription = toText(description, maxTextLineWidth);
		height = itemStats.getHeight()+itemDescription.getHeight()+3;
	}
	
	/**
	 * A null item is replaced by a default Item so every later getter has an object to call.
	 */
	public InfoDisplay(Item item, int maxWidth) {
		width = maxWidth;
		final int maxTextLineWidth = width-12;
		
		if(item == null)
			item = new Item();
		itemRef = item;
		previewer = new ShipPreviewer(item);
		
		// leave room for the item icon to the left of the name
		itemFullName = toText(itemRef.getName(), maxTextLineWidth-34);
		// Commodities get no level line, so itemLevelWarning stays null and the height branch,
		// update and draw all skip it.
		if(!itemRef.isType(Item.COMMODITY))
			itemLevelWarning = toText(itemRef.getUseLevel()+"", maxTextLineWidth);
		statsColor = Item.TYPE_COLORS[itemRef.getType()];
		String stats = ""+Item.TYPES[itemRef.getType()%Item.TYPES.length]+"";
		// Each known type appends detail text from its own list; any other type shows only its
		// label.
		switch(itemRef.getType()) {
			case Item.CONSUMABLE:
				stats += ConsumableList.display(itemRef);
				break;
			case Item.WEAPON:
				stats += WeaponList.display(itemRef);
				break;
			case Item.DEVICE:
				stats += DeviceList.display(itemRef);
				break;
			case Item.ARMOR:
				stats += ArmorList.display(itemRef);
				break;
			case Item.SHIELD:
				stats += ShieldList.display(itemRef);
				break;
			case Item.ENERGY:
				stats += EnergyList.display(itemRef);
				break;
			case Item.DRIVE:
				stats += DriveList.display(itemRef);
				break;
			case Item.MODULE:
				stats += ModuleList.display(itemRef);
				break;
			case Item.SHIP:
				stats += ShipList.display(itemRef);
				break;
			default:
				
				break;
		}
		
		itemStats = toText(stats, maxTextLineWidth);
		
		// The description is followed by volume per unit, plus count and total volume for stacks,
		// then unit and stack credit value and the id and icon number; with amountOf 3 and a
		// modifier-adjusted unit value of 100, the stack value shown is 300.
		StringBuilder description = new StringBuilder();
		description.append(itemRef.getDescription());
		if(itemRef.amountOf > 1) {
			description.append(itemRef.amountOf+"");
			description.append(GameUtil.volumeDisplay(itemRef.getVolume())+"");
			description.append(GameUtil.volumeDisplay(itemRef.getVolume()*itemRef.amountOf)+"");
			description.append("");
		} else {
			description.append(GameUtil.volumeDisplay(itemRef.getVolume())+"");
			description.append("");
		}
		description.append("");
		description.append(GameUtil.creditDisplay(itemRef.getCreditValue()));
		description.append("");
		description.append("");
		description.append(GameUtil.creditDisplay(itemRef.getCreditValue()*itemRef.amountOf));
		description.append("");
		description.append(itemRef.itemId+""+itemRef.getIcon()+"");
		
		itemDescription = toText(description.toString(), maxTextLineWidth);
		// If the name and level lines together are shorter than the icon, the icon height replaces
		// them; for example, blocks of 14 and 14 give 28, so 32 is used instead.
		if(!itemRef.isType(Item.COMMODITY)) {
			height = itemFullName.getHeight()+itemLevelWarning.getHeight()+itemStats.getHeight()+itemDescription.getHeight()+3;
			if(itemRef != null && itemFullName.getHeight()+itemLevelWarning.getHeight() < MIN_HEIGHT_SUB)
				height = MIN_HEIGHT_SUB+itemStats.getHeight()+itemDescription.getHeight()+3;
		} else {
			height = itemFullName.getHeight()+itemStats.getHeight()+itemDescription.getHeight()+3;
			if(itemRef != null && itemFullName.getHeight() < MIN_HEIGHT_SUB)
				height = MIN_HEIGHT_SUB+itemStats.getHeight()+itemDescription.getHeight()+3;
		}
	}
	
	/**
	 * Wraps text to maxWidth using the console font's glyph size and the class spacings, with all
	 * three general attribute flags cleared.
	 */
	public static AdvancedText toText(String text, int maxWidth) {
		AdvancedText txt = new AdvancedText(Font.CONSOLE_FONT,text, CHAR_SPACING, LINE_SPACING, Font.CONSOLE_FONT.getCharacterWidth(), Font.CONSOLE_FONT.getCharacterHeight(), maxWidth, 0);
		txt.setGeneralAttributes(false, false, false);
		return txt;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	/**
	 * The previewer sits 18 pixels below the cursor. With halfWidth 400 and previewWidth 200, a
	 * cursor at x 650 exceeds 600, so the previewer is placed left of the panel with a 1-pixel
	 * gap; at x 500 it starts at the panel's right edge.
	 */
	public void drawPreviewerWindow(int x, int y, int previewWidth) {
		if(previewer == null)
			return;
		
		int previewX = x;
		int previewY = y+18;
		if(x > DisplayUtils.halfWidth()+previewWidth)
			previewX -= previewer.getWidth()+1;
		else
			previewX += getWidth();
		
		previewer.draw(previewX,previewY, GenericWindow.backColor);
	}
	
	/**
	 * The name and level lines are indented 34 pixels to clear the icon and each is followed by 2
	 * pixels. For items, the stats block is pushed down to at least MIN_HEIGHT below the cursor,
	 * then the description follows 3 pixels after it.
	 */
	public void update(int mouseX, int mouseY) {
		x = mouseX;
		y = mouseY;
		int posX = mouseX+6;
		int posY = mouseY+21;
		if(itemFullName != null) {
			itemFullName.update(posX+34, posY);
			posY += 2+itemFullName.getHeight();
		}
		if(itemLevelWarning != null) {
			itemLevelWarning.update(posX+34, posY);
			posY += 2+itemLevelWarning.getHeight();
		}
		if(itemRef != null && posY < y+MIN_HEIGHT)
			posY = y+MIN_HEIGHT;
		if(itemStats != null) {
			itemStats.update(posX, posY);
			posY += 3+itemStats.getHeight();
		}
		if(itemDescription != null)
			itemDescription.update(posX, posY);
	}
	
	/**
	 * The icon is drawn 35 pixels left of the name, at its top. The level line turns red when the
	 * current player's class skill level is below the item's use level, so Player.currentPlayer
	 * must be set whenever a level line exists.
	 */
	public void draw(int previewWidth) {
		if(itemFullName != null && itemRef != null) {
			itemRef.getModifierColor().use();
			itemFullName.draw();
			itemRef.drawIcon(itemFullName.getX()-35, itemFullName.getY(), false);
		}
		if(itemLevelWarning != null) {
			if(Player.currentPlayer.classSkill.getLevel() < itemRef.getUseLevel())
				Color.RED.use();
			else
				Color.GREY.use();
			itemLevelWarning.draw();
		}
		if(itemStats != null) {
			statsColor.use();
			itemStats.draw();
		}
		if(itemDescription != null) {
			Color.GRAY.use();
			itemDescription.draw();
		}
		
		if(itemRef != null) {
			drawPreviewerWindow(x,y,previewWidth);
		}
	}
	
	
	
}
