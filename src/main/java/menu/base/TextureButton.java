/*
 * A Button that shows a texture at its full source size and has a hover tooltip. update runs
 * Button's logic and feeds the hover state to the tip. draw paints the texture and queues the tip
 * for HoverTip.drawTips.
 */
package menu.base;

import quaneza.core.graphics.Texture;
import quaneza.core.io.Mouse;
import quaneza.gui.InternalWindow;

public class TextureButton extends Button {

	private Texture tex;
	
	private HoverTip tip;
	
	public TextureButton(Texture texture, String hoverTipText) {
		super("", Integer.MIN_VALUE, Integer.MIN_VALUE, texture.srcWidth, texture.srcHeight);
		tip = new HoverTip(hoverTipText);
		tex = texture;
	}

	@Override
	public boolean update(InternalWindow ref, int x, int y) {
		super.update(ref, x, y);
		// Hover is tested at the given x and y, while draw uses the button's stored start
		// position.
		tip.update( Mouse.insideWindowBox(x, y, width, height) );
		return wasClicked();
	}

	@Override
	public void draw() {
		tex.drawPart(xPosStart, yPosStart, tex.srcWidth, tex.srcHeight, 0, 0);
		tip.draw();
	}
}
