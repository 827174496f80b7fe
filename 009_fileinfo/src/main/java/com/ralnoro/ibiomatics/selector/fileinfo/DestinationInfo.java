package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.Serializable;

/**
 * The DestinationInfo class is a representative of all information needed
 * to specify the location and name to be used to create or overwrite file
 * and folder entities. 
 * 
 *
 */
public final class DestinationInfo implements Serializable {

	/**
	 * The folder is meant to be a container. setDestinationFolder enforces that, but the
	 * two-argument constructor assigns it directly.
	 */
	private FileInfo destFolder = null;
	private String destRootName = null;
	private String destExtension = null;
	
	/**
	 * Default constructor.
	 */
	public DestinationInfo() {
	}

	/**
	 * Constructor.   Sets destination FileInfo and Destination Root Name and Extension.
	 * 
	 * @param destFolder  Destination folder.
	 * @param destRootName Destination root name (no folder or extension).
	 * @param destExtension Destination extension.
	 */
	public DestinationInfo(FileInfo destFolder, String destRootName,
			String destExtension) {
		this.destFolder = destFolder;
		// Name and extension go through their setters so they are normalized the same way as later
		// updates.
		setDestinationRootName(destRootName);
		setDestinationExtension(destExtension);
	}
	/**
	 * Return destination folder as a FileInfo object.  Could be null.
	 * 
	 * @return the destFolder
	 */
	public FileInfo getDestinationFolder() {
		return destFolder;
	}

	/**
	 * Sets the destination folder.
	 * 
	 * @param destFolder the destFolder to set
	 */
	public void setDestinationFolder(FileInfo destFolder) {
		// A folder that is not a container clears the destination instead of being kept. Passing
		// null also clears it.
		if (destFolder != null) {
			if (!destFolder.isContainer()) {
				this.destFolder = null;
				return;
			}
		}
		this.destFolder = destFolder;
	}

	/**
	 * Return root name of destination item.  If all source items of a transfer or move/copy-rename
	 * operation are assigned the same root name then the operation is performed as a
	 * bulk operation.  Could be null.
	 * 
	 * @return the destRootName
	 */
	public String getDestinationRootName() {
		return destRootName;
	}

	/**
	 * Set the root name of the destination item.
	 * 
	 * @param destRootName the destRootName to set
	 */
	public void setDestinationRootName(String destRootName) {
		// Cuts at the last dot, but only if that dot is past index 0. "report.v2.sas" becomes
		// "report.v2", while ".profile" and "data" are kept whole.
		this.destRootName = destRootName == null ? null : destRootName.substring(0, destRootName.lastIndexOf(".") > 0 ? destRootName.lastIndexOf(".") : destRootName.length());
	}

	/**
	 * Return extension to be assigned to all destination items.  If all 
	 * source items of a transfer or move/copy-rename operation are assigned the same 
	 * extension then the operation is performed as a bulk operation.  Could be null.
	 * 
	 * @return the destExtension
	 */
	public String getDestinationExtension() {
		return destExtension;
	}

	/**
	 * Sets the extension of a destination item.
	 * 
	 * @param destExtension the destExtension to set
	 */
	public void setDestinationExtension(String destExtension) {
		// Lowercased so that extensions given in any case compare alike, e.g. "SAS" is stored as
		// "sas".
		this.destExtension = destExtension == null ? null : destExtension.toLowerCase();
	}
	
	/**
	 * Returns the system defined by the destFolder FileInfo object.  Could return null if destFolder is not set.
	 * 
	 * @return System specified by destFolder FileInfo.
	 * 
	 */
	public String getSystem() {
		return (this.destFolder != null) ? destFolder.getSystem() : null;
	}
	
	/**
	 * Return string representation of object.
	 */
	public String toString() {
		return "TARGET: " + destRootName + "." + destExtension + (destFolder != null ? "to " + destFolder.toString() : "");
	}
	
	/**
	 * Returns <true> if none of the members are null.
	 * 
	 * @return <true> if none of the members are null. <false> otherwise.
	 */
	public boolean isDefined() {
		// A folder that was rejected as a non-container is null here, so this reports false.
		return destFolder != null && destRootName != null && destExtension != null ;
	}
}
