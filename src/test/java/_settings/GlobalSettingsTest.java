/*
 * Runs two round trips through settings.ini. Values set in code must survive saveSettings and
 * loadSettings. A file starting with a blank line must still load its later entries and be saved
 * back with that line in place. Each test puts back what it changed.
 */
package _settings;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import quaneza.core.TestGame;
import quaneza.core.io.Keyboard;
import quaneza.core.io.KeyboardKey;
import quaneza.core.sound.SoundManager;

class GlobalSettingsTest {

	@Test
	void volumesScaleAndAReboundKeySurviveSaveAndLoad() {
		TestGame.start();
		// The originals are kept so the finally block can restore them and save them, leaving the
		// file with the original values.
		float music = SoundManager.musicVolume, sfx = SoundManager.globalVolume, scale = GlobalSettings.GUIScale;
		KeyboardKey shoot = KeyMap.SHOOT.key;
		try {
			// As the settings window leaves them; its key button stores the pressed key in Key.key.
			SoundManager.musicVolume = 0.4f;
			SoundManager.globalVolume = 0.7f;
			GlobalSettings.GUIScale = 1.5f;
			KeyMap.SHOOT.key = Keyboard.KEY_G;
			GlobalSettings.saveSettings();

			// Zeroing the fields and restoring the old key means the asserts can only pass through
			// values read back from the file.
			SoundManager.musicVolume = SoundManager.globalVolume = GlobalSettings.GUIScale = 0;
			KeyMap.SHOOT.key = shoot;
			GlobalSettings.loadSettings();
			assertEquals(0.4f, SoundManager.musicVolume, 1e-6);
			assertEquals(0.7f, SoundManager.globalVolume, 1e-6);
			assertEquals(1.5f, GlobalSettings.GUIScale, 1e-6);
			assertEquals(Keyboard.KEY_G.KEY_CONSTANT, KeyMap.SHOOT.key.KEY_CONSTANT);
		} finally {
			SoundManager.musicVolume = music;
			SoundManager.globalVolume = sfx;
			GlobalSettings.GUIScale = scale;
			KeyMap.SHOOT.key = shoot;
			GlobalSettings.saveSettings();
		}
	}

	@Test
	void aBlankLineInTheSettingsFileIsPassedOver() throws Exception {
		TestGame.start();
		Path ini = Path.of("settings.ini");
		String kept = Files.readString(ini);
		float music = SoundManager.musicVolume;
		try {
			// The regex replaces the rest of the music volume line, up to its line break, with
			// 0.4.
			Files.writeString(ini, "\r\n" + kept.replaceAll("music volume=[^\r\n]*", "music volume=0.4"));
			GlobalSettings.loadSettings();
			assertEquals(0.4f, SoundManager.musicVolume, 1e-6);
			assertTrue(Files.readString(ini).startsWith("\r\n")); // saved back as it was
		} finally {
			Files.writeString(ini, kept);
			SoundManager.musicVolume = music;
		}
	}
}
