/*
 * Carries the data for the group action confirmation page. childIds and childTypes arrive as
 * parallel arrays, and VersionConfirmationAction fills childNames and childIcons from them with
 * the same length and order. The remaining fields hold a group action name, a refresh flag, search
 * criteria and a page number. validate accepts every request, and reset leaves all values as they
 * are.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class VersionConfirmationForm extends RightFrameForm 
{
	private String refreshFrame="";
	private String groupAction = null;
	/**
	 * Entry i of childIds belongs with entry i of childTypes; the action reads childTypes by the
	 * same index.
	 */
	private String[] childIds;
	/**
	 * Each name is the last path segment of the id at the same index.
	 */
	private String[] childNames;
	private String[] childTypes;
	/**
	 * Each icon is what the explore.xml page action handler returns for the type at the same
	 * index.
	 */
	private String[] childIcons;
	
	/**
	 * The search fields start at "/" or empty strings and pageNumber starts at 1, so their getters
	 * return null only if a setter stores null. groupAction, path and all four arrays start as
	 * null.
	 */
	private String searchContext = "/";
	private String textToFind = "";
	private String searchName ="";
	private String searchKeyword = "";
	private String searchDesc = "";
	private String wordsToUse = "";
	private String caseSensitive = "";
	private String ibioTypeFilter = "";
	private String isSearch = "";
	private int pageNumber =1;
	private String path;
	
	public VersionConfirmationForm()
	{
        
	}	
	
	public String getRefreshFrame() {
		return refreshFrame;
	}

	public void setRefreshFrame(String refreshFrame) {
		this.refreshFrame = refreshFrame;
	}

	public String getGroupAction() {
		return groupAction;
	}

	public void setGroupAction(String groupAction) {
		this.groupAction = groupAction;
	}

	public String[] getChildTypes() {
		return childTypes;
	}

	public void setChildTypes(String[] childTypes) {
		this.childTypes = childTypes;
	}

	public String[] getChildNames() {
		return childNames;
	}

	public void setChildNames(String[] childNames) {
		// The array setters keep the caller's array itself, so later changes to that array show
		// through the getters.
		this.childNames = childNames;
	}

	public String[] getChildIcons() {
		return childIcons;
	}

	public void setChildIcons(String[] childIcons) {
		this.childIcons = childIcons;
	}

	public String[] getChildIds() {
		return childIds;
	}

	public void setChildIds(String[] childIds) {
		this.childIds = childIds;
	}
	
	/**
	 * 
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 *  Performs no validation; always returns an empty ActionErrors object.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();
		return errors;
	}
	
	/**
	 * getIsSearch
	 */
	public String getIsSearch() {
		return isSearch;
	}
	/**
	 * setIsSearch
	 */
	public void setIsSearch(String isSearch) {
		this.isSearch = isSearch;
	}
	/**
	 * getSearchContext 
	 */
	public String getSearchContext() { 
		return searchContext;	
	}
	/**
	 * setSearchContext 
	 */
	public void setSearchContext(String searchContext){
		this.searchContext = searchContext;	
	}
	/**
	 * getTextToFind
	 */
	public String getTextToFind() {
		return textToFind;
	}
	/**
	 * setTextToFind
	 */
	public void setTextToFind(String textToFind) {
		this.textToFind = textToFind;
	}
	/**
	 * getSearchName
	 */
	public String getSearchName() {
		return searchName;
	}	
	/**
	 * setSearchName
	 */
	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	/**
	 * getSearchKeyword
	 */
	public String getSearchKeyword() {
		return searchKeyword;
	}
	/**
	 * setSearchKeyword
	 */
	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}
	/**
	 * getSearchDesc
	 */
	public String getSearchDesc() {
		return searchDesc;
	}
	/**
	 * setSearchDesc
	 */
	public void setSearchDesc(String searchDesc) {
		this.searchDesc = searchDesc;
	}
	/**
	 * getWordsToUse
	 */
	public String getWordsToUse() {
		return wordsToUse;
	}
	/**
	 * setWordsToUse
	 */
	public void setWordsToUse(String wordsToUse) {
		this.wordsToUse = wordsToUse;
	}
	/**
	 * getCaseSensitive
	 */
	public String getCaseSensitive() {
		return caseSensitive;
	}
	/**
	 * setCaseSensitive
	 */
	public void setCaseSensitive(String caseSensitive) {
		this.caseSensitive = caseSensitive;
	}	
	/**
	 * getIbioTypeFilter
	 */
	public String getIbioTypeFilter() {
		return ibioTypeFilter;
	}
	/**
	 * setIbioTypeFilter
	 */
	public void setIbioTypeFilter(String ibioTypeFilter) {
		this.ibioTypeFilter = ibioTypeFilter;
	}
	/**
	 * getPath 
	 */
	public String getPath() {
		return path;
	}
	/**
	 * setPath 
	 */
	public void setPath(String path){
		this.path = path;	
	}
	/**
	 * getPageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * setPageNumber
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	
}
