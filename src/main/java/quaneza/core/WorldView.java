package quaneza.core;

import quaneza.core.tools.util.Utils;

/**
 * All state and methods are static, so every caller shares a single view.
 */
public abstract class WorldView {
	
	// ===============
	// Static Fields
	// ===============
	
	/** Smoothing factor for the pan function */
	private static double panSmoothing = 0.1;
	/** Smoothing factor for the zoom function */
	private static double zoomSmoothing = 0.05;
	/** Enable smooth panning */
	private static boolean enablePanSmooth = true;
	/** Enable smooth zooming */
	private static boolean enableZoomSmooth = true;
	
	/** View delta along the x-axis. */
	static double deltaX;
	/** View delta along the y-axis. */
	static double deltaY;
	/** Delta along the x-axis without including zoom. */
	static double deltaPanX;
	/** Delta along the y-axis without including zoom. */
	static double deltaPanY;
	/** Orientation of view. */
	static double viewOrientation = 0;
	
	/** Current x-position, world coordinates. */
	private static double currentX;
	/** Current y-position, world coordinates. */
	private static double currentY;
	/** Previous x-position, world coordinates. */
	private static double lastX;
	/** Previous y-position, world coordinates. */
	private static double lastY;
	
	/** Smoothed x-position of the view, moving towards the target x-position. */
	private static double tempX = 0;
	/** Smoothed y-position of the view, moving towards the target y-position. */
	private static double tempY = 0;
	
	/** X-position the view should be transitioned to. */
	private static double targetX = 0;
	/** Y-position the view should be transitioned to. */
	private static double targetY = 0;
	
	/** The left boundary of the information that can be shown on the screen. */
	public static double leftLimit;
	/** The top boundary of the information that can be shown on the screen. */
	public static double topLimit;
	/** The right boundary of the information that can be shown on the screen. */
	public static double rightLimit;
	/** The bottom boundary of the information that can be shown on the screen. */
	public static double bottomLimit;
	
	/** If true ensures that view stays within the limits of the information. */
	private static boolean limitView = false;
	/** If true ensures that view stays within the zoom limits. */
	private static boolean limitViewZoom = false;
	
	/** Current zoom level of the view. */
	private static double zoom;
	/** Values the zoom should approach. */
	public static double setZoomLevel;
	
	/** The x-position of the view, scaled by zoom and centered in the middle of the viewer. */
	public static double scaledX;
	/** The y-position of the view, scaled by zoom and centered in the middle of the viewer. */
	public static double scaledY;
	
	/** The current zoom factor inverted. */
	public static double invZoom;
	
	/** Maximum view zoom level. */
	private static double ZOOM_MAX = -1.0;
	/** Minimum view zoom level. */
	private static double ZOOM_MIN = -1.0;
	
	/**
	 * Shake phase passed to Utils.fastCos and Utils.fastSin. These are ints, so each += of a
	 * double rate truncates the sum, and a fractional rate loses its fraction every step.
	 */
	private static int horizontalShakeAngle = 0;
	private static int verticalShakeAngle = 0;
	
	private static double horizontalShakeRate = 73;
	private static double verticalShakeRate = 69;
	
	private static double horizontalShake = 0;
	private static double verticalShake = 0;
	/**
	 * Both shake amplitudes are multiplied by this on each active frame. After shake(5), an axis
	 * stays active while its amplitude exceeds 0.1. Since 5 × 0.95^n first drops to 0.1 or below
	 * at n = 77, the shake lasts 77 frames.
	 */
	private static double shakeDecay = 0.95;
	
	/** The width of the viewer in scaled coordinates. */
	public static double widthScaled;
	/** The height of the viewer in scaled coordinates. */
	public static double heightScaled;
	
	/** Half the width of the viewer in scaled coordinates.*/
	public static double halfWidthScaled;
	/** Half the height of the viewer in scaled coordinates. */
	public static double halfHeightScaled;

	// ===============
	// Static Methods
	// ===============
	
	/**
	* Initializes the view.
	*/
	static void init() {
		// The view starts centered on the display. Once updateZoom has run at zoom 1, scaledX is
		// 0, so world and screen coordinates coincide.
		targetX = tempX = DisplayUtils.halfWidth;
		targetY = tempY = DisplayUtils.halfHeight;
		zoom = 1.0;
		setZoomLevel = 1.0;
		
		// -1 marks limits that were never set. Defaults apply only when both are still unset, so
		// limits given to setZoomLimits before init are kept.
		if ((ZOOM_MAX == -1) && (ZOOM_MIN == -1)) {
			setZoomLimits(0.1, 10);
		}
	}
	
	/**
	 * Derives the draw offset, the per-frame delta and the current position from the smoothed
	 * position. Deltas must be taken before lastX and lastY are overwritten, or they would always
	 * be 0. Example: tempX 500, halfWidth 400 and zoom 2 give halfWidthScaled 200 and scaledX
	 * -300. World x 500 then maps to screen (500 - 300) × 2 = 400, the display center.
	 */
	static void updateDrawPosition() {
		// Gets view offsets for the draw method.
		scaledX = -tempX + halfWidthScaled;
		scaledY = -tempY + halfHeightScaled;
		
		// Update deltas.
		deltaX = tempX - lastX;
		deltaY = tempY - lastY;
		
		// Update last positions.
		lastX = tempX;
		lastY = tempY;
		
		// Update view position.
		currentX = tempX;
		currentY = tempY;
	}
	
	/**
	* Updates pan, zoom and shake effects.
	*/
	static void updateEffects() {
		// Each frame closes a fixed fraction of the remaining gap, so the view eases in and never
		// lands exactly. With smoothing 0.1 and a gap of 100 it moves 10, then 9, then 8.1. A
		// factor of 1 jumps at once, and 0 freezes the view.
		if (enablePanSmooth) {
			deltaPanX = (targetX - tempX) * panSmoothing;
			deltaPanY = (targetY - tempY) * panSmoothing;
			tempX += deltaPanX;
			tempY += deltaPanY;
		} else {
			tempX = targetX;
			tempY = targetY;
		}
		
		// Zoom runs first so the scaled half sizes reflect the new zoom. Shake is added after
		// smoothing, so with smoothing on the next frame pulls the offset back toward the target.
		// With smoothing off, the offset is overwritten by targetX and targetY.
		updateZoom();
		shakeEffect();
	}
	
	/**
	* Constrains the view to match limits.
	*/
	static void updateLimits() {
		// Both the smoothed and the target positions are clamped. Clamping only tempX would leave
		// targetX outside, and smoothing would keep pulling toward it. Bounds are inset by half
		// the visible size so the view's edges, not its center, stay within the limits.
		if (limitView) {
			double left = leftLimit + (halfWidthScaled + 1);
			double right = rightLimit - halfWidthScaled;
			
			// Limit temporary engine location.
			tempX = Utils.constrain(left, tempX, right);

			// Limit target engine location.
			targetX = Utils.constrain(left, targetX, right);
			
			double top = topLimit + halfHeightScaled;
			double bottom = bottomLimit - (halfHeightScaled + 1);
			
			// Y limits
			tempY = Utils.constrain(top, tempY, bottom);
			targetY = Utils.constrain(top, targetY, bottom);
		}
	}

	/**
	* Adds the number of pixels specified in the x and y parameters to the views x and y
	* positions.
	*
	* @param x amount to add to the current x position
	* @param y amount to add to the current y position
	*/
	public static void incrementPosition(double x, double y) {
		// Move view location.
		targetX += x;
		// lastX moves with tempX so the shift does not appear in deltaX, which keeps the
		// difference it had before the call. currentX is not updated until updateDrawPosition.
		tempX += x;
		lastX += x;
		scaledX = -tempX + halfWidthScaled;
		
		// Update deltas.
		deltaX = tempX - lastX;
		
		// Move view location.
		targetY += y;
		tempY += y;
		lastY += y;
		scaledY = -tempY + halfHeightScaled;
		
		// Update deltas.
		deltaY = tempY - lastY;
	}
	
	/**
	* Moves view to specified coordinates using pan smoothing. View will scroll to
	* specified position. Note: Limits will constrain movement.
	* @param x
	* @param y
	*/
	public static void panToPosition(double x, double y) {
		// Only the target changes. updateEffects moves tempX and tempY toward it over the
		// following frames, and updateLimits clamps it.
		targetX = x;
		targetY = y;
	}
	
	/**
	* Set view panning smoothing.
	* @param smoothingFactor
	*/
	public static void setPanSmoothing(double smoothingFactor) {
		panSmoothing = smoothingFactor;
	}
	
	public static double getPanSmoothing() {
		return panSmoothing;
	}
	
	/**
	* Sets the position of the view to the specified coordinates. View position will
	* jump to the specified position. Note: Upon next update to limiting function, if out
	* of bounds view will be constrained by limitation fields.
	* @param x
	* @param y
	*/
	public static void jumpToPosition(double x, double y) {
		// lastX and lastY are not moved, unlike in incrementPosition, so the next
		// updateDrawPosition reports the whole jump as delta.
		tempX = x;
		targetX = x;
		tempY = y;
		targetY = y;
	}
	
	/**
	* Updates zoom smoothing effects.
	*/
	private static void updateZoom() {
		// Allow engine to approach target zooming level.
		if (enableZoomSmooth) {
			// Same easing as panning: from zoom 1 toward 2 with smoothing 0.05, the first frame
			// gives 1.05 and the next 1.0975.
			zoom += (setZoomLevel - zoom) * zoomSmoothing;
		} else {
			zoom = setZoomLevel;
		}
		
		// Constrain zooming to set zoom limits.
		if (limitViewZoom) {
			// setZoom already clamps the target; this also catches limits narrowed after the
			// target was set.
			zoom = Utils.constrain(ZOOM_MIN, zoom, ZOOM_MAX);
		}
		
		// invZoom converts screen lengths to world lengths. Example: halfWidth 400 at zoom 2 gives
		// halfWidthScaled 200, so half the display covers 200 world units. A zoom of 0 would make
		// these infinite.
		invZoom = 1 / zoom;
		
		halfWidthScaled = DisplayUtils.halfWidth * invZoom;
		widthScaled = DisplayUtils.width * invZoom;
		
		halfHeightScaled = DisplayUtils.halfHeight * invZoom;
		heightScaled = DisplayUtils.height * invZoom;
	}
	
	/**
	* Adds a decaying oscillating factor to the view position.
	*/
	public static void shakeEffect() {
		// An axis shakes only while its amplitude exceeds 0.1, so shake(factor) with a factor of
		// 0.1 or less, or a negative one, has no effect.
		if (horizontalShake > 0.1) {
			tempX += Utils.fastCos(horizontalShakeAngle) * horizontalShake;
			horizontalShakeAngle += horizontalShakeRate;
			horizontalShake *= shakeDecay;
		}

		if (verticalShake > 0.1) {
			tempY += Utils.fastSin(verticalShakeAngle) * verticalShake;
			verticalShakeAngle += verticalShakeRate;
			verticalShake *= shakeDecay;
		}
	}
	
	public static String debugString() {
		return "View Coordinates: World(" + (int)currentX + ", " + (int)currentY + "), Delta(" + (int)deltaX + ", " + (int)deltaY + ")";
	}
	
	public static double getDeltaX() {
		return deltaX;
	}
	
	public static double getDeltaY() {
		return deltaY;
	}
	
	public static double getDeltaPanX() {
		return deltaPanX;
	}
	
	public static double getDeltaPanY() {
		return deltaPanY;
	}
	
	public static double getXPosition() {
		return currentX;
	}
	
	public static double getYPosition() {
		return currentY;
	}
	
	public static void setOrientation(double degrees) {
		viewOrientation = degrees;
	}
	
	public static void adjOrientation(double degrees) {
		viewOrientation += degrees;
	}
	
	public static double getOrientation() {
		return viewOrientation;
	}
	
	/**
	* Sets the target zoom level of the view.
	*/
	public static void setZoom(double value) {
		// Clamped against the current limits even when limitViewZoom is off.
		setZoomLevel = Utils.constrain(ZOOM_MIN, value, ZOOM_MAX);
	}
	
	/**
	* Adjusts the target zoom level of the view.
	*/
	public static void adjZoom(double value) {
		// Relative to the current zoom, not the pending target. With zoom 1 easing toward 2,
		// adjZoom(0.5) sets the target to 1.5.
		setZoom(zoom + value);
	}
	
	/**
	 * Gets the current zoom level of the view.
	 */
	public static double getZoom() {
		return zoom;
	}
	
	/**
	* Gets the maximum zoom level of the view.
	*/
	public static double getZoomMax() {
		return ZOOM_MAX;
	}
	
	/**
	* Gets the minimum zoom level of the view.
	*/
	public static double getZoomMin() {
		return ZOOM_MIN;
	}
	
	/**
	* Sets the minimum and maximum zoom limits to the view.
	*
	* @param min the minimum zoom level the view can become. The minimum zoom must be
	* less than the maximum.
	* @param max the maximum zoom level the view can become. The maximum zoom must be
	* greater than the minimum.
	*/
	public static void setZoomLimits(double min, double max) {
		// Does not reclamp setZoomLevel or zoom. The new bounds take effect on the next setZoom,
		// or in updateZoom when limitViewZoom is on.
		ZOOM_MIN = min;
		ZOOM_MAX = max;
	}
	
	public static void setZoomSmoothing(double smoothingFactor) {
		zoomSmoothing = smoothingFactor;
	}
	
	public static double getZoomSmoothing() {
		return zoomSmoothing;
	}
	
	
	public static void setPositionLimits(int leftLimit, int topLimit, int rightLimit, int bottomLimit) {
		WorldView.leftLimit		= leftLimit;
		WorldView.topLimit		= topLimit;
		WorldView.rightLimit	= rightLimit;
		WorldView.bottomLimit	= bottomLimit;
	}
	
	public static void enableLimits(boolean positionLimit, boolean zoomLimit) {
		limitView = positionLimit;
		limitViewZoom = zoomLimit;
	}
	
	/**
	* Enable smoothing effects of view.
	*
	* @param pan smooth panning of view
	* @param zoom smooth zooming of view
	*/
	public static void enableSmoothing(boolean pan, boolean zoom) {
		enablePanSmooth = pan;
		enableZoomSmooth = zoom;
	}
	
	public static double convertWorldToScreenX(double x) {
		// Only offset and zoom are applied; viewOrientation is not used by any conversion. The
		// screen-to-world methods are the exact inverse: (x × invZoom) - scaledX.
		return (x + scaledX) * zoom;
	}
	
	public static double convertWorldToScreenY(double y) {
		return (y + scaledY) * zoom;
	}
	
	public static double convertScreenToWorldX(double x) {
		return (x * invZoom) - scaledX;
	}
	
	public static double convertScreenToWorldY(double y) {
		return (y * invZoom) - scaledY;
	}
	
	public static double convertWorldToWindowX(double x) {
		return WindowView.convertScreenToWindowX(convertWorldToScreenX(x));
	}
	
	public static double convertWorldToWindowY(double y) {
		return WindowView.convertScreenToWindowY(convertWorldToScreenY(y));
	}
	
	public static double convertWindowToWorldX(double x) {
		return convertScreenToWorldX(WindowView.convertWindowToScreenX(x));
	}
	
	public static double convertWindowToWorldY(double y) {
		return convertScreenToWorldY(WindowView.convertWindowToScreenY(y));
	}
	
	public static void shake() {
		shake(5);
	}
	
	public static void shake(double factor) {
		// Restarts both axes at the given amplitude; the shake angles keep their previous values.
		verticalShake = factor;
		horizontalShake = factor;
	}
	
	public static void setShakeRates(double x, double y) {
		horizontalShakeRate	= x;
		verticalShakeRate	= y;
	}
	
}
