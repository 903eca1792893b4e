/*
 * Shows Status, Equipment and Cargo buttons for the player's current target, but only when that
 * target is a ship in the player faction whose hull is not a drone. Each button opens its window
 * centred on the screen and plays a click. update must run before draw in each frame: update sets
 * ship to the target or to null, and draw shows nothing while ship is null.
 */
package menu.sub;

import game.GraphicsLoader;
import game.SoundLoader;
import game.objects.ObjectLoaderInterface;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.targetting.PlayerTarget;

import quaneza.core.DisplayUtils;
import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;

import menu.CargoWindow;
import menu.StatusWindow;
import menu.UtilityWindow;
import menu.base.GenericWindow;
import menu.base.TextureButton;

public class AlliedButtons {
	
	public TextureButton
		disband,
		equip = new TextureButton(GraphicsLoader.EQUIPMENT_BUTTON, "Equipment"),
		cargo = new TextureButton(GraphicsLoader.CARGO_BUTTON, "Cargo"),
		status = new TextureButton(GraphicsLoader.STATUS_BUTTON, "Status");
	public SpaceShip ship;
	
	/**
	 * The buttons sit 17 pixels apart, starting at y. Because of the else-if chain, at most one
	 * window opens per call.
	 */
	public void update(GenericWindow ref, int x, int y) {
		SpaceShip tempShip = PlayerTarget.getCurrentTargetAsShip();
		
		if (tempShip == null) {
			ship = null;
			return;
		}
		
		if (tempShip.factionIndex != Faction.PLAYER_FACTION) {
			ship = null;
			return;
		}
		
		if (tempShip.hull.getHullObjectType() == ObjectLoaderInterface.TYPE_DRONE) {
			ship = null;
			return;
		}
		
		
		// Only a target that passed all three checks above reaches this point.
		ship = tempShip;
		
		if (status.update(ref, x, y)) {
			StatusWindow.open(ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 48);
			Sound.play(SoundLoader.CLICK);
		} else if (equip.update(ref, x, y + 17)) {
			UtilityWindow.open(ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 80);
			Sound.play(SoundLoader.CLICK);
		} else if (cargo.update(ref, x, y + 34)) {
			CargoWindow.open(ship, DisplayUtils.halfWidth() - 64, DisplayUtils.halfHeight() - 64);
			Sound.play(SoundLoader.CLICK);
		}
		
	}
	
	public void draw() {
		// The colour is set even when nothing is drawn.
		Color.WHITE.use();
		if (ship == null) return;
		status.draw();
		equip.draw();
		cargo.draw();
	}
	
}
