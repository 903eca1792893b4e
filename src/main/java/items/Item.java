/*
 * Represents an item stack by a packed integer id, a count and a drop probability. Name,
 * description, type, volume, price, level and icon are filled lazily from the item database the
 * first time a getter or draw method needs them. The id's low four digits hold two two-digit
 * modifiers, which loadModifiers unpacks into modCount; modCount then sets the price multiplier
 * and the tint colour. save and load move id, amount and drop rate through a DataQueue in that
 * order, and getItemWriteDataQueue lays out the record that loadFromDatabase reads back.
 */
package items;

import _database.ItemDatabase;

import game.GraphicsLoader;
import game.Main;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Console;

/**
 * Base class or "container" for items.
 * Holds the relevant ID info and item modifiers.
 * 
 *
 */
public class Item implements ItemTypeConstantsInterface {

	/**
	 * Tints for items with one or two modifiers: white blended a third of the way toward orange or
	 * violet.
	 */
	public static Color MOD1_COLOR = Color.merge(Color.WHITE, Color.ORANGE, 0.333f);
	public static Color MOD2_COLOR = Color.merge(Color.WHITE, Color.VIOLET, 0.333f);
	
	private String name = "Unknown";
	private String description = "";
	/**
	 * Holds whatever follows the common fields in the database record, or an empty string; getData
	 * wraps it in a new DataQueue on each call.
	 */
	private String data;
	private int type = UNKNOWN;
	private int modCount = 0;
	
	private int levelRequirement = 0;
	protected double volume = 0;
	protected long creditValue = 0;
	public int itemId;
	
	public static int ICON_SIZE = 32;
	/**
	 * Computed once from ICON_SIZE when the class initialises, so it does not follow later changes
	 * to ICON_SIZE.
	 */
	private static int ICON_HALF_SIZE = ICON_SIZE/2;
	private int iconNumber = 0;
	private int iconTextureX = 0;
	private int iconTextureY = 0;
	
	public int itemModA;
	public int itemModB;
	public int amountOf;
	public float dropProbability;
	public static final float DEFAULT_DROP_RATE = 0.5f;
	/**
	 * loaded becomes true only after a successful read; notFound makes later lookups return at
	 * once until resetItemNotFound clears it.
	 */
	public boolean loaded = false;
	public boolean notFound = false;
	public boolean showMsg = true;
	
	public Item(DataQueue dq) { load(dq); }
	
	/**
	 * Id -1 and amount -1, so isInvalidItem reports true.
	 */
	public Item() {
		this(-1, -1, DEFAULT_DROP_RATE);
	}
	
	/**
	 * Copies id and amount but resets the drop rate to the default.
	 */
	public Item(Item itemRef) {
		this(itemRef.itemId,itemRef.amountOf,DEFAULT_DROP_RATE);
	}
	
	public Item(int itemID) {
		this(itemID,1);
	}
	
	public Item(int itemID, int amount) {
		this(itemID,amount,DEFAULT_DROP_RATE);
	}
	
	public Item(int itemID, int amount, float dropRate) {
		itemId = itemID;
		amountOf = amount;
		dropProbability = dropRate;
		loadModifiers(false);
	}
	
	/**
	 * Checks to see if values are the same except amount!
	 * Ignores amount value!!
	 */
	public boolean isSameKind(Item item) {
		return isSameKind(item.itemId);
	}

	/**
	 * Compares ids with their four modifier digits removed, so 1230105 and 1230000 both reduce to
	 * 123 and count as the same kind.
	 */
	public boolean isSameKind(int testItemId) {
		if(testItemId/10000 == itemId/10000)
			return true;
		return false;
	}
	
	public boolean isType(int groupNum) {
		if(itemId/ITEM_TYPE_RANGE == groupNum)
			return true;
		return false;
	}
	
	public int numberOfModifiers() {
		return modCount;
	}
	
	/**
	 * getCreditValue truncates the product, so a base value of 100 becomes 145 with two modifiers
	 * and 115 with one.
	 */
	public double getModifierPriceMultiplier() {
		if(modCount > 1)
			return 1.45;
		if(modCount > 0)
			return 1.15;
		return 1;
	}
	
	public Color getModifierColor() {
		switch(modCount) {
			case 1:
				return MOD1_COLOR;
			case 2:
				return MOD2_COLOR;
			default:
				break;
		}
		return Color.WHITE;
	}
	
	public boolean isInvalidItem() {
		if(itemId < 0 || amountOf < 1)
			return true;
		return false;
	}

	public boolean existsInDatabase() {
		if(!loaded)
			loadFromDatabase();
		return !notFound;
	}
	
	public String getName() {
		if(!loaded)
			loadFromDatabase();
		return name;
	}
	
	public String getDescription() {
		if(!loaded)
			loadFromDatabase();
		return description;
	}
	
	public int getType() {
		if(!loaded)
			loadFromDatabase();
		return type;
	}
	
	public double getVolume() {
		if(!loaded)
			loadFromDatabase();
		return volume;
	}
	
	public long getCreditValue() {
		if(!loaded)
			loadFromDatabase();
		return (long)(creditValue*getModifierPriceMultiplier());
	}
	
	public int getIcon() {
		if(!loaded)
			loadFromDatabase();
		return iconNumber;
	}
	
	/**
	 * Drops the modifier digits and keeps four digits of what remains; for example, 123450102
	 * becomes 12345 and then 2345.
	 */
	public int getBaseID() {
		return (itemId/10000)%10000; //Remove Mod vals
	}
	
	public int getUseLevel() {
		if(!loaded)
			loadFromDatabase();
		return levelRequirement;
	}
	
	public float getDropProbability() { return dropProbability; }
	public void setDropProbability(float percent) { dropProbability = percent; }
	
	/**
	 * In half-size mode, the full 32-pixel source cell is scaled into a 16-pixel square.
	 */
	public void drawIcon(int x, int y, boolean halfSize) {
		if(!loaded)
			loadFromDatabase();
		getModifierColor().use();
		if(halfSize) {
			GraphicsLoader.ITEM_ICONS.drawPart(x, y, x+ICON_HALF_SIZE, y+ICON_HALF_SIZE, iconTextureX, iconTextureY, iconTextureX+ICON_SIZE, iconTextureY+ICON_SIZE);
		} else {
			GraphicsLoader.ITEM_ICONS.drawPart(x, y, ICON_SIZE, ICON_SIZE, iconTextureX, iconTextureY);
		}
	}
	
	public void drawIcon(int x, int y, double degrees) {
		if(!loaded)
			loadFromDatabase();
		getModifierColor().use();
		GraphicsLoader.ITEM_ICONS.drawPartRotatedScaled(x, y, ICON_SIZE, ICON_SIZE, iconTextureX, iconTextureY, iconTextureX+ICON_SIZE, iconTextureY+ICON_SIZE, 0.5, 0.5, degrees, ICON_HALF_SIZE, ICON_HALF_SIZE);
	}
	
	/**
	 * Blends the current colour halfway toward the modifier tint and turns the icon an extra 90
	 * degrees at 0.45 scale.
	 */
	public void drawIconAsMount(double x, double y, double degrees) {
		if(!loaded)
			loadFromDatabase();
		Color.merge(Color.getCurrent(), getModifierColor(),0.5f).use();
		GraphicsLoader.ITEM_ICONS.drawPartRotatedScaled(x, y, ICON_SIZE, ICON_SIZE, iconTextureX, iconTextureY, iconTextureX+ICON_SIZE, iconTextureY+ICON_SIZE, 0.45, 0.45, degrees+90, ICON_HALF_SIZE, ICON_HALF_SIZE);
	}
	
	/**
	 * Icons are read row by row from 32-pixel cells; on a sheet 512 pixels wide, icon 20 starts at
	 * offset 640, which gives x 128 and y 32.
	 */
	public void setIcon(int iconNum) {
		iconNumber = iconNum;
		iconTextureX = (iconNumber*ICON_SIZE)%GraphicsLoader.ITEM_ICONS_SOURCE_WIDTH;
		iconTextureY = ((iconNumber*ICON_SIZE)/GraphicsLoader.ITEM_ICONS_SOURCE_WIDTH)*ICON_SIZE;
	}

	/**
	 * Must read fields in the same order that save writes them.
	 */
	public void load(DataQueue dq) {
		itemId = dq.getInteger();
		amountOf = dq.getInteger();
		dropProbability = dq.getFloat();
		loadModifiers(false);
	}
	
	public void save(DataQueue dq) {
		dq.putInteger(itemId);
		dq.putInteger(amountOf);
		dq.putFloat(dropProbability);
	}
	
	public void saveID(DataQueue dq) {
		dq.putInteger(itemId);
	}

	/**
	 * Ids below 10000 are stored without modifier digits and are scaled up, so 42 becomes 420000;
	 * amount and drop rate are reset because saveID writes only the id.
	 */
	public void loadID(DataQueue dq) {
		itemId = dq.getInteger();
		itemId = (itemId < 10000 ? itemId*10000 : itemId);
		loadModifiers(false);
		amountOf = 1;
		dropProbability = DEFAULT_DROP_RATE;
	}
	
	public DataQueue getData() {
		if(!loaded)
			loadFromDatabase();
		return new DataQueue(data);
	}
	
	public void resetItemNotFound() { notFound = false; }
	
	/**
	 * The record is keyed by the id without its modifier digits. A missing record sets notFound
	 * and clears data but leaves loaded false, so getters keep returning the defaults. Fields are
	 * read in the order getItemWriteDataQueue writes them, and the name and description pass
	 * through the modifier helpers.
	 */
	public void loadFromDatabase() {
		if(notFound)
			return;
		
		if(itemId < UNMODDED_ITEM_RANGE) // ids stored without modifier digits get scaled up
			itemId *= 10000;
		DataQueue dq = ItemDatabase.itemDataFile.readDataQueue(itemId/10000,"");
		if(dq.isEmpty()) {
			if(showMsg)
				Console.println("Item: "+itemId+" not found.");
			notFound = true;
			data = "";
			return;
		}
		setIcon(dq.getInteger());
		type = dq.getInteger();
		name = ItemModifier.applyModifierToName(this, dq.getString());
		description = ItemModifier.applyModifierToDescription(this, dq.getString());
		volume = dq.getDouble();
		creditValue = dq.getLong();
		levelRequirement = dq.getInteger();
		loaded = true;
		if(!dq.isEmpty())
			data = dq.toString();
		else
			data = "";
	}
	
	/**
	 * The level requirement is stored multiplied by ten.
	 */
	public static DataQueue getItemWriteDataQueue(int itemID, int iconNum, int itemType, String itemName, String itemDescription, double unitVolume, long itemCreditValue, int itemLevelReq) {
		DataQueue dq = new DataQueue();
		dq.putInteger(iconNum);
		dq.putInteger(itemType);
		dq.putString(itemName);
		dq.putString(itemDescription);
		dq.putDouble(unitVolume);
		dq.putLong(itemCreditValue);
		dq.putInteger(itemLevelReq*10);
		if(Main.showDebugReadouts) {
			Console.println("Updated: "+itemName+" ["+(itemType*10000+itemID)+"]("+iconNum+")");
		}
		return dq;
	}

	/**
	 * For example, id 1230507 gives itemModA 5 and itemModB 7, so modCount is 2. With update set,
	 * the modifier text is reapplied to the name and description already held.
	 */
	public void loadModifiers(boolean update) {
		modCount = 0;
		if(!ItemModifier.isModdable(itemId)) {
			itemModA=0;
			itemModB=0;
			return;
		}
		itemModA = (itemId/100)%100;
		if(itemModA != 0)
			modCount++;
		itemModB = (itemId)%100;
		if(itemModB != 0)
			modCount++;
		if(update) {
			name = ItemModifier.applyModifierToName(this, name);
			description = ItemModifier.applyModifierToDescription(this, description);
		}
	}
	
	public int getModifierCount() {
		return modCount;
	}
	
	public static int itemIdConverter(int index) {
		return index*10000;
	}
	
	/**
	 * With group 3 and index 12, the base id is 30012, and the three-argument converter turns it
	 * into 300120000.
	 */
	public static int itemIdBaseConverter(int groupNum, int index) {
		return index+groupNum*10000;
	}
	
	public static int itemIdConverter(int groupNum, int index) {
		return (index+groupNum*10000)*10000;
	}

	public void setCreditValue(long value) {
		creditValue = value;
	}
	
	/**
	 * The half-size icon occupies 16 pixels from x+3, and the name starts at x+21, prefixed by the
	 * count only for stacks of more than one when showQuantity is set.
	 */
	public void draw(int x, int y, boolean showQuantity) {
		drawIcon(x + 3, y, true);
		if(this.amountOf > 1 && showQuantity)
			Text.draw(amountOf+" "+getName(), x + 21, y);
		else
			Text.draw(getName(), x + 21, y);
	}
	
}
