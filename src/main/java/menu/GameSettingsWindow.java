/*
 * A single settings window, reached through the static ref, where the player steps sound effect
 * volume, music volume and GUI scale, switches font scale filtering and reaches the key binding
 * buttons. open works as a toggle: the first call builds the window at the remembered position,
 * the next call closes it, and close clears ref so a later open builds a fresh one. Each update
 * places the controls in rows below the title bar and writes changes straight into SoundManager
 * and GlobalSettings. draw reads those same values back to show them, and saves the window
 * position for the next open.
 */
package menu;

import _settings.GlobalSettings;
import _settings.KeyMap;

import game.GraphicsLoader;
import game.SoundLoader;
import game.utils.SimpleTimer;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

import menu.base.GenericWindow;
import menu.base.ScaleControlButton;
import menu.base.SimpleButton;
import menu.base.TextureButton;

public class GameSettingsWindow extends GenericWindow {

	public static GameSettingsWindow ref = null;
	/**
	 * Static so the position outlives the window; draw overwrites both on every frame.
	 */
	public static int lastXPosition = 128, lastYPosition = 128;  //save where the window was so it can remember its spot
	
	String title;
	/**
	 * Set when the SFX volume changes, so a single click sound plays when the left button is
	 * released and the player hears the new level.
	 */
	public boolean adjusted = false;
	public boolean mouseHeld = false;
	/**
	 * Replaced with a 3-step timer on every left press; once its update reports true, mouseHeld is
	 * set and each volume step grows from .01 to .04.
	 */
	public SimpleTimer timer = new SimpleTimer(0, false);
	
	public TextureButton exit;
	public ScaleControlButton soundVolControl, musicVolControl;
	public ScaleControlButton GUIScaleControl;
	public SimpleButton textSmoothOn, textSmoothOff;
	
	public GameSettingsWindow(String title, int x, int y) {
		super(x, y, 480, 386);
		type = TYPE_SETTINGS;
		this.title = title;
		shipReference = null;
		
		exit = new TextureButton(GraphicsLoader.EXIT, "");
		soundVolControl = new ScaleControlButton(180, "SFX Volume ", "%");
		musicVolControl = new ScaleControlButton(180, "Music Volume ", "%");
		GUIScaleControl = new ScaleControlButton(180, "GUI Scale ", "%");
		textSmoothOn = new SimpleButton("Smooth Text ON");
		textSmoothOff = new SimpleButton("Smooth Text OFF");
	}
	
	public static void open() { GameSettingsWindow.open(lastXPosition, lastYPosition); }
	/**
	 * When a window is already open this closes it instead, and xPos and yPos are ignored.
	 */
	public static void open(int xPos, int yPos) {
		if (ref == null) {
			ref = new GameSettingsWindow("Game Settings", xPos, yPos);
		} else {
			ref.close();
		}
	}

	@Override
	public void close() {
		// Clearing ref first lets the next open build a new window instead of closing a dead one.
		ref = null;
		super.close();
	}
	
	@Override
	public void refresh() {
	}
	
	@Override
	public void update() {
		super.update();

		// Only the 18 pixel strip above the spacer drawn at y + 18 allows dragging, so pressing a
		// control adjusts it rather than moving the window.
		if (Mouse.insideWindowBox(getX(), getY(), getWidth(), 18.0)) {
			setDraggable(true);
		} else {
			setDraggable(false);
		}
		
		//do these buttons regardless
		int yPos = getY() + 28;
		// The control returns -1 or 1 for a step down or up; for example, holding decrease at 0.50
		// gives 0.46, then 0.42, and constrain stops it at 0.0.
		int controlValue = soundVolControl.update(getX() + 9, yPos);
		if (controlValue == -1) {
			SoundManager.globalVolume = Utils.constrain(0.0f, SoundManager.globalVolume - (mouseHeld ? .04f : .01f), 1.0f);
			adjusted = true;
		} else if (controlValue == 1) {
			SoundManager.globalVolume = Utils.constrain(0.0f, SoundManager.globalVolume + (mouseHeld ? .04f : .01f), 1.0f);
			adjusted = true;
		}
		// Only SFX changes play the click; music and scale changes play none.
		if (Mouse.LEFT.release() && adjusted) {
			Sound.play(SoundLoader.CLICK);
			adjusted = false;
		}
		
		controlValue = musicVolControl.update(soundVolControl.getX() + soundVolControl.getWidth() + 20, yPos);
		if (controlValue == -1) {
			SoundManager.musicVolume = Utils.constrain(0.0f, SoundManager.musicVolume - (mouseHeld ? .04f : .01f), 1.0f);
			SoundManager.updateMusicStates();
		} else if (controlValue == 1) {
			SoundManager.musicVolume = Utils.constrain(0.0f, SoundManager.musicVolume + (mouseHeld ? .04f : .01f), 1.0f);
			SoundManager.updateMusicStates();
		}
		
		yPos += 24;
		controlValue = GUIScaleControl.update(getX() + 9, yPos);
		if (controlValue == -1) {
			// No bound is applied here; a scale of 1.0 becomes 0.75 and is drawn as 75%.
			GlobalSettings.GUIScale -= .25;
			GlobalSettings.GUIScaleUpdate();
		} else if (controlValue == 1) {
			GlobalSettings.GUIScale += .25;
			GlobalSettings.GUIScaleUpdate();
		}
		
		//only one of the two smoothing buttons is toggled per update
		boolean skip = false;
		if (textSmoothOn.update(GUIScaleControl.getX() + GUIScaleControl.getWidth() + 20, yPos)) {
			if (GlobalSettings.fontScaleFiltering) { //must've been set before
				GlobalSettings.fontScaleFiltering = false;
				GlobalSettings.GUIScaleUpdate();
				skip = true;
			}
		}
		if (textSmoothOff.update(GUIScaleControl.getX() + GUIScaleControl.getWidth() + 20, yPos)) {
			if (!GlobalSettings.fontScaleFiltering && !skip) { //must've been set before
				GlobalSettings.fontScaleFiltering = true;
				GlobalSettings.GUIScaleUpdate();
			}
		}
		
		// This runs after the controls, so the faster step begins on the update after the timer
		// fires.
		if (Mouse.LEFT.press()) timer = new SimpleTimer(3, false);
		if (timer.update()) mouseHeld = true;
		if (Mouse.LEFT.release()) mouseHeld = false;
		
		yPos += 28;
		KeyMap.updateSettingButtons(getX() + 16, yPos);
	}
	
	@Override
	public void updateActive() {
		super.updateActive();
		KeyMap.disableKeys();
		
		// The 16 pixel exit button sits 3 pixels in from the right edge.
		exit.update(this, getX() + (getWidth() - 16) - 3, getY() + 1); //update the exit button
		if (exit.wasClicked()) {
			Sound.play(SoundLoader.SELECT);
			close();
			// Nothing follows the return, which keeps any later code from running on a closed
			// window.
			return;
		}
	}
	
	@Override
	public boolean updateLeftHeld() { return false; }
	
	@Override
	public boolean updateLeftPressed() { return false; }

	@Override
	public boolean updateRightPressed() { return false; }

	@Override
	public boolean updateLeftReleased() { return false; }

	@Override
	public boolean updateRightReleased() { return false; }
	
	@Override
	public void draw() { //draw to screen here
		lastXPosition = getX();
		lastYPosition = getY();  //update these incase it's moved
		
		super.draw(); //draw the background first
		
		Alpha.OPAQUE.use();
		
		int yy = getY() + 2;
		frontColor.use();
		Text.setHorizontalAlignment(0); //set the center alignment before drawing
			Text.draw(title, getX() + getWidth() / 2, yy); //draw the title
		Text.resetAlignment(); //must reset the alignment when complete
		drawHorizontalSpacer(getX(), getY() + 18, getWidth()); //draw the horizontal spacer
		
		exit.draw();
		
		// Volumes are fractions from 0 to 1, shown as percentages, so 0.37 reads 37.
		soundVolControl.draw(100.0f * SoundManager.globalVolume);
		musicVolControl.draw(100.0f * SoundManager.musicVolume);
		GUIScaleControl.draw((100 * GlobalSettings.GUIScale));
		// Only the button whose label matches the current filtering state is drawn.
		if (GlobalSettings.fontScaleFiltering) {
			textSmoothOn.draw();
		} else {
			textSmoothOff.draw();
		}
		
		KeyMap.drawSettingButtons();
	}

}
