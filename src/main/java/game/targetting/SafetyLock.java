/*
 * Holds a safety lock that checkSafety consults before an action against a ship. update toggles
 * the lock by button click or key, with a click sound. While the lock is off, update also drives a
 * blinking warning that draw shows in place of the lock-off button. Both methods do nothing
 * without a living player ship.
 */
package game.targetting;

import _settings.KeyMap;

import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;

import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;

import menu.ChatWindow;
import menu.base.HoverTip;
import menu.base.SimpleButton;

public class SafetyLock {

	public static boolean safetyLock = true;
	private static int warningTimer = 0;
	private static boolean warningState = false;
	// GUI
	private static SimpleButton safetyLockOn = new SimpleButton("SAFETY LOCK ON");
	private static HoverTip tip = new HoverTip("[L] Toggle safety lock on/off.", 30);
	private static SimpleButton safetyLockOff = new SimpleButton("SAFETY LOCK OFF");
	private static SimpleButton warning = new SimpleButton("!!! WARNING !!!");

	/**
	 * True when there is no ship or the lock is off; with the lock on, true only for hostile
	 * ships.
	 */
	public static boolean checkSafety(SpaceShip shipTarget){
		if (shipTarget == null) return true; //no target/use of space lasers.
		if (safetyLock)
			if (shipTarget.hostilityList.isHostileEntity())
				return true;
			else return false;
		else
			return true;
	}

	public static void printSafetyLockWarning(){
		ChatWindow.add(Color.LIME, "Safety lock is preventing the current action!");
	}

	public static void update(boolean inhibit, int x, int y){
		SpaceShip shipRef = Player.currentPlayer;
		if (shipRef == null) return;
		if (!shipRef.isAlive()) return;
		if (safetyLock){
			tip.update(safetyLockOn.mouseOver);
			// inhibit blocks only the mouse click; the key still toggles.
			if (	(safetyLockOn.update(x, y) && !inhibit) ||
					(KeyMap.SAFETY_LOCK_OFF.press())){
				// Both buttons are depressed so neither stays pressed after the switch.
				safetyLockOn.depress();
				safetyLockOff.depress();
				Sound.play(SoundLoader.DOUBLE_CLICK, 1f, 1f);
				safetyLock = false;
			}
		}else{
			tip.update(safetyLockOff.mouseOver);
			if (	(safetyLockOff.update(x, y) && !inhibit) ||
					(KeyMap.SAFETY_LOCK_ON.press())){
				safetyLockOn.depress();
				safetyLockOff.depress();
				Sound.play(SoundLoader.DOUBLE_CLICK, 1f, 1f);
				safetyLock = true;
			}
			warning.update(x, y);
			// Counts updates while unlocked: at 90 the warning turns on, past 120 the timer resets
			// and it turns off. The warning therefore shows for 31 of every 121 updates.
			warningTimer++;
			if (warningTimer == 90){ 
				warningState = !warningState;
				warning.depress();
			}
			if (warningTimer > 120){
				warningTimer = 0;
				warningState = !warningState;
			}
		}
	}

	public static void draw(){
		SpaceShip shipRef = Player.currentPlayer;
		if (shipRef == null) return;
		if (!shipRef.isAlive()) return;
		if (safetyLock)
			safetyLockOn.draw(Color.LIME, Color.BLACK);
		else{
			if (warningState) warning.draw(Color.RED, Color.BLACK);
			else safetyLockOff.draw(Color.RED, Color.BLACK);		
		}
		tip.draw();
	}
}
