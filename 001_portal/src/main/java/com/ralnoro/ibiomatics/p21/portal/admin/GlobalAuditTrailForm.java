package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean holding the global audit trail filters, sort state, paging counters and
 * navigation paths. It does no work of its own beyond getMaxResultsReached.
 */
public final class GlobalAuditTrailForm extends ActionForm {

	/**
	 * Read once when the class loads and shared by every instance. A later change to the
	 * application's printable page size is not seen until the class is reloaded.
	 */
	private static int pageSizePrintable = Application.getApplication().getPageSizePrintable();
	
	private String eventGroup;
	/**
	 * The option lists are kept by reference, like the value arrays.
	 */
	private Vector eventTypes;
	private Vector eventTypesSubset;
	private String objectGroup;
	private Vector objectTypes;
	private String userGroup;
	private Vector users;
	private String dateRange;

	private String startYear;

	private String startMonth;

	private String startDay;

	private String endYear;

	private String endMonth;

	private String endDay;

	/**
	 * The selected-value arrays are stored as given, not copied. Changes the caller makes to an
	 * array afterwards show through the getters, and likewise for objectVals and userVals.
	 */
	private String[] eventVals;

	private String[] objectVals;

	private String[] userVals;

	private String actionType;

	private String sortBy;

	private String lastSortBy;

	private String lastSortOrder;

	private String displayMode;
	
	/**
	 * Paging fields start at 1. A fresh form reports page 1 of 1 with record 1 of 1 until the
	 * counters are set.
	 */
	private int pageNumber = 1;

	private int pageCount = 1;

	private int startRecordNumber = 1;

	private int endRecordNumber = 1;

	private int totalRecords = 1;
	
	private String path;
	
	private String parentPath;
	
	private String redirURL ;
	
	private String exportPath;

	/**
	 * @return Returns the exportPath.
	 */
	public String getExportPath() {
		return exportPath;
	}
	/**
	 * @return Returns the eventGroup.
	 */
	public String getEventGroup() {
		return eventGroup;
	}
	/**
	 * @return Returns the eventTypes.
	 */
	public Vector getEventTypes() {
		return eventTypes;
	}
	/**
	 * @return Returns the eventTypesSubset.
	 */
	public Vector getEventTypesSubset() {
		return eventTypesSubset;
	}
	/**
	 * @return Returns the eventVals.
	 */
	public String[] getEventVals() {
		return eventVals;
	}
	
	/**
	 * @return Returns the objectGroup.
	 */
	public String getObjectGroup() {
		return objectGroup;
	}
	/**
	 * @return Returns the objectTypes.
	 */
	public Vector getObjectTypes() {
		return objectTypes;
	}
	/**
	 * @return Returns the objectVals.
	 */
	public String[] getObjectVals() {
		return objectVals;
	}
	/**
	 * @return Returns the userGroup.
	 */
	public String getUserGroup() {
		return userGroup;
	}
	/**
	 * @return Returns the users.
	 */
	public Vector getUsers() {
		return users;
	}
	/**
	 * @return Returns the userVals.
	 */
	public String[] getUserVals() {
		return userVals;
	}
	
	/**
	 * @return Returns the dateRange.
	 */
	public String getDateRange() {
		return dateRange;
	}

	/**
	 * @return Returns the startYear.
	 */
	public String getStartYear() {
		return startYear;
	}

	/**
	 * @return Returns the startMonth.
	 */
	public String getStartMonth() {
		return startMonth;
	}

	/**
	 * @return Returns the startDay.
	 */
	public String getStartDay() {
		return startDay;
	}

	/**
	 * @return Returns the endYear.
	 */
	public String getEndYear() {
		return endYear;
	}

	/**
	 * @return Returns the endMonth.
	 */
	public String getEndMonth() {
		return endMonth;
	}

	/**
	 * @return Returns the endDay.
	 */
	public String getEndDay() {
		return endDay;
	}

	/**
	 * @return Returns the actionType.
	 */
	public String getActionType() {
		return actionType;
	}
	
	public String getSortBy() {
		return sortBy;
	}
	
	public String getLastSortBy() {
		return lastSortBy;
	}

	public String getLastSortOrder() {
		return lastSortOrder;
	}

	
	public String getDisplayMode() {
		return displayMode;
	}

	/**
	 * @return Returns the pageCount.
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @return Returns the pageNumber.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return Returns the startRecordNumber.
	 */
	public int getStartRecordNumber() {
		return startRecordNumber;
	}
	/**
	 * @return Returns the endRecordNumber.
	 */
	public int getEndRecordNumber() {
		return endRecordNumber;
	}
	/**
	 * @return Returns the totalRecords.
	 */
	public int getTotalRecords() {
		return totalRecords;
	}
	
	/**
	 * @return Returns the Base Path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return Returns the ParentPath.
	 */
	public String getParentPath() {
		return parentPath;
	}
	
	/**
	 * @return Returns the redirURL.
	 */
	public String getRedirURL() {
		return redirURL;
	}
	
	/**
	 * True when the shown range ends exactly at the printable page size but the total count is
	 * some other number. For example, with a page size of 500, an end record of 500 and a total of
	 * 1200 gives true. A total of exactly 500 gives false.
	 */
	public boolean getMaxResultsReached() {
		
		return (getEndRecordNumber() == pageSizePrintable 
				&& getTotalRecords() != pageSizePrintable);
	}
	/**
	 * @param exportPath The exportPath to set.
	 */
	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}	
	/**
	 * @param eventGroup The eventGroup to set.
	 */
	public void setEventGroup(String eventGroup) {
		this.eventGroup = eventGroup;
	}
	/**
	 * @param eventTypes The eventTypes to set.
	 */
	public void setEventTypes(Vector eventTypes) {
		this.eventTypes = eventTypes;
	}
	/**
	 * @param eventTypesSubset The eventTypesSubset to set.
	 */
	public void setEventTypesSubset(Vector eventTypesSubset) {
		this.eventTypesSubset = eventTypesSubset;
	}
	/**
	 * @param eventVals The eventVals to set.
	 */
	public void setEventVals(String[] eventVals) {
		this.eventVals = eventVals;
	}
	/**
	 * @param objectGroup The objectGroup to set.
	 */
	public void setObjectGroup(String objectGroup) {
		this.objectGroup = objectGroup;
	}
	/**
	 * @param objectTypes The objectTypes to set.
	 */
	public void setObjectTypes(Vector objectTypes) {
		this.objectTypes = objectTypes;
	}
	/**
	 * @param objectVals The objectVals to set.
	 */
	public void setObjectVals(String[] objectVals) {
		this.objectVals = objectVals;
	}
	/**
	 * @param userGroup The userGroup to set.
	 */
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	/**
	 * @param users The users to set.
	 */
	public void setUsers(Vector users) {
		this.users = users;
	}
	/**
	 * @param userVals The userVals to set.
	 */
	public void setUserVals(String[] userVals) {
		this.userVals = userVals;
	}
	
	/**
	 * @param dateRange The dateRange to set.
	 */
	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	/**
	 * @param startYear The startYear to set.
	 */
	public void setStYear(String startYear) {
		this.startYear = startYear;
	}

	/**
	 * @param startMonth The startMonth to set.
	 */
	public void setStMonth(String startMonth) {
		this.startMonth = startMonth;
	}

	/**
	 * @param startDay The startDay to set.
	 */
	public void setStDay(String startDay) {
		this.startDay = startDay;
	}

	/**
	 * @param endYear The endYear to set.
	 */
	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	/**
	 * @param endMonth The endMonth to set.
	 */
	public void setEndMonth(String endMonth) {
		this.endMonth = endMonth;
	}

	/**
	 * @param endDay The endDay to set.
	 */
	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	/**
	 * @param actionType The actionType to set.
	 */
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	
	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}
	
	public void setLastSortBy(String lastSortBy) {
		this.lastSortBy = lastSortBy;
	}
	
	public void setLastSortOrder(String lastSortOrder) {
		this.lastSortOrder = lastSortOrder;
	}
	
	public void setDisplayMode(String displayMode) {
		this.displayMode = displayMode;
	}
	
	/**
	 * @param pageCount The pageCount to set.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * @param pageNumber The pageNumber to set.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	/**
	 * @param startRecordNumber The startRecordNumber to set.
	 */
	public void setStartRecordNumber(int startRecordNumber) {
		this.startRecordNumber = startRecordNumber;
	}
	/**
	 * @param endRecordNumber The endRecordNumber to set.
	 */
	public void setEndRecordNumber(int endRecordNumber) {
		this.endRecordNumber = endRecordNumber;
	}
	/**
	 * @param totalRecords The totalRecords to set.
	 */
	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	/**
	 * @param value The Path to set.
	 */
	public void setPath(String value) {
		this.path = value;
	}
	
	/**
	 * @param parentPath The parentPath to set.
	 */
	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}
	
	/**
	 * @param redirURL The redirURL to set.
	 */
	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}
	
	/**
	 * Always returns an empty ActionErrors. Struts never stops the request at this form, and no
	 * field is checked here.
	 */
	public ActionErrors validate(ActionMapping mapping, 
								 HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		
		return errors;
	}	
}
