/*
 * Loads one character save file into display strings and a hull texture for the character menu,
 * and draws a slowly turning ship icon. The constructor reads the name and world, then rebuilds a
 * SpaceShip from the "player" entry only to copy its hull texture, effects, level, profession and
 * currency, and destroys it. A file that fails to load, or has an empty player entry, gets
 * failCondition placeholders instead. deleteCharacter removes the file behind filename.
 */
package menu.main;

import game.graphics.EfxObject;
import game.graphics.SpaceShipDrawer;
import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;
import quaneza.core.io.Console;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;

public class CharacterBio {
	public String filename, name, currentWorld;
	public Texture shipTexture = null;
	public String level, shipName, primarySkill, wealth;
	/**
	 * Icon rotation in degrees, starting at a random value below 360 and advanced by 0.5 on each
	 * drawShip call.
	 */
	private double rot;
	private EfxObject efx;
	
	/**
	 * Attempts to load the provided filename as a character file.
	 *  
	 * @param fileName
	 */
	public CharacterBio(String fileName) {
		KeyValueDataFile saveFile = new KeyValueDataFile(fileName);
		filename = fileName;
		
		if (saveFile.load()) {
			name = saveFile.readString("name");
			currentWorld = saveFile.readString("last_world_name");
			
			// An empty player entry means no ship data; the name read above is kept if present,
			// and the rest become placeholders.
			if (saveFile.readString("player").length() < 1) {
				failCondition(); return;
			}
			
			SpaceShip ship = new SpaceShip(saveFile.readDataQueue("player"));
			ship.destroy();
			efx = ship.hull.hullFx;			
			shipTexture = ship.hull.getHullTexture();
			level = "Level " + ship.classSkill.getLevel();
			shipName = ship.getNameString();
			primarySkill = ship.classSkill.getProfessionString();
			wealth = GameUtil.creditDisplay(ship.cargo.getCurrency()) + " Cr.";
			rot = Utils.random(360);
		} else failCondition();
	}
	
	public boolean deleteCharacter() {
		if (Utils.delete(filename)) {
			Console.println("Character deleted, path: " + filename);
			return true;
		} Console.println("Character file not found, path: " + filename);
		return false;
	}
	
	/**
	 * The name is replaced only when it is missing or empty; shipTexture stays null, so drawShip
	 * then draws nothing.
	 */
	public void failCondition() {
		if (name == null || name.length() < 1) name = "Corrupted Save File";
		primarySkill = "no data";
		shipName = "no data";
		level = "no data";
		currentWorld = "no data";
		wealth = "0 Cr.";
	}
	
	public void drawShip(int x, int y, int maxSize) {
		if (shipTexture != null) {
			Alpha.use(0.33f);
			Color.BLACK.use();
			// A 33% black square of side maxSize, centred on (x, y), backs the ship; e.g. maxSize
			// 54 spans x-27 to x+27.
			Draw.filledRectangle(x-maxSize/2, y-maxSize/2, x+maxSize/2, y+maxSize/2);
			
			Alpha.OPAQUE.use();
			SpaceShipDrawer.drawShipMask(maxSize, x, y, shipTexture, efx, rot);
			rot += 0.5;
		}
	}
}
