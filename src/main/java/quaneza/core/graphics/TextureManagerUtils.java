/*
 * Adds slot-based loading to the texture registry. loadIndexedTexture and loadIndexedTextures pick
 * a slot with TextureManager.findFreeIndex, fill it through loadTextureIndexed, update the
 * totalTried and totalLoaded counters, and return the slot or -1. Console reporting is centralised
 * in printLoadMessages, which chooses its message from the shared loadState. replaceIndexedTexture
 * reuses the same indexed load to overwrite a chosen frame of an existing slot.
 */
package quaneza.core.graphics;

import quaneza.core.Engine;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

abstract class TextureManagerUtils implements TextureConstants{

	//ARRAY TEXTURE LOADING/////////////////////////////////////////////////////////////////
	//UTILITY METHODS///////////////////////////////////////////////////////////////////////
	static int totalTried = 0;
	static int totalLoaded = 0;
	//PUBLIC UTILITY METHODS////////////////////////////////////////////////////////////////
	public static int loadIndexedTexture(String filename) {
		return loadIndexedTexture(filename, "", true, true);
	}
	public static int loadIndexedTexture(String filename, boolean showLoaded) {
		return loadIndexedTexture(filename, "", showLoaded, true);
	}
	public static int loadIndexedTexture(String filename, String loadLabel) {
		return loadIndexedTexture(filename, loadLabel+" ", true, true);
	}
	static int loadIndexedTexture(String filename, String loadLabel, boolean showLoaded, boolean showMissing) {
		// The slot is chosen before loading; a failed load stores nothing there, so the same index
		// comes back on the next call.
		int currentIndex = TextureManager.findFreeIndex();
		boolean loaded = TextureManager.loadTextureIndexed(filename, currentIndex, 0, showLoaded, showMissing);
		if (loaded)
			printLoadMessages(filename, "Loaded "+loadLabel+"texture", currentIndex, showLoaded, showMissing);
		totalTried++;
		if (loaded)
			totalLoaded++;
		// -1 marks failure, since a slot chosen by findFreeIndex is never negative.
		return (loaded? currentIndex : -1);
	}
	//PUBLIC UTILITY METHODS////////////////////////////////////////////////////////////////
	public static int loadIndexedTextures(String filename) {
		return loadIndexedTextures(filename, "", true, true);
	}
	public static int loadIndexedTextures(String filename, boolean showLoaded, boolean showMissing) {
		return loadIndexedTextures(filename, "", showLoaded, showMissing);
	}
	public static int loadIndexedTextures(String filename, String loadLabel) {
		return loadIndexedTextures(filename, loadLabel+" ", true, true);
	}
	static int loadIndexedTextures(String filename, String loadLabel, boolean showLoaded, boolean showMissing) {
		int currentIndex = TextureManager.findFreeIndex();
		// All loads here are silent, and one summary is printed at the end.
		boolean loaded = TextureManager.loadTextureIndexed(filename, currentIndex, 0, false, false);
		// Captured after the first load and restored after the loop, so the summary reflects the
		// first file rather than the failing probe that ends the loop.
		int firstLoadState = loadState;
		// Starts at 1 so the first file is counted whether or not it loaded, which makes
		// totalTried rise by one for a failed first file.
		int loadCounter = 1;
		if (loaded) {
			String extension = "."+Utils.getFileExtension(filename);
			String filePath = Utils.removeFileExtensionNumbered(filename);
			totalLoaded++;
			// Every frame goes into the same slot at subindex loadCounter: the first file at 0,
			// successor 1 at 1, and so on.
			while (true) {
				if (!TextureManager.loadTextureIndexed(filePath+loadCounter+extension, currentIndex, loadCounter, false, false))
					break;
				loadCounter++;
				totalLoaded++;
			}
		}
		loadState = firstLoadState;
		// Example: a first file plus successors 1 and 2 gives loadCounter 3 and "Loaded 3
		// textures", while a lone file gives "Loaded texture".
		printLoadMessages(filename, "Loaded"+(loadCounter>1 ? " "+loadCounter+" "+loadLabel+"textures" : " "+loadLabel+"texture"), currentIndex, showLoaded, showMissing);
		// In that example totalTried and totalLoaded both rise by 3.
		totalTried+=loadCounter;
		// The slot is returned even when only frame 0 loaded.
		return (loaded? currentIndex : -1);
	}
	
	public static void printLoadMessages(String filename, String label) {
		printLoadMessages(filename, label, -1);
	}
	public static void printLoadMessages(String filename, String label, int textureIndex) {
		printLoadMessages(filename, label, textureIndex, true, true);
	}
	static void printLoadMessages(String filename, String label, int textureIndex, boolean showLoaded, boolean showMissing) {
		// Any value other than the four constants prints nothing.
		switch (loadState) {
			// ERROR ignores both show flags; only Engine.showEngineMessages silences it.
			case ERROR:
				if (Engine.showEngineMessages) {
					Console.printError("Unknown error loading: "+filename);
				}
				break;
			case EXTERNAL:
				if (showLoaded && Engine.showEngineMessages) {
					// An index of -1 or below drops the bracketed prefix; index 4 with label
					// "Loaded texture" gives "  [4] Loaded texture: " followed by the file name.
					Console.printExternal((textureIndex>-1 ? "  ["+textureIndex+"] " : "  ")+label+": "+filename);
				}
				break;
			case INTERNAL:
				if (showLoaded && Engine.showEngineMessages) {
					Console.printInternal((textureIndex>-1 ? "  ["+textureIndex+"] " : "  ")+label+": "+filename);
				}
				break;
			case MISSING:
				// Missing files are gated by showMissing, and loaded ones by showLoaded.
				if (showMissing && Engine.showEngineMessages) {
					Console.printError("File not found: "+filename);
				}
				break;
		}
	}
	//ENUM POSSIBILITIES////////////////////////////////////////////////////////////////////
	static final int ERROR = 0;
	static final int EXTERNAL = 1;
	static final int INTERNAL = 2;
	static final int MISSING = 3;
	//PUBLIC TEXTURE LOADING METHODS////////////////////////////////////////////////////////
	public static int getLoadState() {
		return loadState;
	}
	//STATIC DATA///////////////////////////////////////////////////////////////////////////
	static int loadState;
	//TEXTURE MANIPULATION//
	public static boolean replaceIndexedTexture(String filename, int textureIndex, int frameIndex) {
		return replaceIndexedTexture(filename, textureIndex, frameIndex, true, true);
	}
	public static boolean replaceIndexedTexture(String filename, int textureIndex, int frameIndex, boolean showLoaded) {
		return replaceIndexedTexture(filename, textureIndex, frameIndex, showLoaded, true);
	}
	static boolean replaceIndexedTexture(String filename, int textureIndex, int frameIndex, boolean showLoaded, boolean showMissing) {
		// loadTextureIndexed stores nothing when the file is missing, so the frame keeps its old
		// texture and false is returned; the counters are not touched.
		boolean replaced = TextureManager.loadTextureIndexed(filename, textureIndex, frameIndex, showLoaded, showMissing);
		// Printed with index -1, following the caller's showLoaded and showMissing flags.
		printLoadMessages(filename, "Replaced textured ["+textureIndex+"]["+frameIndex+"] with", -1, showLoaded, showMissing);
		return replaced;
	}
	

}
