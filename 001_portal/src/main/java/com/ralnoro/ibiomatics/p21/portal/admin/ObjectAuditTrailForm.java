package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
* Form bean for Viewing the Object Audit Trail for a Users Folder Dialog
*/
public final class ObjectAuditTrailForm extends RightFrameForm {

  private static int pageSizePrintable =
    Application.getApplication().getPageSizePrintable();

  // *************************************************************************
  // propeties
  // *************************************************************************

  // event filters
  private String eventGroup;
  /**
   * vector of event filters
   */
  private Vector eventTypes;
	
  private Vector eventTypesSubset;
  
  /**
   * stores a String representation of the saved search values
   */
  private String[] eventVals;

  // user filters
  private String userGroup;
  private Vector users;
  private String[] userVals;

  // date range filters
  private String dateRange;
  private String startYear;
  private String startMonth;
  private String startDay;
  private String endYear;
  private String endMonth;
  private String endDay;

  // sort order properties
  private String actionType;
  private String sortBy;
  private String lastSortBy;
  private String lastSortOrder;

  // paging properties
  private int pageNumber = 1;
  private int pageCount = 1;
  private int startRecordNumber = 1;
  private int endRecordNumber = 1;
  private int totalRecords = 1;

  private String displayMode;
	private String path;

	private String entityId;

	private String redirURL;
	
	private String exportPath;

  /**
   * returns the event group name
   */
  public String getEventGroup() {
    return eventGroup;
  }
	/**
	 * Gets the exportPath attribute of the ObjectAuditTrailForm object
	 *
	 * @return   The exportPath value
	 */
	public String getExportPath() {
		return exportPath;
	}

  /**
   * returns the vector of event filters
   */
  public Vector getEventTypes() {
    return eventTypes;
  }

	/**
	 * returns the vector of event filter Strings
	 */
	public Vector getEventTypesSubset() {
		return eventTypesSubset;
	}

	/**
	 * returns the saved query event values
	 */
	public String[] getEventVals() {
		return eventVals;
	}

  /**
   * returns the user group name
   */
  public String getUserGroup() {
    return userGroup;
  }

  /**
   * returns the vector of user filters
   */
  public Vector getUsers() {
    return users;
  }

  /**
   * returns user filter values
   */
  public String[] getUserVals() {
    return userVals;
  }

  /**
   * returns the date range
   */
  public String getDateRange() {
    return dateRange;
  }

  /**
   * returns the date range start year
   */
  public String getStartYear() {
    return startYear;
  }

  /**
   * returns the date range start month
   */
  public String getStartMonth() {
    return startMonth;
  }

  /**
   * returns the date range start day
   */
  public String getStartDay() {
    return startDay;
  }

  /**
   * returns the date range end year
   */
  public String getEndYear() {
    return endYear;
  }

  /**
   * returns the date range end month
   */
  public String getEndMonth() {
    return endMonth;
  }

  /**
   * returns the date range end day
   */
  public String getEndDay() {
    return endDay;
  }

  /**
   * returns the action type
   */
  public String getActionType() {
    return actionType;
  }

  /**
   * returns the sort order
   */
  public String getSortBy() {
    return sortBy;
  }

  /**
   * returns the recently used sort order
   */
  public String getLastSortBy() {
    return lastSortBy;
  }

  /**
   * returns the recently used sort order direction
   */
  public String getLastSortOrder() {
    return lastSortOrder;
  }

  /**
   * returns the filtering and sorting display mode
   */
  public String getDisplayMode() {
    return displayMode;
  }

  /**
   * returns the current page number
   */
  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * returns the page count
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * returns the current starting row number of the page
   */
  public int getStartRecordNumber() {
    return startRecordNumber;
  }

  /**
   * returns the current ending row number of the page
   */
  public int getEndRecordNumber() {
    return endRecordNumber;
  }

  /**
   * returns the total number of records
   */
  public int getTotalRecords() {
    return totalRecords;
  }

  /**
   * Returns the entity path.
   *
   * @return the entity path
   */
  public String getPath() {
    return path;
  }

  /**
   * Returns the entity id
   *
   * @return the entity id
   */
  public String getEntityId() {
    return entityId;
  }

	public String getRedirURL() {
		return redirURL;
	}
	
  /**
   * determines if the query limit has been reached
   */
  public boolean getMaxResultsReached() {
    return (getEndRecordNumber() == pageSizePrintable) &&
      (getTotalRecords() != pageSizePrintable);
  }

  /**
   * sets the event group name
   *
   * @param   eventGroup  event filter group name
   */
  public void setEventGroup(String eventGroup) {
    this.eventGroup = eventGroup;
  }

	/**
	 * Sets the exportPath attribute of the ObjectAuditTrailForm object
	 *
	 * @param  exportPath  The new exportPath value
	 */
	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}

  /**
   * sets the vector of event filters
   *
   * @param   eventTypes  event filters
   */
  public void setEventTypes(Vector eventTypes) {
    this.eventTypes = eventTypes;
  }

	/**
	 * sets the vector of selected event filter Strings
	 *
	 * @param  eventTypesSubset  selected event filters
	 */
	public void setEventTypesSubset(Vector eventTypesSubset) {
		this.eventTypesSubset = eventTypesSubset;
	}

	/**
	 * sets the saved query event values
	 *
	 * @param  eventVals  previously saved query array of event values
	 */
	public void setEventVals(String[] eventVals) {
		this.eventVals = eventVals;
	}

  /**
   * sets the user group name
   *
   * @param   userGroup  user filter group name
   */
  public void setUserGroup(String userGroup) {
    this.userGroup = userGroup;
  }

  /**
   * sets the selected user names
   *
   * @param   users  selected users
   */
  public void setUsers(Vector users) {
    this.users = users;
  }

  /**
   * stores a String representation of the saved search values
   *
   * @param  userVals  String representation of the saved search values
   */
  public void setUserVals(String[] userVals) {
    this.userVals = userVals;
  }

  /**
   * sets the date range
   *
   * @param   dateRange  date range
   */
  public void setDateRange(String dateRange) {
    this.dateRange = dateRange;
  }

  /**
   * sets the date range start year
   *
   * @param   year  date range start year
   */
  public void setStYear(String year) {
    this.startYear = year;
  }

  /**
   * sets the date range start month
   *
   * @param   month  date range start month
   */
  public void setStMonth(String month) {
    this.startMonth = month;
  }

  /**
   * sets the date range start day
   *
   * @param   day  date range start day
   */
  public void setStDay(String day) {
    this.startDay = day;
  }

  /**
   * sets the date range end year
   *
   * @param   year  date range end year
   */
  public void setEndYear(String year) {
    this.endYear = year;
  }

  /**
   * sets the date range end month
   *
   * @param   month  date range end month
   */
  public void setEndMonth(String month) {
    this.endMonth = month;
  }

  /**
   * sets the date range end day
   *
   * @param   day  date range end day
   */
  public void setEndDay(String day) {
    this.endDay = day;
  }

  /**
   * sets the action type
   *
   * @param   actionType  action type
   */
  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  /**
   * sets the sort order
   *
   * @param   sortBy  sort order
   */
  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
  }

  /**
   * sets the recently used sort order
   *
   * @param   lastSortBy  recently used sort order
   */
  public void setLastSortBy(String lastSortBy) {
    this.lastSortBy = lastSortBy;
  }

  /**
   * sets the recently used sort order direction
   *
   * @param   lastSortOrder  recently used sort order direction
   */
  public void setLastSortOrder(String lastSortOrder) {
    this.lastSortOrder = lastSortOrder;
  }

  /**
   * sets the filtering and sorting display mode
   *
   * @param   displayMode  sort order display mode
   */
  public void setDisplayMode(String displayMode) {
    this.displayMode = displayMode;
  }

  /**
   * sets the current page number
   *
   * @param   pageNumber  page number
   */
  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  /**
   * sets the page count
   *
   * @param   pageCount  page count
   */
  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  /**
   * sets the current starting row number of the page
   *
   * @param   startRecordNumber  starting row count
   */
  public void setStartRecordNumber(int startRecordNumber) {
    this.startRecordNumber = startRecordNumber;
  }

  /**
   * sets the current ending row number of the page
   *
   * @param   endRecordNumber  last row count
   */
  public void setEndRecordNumber(int endRecordNumber) {
    this.endRecordNumber = endRecordNumber;
  }

  /**
   * sets the total number of records
   *
   * @param   totalRecords  total row count
   */
  public void setTotalRecords(int totalRecords) {
    this.totalRecords = totalRecords;
  }

  /**
   * Sets the entity path to be viewed.
   *
   * @param value New value of the property.
   */
  public void setPath(String value) {
    path = value;
  }

  /**
   * Sets the entity identifier to be viewed.
   *
   * @param value New value of the property.
   */
  public void setEntityId(String value) {
    entityId = value;
  }

	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}
	
  /**
   * Validate the properties that have been set from this HTTP request, and
   * return an <code>ActionErrors</code> object that encapsulates any
   * validation errors that have been found.  If no errors are found, return
   * <code>null</code> or an <code>ActionErrors</code> object with no
   * recorded error messages.
   *
   * @param mapping The mapping used to select this instance
   * @param request The servlet request we are processing
   */
  public ActionErrors validate(ActionMapping mapping,
    HttpServletRequest request) {

    ActionErrors errors = new ActionErrors();

    return errors;
  }

}
