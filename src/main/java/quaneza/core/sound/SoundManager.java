package quaneza.core.sound;

import quaneza.core.Engine;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import java.io.IOException;
import java.io.InputStream;

import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.openal.SoundStore;

/**
 * Static audio registry where sounds are identified by their index in soundList. While
 * OPENAL_ENABLED is false, every call does nothing or returns -1 or false.
 */
public abstract class SoundManager
{
	public static final int SOUND_LIMIT = 256;
	
	public static List<Audio> soundList = new List<Audio>(SOUND_LIMIT);
	
	public static Audio lastLoaded = null;
	
	public static int lastIndex = 0;
	/**
	 * Index of the music last started by playMusic or loopMusic. stopSounds leaves it running, and
	 * stopMusicPlaying stops it.
	 */
	public static int lastTrack = -1;
	
	public static boolean soundIsMuted = false;
	public static boolean SFXIsMuted = false;
	
	public static boolean musicIsPaused = false;
	public static boolean musicIsMuted = false;
	
	public static boolean OPENAL_ENABLED = true;
	
	/**
	 * loadTotal counts every load attempt made while OpenAL is on, failures included. loadNumber
	 * only counts successes printed while engine messages are shown.
	 */
	public static int loadNumber = 0;
	public static int loadTotal = 0;
	
	public static float globalVolume = 1;
	public static float globalPitch = 1;
	
	public static float musicVolume = 1;
	public static float musicPitch = 1;
	
	public static float sfxVolume = 1;
	public static float sfxPitch = 1;
	
	public static void init()
	{
		try
		{
			if(Engine.showEngineMessages) Console.println("Initializing OpenAL audio...");
			AL.create();
		}
		catch (LWJGLException e)
		{
			if(Engine.showEngineMessages) Console.printError("OpenAL not supported.");
			System.out.print(e);
			// If the device cannot be created, audio stays off for the rest of the run and the
			// remainder of init is skipped.
			OPENAL_ENABLED = false; return;
		}
		
		if(!OPENAL_ENABLED && Engine.showEngineMessages) Console.printWarning("OpenAL audio has been disabled.");
		
		AL.destroy();
		
		AudioLoader.update();
		
		update();
	}
	
	/**
	* Load a sound file as audio.
	* 
	* @param filename A string representing the sound's filepath and name.
	* 
	* @return An integer index of the sound in the SoundManager.
	*/
	public static int loadAudio(String filename)
	{
		if(!OPENAL_ENABLED) return -1;
		
		String extension = "";
		
		extension = Utils.getFileExtensionUpperCase(filename);
		loadTotal++;
		
		// External files are checked first, so one at the same path takes precedence over the
		// bundled resource.
		if(Utils.checkExternalResourceExists(filename))
		{
			lastLoaded = loadAudioDirect(extension, Utils.getExternalResourceAsStream(filename), filename);
			if(lastLoaded != null && Engine.showEngineMessages) { Console.printExternal("  [" + loadNumber + "] Loaded Sound: " + filename);  loadNumber++; }
		}
		else if(Utils.checkInternalResourceExists(filename))
		{
			lastLoaded = loadAudioDirect(extension, Utils.getInternalResourceAsStream(filename), filename);
			if(lastLoaded != null && Engine.showEngineMessages) { Console.printInternal("  [" + loadNumber + "] Loaded Sound: " + filename); loadNumber++; }
		}
		else
		{
			if(Engine.showEngineMessages) Console.printError("File not found: " + filename);
			lastLoaded = null;
		}
		
		// Missing files, unknown formats and read errors all end here with -1, which Sound turns
		// into ERROR.
		if(lastLoaded != null)
		{
			lastIndex = soundList.add(lastLoaded);
			return lastIndex;
		}
		else return -1;
	}
	
	/**
	 * A programmatic call to load the correct type of Audio unit.
	 * 
	 * @param extension The upper-case file extension, "WAV" or "OGG".
	 * @param stream The stream to read WAV data from.
	 * @param filename The resource path used for streaming OGG data.
	 * 
	 * @return A new Audio() object reference, or null if loading failed.
	 */
	public static Audio loadAudioDirect(String extension, InputStream stream, String filename)
	{
		try
		{
			// WAV data is read whole from the given stream. OGG is streamed from the resource URL,
			// so the stream argument is only closed for it.
			if(extension.equals("WAV")) return AudioLoader.getAudio(extension, Utils.bufferedStream(stream)); 
			else if(extension.equals("OGG"))
			{
				if(stream != null) stream.close();
				return AudioLoader.getStreamingAudio(extension, Utils.getResourceURL(filename));
			}
			else
			{
				if(Engine.showEngineMessages) Console.printError("Audio format " + extension + " is not recognized by the loader.");
				return null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Play a loaded sound.
	 * 
	 * @param soundIndex An integer index of the sound in the SoundManager's list.
	 * @param pitch An float value representing the pitch of the sound played.
	 * @param gain An float value representing the gain of the sound played.
	 */
	public static void play(int soundIndex, float pitch, float gain)
	{
		// Either mute flag skips playback outright instead of playing at zero gain. Final levels
		// are products: sfxVolume 0.5, gain 0.8 and globalVolume 1 give 0.4.
		if(check(soundIndex) && !SFXIsMuted && !soundIsMuted)
			soundList.get(soundIndex).playAsSoundEffect(sfxPitch * pitch * globalPitch, sfxVolume * gain * globalVolume, false);
	}
	
	/**
	 * Loop a loaded sound.
	 * 
	 * @param soundIndex An integer index of the sound in the SoundManager's list.
	 * @param pitch An float value representing the pitch of the sound played.
	 * @param gain An float value representing the gain of the sound played.
	 */
	public static void loop(int soundIndex, float pitch, float gain)
	{
		if(check(soundIndex) && !SFXIsMuted && !soundIsMuted)
			soundList.get(soundIndex).playAsSoundEffect(sfxPitch * pitch * globalPitch, sfxVolume * gain * globalVolume, true); 
	}
	
	/**
	 * Stop a sound playing.
	 * 
	 * @param soundIndex An integer index of the sound in the SoundManager's list.
	 */
	public static void stop(int soundIndex) { if(check(soundIndex)) soundList.get(soundIndex).stop(); }
	
	/**
	 * Stops and rewinds all sound units, excluding the last music script played. 
	 */
	public static void stopSounds()
	{
		if(OPENAL_ENABLED) {} else return;
		
		for(int i = 0; i < soundList.size(); i++)
		{
			// The current music track keeps playing.
			if(i != lastTrack) stop(i);
		}
	}
	
	/**
	 * Checks if a given sound has been previously loaded and is playing.
	 * 
	 * @param soundIndex An integer index of the sound in the SoundManager's list.
	 * 
	 * @return A boolean result of the check.
	 */
	public static boolean isSoundPlaying(int soundIndex)
	{
		if(check(soundIndex)) return soundList.get(soundIndex).isPlaying();
		else return false;
	}
	
	/**
	 * Plays a given music script.
	 * 
	 * @param soundIndex An integer index of the script in the SoundManager's list.
	 */
	public static void playMusic(int soundIndex)
	{
		if(OPENAL_ENABLED == false) return;
		if(check(soundIndex))
		{
			soundList.get(soundIndex).playAsMusic(0, 0, false);
			// Recorded before updateMusicStates so later stop and pause calls target this track.
			lastTrack = soundIndex;
			updateMusicStates();
		}
	}
	
	/**
	 * Loops a given music script.
	 * 
	 * @param soundIndex An integer index of the script in the SoundManager's list.
	 */
	public static void loopMusic(int soundIndex)
	{
		if(OPENAL_ENABLED == false) return;
		if(check(soundIndex))
		{
			soundList.get(soundIndex).playAsMusic(0, 0, true);
			lastTrack = soundIndex;
			updateMusicStates();
		}
	}
	
	/**
	 * Stops and rewinds a currently playing music script.
	 */
	public static void stopMusicPlaying()
	{
		if(OPENAL_ENABLED == false) return;
		stop(lastTrack);
		updateMusicStates();
	}
	
	/**
	 * Checks if music is currently playing.
	 * 
	 * @return A boolean result of the check.
	 */
	public static boolean isMusicPlaying()
	{
		if(OPENAL_ENABLED == false) return false;
		if(SoundStore.get().isMusicPlaying() == true) return true;
		else return false;
	}
	
	/**
	 * Mutes or un-mutes all sound effects.
	 * 
	 * Does not mute music scripts.
	 */
	public static void toggleSFXMuted() { SFXIsMuted = !SFXIsMuted; }
	
	/**
	 * Toggle muting of all sound effects and music scripts.
	 * 
	 * Note: while muted, the music volume is set to zero.
	 */
	public static void toggleSoundMuted()
	{
		soundIsMuted = !soundIsMuted;
		updateMusicStates();
	}
	
	/**
	 * Sets the muting of all sound effects.
	 * 
	 * Muting also stops all sounds, including music.
	 */
	public static void setSFXMuted(boolean isMuted)
	{
		SFXIsMuted = isMuted;
		// stopAllSounds also stops music, whereas toggleSFXMuted stops nothing.
		if(isMuted) stopAllSounds();
	}
	
	/**
	 * Sets the muting of all music scripts and sound effects.
	 * 
	 * Note: while muted, the music volume is set to zero.
	 */
	public static void setSoundMuted(boolean isMuted)
	{
		soundIsMuted = isMuted;
		updateMusicStates();
	}
	
	/**
	 * Stops all sounds, including the current music script.
	 */
	public static void stopAllSounds()
	{
		if(OPENAL_ENABLED) {} else return;
		
		for(int i = 0; i < soundList.size(); i++) stop(i);
		// Runs after the loop so the music store state is refreshed as well.
		stopMusicPlaying();
	}
	
	/**
	 * Pauses or plays music.
	 * 
	 * @param setPaused A boolean indicating whether or not the music script should be paused.
	 */
	public static void setMusicPaused(boolean setPaused)
	{
		musicIsPaused = setPaused;
		updateMusicStates();
	}
	
	/**
	 * Mutes or un-mutes all music scripts.
	 * 
	 * @param setMuted A boolean indicating whether or not the music script should be muted.
	 */
	public static void setMusicMuted(boolean setMuted)
	{
		musicIsMuted = setMuted;
		updateMusicStates();
	}
	
	/**
	 * Toggles pausing/playing the current music script.
	 */
	public static void toggleMusicPaused()
	{
		musicIsPaused = !musicIsPaused;
		updateMusicStates();
	}
	
	/**
	 * Toggles muting/un-muting the current music script.
	 */
	public static void toggleMusicMuted()
	{
		musicIsMuted = !musicIsMuted;
		updateMusicStates();
	}
	
	/**
	 * Applies pause state, gain and pitch modifiers to music scripts.
	 */
	public static void updateMusicStates()
	{
		if(OPENAL_ENABLED == false) return;
		// musicIsPaused equal to isMusicOn means the store disagrees with the wanted state. It is
		// only flipped while music is playing.
		if(musicIsPaused == SoundStore.get().isMusicOn() && SoundStore.get().isMusicPlaying() == true)
		{
			SoundStore.get().setMusicOn(!musicIsPaused);
		}
		
		// Muting keeps music running at volume 0. Unmuted, musicVolume 0.5 and globalVolume 0.8
		// give 0.4.
		if(musicIsMuted == true || soundIsMuted == true)
		{
			SoundStore.get().setMusicVolume(0);
		}
		else SoundStore.get().setMusicVolume(musicVolume * globalVolume);
		
		SoundStore.get().setMusicPitch(musicPitch * globalPitch);
	}
	
	/**
	 * Free a given sound's memory space.
	 * 
	 * @param soundIndex An integer index of the sound in the SoundManager's list.
	 */
	public static void free(int soundIndex)
	{
		if(OPENAL_ENABLED) {} else return;
		
		stop(soundIndex);
		
		// The entry stays in soundList after its buffer is deleted.
		int sID = soundList.get(soundIndex).getBufferID();
		// A stopped source still holds its buffer, and OpenAL does not delete an attached buffer.
		for(int i = 0; sID != 0 && i < SoundStore.get().getSourceCount(); i++)
		{
			int source = SoundStore.get().getSource(i);
			if(AL10.alGetSourcei(source, AL10.AL_BUFFER) == sID)
			{
				AL10.alSourceStop(source);
				AL10.alSourcei(source, AL10.AL_BUFFER, 0);
			}
		}
	
		AL10.alDeleteBuffers(sID);
		if (AL10.alGetError() != AL10.AL_NO_ERROR)
			{ if(Engine.showEngineMessages) Console.printError("OpenAL error while freeing sound ID:" + soundIndex + " from audio memory."); }
	}
	
	/**
	 * Destroy the sound manager and shut down the OpenAL sound engine.
	 */
	public static void free()
	{
		if(OPENAL_ENABLED)
		{
			AL.destroy();
			// Clearing the flag makes every later call do nothing and makes loadAudio return -1.
			OPENAL_ENABLED = false;
		}
	}
	
	public static void update()
	{
		// Slick refills streaming music buffers in poll, so this must keep running while OGG music
		// plays.
		if(OPENAL_ENABLED) SoundStore.get().poll(0);
	}
	
	public static void setListenerPosition(float x, float y, float z)
	{
		if(OPENAL_ENABLED == false) return;
		float[] listenerPos = { x, y, z };
		float[] listenerOri = { 0, 0, 0 };
		float[] listenerVel = { 0, 0, 0 };
		
		AL10.alListener3f(AL10.AL_POSITION, listenerPos[0], listenerPos[1], listenerPos[2]);
		AL10.alListener3f(AL10.AL_VELOCITY, listenerVel[0], listenerVel[1], listenerVel[2]);
		AL10.alListener3f(AL10.AL_ORIENTATION, listenerOri[0], listenerOri[1], listenerOri[2]);
	}
	
	private static boolean check(int soundIndex)
	{
		// Guards every soundList lookup in this class.
		if(!OPENAL_ENABLED) return false;
		if(soundList.exists(soundIndex)) return true;
		else return false;
	}
}
