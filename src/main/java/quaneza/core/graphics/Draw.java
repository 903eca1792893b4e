package quaneza.core.graphics;

import quaneza.core.DisplayUtils;
import quaneza.core.EngineDisplay;
import quaneza.core.WindowView;

import org.lwjgl.opengl.GL11;

/**
 * <h2>void static Draw.reset()</h2>
 * <h2>void static Draw.defaults()</h2>
 * <h2>void static Draw.setScissorRegion(int x, int y, int width, int height)</h2>
 * <h3>Defines a "scissor region" which is assumed to be in window space. Anything drawn outside this region 
 * is not drawn.</h3>
 * <h2>void static Draw.setScissorScreenRegion(int x, int y, int width, int height)</h2>
 * <h3> Defines a "scissor region" which is assumed to be in screen space. Anything drawn outside this region is
 * not drawn.</h3>
 * <h2>void static Draw.resetScissorRegion()</h2>
 * <h3>Resets the scissor region to match the display size.</h3>
 * <h2>void static Draw.pointSmoothing(boolean enable, boolean best)</h2>
 * <h3>Anti-aliases drawn points.</h3>
 * <h2>void static Draw.pointSmoothing(boolean enable)</h2>
 * <h3>Identical to Draw.pointSmoothing(enable, true).</h3>
 * <h2>void static Draw.lineWidth(float width)</h2>
 * <h3>Defines the width of lines such that all lines are the specified width.</h3>
 * <h2>void static Draw.resetLineWidth()</h2>
 * <h3>Resets the line width to 1.</h3>
 * <h2>void static Draw.lineSmoothing (boolean enable, boolean best)</h2>
 * <h3>Anti-aliases drawn lines.</h3>
 * <h2>void static Draw.lineSmoothing (boolean enable)</h2>
 * <h3>Identical to Draw.lineSmoothing(enable, true).</h3>
 * <h2>void static Draw.polygonSmoothing(boolean enable, boolean best)</h2>
 * <h3>Anti-aliases polygons such that their edges are smooth. This is only useful for elements drawn with glBegin.</h3>
 * <h2>void static Draw.polygonSmoothing(boolean enable)</h2>
 * <h3>Is identical to Draw.polygonSmoothing(enable, true).</h3>
 * <h2>void static Draw.primitiveBegin(int drawingMode)</h2>
 * <h3>Disables texturing, enters the specified drawing mode and begins drawing an element.</h3>
 * <h2>void static Draw.primitiveVertex(double x, double y)</h2>
 * <h3>This is called after Draw.primitiveBegin() to form the shape defined by the drawing mode.</h3>
 * <h2>void static Draw.primitiveEnd()</h2>
 * <h3>Draws the assembled shape, ends the drawing mode and enables texturing again.</h3>
 * <h2>void static Draw.filledRectangle(double x1, double y1, double x2, double y2)</h2>
 * <h3>A filled rectangle, the edge of its shape can be made smooth with Draw.polygonSmoothing.</h3>
 * <h2>void static Draw.rectangle(double x1, double y1, double x2, double y2)</h2>
 * <h3>An unfilled rectangle, the edge of its shape can be made smooth with Draw.lineSmoothing.</h3>
 * <h2>void static Draw.quad(double x1, double y1, double x2, double y2,  double x3, double y3, double x4, double y4)</h2>
 * <h3>A filled area defined by four points.</h3>
 * <h2>void static Draw.filledCircle(double x, double y, double radius, double sides)</h2>
 * <h3>A filled circular area.</h3>
 * <h2>void static Draw.circle(double x, double y, double radius, int sides)</h2>
 * <h3>The outline of a circular area.</h3>
 * <h2>void static Draw.filledCircle(double x, double y, double xRadius, double yRadius, int sides)</h2>
 * <h3>A circular area which is told to render a certain number of sides.<br>
 * The shape is filled.</h3>
 * <h2>void static Draw.circle(double x, double y, double xRadius, double yRadius, int sides)</h2>
 * <h3>Identical to Draw.filledCircle except that the shape has no fill.</h3>
 * <h2>void static Draw.dashedCircle(double x, double y, double radius, int sides)</h2>
 * <h3>The same as Draw.circle however the lines are drawn alternating with space between them.</h3>
 * <h2>void static Draw.dashedSemiCircle(double x, double y, double radius, int sides, double fromAngleDegrees, double toAngleDegrees)</h2>
 * <h3>Same as dashedCircle except it only draws part of the circle.</h3>
 * <h2>void static Draw.dashedSemiCircle(double x, double y, double radius, int sides, double fromAngleDegrees, double toAngleDegrees, float fromAlpha, float toAlpha)</h2> 
 * <h3>Same as dashedSemiCircle except it alpha blends the line.</h3>
 * <h2>void static Draw.filledTriangle(double x1, double y1, double x2, double y2, double x3, double y3)</h2>
 * <h3>A filled shape defined by three points.</h3>
 * <h2>void static Draw.triangle(double x1, double y1, double x2, double y2, double x3, double y3</h2>
 * <h3>An unfilled area defined by three points.</h3>
 * <h2>void static Draw.line(double x1, double y1, double x2, double y2)</h2>
 * <h3>Draws a line between the two specified points.<br>
 * The width of the line can be set with Draw.lineWidth</h3>
 * <h2>void static Draw.point(double x, double y)</h2>
 * <h3>Draws a singular point on the screen.<br>
 * Points are aliased so they appear as tiny squares unless Draw.pointSmoothing(true) is also called.</h3>*/
public abstract class Draw
{
	/**
	 * Offset of 0.375 pixel added to outline and line vertices so edges fall inside pixels rather
	 * than on their boundaries under the diamond-exit rasterization rule. For example, a line from
	 * (10, 10) is emitted from (10.375, 10.375). Filled rectangles, filled circles, filled
	 * triangles and points are emitted without it.
	 */
	public static final double DIAMOND_CORRECTION = (0.75 / 2);
	public static final int POINTS = GL11.GL_POINTS,
	 LINES = GL11.GL_LINES,
	 LINE_LOOP = GL11.GL_LINE_LOOP,
	 LINE_STRIP = GL11.GL_LINE_STRIP,
	 TRIANGLES = GL11.GL_TRIANGLES,
	 TRIANGLE_FAN = GL11.GL_TRIANGLE_FAN,
	 TRIANGLE_STRIP = GL11.GL_TRIANGLE_STRIP,
	 QUADS = GL11.GL_QUADS,
	 QUAD_STRIP = GL11.GL_QUAD_STRIP;

	public static void reset()
	{
		Color.reset();
		Alpha.reset();
		Blend.reset();
	}

	/**
	 * Unlike reset, this selects white, opaque and normal blending explicitly.
	 */
	public static void defaults()
	{
		Color.WHITE.use();
		Alpha.OPAQUE.use();
		Blend.NORMAL.use();
	}

	/**Defines a "scissor region" which is assumed to be in window space. Anything drawn outside this region
	 * is not drawn.*/
	public static void setScissorRegion(int x, int y, int width, int height)    //Set cropping zone
	{
		// The position goes through the window-to-screen conversion, while width and height are
		// only multiplied by the zoom. All four are truncated by the int casts.
		setScissorScreenRegion((int) WindowView.convertWindowToScreenX(x),
			(int) WindowView.convertWindowToScreenY(y),
			(int) (width * WindowView.getZoom()),
			(int) (height * WindowView.getZoom()));
	}

	/**Defines a "scissor region" which is assumed to be in screen space. Anything drawn outside of it
	 * is not drawn.*/
	public static void setScissorScreenRegion(int x, int y, int width, int height)    //Set cropping zone
	{
		x = (int) (x * EngineDisplay.scaledX()); //For aspect ratio correction on this code
		// glScissor measures y from the lower-left corner, so the region is flipped. With a
		// display height of 600, y 100 and height 50, the lower edge becomes 600 - 150 = 450
		// before scaling. x, width and height are scaled on their own axes.
		y = (int) ((DisplayUtils.height() - (height + y)) * EngineDisplay.scaledY());//scissor = 0, 0 at lower-left
		GL11.glScissor(x, y, (int) (width * EngineDisplay.scaledX()), (int) (height * EngineDisplay.scaledY()));
	}

	/**Resets the scissor region to match the display size*/
	public static void resetScissorRegion() //Make screen uncroppable
	{
		// Covers the whole display from the origin; any earlier region is not restored.
		GL11.glScissor(0, 0, EngineDisplay.width(), EngineDisplay.height());
	}

	/**Anti-aliases drawn points.*/
	public static void pointSmoothing(boolean enable)
	{
		pointSmoothing(enable, true);
	}

	/**Enables smoothing for all drawn points*/
	public static void pointSmoothing(boolean enable, boolean best)
	{
		if (enable)
		{
			GL11.glEnable(GL11.GL_POINT_SMOOTH);
		}
		else
		{
			GL11.glDisable(GL11.GL_POINT_SMOOTH);
		}
		// The hint is set on both branches, so disabling also changes the hint.
		GL11.glHint(GL11.GL_POINT_SMOOTH_HINT, best ? GL11.GL_NICEST : GL11.GL_FASTEST);
	}

	/**Defines the width of lines.*/
	public static void lineWidth(float width)
	{
		GL11.glLineWidth(width);
	}

	/**Resets line width to 1.*/
	public static void resetLineWidth()
	{
		GL11.glLineWidth(1);
	}

	/**Anti-aliases drawn lines.*/
	public static void lineSmoothing(boolean enable)
	{
		lineSmoothing(enable, true);
	}

	/**Anti-aliases drawn lines. 'enable' defines whether it should be enabled or not, 'best' selects the
	 * nicest rather than the fastest quality hint.*/
	public static void lineSmoothing(boolean enable, boolean best)
	{
		if (enable)
		{
			GL11.glEnable(GL11.GL_LINE_SMOOTH);
		}
		else
		{
			GL11.glDisable(GL11.GL_LINE_SMOOTH);
		}
		GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, best ? GL11.GL_NICEST : GL11.GL_FASTEST);
	}

	/**Anti-aliases polygons so that their edges are smooth. This is only useful for elements drawn with
	 * glBegin.*/
	public static void polygonSmoothing(boolean enable)
	{
		polygonSmoothing(enable, true);
	}

	/**Anti-aliases polygons so that their edges are smooth. This is only useful for elements drawn with
	 * glBegin.*/
	public static void polygonSmoothing(boolean enable, boolean best)
	{
		if (enable)
		{
			GL11.glEnable(GL11.GL_POLYGON_SMOOTH);
		}
		else
		{
			GL11.glDisable(GL11.GL_POLYGON_SMOOTH);
		}
		GL11.glHint(GL11.GL_POLYGON_SMOOTH_HINT, best ? GL11.GL_NICEST : GL11.GL_FASTEST);
	}

	/**Enters the specified drawing mode and begins drawing an element. Remember to call Draw.primitiveEnd()
	 * after passing all the vertexes. Examples of modes are TRIANGLE_FAN, TRIANGLES, QUADS*/
	public static void primitiveBegin(int drawingMode)
	{
		// Texturing is disabled so the current color fills the shape. primitiveEnd re-enables it,
		// so the two calls must be paired with only vertex calls between them.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(drawingMode);
	}

	/**This is called after Draw.primitiveBegin(drawingMode) to form the shape defined by the drawing mode.*/
	public static void primitiveVertex(double x, double y)
	{
		GL11.glVertex2d(x, y);
	}

	/**Draws the assembled shape then ends the drawing mode and enables texturing again.*/
	public static void primitiveEnd()
	{
		// Texturing is switched back on whatever its state was before primitiveBegin.
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A filled rectangle, the edge of its shape can be made smooth with Draw.polygonSmoothing.*/
	public static void filledRectangle(double x1, double y1, double x2, double y2)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		{
			GL11.glVertex2d(x1, y1);
			GL11.glVertex2d(x2, y1);
			GL11.glVertex2d(x2, y2);
			GL11.glVertex2d(x1, y2);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**An unfilled rectangle, the edge of its shape can be made smooth with Draw.lineSmoothing.*/
	public static void rectangle(double x1, double y1, double x2, double y2)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		{
			// x1 and y1 are updated in place inside the first vertex, so the later vertices reuse
			// the offset values and each coordinate is offset exactly once.
			GL11.glVertex2d((x1 += DIAMOND_CORRECTION), (y1 += DIAMOND_CORRECTION));
			GL11.glVertex2d((x2 += DIAMOND_CORRECTION), y1);
			GL11.glVertex2d(x2, (y2 += DIAMOND_CORRECTION));
			GL11.glVertex2d(x1, y2);
		}
		GL11.glEnd();    //Must add 0.375 to fix diamond rule
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}


	/**A filled area defined by four points*/
	public static void quad(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		{
			// This shape is filled, but unlike filledRectangle its vertices are offset.
			GL11.glVertex2d(x1 + DIAMOND_CORRECTION, y1 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x2 + DIAMOND_CORRECTION, y2 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x3 + DIAMOND_CORRECTION, y3 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x4 + DIAMOND_CORRECTION, y4 + DIAMOND_CORRECTION);
		}
		GL11.glEnd();    //Must add 0.375 to fix diamond rule
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A filled circular area.*/
	public static void filledCircle(double x, double y, double radius, double sides)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			double stepSize = (Math.PI * 2) / sides;
			// sides must be positive for the angle to advance, and accumulated rounding may add
			// one vertex just below 2π. The fan starts on the rim rather than the center, which
			// still fills because the polygon is convex.
			for (double angle = 0; angle < (Math.PI * 2); angle += stepSize)
			{
				GL11.glVertex2d(x + (Math.cos(angle) * (radius)), y + (Math.sin(angle) * (radius)));
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A circular area. This shape is not filled, it is just the outline.*/
	public static void circle(double x, double y, double radius, int sides)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		{
			double stepSize = (Math.PI * 2) / sides;
			x += DIAMOND_CORRECTION;
			y += DIAMOND_CORRECTION;
			for (double angle = 0; angle < (Math.PI * 2); angle += stepSize)
			{
				GL11.glVertex2d(x + (Math.cos(angle) * (radius)), y + (Math.sin(angle) * (radius)));
			}
		}
		GL11.glEnd();    //Must add 0.375 to fix diamond rule
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A circular area which is told to render a certain number of sides. This shape is filled.*/
	public static void filledCircle(double x, double y, double xRadius, double yRadius, int sides)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
		{
			double stepSize = (Math.PI * 2) / sides;
			for (double angle = 0; angle < (Math.PI * 2); angle += stepSize)
			{
				GL11.glVertex2d(x + (Math.cos(angle) * (xRadius)), y + (Math.sin(angle) * (yRadius)));
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A circular area which is told to render a certain number of sides. This shape is not filled,
	 * it is just the outline.*/
	public static void circle(double x, double y, double xRadius, double yRadius, int sides)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		{
			double stepSize = (Math.PI * 2) / sides;
			x += DIAMOND_CORRECTION;
			y += DIAMOND_CORRECTION;
			for (double angle = 0; angle < (Math.PI * 2); angle += stepSize)
			{
				GL11.glVertex2d(x + (Math.cos(angle) * (xRadius)), y + (Math.sin(angle) * (yRadius)));
			}
		}
		GL11.glEnd();    //Must add 0.375 to fix diamond rule
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**A circle drawn with a dash inbetween each of the segments so that it appears like the circle is
	 * broken by dashes. Add lineWidth for thicker dashes.*/
	public static void dashedCircle(double x, double y, double radius, int sides)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINES);
		{
			double stepSize = (Math.PI * 2) / sides;
			x += DIAMOND_CORRECTION;
			y += DIAMOND_CORRECTION;
			// GL_LINES joins vertices in pairs, so only every other side is drawn. With sides 8
			// this gives 4 dashes, and with an odd vertex count the last unpaired vertex is
			// dropped.
			for (double angle = 0; angle < (Math.PI * 2); angle += stepSize)
			{
				GL11.glVertex2d(x + (Math.cos(angle) * (radius)), y + (Math.sin(angle) * (radius)));
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**Same as dashedCircle except it only draws part of the circle.*/
	public static void dashedSemiCircle(double x, double y, double radius, int sides, double fromAngleDegrees, double toAngleDegrees)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINES);
		{
			x += DIAMOND_CORRECTION;
			y += DIAMOND_CORRECTION;
			double fromAngleRadians = fromAngleDegrees * (Math.PI / 180);
			double toAngleRadians = toAngleDegrees * (Math.PI / 180);
			double deltaAngleRadians = toAngleRadians - fromAngleRadians;
			// A zero sweep would give a zero step and the loop would never advance, so it is
			// skipped. If toAngleDegrees is below fromAngleDegrees, nothing is emitted because the
			// loop condition fails at once.
			if (deltaAngleRadians != 0)
			{
				double stepSize = deltaAngleRadians / sides;
				for (double angle = fromAngleRadians; angle < toAngleRadians; angle += stepSize)
				{
					GL11.glVertex2d(x + (Math.cos(angle) * (radius)), y + (Math.sin(angle) * (radius)));
				}
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**Same as dashedSemiCircle except it alpha blends the line.*/
	public static void dashedSemiCircle(double x, double y, double radius, int sides, double fromAngleDegrees, double toAngleDegrees, float fromAlpha, float toAlpha)
	{
		float alf = fromAlpha;
		// The caller's alpha is saved and put back after glEnd because the loop changes it per
		// vertex.
		float existingAlpha = Alpha.getCurrent();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINES);
		{
			x += DIAMOND_CORRECTION;
			y += DIAMOND_CORRECTION;
			double fromAngleRadians = fromAngleDegrees * (Math.PI / 180);
			double toAngleRadians = toAngleDegrees * (Math.PI / 180);
			double deltaAngleRadians = toAngleRadians - fromAngleRadians;
			if (deltaAngleRadians != 0)
			{
				// Alpha is advanced before each vertex, so the first vertex already gets fromAlpha
				// + alfStep. From 0 to 1 with 4 sides gives 0.25, 0.5, 0.75, 1.0.
				float alfStep = (toAlpha - fromAlpha) / sides;
				double stepSize = (deltaAngleRadians / sides);
				for (double angle = fromAngleRadians; angle < toAngleRadians; angle += stepSize)
				{
					alf += alfStep;
					Alpha.use(alf);
					GL11.glVertex2d(x + (Math.cos(angle) * (radius)), y + (Math.sin(angle) * (radius)));
				}
			}
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		Alpha.use(existingAlpha);
	}

	/**A filled shape defined by three points.*/
	public static void filledTriangle(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_TRIANGLES);
		{
			GL11.glVertex2d(x1, y1);
			GL11.glVertex2d(x2, y2);
			GL11.glVertex2d(x3, y3);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**An unfilled area defined by three points.*/
	public static void triangle(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINE_LOOP);
		{
			GL11.glVertex2d(x1 + DIAMOND_CORRECTION, y1 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x2 + DIAMOND_CORRECTION, y2 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x3 + DIAMOND_CORRECTION, y3 + DIAMOND_CORRECTION);
		}
		GL11.glEnd();    //Must add 0.375 to fix diamond rule
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**Draws a line between the two specified points. The width of the line can be set with Draw.lineWidth*/
	public static void line(double x1, double y1, double x2, double y2)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_LINES);
		{
			GL11.glVertex2d(x1 + DIAMOND_CORRECTION, y1 + DIAMOND_CORRECTION);
			GL11.glVertex2d(x2 + DIAMOND_CORRECTION, y2 + DIAMOND_CORRECTION);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**Draws a singular point on the screen.
	 * Points are aliased so they appear as tiny squares unless Draw.pointSmoothing(true) is also called.*/
	public static void point(double x, double y)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_POINTS);
		{
			GL11.glVertex2d(x, y);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void drawBorderedBox(Texture tex, double x1, double y1, double x2, double y2, double border)
	{
		// x2 and y2 are pulled in by border so they become the origins of the far corners and the
		// far ends of the stretched pieces.
		y2 -= border;
		x2 -= border;
		// The vertical source offsets also use texW, so the texture is treated as square.
		double texW = tex.width;

		//Corners:
		tex.drawPart(x1, y1, border, border,
			0, 0);
		tex.drawPart(x2, y1, border, border,
			texW - border, 0);
		tex.drawPart(x1, y2, border, border,
			0, texW - border);
		tex.drawPart(x2, y2, border, border,
			texW - border, texW - border);

		//Sides:
		tex.drawPart(x1 + border, y1, x2, y1 + border,
			border, 0,
			texW - border, border);
		tex.drawPart(x1 + border, y2, x2, y2 + border,
			border, texW - border,
			texW - border, texW);
		tex.drawPart(x1, y1 + border, x1 + border, y2,
			0, border,
			border, texW - border);
		tex.drawPart(x2, y1 + border, x2 + border, y2,
			texW - border, border,
			texW, texW - border);

		//Center:
		tex.drawPart(x1 + border, y1 + border, x2, y2,
			border, border,
			texW - border, texW - border);
	}

	/**Draws a bar that is filled proportional to currentValue/maxValue.<br>
	 * The bar is drawn from a left cap, a stretched middle and a right cap so it can vary in width.*/
	public static void drawBar(Texture frontTexture, Texture backTexture, double x, double y, double width,
		double currentValue, double maxValue, Color color)
	{
		// Clamped so that, when maxValue is positive, the filled fraction stays within 0..1.
		if (currentValue < 0)
		{
			currentValue = 0;
		}
		if (currentValue > maxValue)
		{
			currentValue = maxValue;
		}


		//Draw background
		backTexture.drawPart(x, y, x + 8, y + backTexture.height,
			0, 0,
			8, backTexture.height);
		// Background and foreground are each an 8-pixel left cap, this middle stretched from
		// source x 8 to 120, and a right cap from 120 to 128. The bar textures are therefore laid
		// out 128 pixels wide.
		backTexture.drawPart(x + 8, y, x + (width - 8), y + backTexture.height,
			8, 0,
			120, backTexture.height);
		backTexture.drawPart(x + (width - 8), y, x + width, y + backTexture.height,
			120, 0,
			128, backTexture.height);

		//Draw foreground, scissored to the filled fraction
		Color.push();
		color.use();
		// A non-positive maxValue would make the fraction divide by zero or go negative, so the
		// foreground is skipped.
		if (maxValue > 0)
		{
			// The scissor width is (width + 8) times the fraction, and the height is fixed at 32.
			// For example, width 200 with value 50 of 100 gives 104.
			setScissorRegion((int) x, (int) y,
				(int) ((width + 8) * (currentValue / maxValue)), 32);

			frontTexture.drawPart(x, y, x + 8, y + frontTexture.height,
				0, 0,
				8, frontTexture.height);
			frontTexture.drawPart(x + 8, y, x + (width - 8), y + frontTexture.height,
				8, 0,
				120, frontTexture.height);
			frontTexture.drawPart(x + (width - 8), y, x + width, y + frontTexture.height,
				120, 0,
				128, frontTexture.height);

			resetScissorRegion();
		}
		// Restores the color pushed before color.use(), so the bar color does not carry over to
		// later draws.
		Color.pop();
	}

	public static void tiledBackground(Texture texture, int x, int y, int width, int height)
	{
		// A null texture draws nothing and leaves the scissor untouched.
		if (texture != null)
		{
			setScissorRegion(x, y, width, height);    //Resize cropping zone
			// Tile counts use integer division plus one so the last partial tile is covered and
			// the scissor trims the overflow. Width 100 with 32-pixel tiles draws 4 tiles, 128
			// pixels, cut to 100.
			texture.drawTiled(x, y,
				(width / texture.width) + 1,
				(height / texture.height) + 1);
			resetScissorRegion(); //Reset cropping zone
		}
	}
}
