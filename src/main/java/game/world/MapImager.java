/*
 * Builds textures in which each pixel stands for one sector of WorldController.sectors: a region
 * colour layer, a nebula layer with a copy scaled by 2, and a fog-of-war layer. refresh() starts a
 * countdown; each updateCurrent call lowers it and rebuilds the layers when it reaches 0, then
 * sets it to -1 and sets Main.updateFogOfWar. updateFogOfWar rewrites the fog pixels from the
 * explored flags. drawCurrent draws the layers and the hover, selection and current-sector
 * rectangles only when no countdown is running. The class can also write a texture into a
 * DataQueue and rebuild it from one.
 */
package game.world;

import game.Main;
import game.graphics.Nebula;
import game.targetting.TargetIcon;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.RGBAPixel;
import quaneza.core.graphics.Texture;
import quaneza.core.tools.util.Utils;

import menu.main.WorldBio;

/**
 * Makes Texture maps that display information about a given sector
 */
public class MapImager {
	
	//countdown until the maps are rebuilt; they are rebuilt when it reaches 0
	private static int refresh = -1;
	
	/**
	 * As a byte, 255 is all bits set; it is written as the alpha for full opacity, and MIN writes
	 * zero.
	 */
	private static byte MAX = (byte) 255;
	private static byte MIN = (byte) 0;
	
	public static Texture regionLayer;
	public static Texture fogOfWarLayer;
	public static Texture fogOfWarLayerSwap;
	public static Texture nebulaLayer;
	public static Texture nebulaLayer2;
	/**
	 * Pixel buffer kept between fog updates; it stays null until the first rebuild, so
	 * updateFogOfWar does nothing before then.
	 */
	private static byte[] fogOfWarBytes;
	
	public static void refresh() {
		// From 5, the next five updateCurrent calls count down and the sixth rebuilds. From -1 the
		// counter only goes lower, so no rebuild happens until refresh is called.
		refresh = 5;
	}
	
	public static void updateCurrent() {
		if (refresh != 0) {
			refresh--;
			return;
		}
		nebulaLayer = null; //use to make this null so it won't draw while we're still configuring the map
		regionLayer = null;
		// Each popped sector takes the next 4 bytes, so the pixel order follows the order in which
		// this stack yields sectors.
		Stack<Sector> sectors = WorldController.sectors.getSectors();
		
		//create fog of war map (9729 = GL_LINEAR)
		fogOfWarLayer = new Texture(WorldController.sectors.width(), WorldController.sectors.height());
		fogOfWarLayer.setAttributes(Texture.LINEAR, Texture.LINEAR);
		// This buffer is not filled here; updateFogOfWar writes into it later.
		fogOfWarBytes = fogOfWarLayer.readPixelsAsByteArrayRGBA();
		
		//create region map
		Texture region = new Texture(WorldController.sectors.width(), WorldController.sectors.height());
		region.setAttributes(Texture.LINEAR, Texture.LINEAR);
		byte[] regionPixels = region.readPixelsAsByteArrayRGBA();

		//create nebula map
		Texture nebula = new Texture(WorldController.sectors.width(), WorldController.sectors.height());
		nebula.setDefaultAttributes();
		byte[] nebulaPixels = nebula.readPixelsAsByteArrayRGBA();
		
		Color col;
		// Dark base colour that each region colour is blended with.
		Color base = Color.merge(Color.DK_NAVY, Color.BLACK, 0.65f);
		int index = 0;
		while(!sectors.isEmpty()) {
			Sector sector = sectors.pop();
			//prepare color overlay
			if (sector.getRegion() == SectorRegion.VOID || sector.getRegion() == SectorRegion.DUNGEON || sector.getRegion() == SectorRegion.ANOMALOUS) {
				col = Color.merge(sector.getRegion().getColor(), base, 0.87f);
			} else {
				col = Color.merge(sector.getRegion().getColor(), base, 0.80f);
			}
			writeColorRGBA(regionPixels, index, col);
			//append the nebula texture
			if (sector.getType() == SectorType.NEBULA) {
				//nebulae have colors and such that correspond to their texture parts
				col = Nebula.NEBULA_COLOR[Math.abs(sector.getSubType() % Nebula.NUMBER_OF_TYPES)];
				// Taking abs after the modulo gives the same index as BackgroundObjectSpawner's
				// abs before it; subtype -7 with 4 types gives 3 both ways, so the map colour
				// matches the spawned nebula.
				writeColorRGBA(nebulaPixels, index, col);
			} else {
				writeTransparent(nebulaPixels, index);
			}
			//step up to next sector in the list
			index += 4;
		}
		// The layers are published only after their pixels are written, so drawCurrent never sees
		// a half-built texture.
		region.writePixelsAsByteArrayRGBA(regionPixels);
		regionLayer = region;
		nebula.writePixelsAsByteArrayRGBA(nebulaPixels);
		nebulaLayer = nebula;
		nebulaLayer2 = RGBAPixel.scaleTexture(nebula, 2);
		WorldBio.updateMapIcon(regionLayer);
		// -1 stops further rebuilds until refresh() is called again.
		refresh = -1;
		Main.updateFogOfWar = true;
	}
	
	public static void updateFogOfWar() {
		// The fog needs a rebuilt layer, its byte buffer and a loaded grid, and is skipped
		// otherwise.
		if (fogOfWarLayer != null) {
			if (fogOfWarBytes != null) {
				SectorGrid grid = WorldController.sectors;
				if (grid != null) {
					Stack<Sector> sectors = grid.getSectors();
					Color col = Color.merge(Color.BLACK, Color.NAVY, 0.1f);
					int index = 0;
					// Same 4-bytes-per-sector order as updateCurrent, so each fog pixel covers the
					// matching region pixel.
					while(sectors.hasNext()) {
						Sector sec = sectors.next();
						if (sec.isExplored()) {
							writeTransparent(fogOfWarBytes, index);
						} else {
							//unexplored sectors are covered by the fog of war
							writeColorRGBA(fogOfWarBytes, index, col);
						}
						index += 4;
					}
					fogOfWarLayer.writePixelsAsByteArrayRGBA(fogOfWarBytes);
					// The swap reference is set only after the bytes are written; ExplorableMap
					// draws only the swap.
					fogOfWarLayerSwap = fogOfWarLayer;
				}
			}
		}
	}
	
	public static void drawCurrent(double x, double y, int pixelScale) {
		// Nothing is drawn while a countdown is positive, and not during a rebuild, because
		// regionLayer is null then.
		if (refresh <= 0) {
			if (regionLayer != null && nebulaLayer != null) {
				// Half the detail alpha is taken away: level 5 (0.2) draws the region at 0.9, and
				// level 8 (1.0) draws it at 0.5.
				float alphaCalc = ExplorableMap.MAP_DETAIL_ALPHA / 2.0f;
				Alpha.use(1.0f - alphaCalc);
				regionLayer.drawScaled(x, y, pixelScale);
				Alpha.use(0.333f);
				Color.DK_GREY.use();//light
				nebulaLayer.drawScaled(x, y, pixelScale);
				// The doubled texture is drawn at half scale with a half-tile offset; at
				// pixelScale 8 that is offset 4 and scale 4.
				nebulaLayer2.drawScaled(x + (pixelScale * 0.5), y + (pixelScale * 0.5), pixelScale * 0.5);
				Color.WHITE.use();
				Alpha.OPAQUE.use();
				//draw rectangles about the hovered, selected and current sectors
				drawMouseOverRectangle((int)x, (int)y);
				drawSelectionRectangle((int)x, (int)y);
			}
		}
	}
	
	public static void drawSelectionRectangle(int x, int y, int sectorX, int sectorY, Color color) {
		// Sector coordinates times tile size; sector (3, -2) with tiles of 8 gives an offset of
		// (24, -16).
		int coordX = sectorX * ExplorableMap.MAP_TILE_SIZE;
		int coordY = sectorY * ExplorableMap.MAP_TILE_SIZE;
		Alpha.push();
		Alpha.use(0.5f);
		Color.push();
		color.use();
		Draw.rectangle(x + coordX, y + coordY, x + coordX + ExplorableMap.MAP_TILE_SIZE, y + coordY + ExplorableMap.MAP_TILE_SIZE);
		Alpha.pop();
		Color.pop();
	}
	
	public static void drawMouseOverRectangle(int x, int y) {
		// Hover is grey and the selection aqua; a coordinate of Integer.MAX_VALUE means the
		// rectangle is skipped.
		if (ExplorableMap.mouseOverSectorX == Integer.MAX_VALUE || ExplorableMap.mouseOverSectorY == Integer.MAX_VALUE) {
			
		} else {
			MapImager.drawSelectionRectangle(x, y, ExplorableMap.mouseOverSectorX, ExplorableMap.mouseOverSectorY, Color.GREY);
		}
		if (ExplorableMap.mouseLastSectorX == Integer.MAX_VALUE || ExplorableMap.mouseLastSectorY == Integer.MAX_VALUE) {
			
		} else {
			MapImager.drawSelectionRectangle(x, y, ExplorableMap.mouseLastSectorX, ExplorableMap.mouseLastSectorY, Color.AQUA);
		}
	}
	
	public static void drawSelectionRectangle(int x, int y) {
		// The player's current sector is outlined in white.
		MapImager.drawSelectionRectangle(x, y, WorldController.sectorX, WorldController.sectorY, Color.WHITE);
	}
	
	private static void writeTransparent(byte[] array, int index) {
		// All four channels are zero, so the pixel is fully transparent.
		array[index] = MIN;
		array[index + 1] = MIN;
		array[index + 2] = MIN;
		array[index + 3] = MIN;
	}
	
	private static void writeColorRGBA(byte[] array, int index, Color col) {
		// Colour channels come from col and alpha is always opaque.
		array[index] = col.getRByte();
		array[index + 1] = col.getGByte();
		array[index + 2] = col.getBByte();
		array[index + 3] = MAX;
	}
	
	public static void drawRadarNebula(double offsetX, double offsetY) {
		Texture nebulaOverlay = nebulaLayer2;
		SectorGrid grid = WorldController.sectors;
		if (nebulaOverlay != null && grid != null) {
			Alpha.push();
			Alpha.use(0.2f);
			Color.push();
			Color.WHITE.use();
			
			// Shifts the texture against the player's world position, scaled to radar units.
			double posOffsetX = -((WorldController.playerX / TargetIcon.RADAR_SCALE));
			double posOffsetY = -((WorldController.playerY / TargetIcon.RADAR_SCALE));
			int nebulaTexturePixels = 4;
			// 6000 is the world size BackgroundObjectSpawner gives NebulaGas; if RADAR_SCALE were
			// 100 the span would be 4 * 6000 / 100 = 240, with a half span of 120.
			double nebulaTextureWidthSpan = (nebulaTexturePixels * 6000.0) / TargetIcon.RADAR_SCALE ;
			double nebulaTextureHalfWidth = nebulaTextureWidthSpan / 2.0;
			double nebulaTextureHeightspan = (nebulaTexturePixels * 6000.0) / TargetIcon.RADAR_SCALE ;
			double nebulaTextureHalfHeight = nebulaTextureHeightspan / 2.0;
			
			// scaler matches the factor of 2 used to build nebulaLayer2. The source rectangle
			// reaches drawPixels texels on each side of the player's sector.
			double scaler = 2.0;
			double drawPixels = (2.0 * scaler);
			
			// Shifting by half the grid turns the sector coordinate into a texel column, then
			// doubles it for the scaled texture; sectorX -3 with width 20 gives (-3 + 10) * 2 =
			// 14.
			double secXOff = (WorldController.sectorX + (grid.width() * 0.5)) * scaler;
			double secYOff = (WorldController.sectorY + (grid.height() * 0.5)) * scaler;
			nebulaOverlay.drawPart(
					posOffsetX + offsetX - nebulaTextureHalfWidth,
					posOffsetY + offsetY - nebulaTextureHalfHeight,
					posOffsetX + offsetX + nebulaTextureHalfWidth,
					posOffsetY + offsetY + nebulaTextureHalfHeight,
					secXOff - drawPixels,
					secYOff - drawPixels,
					secXOff + drawPixels,
					secYOff + drawPixels);
			Alpha.pop();
			Color.pop();
		}
	}

	public static DataQueue toDataQueue(Texture tex) {
		DataQueue data = new DataQueue();
		byte[] bytes = tex.readPixelsAsByteArrayRGBA();
		// Order: width, height, pixel count, then the pixel data. loadAsIcon reads the same order
		// back.
		data.putInteger(tex.width);
		data.putInteger(tex.height);
		// The pixel count (bytes / 4) is what loadAsIcon uses as the number of ints to read.
		data.putInteger(bytes.length / 4);
		data.putIntegers(Utils.toInts(bytes));
		return data;
	}

	public static Texture loadAsIcon(DataQueue data) {
		// With no data there is no icon to build, and null is returned.
		if (data == null || data.isEmpty()) {
			return null;
		}
		int width = data.getInteger();
		int height = data.getInteger();
		int size = data.getInteger();
		byte[] bytes = Utils.toBytes(data.getIntgers(size));
		Texture tex = new Texture(width, height);
		tex.writePixelsAsByteArrayRGBA(bytes);
		return tex;
	}
	
}
