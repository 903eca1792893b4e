/*
 * Generates, saves, loads, updates, draws and labels a planet, and installs extraction items into
 * its slots. Generation fills one shared temporary planet, sets its slot bonus from the sector
 * region, may give it an NPC colony, and writes it straight into a DataQueue. Loading reads fields
 * back in the order save writes them, then calls init. init derives the radius and draw scale from
 * PlanetData, tops up the extraction slots, and makes moons only when no slot is assigned.
 */
package game.objects;

import game.GraphicsLoader;
import game.Main;
import game.Player;
import game.planet.Colony;
import game.planet.Moon;
import game.planet.PlanetData;
import game.planet.PlanetExtractorSlot;
import game.targetting.PlayerTarget;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

import items.Item;

import java.util.Random;

import menu.ChatWindow;

public class Planet extends CelestialObject {

	/**
	 * Every constructor replaces this null with a new Colony, so load can call colony.load.
	 */
	public Colony colony = null;

	public PlanetData planetData = null;
	/**
	 * Each entry is one slot; the list only grows in initExtractionSlots, and an assigned slot is
	 * what marks the planet as having extractors.
	 */
	public List<PlanetExtractorSlot> extractors;
	public List<Moon> moons;
	/**
	 * This feeds the lime target-icon colour in update and stops init from generating moons.
	 */
	public boolean hasExtractors = false;

	/** Ring type: -1 is no ring, otherwise the ring number. */
	public int ring = -1;
	public double ringTilt = 0;

	/**
	 * Added to PlanetData's base slot count. generatePlanet sets it from the region (-1 to 2), and
	 * load recovers it as zero or a negative penalty.
	 */
	private int bonusSlots = 0;

	/**
	 * Ratio of the integer radius to the 64-pixel base. A planet scale of 1.3 gives radius 83 and
	 * so 83/64 = 1.296875.
	 */
	private double drawingScale = 0;
	/**
	 * Recomputed once per second in update; it rotates the shadow sprite, and its integer part is
	 * passed to the moons.
	 */
	private double shadowDirection = 0;
	private int moonDirection = 0;

	public Planet() {
		super(2);
		colony = new Colony();

		moons = new List<>();
	}

	/**
	 * this(0, 0) runs first so the colony exists before load fills it.
	 */
	public Planet(DataQueue data) {
		this(0, 0);
		load(data);
	}

	public Planet(double xPos, double yPos) {
		super(xPos, yPos, 2);
		colony = new Colony();
	}

	public void init() {

		if (planetData == null) {
			planetData = PlanetData.DEFAULT;
		}

		this.texBase = planetData.getPlanetTexture();
		// The cast truncates, so drawingScale below follows the truncated radius, not the raw
		// scale.
		radius = (int) (64f * planetData.getPlanetScale());
		drawingScale = radius / 64.00;

		planetData.setRingType(this);

		initExtractionSlots();

		// does the planet already have extractors?
		for (int i = 0; i < extractors.size(); i++) {
			if (extractors.getChecked(i) != null) {
				if (extractors.get(i).isAssigned()) {
					hasExtractors = true;

					// planets with extractors have no moons.
					return;
				}
			}
		}

		hasExtractors = false;
		// This line is reached only when no slot is assigned; the early return above keeps the
		// current moons list.
		moons = Moon.generateMoons(this);
	}

	public void initExtractionSlots() {
		if (planetData.getExtractorSlots() == 0) {
			bonusSlots = 0;
			hasExtractors = false;
			extractors.clear();
			return;
		}

		// Example: base 3 with bonus 2 wants 5 slots; with 4 already present the else branch adds
		// just 1. Surplus slots are never removed.
		int numberOfSlots = planetData.getExtractorSlots() + bonusSlots;

		if (extractors == null) {
			extractors = new List<>();
		} else {
			// An existing list, such as one filled by load, keeps its slots; only the shortfall is
			// added.
			numberOfSlots = Math.max(0, numberOfSlots - extractors.size());
		}

		for (; numberOfSlots > 0; numberOfSlots--) {
			extractors.add(new PlanetExtractorSlot());
		}
	}

	public void clearExtractionSlots() {
		if (extractors != null) {
			// Emptying the list before init makes initExtractionSlots build the full
			// base-plus-bonus count from scratch.
			extractors.clear();
		} else {
			extractors = new List<>();
			hasExtractors = false;
		}
	}

	@Override
	public void save(DataQueue data) {
		super.save(data);

		// The order here (super, planet data, colony, slot count, then each slot) must match load
		// exactly.
		planetData.save(data);
		colony.save(data);

		if (extractors != null) {
			data.putInteger(extractors.size());
			for (int i = 0; i < extractors.size(); i++) {
				extractors.get(i).save(data);
			}
		} else {
			data.putInteger(0);
		}
	}

	@Override
	public void load(DataQueue data) {
		super.load(data);

		planetData = PlanetData.load(data);
		colony.load(data);

		int extractorSlots = data.getInteger();

		extractors = new List<>();
		for (int i = 0; i < extractorSlots; i++) {
			extractors.add(new PlanetExtractorSlot(data));
		}

		// A region penalty shows as fewer saved slots than the base count, so it is restored here.
		bonusSlots = Math.min(0, extractorSlots - planetData.getExtractorSlots());

		init();
	}

	public String getTypeName() {
		return planetData.getPlanetName();
	}

	public int getSlotCount() {

		if (extractors == null) {
			return 0;
		}

		return extractors.size();
	}

	@Override
	public void update() {
		super.update();

		if (Main.oneSecondUpdate) {
			colony.updateTick();
			// A player colony counts only while it has population; any installed extractor counts
			// as owned on its own.
			boolean playerOwned = (colony.isPlayerOwned && (colony.population > 0)) || hasExtractors;
			if (targetIcon != null) {
				targetIcon.setColor(playerOwned ? Color.LIME : Color.WHITE);
			}
			// This is only refreshed on the one-second tick, so the shadow and moon angle lag by
			// up to a second.
			shadowDirection = Utils.directionDegrees(getXPosition(), getYPosition(), getX(), getY());
			this.moonDirection = (int) shadowDirection + 0;
		}

		if (moons != null) {
			for (int i = 0; i < moons.size(); i++) {
				moons.get(i).update();
			}
		}

	}

	@Override
	public void draw(double x, double y) {
		// The passed coordinates are ignored; the planet always draws at its own getX/getY.
		drawRaw(this.getX(), this.getY());
	}

	public void drawRaw(double x, double y) {

		Alpha.OPAQUE.use();
		Color.WHITE.use();

		// draw the planet
		double spin = WorldController.universeTime * 0.5;

		// rings behind
		int ringType = ring;
		// The back ring half is drawn before the body and the front half after it, so the planet
		// appears to sit inside its ring.
		drawRingPart(x, y, ringType, drawingScale, ringTilt, orbitalRadius + spin * 0.10f, false);

		// planet body
		if (texBase != null) {
			texBase.drawScaledRotated(x, y, drawingScale, drawingScale, spin);
		}

		// planet shadow
		GraphicsLoader.PLANET_SHADOW.drawScaledRotated(x, y, drawingScale * 1.02, drawingScale * 1.02, shadowDirection);

		// colony
		if (colony != null) {
			colony.draw(x, y, drawingScale, spin);
		}

		// rings in front
		drawRingPart(x, y, ringType, drawingScale, ringTilt, orbitalRadius + spin * 0.10f, true);

		// draw the moons
		if (moons != null) {
			for (int i = 0; i < moons.size(); i++) {
				moons.get(i).draw(x, y, radius, moonDirection);
			}
		}
	}

	public void drawTargetDisplay(double x, double y) {
		drawRaw(x, y);
	}

	public void drawRingPart(double x, double y, int ringType, double scale, double tilt, double rotation, boolean overlay) {

		if (ringType == -1) {
			return;
		}

		// The push/pop pair keeps the halved alpha from leaking into later draws.
		Alpha.push();
		Alpha.use(Alpha.getCurrent() * 0.5f);
		Texture ringTex = TextureManager.get(overlay ? GraphicsLoader.PLANET_RINGS_TOP : GraphicsLoader.PLANET_RINGS_BOT, ringType);
		// Only the second scale is multiplied by tilt, which squashes the ring along one axis
		// (tilt 0.3 gives 30% of the other axis).
		ringTex.drawRotatedScaled(x, y, scale, scale * tilt, rotation);
		Alpha.pop();
	}

	private void extractorFail(Item item, String appendText) {
		ChatWindow.add(Color.RED, "Failed to install " + item.getName() + " onto " + this.getTypeName() + ", " + appendText);
	};

	/**
	 * Type checks run first and only reject specific base IDs; a type not named in the switch
	 * accepts any item. The item then goes into the first unassigned slot. The method returns
	 * false with no message when the list is null, and with a message when every slot is full.
	 */
	public boolean addExtractor(Item item) {

		switch (planetData.getPlanetType()) {
			case PlanetData.TYPE_GAS: {

				if (item.getBaseID() != 208) {
					extractorFail(item, "can only install gas extractors.");
					return false;
				}

				break;
			}
			case PlanetData.TYPE_DESERT: {
				if (item.getBaseID() == 206) {
					extractorFail(item, "no organics found on this planet.");
					return false;
				}
				if (item.getBaseID() == 207) {
					extractorFail(item, "no ice found on this planet.");
					return false;
				}
				if (item.getBaseID() == 208) {
					extractorFail(item, "no gas found on this planet.");
					return false;
				}

				break;
			}
			case PlanetData.TYPE_VOLCANIC:
			case PlanetData.TYPE_ROCKY: {
				if (item.getBaseID() == 206) {
					extractorFail(item, "no organics found on this planet.");
					return false;
				}
				if (item.getBaseID() == 205) {
					extractorFail(item, "not a desert type planet.");
					return false;
				}
				if (item.getBaseID() == 207) {
					extractorFail(item, "no ice found on this planet.");
					return false;
				}
				if (item.getBaseID() == 208) {
					extractorFail(item, "no gas found on this planet.");
					return false;
				}
				break;
			}
			case PlanetData.TYPE_WATER: {
				if (item.getBaseID() == 207) {
					extractorFail(item, "no ice found on this planet.");
					return false;
				}
				if (item.getBaseID() == 205) {
					extractorFail(item, "not a desert type planet.");
					return false;
				}

				if (item.getBaseID() == 208) {
					extractorFail(item, "no gas found on this planet.");
					return false;
				}
				break;
			}
			case PlanetData.TYPE_GARDEN: {
				if (item.getBaseID() == 207) {
					extractorFail(item, "no ice found on this planet.");
					return false;
				}
				if (item.getBaseID() == 205) {
					extractorFail(item, "not a desert type planet.");
					return false;
				}

				if (item.getBaseID() == 208) {
					extractorFail(item, "no gas found on this planet.");
					return false;
				}
				break;
			}
		}

		if (item != null) {

			if (extractors != null) {
				for (int i = 0; i < extractors.size(); i++) {
					if (!extractors.get(i).isAssigned()) {
						extractors.get(i).set(item);
						ChatWindow.add(Color.LIME, "Installed " + item.getName() + " onto " + this.getTypeName());
						hasExtractors = true;
						return true;
					}
				}
				extractorFail(item, ".");
				return false;
			}
		}

		return false;
	}

	public static Planet generatePlanet(Sector sec, double x, double y, int planetIndex, int orbitalRadius, int orbitalAngle, double orbitalRate) {
		// The same shared instance is returned on every call, so each result must be saved before
		// the next call overwrites it.
		Planet planet = ObjectLoader.TEMP_PLANET;
		planet.setPosition(x, y);
		planet.clearExtractionSlots();

		switch (sec.getRegion()) {
			case NEUTRAL: {
				planet.bonusSlots = 0;
				break;
			}
			case HOSTILE: {
				planet.bonusSlots = 1;
				break;
			}
			case FRINGE: {
				planet.bonusSlots = 2;
				break;
			}
			case ANOMALOUS: {
				planet.bonusSlots = 2;
				break;
			}
			case DUNGEON: {
				planet.bonusSlots = 2;
				break;
			}

			// Any other region, such as PROTECTED, gets a one-slot penalty.
			default: {
				planet.bonusSlots = -1;
				break;
			}
		}

		planet.planetData = PlanetData.getPlanetData(planetIndex);

		// init runs before the orbit fields and colony are set, and the cleared slots mean no slot
		// is assigned, so moons are always generated here.
		planet.init();

		planet.orbitalRadius = orbitalRadius;
		planet.orbitalAngle = orbitalAngle;
		planet.orbitalRate = orbitalRate;

		// The shared instance's colony is reset each time, so a colony from the previous planet
		// does not carry over.
		planet.colony = Colony.NO_COLONY;

		return planet;
	}

	public static void generatePlanets(Sector sec, Random rand, DataQueue data) {

		// Each centre axis is random within [-64, 64).
		double xCenter = ((rand.nextDouble() - 0.5f) * 128f);
		double yCenter = ((rand.nextDouble() - 0.5f) * 128f);

		int dir = (int) (rand.nextDouble() * 360);
		double rate = rand.nextDouble() > 0.5f ? 0.007 : -0.007;

		for (int i = 0; i < PlanetData.ORBIT_SLOT_TYPE.length; i++) {

			// The division compounds: the rate is 0.007 at slot 0, 0.0035 at slot 1, 0.007/6 at
			// slot 2 and 0.007/24 at slot 3, so outer orbits turn more slowly.
			rate /= (i + 1);
			int orbitConstant = PlanetData.ORBIT_SLOT_TYPE[i];
			int orbDis = PlanetData.ORBIT_SLOT_DIST[i] + (int) (rand.nextDouble() * 64f);

			// Each orbit slot can hold up to two planets, each with a 50% chance, placed 180
			// degrees apart. Adding or moving a rand call changes every planet generated after it
			// from the same Random sequence.
			if (rand.nextDouble() > 0.5f) {
				// Adding versus subtracting the distance gives the two sides of an orbit different
				// seeds.
				int planetIndex = PlanetData.generateIndex(sec.getSeed() + orbDis, orbitConstant);
				Planet planet = Planet.generatePlanet(sec, xCenter, yCenter, planetIndex, orbDis, dir + i * 75, rate);
				addNPCRandomColony(sec, rand, planet);
				planet.save(data);
			}

			if (rand.nextDouble() > 0.5f) {
				int planetIndex = PlanetData.generateIndex(sec.getSeed() - orbDis, orbitConstant);
				Planet planet = Planet.generatePlanet(sec, xCenter, yCenter, planetIndex, orbDis, dir + i * 75 + 180, rate);
				addNPCRandomColony(sec, rand, planet);
				planet.save(data);
			}

		}

	}

	private static void addNPCRandomColony(Sector sec, Random rand, Planet planet) {

		if (planet.isGasGiant()) {
			return;
		}

		int highSuitLevel = 20;

		switch (sec.getRegion()) {
			case PROTECTED: {
				// && binds tighter than ||, so NEUTRAL is 1 in 16, or else a coin flip on suitable
				// planets. Short-circuiting means nextInt(2) is only drawn when nextInt(16) is not
				// zero.
				if (rand.nextInt(4) == 0 || planet.planetData.getColonySustainPercent() > highSuitLevel) {
					planet.colony = new Colony(planet.planetData);
				}
				break;
			}

			case NEUTRAL: {
				if (rand.nextInt(16) == 0 || rand.nextInt(2) == 0 && planet.planetData.getColonySustainPercent() > highSuitLevel) {
					planet.colony = new Colony(planet.planetData);
				}
				break;
			}
			case HOSTILE:
			case FRINGE: {
				// Both conditions must hold here, and regions not listed keep NO_COLONY.
				if (rand.nextInt(16) == 0 && planet.planetData.getColonySustainPercent() > highSuitLevel) {
					planet.colony = new Colony(planet.planetData);
				}
				break;
			}

			case ANOMALOUS:
			case DUNGEON: {
				if (rand.nextInt(4) == 0) {
					planet.colony = new Colony(planet.planetData);
				}
				break;
			}
		}
	}

	public boolean isGasGiant() {

		if (planetData.getPlanetType() == PlanetData.TYPE_GAS) {
			return true;
		}

		return false;
	}

	@Override
	public String getLabelString() {
		return getTypeName();
	}

	@Override
	public int getLabelX() {
		return (int) pseudoX;
	}

	@Override
	public int getLabelY() {
		// The label sits 32 pixels above the planet's top edge.
		return (int) (pseudoY - radius - 32);
	}

	@Override
	public int getObjectType() {
		return TYPE_PLANET;
	}

	@Override
	public void drawLabel(int x, int y) {
		Text.draw(getTypeName(), x, y);

		// The name is always drawn; the details only appear for the current target when the player
		// ship is within radius + 128 of it.
		if (PlayerTarget.getCurrentTarget() != this) {
			return;
		}

		SpaceShip ship = Player.currentPlayer;

		if (extractors == null) {
			return;
		}

		if (ship == null) {
			return;
		}

		if (Utils.distance2D(ship.getX(), ship.getY(), pseudoX, pseudoY) > radius + 128) {
			return;
		}

		Text.alignHorizontalLeft();

		// get extractor information
		x += radius + 16;
		y += 24;

		// Owned colonies show three lime lines and other colonies two grey lines, each 16 pixels
		// apart. The slot rows follow after a 24-pixel gap, 17 pixels apart.
		if (colony.population > 0) {
			if (colony.isPlayerOwned) {
				Color.LIME.use();
				Text.draw("Population: " + GameUtil.creditDisplay(colony.population), x, y);
				y += 16;

				Text.draw("Suitability: " + colony.sustainability + "%", x, y);

				y += 16;
				Text.draw("Market: " + colony.marketSaturation + "%", x, y);
			} else {
				Color.GREY.use();
				Text.draw("Population: " + GameUtil.creditDisplay(colony.population), x, y);
				y += 16;

				Text.draw("Suitability: " + colony.sustainability + "%", x, y);
			}
		}

		y += 24;

		for (int i = 0; i < extractors.size(); i++) {
			extractors.get(i).draw(x, y);
			y += 17;
		}

		// This restores centred text, because later labels rely on it after the switch to left
		// alignment above.
		Text.alignHorizontalCenter();
	}

}
