/*
 * Holds the Struts form state for the basic upload page and for its result. Input fields cover the
 * paths, action type, overwrite choice and calling page. Output flags are written by UploadAction
 * after processing. Defaults make an untouched form act as a right-frame upload with no successes,
 * and validation never rejects a request.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class UploadForm extends RightFrameForm {
		
	/**
	 * Constructor for the UploadForm object.
	 *
	 */		
	public UploadForm() {
		super ();
	}

	protected String path;
	protected String parentPath;
	protected String parentId;
	/**
	 * UploadAction treats "create" and "success" (ignoring case) specially and sets "done" after a
	 * create.
	 */
	protected String actionType;
	protected String redirURL;
	/**
	 * Overwrite is enabled only when this equals "writeOver-true", ignoring case.
	 */
	protected String writeOver;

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
	
	public String getCallingPage() {
		return this.callingPage;
	}
	public void setCallingPage(String value) {
		this.callingPage = value;
	}
	/**
	 * Only the exact value "newWindow" triggers the write check and context change in
	 * UploadAction; this default and any other value take the right-frame path.
	 */
	protected String callingPage = "upload";

	public String getAnySuccesses() {
		return this.anySuccesses;
	}
	public void setAnySuccesses(String value) {
		this.anySuccesses = value;
	}
	/**
	 * Becomes "true" after a create in which at least one file's outcome reported success.
	 */
	protected String anySuccesses = "false";

	public String getShowAttachments() {
		return this.showAttachments;
	}
	public void setShowAttachments(String value) {
		this.showAttachments = value;
	}
	/**
	 * String flag with a "false" default.
	 */
	protected String showAttachments = "false";
	
	/**
	 * Always empty, so Struts never stops a request here; UploadAction checks size and permissions
	 * itself.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		 ActionErrors errors = new ActionErrors();
		 return errors;
	}

}
