/*
 * Holds the request state for the document listing page, which ViewDocumentAction reads and then
 * fills. The sort fields start as "" and 0, which the action takes as "reuse the session's sort".
 * The action then writes back the effective sort, the filtered document Vector and the user's
 * preferences.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 *  Form bean for the View page.  This is a structural
 *  bean only with getter/setter methods.<p>
 */

public class ViewDocumentForm extends RightFrameForm {
	private Vector domainObjects;

	/**
	 * An empty string means no sort was requested, and the action falls back to the session's sort
	 * attribute.
	 */
	private String sortAttribute = "";

	/**
	 * 0 is the starting order for a newly chosen attribute; 1 is the toggled order.
	 */
	private int sortOrder = 0;

	public ViewDocumentForm() {
		super();
	}

	public Vector getDomainObjects() {
		return domainObjects;
	}

	public void setDomainObjects(Vector domainObjects) {
		this.domainObjects = domainObjects;
	}

	public String getSortAttribute() {
		return sortAttribute;
	}

	public void setSortAttribute(String sortAttribute) {
		this.sortAttribute = sortAttribute;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * reset is empty, so no field is cleared before request population.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}
	private String usageErrorMessage = "";
	
	public String getUsageErrorMessage() {
		return this.usageErrorMessage;
	}
	
	public void setUsageErrorMessage(String usageErrorMessage) {
		this.usageErrorMessage = usageErrorMessage;
	}
	
	/**
	 * Set from the first element of the user's "description" preference.
	 */
	private String showDescription = "";

	public String getShowDescription(){
		return showDescription;
	}
	public void setShowDescription(String showDescription){
		this.showDescription = showDescription;
	}
	/**
	 * Set from the user's "columnsDisplay" preference list.
	 */
	private List columnsDisplay;
	
	public List getColumnsDisplay(){
	    return this.columnsDisplay;
	}
	public void setColumnsDisplay(List columnsDisplay){
 	    this.columnsDisplay = columnsDisplay;
	}
}
