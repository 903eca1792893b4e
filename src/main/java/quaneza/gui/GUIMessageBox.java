package quaneza.gui;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.Queue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UIGraphicsLoader;
import quaneza.gui.template.UserInterfaceTheme;

/**
 * GUI component that displays a string of text in a dialog box with optional
 * buttons.
 */
public class GUIMessageBox extends GUIMenuComponent {
	/**
	 * Every constructed box adds itself here; a box counts as shown by being in this queue.
	 */
	public static Queue<GUIMessageBox> queue = new Queue<GUIMessageBox>();
	/**
	 * Gets one entry per answered choice box: true for Yes, false for No.
	 */
	public static Queue<Boolean> choices = new Queue<Boolean>();
	
	private int padding = 10;
	/**
	 * Worked out once from padding when the box is created, so a later change to padding does not
	 * update it.
	 */
	private int doublePadding = padding+padding;

	AdvancedText text;
	Color windowColor;

	boolean close = false;
	boolean isChoiceBox = false;

	int timer = -1;

	private int inputDelay = 3;

	private GUIButton yesButton = new GUIButton(null, 72, "Yes");
	private GUIButton noButton = new GUIButton(null, 72, "No");

	/**
	 * Make a new GUIMessageBox, waiting for the user to click or press enter.
	 * @param msg Message text of a MessageBox.
	 * @param width The width of a MessageBox.
	 * @param windowColor The color of a MessageBox.
	 */
	public GUIMessageBox(String msg, int width, Color windowColor) {
		super(null, "none");
		text = new AdvancedText(UserInterfaceTheme.DEFAULT_FONT, msg,
				UserInterfaceTheme.DEFAULT_FONT_SPACING, width, AdvancedText.INPUT_MODE_TEXT);
		text.setGeneralAttributes(false, true, false);
		this.windowColor = windowColor;
		queue.add(this);
	}

	/**
	 * Make a new "timed" GUIMessageBox, waiting for a specified time, then
	 * closing without user interaction.
	 * @param msg Message text of a MessageBox.
	 * @param width The width of a MessageBox.
	 * @param windowColor The color of a MessageBox.
	 * @param timerTimeMilliseconds Time to wait before closing automatically.
	 */
	public GUIMessageBox(String msg, int width, Color windowColor, int timerTimeMilliseconds) {
		this(msg, width, windowColor); // Call the main constructor first
		
		// -1 means no timer. Otherwise 0.06 update ticks per millisecond, so 2000 ms becomes 120
		// ticks. Values under 17 ms truncate to 0 and close on the first update. Other negative
		// values never count down to 0, so the box never closes on its own.
		if (timerTimeMilliseconds == -1) {
			timer = -1;
		} else {
			// Convert milliseconds to update ticks
			timer = (int)(timerTimeMilliseconds*0.06);
		}
	}

	/**
	 * Make a new GUIMessageBox with a Yes/No choice, waiting for a user buttons
	 * to be clicked to close the window.
	 * @param msg Message text of a MessageBox.
	 * @param width The width of a MessageBox.
	 * @param windowColor The color of a MessageBox.
	 * @param choiceBox Yes/No choice buttons (set to true)
	 */
	public GUIMessageBox(String msg, int width, Color windowColor, boolean choiceBox) {
		this(msg, width, windowColor); // Call the main constructor first
		isChoiceBox = choiceBox;
	}

	@Override
	public int update(int x, int y) {
		// The extra 48 pixels make room for the Yes/No button row.
		height = text.getHeight() + (isChoiceBox ? 48 : 0) + doublePadding;
		width = text.getWidth() + doublePadding;
		// Centred on the display again on every update.
		this.x = DisplayUtils.halfWidth()-(width/2);
		this.y = DisplayUtils.halfHeight()-(height/2);

		text.update(this.x+padding, this.y+padding);

		if (isChoiceBox) {
			int buttonY = this.y+height-32;

			// A button answers 0 when clicked. Clicks made during the input delay are still
			// queued; they are only reported once the delay runs out.
			if (yesButton != null && yesButton.update(this.x+padding, buttonY) == 0) {
				choices.add(true);
				close = true;
			}
			if (noButton != null && noButton.update(this.x+width-(noButton.width+padding), buttonY) == 0) {
				choices.add(false);
				close = true;
			}

			// Choice boxes ignore the timer, Enter and clicks elsewhere. Only a button closes
			// them.
			if (inputDelay == 0) {
				if (close) return 0;
			} else {
				inputDelay--;
			}

			return -1;
		}

		// A close requested in one update is reported on the next, and the flag is reset.
		if (close) {
			close = false;
			return 0;
		}

		// Input is ignored for the first 3 updates after the box opens.
		if (inputDelay == 0) {
			if (Mouse.LEFT.release() || Keyboard.ENTER.press()) {
				close = true;
			}
		} else {
			inputDelay--;
		}

		// An untimed box keeps timer at -1, so it never reaches 0 here.
		if (timer > 0) {
			timer--;
		}

		if (timer == 0) {
			close = true;
		}

		return -1;
	}

	@Override
	public void draw() {
		Alpha.use(0.5f);
		Color.BLACK.use();
		Draw.filledRectangle(0, 0, DisplayUtils.width(), DisplayUtils.height());

		// Only the dimmed backdrop is drawn until the input delay ends, so the box appears when it
		// starts taking input.
		if (inputDelay != 0) return;

		Alpha.use(0.85f);
		// The fill is the window colour darkened halfway to black; the outline below uses the full
		// colour.
		Color.merge(windowColor, Color.BLACK, 0.5f).use();

		Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND,
				x, y,
				x+width, y+height,
				6);

		Alpha.OPAQUE.use();
		windowColor.use();

		Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,
				x, y,
				x+width, y+height,
				6);

		Blend.ADDITIVE.use();
		Color.WHITE.use();

		text.draw();

		Blend.NORMAL.use();

		if (isChoiceBox) {
			if (yesButton != null) {
				yesButton.draw();
				// Tints the button with the window colour, drawn additively at one-third alpha.
				// Colour, alpha and blend are reset afterwards.
				windowColor.use();

				Alpha.use(0.333f);
				Blend.ADDITIVE.use();

				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND,
						yesButton.x, yesButton.y,
						yesButton.x+yesButton.width, yesButton.y+yesButton.height,
						6);

				Blend.NORMAL.use();
				Color.WHITE.use();
				Alpha.OPAQUE.use();
			}

			if (noButton != null) {
				noButton.draw();
				windowColor.use();

				Alpha.use(0.333f);
				Blend.ADDITIVE.use();

				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND,
						noButton.x, noButton.y,
						noButton.x+noButton.width, noButton.y+noButton.height,
						6);

				Blend.NORMAL.use();
				Color.WHITE.use();
				Alpha.OPAQUE.use();
			}
		}
	}
}
