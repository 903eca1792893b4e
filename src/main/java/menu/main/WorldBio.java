/*
 * Reads one world's summary for the world menu from the shared world info file, where every entry
 * key ends with the world's index, taken from its file name. Besides the constructor's read, two
 * static methods write the map icon and the object counts for the world open in WorldController
 * back into that file. The map icon is decoded from its stored data queue lazily, on the first
 * drawWorld call. deleteWorld removes only the world file, not its info entries.
 */
package menu.main;

import game.utils.GameFileUtils;
import game.world.MapImager;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;
import quaneza.core.io.Console;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;

public class WorldBio {
	public String filename, name;
	/**
	 * These statistics stay "---" when the info file fails to load.
	 */
	public String starSystems = "---", asteroidFields = "---", nebula = "---", stations = "---";
	public Texture map;
	private DataQueue mapData;
	/**
	 * Guards drawWorld so that decoding is tried only once, even when it yields no texture.
	 */
	private boolean mapLoaded = false;
	
	/**
	 * Attempts to load the details of the provided world file from the world info file.
	 *  
	 * @param fileName
	 */
	public WorldBio(String fileName) {
		KeyValueDataFile indexFile = GameFileUtils.getWorldInfoFile();
		int worldIndex = GameFileUtils.postFixExtractor(fileName);
		filename = fileName;
		
		if (indexFile.load()) {
			// With index 3, for example, the keys read are name3, map3, starSystems3 and so on.
			name = indexFile.readString("name" + worldIndex);
			mapData = indexFile.readDataQueue("map" + worldIndex);
			
			starSystems = indexFile.readString("starSystems" + worldIndex);
			asteroidFields = indexFile.readString("asteroidFields" + worldIndex);
			nebula = indexFile.readString("nebula" + worldIndex);
			stations = indexFile.readString("stations" + worldIndex);
		} else failCondition();
	}
	
	public boolean deleteWorld() {
		if (Utils.delete(filename)) {
			Console.println("World deleted, path: " + filename);
			return true;
		} Console.println("World file not found, path: " + filename);
		return false;
	}
	
	public void failCondition() {
		// Only the name gets a placeholder; the statistics keep their "---" defaults.
		if (name == null || name.length() < 1) name = "Corrupted Save File";
	}
	
	/**
	 * Stores the given layer as the map icon of the current world.
	 * 
	 * @param layer
	 */
	public static void updateMapIcon(Texture layer) {
		Console.println("Updated map icon texture.");
		// Get the world info file and the current world's index.
		KeyValueDataFile indexFile = GameFileUtils.getWorldInfoFile();
		int worldIndex = GameFileUtils.postFixExtractor(WorldController.currentWorldFilename);
		// The file is loaded before writing, so the save carries the new map entry alongside the
		// loaded ones.
		indexFile.load();
		indexFile.writeDataQueue("map" + worldIndex, MapImager.toDataQueue(layer));
		indexFile.save();
	}
	
	public static void updateStatistics(int starSystems, int asteroidFields, int nebula, int stations) {
		KeyValueDataFile indexFile = GameFileUtils.getWorldInfoFile();
		int worldIndex = GameFileUtils.postFixExtractor(WorldController.currentWorldFilename);
		indexFile.load();
		// Counts are stored as strings, so the constructor can read them straight back with
		// readString.
		indexFile.writeString("starSystems" + worldIndex, "" + starSystems);
		indexFile.writeString("asteroidFields" + worldIndex, "" + asteroidFields);
		indexFile.writeString("nebula" + worldIndex, "" + nebula);
		indexFile.writeString("stations" + worldIndex, "" + stations);
		indexFile.save();
	}
	
	public void drawWorld(int x, int y, int maxSize) {
		if (!mapLoaded) {
			mapLoaded = true;
			map = MapImager.loadAsIcon(mapData);
		}
		
		// Without a map, a 33% black square marks the icon area; both branches leave opaque white
		// set for later drawing.
		if (map != null) {
			Alpha.OPAQUE.use();
			Color.WHITE.use();
			map.draw(x-maxSize/2, y-maxSize/2, x+maxSize/2, y+maxSize/2);
		} else {
			Alpha.use(0.33f);
			Color.BLACK.use();
			Draw.filledRectangle(x-maxSize/2, y-maxSize/2, x+maxSize/2, y+maxSize/2);
			Alpha.OPAQUE.use();
			Color.WHITE.use();
		}
	}
}
