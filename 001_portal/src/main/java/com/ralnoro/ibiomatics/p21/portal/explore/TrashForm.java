/*
 * Holds the state of the trashcan settings page between requests: the entity path, the chosen
 * trashcan path, the depth as text, the redirect URL set after save, apply or cancel, and a usage
 * error message.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.service.Application;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TrashForm extends RightFrameForm 
{
	/**
	 * Redirect action string
	 */
	private String redirURL = null;

	private String path=null;
	
	private String trashcanPath=null;

	/**
	 * Defaults to "2". TrashAction parses this value as a decimal integer, so any value set here
	 * must be numeric.
	 */
	private String depth = "2";
	
    PageActionHandler action;
	
	public TrashForm()
	{
        // The "pageActionManager" application attribute must exist when the form is created; the
        // handler for "explore.xml" is kept in action.
        PageActionManager am = (PageActionManager)
        Application.getApplication().getAttribute(
                                    "pageActionManager");
        action = am.getAction("explore.xml");
	}

	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}

	public String getTrashcanPath() {
		return trashcanPath;
	}

	public void setTrashcanPath(String path) {
		this.trashcanPath = path;
	}	

	public String getRedirURL() {
		return redirURL;
	}

	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}
	
	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	/**
	 * An empty string means no error. TrashAction sets a message only when the chosen trashcan
	 * target has a type other than "trashcan".
	 */
	private String usageErrorMessage="";

	public String getUsageErrorMessage() {
		return usageErrorMessage;
	}

	public void setUsageErrorMessage(String usageErrorMessage) {
		this.usageErrorMessage = usageErrorMessage;
	}
}
