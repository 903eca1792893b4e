package garvevan.under_development;

import game.utils.SimpleTimer;

import quaneza.core.graphics.Texture;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

import menu.base.TextureButton;

public class SpecialAbility {
	String description = "";
	private boolean used = false;

	SimpleTimer cooldownTimer;
	TextureButton button;

	public SpecialAbility(String name, Texture icon, int cooldownSeconds) {
		cooldownTimer = new SimpleTimer(cooldownSeconds, false);
		button = new TextureButton(icon, name);
	}

	/**
	 * Returns false unless button is pressed. Handles updating timer and creating button events
	 */
	public boolean update(InternalWindow internalWindow, int x, int y) {
		// The timer advances before the button is checked, so a press in this frame sees the
		// current cooldown state.
		cooldownTimer.update();
		if (button != null) if (button.update(internalWindow, x, y)) use();
		return trigger();
	}

	public void use() {
		// used is set only while the cooldown is finished, and reset restarts the cooldown, so
		// extra presses are ignored.
		if (isReady()) {
			cooldownTimer.reset();
			used = true;
		}
	}

	public String display() {
		if (isReady()) return "0.0s";
		double time = cooldownTimer.timeRemaining();
		// Values over 60 are shown divided by 60 with an m suffix: 90 gives "1.5m", and exactly 60
		// shows "60.0s".
		if (time > 60) return Utils.truncatedDecimalFormat(time / 60, 1) + "m";
		else return Utils.truncatedDecimalFormat(time, 1) + "s";
	}

	public boolean isReady() {
		return cooldownTimer.finished();
	}

	/**
	 * @return True for one frame when used is true, even regardless if user is ready or not.
	 */
	public boolean trigger() {
		if (used) {
			used = false;
			return true;
		}
		return false;
	}

	public void draw() {
		if (button != null) button.draw();
	}
}
