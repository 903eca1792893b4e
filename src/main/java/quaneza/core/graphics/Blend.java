package quaneza.core.graphics;

import quaneza.core.datastructures.Stack;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * A Blend holds one pair or two pairs of OpenGL blend factors. The constants below equal the
 * OpenGL enum values, so they are passed to glBlendFunc and glBlendFuncSeparate unchanged. The
 * current mode is static and shared. push saves the Blend object itself, and pop re-issues it to
 * OpenGL through use().
 */
public class Blend {
	
	// Some constants from GL11 and GL14.
	public static final int SRC_ALPHA           = 0x302;
	public static final int SRC_COLOR           = 0x300;
	public static final int DST_ALPHA           = 0x304;
	public static final int DST_COLOR           = 0x306;
	public static final int ONE_MINUS_SRC_ALPHA = 0x303;
	public static final int ONE_MINUS_DST_ALPHA = 0x305;
	public static final int ONE_MINUS_ALPHA     = 0x8004;
	public static final int ONE                 = 1, ZERO = 0;
	
	// Some common blend modes:
	public static final Blend NORMAL   = new Blend(SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ONE);
	/**
	 * The result is the source times source alpha, added to the destination, so drawing with this
	 * mode only brightens.
	 */
	public static final Blend ADDITIVE = new Blend(SRC_ALPHA, ONE);
	/**
	 * With a destination factor of ZERO, what is already drawn is discarded and the result is the
	 * source times source alpha.
	 */
	public static final Blend SUBTRACT = new Blend(SRC_ALPHA, ZERO);
	/**
	 * The result is the source times source alpha plus the destination times destination alpha.
	 */
	public static final Blend ALPHA    = new Blend(SRC_ALPHA, DST_ALPHA);

	/** The currently in use blend mode. */
	static Blend currentBlendMode = NORMAL;
	/** The stack of pushed blending modes. */
	private static Stack<Blend> blendModeStack = new Stack<Blend>();
	
	/** A flag that says whether to use the less supported
	 *  glBlendFuncSeparate over the more supported glBlendFunc. */
	private boolean GL14BlendModes;
	/** The source blending factor to combine the two blendings. */
	private int sourceFactor;
	/** The destination blending factor to combine the two blendings. */
	private int destinationFactor;
	/** The source blending factor to combine the two blendings
	 *  for alpha values. */
	private int sourceFactorAlpha;
	/** The destination blending factor to combine the two blendings
	 *  for alpha values. */
	private int destinationFactorAlpha;
	
	/** Create a blend mode with the same blending function for
	 *  colors and alpha values. The first source, and second
	 *  destination functions.
	 *  @param sourceFactor The blending factor for the source. Use one of the constants defined for blending in this class.
	 *  @param destinationFactor The blending factor for the destination. Like the above source factor, use one of the provided constants in this class.*/
	public Blend(int sourceFactor, int destinationFactor) {
		this.sourceFactor = sourceFactor;
		this.destinationFactor = destinationFactor;
		// The alpha factors stay 0 and are never sent, because use() takes the glBlendFunc path
		// for this object.
		GL14BlendModes = false;
	}
	
	/** Create a blend mode with different blending functions for
	 *  colors and alpha values.
	 *  @param sourceFactorRGB the source factor to blend RGB colors of frag source and destination.
	 *  @param destinationFactorRGB the destination factor to blend RBG colors of frag source and destination.
	 *  @param sourceFactorAlpha the source factor to blend the alpha values from frag source and destination.
	 *  @param destinationFactorAlpha the destination factor to blend the alpha values from frag source and destination. */
	public Blend(int sourceFactorRGB, int destinationFactorRGB, int sourceFactorAlpha, int destinationFactorAlpha) {
		sourceFactor = sourceFactorRGB; destinationFactor = destinationFactorRGB;
		this.sourceFactorAlpha = sourceFactorAlpha; this.destinationFactorAlpha = destinationFactorAlpha;
		// This mode always goes through glBlendFuncSeparate, an OpenGL 1.4 entry point. NORMAL is
		// built with this constructor.
		GL14BlendModes = true;
	}
	
	/** Resets the Blend class. */
	static void reset() { NORMAL.use(); blendModeStack = new Stack<Blend>(); }
	
	/** Pushes the current blending mode on to the blend mode stack. */
	public static void push() { blendModeStack.push(currentBlendMode); }
	/** Pops the blending mode off the blending mode stack
	 *  and sets it as the current blending mode. */
	public static void pop() { blendModeStack.pop().use(); }
	
	/** Use this blending function to draw any future polygons or textures to the screen. */
	public void use() { blendFuncCall(); currentBlendMode = this; }
	
	/** Calls the appropriate blending function, either GL14.glBlendFuncSeparate or GL11.glBlendFunc. */
	private void blendFuncCall() {
		// The choice of call is fixed for each object by the constructor that built it.
		if (GL14BlendModes) {
			GL14.glBlendFuncSeparate(sourceFactor, destinationFactor, sourceFactorAlpha, destinationFactorAlpha);
		}else
			GL11.glBlendFunc(sourceFactor, destinationFactor);
	}
	
	/** Return the current blending mode being used by quaneza. */
	public static Blend getCurrent() { return currentBlendMode; }
	/** Returns whether or not this Blend mode uses separate functions for RGB channel and Alpha blending. */
	public boolean isRGBAlphaSeparated() { return GL14BlendModes; }
	/** Returns the source factor to blending by. Use if using the same
	 *  factors for alpha and color values. */
	public int getSourceFactor() { return sourceFactor; }
	/** Returns the destination factor to blending by. Use if using the same
	 * factors for alpha and color values. */
	public int getDestinationFactor() { return destinationFactor; }
	/** Returns the source factor to blend by for RGB channels. */
	public int getSourceFactorRGB() { return sourceFactor; }
	/** Returns the destination factor to blend by for RGB channels. */
	public int getDestinationFactorRGB() { return destinationFactor; }
	/** Get the source factor to blend alpha values by if they are different. */
	public int getSourceFactorAlpha() { return sourceFactorAlpha; }
	/** Get the destination factor to blend alpha values by if they are different. */
	public int getDesintationFactorAlpha() { return destinationFactorAlpha; }
	
}
