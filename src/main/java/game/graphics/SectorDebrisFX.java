/*
 * Generates and draws decorative debris for the 3×3 block of sectors around the current sector.
 * updateAll refreshes nine static slots, named by their offset from the current sector. A slot is
 * kept while it still refers to the same sector and rebuilt when the sector at that offset
 * changes. drawAll then draws every non-null slot with a shared tint. Debris comes from the sector
 * seed, so revisiting a sector gives the same layout.
 */
package game.graphics;

import game.GraphicsLoader;
import game.Main;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;

import java.util.Random;

public class SectorDebrisFX {
	public static SectorDebrisFX xN1y0;
	public static SectorDebrisFX x0y0;
	public static SectorDebrisFX xP1y0;
	public static SectorDebrisFX xN1yP1;
	public static SectorDebrisFX x0yP1;
	public static SectorDebrisFX xP1yP1;
	public static SectorDebrisFX xN1yN1;
	public static SectorDebrisFX x0yN1;
	public static SectorDebrisFX xP1yN1;
	
	boolean generated = false;
	int size = 0;
	int[] debrisFXIndex;
	int[] spinAngle;
	float[] rotationSpeed;
	float[] scale;
	int[] xPos;
	int[] yPos;
	boolean[] rotationEnabled;
	
	Sector sector;
	
	/**
	 * With a null sector nothing is generated, and draw returns at once.
	 */
	public SectorDebrisFX(Sector sector) {
		if (sector != null) {
			this.sector = sector;
			this.generate(sector.getSeed());
		}
	}
	
	public SectorDebrisFX(int sectorX, int sectorY) {
		this(WorldController.sectors.get(sectorX, sectorY));
	}
	
	/**
	 * Requires sector to be set. Later checks override earlier ones: 80 pieces by default, 20 in
	 * the void region, 160 for dungeons and anomalies and 400 for asteroid fields, so an asteroid
	 * sector in the void still gets 400.
	 */
	public void generate(int seed) {
		this.size = 80;
		if (this.sector.getRegion() == SectorRegion.VOID) { this.size = 20; }
		if (this.sector.getType() == SectorType.DUNGEON || this.sector.getType() == SectorType.ANOMALY) { this.size = 160; }
		if (this.sector.getType() == SectorType.ASTEROIDS) { this.size = 400; }
		
		this.debrisFXIndex = new int[size];
		this.spinAngle = new int[size];
		this.rotationEnabled = new boolean[size];
		this.rotationSpeed = new float[size];
		this.scale = new float[size];
		this.xPos = new int[size];
		this.yPos = new int[size];
		
		Random rand = new Random(seed);
		this.updateArrays(rand);
	}
	
	private void updateArrays(Random rand) {
		for (int i = 0; i < size; i++) {
			// Texture index 0 to 5; positions fall in -2992 to 2991 on each axis relative to the
			// sector's drawing origin.
			debrisFXIndex[i] = rand.nextInt(0, 6);
			spinAngle[i] = rand.nextInt(0, 360);
			rotationEnabled[i] = rand.nextBoolean();
			// Speed magnitude lies in [1, 3) with a random sign.
			rotationSpeed[i] = (rand.nextBoolean() ? -rand.nextFloat(1.0f, 3.0f) : rand.nextFloat(1.0f, 3.0f));
			scale[i] = (1.0f + rand.nextFloat() * 0.5f);
			xPos[i] = rand.nextInt(-2992, 2992);
			yPos[i] = rand.nextInt(-2992, 2992);
		}
		
		this.generated = true;
	}
	
	public static void updateAll() {
		xN1y0 = updateChecked(xN1y0, -1, 0);
		x0y0 = updateChecked(x0y0, 0, 0);
		xP1y0 = updateChecked(xP1y0, 1, 0);
		xN1yP1 = updateChecked(xN1yP1, -1, 1);
		x0yP1 = updateChecked(x0yP1, 0, 1);
		xP1yP1 = updateChecked(xP1yP1, 1, 1);
		xN1yN1 = updateChecked(xN1yN1, -1, -1);
		x0yN1 = updateChecked(x0yN1, 0, -1);
		xP1yN1 = updateChecked(xP1yN1, 1, -1);
	}
	
	private void draw() {
		if (sector == null) { return; }
		
		// The sector's offset from the current sector, in whole sectors, times Sector.TWICE_SIZE,
		// so neighbours are drawn one sector span apart.
		int x = (int) ((sector.getSectorX() - WorldController.sectorX) * Sector.TWICE_SIZE);
		int y = (int) ((sector.getSectorY() - WorldController.sectorY) * Sector.TWICE_SIZE);
		
		if (generated) {
			for (int i = 0; i < size; i++) {
				if (debrisFXIndex[i] > 3) {
					// Indices 4 and 5 use a fixed 0.75 scale and an angle in steps of 20. Spin 30,
					// speed 2 and time 100 give (int)(30 + 20) * 20 = 1000.
					TextureManager.get(GraphicsLoader.DEBRIS, debrisFXIndex[i]).drawRotatedScaled((x + xPos[i]), (y + yPos[i]), 0.75, 0.75, ((int) (((float) spinAngle[i]) + (rotationSpeed[i] * WorldController.universeTime * 2.0f / 20.0f))) * 20);
				} else if (rotationEnabled[i]) {
					TextureManager.get(GraphicsLoader.DEBRIS, debrisFXIndex[i]).drawRotatedScaled((x + xPos[i]), (y + yPos[i]), scale[i], scale[i], ((float) spinAngle[i]) + (rotationSpeed[i] * WorldController.universeTime));
				} else {
					TextureManager.get(GraphicsLoader.DEBRIS, debrisFXIndex[i]).drawRotatedScaled((x + xPos[i]), (y + yPos[i]), scale[i], scale[i], spinAngle[i]);
				}
			}
		}
	}
	
	public static void drawAll() {
		// Nothing is drawn on the title screen. The colour is pushed and popped so the tint does
		// not leak into later draws.
		if (Main.inTitleScreen) { return; }
		Color.push();
		Alpha.OPAQUE.use();
		Color.merge(Main.field.color.get(), Color.LT_GREY, 0.75f).use();
		
		drawChecked(xN1y0);
		drawChecked(x0y0);
		drawChecked(xP1y0);
		drawChecked(xN1yP1);
		drawChecked(x0yP1);
		drawChecked(xP1yP1);
		drawChecked(xN1yN1);
		drawChecked(x0yN1);
		drawChecked(xP1yN1);
		Color.pop();
	}
	
	private static SectorDebrisFX updateChecked(SectorDebrisFX debFX, int x, int y) {
		if (WorldController.sectors == null) { //Just in case sectors are null
			return debFX;
		}
		// Slot offsets are relative to WorldController.sectorX and sectorY, so moving one sector
		// changes which sector each slot must show.
		Sector sector = WorldController.sectors.get((x + WorldController.sectorX), (y + WorldController.sectorY));
		
		if (debFX == null) {
			if (sector != null) {
				debFX = new SectorDebrisFX(sector);
				return debFX;
			} else {
				return debFX;
			}
		} else {
			if (sector == null) {
				return null;
			} else {
				if (sector.getSectorX() == debFX.sector.getSectorX() && sector.getSectorY() == debFX.sector.getSectorY()) {
					return debFX;
				} else {
					debFX = new SectorDebrisFX(sector);
					return debFX;
				}
			}
		}
	}
	
	private static void drawChecked(SectorDebrisFX fx) {
		if (fx == null) { return; }
		
		fx.draw();
	}
}
