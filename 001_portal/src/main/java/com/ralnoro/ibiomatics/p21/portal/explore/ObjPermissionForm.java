/*
 * Carries the data that a permissions screen shows and sends back: the object's path and type,
 * arrays describing principals, read/write/delete/manage values held separately as default and
 * inherit arrays, member lists to add or remove, and paging counters. Every getter returns its
 * field directly and every setter stores its argument unchanged, so arrays are shared with the
 * caller rather than copied. The fields are declared after the accessors. One-dimensional arrays
 * start empty, and the constructor sets the paging counters to 1 and gives the retrieval and
 * include settings fixed defaults. validate always reports no errors.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <p><strong>ObjPermissionForm</strong> is a form bean holding the permission settings of an object.</p>
 */

public final class ObjPermissionForm extends RightFrameForm {

	public java.lang.String getActionType() {
		return actionType;
	}
	
	public java.lang.String getSubActionType() {
		return subActionType;
	}
	
	public java.lang.String getObjectType() {
		return objectType;
	}
	
	public java.lang.String getPath() {
		return path;
	}
	
	public java.lang.String getRedirURL() {
		return redirURL;
	}
	
	/**
	 * Kept as a string, not a boolean, so callers must compare text; the bean property name is
	 * isAContainer.
	 */
	public java.lang.String getIsAContainer() {
		return isAContainer;
	}
	
	/**
	 * Also a string; nothing here parses it or compares it with the length of any array.
	 */
	public java.lang.String getNumberOfItems() {
		return numberOfItems;
	}
	
	/**
	 * Returns the stored array itself; this is a zero-length array until setPrincipalId runs, and
	 * null if null was stored.
	 */
	public java.lang.String[] getPrincipalId() {
		return principalId;
	}
	
	public java.lang.String[] getPrincipalName() {
		return principalName;
	}
	
	public java.lang.String[] getPrincipalHandle() {
		return principalHandle;
	}
	
	public java.lang.String[] getPrincipalType() {
		return principalType;
	}
	
	public java.lang.String[] getReadDefault() {
		return readDefault;
	}
	
	public java.lang.String[] getWriteDefault() {
		return writeDefault;
	}
	
	public java.lang.String[] getDeleteDefault() {
		return deleteDefault;
	}
	
	public java.lang.String[] getManageDefault() {
		return manageDefault;
	}
	
	public java.lang.String[] getReadInherit() {
		return readInherit;
	}
	
	public java.lang.String[] getWriteInherit() {
		return writeInherit;
	}
	
	public java.lang.String[] getDeleteInherit() {
		return deleteInherit;
	}
	
	public java.lang.String[] getManageInherit() {
		return manageInherit;
	}
	
	public java.lang.String getTabTextValuesString() {
		return tabTextValuesString;
	}
	
	/**
	 * Two-dimensional and not initialised, so this returns null until setPermChoices runs, unlike
	 * the one-dimensional array getters.
	 */
	public java.lang.String[][] getPermChoices() {
		return permChoices;
	}
	
	public java.lang.String getScope() {
		return scope;
	}
	
	public java.lang.String getCanUserEdit() {
		return canUserEdit;
	}

	public String[] getRemoveItems() {
		return this.removeItems;
	}

	public String[] getAddItems() {
		return this.addItems;
	}

	public java.lang.String[] getOriginalMembers() {
		return originalMembers;
	}
	
	public java.lang.String getMode() {
		return mode;
	}

	public java.lang.String[][] getAllPrincipals() {
		return allPrincipals;
	}

	public java.lang.String getCurrentTab(){
		return currentTab;
	}

	public java.lang.String getOwner(){
		return owner;
	}
	
	/**
	 * The paging getters return plain ints that start at 1; this class does not enforce relations
	 * such as startRecordNumber <= endRecordNumber or pageNumber <= pageCount.
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	public int getStartRecordNumber() {
		return startRecordNumber;
	}
	
	public int getEndRecordNumber() {
		return endRecordNumber;
	}
	
	public int getTotalRecords() {
		return totalRecords;
	}
	
	public java.lang.String getIncludeActiveUsers() {
		return includeActiveUsers;
	}
	
	public java.lang.String getIncludeInactiveUsers() {
		return includeInactiveUsers;
	}

	public java.lang.String getRetrievalType() {
		return retrievalType;
	}

	public java.lang.String getRetrievalPattern() {
		return retrievalPattern;
	}

	/**
	 * A single string, separate from the principalId array; this class never splits it or relates
	 * the two.
	 */
	public java.lang.String getPrincipalIds() {
		return principalIds;
	}
	
	/**
	 * A single string, separate from addItems and removeItems; nothing here derives one from the
	 * other.
	 */
	public java.lang.String getSelectedItems() {
		return selectedItems;
	}

	public void setActionType(java.lang.String actionType) {
		this.actionType = actionType;
	}

	public void setSubActionType(java.lang.String subActionType) {
		this.subActionType = subActionType;
	}
	
	public void setObjectType(java.lang.String objectType) {
		this.objectType = objectType;
	}
	
	public void setPath(java.lang.String value) {
		path = value;
	}
	
	public void setRedirURL(java.lang.String redirURL) {
		this.redirURL = redirURL;
	}
	
	public void setIsAContainer(java.lang.String isAContainer) {
		this.isAContainer = isAContainer;
	}
	
	public void setNumberOfItems(java.lang.String numberOfItems) {
		this.numberOfItems = numberOfItems;
	}
	
	/**
	 * Stores the reference as given; passing null replaces the empty-array default, after which
	 * getPrincipalId returns null and callers that loop over it must check for that.
	 */
	public void setPrincipalId(java.lang.String[] principalId) {
		this.principalId = principalId;
	}
	
	public void setPrincipalName(java.lang.String[] principalName) {
		this.principalName = principalName;
	}
	
	public void setPrincipalHandle(java.lang.String[] principalHandle) {
		this.principalHandle = principalHandle;
	}
	
	public void setPrincipalType(java.lang.String[] principalType) {
		this.principalType = principalType;
	}
	
	public void setReadDefault(java.lang.String[] readDefault) {
		this.readDefault = readDefault;
	}
	
	public void setWriteDefault(java.lang.String[] writeDefault) {
		this.writeDefault = writeDefault;
	}
	
	public void setDeleteDefault(java.lang.String[] deleteDefault) {
		this.deleteDefault = deleteDefault;
	}
	
	public void setManageDefault(java.lang.String[] manageDefault) {
		this.manageDefault = manageDefault;
	}
	
	public void setReadInherit(java.lang.String[] readInherit) {
		this.readInherit = readInherit;
	}
	
	public void setWriteInherit(java.lang.String[] writeInherit) {
		this.writeInherit = writeInherit;
	}
	
	public void setDeleteInherit(java.lang.String[] deleteInherit) {
		this.deleteInherit = deleteInherit;
	}
	
	public void setManageInherit(java.lang.String[] manageInherit) {
		this.manageInherit = manageInherit;
	}
	
	public void setTabTextValuesString(java.lang.String tabTextValuesString) {
		this.tabTextValuesString = tabTextValuesString;
	}
	
	public void setPermChoices(java.lang.String[][] permChoices) {
		this.permChoices = permChoices;
	}
	
	public void setScope(java.lang.String scope) {
		this.scope = scope;
	}
	
	public void setCanUserEdit(java.lang.String canUserEdit) {
		this.canUserEdit = canUserEdit;
	}

	/**
	 * Like the other array setters, this keeps the caller's array; the getter returns that same
	 * object, so changes made through either reference affect the form.
	 */
	public void setRemoveItems(String[] removeItems) {
		this.removeItems = removeItems;
	}

	public void setAddItems(String[] addItems) {
		this.addItems = addItems;
	}

	public void setOriginalMembers(java.lang.String[] originalMembers) {
		this.originalMembers = originalMembers;
	}

	public void setMode(java.lang.String mode) {
		this.mode = mode;
	}
	
	public void setAllPrincipals(java.lang.String[][] allPrincipals) {
		this.allPrincipals = allPrincipals;
	}
	
	public void setCurrentTab(java.lang.String currentTab){
		this.currentTab = currentTab;
	}

	public void setOwner(java.lang.String owner){
		this.owner = owner;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setStartRecordNumber(int startRecordNumber) {
		this.startRecordNumber = startRecordNumber;
	}

	public void setEndRecordNumber(int endRecordNumber) {
		this.endRecordNumber = endRecordNumber;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setIncludeActiveUsers(java.lang.String includeActiveUsers) {
		this.includeActiveUsers = includeActiveUsers;
	}

	public void setIncludeInactiveUsers(java.lang.String includeInactiveUsers) {
		this.includeInactiveUsers = includeInactiveUsers;
	}

	public void setRetrievalType(java.lang.String retrievalType) {
		this.retrievalType = retrievalType;
	}

	public void setRetrievalPattern(java.lang.String retrievalPattern) {
		this.retrievalPattern = retrievalPattern;
	}

	public void setPrincipalIds(java.lang.String principalIds) {
		this.principalIds = principalIds;
	}

	public void setSelectedItems(java.lang.String selectedItems) {
		this.selectedItems = selectedItems;
	}

	/**
	 * Makes no checks: it always returns a new, empty ActionErrors, which Struts treats as
	 * passing, so arrays of unequal length or null values are accepted.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();

		return errors;
	} // end validate()

	private java.lang.String actionType;
	private java.lang.String subActionType;
	private java.lang.String objectType;
	private java.lang.String redirURL;
	private java.lang.String isAContainer;
	private java.lang.String numberOfItems;
	/**
	 * Protected, but the class is final, so the only extra access this gives is to classes in the
	 * same package; code elsewhere must use getPath and setPath.
	 */
	protected java.lang.String path;
	private java.lang.String tabTextValuesString;
	private java.lang.String scope;
	private java.lang.String canUserEdit;
	private java.lang.String mode;
	private java.lang.String currentTab;
	private java.lang.String owner;
	
	/**
	 * Each one-dimensional array starts empty rather than null, so a getter called before its
	 * setter returns a zero-length array and a loop over it runs zero times. The principal and
	 * permission arrays are separate fields, and nothing here keeps their lengths equal.
	 */
	private java.lang.String[] principalId = new String[0];
	private java.lang.String[] principalName = new String[0];
	private java.lang.String[] principalHandle = new String[0];
	private java.lang.String[] principalType = new String[0];
	private java.lang.String[] readDefault = new String[0];
	private java.lang.String[] writeDefault = new String[0];
	private java.lang.String[] deleteDefault = new String[0];
	private java.lang.String[] manageDefault = new String[0];
	private java.lang.String[] readInherit = new String[0];
	private java.lang.String[] writeInherit = new String[0];
	private java.lang.String[] deleteInherit = new String[0];
	private java.lang.String[] manageInherit = new String[0];
	private java.lang.String[] removeItems = new String[0];
	private java.lang.String[] addItems = new String[0];
	private java.lang.String[] originalMembers = new String[0];
	/**
	 * These two have no initialiser and stay null until their setters run, so code reading them
	 * must check for null before indexing.
	 */
	private java.lang.String [][] permChoices;
	private java.lang.String [][] allPrincipals;
	/**
	 * Zero by default at declaration, but the constructor changes all five to 1 before any setter
	 * can run.
	 */
	private int pageNumber;
	private int pageCount;
	private int startRecordNumber;
	private int endRecordNumber;
	private int totalRecords;
	
	/**
	 * The first four are assigned in the constructor; principalIds and selectedItems are never
	 * given a default and remain null until set.
	 */
	private java.lang.String includeActiveUsers;
	private java.lang.String includeInactiveUsers;
	private java.lang.String retrievalType;
	private java.lang.String retrievalPattern;
	private java.lang.String principalIds;
	private java.lang.String selectedItems;
	
	/**
	 * Sets the defaults before any setter: a new form reports page 1 of 1, showing records 1 to 1
	 * of 1 total, with an empty retrieval type and pattern and both include flags set to
	 * "unchecked". Unlike ObjOwnerForm, this form has no retired-users flag.
	 */
	public ObjPermissionForm(){
		pageCount = 1;
		pageNumber = 1;
		startRecordNumber = 1;
		endRecordNumber = 1;
		totalRecords = 1;
		retrievalType = "";
		retrievalPattern = "";
		includeActiveUsers = "unchecked";
		includeInactiveUsers = "unchecked";
	}
}
