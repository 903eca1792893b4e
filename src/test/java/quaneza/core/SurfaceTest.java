/*
 * Renders into an off-screen Surface, draws it onto the window, and reads window pixels back with
 * glReadPixels to check where the red landed. The helper sets up one frame's window coordinates
 * and a black background, and the tests assert on single pixels inside and outside the drawn area.
 */
package quaneza.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.junit.jupiter.api.Test;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Surface;

class SurfaceTest {

	/**
	 * On a black window, fills a 200x100 surface red, after running whileTarget with the surface as
	 * the target, and draws it at (300,200).
	 */
	private static void drawRedSurface(Runnable whileTarget) {
		TestGame.start();
		Surface surface = new Surface(200, 100);
		// As a frame of the engine's loop sets up the window's coordinates.
		WindowView.update();
		WindowView.updateDrawPosition();
		EngineRenderer.loadIdentityWindowCoordinates();
		Color.BLACK.use();
		// A black background makes any pixel the surface does not cover read back as 0x000000.
		Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(), DisplayUtils.height());

		Surface.setTarget(surface);
		// This runs while the surface is the target, so a test can act between setTarget and the
		// fill.
		whileTarget.run();
		Surface.fill(Color.RED, 1f);
		Surface.resetTarget();
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		Surface.draw(surface, 300, 200);
		surface.free();
	}

	@Test
	void aFilledSurfaceCoversItsOwnSizeWhereItIsDrawn() {
		drawRedSurface(() -> { });
		// Drawn at (300,200) with size 200x100, the surface covers x 300..499 and y 200..299, so
		// (499,299) is its last pixel and (500,300) lies just outside.
		assertEquals(0xFF0000, windowPixel(300, 200));
		assertEquals(0xFF0000, windowPixel(499, 299));
		assertEquals(0x000000, windowPixel(500, 300));
	}

	@Test
	void aSurfaceMadeWhileAnotherIsTheTargetLeavesTheTargetSet() {
		Surface[] made = new Surface[1];
		// A second surface is created while the first is the target, yet the red fill must still
		// land in the first one and show where it is drawn.
		drawRedSurface(() -> made[0] = new Surface(50, 50));
		assertEquals(0xFF0000, windowPixel(300, 200));
		assertEquals(0x000000, windowPixel(500, 300));
		made[0].free();
	}

	private static int windowPixel(int x, int y) {
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		// GL reads rows from the bottom, so window row y is flipped to height-1-y; for example, y
		// 0 on a 600-high window reads GL row 599.
		GL11.glReadPixels(x, DisplayUtils.height() - 1 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		// Masking with 0xFF undoes byte sign extension before the channels are packed into
		// 0xRRGGBB.
		return (rgb.get(0) & 0xFF) << 16 | (rgb.get(1) & 0xFF) << 8 | rgb.get(2) & 0xFF;
	}
}
