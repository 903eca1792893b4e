/*
 * Loads every texture the game draws into public static fields that other code reads directly, so
 * these fields stay null, or zero for the int ones, until load() has run. Single images are held
 * as Texture objects, while sets loaded by loadIndexedTextures are held as the int values it
 * returns. load() fills the named fields first and then calls loadItemIcons, loadShips and
 * loadStations to fill the item sheet and the ship and station lists. drawBar pairs the BAR and
 * BAR_BACK textures for Draw.drawBar.
 */
package game;

import quaneza.core.Loader;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

public class GraphicsLoader extends Loader {

	public static Texture LOGO, WINDOW_BACKING,CHAT_BACKING, GRID_BACKGROUND, MAP_BUTTON, RADAR_BUTTON;
	public static Texture CARGO_BUTTON, GEAR_INSTALL, GEAR_UNINSTALL, EQUIPMENT_BUTTON, STATUS_BUTTON ;
	public static Texture DISBAND_BUTTON, SETTINGS_BUTTON, PEACE_BUTTON, MARK_BUTTON,	UNMARK_BUTTON;
	public static Texture CREDIT, CREDIT_GLOW, GLOW;
	public static Texture PLANET_SHADOW, SCOOP_BUTTON, SCOOPING_BUTTON,JUMP_BUTTON;
	public static Texture JUMPING_BUTTON, CLOAK_BUTTON, CLOAKING_BUTTON, FLEET_FIRE_BUTTON;
	public static Texture FLEET_CEASE_BUTTON,FLEET_WAIT_BUTTON, FLEET_FOLLOW_BUTTON;
	public static Texture PLAYER_FIRE_BUTTON_ON, PLAYER_FIRE_BUTTON_OFF;
	/**
	 * Int values returned by loadIndexedTextures for a file name ending in a frame number; they
	 * are handed back to TextureManager, as setTextureAttributes does below, instead of being
	 * drawn like Texture objects.
	 */
	public static int WORMHOLE, DEBRIS, BOLTS, BOX20, TARGET_ICONS;
	
	public static Texture ITEM_ICONS;
	/**
	 * Holds 256 until loadItemIcons replaces it with the loaded sheet's real width, so anything
	 * reading it before then sees 256.
	 */
	public static int ITEM_ICONS_SOURCE_WIDTH = 256;
	
	/**
	 * Filled by loadShips for ids 0 to 199 in the same pass, so index i in SHIP_BASE, SHIP_MID and
	 * SHIP_TOP belongs to the same id; the lists are only appended to, so calling the loader again
	 * adds another 200 entries after the first ones.
	 */
	public static List<Texture> SHIP_BASE = new List<Texture>();
	public static List<Texture> SHIP_MID = new List<Texture>();
	public static List<Texture> SHIP_TOP = new List<Texture>();
	/**
	 * Filled by loadStations with one entry per id from 0 to 199.
	 */
	public static List<Texture> STATION_BASE = new List<Texture>();

	public static int ROIDS, ICE_ROIDS, RUIN_ROIDS, EXOTIC_ROIDS;
	public static int NEST_ROIDS, NEBULA, NEBULA_PARTICLE;
	public static int SUN, SUN_SHINE, PLANET, MOON, PLANET_RINGS_TOP;
	public static int PLANET_RINGS_BOT, COLONY, ASTEROID_TILES;
	public static Texture BAR_BACK, BAR, MISSILE, POINTER, DASH, ARROW_LEFT, ARROW_RIGHT;
	public static Texture ARROW_BOTH, EXIT, PIN, PARTICLE, SUN_FLARE, FLASH, FLARE;
	public static Texture BLAST, PLASMA, PLASMA2, BEAM, EXPLOSION, SHOOTING_STAR;
	public static Texture SHIELD_GLOW, SHIELD_GLOW_DIR, BLAST_RING, SHIELD_TRANSFER;
	public static Texture ION_STORM;
	public static int ARC;
	
	@Override
	public void load(){
		// Set before the first load so it covers every texture in this method; it is not switched
		// back here.
		TextureManager.suppressPower2Warnings(true);
		LOGO = TextureManager.loadTexture("logo.png");
		WINDOW_BACKING = TextureManager.loadTexture("window_backing.png");
		CHAT_BACKING = TextureManager.loadTexture("window_backing2.png");
		GRID_BACKGROUND = TextureManager.loadTexture("grid_box.png");
		BAR_BACK = TextureManager.loadTexture("bar_base.png");
		BAR = TextureManager.loadTexture("bar_bar.png");
		POINTER = TextureManager.loadTexture("pointer.png");
		DASH = TextureManager.loadTexture("dash.png");
		ARROW_LEFT = TextureManager.loadTexture("arrowLeft.png");
		ARROW_RIGHT = TextureManager.loadTexture("arrowRight.png");
		ARROW_BOTH = TextureManager.loadTexture("arrowBoth.png");
		EXIT = TextureManager.loadTexture("exit_icon.png");
		PIN = TextureManager.loadTexture("pin_icon.png");
		SCOOP_BUTTON = TextureManager.loadTexture("scoop_button.png");
		SCOOPING_BUTTON = TextureManager.loadTexture("scooping_button.png");
		JUMP_BUTTON = TextureManager.loadTexture("travel_button.png");
		JUMPING_BUTTON = TextureManager.loadTexture("jumping_button.png");
		CLOAK_BUTTON = TextureManager.loadTexture("uncloaked_button.png");
		CLOAKING_BUTTON = TextureManager.loadTexture("cloaked_button.png");
		FLEET_FIRE_BUTTON = TextureManager.loadTexture("fleet_button.png");
		FLEET_CEASE_BUTTON = TextureManager.loadTexture("weapons_button.png");
		PEACE_BUTTON = TextureManager.loadTexture("peace_button.png");
		FLEET_WAIT_BUTTON = TextureManager.loadTexture("wait_button.png");
		FLEET_FOLLOW_BUTTON = TextureManager.loadTexture("follow_button.png");
		PLAYER_FIRE_BUTTON_ON =  TextureManager.loadTexture("player_weapon_button_on.png");
		PLAYER_FIRE_BUTTON_OFF =  TextureManager.loadTexture("player_weapon_button_off.png");
		MAP_BUTTON = TextureManager.loadTexture("MapSelButton.png");
		RADAR_BUTTON = TextureManager.loadTexture("RadarSelButton.png");
		CARGO_BUTTON = TextureManager.loadTexture("InventorySelButton.png");
		GEAR_INSTALL = TextureManager.loadTexture("InventoryInstallButton.png");
		GEAR_UNINSTALL = TextureManager.loadTexture("InventoryUninstallButton.png");
		EQUIPMENT_BUTTON = TextureManager.loadTexture("EquipmentSelButton.png");
		STATUS_BUTTON = TextureManager.loadTexture("StatusSelButton.png");
		DISBAND_BUTTON = TextureManager.loadTexture("DisbandShipButton.png");
		MARK_BUTTON = TextureManager.loadTexture("AddPointButton.png");
		UNMARK_BUTTON = TextureManager.loadTexture("RemovePointButton.png");
		SETTINGS_BUTTON = TextureManager.loadTexture("GameSettingsButton.png");
		MISSILE = TextureManager.loadTexture("effects/missile_efx.png");
		PARTICLE = TextureManager.loadTexture("effects/particle_glow.png");
		SUN_FLARE = TextureManager.loadTexture("sun/sun_flare.png");
		TARGET_ICONS = TextureManager.loadIndexedTextures("target_icons/icon0.png");
		CREDIT = TextureManager.loadTexture("items/credit_drop.png");
		CREDIT_GLOW = TextureManager.loadTexture("items/credit_glow.png");
		GLOW = TextureManager.loadTexture("glow16.png");
		BOX20 = TextureManager.loadIndexedTextures("box20_0.png");
		// This switch affects every load until it is switched back, so any texture added between
		// these two calls also skips predivided alpha.
		TextureManager.usePreMultAlphaTextures(false);//dont predivide alpha for certain textures
		// Loaded while predivision is off, so its alpha stays as stored in the file.
		NEBULA_PARTICLE = TextureManager.loadIndexedTextures("nebula/nebula_particle_0.png");
		TextureManager.usePreMultAlphaTextures(true);//default is to predivide
		// Loaded after the default is restored, so it gets predivided alpha like the rest.
		DEBRIS = TextureManager.loadIndexedTextures("effects/debris0.png");
		
		PLASMA = TextureManager.loadTexture("effects/plasma_pellet.png");
		PLASMA2 = TextureManager.loadTexture("effects/plasma_pellet_2.png");
		BEAM = TextureManager.loadTexture("effects/laser_beam.png");
		EXPLOSION = TextureManager.loadTexture("effects/explode_particle.png");
		SHOOTING_STAR = TextureManager.loadTexture("effects/shooting_star.png");
		SHIELD_GLOW = TextureManager.loadTexture("effects/shield_glow.png");
		SHIELD_TRANSFER = TextureManager.loadTexture("effects/shield_transfer.png");
		SHIELD_GLOW_DIR = TextureManager.loadTexture("effects/shield_glow_directional.png");
		WORMHOLE = TextureManager.loadIndexedTextures("effects/wormhole0.png");
		NEBULA = TextureManager.loadIndexedTextures("nebula/nebula0.png");
		BOLTS = TextureManager.loadIndexedTextures("effects/bolt0.png");
		ROIDS = TextureManager.loadIndexedTextures("roids/roid0.png");
		ICE_ROIDS = TextureManager.loadIndexedTextures("roids/ice_roid0.png");
		RUIN_ROIDS = TextureManager.loadIndexedTextures("roids/ruins_0.png");
		EXOTIC_ROIDS = TextureManager.loadIndexedTextures("roids/exo_roid0.png");
		NEST_ROIDS = TextureManager.loadIndexedTextures("roids/infected_0.png");
		SUN = TextureManager.loadIndexedTextures("sun/sun0.png");
		SUN_SHINE = TextureManager.loadIndexedTextures("sun/sun_shine0.png");
		FLARE = TextureManager.loadTexture("effects/laser_light.png");
		FLASH = TextureManager.loadTexture("effects/flash.png");
		BLAST = TextureManager.loadTexture("effects/blast_wake.png");
		BLAST_RING = TextureManager.loadTexture("effects/blast_ring.png");
		ARC = TextureManager.loadIndexedTextures("effects/arc0.png");
		ION_STORM = TextureManager.loadTexture("effects/ion_storm.png");
		
		PLANET = TextureManager.loadIndexedTextures("planets/world-0.png");
		MOON = TextureManager.loadIndexedTextures("planets/moon-0.png");
		COLONY = TextureManager.loadIndexedTextures("planets/col0.png");
		PLANET_SHADOW = TextureManager.loadTexture("effects/planet_shadow.png");
		PLANET_RINGS_TOP = TextureManager.loadIndexedTextures("planets/ring_top-0.png");
		// Each filter change targets the value just returned, so it must follow its own load call;
		// NEAREST keeps these textures from blending neighbouring pixels when scaled.
		TextureManager.setTextureAttributes(PLANET_RINGS_TOP, Texture.NEAREST, Texture.NEAREST);
		PLANET_RINGS_BOT = TextureManager.loadIndexedTextures("planets/ring_bot-0.png");
		TextureManager.setTextureAttributes(PLANET_RINGS_BOT, Texture.NEAREST, Texture.NEAREST);
		ASTEROID_TILES = TextureManager.loadIndexedTextures("asteroid_tile0.png");
		TextureManager.setTextureAttributes(ASTEROID_TILES, Texture.NEAREST, Texture.NEAREST);
		// loadItemIcons runs before the ship and station loaders; until it finishes, ITEM_ICONS is
		// null and ITEM_ICONS_SOURCE_WIDTH still holds 256.
		loadItemIcons();
		loadShips();
		loadStations();
	}
	
	/**
	 * Takes the width from the loaded sheet rather than assuming it, so code that uses
	 * ITEM_ICONS_SOURCE_WIDTH follows whatever size items.png has.
	 */
	public static void loadItemIcons(){
		ITEM_ICONS = TextureManager.loadTexture("items/items.png");
		ITEM_ICONS_SOURCE_WIDTH = ITEM_ICONS.width;
	}
	
	/**
	 * Probes station_base_0 to station_base_199 and loads each file that exists; a missing id
	 * reuses the Texture at index 0, so the list always grows by exactly 200 and any id from 0 to
	 * 199 is a valid index. For example, if only files 0 to 2 exist, ids 3 to 199 all draw the
	 * texture of station 0.
	 */
	public static void loadStations(){
	    String filename;
		for(int i=0; i<200; i++){
			filename = "entity/station_base_"+i+".png";
			if(Utils.checkResourceExists(filename)) {
		    	STATION_BASE.add(TextureManager.loadTexture(filename));
			} else {
				STATION_BASE.add(STATION_BASE.getChecked(0));
			}
		}   
	}
	
	/**
	 * Same probing as loadStations, done three times per id for the base, mid and top layers, each
	 * checked on its own; a ship with only a base file of its own still gets the mid and top
	 * textures of id 0. Each list ends up exactly 200 long.
	 */
	public static void loadShips() {
		String filename;
		for(int i=0; i<200; i++) {
			filename = "entity/ship_base_"+i+".png";
			if(Utils.checkResourceExists(filename)) {
				SHIP_BASE.add(TextureManager.loadTexture(filename));
			} else {
				SHIP_BASE.add(SHIP_BASE.getChecked(0));
			}
	    	filename = "entity/ship_mid_"+i+".png";
	    	if(Utils.checkResourceExists(filename)) {
			    SHIP_MID.add(TextureManager.loadTexture(filename));
	    	} else {
	    		SHIP_MID.add(SHIP_MID.getChecked(0));
	    	}
	    	filename = "entity/ship_top_"+i+".png";
	    	if(Utils.checkResourceExists(filename)) {
			    SHIP_TOP.add(TextureManager.loadTexture(filename));
	    	} else {
	    		SHIP_TOP.add(SHIP_TOP.getChecked(0));
	    	}
		}
	}
	
	/**
	 * Uses BAR and BAR_BACK, so it only draws correctly after load() has set them.
	 */
	public static void drawBar(double x, double y, double width, double currentValue, double maxValue, Color color) {
		Draw.drawBar(GraphicsLoader.BAR, GraphicsLoader.BAR_BACK, x, y, width, currentValue, maxValue, color);
	}
}
