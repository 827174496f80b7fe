/*
 * Carries the electronic signature status of one entity between EsignStatusAction and its page.
 * The action reads actionType and numberOfItems from the request. For "view" it loads four signer
 * arrays from the service result, then sets numberOfItems to the signer count and redirURL back to
 * the main content. Every accessor writes enter and exit debug lines only when debug logging is
 * on, and validate accepts any input.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>ActionForm</strong> that 
 * represents the electronic signature status page.
 *
 */
public final class EsignStatusForm extends RightFrameForm {

  /**
   * Static, so one logger is shared by every form instance.
   */
  private static Log log = LogFactory.getLog(EsignStatusForm.class.getName());

	// path variable
	protected String path;	
	
	/**
	 * The action compares this to "view" ignoring case; a null value throws there and sends the
	 * request to the failure forward.
	 */
	private String actionType;
	private String redirURL;
	
	/**
	 * Parsed with Integer.parseInt by the action when present, so non-numeric text also ends at
	 * the failure forward; after a view, three signers give "3".
	 */
	private String numberOfItems;
	
	/**
	 * Filled from the service result keys signerName, signerId, signDate and isRequired, and read
	 * by the same index; the item count comes from signerName alone.
	 */
	private String [] signerName;
	private String [] signerId;
	private String [] signDate;
	private String [] isRequiredSigner;
	
  /**
   * Uses two separate debug checks, while the other accessors log both lines under one check; the
   * result is the same.
   */
  public String getActionType() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getActionType()");
  	}
  	if (log.isDebugEnabled()) {
  	  log.debug("<<< getActionType()");
  	}
  	return actionType;
  }

	// path accessor method
  public String getPath() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getPath()");
  	  log.debug("<<< getPath()");
  	}
  	return path;
  }

	// redirURL accessor method
  public String getRedirURL() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getRedirURL()");
  	  log.debug("<<< getRedirURL()");
  	}
  	return redirURL;
  }
  
  public String[] getSignerName() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getSignerName()");
  	  log.debug("<<< getSignerName()");
  	}
  	return signerName;
  }

  public String[] getSignerId() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getSignerId()");
  	  log.debug("<<< getSignerId()");
  	}
  	return signerId;
  }
  
  public String[] getSignDate() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getSignDate()");
  	  log.debug("<<< getSignDate()");
  	}
  	return signDate;
  }
  
	/**
	 * Holds the parsed request value, or the signer count after a view.
	 */
	public String getNumberOfItems() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getNumberOfItems()");
  	  log.debug("<<< getNumberOfItems()");
  	}
  	return numberOfItems;
	}

	/**
	 * Values come from the service result's isRequired key; the text used for yes and no is not
	 * checked here.
	 */
	public String[] getIsRequiredSigner() {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> getIsRequiredSigner()");
  	  log.debug("<<< getIsRequiredSigner()");
  	}
  	return isRequiredSigner;
	}

	// actionType accessor method
  public void setActionType(String actionType) {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> setActionType()");
  	}
  	this.actionType = actionType;
  	if (log.isDebugEnabled()) {
  	  log.debug("<<< setActionType()");
  	}
  }
  
	// path accessor method
  public void setPath(String value) {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> setPath()");
  	}
  	this.path = value;
  	if (log.isDebugEnabled()) {
  	  log.debug("<<< setPath()");
  	}
  }
	
	// redirURL accessor method
  public void setRedirURL(String redirURL) {
  	if (log.isDebugEnabled()) {
  	  log.debug(">>> setRedirURL()");
  	}
  	// Set by the action to mainContent.do with the URL-encoded parent path, so the page can link
  	// back to the listing.
  	this.redirURL = redirURL;
  	if (log.isDebugEnabled()) {
  	  log.debug("<<< setRedirURL()");
  	}
  }

  public void setSignerName(String [] value) {
    if (log.isDebugEnabled()) {
      log.debug(">>> setSignerName()");
    }
    signerName = value;
    if (log.isDebugEnabled()) {
      log.debug("<<< setSignerName()");
    }
  }
  
  public void setSignerId(String [] value) {
    if (log.isDebugEnabled()) {
      log.debug(">>> setSignerId()");
    }
    signerId = value;
    if (log.isDebugEnabled()) {
      log.debug("<<< setSignerId()");
    }
  }
  
  public void setSignDate(String [] value) {
    if (log.isDebugEnabled()) {
      log.debug(">>> setSignDate()");
    }
    signDate = value;
    if (log.isDebugEnabled()) {
      log.debug("<<< setSignDate()");
    }
  }
  
  /**
   * Stored as text; the action writes String.valueOf of the signer array length.
   */
  public void setNumberOfItems(String value) {
    if (log.isDebugEnabled()) {
      log.debug(">>> setNumberOfItems()");
    }
    numberOfItems = value;
    if (log.isDebugEnabled()) {
      log.debug("<<< setNumberOfItems()");
    }
  }

	public void setIsRequiredSigner(String [] value) {
    if (log.isDebugEnabled()) {
  	  log.debug(">>> setIsRequiredSigner()");
  	}
	  this.isRequiredSigner = value;
    if (log.isDebugEnabled()) {
  	  log.debug("<<< setIsRequiredSigner()");
  	}
	}
	
	/**
	 * Always returns an empty ActionErrors, so bad input only shows up later as an exception
	 * inside the action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

    ActionErrors errors = new ActionErrors();

    return errors;
  }
}
