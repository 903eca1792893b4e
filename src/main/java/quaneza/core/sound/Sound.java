package quaneza.core.sound;

import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

/**
 * Handle to one audio file registered in SoundManager. type stays UNLOADED until the first load,
 * then becomes ERROR, SOUND (WAV) or MUSIC (OGG). The extension alone decides between effect and
 * music.
 */
public class Sound
{
	/**
	 * ERROR sits below UNLOADED, so isLoaded, which tests type > UNLOADED, reports false for both.
	 */
	public static final int ERROR = -2;
	public static final int UNLOADED = -1;
	
	public static final int SOUND = 0;
	public static final int MUSIC = 1;
	
	private String soundSource;
	
	private String extension = "";
	private int type = UNLOADED;
	
	private int soundIndex = -1;
	
	private boolean looped = false;
	
	public Sound(String filename)
	{
		this(filename, true);
	}
	
	/**
	 * With load false, SoundManager is not touched here; the first play, loop or stop performs the
	 * load.
	 */
	public Sound(String filename, boolean load)
	{
		soundSource = filename;
		extension = Utils.getFileExtensionUpperCase(soundSource);
		if(load) loadSound();
	}
	
	/**
	 * -1 until a load succeeds; after that, the index into SoundManager's list.
	 */
	public int getIndex() { return soundIndex; }
	
	public String getSource() { return soundSource; }
	public String getExtension() { return extension; }
	
	public int getType() { return type; }
	
	public boolean isPlaying()
	{
		// -1 means no load has succeeded, so SoundManager is not asked.
		if(soundIndex != -1) return SoundManager.isSoundPlaying(soundIndex);
		else return false;
	}
	
	public boolean isLooped() { return looped; }
	
	public boolean isLoaded()
	{
		if(type > UNLOADED) return true;
		else return false;
	}
	
	public boolean sourceFileExists() { return Utils.checkResourceExists(soundSource); }
	
	/**
	 * Always leaves type at ERROR, SOUND or MUSIC, never UNLOADED, so the UNLOADED branches in
	 * play, loop and stop recurse at most once. A failed load becomes ERROR, after which every
	 * call does nothing and no reload is tried.
	 */
	private void loadSound()
	{
		soundIndex = SoundManager.loadAudio(soundSource);
		// The extension is already upper case, so "a.wav" matches "WAV".
		if(soundIndex < 0) type = ERROR;
		else if(extension.equals("WAV")) type = SOUND;
		else if(extension.equals("OGG")) type = MUSIC;
		else type = ERROR;
	}
	
	
	/**
	* Play a sound effect with the sound's default pitch and gain.
	* 
	* @param sound The sound the be played.
	*/
	public static void play(Sound sound) { play(sound, 1, 1); }
	
	/**
	* Play a sound effect with the given pitch and gain.
	* 
	* @param sound The sound the be played.
	* @param pitch A float representing the sound's pitch.
	* @param gain A float representing the sound's gain.
	*/
	public static void play(Sound sound, float pitch, float gain)
	{
		if(nullCheck(sound)) sound.play(pitch, gain);
	}
	
	/**
	* Play a sound effect with a random base pitch and gain.
	* 
	* @param sound The sound the be played.
	* @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	* @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	*/
	public static void playRanged(Sound sound, float pitchDeviance, float gainDeviance)
	{
		if(nullCheck(sound)) sound.playRanged(pitchDeviance, gainDeviance);
	}
	
	/**
	 * Play a sound effect with the sound's default pitch and a random base gain.
	 * 
	 * @param sound The sound the be played.
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	public static void playRangedGain(Sound sound, float gainDeviance)
	{
		if(nullCheck(sound)) sound.playRangedGain(gainDeviance);
	}
	
	/**
	 * Play a sound effect at the given gain, with the sound's default pitch.
	 * 
	 * @param sound The sound the be played.
	 * @param volume A float representing the gain to play the sound at.
	 */
	public static void playGain(Sound sound, float volume) { play(sound, 1, volume); }
	
	/**
	 * Play a sound effect at the given pitch, with the sound's default gain.
	 * 
	 * @param sound The sound the be played.
	 * @param pitch A float representing the pitch to play the sound at.
	 */
	public static void playPitch(Sound sound, float pitch) { play(sound, pitch, 1); }
	
	/**
	 * Play a sound effect with a random base pitch and the sound's default gain.
	 * 
	 * @param sound The sound the be played.
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 */
	public static void playRangedPitch(Sound sound, float pitchDeviance)
	{
		if(nullCheck(sound)) sound.playRangedPitch(pitchDeviance);
	}
	
	/**
	 * Loops a given sound with the sound's default pitch and gain.
	 * 
	 * @param sound The sound the be looped.
	 */
	public static void loop(Sound sound) { loop(sound, 1, 1); }
	
	/**
	 * Loops a given sound with the given pitch and gain.
	 * 
	 * @param sound The sound the be looped.
	 * @param pitch A float representing the sound's pitch.
	 * @param gain A float representing the sound's gain.
	 */
	public static void loop(Sound sound, float pitch, float gain)
	{
		if(nullCheck(sound)) sound.loop(pitch, gain);
	}
	
	/**
	* Loops a sound effect with a random base pitch and gain.
	* 
	* @param sound The sound the be looped.
	* @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	* @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	*/
	public static void loopRanged(Sound sound, float pitchDeviance, float gainDeviance)
	{
		if(nullCheck(sound)) sound.loopRanged(pitchDeviance, gainDeviance);
	}
	
	/**
	 * Loops a sound effect with the sound's default pitch and a random base gain.
	 * 
	 * @param sound The sound the be looped.
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	public static void loopRangedGain(Sound sound, float gainDeviance)
	{
		if(nullCheck(sound)) sound.loopRangedGain(gainDeviance);
	}
	
	/**
	 * Loops a sound effect at the given gain, with the sound's default pitch.
	 * 
	 * @param sound The sound the be looped.
	 * @param volume A float representing the gain to play the sound at.
	 */
	public static void loopGain(Sound sound, float volume) { loop(sound, 1, volume); }
	
	/**
	 * Loops a sound effect at the given pitch, with the sound's default gain.
	 * 
	 * @param sound The sound the be looped.
	 * @param pitch A float representing the pitch to play the sound at.
	 */
	public static void loopPitch(Sound sound, float pitch) { loop(sound, pitch, 1); }
	
	/**
	 * Loops a sound effect with a random base pitch and the sound's default gain.
	 * 
	 * @param sound The sound the be looped.
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 */
	public static void loopRangedPitch(Sound sound, float pitchDeviance)
	{
		if(nullCheck(sound)) sound.loopRangedPitch(pitchDeviance);
	}
	
	/**
	 * Stops the playing of a sound effect.
	 * 
	 * @param sound The sound the be stopped.
	 */
	public static void stop(Sound sound)
	{
		if(nullCheck(sound)) sound.stop();
	}
	
	/**
	 * Performs a null-check on a given sound object.
	 * 
	 * @param sound A Sound() object reference.
	 * 
	 * @return A boolean result of the nullcheck.
	 */
	private static boolean nullCheck(Sound sound)
	{
		// Every static entry point goes through here, so a null sound is logged and ignored
		// instead of throwing.
		if(sound == null)
		{
			Console.printError("Failed to play sound, NULL reference given.");
			return false;
		}
		else return true;
	}
	
	/**
	 * Play a sound effect.
	 * 
	 * @param pitch A float representing the sound's pitch.
	 * @param gain A float representing the sound's gain.
	 */
	private void play(float pitch, float gain)
	{
		// Set before the switch, so looped turns false even when type is ERROR and nothing plays.
		looped = false;
		switch(type)
		{
			case UNLOADED:
				loadSound();
				this.play(pitch, gain);
				break;
			case SOUND:
				SoundManager.play(soundIndex, pitch, gain);
				break;
			// Music ignores pitch and gain; its levels come from SoundManager's music settings.
			case MUSIC:
				SoundManager.playMusic(soundIndex);
				break;
			default: break;
		}
	}
	
	/**
	 * Loops a given sound.
	 * 
	 * @param pitch A float representing the sound's pitch.
	 * @param gain A float representing the sound's gain.
	 */
	private void loop(float pitch, float gain)
	{
		// Set before the switch, so looped turns true even when type is ERROR and nothing plays.
		looped = true;
		switch(type)
		{
			case UNLOADED:
				loadSound();
				this.loop(pitch, gain);
				break;
			case SOUND:
				SoundManager.loop(soundIndex, pitch, gain);
				break;
			case MUSIC:
				SoundManager.loopMusic(soundIndex);
				break;
			default: break;
		}
	}
	
	/**
	 * Stops the playing of the sound effect.
	 */
	private void stop()
	{
		switch(type)
		{
			case UNLOADED:
				loadSound();
				this.stop();
				break;
			case SOUND:
				SoundManager.stop(soundIndex);
				break;
			// Stops SoundManager's last started track, which need not be this sound.
			case MUSIC:
				SoundManager.stopMusicPlaying();
				break;
			default: break;
		}
	}
	
	/**
	 * Plays the sound effect with a random base pitch and gain.
	 * 
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	private void playRanged(float pitchDeviance, float gainDeviance)
	{
		// Both values vary around a base of 1. A pitchDeviance of 0.2 adds Utils.random(-0.2, 0.2)
		// to that base. For a MUSIC sound the random values have no effect.
		play(1 + Utils.random(-pitchDeviance, pitchDeviance), 1 + Utils.random(-gainDeviance, gainDeviance));
	}
	
	/**
	 * Plays the sound effect with the sound's default pitch and a random base gain.
	 * 
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	private void playRangedGain(float gainDeviance) { play(1, 1 + Utils.random(-gainDeviance, gainDeviance)); }
	
	/**
	 * Plays the sound effect with a random base pitch and the sound's default gain.
	 * 
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 */
	private void playRangedPitch(float pitchDeviance) { play(1 + Utils.random(-pitchDeviance, pitchDeviance), 1); }
	
	/**
	 * Loops the sound effect with a random base pitch and gain.
	 * 
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	private void loopRanged(float pitchDeviance, float gainDeviance)
	{
		loop(1 + Utils.random(-pitchDeviance, pitchDeviance), 1 + Utils.random(-gainDeviance, gainDeviance));
	}
	
	/**
	 * Loops the sound effect with the sound's default pitch and a random base gain.
	 * 
	 * @param gainDeviance A float representing the range of allowed deviance from the sound's normal gain.
	 */
	private void loopRangedGain(float gainDeviance) { loop(1, 1 + Utils.random(-gainDeviance, gainDeviance)); }
	
	/**
	 * Loops the sound effect with a random base pitch and the sound's default gain.
	 * 
	 * @param pitchDeviance A float representing the range of allowed deviance from the sound's normal pitch.
	 */
	private void loopRangedPitch(float pitchDeviance) { loop(1 + Utils.random(-pitchDeviance, pitchDeviance), 1); }
}
