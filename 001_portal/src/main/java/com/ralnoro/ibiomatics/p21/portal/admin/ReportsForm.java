/*
 * Holds the request values for the reports page as a Struts form bean. Struts fills the fields
 * through the setters, and the page and action read them back through the getters. Each getter and
 * setter logs its value when debug logging is on. validate always returns an empty error list, so
 * no input is rejected at this stage.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class ReportsForm extends RightFrameForm
{
	/**
	 * One logger is shared by all instances; the debug checks in each accessor keep the string
	 * building from running when debug logging is off.
	 */
	private static Log log = LogFactory.getLog(ReportsForm.class.getName());
	
	private String redirURL;
	private String actionType;
	/**
	 * nameOfFile, reportContext, saveContext and entityPath start as a single space rather than
	 * null, so reading them before any setter runs gives a blank instead of null; the other fields
	 * start as null.
	 */
	private String nameOfFile = " ";
	private String reportContext = " ";
	private String saveContext = " ";
	private String entityPath = " ";
	private String errorMessage;
	/**
	 * Holds the selected user names; the debug logs print the array reference, not the names in
	 * it.
	 */
	private String[] userList;

	public String getActionType() {

		if ( log.isDebugEnabled() )
			log.debug ( "getActionType(): " + "actionType = " + actionType );

		return actionType;
	}

	public String getRedirURL() {

		if ( log.isDebugEnabled() )
			log.debug ( "getRedirURL(): " + "redirURL = " + redirURL );

		return redirURL;
	}

	public String getNameOfFile() {

		if ( log.isDebugEnabled() )
			log.debug ( "getNameOfFile(): " + "nameOfFile = " + nameOfFile );

		return nameOfFile;
	}

	public String getReportContext() {

		if ( log.isDebugEnabled() )
			log.debug ( "getReportContext(): " + "reportContext = " + reportContext );

		return reportContext;
	}

	public String getSaveContext() {

		if ( log.isDebugEnabled() )
			log.debug ( "getSaveContext(): " + "saveContext = " + saveContext );

		return saveContext;
	}

	public String getEntityPath() {

		if ( log.isDebugEnabled() )
			log.debug ( "getEntityPath(): " + "entityPath = " + entityPath );

		return entityPath;
	}

	public String getErrorMessage() {

		if ( log.isDebugEnabled() )
			log.debug ( "getErrorMessage(): " + "errorMessage = " + errorMessage );

		return errorMessage;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements are seen by the
	 * form.
	 */
	public String[] getUserList() {

		if ( log.isDebugEnabled() )
			log.debug ( "getUserList(): " + "userList = " + userList );

		return userList;
	}

	public void setActionType(String actionType) {

		if ( log.isDebugEnabled() )
			log.debug ( "setActionType(): " + "actionType = " + actionType );

		this.actionType = actionType;
	}

	public void setRedirURL(String redirURL) {

		if ( log.isDebugEnabled() )
			log.debug ( "setRedirURL(): " + "redirRUL = " + redirURL );

		this.redirURL = redirURL;
	}

	public void setNameOfFile(String nameOfFile) {

		if ( log.isDebugEnabled() )
			log.debug ( "setNameOfFile(): " + "nameOfFile = " + nameOfFile );

		this.nameOfFile = nameOfFile;
	}

	public void setReportContext(String reportContext) {

		if ( log.isDebugEnabled() )
			log.debug ( "setReportContext(): " + "reportContext = " + reportContext );

		this.reportContext = reportContext;
	}

	public void setSaveContext(String saveContext) {

		if ( log.isDebugEnabled() )
			log.debug ( "setSaveContext(): " + "saveContext = " + saveContext );

		this.saveContext = saveContext;
	}

	public void setEntityPath(String entityPath) {

		if ( log.isDebugEnabled() )
			log.debug ( "setEntityPath(): " + "entityPath = " + entityPath );

		this.entityPath = entityPath;
	}

	public void setErrorMessage(String errorMessage) {

		if ( log.isDebugEnabled() )
			log.debug ( "setErrorMessage(): " + "errorMessage = " + errorMessage );

		this.errorMessage = errorMessage;
	}

	public void setUserList(String[] userList) {

		if ( log.isDebugEnabled() )
			log.debug ( "getUserList(): " + "userList = " + userList );

		this.userList = userList;
	}

	/**
	 * An empty ActionErrors means Struts goes on to the action with whatever values were
	 * populated.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();

		return errors;
	}
} // End class.
