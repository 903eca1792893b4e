/*
 * Copies the platform's native libraries from the jar into the natives folder, choosing file names
 * by operating system and by 32- or 64-bit. A file that already exists on disk is skipped. A
 * missing jar entry or an I/O failure shows an OS popup and increments errorCount. extractNatives
 * reports success only when that count stays zero.
 */
package quaneza.core;

import quaneza.core.io.Console;
import quaneza.core.tools.OSPopup;
import quaneza.core.tools.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

class NativeResourceExtractor
{
	public static String nativesPath = "natives/";

	public static int errorCount = 0;

	public static boolean extractNatives()
	{
		// Reset so that a repeated call reports only this run's failures.
		errorCount = 0;
		// create native directory
		Utils.makeDirectories(nativesPath, true);

		if (Engine.IS_WIN_OS)
		{
			if (Engine.IS_64BIT)
			{
				copyInternalToExternal("lwjgl64.dll");
				copyInternalToExternal("OpenAL64.dll");
				copyInternalToExternal("jinput-dx8_64.dll");
				copyInternalToExternal("jinput-raw_64.dll");
			}
			else
			{
				copyInternalToExternal("lwjgl.dll");
				copyInternalToExternal("OpenAL32.dll");
				copyInternalToExternal("jinput-dx8.dll");
				copyInternalToExternal("jinput-raw.dll");
			}
		}
		if (Engine.IS_LINUX_OS)
		{
			if (Engine.IS_64BIT)
			{
				copyInternalToExternal("liblwjgl64.so");
				copyInternalToExternal("libopenal64.so");
				copyInternalToExternal("libjinput-linux64.so");
			}
			else
			{
				copyInternalToExternal("liblwjgl.so");
				copyInternalToExternal("libopenal.so");
				copyInternalToExternal("libjinput-linux.so");
			}
		}
		// Mac uses a single file set with no 64-bit split.
		if (Engine.IS_MAC_OS)
		{
			copyInternalToExternal("libjinput-osx.dylib");
			copyInternalToExternal("liblwjgl.dylib");
			copyInternalToExternal("openal.dylib");
		}
		// if errors we cant continue
		if (errorCount > 0) return false;
		return true;
	}

	private static boolean copyInternalToExternal(String resourceFilename)
	{
		// An existing external file counts as done without its contents being compared, so it is
		// never re-extracted.
		if (Utils.checkExternalResourceExists(nativesPath + resourceFilename))
		{
			if (Engine.showEngineMessages)
				Console.printHeader("Checked: " + resourceFilename);
			// done
			return true;
		}
		if (!Utils.checkInternalResourceExists(resourceFilename))
		{
			OSPopup.showError("Could not locate " + resourceFilename
				+ " inside jar file! Error Type: "
				+ Utils.getLastFileError());
			errorCount++;
			return false;
		}
		// try-with-resources closes the jar stream whether or not the copy succeeds.
		try (InputStream in = Utils.getInternalResourceAsStream(resourceFilename))
		{
			// REPLACE_EXISTING overwrites a file that appeared after the existence check, instead
			// of failing.
			Files.copy(in,
				new File(nativesPath + resourceFilename).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
			if (Engine.showEngineMessages)
				Console.printHeader("Extracted: " + resourceFilename);
		}
		catch (IOException e)
		{
			OSPopup.showError(e.toString());
			errorCount++;
			return false;
		}
		return true;
	}
}
