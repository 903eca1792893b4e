/*
 * Persists user settings in settings.ini as key-value pairs. load reads each key into engine,
 * sound and display statics, falling back to their current values. save writes the same keys back.
 * Volumes are stored as whole percentages: 0.75 is written as 75 and read back as 0.75, while
 * 0.755 is truncated to 75.
 */
package quaneza.core;

import quaneza.core.graphics.SurfaceManager;
import quaneza.core.io.Console;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.Screenshot;

public final class EngineSettings
{
	public static boolean enableSettingsFile = true;

	private static KeyValueDataFile file = new KeyValueDataFile("settings.ini");

	public static void load()
	{
		// With the settings file disabled, load and save do nothing, and the statics keep their
		// defaults.
		if (!enableSettingsFile) return;
		// load the file
		file.load();
		// Counts program launches: the stored count is read, incremented and written back, and the
		// closing save persists it.
		Engine.program_executions = file.readInteger("program_executions");
		Engine.program_executions++;
		file.write("program_executions", Engine.program_executions + "");
		// normalized volume
		SoundManager.globalVolume =
			(file
				.readFloat("master_volume", SoundManager.globalVolume * 100f) / 100f);
		SoundManager.musicVolume =
			(file
				.readFloat("music_volume", SoundManager.musicVolume * 100f) / 100f);
		SoundManager.sfxVolume =
			(file
				.readFloat("sfx_volume", SoundManager.sfxVolume * 100f) / 100f);
		Console.showOnBoot =
			file.readBoolean("show_console", Console.showOnBoot);
		Screenshot.setSaveToFolder(file.readString("screenshot_directory",
			Screenshot.getSaveToFolder()));
		EngineDisplay.setFullscreenWindowedMode(file.readBoolean("fullscreen",
			EngineDisplay.isFullscreenWindowedMode()));
		EngineDisplay.useVSync =
			file.readBoolean("useVSync", EngineDisplay.useVSync);

		// Unlike the other keys, surfaces fall back to enabled rather than to the current setting.
		SurfaceManager.setEnabled(file.readBoolean("enable_surfaces", true));

		// close the file
		file.save(false);
	}

	public static void save()
	{
		if (!enableSettingsFile) return;
		// load the file
		file.load(false, true);
		file.writeInteger("master_volume",
			(int) (SoundManager.globalVolume * 100));
		file.writeInteger("music_volume", (int) (SoundManager.musicVolume * 100));
		file.writeInteger("sfx_volume", (int) (SoundManager.sfxVolume * 100));
		file.writeBoolean("show_console", Console.showOnBoot);
		file.writeString("screenshot_directory", Screenshot.getSaveToFolder());
		file.writeBoolean("fullscreen", EngineDisplay.isFullscreenWindowedMode);
		file.writeBoolean("useVSync", EngineDisplay.useVSync);
		file.writeBoolean("enable_surfaces", SurfaceManager.isEnabled());
		// close the file
		file.save(true);
	}
}
