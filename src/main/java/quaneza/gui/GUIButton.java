/*
 * A fixed-height labelled button that samples the mouse on each update and reports a click with a
 * delay. Callers call update with the current position every frame. It stores the bounds and the
 * hover, held and click flags. Then draw reads those flags to pick the box style and text colour.
 * The button list and drop-down components embed this button and read its click result.
 */
package quaneza.gui;

import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UserInterfaceTheme;

public class GUIButton extends GUIMenuComponent {

	private boolean mouseOver = false;
	private boolean mouseHeld = false;
	private boolean mouseClicked = false;
	/**
	 * The value is -1 when idle. A press over the button sets it to 7, and it counts down once per
	 * visible update. The update that finds it at 0 reports the click, so the click arrives 8
	 * updates after the press frame.
	 */
	private int depressTimer = -1;

	public GUIButton(int width, String label) {
		this(GUIMenu.onCreationRef, width, label);
	}

	public GUIButton(GUIMenu parent, int width, String label) {
		super(parent, label);
		this.width = width;
		height = UserInterfaceTheme.TEXT_BUTTON_HEIGHT;
	}

	public boolean isMouseOver() {
		return mouseOver;
	}

	public boolean isMouseHeld() {
		return mouseHeld;
	}

	public boolean isMouseClicked() {
		return mouseClicked;
	}

	/**
	 * This overload stores the hidden flag, which both update and draw check, before doing the
	 * normal update.
	 */
	public int update(int x, int y, boolean hidden) {
		this.hidden = hidden;
		return update(x, y);
	}

	/**
	 * Bounds are refreshed even when hidden, so bottom and right stay current for layout while
	 * nothing else changes.
	 */
	public int update(int x, int y) {
		this.x = x;
		this.y = y;
		bottom = this.y + height;
		right = this.x + width;

		if(!hidden){
			mouseOver = Mouse.insideWindowBox(x, y, width, height);
			if(mouseOver)currentToolTip = toolTip;
			mouseHeld = Mouse.LEFT.held() && mouseOver;
			// The click flag lasts only for the single update in which the countdown reaches 0.
			mouseClicked = false;

			if(depressTimer > 0){
				depressTimer --;
			}else if(depressTimer == 0){
				depressTimer = -1;
				mouseClicked = true;
			}
			// This check runs after the countdown step. A new press during a pending countdown
			// restarts it at 7, which delays the earlier click.
			if(Mouse.LEFT.press() && mouseOver){
				depressTimer = 7;
			}
			// The return value is 0 on the click frame and -1 otherwise, matching how the list and
			// drop-down components test for a click.
			return mouseClicked ? 0 : -1;
		}else{
			return -1;
		}
	}

	public void draw() {
		if(hidden)return;

		Font.use(UserInterfaceTheme.DEFAULT_FONT);
		Text.setAlignment(Text.MIDDLE, Text.CENTER);
		//x + width /2 accounts for centering the text on the button, and a quarter of the character separation is subtracted to offset the spacing.
		int tempX = (x + (width / 2)) - (Font.getCurrent().getCharacterSeparation() / 4);

		// The box style argument is 1 when held, 0 when hovered and -1 otherwise. The text colour
		// follows the same three states.
		if(mouseOver){
			if(mouseHeld){
				UserInterfaceTheme.drawButtonBox(1, x, y, width, height);
				UserInterfaceTheme.SELECTED_TEXT.use();
				Blend.ADDITIVE.use();
				Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
				Blend.NORMAL.use();
			}else{
				UserInterfaceTheme.drawButtonBox(0, x, y, width, height);
				UserInterfaceTheme.ACTIVE_TEXT.use();
				Blend.ADDITIVE.use();
				Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
				Blend.NORMAL.use();
			}
		}else{
			UserInterfaceTheme.drawButtonBox(-1, x, y, width, height);
			UserInterfaceTheme.INACTIVE_TEXT.use();
			Blend.ADDITIVE.use();
			Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
			Blend.NORMAL.use();
		}

		Text.resetAlignment();
	}

	public void draw(Color color) {
		if(hidden)return;

		Font.use(UserInterfaceTheme.DEFAULT_FONT);
		Text.setAlignment(Text.MIDDLE, Text.CENTER);
		//x + width /2 accounts for centering the text on the button, and a quarter of the character separation is subtracted to offset the spacing.
		int tempX = (x + (width / 2)) - (Font.getCurrent().getCharacterSeparation() / 4);

		if(mouseOver){
			if(mouseHeld){
				UserInterfaceTheme.drawButtonBox(1, x, y, width, height);
				UserInterfaceTheme.SELECTED_TEXT.use();
				Blend.ADDITIVE.use();
				Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
				Blend.NORMAL.use();
			}else{
				UserInterfaceTheme.drawButtonBox(0, x, y, width, height);
				UserInterfaceTheme.ACTIVE_TEXT.use();
				Blend.ADDITIVE.use();
				Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
				Blend.NORMAL.use();
			}
		}else{
			UserInterfaceTheme.drawButtonBox(-1, x, y, width, height);
			UserInterfaceTheme.INACTIVE_TEXT.use();
			Blend.ADDITIVE.use();
			Text.draw(label, tempX, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
			Blend.NORMAL.use();
		}

		Text.resetAlignment();
	}

	/**
	 * Draws the button as a plain input box with left-aligned text inset 4 pixels, in the given
	 * colour. Unlike draw, it does not check the hidden flag.
	 */
	public void drawInputStyle(Color color) {
		UserInterfaceTheme.drawInputBox(mouseOver, x, y, width, height);
		color.use();
		Font.use(UserInterfaceTheme.DEFAULT_FONT);
		Text.alignVerticalCenter();
		Blend.ADDITIVE.use();
		Text.draw(label, x + 4, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
		Blend.NORMAL.use();
		Text.resetAlignment();
	}

	/**
	 * Same box as the coloured variant, but the text colour depends on hover and the text is drawn
	 * without additive blending.
	 */
	public void drawInputStyle() {
		Font.use(UserInterfaceTheme.DEFAULT_FONT);
		Text.alignVerticalCenter();
		UserInterfaceTheme.drawInputBox(mouseOver, x, y, width, height);
		if(mouseOver)UserInterfaceTheme.ACTIVE_TEXT.use();
		else UserInterfaceTheme.INACTIVE_TEXT.use();
		Text.draw(label, x + 4, y + height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
		Text.resetAlignment();
	}

}
