/*
 * Keeps a static two-level texture registry, textureList, and offers loading, lookup, freeing and
 * sizing around it. The outer index of textureList names a slot and the inner list holds that
 * slot's frames. A single load tries an external file first and falls back to an internal one,
 * then reports through the inherited printLoadMessages, which reads the shared loadState. Numbered
 * sequences are loaded by probing successive file names until one fails. Indexed loading in
 * TextureManagerUtils calls findFreeIndex and loadTextureIndexed here, so slots emptied by free
 * can be handed out again.
 */
package quaneza.core.graphics;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

public final class TextureManager extends TextureManagerUtils {
	//UTILITY METHODS///////////////////////////////////////////////////////////////////////////////////////////
	
	private static boolean suppressPower2TextureWarning = false;
	/**
	 * Starts as true and, in this class, is only read and written through isPreMultiplyingAlpha
	 * and usePreMultAlphaTextures.
	 */
	private static boolean preMultAlphaOnLoad = true;

	//PUBLIC UTILITY METHODS////////////////////////////////////////////////////////////////////////////////////
	public static Texture loadTexture(String filename) {
		// Uses an empty label and shows both the loaded and the missing message.
		return loadTexture(filename, "", true, true);
	}
	public static Texture loadTexture(String filename, boolean showLoaded) {
		return loadTexture(filename, "", showLoaded, true);
	}
	public static Texture loadTexture(String filename, String loadLabel) {
		// The trailing space keeps the message readable: a label of "sky" gives "Loaded sky
		// texture".
		return loadTexture(filename, loadLabel+" ", true, true);
	}
	public static Texture loadTexture(String filename, String loadLabel, boolean showLoaded, boolean showMissing) {
		// The internal copy is tried only when the external load returns null.
		Texture tex = Texture.loadExternal(filename);
		if (tex==null)
			tex = Texture.loadInternal(filename);
		// Printed whether or not a texture was found; printLoadMessages picks its wording from
		// loadState, not from tex.
		printLoadMessages(filename, "Loaded "+loadLabel+"texture", -1, showLoaded, showMissing);
		// The warning needs a non-null texture and is not controlled by showLoaded.
		if (tex!=null && !tex.powerTwoDimensions && !suppressPower2TextureWarning)
			Console.printWarning(filename+" is not a power 2 texture.");
		return tex;
	}
	
	//PRE MULTIPLY ALPHA SUPPORT
	public static boolean isPreMultiplyingAlpha() { return preMultAlphaOnLoad; }
	/**
	 * Loads new textures with color channels pre-multiplied by their alpha values.
	 * Affects <u>new</u> textures loaded <u>after</u> calling this method.
	 * 
	 * 
	 * @param preMultiplyAlphaOnLoad New textures loaded with this property.
	 * 
	 */
	public static void usePreMultAlphaTextures(boolean preMultiplyAlphaOnLoad) {
		preMultAlphaOnLoad = preMultiplyAlphaOnLoad;
	}
	//Attribute Methods
	public static void setTextureAttributes(int textureIndex, int magFilter, int minFilter) {
		// Applies the filters to every frame in the slot's list, so all frames of a sequence share
		// them.
		ListIterator<Texture> iterator = textureList.get(textureIndex).getIterator();
		while (iterator.hasNext())
			iterator.next().setAttributes(magFilter, minFilter);
	}
	public static void setDefaultTextureAttributes(int textureIndex) {
		// Resets every frame in the slot, not only frame 0.
		ListIterator<Texture> iterator = textureList.get(textureIndex).getIterator();
		while (iterator.hasNext())
			iterator.next().setDefaultAttributes();
	}
	//MULTI-TEXTURE LOADING/////////////////////////////////////////////////////////////////
	/**
	 * Loads a texture followed by its numbered successors and returns them as an array. If the first texture cannot be loaded, the returned array is {@code null}.
	 * 
	 * 
	 * @param filename The texture to load.
	 * 
	 * @return An array containing textures 0-n, or null.
	 */
	public static Texture[] loadTextures(String filename) {
		return loadTextures(filename, "", true, true);
	}
	public static Texture[] loadTextures(String filename, boolean showLoaded, boolean showMissing) {
		return loadTextures(filename, "", showLoaded, showMissing);
	}
	public static Texture[] loadTextures(String filename, String loadLabel) {
		return loadTextures(filename, loadLabel+" ", true, true);
	}
	public static Texture[] loadTextures(String filename, String loadLabel, boolean showLoaded, boolean showMissing) {
		// The first file is loaded silently, and one summary for the whole sequence is printed at
		// the end.
		Texture tex = TextureManager.loadTexture(filename, "", false, false);
		// Each probe overwrites loadState, and the last probe always fails. Restoring this value
		// makes the summary describe the first file instead of a missing one.
		int firstLoadState = loadState;
		if (tex!=null) {
			List<Texture> texs = new List<Texture>();
			String extension = "."+Utils.getFileExtension(filename);
			// Successor names are built as filePath + counter + extension; with a derived path
			// "walk" and extension ".png" the probes are "walk1.png", "walk2.png" and so on.
			String filePath = Utils.removeFileExtensionNumbered(filename);
			texs.add(tex);
			// loadCounter always equals the number of textures in texs, so the returned array is
			// exactly full.
			int loadCounter = 1;
			// Stops at the first gap: if successors 1, 2 and 4 exist, the result is the first file
			// plus 1 and 2, an array of three.
			while (true) {
				tex = TextureManager.loadTexture(filePath+loadCounter+extension, "", false, false);
				if (tex!=null) {
					texs.add(tex);
					loadCounter++;
				}
				else {
					TextureManagerUtils.loadState = firstLoadState;
					// The plural wording with a count appears only when at least one successor was
					// found.
					printLoadMessages(filename, "Loaded "+(loadCounter>1 ? loadCounter+" "+loadLabel+"textures" : loadLabel+"texture"), -1, showLoaded, showMissing);
					return texs.toArray(new Texture[loadCounter]);
				}
			}
		}
		// Reached only when the first file fails, so loadState still describes that failed load.
		printLoadMessages(filename, "Loaded "+loadLabel+"texture", -1, showLoaded, showMissing);
		return null;
	}
	//TEXTURE ARRAY WRITING/////////////////////////////////////////////////////////////////
	public static boolean loadTextureIndexed(String filename, int textureIndex, int subTextureIndex, boolean showLoaded, boolean showMissing) {
		// The file is loaded and reported before the indices are checked, so a negative index
		// still loads the file but stores nothing and returns false.
		Texture tex = loadTexture(filename, "", showLoaded, showMissing);
		if (tex==null)
			return false;
		if (textureIndex<0 || subTextureIndex<0)
			return false;
		// There are three cases: the slot was never listed, it is listed but null (as after free),
		// or it already holds a list. The first two create a fresh list before placing the texture
		// at subTextureIndex, and the third places it in the existing list.
		if (!textureList.listed(textureIndex))
			{ textureList.setChecked(textureIndex, new List<Texture>());
			  textureList.get(textureIndex).setChecked(subTextureIndex, tex); }
		else
			if (textureList.get(textureIndex)==null)
				{ textureList.set(textureIndex, new List<Texture>());
				  textureList.get(textureIndex).setChecked(subTextureIndex, tex); }
			else textureList.get(textureIndex).setChecked(subTextureIndex, tex);
		return true;
	}
	//INTERROGATION METHODS/////////////////////////////////////////////////////////////////
	public static boolean exists(int textureIndex) {
		return exists(textureIndex,0);
	}
	public static boolean exists(int textureIndex, int subTextureIndex) {
		// Short-circuiting means the inner list is only consulted once the outer slot exists.
		if (!textureList.exists(textureIndex) || !textureList.get(textureIndex).exists(subTextureIndex))
			return false;
		else return true;
	}
	public static Texture get(int textureIndex, int subTextureIndex) {
		return textureList.get(textureIndex).get(subTextureIndex);
	}
	public static Texture get(int textureIndex) {
		// Frame 0 is the first file of a sequence.
		return textureList.get(textureIndex).get(0);
	}
	public static List<Texture> getSourceList(int textureIndex) {
		return textureList.get(textureIndex);
	}
	//DISCARDING AND FREEING/////////////////////////////////////////////////////////////////
	public static void free(int textureIndex) {
		List<Texture> list = textureList.get(textureIndex);
		if (list!=null) {
			for (int i=0; i<list.size(); i++)
				if (list.get(i)!=null)
					list.get(i).free();
		}
		else
			return;
		// Clearing the slot instead of removing it keeps every other slot's index stable and lets
		// findFreeIndex reuse it.
		textureList.set(textureIndex, null);
	}
	//DIAGNOSTIC METHODS////////////////////////////////////////////////////////////////////
	public static int getWidth(int textureIndex) {
		return textureList.get(textureIndex).get(0).width;
	}
	public static int getWidth(int textureIndex, int subTextureIndex) {
		return textureList.get(textureIndex).get(subTextureIndex).width;
	}
	public static int getHeight(int textureIndex) {
		return textureList.get(textureIndex).get(0).height;
	}
	public static int getHeight(int textureIndex, int subTextureIndex) {
		return textureList.get(textureIndex).get(subTextureIndex).height;
	}
	public static int getNumberOfSubIndexed(int textureIndex) {
		return textureList.get(textureIndex).size();
	}
	public static int getNumberOfIndexed() {
		return textureList.size();
	}
	//UTILITY METHODS///////////////////////////////////////////////////////////////////////
	public static int findFreeIndex() {
		// When findLastNull reports -1, no slot is null and the size is returned, which is one
		// past the last slot. With five slots that index is 5.
		int index = textureList.findLastNull();
		if (index==-1)
			return textureList.size();
		else return index;
	}
	//MISC SETTINGS METHODS/////////////////////////////////////////////////////////////////
	public static int getTotalLoaded() {
		// Only the indexed loaders in TextureManagerUtils change this counter; loadTexture and
		// loadTextures leave it alone.
		return totalLoaded;
	}
	public static int getTotalAttempted() {
		return totalTried;
	}
	public static void suppressPower2Warnings(boolean suppress) {
		suppressPower2TextureWarning = suppress;
	}
	//TEXTURE DATA//////////////////////////////////////////////////////////////////////////
	public static List<List<Texture>> textureList = new List<List<Texture>>();
}
