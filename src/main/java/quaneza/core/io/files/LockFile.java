package quaneza.core.io.files;

import quaneza.core.io.Console;
import quaneza.core.tools.Date;
import quaneza.core.tools.util.Utils;

/**
 * A lock file can be used to determine if a lock is enforced with a file on the disk
 * (presumably to prevent multiple instances running at the same time.)
 */
public class LockFile {
	private KeyValueDataFile file;
	private String filename;
	private int compoundDateExpires;
	
	public LockFile(String filename) {
		this.filename = filename;
		compoundDateExpires = -1; //Default to never expiring.
	}
	
	public LockFile(String filename, Date expiresDate) {
		this.filename = filename;		
		compoundDateExpires = expiresDate.getCompoundDate();
	}
	
	public boolean canUseLocks() {
		checkLoad(false);
		return Utils.checkCanWrite(file.getFilename());
	}
	
	public String getFilename() {
		return filename;
	}	
	
	/**
	 * An expiry of -1 means the lock never expires. Once the current date is past a stored expiry,
	 * this returns false whatever the "lock" flag says.
	 */
	public boolean readLock() {
		checkLoad(true);
		int tempCompoundDateExpires = file.readInteger("expires", -1); //This is a compound date.  -1 means never expires.
		
		if(tempCompoundDateExpires == -1) {
			return file.readBoolean("lock", false);
		} else {
			//Check expiry date.			
			Date currentDate = new Date();
			if(currentDate.isLargerThan(new Date(tempCompoundDateExpires))) {
				//Lock date expired.
				Console.println("This lock has expired.");
				return false;
			} else {
				//Lock date is still in place.
				return file.readBoolean("lock", false);
			}
		}
	}
	
	public void writeLock() {
		checkLoad(false);		
		file.writeBoolean("lock", true);
		file.write("lock date", new Date().getDateStringYYYY_MM_DD_SEC());		
		// Stores this instance's expiry, or -1 if it was built without a date.
		file.writeInteger("expires", compoundDateExpires);
		file.save();
	}
	
	public void clearLock() {
		checkLoad(false);		
		writeDefaults(true);
	}
	
	/**
	 * Builds a new KeyValueDataFile on every call, so each operation sees what is on disk now. A
	 * missing file gets defaults written first, so load has something to read.
	 */
	private void checkLoad(boolean showInConsole) {
		file = new KeyValueDataFile(filename);		
		if(!file.exists()) {
			writeDefaults(false);
		}
		file.load(showInConsole, false);
	}
	
	private void writeDefaults(boolean showInConsole) {		
		file.writeBoolean("lock", false);
		file.write("lock date", new Date().getDateStringYYYY_MM_DD_SEC());		
		file.writeInteger("expires", -1);
		file.save(showInConsole);
	}
}
