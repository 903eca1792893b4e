/*
 * Places nebula sectors in the world map and draws a tinted nebula backdrop. addNebula picks one
 * subtype and, through spreadNebula, randomly converts neighbouring sectors; it marks the starting
 * sector only if some neighbour was converted. getType folds a subtype into one of the
 * NEBULA_COLOR indices. Instances hold one texture and draw it as a large square centred on their
 * position.
 */
package game.graphics;

import game.GraphicsLoader;
import game.world.Sector;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.objects.EngineObject;

import java.util.Random;

public class Nebula extends EngineObject {
	public static Color[] NEBULA_COLOR = new Color[] {
			Color.RED, Color.LIME, Color.AZURE, Color.VIOLET, Color.GREY };
	
	public static final int NUMBER_OF_TYPES = NEBULA_COLOR.length;
	/**
	 * Indices into NEBULA_COLOR, in the same order.
	 */
	public static final int RED = 0, GREEN = 1, BLUE = 2, PURPLE = 3, GREY = 4;
	public static final Color BACK_COLOR = new Color(0.09f, 0.09f, 0.09f);
	public static final int SPAWN_BORDER = 2744;
	
	public static Texture lastOverlay;
	public static Texture overlay;
	
	public Texture source, partile_source;
	public double size = 3600.0;
	public int sectorX, sectorY;
	
	public Nebula(double xPos, double yPos, int textureIndex, Sector sector) {
		super(xPos, yPos);
		this.sectorX = sector.getSectorX();
		this.sectorY = sector.getSectorY();
		this.source = TextureManager.get(GraphicsLoader.NEBULA, textureIndex);
	}

	@Override
	public void setup() {
		//Spawned object, keep empty
	}

	@Override
	public void update() {
		//Static object, keep empty
	}
	
	/**
	 * subTypes must be non-empty, since Random.nextInt throws on a zero bound. Returns how many
	 * sectors became nebula, counting the starting one, so 0 means nothing changed.
	 */
	public static int addNebula(Sector s, Random rand, int... subTypes) {
		int x = s.getSectorX();
		int y = s.getSectorY();
		
		int success = 0;
		int index = rand.nextInt(subTypes.length);
		int subType = subTypes[index];
		boolean left = false, right = false, top = false, bottom = false;
		
		if (spreadNebula(rand, x, (y - 1), subType)) {
			success += 1;
			top = true;
		}
		if (spreadNebula(rand, x, (y + 1), subType)) {
			success += 1;
			bottom = true;
		}
		if (spreadNebula(rand, (x - 1), y, subType)) {
			success += 1;
			left = true;
		}
		if (spreadNebula(rand, (x + 1), y, subType)) {
			success += 1;
			right = true;
		}
		// A diagonal is tried only when one of its two adjoining edge neighbours converted. If
		// only top and left did, bottom-right is skipped and the other three diagonals are tried.
		if (bottom || left) {
			if (spreadNebula(rand, (x - 1), (y + 1), subType)) {
				success += 1;
			}
		}
		if (top || left) {
			if (spreadNebula(rand, (x - 1), (y - 1), subType)) {
				success += 1;
			}
		}
		if (bottom || right) {
			if (spreadNebula(rand, (x + 1), (y + 1), subType)) {
				success += 1;
			}
		}
		if (top || right) {
			if (spreadNebula(rand, (x + 1), (y - 1), subType)) {
				success += 1;
			}
		}
		
		if (success > 0) {
			s.setType(SectorType.NEBULA);
			s.setSubType(subType);
			success += 1;
		}
		
		return success;
	}
	
	public static boolean spreadNebula(Random rand, int x, int y, int subType) {
		Sector s = WorldController.sectors.get(x, y);
		// Each call consumes one random value, so a seeded Random repeats the same spread for the
		// same order of calls. Any previous type of the sector is overwritten.
		boolean yes = rand.nextBoolean();
		
		if (yes) {
			s.setType(SectorType.NEBULA);
			s.setSubType(subType);
			return true;
		}
		
		return false;
	}
	
	public static int getType(Sector s) {
		// Subtype 7 gives 2, BLUE.
		return (s.getSubType() % NUMBER_OF_TYPES);
	}

	@Override
	public void draw(double x, double y) {
		BACK_COLOR.use();
		// Covers a 7200-unit square (twice size) centred on x, y.
		source.draw((x - size), (y - size), (x + size), (y + size));
		Color.WHITE.use();
	}
}
