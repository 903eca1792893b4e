/*
 * Manages one allied ship slot in the player's fleet: the ship, its one-count item form, four
 * texture buttons and an editable name field. set() marks a ship as player-owned and builds its
 * item form; save() and load() write and read a presence flag followed by the ship's data, so both
 * must walk the same queue in the same order. Each frame update() stores the slot position,
 * handles clicks on the icon and buttons and copies back the name text, and draw() then renders at
 * that stored position. packShip() moves the ship's gear, cargo and item form into the player's
 * cargo hold and empties the slot.
 */
package game.shiputils;

import game.GraphicsLoader;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import items.CargoHold;
import items.Item;
import items.TextInputField;
import items.database_lists.ConsumableList;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.InfoWindow;
import menu.StatusWindow;
import menu.UtilityWindow;
import menu.base.GenericWindow;
import menu.base.TextureButton;

public class AlliedShipSlot {
	public static final int SIZE = 31;
	public static final int SPACE = 2;
	/**
	 * Row pitch for stacked slots: 31 pixels of slot plus a 2 pixel gap gives 33.
	 */
	public static final int SIZE_SPACED = SIZE + SPACE;
	
	/**
	 * Positions stay at Integer.MIN_VALUE until the first update(), so a draw() before then places
	 * its text at a very large negative offset.
	 */
	public int xPos = Integer.MIN_VALUE;
	public int yPos = Integer.MIN_VALUE;
	public int width = SIZE;
	public int height = SIZE;
	
	public SpaceShip ship;
	public Item shipItemForm;
	public TextureButton disband;
	public TextureButton equip;
	public TextureButton cargo;
	public TextureButton status;
	public String customName;
	public TextInputField nameInput;
	public boolean mouseInside = false;
	
	AlliedShipSlot() {
		this.ship = null;
		this.shipItemForm = null;
		this.disband = new TextureButton(GraphicsLoader.DISBAND_BUTTON, "Disband");
		this.equip = new TextureButton(GraphicsLoader.EQUIPMENT_BUTTON, "Equipment");
		this.cargo = new TextureButton(GraphicsLoader.CARGO_BUTTON, "Cargo");
		this.status = new TextureButton(GraphicsLoader.STATUS_BUTTON, "Status");
		this.customName = "";
		this.nameInput = new TextInputField(customName, 130);
	}
	
	public void save(DataQueue data) {
		// The flag comes first so load() can tell an empty slot from a saved ship; nothing else is
		// written for an empty slot.
		data.putBoolean(this.ship != null);
		if(this.ship != null) {
			this.ship.save(data);
		}
	}
	
	public SpaceShip load(DataQueue data) {
		// Reads the flag written by save(); ship data follows only when it is true, otherwise the
		// slot is left unchanged and null is returned.
		if(data.getBoolean(false)) {
			this.ship = new SpaceShip(data);
			// set() re-applies player ownership and rebuilds the item form; customName is not part
			// of the saved data, so the name field shows whatever the slot already holds.
			this.set(this.ship);
			return this.ship;
		}
		return null;
	}
	
	public void set(SpaceShip ship) {
		if(ship == null) { return; }
		this.ship = ship;
		AlliedShipManager.makePlayerOwned(ship);
		// The item id is derived from the ship item category plus the hull's spawn index, so
		// packing gives back the matching ship item.
		int itemId = Item.itemIdConverter(Item.SHIP, ship.hull.shipStats.shipSpawnIndex);
		this.shipItemForm = new Item(itemId, 1);
		this.shipItemForm.getIcon();
		this.nameInput.setText(customName);
	}
	
	/** Destroys the ship & gives the player all its equipment and cargo. **/
	public boolean packShip(boolean ignoreHullIntegrity) {
		CargoHold packTo = Player.currentPlayer.cargo;
		if(this.ship == null) { return false; }
		if(packTo == null) { return false; }
		// Unless the caller passes ignoreHullIntegrity, any damage blocks packing: a hull at 95 of
		// 100 fails and posts a red chat message.
		if(this.ship.hull.maxHullIntegrity != this.ship.hull.hullIntegrity && ignoreHullIntegrity == false) {
			ChatWindow.add(Color.RED, "Ship must be fully repaired before it can be disband and packed.");
			return false;
		}
		
		// Gear is copied into a stack and popped one item at a time into the player's hold before
		// the ship is destroyed.
		Stack<Item> gearStack = this.ship.copyAllGear();
		
		while(!gearStack.isEmpty()) {
			packTo.add(gearStack.pop());
		}
		
		packTo.add(this.ship.cargo);
		
		// Dye recovery and the confirmation message only happen when an item form exists.
		if(this.shipItemForm != null) { 
			packTo.add(this.shipItemForm);
			ConsumableList.recoverDye(this.ship, packTo);
			ChatWindow.add(Color.LIME, "Packed: " + this.shipItemForm.getName() + ", the ship and all of its contents have been added to your cargo hold.");
		}
		
		// Runs last, after every item has been copied out: it closes the utility window for this
		// ship, destroys the ship and nulls both references.
		this.clearSlot();
		return true;
	}
	
	public boolean isAssigned() {
		if(this.ship != null) { return true; }
		return false;
	}
	
	private void clearSlot() {
		if(this.isAssigned()) {
			UtilityWindow.closeMatch(this.ship);
			this.ship.destroy();
			this.ship = null;
			this.shipItemForm = null;
		}
	}
	
	public void update(GenericWindow ref, int x, int y) {
		xPos = x;
		yPos = y;
		
		// The icon hit box is 24 by 24 pixels, starting 2 pixels left of the slot's x.
		mouseInside = Mouse.insideWindowBox(x - 2, y, 24, 24);
		if(Mouse.LEFT.press() && mouseInside && (this.ship != null)) {
			// The info window opens beside the parent window, on its left when the parent lies
			// right of screen centre and on its right otherwise.
			if(ref.getX() > DisplayUtils.halfWidth()) {
				InfoWindow.showEquipInfo(ref, this.shipItemForm, ref.getX() - ref.getWidth(), ref.getY());
			} else {
				InfoWindow.showEquipInfo(ref, this.shipItemForm, ref.getX() + ref.getWidth(), ref.getY());
			}
		}
		
		// Buttons start 25 pixels right of the icon; a live ship's row sits 8 - 6 = 2 pixels below
		// the slot top.
		x += 25;
		y += 8;
		
		if(this.ship != null && this.ship.isAlive()) {
			y -= 6;
			// The else-if chain runs at most one button action per frame; disband is only updated
			// while docked, and packing here respects hull integrity.
			if(Player.currentPlayer.isDocked && this.disband.update(ref, x , y)) {
				this.packShip(false);
				Sound.play(SoundLoader.CLICK);
			} else if(this.status.update(ref, (x +  17), y)) {
				StatusWindow.open(this.ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 80);
				Sound.play(SoundLoader.CLICK);
			} else if(this.equip.update(ref, (x +  34), y)) {
				UtilityWindow.open(this.ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 64);
				Sound.play(SoundLoader.CLICK);
			} else if(this.cargo.update(ref, (x +  51), y)) {
				CargoWindow.open(this.ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 48);
				Sound.play(SoundLoader.CLICK);
			}
		}
		
		// The name field is placed 96 pixels right of the slot whether or not a ship is assigned,
		// and its text is copied into customName every frame.
		this.nameInput.update(this.xPos + 56 + 40, this.yPos + 8);
		customName = nameInput.getText();
		
	}
	
	public void draw(boolean showHealth) {
		if(ship != null) {
			Alpha.OPAQUE.use();
			Color.WHITE.use();
			
			if(ship.isAlive) {
				if(Player.currentPlayer.isDocked) {
					disband.draw();
				}
				
				status.draw();
				equip.draw();
				cargo.draw();
			} else {
				Color.RED.use();
				// A dead ship shows its remaining timer in seconds, and "Docked" once the timer
				// reaches zero.
				int timeRemaining = ship.timer.getTimeRemaining();
				if(timeRemaining == 0) {
					Text.draw("Docked", xPos + 32, yPos + 8);
				} else {
					Text.draw(timeRemaining + "s", xPos + 32, yPos + 8);
				}
			}
			
			if(showHealth) {
				ship.drawHealthPercent(xPos + 20,  yPos + 18);
				ship.drawEnergyPercent(xPos + 58,  yPos + 18);
			}
			
			Alpha.OPAQUE.use();
			if(ship.isAlive()) {
				Color.WHITE.use();
			} else {
				Color.GRAY.use();
			}
			nameInput.draw();
			
		} else {
			// An empty slot only shows a grey placeholder label.
			Alpha.OPAQUE.use();
			Color.GREY.use();
			Text.draw("[Allied Vessel Slot]", xPos + 48, yPos + 8);
		}
	}
	
}
