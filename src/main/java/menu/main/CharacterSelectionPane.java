/*
 * Builds and runs the character menu as a column of stacked selection panes: one per .chr file
 * under ./saves, plus a name-entry pane while fewer than five panes exist. Each existing-character
 * pane wraps a CharacterBio and offers two buttons. Play stores the name and save path in Player
 * and opens the world menu. Delete swaps in a Yes/No confirmation, and a confirmed delete rebuilds
 * the whole menu through init. The creation pane collects a name of 3 to 26 characters, writes a
 * new save holding only that name, then moves on the same way as Play.
 */
package menu.main;

import game.Player;
import game.utils.GameFileUtils;

import quaneza.core.WindowView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;

import java.io.File;

import menu.base.SimpleButton;

public class CharacterSelectionPane extends SelectionPane {
	public static final int MAX_NAME_LENGTH = 26;
	
	public SimpleButton button1, button2;
	public SimpleButton yesButton, noButton;
	/**
	 * Set only by the Delete button of a pane with a bio, so while it is true button2 exists and
	 * its slot can place the No button.
	 */
	public boolean decideDelete = false;
	
	public CharacterBio bio;
	public AdvancedText textInput;
	
	/**
	 * One of these is constructed per character file found.
	 * 
	 * @param createCharacter
	 * @param characterFilename
	 */
	public CharacterSelectionPane(boolean createCharacter, String characterFilename) {
		yesButton = new SimpleButton("  Yes ");
		noButton = new SimpleButton("  No  ");
		if (createCharacter) {
			// Input a character name, create values.
			bio = null;
			textInput = AdvancedText.newSingleLineInput(Font.CONSOLE_FONT_NO_OUTLINE, "", MAX_NAME_LENGTH);
			button1 = new SimpleButton("Create");
			// Creation panes are shorter than the 64-pixel default height set in SelectionPane.
			setHeight(45);
			
		} else {
			// Load character details and a character profile.
			bio = new CharacterBio(characterFilename);
			button1 = new SimpleButton(" Play ");
			button2 = new SimpleButton("Delete");
		}
	}
	
	/** 
	 * Initializes a character selection/creation screen.
	 */
	public static void init() {
		// Closing all panes first also creates the pane stack, which every pane constructor pushes
		// onto.
		SelectionPane.closeAll();
		
		List<File> files = Utils.getExternalFilesList("./saves", "chr", false);
		ListIterator<File> iterator = files.getIterator();
		
		while (iterator.hasNext()) new CharacterSelectionPane(false, iterator.next().getPath());
		 
		// Panes built above count toward the limit, so four or fewer save files leave room for a
		// creation pane, and five or more show none.
		if (count() < 5) new CharacterSelectionPane(true, "");
	}
	
	@Override
	public void update() {
		super.update();
		// Re-centres horizontally every frame, after SelectionPane has placed the pane below its
		// predecessor.
		setX((int) (WindowView.halfWidth() - getWidth()/2));
		
		if (decideDelete) {
			// Deletion confirmation required.
			if (yesButton != null && yesButton.update(getX()+(getWidth()-(button1.width+6)), getY()+(getHeight()-(button1.height+4)))) {
				// Yes uses Play's slot and No uses Delete's. A successful delete calls init, which
				// closes this pane and lists the remaining files; a failed delete only leaves
				// confirmation mode.
				if (bio.deleteCharacter()) init();
				decideDelete = false;
			}
			if (noButton != null && noButton.update(getX()+(getWidth()-(button2.width+90)), getY()+(getHeight()-(button2.height+4))))
				decideDelete = false;
			
		} else {
			if (button1 != null) {
				// The button is updated every frame so it follows the pane, even on the creation
				// pane, where Enter can also submit.
				boolean button1Pressed = button1.update(getX()+(getWidth()-(button1.width+6)), getY()+(getHeight()-(button1.height+4)));
				// Creation fires on the Create press or on Enter, but only once at least three
				// characters are typed; draw hides Create below that length too.
				if (bio == null) {
					// Character creation.
					if ((button1Pressed || Keyboard.ENTER.press()) && textInput != null && textInput.getText().length() >= 3)
						createCharacter(textInput.getText());
				} else {
					// Character selection.
					if (button1Pressed) 
						gotoWorldSelection(bio.name, bio.filename);
				}
			}
			// Only panes with a bio can enter confirmation, because creation panes never build
			// button2.
			if (button2 != null && button2.update(getX()+(getWidth()-(button2.width+90)), getY()+(getHeight()-(button2.height+4)))) {
				if (bio != null)
					// Confirm deletion window.
					decideDelete = true;
			}
		}
		
		if (bio == null && textInput != null) {
			// Initialize name input process.
			int yy = getY()+5+17;
			// The text row sits 22 pixels below the pane top. A left click inside the 187 by 22
			// box starting 2 pixels above it begins editing, matching the drawn backing.
			textInput.update(getX()+8, yy);
			if (Mouse.LEFT.press()) {
				if (Mouse.insideWindowBox(getX()+6, yy-2, 187, 22))
					textInput.startEditing();
			}
		}
	}
	
	/**
	 * Creates the character save file, then moves on to world selection.
	 * 
	 * @param name
	 */
	private void createCharacter(String name) {
		// GameFileUtils picks the new save path, and the new file starts with only a name entry.
		String newSaveFilename = GameFileUtils.getNewCharacterFileName();
		KeyValueDataFile saveFile = new KeyValueDataFile(newSaveFilename);
		saveFile.writeString("name", name);
		saveFile.save();
		
		
		gotoWorldSelection(name, newSaveFilename);
	}
	
	private void gotoWorldSelection(String name, String saveFilename) {
		// The player globals are set before WorldSelectionPane.init, which closes these panes and
		// lists the worlds.
		Player.currentPlayerName = name;
		Player.currentPlayerSaveFileName = saveFilename;
		WorldSelectionPane.init();
	}

	@Override
	public void draw() {
		super.draw();
		int yy = getY()+3, xx = getX()+62;
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		
		if (bio != null) {
			// The ship icon is 54 pixels square, centred 32 pixels in from the left and halfway
			// down; the text column starts at x+62, just right of it.
			bio.drawShip(getX()+32, getY()+getHeight()/2, 54);
			Text.draw(bio.name, xx, yy);
			
			if (!decideDelete) {
				if (button1 != null) button1.draw();
				if (button2 != null) button2.draw();
				
				Color.YELLOW.use();
				// Wealth shares the name row, starting 68 pixels before the pane's right edge.
				Text.draw(bio.wealth, getX()+getWidth()-68, yy);
				yy += 17;
				
				Color.LT_GRAY.use();
				Text.draw(bio.shipName + ", " + 
						bio.level + " " + 
						bio.primarySkill, xx, yy);
				yy += 17;
				
				Color.GRAY.use();
				Text.draw("World: " + bio.currentWorld, xx, yy);
				
			} else {
				Color.RED.use();
				// The warning takes the second row in place of the details, and Yes/No are drawn
				// where update placed them.
				Text.draw("Are you sure you want to delete this character?", xx, yy+17);
				if (yesButton != null) yesButton.draw();
				if (noButton != null) noButton.draw();
			}
			
		} else {
			// Character creation.
			if (textInput != null && textInput.getText().length() >= 3) {
				if (button1 != null) button1.draw();
			}
			
			Text.draw("Enter a new character name:", getX()+6, yy);
			yy += 17;
			
			// Backing input area.
			Color.DK_NAVY.use();
			Alpha.use(0.5f);
			// The backing runs from x+6 to x+11+26*7 = x+193, 20 pixels tall, so it is the same
			// 187 pixels wide as the click box in update.
			Draw.filledRectangle(getX()+6, yy, getX()+11+(MAX_NAME_LENGTH*7), yy+20);
					
			Color.WHITE.use();
			Alpha.OPAQUE.use();
			if (textInput != null) textInput.draw();
		}
	}
}
