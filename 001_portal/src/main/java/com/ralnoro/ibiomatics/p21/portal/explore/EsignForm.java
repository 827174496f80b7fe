/*
 * Holds the input of the electronic signing page as a Struts form bean that the framework fills
 * through the setters, with every value kept as a String or String array. The fields cover the
 * user's signing session and certificate state, the store and key passwords with the alias,
 * per-item arrays describing what is to be signed, and per-item results after signing. Single
 * values are plain strings, so counts and flags are not parsed here, and arrays are stored and
 * returned by reference. validate never reports an error, so any submitted combination reaches the
 * action.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Implementation of <strong>ActionForm</strong> that 
 * represents the input UI form for electronic signing.
 *
 */
public final class EsignForm extends RightFrameForm {

	// path variable
	protected String path;	
	/**
	 * Chooses which signing step the handling action performs; this class gives it no default and
	 * does not check it.
	 */
	private String actionType;
	private String redirURL;
	/**
	 * Message text kept for the page when starting a signing session fails; it is only stored and
	 * returned here.
	 */
	private String startSessionFailureReason;
	
	/**
	 * Kept as Strings, not booleans, so the page and action must agree on the text used for true
	 * and false.
	 */
	private String hasActiveSession;
	private String hasCertificate;
	private String storePass;
	private String keyPass;
	private String alias;
	private String certStatus;
	
	/**
	 * Counts are Strings; any caller that needs a number has to parse them and handle null or
	 * non-numeric text itself.
	 */
	private String numberOfItems;
	private String numberNotSignable;
	
	/**
	 * Per-item arrays that are meant to be read by the same index, but nothing here checks that
	 * their lengths match.
	 */
	private String [] esignItems;
	private String [] esignNames;
	private String [] esignPaths;
	private String [] esignReason;
	private String [] esignDesc;
	private String [] notSignableFlags;
	
	private String [] removeItems;
	private String [] reasonNotSigned;
	private String [] wasItemSigned;
	/**
	 * One row per item, each row holding that item's list of reasons; rows may differ in length.
	 */
	private String [][] signingReasons;
	
	public String getActionType() {
		return actionType;
	}

	// path accessor method
	public String getPath() {
		return path;
	}

	// redirURL accessor method
	public String getRedirURL() {
		return redirURL;
	}
	
	public String getNumberOfItems() {
		return numberOfItems;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes made by the caller show up in the
	 * form.
	 */
	public String[] getEsignNames() {
		return esignNames;
	}
	
	public String[] getEsignPaths() {
		return esignPaths;
	}
	
	public String[] getEsignItems() {
		return esignItems;
	}
	
	public String[] getEsignReason() {
		return esignReason;
	}
	
	public String[] getEsignDesc() {
		return esignDesc;
	}
	
	public String[] getRemoveItems() {
		return removeItems;
	}
	
	public String getHasActiveSession() {
		return hasActiveSession;
	}
	
	public String getHasCertificate() {
		return hasCertificate;
	}
	
	public String getStorePass() {
		return storePass;
	}
	
	public String getKeyPass() {
		return keyPass;
	}
	
	public String getAlias() {
		return alias;
	}
	 
	public String[] getReasonNotSigned() {
		return reasonNotSigned;
	}
	
	public String[] getWasItemSigned() {
		return wasItemSigned;
	}
	
	public String[][] getSigningReasons() {
		return signingReasons;
	}

	public String[] getNotSignableFlags() {
		return notSignableFlags;
	}
	
	public String getNumberNotSignable() {
		return numberNotSignable;
	}
	
	public String getCertStatus() {
		return certStatus;
	}
	
	// actionType accessor method
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	// path accessor method
	public void setPath(String value) {
		this.path = value;
	}
	
	// redirURL accessor method
	public void setRedirURL(String redirURL) {
		this.redirURL = redirURL;
	}

    /**
   * @param value The numberOfItems to set.
   */
  public void setNumberOfItems(String value) {
    numberOfItems = value;
  }
  
  /**
   * Keeps the caller's array reference without copying; null is accepted and simply stored.
   */
  public void setEsignNames(String [] value) {
    esignNames = value;
  }
  
  public void setEsignPaths(String [] value) {
    esignPaths = value;
  }
  
  public void setEsignItems(String [] value) {
    esignItems = value;
  }
  
  public void setEsignReason(String [] value) {
    esignReason = value;
  }
  
  public void setEsignDesc(String [] value) {
    esignDesc = value;
  }
  
  public void setRemoveItems(String [] value) {
    removeItems = value;
  }
  
  public void setHasActiveSession(String value) {
	  hasActiveSession = value;
  }
  
  public void setHasCertificate(String value) {
	  hasCertificate = value;
  }
  
  public void setStorePass(String value) {
	  storePass = value;
  }
  
  public void setKeyPass(String value) {
	  keyPass = value;
  }
  
  public void setAlias(String value) {
	  alias = value;
  }
  
  public void setWasItemSigned(String [] value) {
	  wasItemSigned = value;
  }

  public void setReasonNotSigned(String [] value) {
	  reasonNotSigned = value;
  }
  
  /**
   * Replaces the whole two-level array; single rows cannot be set through this class.
   */
  public void setSigningReasons(String [][] value) {
	  signingReasons = value;
  }

  public void setNotSignableFlags(String[] value) {
	  notSignableFlags = value;
  }
  
  public void setNumberNotSignable(String value) {
	  numberNotSignable = value;
  }
	
  public void setCertStatus(String value) {
	  certStatus = value;
	  
  }
  
  /**
   * Always returns an empty ActionErrors, so Struts never sends the request back to the input page
   * for this form.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

    ActionErrors errors = new ActionErrors();

    return errors;
    
  }


  public String getStartSessionFailureReason() {
    return startSessionFailureReason;
  }


  public void setStartSessionFailureReason(String startSessionFailureReason) {
    this.startSessionFailureReason = startSessionFailureReason;
  }
  
}
