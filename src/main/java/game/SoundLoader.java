/*
 * Loads the game's music and sound effects from the "sounds/" folder and plays effects scaled by
 * distance from the player's ship. Music tracks are stored as integer ids returned by
 * SoundManager.loadAudio, while effects are Sound objects. load must run before any Sound field is
 * used, since those fields stay null until then. explosionSFX picks one of five explosion sounds
 * and randomises pitch and volume before routing it through distantSound.
 */
package game;

import quaneza.core.Loader;
import quaneza.core.objects.EngineObject;
import quaneza.core.sound.Sound;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

public class SoundLoader extends Loader {

	/**
	 * Distance at which distantSound halves the volume: the factor is 50 / (50 + d), so d = 0
	 * gives full volume, d = 50 half and d = 150 a quarter.
	 */
	public static final float DISTANCE_FACTOR	= 50;

	public static final String folder						= "sounds/";

	public static int TITLE;
	public static int SONG1;
	public static int SONG2;
	public static int SONG3;
	public static int	SONG4;
	public static int	SONG5;
	public static int	SONG6;
	public static int	SONG7;

	public static Sound SELECT;
	public static Sound TRANSFER;
	public static Sound COIN;
	public static Sound DROP;
	public static Sound PICKUP;
	public static Sound DOUBLE_CLICK;
	public static Sound CLICK;
	public static Sound WORMHOLE_JUMP;
	public static Sound PROCCESS;
	public static Sound LEVEL_UP;

	public static Sound EXPLODE_1;
	public static Sound EXPLODE_2;
	public static Sound EXPLODE_3;
	public static Sound EXPLODE_4;
	public static Sound EXPLODE_5;

	public static Sound PLASMA_CANNON;
	public static Sound RAIL_GUN;
	public static Sound LASER_BEAM;
	public static Sound MINING_BEAM;
	public static Sound	POWER_DOWN;
	public static Sound POWER_UP;
	public static Sound POWER_UP_REV;

	public static Sound	DISRUPTOR;
	public static Sound BEAM_HUM;

	@Override
	public void load() {
		TITLE = SoundManager.loadAudio(folder + "title_music.ogg");
		SONG1 = SoundManager.loadAudio(folder + "space_song_1.ogg");
		SONG2 = SoundManager.loadAudio(folder + "space_song_2.ogg");
		SONG3 = SoundManager.loadAudio(folder + "space_song_3.ogg");
		SONG4 = SoundManager.loadAudio(folder + "space_song_4.ogg");
		SONG5 = SoundManager.loadAudio(folder + "space_song_5.ogg");
		SONG6 = SoundManager.loadAudio(folder + "space_song_6.ogg");
		SONG7 = SoundManager.loadAudio(folder + "space_song_7.ogg");
		TRANSFER = new Sound(folder + "transfer_item.wav");
		SELECT = new Sound(folder + "select.wav");
		COIN = new Sound(folder + "coin_get.wav");
		DROP = new Sound(folder + "drop_item.wav");
		PICKUP = new Sound(folder + "pickup_item.wav");
		DOUBLE_CLICK = new Sound(folder + "snap_click.wav");
		CLICK = new Sound(folder + "click.wav");
		LEVEL_UP = new Sound(folder + "level.wav");
		WORMHOLE_JUMP = new Sound(folder + "wormhole_jump.wav");
		PROCCESS = new Sound(folder + "process_efx.wav");
		POWER_DOWN = new Sound(folder + "power_down.wav");
		POWER_UP = new Sound(folder + "power_up.wav");
		POWER_UP_REV = new Sound(folder + "power_up_rev.wav");
		EXPLODE_1 = new Sound(folder + "Explosion_1.wav");
		EXPLODE_2 = new Sound(folder + "Explosion_2.wav");
		EXPLODE_3 = new Sound(folder + "Explosion_3.wav");
		EXPLODE_4 = new Sound(folder + "Explosion_4.wav");
		EXPLODE_5 = new Sound(folder + "Explosion_5.wav");
		BEAM_HUM = new Sound(folder + "beam_hum.wav");
		DISRUPTOR = new Sound(folder + "disruptor.wav");
		PLASMA_CANNON = new Sound(folder + "plasma_cannon.wav");
		RAIL_GUN = new Sound(folder + "rail_gun.wav");
		LASER_BEAM = new Sound(folder + "laser_beam.wav");
		MINING_BEAM = new Sound(folder + "beam_pulse.wav");
	}

	/**
	 * Silent when there is no player ship. Otherwise the volume is scaled by the distance factor,
	 * e.g. vol 1.0 at 100 units plays at about 0.33.
	 */
	public static void distantSound(EngineObject source, Sound sound, float pitch, float vol) {
		if (Player.currentPlayer == null) {
			return;
		}
		float factor = DISTANCE_FACTOR / (DISTANCE_FACTOR + (float) Utils.distance2D(source.getXPosition(), source.getYPosition(), Player.currentPlayer.getX(), Player.currentPlayer.getY()));
		Sound.play(sound, pitch, (vol * factor));
	}
	/**
	 * A dull explosion uses a lower pitch (0.7 to 0.9) and a quieter volume (0.8 to 0.95 times the
	 * modifier). Otherwise both pitch and volume vary from 0.9 to 1.1.
	 */
	public static void explosionSFX(EngineObject source, boolean dull, float volumeModifier) {
		Sound sound = Utils.choose(EXPLODE_1, EXPLODE_2, EXPLODE_3, EXPLODE_4, EXPLODE_5);
		if (dull) {
			distantSound(source, sound, Utils.random(.7f, .9f), (Utils.random(.8f, .95f) * volumeModifier));
		}
		else {
			distantSound(source, sound, Utils.random(.9f, 1.1f), (Utils.random(.9f, 1.1f) * volumeModifier));
		}
	}
}
