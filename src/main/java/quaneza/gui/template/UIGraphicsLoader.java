package quaneza.gui.template;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.gui.helpers.CopyButton;
import quaneza.gui.helpers.LockButton;
import quaneza.gui.helpers.PasteButton;

/**
 * Holds all the universal graphics components of the GUI.
 * All path references are relative.
 */
public class UIGraphicsLoader {

	/**
	 * Every texture path below is resolved relative to this prefix.
	 */
	public static final String LOCATION = "quaneza/gui/";
	
	// Global variables containing graphics needing loading.
	public static Texture BUTTON_BACKGROUND;
	public static Texture BUTTON_OUTLINE;
	
	// Loads the default theme and the needed graphics.
	public static void load(){
		// Load the default UI theme values
		UserInterfaceTheme.setTheme(Color.WHITE, new Color(0.55f, 0.55f, 0.70f), new Color(0.20f, 0.20f, 0.25f), new Color(0.08f, 0.08f, 0.15f));
		
		BUTTON_BACKGROUND = TextureManager.loadTexture(LOCATION + "button_background.png", false);
		BUTTON_OUTLINE = TextureManager.loadTexture(LOCATION + "button_outline.png", false);
		LockButton.LOCK = TextureManager.loadTexture(LOCATION+"lock_ico.png", false);
		LockButton.UNLOCK = TextureManager.loadTexture(LOCATION+"unlock_ico.png", false);
		CopyButton.COPY = TextureManager.loadTexture(LOCATION+"copy_ico.png", false);
		PasteButton.PASTE = TextureManager.loadTexture(LOCATION+"paste_ico.png", false);
	}
	
}
