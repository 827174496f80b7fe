/*
 * Holds the Struts form state for the advanced upload page: the target and parent paths, the
 * action type, the cancel redirect, the overwrite choice and the user id. It also carries the
 * appSetup and appParams tables that UploadAdvancedAction fills from the service handler's display
 * data. Validation never reports errors, so every request reaches the action, which does its own
 * checks.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class UploadAdvancedForm extends RightFrameForm {
		
	/**
	 * Constructor for the UploadAdvancedForm object.
	 *
	 */		
	public UploadAdvancedForm() {
		super ();
	}

	protected String path;
	protected String parentPath;
	protected String parentId;
	/**
	 * Read by UploadAdvancedAction as "success", "processUpload" or "cancel", ignoring case; the
	 * action sets it back to "success" when an upload yields no outcome.
	 */
	protected String actionType;
	/**
	 * Set by the action to mainContent.do with the URL-encoded parent path, used as the cancel
	 * target.
	 */
	protected String redirURL;
	protected String writeOver;
	protected String userId;
	/**
	 * Both tables are replaced together on each display build from the "appSetup" and "appParams"
	 * entries the handler returns.
	 */
	protected Hashtable appSetup;
	protected Hashtable appParams;

	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}
	
	public String getRedirURL() {
		return this.redirURL;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getActionType() {
		return this.actionType;
	}


	public String getParentId() {
		return this.parentId;
	}

	public String getPath() {
		return this.path;
	}
	public void setPath(String value) {
		this.path = value;
	}

	public String getParentPath() {
		return this.parentPath;
	}
	public void setParentPath(String value) {
		this.parentPath = value;
	}
		
	public String getWriteOver() {
		return this.writeOver;
	}
	public void setWriteOver(String writeOver) {
		this.writeOver = writeOver;
	}
	
	public String getUserId() {
		return this.userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public Hashtable getAppSetup() {
		return this.appSetup;
	}
	public void setAppSetup(Hashtable appSetup) {
		this.appSetup = appSetup;
	}
	
	public Hashtable getAppParams() {
		return this.appParams;
	}
	public void setAppParams(Hashtable appParams) {
		this.appParams = appParams;
	}
		
	/**
	 * Returns an empty ActionErrors, so Struts always passes the form through to the action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		 ActionErrors errors = new ActionErrors();
		 return errors;
	}

}
