/*
 * Static drawing helpers for off-screen surfaces. setTarget redirects GL output into a surface's
 * framebuffer with a pixel projection, and resetTarget sends it back to the window. Both read and
 * write SurfaceManager.currentTarget, which tells setTarget whether the window matrices still need
 * saving and tells resetTarget whether to restore them. clear and fill act only while a surface is
 * the target, while draw, drawWave and gaussianBlurr draw surface textures onto whatever is
 * currently bound.
 */
package quaneza.core.graphics;

import quaneza.core.DisplayUtils;
import quaneza.core.tools.util.Utils;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;

class SurfaceDrawing {

    public static void setTarget(Surface surface) {
        if (! SurfaceManager.isEnabled())
            return;

        if (surface == null)
            return;

        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, surface.ID);
        GL11.glViewport(0, 0, surface.width, surface.height);
        // The window's matrices are kept once, when leaving the window, and drawing uses the
        // surface's own pixels with 0,0 at its top left.
        if (SurfaceManager.currentTarget == null)
            GL11.glPushMatrix();
        // The first push saves whichever matrix mode is current on entry, but resetTarget pops the
        // projection stack and then the modelview stack, so the window code should be in MODELVIEW
        // mode when it first calls setTarget.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        if (SurfaceManager.currentTarget == null)
            GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // Bottom is height and top is 0, so y grows downward; near 1 and far -1 keep z = 0 inside
        // the clip range.
        GL11.glOrtho(0, surface.width, surface.height, 0, 1, -1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        SurfaceManager.currentTarget = surface;
    }

    public static void resetTarget() {
        // Guarded only by FBO support and not by isEnabled, so a target set before surfaces were
        // switched off can still be left.
        if (! SurfaceManager.FBOEnabled)
            return;

        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
        GL11.glViewport(0, 0, DisplayUtils.width(), DisplayUtils.height());
        // Pops happen only when a surface was the target, matching the one-time push in setTarget,
        // so calling resetTarget twice does not pop the window's stacks again.
        if (SurfaceManager.currentTarget != null) {
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPopMatrix();
        }
        SurfaceManager.currentTarget = null;
    }

    public static void clear() {
        if (! SurfaceManager.isEnabled())
            return;

        if (SurfaceManager.currentTarget == null)
            return;

        // Clears only colour, to the current GL clear colour.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    }

    public static void fill(float r, float g, float b, float a) {
        if (! SurfaceManager.isEnabled())
            return;

        if (SurfaceManager.currentTarget == null)
            return;

        Blend.NORMAL.use();
        Color.use(r, g, b);
        Alpha.use(a);
        // Covers the whole current surface, from 0,0 to its width and height.
        Draw.filledRectangle(0, 0, SurfaceManager.currentTarget.width(), SurfaceManager.currentTarget.height());
    }

    public static void fill(Color color, float a) {
        if (! SurfaceManager.isEnabled())
            return;

        if (SurfaceManager.currentTarget == null)
            return;

        Blend.NORMAL.use();
        color.use();
        Alpha.use(a);
        Draw.filledRectangle(0, 0, SurfaceManager.currentTarget.width(), SurfaceManager.currentTarget.height());
    }

    public static void draw(Surface surface, int x, int y) {
        if (! SurfaceManager.isEnabled())
            return;

        if (surface == null)
            return;

        // The projection puts surface row y = 0 at the top of the framebuffer, which is texture t
        // = 1, so the quad maps t = 1 to y and t = 0 to y + height to keep the image upright.
        surface.surfaceTexture.draw(x, y + surface.height, x + surface.width, y);
    }

    public static void drawWave(Surface surface, int x, int y, int amp, double frequency, double startAngle, int segmentHeight) {
        if (! SurfaceManager.isEnabled())
            return;

        double wave = startAngle;
        // Rounds up so a partial strip is still drawn, e.g. height 100 with segmentHeight 30 gives
        // 4 segments.
        int segments = (int) Math.ceil((double) surface.height / segmentHeight);

        for (int i = 0; i < segments; ++i) {
            // The angle is truncated to an int before the lookup, so a frequency of 0.5 feeds 0,
            // 0, 1, 1, ... on successive segments.
            int xx = (int)(x + amp * Utils.fastCos((int)wave));   //optimised cosine wave
            wave += frequency;
            // The texture x range runs from -amp*cos to width - amp*cos, so x cancels out and the
            // strip shifts by that amount. Texels outside the surface repeat its edge pixels under
            // the texture's CLAMP wrap. On the last partial strip the lower texture y goes
            // negative, e.g. -20 for i = 3, and is clamped the same way.
            surface.surfaceTexture.drawPart(x, y + segmentHeight, x + surface.width, y,
                                            x - xx, surface.height - (i * segmentHeight + segmentHeight), surface.width + x - xx, surface.height - i * segmentHeight);
            //the y value is drawn from bottom to top, so the segment is not flipped upside down
            y += segmentHeight;
        }
    }

    /**
     * passes must be between 1 and 360: 0 divides by zero, and above 360 the step becomes 0 and
     * the loop never advances. The method always ends with the window as the target.
     */
    public static void gaussianBlurr(Surface source, Surface processing, Surface destination, int passes, double divergence, float intensity) {
        if (! SurfaceManager.isEnabled())
            return;

        // This first setTarget saves the window matrices, the second one does not push again, and
        // the single resetTarget at the end pops them.
        setTarget(processing);
        source.surfaceTexture.draw(0, source.height, source.width, 0);
        Alpha.use(intensity);
        //draw offset copies in a circle around the origin, one per pass
        int inc = 360 / passes;
        // Draws ceil(360 / inc) copies, e.g. 8 passes gives a step of 45 and 8 copies, and 7
        // passes gives a step of 51 and still 8 copies.
        for (int dir = 0; dir < 360; dir += inc) {
            int xx = (int) Utils.fastLengthDegreesX(divergence, dir);
            int yy = (int) Utils.fastLengthDegreesY(divergence, dir);
            source.surfaceTexture.draw(xx, yy + source.height, xx + source.width, yy);
        }
        Alpha.use(1);

        setTarget(destination);
        // The processing texture is stretched to the destination's width and height.
        processing.surfaceTexture.draw(0, destination.height, destination.width, 0);
        resetTarget();
    }
}
