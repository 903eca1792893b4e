/*
 * Picks and starts background music during play. On each update, while no music plays, the gap
 * timer advances. When it fires, a random track is chosen from a pool that depends on the current
 * sector's region. Starting a track replaces the timer with a random gap of 15 to 120 seconds,
 * which only counts down once the track has stopped playing. When there is no sector, nothing
 * plays and the short 3-second timer is retried.
 */
package game;

import game.utils.SimpleTimer;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

public class MusicPlayer {
	
	/**
	 * Holds the last chosen track, or -1 when none was chosen.
	 */
	public static int musicIndex = -1;
	public static SimpleTimer interDelay = new SimpleTimer(3, false);
	public static int minDelaySeconds = 15;
	public static int maxDelaySeconds = 120;
	
	public static void update() {
		if (!SoundManager.isMusicPlaying()) { //attempt to play music that is not yet playing
			if (interDelay.update()) {
				if (Engine.developerMode) {
					System.out.println("Music track delay timer finished.");
				}
				SectorRegion region;
				Sector sector = WorldController.getCurrentSector();
				if (sector == null) {
					region = SectorRegion.FAILURE;
				} else {
					region = sector.getRegion();
				}
				switch (region) {
					case PROTECTED:
					case NEUTRAL:
						musicIndex = Utils.choose(SoundLoader.TITLE, SoundLoader.SONG1, SoundLoader.SONG3, SoundLoader.SONG4);
						break;
					case HOSTILE:
					case FRINGE:
						musicIndex = Utils.choose(SoundLoader.TITLE, SoundLoader.SONG1, SoundLoader.SONG3, SoundLoader.SONG4);
						break;
					case VOID:
					case ANOMALOUS:
					case DUNGEON:
						musicIndex = Utils.choose(SoundLoader.SONG2, SoundLoader.SONG5, SoundLoader.SONG6, SoundLoader.SONG7);
						break;
					case FAILURE:
					default:
						musicIndex = -1;
						// A fresh short timer makes the game try again shortly, for example once a
						// sector becomes current.
						interDelay = new SimpleTimer(3, false);
						break;
				}
				startMusic(musicIndex);
			}
		}
	}
	
	private static void startMusic(int track) {
		musicIndex = track;
		if (track != -1) {
			SoundManager.playMusic(track);
			// The next gap is drawn at random between the minimum and maximum delay.
			interDelay = new SimpleTimer(Utils.random(minDelaySeconds, maxDelaySeconds), false);
			if (Engine.developerMode) {
				System.out.println("Playing Music: "+track);
			}
		}
	}
	
}
