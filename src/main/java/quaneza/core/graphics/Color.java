package quaneza.core.graphics;

import quaneza.core.datastructures.Stack;

import org.lwjgl.opengl.GL11;

/**
 * A Color is an RGB value with each channel in [0, 1]. Alpha is kept separately in Alpha and
 * joined only when glColor4f is called. Color objects can be changed through set, setMerged and
 * setMultiplied, and that includes the shared constants below. use() and push() store the object
 * reference, so changing the current object alters getCurrent() but not the OpenGL color until
 * use() is called again.
 */
public class Color {
	
	/**
	 * WHITE is the color that reset() restores.
	 */
	public static final Color WHITE      = new Color(1, 1, 1);
	public static final Color LT_GRAY    = new Color(0.75f, 0.75f, 0.75f);
	/**
	 * Each _GREY name is the same object as its _GRAY name, so calling set() on either one changes
	 * both.
	 */
	public static final Color LT_GREY    = LT_GRAY;
	public static final Color GRAY       = new Color(0.5f, 0.5f, 0.5f);
	public static final Color GREY       = GRAY;
	public static final Color M_GRAY     = new Color(0.35f, 0.35f, 0.35f);
	public static final Color M_GREY     = M_GRAY;
	public static final Color DK_GRAY    = new Color(0.25f, 0.25f, 0.25f);
	public static final Color DK_GREY    = DK_GRAY;
	public static final Color LT_BLACK   = new Color(0.15f, 0.15f, 0.15f);
	public static final Color BLACK      = new Color(0   , 0   , 0   );
	/**
	 * PINK and LT_RED hold equal values but are separate objects.
	 */
	public static final Color PINK       = new Color(1   , 0.5f, 0.5f);
	public static final Color CORAL_RED  = new Color(1   , 0.25f, 0.25f);
	public static final Color RED        = new Color(1   , 0   , 0   );
	public static final Color LT_RED     = new Color(1   , 0.5f, 0.5f);
	public static final Color DK_RED     = new Color(0.75f, 0   , 0   );
	public static final Color MAROON     = new Color(0.5f, 0   , 0   );
	public static final Color DK_MAROON  = new Color(0.33f, 0   , 0   );
	public static final Color BROWN      = new Color(0.59f, 0.35f, 0.24f);
	public static final Color ORANGE     = new Color(1   , 0.5f, 0   );
	public static final Color RED_ORANGE = new Color(1   , 0.31f, 0.0f);
	public static final Color DK_ORANGE  = new Color(0.8f, 0.4f, 0.0f);
	public static final Color LT_ORANGE  = new Color(1.0f, 0.75f, 0   );
	public static final Color TANGERINE  = new Color(1.0f, 0.66f, 0.07f);
	public static final Color YELLOW     = new Color(1   , 1   , 0   );
	public static final Color DK_YELLOW  = new Color(0.75f, 0.75f, 0   );
	public static final Color LT_YELLOW  = new Color(1   , 1   , 0.5f);
	public static final Color OLIVE      = new Color(0.5f, 0.5f, 0   );
	public static final Color DK_OLIVE   = new Color(0.25f, 0.25f, 0   );
	public static final Color EMERALD    = new Color(0.31f, 0.78f, 0.47f);
	public static final Color LT_LIME    = new Color(0.5f, 1   , 0.5f);
	public static final Color LIME       = new Color(0   , 1   , 0   );
	public static final Color DK_LIME    = new Color(0   , 0.75f, 0   );
	public static final Color GREEN      = new Color(0   , 0.5f, 0   );
	public static final Color DK_GREEN   = new Color(0   , 0.25f, 0   );
	public static final Color LT_AZURE   = new Color(0   ,  0.75f, 1);
	public static final Color BR_AZURE   = new Color(0   ,  0.63f, 1);
	public static final Color AZURE      = new Color(0   ,  0.5f, 1);
	public static final Color M_AZURE    = new Color(0   ,  0.38f, 1);
	public static final Color DK_AZURE   = new Color(0   ,  0.25f, 1);
	public static final Color SKY_BLUE   = new Color(0.75f, 0.75f, 1);
	public static final Color LT_BLUE    = new Color(0.5f, 0.5f, 1);
	public static final Color M_BLUE     = new Color(0.25f, 0.25f, 1);
	public static final Color BLUE       = new Color(0   , 0   , 1);
	public static final Color GREY_BLUE  = new Color(0.3f , 0.3f , 0.75f);
	public static final Color DK_BLUE    = new Color(0   , 0   , 0.75f);
	public static final Color NAVY       = new Color(0   , 0   , 0.5f);
	public static final Color GREY_NAVY  = new Color(0.1f , 0.1f , 0.35f);
	public static final Color DK_NAVY    = new Color(0   , 0   , 0.25f);
	public static final Color LT_NAVY    = new Color(0, 0, 0.66f);
	public static final Color TURQUOISE  = new Color(0.25f, 0.88f, 0.81f);
	public static final Color AQUA       = new Color(0   , 1   , 1   );
	public static final Color LT_AQUA    = new Color(0.5f, 1   , 1   );
	public static final Color TEAL       = new Color(0   , 0.5f, 0.5f);
	public static final Color LT_VIOLET  = new Color(1   , 0.5f, 1   );
	public static final Color VIOLET     = new Color(1   , 0   , 1   );
	public static final Color DK_VIOLET  = new Color(0.75f, 0   , 0.75f);
	public static final Color LAVENDER   = new Color(0.45f, 0.31f, 0.59f);
	public static final Color LT_LAVENDER = new Color(0.56f, 0.39f, 0.74f);
	public static final Color PURPLE     = new Color(0.5f, 0   , 0.5f);
	public static final Color DK_PURPLE  = new Color(0.25f, 0   , 0.25f);
	
	/** The currently in use color stored in the 0-1 RGB format. */
	static Color currentColor;
	/** A stack for pushing and popping colors. */
	private static Stack<Color> colorStack = new Stack<Color>();
	
	/** The red color component of the RGB color. */
	private float red;
	/** The green color component of the RGB color. */
	private float green;
	/** The blue color component of the RGB color. */
	private float blue;
	
	/** Create a color object as the same color as the color passed in.
	 *  @param color The color to create as the same color as. */
	public Color(Color color) { red = color.red; green = color.green; blue = color.blue; }
	/** Create a color from RGB components. Each in the range [0, 1].
	 *  @param r The red component of the color to use. Must be in
	 *  range [0, 1].
	 *  @param g The green component of the color to use. Must be in
	 *  range [0, 1].
	 *  @param b The blue component of the color to use. Must be in
	 *  range [0, 1] */
	public Color(float r, float g, float b) { red = r; green = g; blue = b; }
	/** Create a color from another color objects that will be merged
	 *  given the mixing factor provided. A factor of 0 will only use
	 *  colors from the first color, 1 from the second, 0.5 will mix
	 *  equally, etc.
	 *  @param a The first color to merge.
	 *  @param b The second color to merge.
	 *  @param factor How much of the second color to use, where
	 *  weight is equal to 1 - factor for first color. */
	public Color(Color a, Color b, float factor) {
		// Each channel is interpolated on its own. For example, RED merged with BLUE at factor
		// 0.25 gives (0.75, 0, 0.25).
		this(mergeComponent(a.red, b.red, factor),
			 mergeComponent(a.green, b.green, factor),
			 mergeComponent(a.blue, b.blue, factor));
	}
	
	/** Resets the Color class. */
	static void reset() { WHITE.use(); colorStack = new Stack<Color>(); }
	
	/** Pushes the current color onto the color stack. */
	public static void push() { colorStack.push(currentColor); }
	/** Pops the top color off the stack and sets the current color to that. */
	public static void pop() { colorStack.pop().use(); }
	
	/** Use this color to draw the next QP2D or texture to the screen. */
	public void use() { currentColor = this; GL11.glColor4f(red, green, blue, Alpha.currentAlpha); }
	/** Use a color specified by RGB values. Each must be in the range [0, 1].
	 *  @param red The red component of the color to use. Must be in range [0, 1].
	 *  @param green The green component of the color to use. Must be in range [0, 1].
	 *  @param blue The blue component of the color to use. Must be in range [0, 1] */
	public static void use(float red, float green, float blue) {
		// A fresh object is stored here, so later set() calls on any other Color never alter the
		// current color.
		currentColor = new Color(red, green, blue);
		// Alpha is read from Alpha's current value. Alpha.use() re-issues currentColor, so the two
		// stay in step whichever one changes.
		GL11.glColor4f(red, green, blue, Alpha.currentAlpha);
	}
	/** Use a color that is the merging of two other colors.
	 *  @param a The color to merge with the second one.
	 *  @param b The color to merge with the first one.
	 *  @param factor The factor variable for merging. 0 is the first
	 *  color, 1 is the second, and 0.5 is a midway blend. */
	public static void useMerged(Color a, Color b, float factor) {
		// a and b are left unchanged. A factor outside [0, 1] is not clamped and can push channels
		// past that range.
		use(mergeComponent(a.red, b.red, factor),
				mergeComponent(a.green, b.green, factor),
				mergeComponent(a.blue, b.blue, factor));
	}
	/** Use a color that has merged each of its RGB components
	 *  with incoming RGB components. Each component is in the range
	 *  [0, 1] where 1 is full on the component and 0 is no component.
	 *  The parts of the color will become black tending to black as
	 *  the incoming component decreases.
	 *  @param a The color to apply components to.
	 *  @param b The color to use as the RGB component multaplier(s)/filter(s). */
	public static void useMultiplied(Color a, Color b) {
		// This is a channel-wise product. ORANGE (1, 0.5, 0) times GRAY (0.5, 0.5, 0.5) gives
		// (0.5, 0.25, 0). Inputs in [0, 1] keep the result in [0, 1], and it is never brighter
		// than either input.
		use(a.red * b.red, a.green * b.green, a.blue * b.blue);
	}
	/** Use a color that has merged each of its RGB components
	 *  with incoming RGB components. Each component is in the range
	 *  [0, 1] where 1 is full on the component and 0 is no component.
	 *  The parts of the color will become black tending to black as
	 *  the incoming component decreases.
	 *  @param a The color to apply components to.
	 *  @param r The red channel multiplier/filter. Must be in range [0, 1].
	 *  @param g The green channel multipler/filter. Must be in range [0, 1].
	 *  @param b The blue channel multiplier/fitler. Must be in range [0, 1]. */
	public static void useMultiplied(Color a, float r, float g, float b) {
		// This is the same product with a separate factor for each channel. A factor above 1
		// brightens the channel and is not clamped.
		use(a.red * r, a.green * g, a.blue * b);
	}
	/** Use a color that has been multiplied down by intensity given.
	 *  This will keep the color tending to black as intensity is
	 *  less than 1 (100%) and closer to the initial color given
	 *  as intensity approaches 1.
	 *  @param a The color to filter based on intensity only.
	 *  @param intensity The intensity to filter the color by. */
	public static void useMultiplied(Color a, float intensity) {
		// All channels are scaled equally, so their ratios are kept. Intensity 0.5 on ORANGE gives
		// (0.5, 0.25, 0). Intensity 2 on GRAY gives (1, 1, 1), and there is no clamp.
		use(a.red * intensity, a.green * intensity, a.blue * intensity);
	}
	
	/** A static method to return a merged version of two colors,
	 *  without having to create a Color object.
	 *  @param a The first color to merge.
	 *  @param b The second color to merge.
	 *  @param factor The factor variable for merging. 0 is the first
	 *  color, 1 is the second, and 0.5 is a midway blend. */
	public static Color merge(Color a, Color b, float factor) { return new Color(a, b, factor); }
	/** A static method to return a multiplied version of a color
	 *  by the RGB component(s) given without having to create a
	 *  Color object.
	 *  @param a The color to apply components to.
	 *  @param b The color to use as the RGB component multaplier(s)/filter(s). */
	public static Color multiplied(Color a, Color b) { return new Color(a.red * b.red, a.green * b.green, a.blue * b.blue); }
	/** A static method to return a multiplied version of a color
	 *  by the RGB component(s) given without having to create a
	 *  Color object.
	 *  @param a The color to apply components to.
	 *  @param r The red channel multiplier/filter. Must be in range [0, 1].
	 *  @param g The green channel multipler/filter. Must be in range [0, 1].
	 *  @param b The blue channel multiplier/fitler. Must be in range [0, 1]. */
	public static Color multiplied(Color a, float r, float g, float b) { return new Color(a.red * r, a.green * g, a.blue * b); }
	/** A static method to return a multiplied version of a color
	 *  by the RGB component(s) given without having to create a
	 *  Color object.
	 *  @param a The color to apply components to.
	 *  @param intensity The intensity to filter the color by. */
	public static Color multiplied(Color a, float intensity) { return new Color(a.red * intensity, a.green * intensity, a.blue * intensity); }
	
	/** Merge two variables in range [0, 1] by the given factor.
	 *  @param a The first component to merge.
	 *  @param b The second component to merge.
	 *  @param factor How much of the second to use in the merge, where
	 *  weight is equal to 1 - factor for first color. */
	public static float mergeComponent(float a, float b, float factor) {
		// Factor 0 returns a and factor 1 returns b. With a=0.2, b=0.8 and factor 0.25 it gives
		// 0.35. Factors outside [0, 1] extrapolate, and nothing clamps the result.
		return a + (b - a) * factor;
	}
	
	/** Multiplies two colors and sets this color to that multiplied value.
	 *  @param a The color to apply components to.
	 *  @param b The color to use as the RGB component multaplier/filter. */
	public void setMultiplied(Color a, Color b) { set(a.red * b.red, a.green * b.green, a.blue * b.blue); }
	/** Multiplies this color by another and sets this color to that multiplied value.
	 *  @param b The color to use as the RGB component multaplier/filter. */
	public void setMultiplied(Color b) { setMultiplied(this, b); }
	/** Merges two colors by the specified factor then sets
	 *  this color to the merged color.
	 *  @param a The first color to merge.
	 *  @param b The second color to merge with the first color.
	 *  @param mergeFactor The weight of the second color to merge with the
	 *  first color, inversely the weight of the first color in the
	 *  merging is equal to 1 - mergeFactor. */
	public void setMerged(Color a, Color b, float mergeFactor) {
		set(mergeComponent(a.red, b.red, mergeFactor),
				mergeComponent(a.green, b.green, mergeFactor),
				mergeComponent(a.blue, b.blue, mergeFactor));
	}
	/** Merges two colors by the specified factor then sets
	 *  this color to the merged color.
	 *  @param b A color to merge with this color.
	 *  @param mergeFactor The weight of the second color to merge with the
	 *  first color, inversely the weight of the first color in the
	 *  merging is equal to 1 - mergeFactor. */
	public void setMerged(Color b, float mergeFactor) { setMerged(this, b, mergeFactor); }
	
	/** Set this color to the RGB values passed. */
	public void set(float r, float g, float b) { red = r; green = g; blue = b; }
	
	/** Returns the color that quaneza is currently using to draw to the screen. */
	public static Color getCurrent() { return currentColor; }
	/** Get the red channel value for this color in the range of [0, 1] AKA [0%, 100%]. */
	public float getR() { return red; }
	/** Get the green channel value for this color in the range of [0, 1] AKA [0%, 100%]. */
	public float getG() { return green; }
	/** Get the blue channel value for this color in the range of [0, 1] AKA [0%, 100%]. */
	public float getB() { return blue; }
	/** Get the red channel as a byte integer in the range of [0, 255]. */
	public byte getRByte() { return (byte) (((int) (red * 255)) + 256); }
	/** Get the green channel as a byte integer in the range of [0, 255]. */
	public byte getGByte() { return (byte) (((int) (green * 255)) + 256); }
	/** Get the blue channel as a byte integer in the range of [0, 255]. */
	public byte getBByte() { return (byte) (((int) (blue * 255)) + 256); }
	/** Get the RGB components of this color as an array of floats
	 *  in the range [0, 1]. */
	public float[] getRGB() { float color[] = {red, green, blue}; return color; }
	
}
