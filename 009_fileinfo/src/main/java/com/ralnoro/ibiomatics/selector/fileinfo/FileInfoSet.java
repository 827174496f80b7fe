package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * FileInfo Set class.  Represents a collection of FileInfo objects.  Contains<br>
 * absolute container information, a filter List and an explicit List of<br>
 * FileInfos that further refine Selected objects.
 * 
 *
 */
public final class FileInfoSet implements Serializable {

	/**
	 * Constant indicating that a set of FileInfo objects is to represent all objects.
	 */
	public static final int SET_TYPE_ALL = 0;
	
	/**
	 * Constant indicating that a set of FileInfo objects is to represent only objects from 
	 * within the list of FileInfo objects not filtered by a filter list.
	 */
	public static final int SET_TYPE_EXPLICIT_INCLUDE = 1;
	
	/**
	 * Constant indicating that a set of FileInfo objects represent any object not within 
	 * the list of FileInfo objects and not filtered by a filter list.
 	 */
	public static final int SET_TYPE_EXPLICIT_EXCLUDE = 2;

	/**
	 * Source FileInfo object.  That is, the container
	 * that is represented.
	 */
	private FileInfo sourceContainer = null;
	
	/**
	 * Set type (all, explicit include, explicit exclude).
	 */
	private int setType = SET_TYPE_ALL;

	/**
	 * List of file info objects that the set refers to.
	 */
	private List fileInfoList = null;

	/**
	 * A filter list of extensions.  That is a list of extensions
	 * that are to be ignored.
	 */
	private Set filterList = null;

	/**
	 * Default constructor.
	 */
	public FileInfoSet() {
	}

	/**
	 * Constructor with source set by an objectand FilterList.
	 * 
	 * @param sourceContainer Absolute FileInfo of type Container Item.
	 * @param filterList An extension filter list of extensions that filter the representation of the set.
	 *                   Can be null or empty if no filtering is needed.
	 */
	public FileInfoSet(FileInfo sourceContainer, Set filterList)
		throws Exception
	{
		// A null container is accepted. The type check is the exact string, so a type stored in
		// other case is rejected.
		if (sourceContainer != null && !"Container".equals(sourceContainer.getItemType()))
			throw new Exception("Source container must be a valid FileInfo of type CONTAINER.");
		
		this.sourceContainer = sourceContainer;
		// The caller's set is kept by reference, so later changes to it alter the filter.
		this.filterList = filterList;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param sourceContainer Absolute container representation for this FileInfoSet.
	 * @param filterList Filter list containing unselected extensions.
	 * @param setType Type of Set (All, Explicit Include or Explicit Exclude).
	 * @param fileInfoList List of FileInfo objects.  If setType = SET_TYPE_ALL this 
	 * argument can be null.  Otherwise it must not be null.
	 *
	 */
	public FileInfoSet(FileInfo sourceContainer, Set filterList, int setType, List fileInfoList)
		throws Exception
	{
		this (sourceContainer, filterList);
		
		// Only this constructor checks the list. setSetType and setFileInfoList do not repeat the
		// check and accept any int or list.
		if ((setType == SET_TYPE_EXPLICIT_INCLUDE || setType == SET_TYPE_EXPLICIT_EXCLUDE) &&
			(fileInfoList == null || fileInfoList.size() == 0) )
			throw new Exception("List of FileInfos cannot be empty or null if SetType either EXPLICIT_INCLUDE or EXPLICIT_EXCLUDE.");
		
		// Fields are set only after all checks pass, so a rejected argument never yields an
		// object.
		this.setType = setType;
		this.fileInfoList = fileInfoList;
	}

	/**
	 * @return Returns the sourceContainer.
	 */
	public FileInfo getSourceContainer() {
		return sourceContainer;
	}
	/**
	 * @param sourceContainer The sourceContainer to set.
	 */
	public void setSourceContainer(FileInfo sourceContainer) {
		this.sourceContainer = sourceContainer;
	}
	/**
	 * @return Returns the setType.
	 */
	public int getSetType() {
		return setType;
	}
	/**
	 * @param setType The setType to set.
	 */
	public void setSetType(int setType) {
		// No range check, so values other than the three SET_TYPE constants are stored as given.
		this.setType = setType;
	}
	/**
	 * @return Returns the fileInfoList.
	 */
	public List getFileInfoList() {
		return fileInfoList;
	}
	/**
	 * @param fileInfoList The fileInfoList to set.
	 */
	public void setFileInfoList(List fileInfoList) {
		this.fileInfoList = fileInfoList;
	}
	/**
	 * @return Returns the filterList.
	 */
	public Set getFilterList() {
		return filterList;
	}
	/**
	 * @param filterList The filterList to set.
	 */
	public void setFilterList(Set filterList) {
		this.filterList = filterList;
	}

}
