/*
 * Draws the navigation map of loaded sectors, keeping zoom and mouse state in static fields.
 * setZoom turns a zoom level into a tile size in pixels and a detail alpha, which MapImager and
 * MapMarker also read. drawPortionLoadedSectorsMap draws MapImager's region and nebula layers,
 * then passes every grid cell through drawMapSector, then lays the fog layer on top. drawMapSector
 * records the hovered sector, and setMouseSelection turns that into the selected sector.
 * clearMouseSelection stores Integer.MAX_VALUE, which MapImager treats as no selection.
 */
package game.world;

import game.GraphicsLoader;
import game.objects.Asteroid;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.TextureManager;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

import java.util.Random;

import menu.NavigationWindow;

public class ExplorableMap {
	
	/**
	 * Pixel size of one sector tile. Only setZoom changes it, which keeps HALF_MAP_TILE_SIZE at
	 * half its value.
	 */
	public static int MAP_TILE_SIZE = 8;
	public static int HALF_MAP_TILE_SIZE = 4;
	/**
	 * Alpha for per-sector details; MapImager.drawCurrent also fades the region layer by half of
	 * it.
	 */
	public static float MAP_DETAIL_ALPHA = 0.2f;
	public static int zoomLevelSetting = 5;
	
	/**
	 * Grid coordinates of the sector under the mouse, updated while tiles are drawn.
	 */
	public static int mouseOverSectorX = 0;
	public static int mouseOverSectorY = 0;
	
	/**
	 * Coordinates of the selected sector; Integer.MAX_VALUE means nothing is selected.
	 */
	public static int mouseLastSectorX = 0;
	public static int mouseLastSectorY = 0;
	public static Sector mouseSelectedSector = null;
	
	public static int xx, yy;
	
	public static void setZoom(int zoomLevel) {
		if (zoomLevel > 8) {
			NavigationWindow.mode = 0;
		}
		// Levels 2 to 7 each have a case; any other value of zoomLevelSetting falls to default,
		// with tiles of 24 and full detail.
		zoomLevelSetting = Utils.constrain(2, zoomLevel, 8);
		switch (zoomLevelSetting) {
			case 2:
				MAP_TILE_SIZE = 2;
				MAP_DETAIL_ALPHA = 0.0f;
				break;
			case 3:
				MAP_TILE_SIZE = 4;
				MAP_DETAIL_ALPHA = 0.0f;
				break;
			case 4:
				MAP_TILE_SIZE = 6;
				MAP_DETAIL_ALPHA = 0.0f;
				break;
			case 5:
				MAP_TILE_SIZE = 8;
				MAP_DETAIL_ALPHA = 0.2f;
				break;
			case 6:
				MAP_TILE_SIZE = 12;
				MAP_DETAIL_ALPHA = 0.4f;
				break;
			case 7:
				MAP_TILE_SIZE = 16;
				MAP_DETAIL_ALPHA = 0.8f;
				break;
			default:
				MAP_TILE_SIZE = 24;
				MAP_DETAIL_ALPHA = 1.0f;
				break;
		}
		// Every tile size is even, so the integer division is exact, for example 6 gives 3.
		HALF_MAP_TILE_SIZE = MAP_TILE_SIZE / 2;
	}
	
	public static void addZoom(int amount) {
		// At level 8, adding 1 requests 9, which also sets NavigationWindow.mode to 0.
		setZoom(zoomLevelSetting + amount);
	}
	
	public static void drawMapSector(int x, int y, double xPos, double yPos, int left, int top, int width, int height, SectorGrid sectors) {
		// Turns the array index into the coordinate SectorGrid.get takes by subtracting
		// sectors.size(); with size 10, x = 3 becomes -7. The result goes into the shared fields
		// gridOffsetX and gridOffsetY.
		gridOffsetX = (x - sectors.size());
		gridOffsetY = (y - sectors.size());
		if (sectors.get((int)gridOffsetX, (int)gridOffsetY) == null) {
			return;
		}
		xx = (int)xPos + (x * MAP_TILE_SIZE);
		yy = (int)yPos + (y * MAP_TILE_SIZE);
		// Only tiles whose top-left corner lies inside the bounds (edges included) are drawn.
		if (xx >= left && yy >= top && xx <= left + width && yy <= top + height) {
			Sector sector = sectors.get((int)gridOffsetX, (int)gridOffsetY);
			// Hover tracking stops while the map is being dragged.
			if (!NavigationWindow.isDragging && Mouse.insideWindowBox(xx, yy, MAP_TILE_SIZE, MAP_TILE_SIZE)) {
				mouseOverSectorX = (int)gridOffsetX;
				mouseOverSectorY = (int)gridOffsetY;
			}
			if (sector.marker.getVisibility()) {
				sector.marker.update(xx, yy, MAP_TILE_SIZE, MAP_TILE_SIZE);
				sector.marker.draw();
			}
			drawSpecialSector(sector, xx, yy);
			// With tiles of 8 pixels or less (levels 2 to 5), drawing stops after the marker and
			// the highlight; per-type detail needs 12 pixels or more.
			if (MAP_TILE_SIZE <= 8) {
				return;
			}
			if (sector.isExplored()){
				switch(sector.getType()) {
					case STAR_SYSTEM:
						Draw.point(xx + HALF_MAP_TILE_SIZE, yy + HALF_MAP_TILE_SIZE);
						break;
					case ASTEROIDS:
						Color.push();
						if (Asteroid.isIceType(sector)) {
							Color.LT_GRAY.use();
						} else {
							Color.M_GRAY.use();
						}
						// The index (0 to 3) comes from the sector seed, so a given asteroid
						// sector always shows the same tile variant.
						TextureManager.get(GraphicsLoader.ASTEROID_TILES, Math.abs(sector.getSeed()) % 4).drawPart(xx, yy, MAP_TILE_SIZE, MAP_TILE_SIZE, 0, 0);
						Color.pop();
						break;
					case BLACK_HOLE:
						Color.push();
						Color.BLACK.use();
						Draw.point(xx + HALF_MAP_TILE_SIZE, yy + HALF_MAP_TILE_SIZE);
						Color.pop();
						break;
					case NEBULA:
						break;
					default:
						break;
				}
			}	
		}
	}
	
	public static void drawSpecialSector(Sector sector, int x, int y) {
		// A flagSpecial of 2 or -2 gets a translucent yellow fill. The pushes and pops keep the
		// alpha and colour set by the caller.
		if (sector.flagSpecial == 2 || sector.flagSpecial == -2) {
			Alpha.push();
			Alpha.use(0.25f);
			Color.push();
			Color.YELLOW.use();
			Draw.filledRectangle(x, y, x + MAP_TILE_SIZE, y + MAP_TILE_SIZE);
			Alpha.pop();
			Color.pop();
		}
	}
	
	public static void clearMouseSelection() {
		// These sentinels make MapImager.drawMouseOverRectangle skip the selection rectangle.
		mouseLastSectorX = Integer.MAX_VALUE;
		mouseLastSectorY = Integer.MAX_VALUE;
		mouseSelectedSector = null;
	}
	
	public static void setMouseSelection() {
		mouseLastSectorX = mouseOverSectorX;
		mouseLastSectorY = mouseOverSectorY;
		// The selection becomes null when no grid is loaded or when get finds no sector at the
		// hovered coordinates.
		SectorGrid sectors = WorldController.sectors;
		if (sectors != null) {
			mouseSelectedSector = sectors.get(mouseLastSectorX, mouseLastSectorY);
		} else {
			mouseSelectedSector = null;
		}
	}
	
	/**
	 * Scratch fields that drawMapSector overwrites for every cell.
	 */
	public static double gridOffsetX, gridOffsetY;
	
	public static void drawPortionLoadedSectorsMap(double xPos, double yPos, int left, int top, int width, int height, SectorGrid sectors) {
		int halfTile = MAP_TILE_SIZE / 2;
		// Layers are placed at xPos + halfTile * (width - 1); for example tile 8 and width 20 give
		// xPos + 76.
		MapImager.drawCurrent(xPos + (halfTile * sectors.width()) - halfTile, yPos + (halfTile * sectors.height()) - halfTile, MAP_TILE_SIZE);
		if (SectorGenerator.rng == null) {
			SectorGenerator.rng = new Random();
		}
		// Alpha for the grid pass; markers and special highlights push their own alpha.
		Alpha.use(MAP_DETAIL_ALPHA);
		Color.WHITE.use();
		for (int x = 0; x < sectors.width(); x++) {
			for (int y = 0; y < sectors.height(); y++) {
				drawMapSector(x, y, xPos, yPos, left, top, width, height, sectors);
			}
		}
		Alpha.use(0.60f);
		// The fog uses the same placement as the region layer so that its pixels line up with the
		// tiles.
		if (MapImager.fogOfWarLayerSwap != null) {
			MapImager.fogOfWarLayerSwap.drawScaled(xPos + (halfTile * sectors.width()) - halfTile, yPos + (halfTile * sectors.height()) - halfTile, MAP_TILE_SIZE);
		}
		Alpha.OPAQUE.use();
	}
	
	public static int gotoGridX, gotoGridY;
	
}
