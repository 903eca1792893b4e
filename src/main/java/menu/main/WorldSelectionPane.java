/*
 * Builds and runs the world menu, reached from the character menu, as stacked selection panes: one
 * per .wrd file under ./saves, plus a name-entry pane while fewer than five panes exist. A world
 * pane wraps a WorldBio and offers Play, which starts the game and loads that world. Its Delete
 * button asks for confirmation and rebuilds the menu after a successful delete. The creation pane
 * takes a name of 3 to 26 characters, records the name and a seed derived from it in the world
 * info file, then starts a new game. Only the last pane built carries a Back button to character
 * selection.
 */
package menu.main;

import game.Main;
import game.utils.GameFileUtils;
import game.world.WorldController;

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

public class WorldSelectionPane extends SelectionPane {
	public static final int MAX_NAME_LENGTH = 26;
	
	public SimpleButton button1, button2;
	/**
	 * backButton stays null on every pane except the last one built by init.
	 */
	public SimpleButton yesButton, noButton, backButton;
	/**
	 * Set only through Delete on a pane with a bio, so button2 exists while this is true.
	 */
	public boolean decideDelete = false;
	
	public WorldBio bio;
	public AdvancedText textInput;
	
	/**
	 * One of these is constructed per world file found.
	 * 
	 * @param createWorld
	 * @param worldFilename
	 */
	public WorldSelectionPane(boolean createWorld, String worldFilename) {
		yesButton = new SimpleButton("  Yes ");
		noButton = new SimpleButton("  No  ");
		if (createWorld) {
			// Input a world name, create values.
			bio = null;
			textInput = AdvancedText.newSingleLineInput(Font.CONSOLE_FONT_NO_OUTLINE, "", MAX_NAME_LENGTH);
			button1 = new SimpleButton("Create");
			setHeight(45);
			
		} else {
			// Load world details and a region profile.
			bio = new WorldBio(worldFilename);
			button1 = new SimpleButton(" Play ");
			button2 = new SimpleButton("Delete");
		}
	}
	
	/** 
	 * Initializes a world selection/creation screen.
	 */
	public static void init() {
		SelectionPane.closeAll();
		
		List<File> files = Utils.getExternalFilesList("./saves", "wrd", false);
		ListIterator<File> iterator = files.getIterator();
		
		// Tracks the most recently built pane, which is the bottom of the stack.
		WorldSelectionPane last = null;
		while (iterator.hasNext()) last = new WorldSelectionPane(false, iterator.next().getPath());
		 
		// With no world files count() is 0, so the creation pane is built and last is never null
		// here. With five or more files, creation is skipped and the last file pane gets Back.
		if (count() < 5) last = new WorldSelectionPane(true, "");
		last.backButton = new SimpleButton("Back");
	}
	
	@Override
	public void update() {
		super.update();
		setX((int) (WindowView.halfWidth() - getWidth()/2));
		
		if (decideDelete) {
			// Deletion confirmation required.
			if (yesButton != null && yesButton.update(getX()+(getWidth()-(button1.width+6)), getY()+(getHeight()-(button1.height+4)))) {
				// init rebuilds the list without the deleted world, dropping this pane; a failed
				// delete only leaves confirmation mode.
				if (bio.deleteWorld()) init();
				decideDelete = false;
			}
			if (noButton != null && noButton.update(getX()+(getWidth()-(button2.width+90)), getY()+(getHeight()-(button2.height+4))))
				decideDelete = false;
			
		} else {
			if (button1 != null) {
				// Updated every frame; Create fires on its press or on Enter once three characters
				// are typed.
				boolean button1Pressed = button1.update(getX()+(getWidth()-(button1.width+6)), getY()+(getHeight()-(button1.height+4)));
				if (bio == null) {
					// World creation.
					if ((button1Pressed || Keyboard.ENTER.press()) && textInput != null && textInput.getText().length() >= 3)
						createWorld(textInput.getText());
				} else {
					// World selection.
					if (button1Pressed) 
						loadWorld(bio.name, bio.filename);
				}
			}
			if (button2 != null && button2.update(getX()+(getWidth()-(button2.width+90)), getY()+(getHeight()-(button2.height+4)))) {
				if (bio != null)
					// Confirm deletion window.
					decideDelete = true;
			}
		}
		
		if (bio == null && textInput != null) {
			// Initialize name input process.
			int yy = getY()+5+17;
			textInput.update(getX()+8, yy);
			if (Mouse.LEFT.press()) {
				if (Mouse.insideWindowBox(getX()+6, yy-2, 187, 22))
					textInput.startEditing();
			}
		}
		
		// Updates the back button, which only the last created pane has.
		if (backButton != null && backButton.update(getX()+8, getY()+getHeight()+14)) {
			// Back sits 14 pixels below the pane's bottom edge, outside the pane, and returns to
			// the character list.
			closeAll();
			CharacterSelectionPane.init();
		}
	}
	
	private int worldNameToSeed(String name) {
		// The seed is the sum of the name's char codes, e.g. "Abc" gives 65+98+99 = 262. Names
		// with the same letters in any order give the same seed, and 26 characters cannot overflow
		// an int.
		int buildSeed = 0;
		for (int i = 0; i < name.length(); i++) buildSeed += name.charAt(i);
		return buildSeed;
	}
	
	/**
	 * Creates the world, and updates the world info file.
	 * 
	 * @param name The name of the world
	 */
	private void createWorld(String name) {
		int seed = worldNameToSeed(name);
		String newSaveFilename = GameFileUtils.getNewWorldFileName();
		// The info file is loaded first, so the new world's keys are added to the loaded entries
		// before saving.
		KeyValueDataFile indexFile = GameFileUtils.getWorldInfoFile();
		indexFile.load();
		// Create the unique world.
		int worldIndex = GameFileUtils.postFixExtractor(newSaveFilename);
		indexFile.write("name" + worldIndex, name);
		indexFile.writeInteger("seed" + worldIndex, seed);
		indexFile.save();
		
		// The game is started before WorldController builds the world from the seed; loadWorld
		// uses the same order.
		Main.startGame();
		WorldController.newGame(name, newSaveFilename, seed);
	}
	
	private void loadWorld(String name, String saveFilename) {
		Main.startGame();
		WorldController.loadGame(name, saveFilename);
	}

	@Override
	public void draw() {
		super.draw();
		int yy = getY()+3, xx = getX()+62;
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		
		if (bio != null) {
			// The map icon is 54 pixels square, to the left of the text column, which starts 62
			// pixels in.
			bio.drawWorld(getX()+32, getY()+getHeight()/2, 54);
			Text.draw(bio.name, xx, yy);
			yy += 17;
			
			if (!decideDelete) {
				if (button1 != null) button1.draw();
				if (button2 != null) button2.draw();
				
				Color.LT_GREY.use();
				Text.draw("Star Systems: " + bio.starSystems + ", Fields: " + bio.asteroidFields + ", Nebula: " + bio.nebula, xx, yy);
				yy += 17;
				
				Text.draw("NPC Stations: " + bio.stations, xx, yy);
				Color.WHITE.use();
			} else {
				Color.RED.use();
				// yy was already advanced past the name, so the warning takes the second row.
				Text.draw("Are you sure you want to delete this world?", xx, yy);
				if (yesButton != null) yesButton.draw();
				if (noButton != null) noButton.draw();
			}
		} else {
			// World creation.
			if (textInput != null && textInput.getText().length() >= 3) {
				if (button1 != null) button1.draw();
			}
			
			Text.draw("Enter a new world name:", getX()+6, yy);
			yy += 17;
			
			// Backing input area.
			Color.DK_NAVY.use();
			Alpha.use(0.5f);
			// The backing runs from x+6 to x+11+26*7 = x+193, matching the 187-pixel click box in
			// update.
			Draw.filledRectangle(getX()+6, yy, getX()+11+(MAX_NAME_LENGTH*7), yy+20);
					
			Color.WHITE.use();
			Alpha.OPAQUE.use();
			if (textInput != null) textInput.draw();
		}
		
		if (backButton != null) {
			// Back gets its own backing panel, with 8 pixels of padding on every side, because it
			// lies outside this pane.
			drawWindowBacking(backButton.x-8, backButton.y-8, backButton.width+16, backButton.height+16);
			backButton.draw();
		}
	}
}
