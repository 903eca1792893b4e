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

	@Test
	void aFilledSurfaceCoversItsOwnSizeWhereItIsDrawn() {
		TestGame.start();
		Surface surface = new Surface(200, 100);
		// As a frame of the engine's loop sets up the window's coordinates.
		WindowView.update();
		WindowView.updateDrawPosition();
		EngineRenderer.loadIdentityWindowCoordinates();
		Color.BLACK.use();
		Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(), DisplayUtils.height());

		Surface.setTarget(surface);
		Surface.fill(Color.RED, 1f);
		Surface.resetTarget();
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		Surface.draw(surface, 300, 200);

		assertEquals(0xFF0000, windowPixel(300, 200));
		assertEquals(0xFF0000, windowPixel(499, 299));
		assertEquals(0x000000, windowPixel(500, 300));
		surface.free();
	}

	@Test
	void aSurfaceMadeWhileAnotherIsTheTargetLeavesTheTargetSet() {
		TestGame.start();
		Surface surface = new Surface(200, 100);
		WindowView.update();
		WindowView.updateDrawPosition();
		EngineRenderer.loadIdentityWindowCoordinates();
		Color.BLACK.use();
		Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(), DisplayUtils.height());

		Surface.setTarget(surface);
		Surface made = new Surface(50, 50);
		Surface.fill(Color.RED, 1f);
		Surface.resetTarget();
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		Surface.draw(surface, 300, 200);

		assertEquals(0xFF0000, windowPixel(300, 200));
		assertEquals(0x000000, windowPixel(500, 300));
		made.free();
		surface.free();
	}

	private static int windowPixel(int x, int y) {
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		GL11.glReadPixels(x, DisplayUtils.height() - 1 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		return (rgb.get(0) & 0xFF) << 16 | (rgb.get(1) & 0xFF) << 8 | rgb.get(2) & 0xFF;
	}
}
