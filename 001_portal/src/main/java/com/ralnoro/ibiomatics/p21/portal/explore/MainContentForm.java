package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the mainContent form page.
 * 
 */
public class MainContentForm extends RightFrameForm {
	// The list of domain objects shown on the page.
	private Vector domainObjects;

	// Specifies whether the tree component needs to be refreshed first.
	private String refreshFrame = "";

	// The attribute to use for sorting.
	private String sortAttribute = "";

	// The way to sort, ascending or descending.
	private int sortOrder = 0;

	// The action to use on the selected object(s).
	private String groupAction = null;

	// List of indices to perform the group action on.
	private String[] childIds;

	/**
	 * Returns the list of domain objects.
	 * 
	 * @return list of domain objects.
	 */
	public Vector getDomainObjects() {
		// Returns the stored Vector itself, so changes made through the result show up in this
		// form. It is null until setDomainObjects is called.
		return domainObjects;
	}

	/**
	 * Sets the list of domain objects.
	 * 
	 * @param domainObjects
	 *            is list of domain objects.
	 */
	public void setDomainObjects(Vector domainObjects) {
		this.domainObjects = domainObjects;
	}

	/**
	 * Returns whether the tree component needs to be refreshed.
	 * 
	 * @return the refresh indicator.
	 */
	public String getRefreshFrame() {
		return refreshFrame;
	}

	/**
	 * Sets the value indicating whether the tree component needs to be
	 * refreshed.
	 * 
	 * @param refreshFrame
	 *            is the refresh indicator.
	 */
	public void setRefreshFrame(String refreshFrame) {
		this.refreshFrame = refreshFrame;
	}

	/**
	 * Gets the attribute to use for sorting.
	 * 
	 * @return the attribute to use for sorting.
	 */
	public String getSortAttribute() {
		return sortAttribute;
	}

	/**
	 * Sets the attribute to use for sorting.
	 */
	public void setSortAttribute(String sortAttribute) {
		this.sortAttribute = sortAttribute;
	}

	/**
	 * Gets the sorting order, ascending or descending.
	 * 
	 * @return the sorting order.
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * Sets the sorting order, ascending or descending.
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Gets group action, which is used for an action on multiple selected
	 * objects.
	 */
	public String getGroupAction() {
		return groupAction;
	}

	/**
	 * Sets group action, which is used for an action on multiple selected
	 * objects.
	 */
	public void setGroupAction(String groupAction) {
		this.groupAction = groupAction;
	}

	/**
	 * Gets the indices of objects that are selected as objects to perform the
	 * group action on.
	 */
	public String[] getChildIds() {
		return childIds;
	}

	/**
	 * Sets the indices of objects that are selected as objects to perform the
	 * group action on.
	 */
	public void setChildIds(String[] childIds) {
		this.childIds = childIds;
	}

	// Leaves the bean properties unchanged.
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	// No validation is performed; always returns an empty error list.
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	/** Search mode. */
	private String searchMode = "";

	/** Search scope. */
	private String searchScope = "";

	/** Current context name. */
	private String searchContext = "";

	/** Text to find in the text search. */
	private String textToFind = "";

	/** The query string. */
	private String queryString = "";

	/** Sort mode to use. */
	private String sortMode = "";

	/** Type of search to perform. */
	private String searchType = "";

	/** Type of object to search for. */
	private String searchObjectType = "";

	/** Start at a particular record number. */
	private String startRecord = "";

	/** Set the maximum number of hits returned. */
	private String hitsToReturn = "";

	/** Total number of hits found. */
	private String totalHitsFound = "";

	/** Default Search term. */
	private String defaultTerm = "";

	/** Index home. */
	private String indexHome = "";

	/** First search parameter. */
	private String searchParm1 = "";

	/** Second search parameter. */
	private String searchParm2 = "";

	/**
	 * Current object path.
	 */
	private String path;

	/** Name of the object to be searched */
	private String searchObjectName = "";

	/** States whether a text or object search mode. */
	private String isSearch = "";
	private String isObjectSearch = "";
	/** define whether to save the search results */
	private String saveSearch = "";

	/** Object types that can be advance searched for. */
	private String[] allObjectTypes;
	/**
	 * Defaults to the single entry "all" rather than an empty array, so the getter returns one
	 * selection before any request sets it.
	 */
	private String[] selectedObjectTypes = { "all" };
	/**
	 * Until the setters run, the paging fields describe page -1 of 1 pages, covering records 1 to
	 * 1 of 1.
	 */
	private int pageNumber = -1;
	private int numberOfPages = 1;
	private int startRecordNumber = 1;
	private int endRecordNumber = 1;
	private int totalRecords = 1;
	/**
	 * Starts as an empty table, so the getter returns non-null unless setContextTable is given
	 * null.
	 */
	private Hashtable contextTable = new Hashtable();

	public Hashtable getContextTable() {
		return contextTable;
	}

	public void setContextTable(Hashtable contextTable) {
		this.contextTable = contextTable;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getNumberOfPages() {
		return numberOfPages;
	}

	public void setNumberOfPages(int numberOfPages) {
		this.numberOfPages = numberOfPages;
	}

	public int getStartRecordNumber() {
		return startRecordNumber;
	}

	public void setStartRecordNumber(int startRecordNumber) {
		this.startRecordNumber = startRecordNumber;
	}

	public int getEndRecordNumber() {
		return endRecordNumber;
	}

	public void setEndRecordNumber(int endRecordNumber) {
		this.endRecordNumber = endRecordNumber;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public String[] getAllObjectTypes() {
		return allObjectTypes;
	}

	public void setAllObjectTypes(String[] allObjectTypes) {
		this.allObjectTypes = allObjectTypes;
	}

	public String[] getSelectedObjectTypes() {
		return selectedObjectTypes;
	}

	public void setSelectedObjectTypes(String[] selectedObjectTypes) {
		this.selectedObjectTypes = selectedObjectTypes;
	}

	public String getSaveSearch() {
		return saveSearch;
	}

	public void setSaveSearch(String saveSearch) {
		this.saveSearch = saveSearch;
	}

	public String getSearchObjectName() {
		return searchObjectName;
	}

	public void setSearchObjectName(String searchObjectName) {
		this.searchObjectName = searchObjectName;
	}

	public String getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(String isSearch) {
		this.isSearch = isSearch;
	}

	public String getIsObjectSearch() {
		return isObjectSearch;
	}

	public void setIsObjectSearch(String isObjectSearch) {
		this.isObjectSearch = isObjectSearch;
	}

	public String getSearchMode() {
		return searchMode;
	}

	public void setSearchMode(String searchMode) {
		this.searchMode = searchMode;
	}

	public String getSearchScope() {
		return searchScope;
	}

	public void setSearchScope(String searchScope) {
		this.searchScope = searchScope;
	}

	public String getSearchContext() {
		return searchContext;
	}

	public void setSearchContext(String searchContext) {
		this.searchContext = searchContext;
	}

	public String getTextToFind() {
		return textToFind;
	}

	public void setTextToFind(String textToFind) {
		this.textToFind = textToFind;
	}

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public String getSortMode() {
		return sortMode;
	}

	public void setSortMode(String sortMode) {
		this.sortMode = sortMode;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchObjectType() {
		return searchObjectType;
	}

	public void setSearchObjectType(String searchObjectType) {
		this.searchObjectType = searchObjectType;
	}

	public String getStartRecord() {
		return startRecord;
	}

	public void setStartRecord(String startRecord) {
		this.startRecord = startRecord;
	}

	public String getHitsToReturn() {
		return hitsToReturn;
	}

	public void setHitsToReturn(String hitsToReturn) {
		this.hitsToReturn = hitsToReturn;
	}

	public String getTotalHitsFound() {
		return totalHitsFound;
	}

	public void setTotalHitsFound(String totalHitsFound) {
		this.totalHitsFound = totalHitsFound;
	}

	public String getDefaultTerm() {
		return defaultTerm;
	}

	public void setDefaultTerm(String defaultTerm) {
		this.defaultTerm = defaultTerm;
	}

	public String getIndexHome() {
		return indexHome;
	}

	public void setIndexHome(String indexHome) {
		this.indexHome = indexHome;
	}

	public String getSearchParm1() {
		return searchParm1;
	}

	public void setSearchParm1(String searchParm1) {
		this.searchParm1 = searchParm1;
	}

	public String getSearchParm2() {
		return searchParm2;
	}

	public void setSearchParm2(String searchParm2) {
		this.searchParm2 = searchParm2;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	private String usageErrorMessage = "";

	public String getUsageErrorMessage() {
		return usageErrorMessage;
	}

	public void setUsageErrorMessage(String usageErrorMessage) {
		this.usageErrorMessage = usageErrorMessage;
	}

	/**
	 * Defaults to an empty array, so the getter returns a zero-length array rather than null until
	 * a setter passes null.
	 */
	private String[] childTypes = new String[0];
	private String navigate;
	// Is it from the shortcut or not
	private String fromShortcut;
	// Shows the object description
	private String showDescription;

	public String[] getChildTypes() {
		return childTypes;
	}

	public void setChildTypes(String[] childTypes) {
		this.childTypes = childTypes;
	}

	public String getNavigate() {
		return navigate;
	}

	public void setNavigate(String navigate) {
		this.navigate = navigate;
	}

	public String getFromShortcut() {
		return fromShortcut;
	}

	public void setFromShortcut(String fromShortcut) {
		this.fromShortcut = fromShortcut;
	}

	public String getShowDescription() {
		return showDescription;
	}

	public void setShowDescription(String showDescription) {
		this.showDescription = showDescription;
	}

	private List columnsDisplay;

	public List getColumnsDisplay() {
		return columnsDisplay;
	}

	public void setColumnsDisplay(List columnsDisplay) {
		this.columnsDisplay = columnsDisplay;
	}

	private Hashtable columnDisplayWidth;

	/**
	 * Builds a new table on every call, mapping each column key in columnsDisplay to a width such
	 * as "20%". Widths come from the "columnsPair" application attribute, and its values must be
	 * whole-number strings. The first column takes whatever is left of 100 after the others.
	 * Example: columns A, B and C with defaults 40, 20 and 30 give B "20%", C "30%" and A "50%".
	 * No clamping is done, so if the other columns add up to more than 100 the first one gets a
	 * negative width.
	 */
	public Hashtable getColumnDisplayWidth() {
		columnDisplayWidth = new Hashtable();
		// If this attribute is absent, the first lookup below throws NullPointerException.
		Hashtable defaultWidth = (Hashtable) Application.getApplication().getAttribute("columnsPair");
		
		// Get the width of columns other than the first column.
		int widthSum = 0;
		// Requires columnsDisplay to be set. A null list throws here, and an empty list throws
		// IndexOutOfBoundsException at get(0) below.
		for (int i = 1; i < columnsDisplay.size(); i++) {
			String key = (String) columnsDisplay.get(i);
			// A key missing from the defaults gives a null value, and parsing it throws
			// NumberFormatException. A non-numeric value throws the same.
			String value = (String) defaultWidth.get(key);
			widthSum = widthSum + (new Integer(value)).intValue();
			columnDisplayWidth.put(key, value + "%");
		}

		// Set the width of the first column.
		String key = (String) columnsDisplay.get(0);
		// The first column's default must also be present and numeric, since it is parsed before
		// the remainder replaces it.
		String value = (String) defaultWidth.get(key);
		int firstWidth = new Integer(value);
		// With a single column the loop adds nothing, and the first column gets "100%".
		firstWidth = 100 - widthSum;
		columnDisplayWidth.put(key,
				new Integer(firstWidth) + "%");
		
		return columnDisplayWidth;
	}

	private Hashtable columnDisplaySpan;

	/**
	 * Builds a new table on every call. The first column title maps to span "2" and every other
	 * title to "1". An empty list gives an empty table, and a null list throws
	 * NullPointerException. If a title occurs more than once, its last position decides its span.
	 */
	public Hashtable getColumnDisplaySpan() {
		List columnTitles = getColumnsDisplay();
		columnDisplaySpan = new Hashtable();

		for (int i = 0; i < columnTitles.size(); i++) {
			if (i == 0) {
				columnDisplaySpan.put(columnTitles.get(i), "2");
			} else {
				columnDisplaySpan.put(columnTitles.get(i), "1");
			}
		}

		return columnDisplaySpan;
	}

	private String typeNames;

	public void setTypeNames(String typeNames) {
		this.typeNames = typeNames;
	}

	public String getTypeNames() {
		return typeNames;
	}

	private String typeDisplayNames;

	public void setTypeDisplayNames(String typeDisplayNames) {
		this.typeDisplayNames = typeDisplayNames;
	}

	public String getTypeDisplayNames() {
		return typeDisplayNames;
	}

	private Hashtable typeAndAttrInfo;

	public void setTypeAndAttrInfo(Hashtable typeAndAttrInfo) {
		this.typeAndAttrInfo = typeAndAttrInfo;
	}

	public Hashtable getTypeAndAttrInfo() {
		return typeAndAttrInfo;
	}

	/**
	 * Like childTypes, these search-criteria arrays default to empty rather than null.
	 */
	private String[] typeDefName = new String[0];

	public void setTypeDefName(String[] typeDefName) {
		this.typeDefName = typeDefName;
	}

	public String[] getTypeDefName() {
		return typeDefName;
	}

	private String[] typeDefDisplayName = new String[0];

	public void setTypeDefDisplayName(String[] typeDefDisplayName) {
		this.typeDefDisplayName = typeDefDisplayName;
	}

	public String[] getTypeDefDisplayName() {
		return typeDefDisplayName;
	}

	private String[] attributeName = new String[0];

	public void setAttributeName(String[] attributeName) {
		this.attributeName = attributeName;
	}

	public String[] getAttributeName() {
		return attributeName;
	}

	private String[] attributeDisplayName = new String[0];

	public void setAttributeDisplayName(String[] attributeDisplayName) {
		this.attributeDisplayName = attributeDisplayName;
	}

	public String[] getAttributeDisplayName() {
		return attributeDisplayName;
	}

	private String[] attributeValue = new String[0];

	public void setAttributeValue(String[] attributeValue) {
		this.attributeValue = attributeValue;
	}

	public String[] getAttributeValue() {
		return attributeValue;
	}

	private String[] operator = new String[0];

	public void setOperator(String[] operator) {
		this.operator = operator;
	}

	public String[] getOperator() {
		return operator;
	}

	private String[] caseSensitive = new String[0];

	public void setCaseSensitive(String[] caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public String[] getCaseSensitive() {
		return caseSensitive;
	}

	private String match = "";

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatch() {
		return match;
	}

	private String action;

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
