/*
 * Static toolbar of toggle buttons on the player's HUD, placed in one row 26 pixels apart from x.
 * The slots are item pickup, cloak, jump, ally fire, clear enemies, ally follow and a player-fire
 * indicator, followed by the safety lock. init must run first because it creates the buttons and
 * sets loaded. update then copies Player.currentPlayer into shipRef, and draw reuses that ship. In
 * each two-state slot only the button for the current state is updated and drawn, and a click or
 * the matching key switches the state.
 */
package menu.sub;

import _settings.Key;
import _settings.KeyMap;

import game.GraphicsLoader;
import game.Player;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.targetting.SafetyLock;

import quaneza.core.graphics.Color;

import menu.InvisibleWindow;
import menu.base.GenericWindow;
import menu.base.TextureButton;

public class ControlButtons {
	
	/**
	 * An invisible 308 by 24 window that the buttons are updated against. Whether it is active
	 * decides how the safety lock is updated.
	 */
	public static InvisibleWindow buttonWindow;
	public static TextureButton cloakButton;
	public static TextureButton stopCloakButton;
	public static TextureButton jumpButton;
	public static TextureButton jumpingButton;
	public static TextureButton scoopButton;
	public static TextureButton stopScoopButton;
	public static TextureButton fleetCeaseButton;
	public static TextureButton fleetFireButton;
	public static TextureButton fleetWaitButton;
	public static TextureButton fleetFollowButton;
	public static TextureButton playerCeaseWeaponsButton;
	public static TextureButton playerFireWeaponsButton;
	public static TextureButton peaceButton;
	/**
	 * The ship seen by the last update. draw shows the toolbar only for this ship, so it lags
	 * update by one call.
	 */
	public static SpaceShip shipRef = null;
	/**
	 * The pickup state is held only in this static and changed only by the scoop buttons.
	 */
	public static boolean isScooping = false;
	public static boolean loaded = false;
	
	public static void init() {
		buttonWindow = new InvisibleWindow(0, 0, 308, 24);
		cloakButton = new TextureButton(GraphicsLoader.CLOAK_BUTTON, "[" + KeyMap.CLOAKING_ON.label() + "] Enable cloaking device.");
		stopCloakButton = new TextureButton(GraphicsLoader.CLOAKING_BUTTON, "[" + KeyMap.CLOAKING_OFF.label() + "] Disable cloaking device.");
		jumpButton = new TextureButton(GraphicsLoader.JUMP_BUTTON, "[" + KeyMap.JUMP_KEY_ON.label() + "] Engage jump drives.");
		jumpingButton = new TextureButton(GraphicsLoader.JUMPING_BUTTON, "[" + KeyMap.JUMP_KEY_OFF.label() + "] Disengage jump drives.");
		scoopButton = new TextureButton(GraphicsLoader.SCOOP_BUTTON, "[" + KeyMap.SCOOP_ON.label() + "] Enable item pickup.");
		stopScoopButton = new TextureButton(GraphicsLoader.SCOOPING_BUTTON, "[" + KeyMap.SCOOP_OFF.label() + "] Disable item pickup.");
		fleetCeaseButton = new TextureButton(GraphicsLoader.FLEET_FIRE_BUTTON, "[" + KeyMap.ALLY_WEAPONS_OFF.label() + "] Disable ally weapons fire.");
		fleetFireButton = new TextureButton(GraphicsLoader.FLEET_CEASE_BUTTON, "[" + KeyMap.ALLY_WEAPONS_ON.label() + "] Enable ally weapons fire.");
		fleetWaitButton = new TextureButton(GraphicsLoader.FLEET_FOLLOW_BUTTON, "[" + KeyMap.ALLY_FOLLOW_OFF.label() + "] Fleet wait at last position.");
		fleetFollowButton = new TextureButton(GraphicsLoader.FLEET_WAIT_BUTTON, "[" + KeyMap.ALLY_FOLLOW_ON.label() + "] Fleet follow player position.");
		playerCeaseWeaponsButton = new TextureButton(GraphicsLoader.PLAYER_FIRE_BUTTON_OFF, "[" + KeyMap.SHOOT.label() + "] Player weapons idle.");
		playerFireWeaponsButton = new TextureButton(GraphicsLoader.PLAYER_FIRE_BUTTON_ON, "[" + KeyMap.SHOOT.label() + "] Player weapons firing.");
		peaceButton = new TextureButton(GraphicsLoader.PEACE_BUTTON, "[" + KeyMap.PEACE_BUTTON.label() + "] Clear enemy list.");
		loaded = true;
	}
	
	/**
	 * Slot positions from the starting x: pickup at x, cloak at x+26, jump at x+52, ally fire at
	 * x+78, clear enemies at x+104, follow at x+130 and player fire at x+156. The safety lock is
	 * placed at x+184 with y fixed at 38.
	 */
	public static void update(int x, int y) {
		shipRef = Player.currentPlayer;
		if (shipRef == null) return;
		if (!loaded) return;
		if (!shipRef.isAlive()) return;
		
		if (buttonWindow != null) buttonWindow.setPosition(x, y);
		
		if (isScooping) {
			if (stopScoopButton.update(buttonWindow, x, y)) isScooping = false;
		} else {
			if (scoopButton.update(buttonWindow, x, y)) isScooping = true;
		}
		
		x += 26;
		// When both cloak actions share one key, pressing CLOAKING_ON toggles, so it also stops an
		// active cloak. Otherwise each state listens to its own key. Key presses are ignored while
		// the pilot is docked, but button clicks are not.
		if (Key.isSameKey(KeyMap.CLOAKING_ON, KeyMap.CLOAKING_OFF)) {
			if (shipRef.hull.isCloaked) {
				if (stopCloakButton.update(buttonWindow, x, y) || (KeyMap.CLOAKING_ON.press() && !shipRef.pilot.user.isDocked)) {
					shipRef.hull.stopCloaking(shipRef);
				}
			} else {
				if (cloakButton.update(buttonWindow, x, y) || (KeyMap.CLOAKING_ON.press() && !shipRef.pilot.user.isDocked)) {
					shipRef.hull.startCloaking(shipRef);
				}
			}
		} else {
			if (shipRef.hull.isCloaked) {
				if (stopCloakButton.update(buttonWindow, x, y) || (KeyMap.CLOAKING_OFF.press() && !shipRef.pilot.user.isDocked)) {
					shipRef.hull.stopCloaking(shipRef);
				}
			} else {
				if (cloakButton.update(buttonWindow, x, y) || (KeyMap.CLOAKING_ON.press() && !shipRef.pilot.user.isDocked)) {
					shipRef.hull.startCloaking(shipRef);
				}
			}
		}
		
		x += 26;
		// Same pattern as cloaking, with separate keys to engage and disengage and the same docked
		// check on key presses.
		if (shipRef.hull.isJumping) {
			if (jumpingButton.update(buttonWindow, x, y) || (KeyMap.JUMP_KEY_OFF.press() && !shipRef.pilot.user.isDocked)) {
				shipRef.hull.stopJumping(shipRef);
			}
		} else {
			if (jumpButton.update(buttonWindow, x, y) || (KeyMap.JUMP_KEY_ON.press() && !shipRef.pilot.user.isDocked)) {
				shipRef.hull.startJumping(shipRef);
			}
		}
		
		x += 26;
		// The ally fire and follow toggles change flags on AlliedShipManager and accept keys even
		// while docked.
		if (AlliedShipManager.allowAutoFire) {
			if (fleetCeaseButton.update(buttonWindow, x, y) || KeyMap.ALLY_WEAPONS_OFF.press()) {
				AlliedShipManager.allowAutoFire = false;
			}
		} else {
			if (fleetFireButton.update(buttonWindow, x, y) || KeyMap.ALLY_WEAPONS_ON.press()) {
				AlliedShipManager.allowAutoFire = true;
			}
		}
		
		x += 26;
		// Empties the player faction's hostility list, which draw uses to tint this button.
		if (peaceButton.update(buttonWindow, x, y) || KeyMap.PEACE_BUTTON.press()) {
			Faction.get(Faction.PLAYER_FACTION).hostilityList.reset();
		}
		
		x += 26;
		if (AlliedShipManager.allowFollowPlayer) {
			if (fleetWaitButton.update(buttonWindow, x, y) || KeyMap.ALLY_FOLLOW_OFF.press()) {
				AlliedShipManager.allowFollowPlayer = false;
			}
		} else {
			if (fleetFollowButton.update(buttonWindow, x, y) || KeyMap.ALLY_FOLLOW_ON.press()) {
				AlliedShipManager.allowFollowPlayer = true;
			}
		}
		
		x += 26;
		// These two buttons only show the current state. Their update result is ignored, and the
		// shooting state comes from Player.isShooting.
		if (!Player.isShooting()) {
			playerCeaseWeaponsButton.update(buttonWindow, x, y);
		} else {
			playerFireWeaponsButton.update(buttonWindow, x, y);
		}
		
		x += 26;
		// The safety lock is told whether the button window is inactive.
		SafetyLock.update(!buttonWindow.isActive(), x + 2, 38);
		
	}
	
	public static void draw() {
		// Uses a local copy of the ship so that every check and draw below sees the same ship.
		final SpaceShip renderRef = shipRef;
		if (renderRef == null) return;
		if (!loaded) return;
		if (!renderRef.isAlive()) return;
		GenericWindow.frontColor.use();
		
		if (isScooping) {
			stopScoopButton.draw();
		} else {
			scoopButton.draw();
		}
		
		// The cloak and jump buttons are drawn only when the hull has a cloak installed or a jump
		// range above zero. This check is made only when drawing.
		if (renderRef.hull.cloakInstalled) {
			if (renderRef.hull.isCloaked) {
				stopCloakButton.draw();
			} else {
				cloakButton.draw();
			}
		}
		
		if (renderRef.hull.driveJumpDistanceMax > 0) {
			if (renderRef.hull.isJumping) {
				jumpingButton.draw();
			} else {
				jumpButton.draw();
			}
		}
		
		if (AlliedShipManager.allowAutoFire) {
			fleetCeaseButton.draw();
		} else {
			fleetFireButton.draw();
		}
		
		if (AlliedShipManager.allowFollowPlayer) {
			fleetWaitButton.draw();
		} else {
			fleetFollowButton.draw();
		}
		
		if (!Player.isShooting()) {
			playerCeaseWeaponsButton.draw();
		} else {
			playerFireWeaponsButton.draw();
		}
		
		final HostilityList hostList = Faction.get(Faction.PLAYER_FACTION).hostilityList;
		// While the hostility list holds any entry, the button is drawn in a colour merged from
		// red and the current colour with factor 0.25. The colour push and pop restore the
		// previous colour afterwards.
		if (hostList != null && hostList.size() > 0) {
			Color.push();
			Color.merge(Color.RED, Color.getCurrent(), 0.25F).use();
			peaceButton.draw();
			Color.pop();
		} else {
			peaceButton.draw();
		}
		
		SafetyLock.draw();
	}
	
}
