package quaneza.core.tools;

import quaneza.core.Engine;
import quaneza.core.io.Console;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The Screenshot class has methods that capture screen image data, and can
 * save data to file.
 */
public abstract class Screenshot {

	public static int FRONT_BUFFER = GL11.GL_FRONT;
	public static int BACK_BUFFER = GL11.GL_BACK;

	private static String screenshotDirectory = "screenshots";
	private static int screenshotX, screenshotY, screenshotWidth, screenshotHeight;
	private static boolean screenshotFetchFlag = false;
	private static String screenshotFilename;
	private static String screenshotSaveFormat;

	private static int autoCounter = 0;
	/**
	 * The counter is incremented before use, so the first name of a run ends in _1, and it
	 * restarts every run. For example, execution 7 gives screenshot_7_1, screenshot_7_2.
	 */
	private static String autoName() {
		autoCounter++;
		return "screenshot_" + Engine.program_executions + "_" + autoCounter;
	}

	/** 
	 * Saves the current display mode screen to
	 * PNG format in <code>./screenshots/</code> .
	 * The file name is of the form:
	 * <code>screenshot_XXX_N</code>, where <code>XXX</code>
	 * is the program execution number, and <code>N</code> is
	 * the screenshot number (for this program run)
	 */
	public static void saveToFileAsPNG() {
		requestScreenshot(autoName(),0,0,Display.getDisplayMode().getWidth(),Display.getDisplayMode().getHeight(),"PNG");
	}

	/** 
	 * Saves the current display mode screen to
	 * PNG format in <code>./screenshots/</code> with
	 * the specified filename FILENAME.png
	 * @param filename
	 */
	public static void saveToFileAsPNG(String filename) {
		requestScreenshot(filename,0,0,Display.getDisplayMode().getWidth(),Display.getDisplayMode().getHeight(),"PNG");
	}

	/** 
	 * Saves the a part of current display mode screen to
	 * PNG format in <code>./screenshots/</code> with
	 * the specified filename FILENAME.png
	 * @param filename The filename of the resulting output image
	 * @param x The x coordinate of the region to save
	 * @param y The y coordinate of the region to save
	 * @param SIZEX The width of the region to save
	 * @param SIZEY The height of the region to save
	 */
	public static void saveToFileAsPNG(String filename, int x, int y, int SIZEX, int SIZEY) {
		requestScreenshot(filename,x,y,SIZEX,SIZEY,"PNG");
	}
	/** 
	 * Saves the current display mode screen to
	 * JPEG format in <code>./screenshots/</code> .
	 * The file name is of the form:
	 * <code>screenshot_XXX_N</code>, where <code>XXX</code>
	 * is the program execution number, and <code>N</code> is
	 * the screenshot number (for this program run)
	 */
	public static void saveToFileAsJPG() {
		requestScreenshot(autoName(),0,0,Display.getDisplayMode().getWidth(),Display.getDisplayMode().getHeight(),"JPG");
	}

	/** 
	 * Saves the current display mode screen to
	 * JPEG format in <code>./screenshots/</code> with
	 * the specified filename FILENAME.jpg
	 * @param filename
	 */
	public static void saveToFileAsJPG(String filename) {
		requestScreenshot(filename,0,0,Display.getDisplayMode().getWidth(),Display.getDisplayMode().getHeight(),"JPG");
	}

	/** 
	 * Saves the a part of current display mode screen to
	 * JPEG format in <code>./screenshots/</code> with
	 * the specified filename FILENAME.jpg
	 * @param filename The filename of the resulting output image
	 * @param x The x coordinate of the region to save
	 * @param y The y coordinate of the region to save
	 * @param SIZEX The width of the region to save
	 * @param SIZEY The height of the region to save
	 */
	public static void saveToFileAsJPG(String filename, int x, int y, int SIZEX, int SIZEY) {
		requestScreenshot(filename,x,y,SIZEX,SIZEY,"JPG");
	}

	/**
	 * Sets the folder and or directory to save screenshots 
	 * @param filePath - folder or directory path
	 */
	public static void setSaveToFolder(String filePath) {
		screenshotDirectory = filePath;
	}

	/**
	 * Returns the folder/directory of where
	 * screenshots are saved to
	 * @return String filePath - folder or directory path
	 */
	public static String getSaveToFolder() {
		return screenshotDirectory;
	}

	/**
	 * Records a screenshot request, to be saved on the next
	 * call to {@link #processRequests()}
	 */
	private static void requestScreenshot(String filename, int x, int y, int width, int height, String format) {
		// Only one request is held at a time. A second request before processRequests overwrites
		// the first, so only the last one is saved.
		screenshotFetchFlag = true;
		screenshotX = x;
		screenshotY = y;
		screenshotWidth = width;
		screenshotHeight = height;
		screenshotFilename = filename;
		screenshotSaveFormat = format;
	}

	/**
	 * Saves the pending screenshot request, if any,
	 * from the current screen image data
	 */
	public static void processRequests() {
		if(screenshotFetchFlag) {
			// The flag is cleared before saving, so a failed write is dropped rather than retried
			// on the next call.
			screenshotFetchFlag = false;
			String savedTo = saveScreenshot(screenshotFilename,screenshotX,screenshotY,screenshotWidth,screenshotHeight,screenshotSaveFormat);
			// An empty path means ImageIO.write failed; the stack trace was already printed, so
			// nothing more is logged.
			if(savedTo.length() > 0) Console.println("Saved screenshot: " + savedTo);
		}
	}

	/**
	 * Screen Image function that returns a ByteBuffer object 
	 * contain pixel data for the current screen frame.
	 * The X and Y coordinates are relative to the bottom left of the
	 * program window area, excluding the window border
	 * @param x coordinate of the bottom left corner of the partial screen data to be returned
	 * @param y coordinate of the bottom left corner of the partial screen data to be returned
	 * @param width width of the screen data return block
	 * @param height height of the screen data return block
	 * @param sourceBuffer either <code>Screenshot.FRONT_BUFFER</code> or
	 * <code>Screenshot.BACK_BUFFER</code>
	 * @return a ByteBuffer object containing the current screen image data.
	 * For this screen image data, its width is <code>width</code>,
	 * its height is <code>height</code>, its pixel format is <code>GL_RGBA</code>,
	 * and its component type is <code>GL_UNSIGNED_BYTE</code>
	 */
	public static ByteBuffer getScreenData(int x, int y, int width, int height, int sourceBuffer) {
		// The read buffer stays selected after this method returns.
		GL11.glReadBuffer(sourceBuffer);
		// Four bytes per pixel (RGBA), so 800x600 needs 1,920,000 bytes. glReadPixels fills rows
		// from the bottom of the region upward.
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		GL11.glReadPixels(x, y, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
		return buffer;
	}

	/**
	 * Saves a region of the front buffer to the screenshot folder
	 * as FILENAME.format in the given image format.
	 * @return the path saved to, or an empty string if writing failed
	 */
	private static String saveScreenshot(String filename, int x, int y, int width, int height, String format) {
		// The format is lowercased only for the extension; ImageIO gets it as passed. For example,
		// "a" with "PNG" gives "screenshots/a.png".
		String filepath = screenshotDirectory + "/" + filename + "." + format.toLowerCase();
		File file = new File(filepath); // The file to save to.
		file.mkdirs();
		// The front buffer holds the frame currently shown, not the one being drawn.
		ByteBuffer buffer = getScreenData(x,y,width,height,FRONT_BUFFER);
		// The image has no alpha channel, and the alpha byte at i+3 is never read.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );
		// Extracting pixel data from buffer, flipping rows vertically.
		for(int xx = 0; xx < width; xx++) {
			for(int yy = 0; yy < height; yy++) {
				// Byte offset of pixel (xx, yy) in rows of width*4 bytes. With width 800, pixel
				// (2, 1) starts at (2 + 800) * 4 = 3208.
				int i = (xx + (width * yy)) * 4;
				int r = buffer.get(i) & 0xFF;
				int g = buffer.get(i + 1) & 0xFF;
				int b = buffer.get(i + 2) & 0xFF;
				// GL row 0 is the bottom, image row 0 is the top. With height 600, yy = 0 lands on
				// image row 599.
				image.setRGB(xx, height - (yy + 1), (0xFF << 24) | (r << 16) | (g << 8) | b);
			}
		}

		try {
			ImageIO.write(image, format, file);
			return filepath;
		} 
		catch (IOException e) { e.printStackTrace();  }
		return "";
	}
}
