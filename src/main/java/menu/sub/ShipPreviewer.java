/*
 * Draws an 80-pixel preview box holding a ship mask. For a ship item the mask spins; for a non-dye
 * consumable it shows that item's deployable, not spinning. The constructor reads the render index
 * from the item's data once. Each draw then fades the box in, and it fades out while the mouse is
 * over it.
 */
package menu.sub;

import game.GraphicsLoader;
import game.graphics.SpaceShipDrawer;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;

import items.Item;
import items.database_lists.ConsumableList;

/**
 * This is a generic class to show a reference icon of a given item, spinning for hulls, so
 * long as it has valid model data.
 */
public class ShipPreviewer {
	
	/**
	 * HALF_SIZE is the centre offset used to place the ship mask in the middle of the box.
	 */
	private static int
		SIZE = 80,
		HALF_SIZE = SIZE / 2;
	
	private Item item;
	private boolean
		hasHullSprite = false,
		spin = false;
	private int shipRenderIndex = -1;
	private float fadeAlpha = 0;
	
	public ShipPreviewer(Item shipItemForm) {
		item = shipItemForm;
		
		if (item.isInvalidItem()) return;
		
		if (item.isType(Item.SHIP)) {
			hasHullSprite = true;
			spin = true;
			shipRenderIndex = getRenderIndex(shipItemForm);
		} else if (item.isType(Item.CONSUMABLE) && !ConsumableList.isDyeID(item)) {
			shipItemForm = ConsumableList.getDeployable(shipItemForm);
			if (item != null && shipItemForm != null) {
				hasHullSprite = true;
				shipRenderIndex = getRenderIndex(shipItemForm);
			}
		}
	}
	
	/**
	 * The render index is the second value in the item's data queue: the first value is eaten and
	 * the next is read as an integer. With fewer than two values, or a null item, the method
	 * returns -1 and turns off the sprite, so draw does nothing.
	 */
	private int getRenderIndex(Item item) {
		if (item == null) {
			hasHullSprite = false;
			return -1;
		}
		
		final DataQueue itemData = item.getData();
		
		if (itemData.size() > 1) {
			itemData.eatData();
			return itemData.getInteger();
		}
		
		hasHullSprite = false;
		return -1;
	}

	public int getWidth() {
		return SIZE;
	}
	
	public int getHeight() {
		return SIZE;
	}
	
	public void draw(int x, int y, Color UIBackground) {
		
		if (!hasHullSprite) return;
		
		// Alpha rises by 0.1 per draw, so the box is fully visible after ten calls. While the
		// mouse is over the box the net change is -0.1 per call, so it fades out to 0.
		fadeAlpha += 0.1F;
		if (fadeAlpha > 1) fadeAlpha = 1;
		
		if (Mouse.insideWindowBox(x - 4, y - 4, SIZE + 4, SIZE + 4)) {
			fadeAlpha -= 0.2F;
			if (fadeAlpha < 0) fadeAlpha = 0;
		}
		
		Color.merge(UIBackground, Color.BLACK, 0.75F).use();
		Alpha.use(fadeAlpha);
		Draw.rectangle(x, y, x + SIZE, y + SIZE);
		
		// Clips the grid and ship to the inside of the one-pixel border.
		Draw.setScissorRegion(x + 1, y + 1, SIZE - 1, SIZE - 1);
			UIBackground.use();
			Alpha.use(0.85F * fadeAlpha);
			GraphicsLoader.GRID_BACKGROUND.drawTiled(x, y, 2, 2);
			
			if (spin) {
				// universeTime / 8 modulo 30, times 12, gives an angle value in the range 0 up to
				// 360, so the hull turns as universe time advances.
				SpaceShipDrawer.drawShipMask(SIZE - 8, x + HALF_SIZE, y + HALF_SIZE, shipRenderIndex, (WorldController.universeTime / 8) % 30 * 12, Color.WHITE, fadeAlpha);
			} else {
				SpaceShipDrawer.drawShipMask(SIZE - 8, x + HALF_SIZE, y + HALF_SIZE, shipRenderIndex, 0D, Color.WHITE, fadeAlpha);
			}
			// A second grid pass at half the fade alpha is laid over the ship.
			Alpha.use(0.5F * fadeAlpha);
			GraphicsLoader.GRID_BACKGROUND.drawTiled(x, y, 2, 2);
		Draw.resetScissorRegion();
		// Restores full opacity so that later drawing is not faded.
		Alpha.OPAQUE.use();
	}
	
}
