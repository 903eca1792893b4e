package quaneza.core;

import quaneza.core.tools.util.Utils;

public abstract class WindowView
{
	// current view position
	private static double currentX;
	private static double currentY;
	private static double tempX = 0, tempY = 0;
	// target coordinates
	private static double targetX = 0, targetY = 0;
	// visual boundaries
	public static double leftLimit, topLimit, rightLimit, bottomLimit;
	// the current zoom scale
	private static double zoom;
	private static double invZoom;
	// the zoom level
	public static double setZoomLevel;
	// scaled x and y in pixels
	public static double scaledX, scaledY;
	// zoom limits
	private static double ZOOM_MAX = 10.0, ZOOM_MIN = 0.1;
	// scaled width and height values
	private static double widthScaled, heightScaled;
	// scaled half width and half height values
	private static double halfWidthScaled, halfHeightScaled;

	// reset all settings
	static void init()
	{
		// zoom scale
		zoom = 1.0;
		setZoomLevel = 1.0;
		// set view target
		tempX = -DisplayUtils.halfWidth;
		tempY = -DisplayUtils.halfHeight;
		// set view target
		targetX = tempX;
		targetY = tempY;
	}

	/**
	 * Uses the half sizes computed by update. The position becomes half the scaled display, so
	 * scaledX and scaledY are always 0. For example, width 800 at zoom 2 gives currentX 200.
	 */
	static void updateDrawPosition()
	{
		// real world coordinates
		tempX = halfWidthScaled;
		tempY = halfHeightScaled;
		// scaled world coordinates
		scaledX = -tempX + halfWidthScaled;
		scaledY = -tempY + halfHeightScaled;
		// real time position
		currentX = tempX;
		currentY = tempY;
	}

	static void update()
	{
		// real world coordinates
		tempX = targetX;
		tempY = targetY;
		// set zoom level
		zoom = setZoomLevel;
		// constrain zoom level
		zoom = Utils.constrain(ZOOM_MIN, zoom, ZOOM_MAX);			
		// update
		invZoom = 1.0 / zoom;
		// scaled half width and half height values
		halfWidthScaled = DisplayUtils.halfWidth * invZoom;
		// For example, display width 800 at zoom 2 gives widthScaled 400 and halfWidthScaled 200.
		widthScaled = DisplayUtils.width * invZoom;
		halfHeightScaled = DisplayUtils.halfHeight * invZoom;
		heightScaled = DisplayUtils.height * invZoom;

	}

	public static String debugString()
	{
		return "View Coordinates: Window(" + (int) currentX + ", "
			+ (int) currentY + ")";
	}

	public static double getXPosition()
	{
		return currentX;
	}

	public static double getYPosition()
	{
		return currentY;
	}

	public static void setZoom(double value)
	{
		// cannot go past this value
		setZoomLevel = Utils.constrain(ZOOM_MIN, value, ZOOM_MAX);
	}

	public static void adjZoom(double value)
	{
		// Adds to the zoom applied at the last update, not to a pending setZoomLevel. Two calls
		// before the next update therefore do not add up.
		setZoom(zoom + value);
	}

	public static double getInverseZoom()
	{
		return invZoom;
	}

	public static double getZoom()
	{
		return zoom;
	}

	public static double width()
	{
		return widthScaled;
	}

	public static double height()
	{
		return heightScaled;
	}

	public static double halfWidth()
	{
		return halfWidthScaled;
	}

	public static double halfHeight()
	{
		return halfHeightScaled;
	}
	
	public static double convertWindowToScreenX(double xWindow)
	{
		// For example, window x 50 with scaledX 0 at zoom 2 gives screen x 100.
		// convertScreenToWindowX reverses this.
		return (xWindow + scaledX) * zoom;
	}

	public static double convertWindowToScreenY(double yWindow)
	{
		return (yWindow + scaledY) * zoom;
	}

	public static double convertScreenToWindowX(double xScreen)
	{
		return (xScreen * invZoom) - scaledX;
	}

	public static double convertScreenToWindowY(double yScreen)
	{
		return (yScreen * invZoom) - scaledY;
	}
	
	public static double convertWorldToWindowX(double xWorld)
	{
		// World and window coordinates are converted through screen coordinates, using WorldView
		// for the world side.
		return convertScreenToWindowX(WorldView.convertWorldToScreenX(xWorld));
	}

	public static double convertWorldToWindowY(double yWorld)
	{
		return convertScreenToWindowY(WorldView.convertWorldToScreenY(yWorld));
	}

	public static double convertWindowToWorldX(double xWindow)
	{
		return WorldView.convertScreenToWorldX(convertWindowToScreenX(xWindow));
	}

	public static double convertWindowToWorldY(double yWindow)
	{
		return WorldView.convertScreenToWorldY(convertWindowToScreenY(yWindow));
	}
}
