package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * A form for user actions of version summary action on a single objects;
 */
public final class VersionSummaryForm extends RightFrameForm{
	// logs under the VersionsForm category
	private static Log log = LogFactory.getLog(VersionsForm.class.getName());
	/**
	 * Struts fills these properties from request parameters by their bean names, so renaming an
	 * accessor pair changes which parameter it receives.
	 */
	private String contentHtml;
	private String redirURL;
	/**
	 * Protected gives only package access here because the final class cannot be subclassed, so
	 * classes in this package may read or set path directly, bypassing the logging accessors.
	 */
	protected String path;
	private String actionType;
	public String getActionType() {
		// Each accessor wraps its log calls in isDebugEnabled so the string concatenation is
		// skipped when debug logging is off.
		if(log.isDebugEnabled()){
			log.debug(">>> getActionType()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getActionType(): actionType = " + actionType);				
		}
		return actionType;					
	}
	
	public void setActionType(String actionType) {
		if(log.isDebugEnabled()){
			log.debug(">>> setActionType(): actionType = " + actionType);				
		}				
		
		this.actionType = actionType;
		
		if(log.isDebugEnabled()){
			log.debug("<<< setActionType(): this.actionType = " + this.actionType);				
		}
	}
	
	public String getContentHtml() {
		if(log.isDebugEnabled()){
			log.debug(">>> getContentHtml()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getContentHtml(): content = " + contentHtml);				
		}
		return this.contentHtml;					
	}
	
	public void setContentHtml(String content) {
		if(log.isDebugEnabled()){
			log.debug(">>> setContentHtml(): content = " + content);				
		}				
		this.contentHtml = content;
		if(log.isDebugEnabled()){
			log.debug("<<< setContentHtml(): this.contentHtml = " + this.contentHtml);				
		}
	}	
	
	public String getPath() {
	  
	  if(log.isDebugEnabled()){
	  	log.debug(">>> getPath()");				
	  }
      
	  if(log.isDebugEnabled()){
	  	log.debug("<<< getPath(): path = " + this.path);				
	  }
	  	
	  return this.path;					
	  
	}
	
	public void setPath(String value) {
	  
	  if(log.isDebugEnabled()){
	  	log.debug(">>> setPath(): value = " + value);				
	  }
		
	  this.path = value;
	  
	  if(log.isDebugEnabled()){
	  	log.debug("<<< setPath(): path = " + this.path);				
	  }
	}
	
	public String getRedirURL(){
		if(log.isDebugEnabled()){
			log.debug(">>> getRedirURL()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getRedirURL(): redirURL = " + this.redirURL);				
		}
		return this.redirURL;					
	
	}
	
	public void setRedirURL(String redirURL){
		if(log.isDebugEnabled()){
			log.debug(">>> setRedirURL(): redirURL = " + redirURL);				
		}				
		this.redirURL = redirURL;
		if(log.isDebugEnabled()){
			log.debug("<<< setRedirURL(): this.redirURL = " + this.redirURL);				
		}
	
	}				
	
	/**
	 * Validate the properties that have been set from this HTTP request, and
	 * return an <code>ActionErrors</code> object that encapsulates any
	 * validation errors that have been found.  No checks are made, so an
	 * <code>ActionErrors</code> object with no recorded error messages is
	 * always returned.
	 *
	 * @param mapping The mapping used to select this instance
	 * @param request The servlet request we are processing
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
	
		// An empty ActionErrors makes Struts go on to the action rather than back to the input
		// page, so any submitted value is accepted as is.
		ActionErrors errors = new ActionErrors();	
		return errors;
	
	}
}
