/*
 * A small prompt window that collects one line of text and hands it to a CallBack. The constructor
 * registers the callback, keeps its index and starts the field editing, so typing goes into it at
 * once. When the field reports completion, the filtered text is written to the static
 * inputWindowString, the callback is called by index, and the window plays a sound and closes.
 */
package menu;

import game.SoundLoader;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.TextInputField;

import menu.base.CallBack;
import menu.base.GenericWindow;

public class GenericInputWindow extends GenericWindow {

	/**
	 * Shared by every prompt and overwritten on each submission; the callback must read it here.
	 */
	public static String inputWindowString;
	
	//title shown at the top of the window
	String title;
	/**
	 * A width of 248 leaves 4 pixels on each side of the 256 wide window.
	 */
	private TextInputField input = new TextInputField("", 248);
	private int callBackIndex;
	
	public GenericInputWindow(CallBack callBack, String text, int x, int y) {
		super(x, y, 256, 48);
		callBackIndex = CallBack.add(callBack); //get the index to the callback
		title = text;
		
		input.startEditing();
	}
	
	@Override
	public void updateActive() {
		if (input.update(getX() + 4, getY() + 22)) {
			// The string is set before the call so the callback sees the new value.
			inputWindowString = Utils.filter(9, input.getText());
			CallBack.call(callBackIndex);
			
			Sound.play(SoundLoader.SELECT);
			close();
		}
	}
	
	public void updateIdle() { return; }

	@Override
	public boolean updateLeftPressed() { return false; }

	@Override
	public boolean updateRightPressed() { return false; }

	@Override
	public boolean updateLeftReleased() { return false; }

	@Override
	public boolean updateRightReleased() { return false; }
	
	@Override
	public void draw() {
		super.draw(); //draw the background first
		
		Alpha.OPAQUE.use();
		Color.AQUA.use();
		input.draw();
		
		Text.setAlignment(0, 1);
			Text.draw(title, getX() + getWidth() / 2, getY() + 2);
		
		drawHorizontalSpacer(getX(), getY() + 18, getWidth());
		Text.resetAlignment();
	}
	
	@Override
	public void refresh() { return; }
}
