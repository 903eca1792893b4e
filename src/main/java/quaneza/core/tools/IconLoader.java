package quaneza.core.tools;

import quaneza.core.io.Console;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;

/**
 * Turns an image into the window icon buffers Display.setIcon takes: one square RGBA buffer
 * (4 bytes a pixel) for each size in ICON_SIZES.
 */
public final class IconLoader {

	private static final int[] ICON_SIZES = {16, 32};

	/**
	 * Set when iconBuffer holds a change DisplayUtils has not yet applied.
	 */
	public static boolean iconChangedFlag = false;
	public static ByteBuffer[] iconBuffer = null;

	/**
	 * Decodes the image and scales it to each icon size. Returns null if the stream holds no
	 * readable image, which DisplayUtils.updateIcon turns into a blank icon.
	 */
	public static ByteBuffer[] load(InputStream stream) {
		BufferedImage image;
		try (InputStream in = stream) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			Console.printError("Could not decode the window icon.");
			return null;
		}

		ByteBuffer[] buffers = new ByteBuffer[ICON_SIZES.length];
		for (int i = 0; i < ICON_SIZES.length; i++) {
			int size = ICON_SIZES[i];
			BufferedImage scaled = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(image, 0, 0, size, size, null);
			g.dispose();

			ByteBuffer buffer = BufferUtils.createByteBuffer(size * size * 4);
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					int argb = scaled.getRGB(x, y);
					buffer.put((byte) (argb >> 16));
					buffer.put((byte) (argb >> 8));
					buffer.put((byte) argb);
					buffer.put((byte) (argb >> 24));
				}
			}
			buffer.flip();
			buffers[i] = buffer;
		}
		return buffers;
	}

	/**
	 * Fully transparent buffers of each icon size.
	 */
	public static ByteBuffer[] loadBlank() {
		ByteBuffer[] buffers = new ByteBuffer[ICON_SIZES.length];
		for (int i = 0; i < ICON_SIZES.length; i++) {
			buffers[i] = BufferUtils.createByteBuffer(ICON_SIZES[i] * ICON_SIZES[i] * 4);
		}
		return buffers;
	}
}
