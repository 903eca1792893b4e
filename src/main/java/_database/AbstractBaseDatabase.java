/*
 * Shared base for database classes: a fixed data folder path, empty static update, save and load
 * hooks, and a helper that deletes an old database file and logs the result.
 */
package _database;

import quaneza.core.io.Console;
import quaneza.core.io.files.IntKeyValueDataFile;

public abstract class AbstractBaseDatabase
{
	public final static String location = "resources/data/";

	public static void runUpdate() {};
	
	public static void saveDatabase() {};

	public static void loadDatabase() {};
		
	public static void removeOldDatabase(IntKeyValueDataFile databaseFile)
	{
		if(databaseFile.delete())
		{
			Console.println("Old " + databaseFile.getFilename() + " database file found and deleted.");
		}
		else
			Console.printWarning("Cannot delete old " + databaseFile.getFilename() + " database file, file was not found.");

	}


}
