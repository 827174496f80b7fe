/*
 * Carries the system settings page's values: SystemSettingsAction reads actionType and writes
 * completedOK as "true" or "false" for the page. validate returns an empty list, so Struts never
 * blocks the request at this form.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class SystemSettingsForm extends RightFrameForm
{
	protected String path;
	protected String parentPath;
	/**
	 * parentId has a getter but no setter, so Struts request population cannot fill it; it stays
	 * null unless code in this package or a subclass assigns it.
	 */
	protected String parentId;
	protected String actionType;
	protected String completedOK;

	public void setActionType(String value) {
		actionType = value;
	}

	public String getActionType() {
		return actionType;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String value) {
		path = value;
	}

	public String getParentPath() {
		return parentPath;
	}

	public void setParentPath(String value) {
		parentPath = value;
	}


	public String getCompletedOK() {
		return completedOK;
	}

	/**
	 * Holds "true" or "false" as text, as set by SystemSettingsAction, rather than a boolean.
	 */
	public void setCompletedOK(String value) {
		completedOK = value;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
	{
		ActionErrors errors = new ActionErrors();
		return errors;
	}
}
