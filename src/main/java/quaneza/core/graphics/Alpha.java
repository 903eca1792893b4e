package quaneza.core.graphics;

import quaneza.core.datastructures.Stack;

/**
 * All alpha state is static and shared by every caller. The current alpha is sent to OpenGL as the
 * fourth glColor4f component, so changing it re-issues the current Color. A Color must have been
 * used first, or the call reaches a null currentColor.
 */
public class Alpha {

	// Common alpha values:
	public static final Alpha OPAQUE      = new Alpha(1);
	public static final Alpha TRANSLUCENT = new Alpha(0.5f);
	public static final Alpha TRANSPARENT = new Alpha(0);
	
	/** The currently in use alpha value. */
	static float currentAlpha = OPAQUE.alpha;
	/** A stack to push and pop alpha values. */
	private static Stack<Float> alphaStack = new Stack<Float>();
	
	/** This alpha value as 0 is transparent to 1 is opaque, translucent in-between. */
	private float alpha;
	
	/** Create an Alpha object from an alpha value in the [0, 1] range. */
	public Alpha(float a) { alpha = a; }
	/** Resets the Alpha class. */
	static void reset() { OPAQUE.use(); alphaStack = new Stack<Float>(); }
	
	/** Pushes the current alpha value on to the alpha stack. */
	public static void push() { alphaStack.push(currentAlpha); }
	/** Pops the alpha value off the alpha stack and sets it as the current alpha value. */
	public static void pop() { use(alphaStack.pop()); }
	
	/** Use a quantitative alpha value as the current alpha
	 *  for future drawing operations.
	 *  @param a The alpha value to use, must be in range [0, 1]. */
	public static void use(float a) { currentAlpha = a; Color.currentColor.use(); }
	/** Use this alpha value as the current alpha for future drawing
	 *  operations. */
	public void use() { use(alpha); }
	/** Return the alpha value of this Alpha object, in range [0, 1]. */
	public float get() { return alpha; }
	/** Merge two quantitative alpha values and use that merging as the
	 *  current alpha for future drawing operations.
	 *  @param a The first alpha value to merge, must be in range [0, 1].
	 *  @param b The second alpha value to merge, must be in range [0, 1].
	 *  @param factor How much weight to give the second alpha value when merging. */
	public static void useMerged(float a, float b, float factor) {
		// This is linear interpolation with no clamp. With a=0.2, b=1 and factor 0.5 it gives 0.6,
		// but factor 2 gives 1.8, outside [0, 1].
		use(a + (b - a) * factor);
	}
	/** Merge two quantitative alpha values and use that merging as the
	 *  current alpha for future drawing operations.
	 *  @param a The first alpha value to merge.
	 *  @param b The second alpha value to merge.
	 *  @param factor How much weight to give the second alpha value when merging. */
	public static void useMerged(Alpha a, Alpha b, float factor) {
		use(a.alpha + (b.alpha - a.alpha) * factor);
	}
	/** Merge a quantitative alpha value with the current alpha value
	 *  and use that merging as the current alpha for future drawing
	 *  operations.
	 *  @param b The externally defined alpha value to merge, must be in range [0, 1].
	 *  @param factor How much weight to give the second alpha value when merging. */
	public static void useMerged(float b, float factor) {
		// The current alpha is read before it is replaced, so repeated calls approach b. Going
		// from 0 toward 1 with factor 0.5 gives 0.5, then 0.75, then 0.875.
		use(currentAlpha + (b - currentAlpha) * factor);
	}
	/** Merge an alpha value with the current alpha value and use
	 *  that merging as the current alpha for future drawing
	 *  operations.
	 *  @param b The externally defined alpha value to merge.
	 *  @param factor How much weight to give the second alpha value when merging. */
	public static void useMerged(Alpha b, float factor) {
		use(currentAlpha + (b.alpha - currentAlpha) * factor);
	}
	/** Returns the current alpha value being used from the
	 *  quaneza graphics library. */
	public static float getCurrent() { return currentAlpha; }
	
}
