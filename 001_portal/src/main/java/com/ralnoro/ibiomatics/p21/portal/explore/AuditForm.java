/*
 * Struts form bean for the audit page. It holds path and parent-path strings, action and object
 * types, a redirect URL, content and validation text, plus read-only object metadata fields. It
 * also computes two inline CSS style strings that show or hide page notices. Its setters store
 * values without checks, and validate always accepts the submission.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Form bean for the audit page</p>
 *
 *
 */

public final class AuditForm
	extends ActionForm
{
	/**
	 * These default image file names are returned unchanged by the getters below, because nothing
	 * here assigns them again.
	 */
	protected String  imageSeparator = "sep_generic.gif";
	protected String  imageIcon = "icon_generic1.gif";

    private static Log log = LogFactory.getLog(AuditForm.class.getName());

    private boolean invalidIboPassword = false;
    
	protected String parentPath;
	protected String path;
	private String targetURL = null;

	private String actionType;
	private String objectType;
	private String redirURL;
	private String content; 

	/**
	 * Read only through getChangesSaved, which turns this flag into a CSS style rather than a
	 * boolean.
	 */
	protected boolean changesSaved;

	protected String parentId;

	private String domObjName;
	private String domObjDescription;
	private String domObjKeywords;
	private String domObjCreatedOn;
	private String domObjCreatedBy;
	private String domObjModifiedOn;
	private String domObjModifiedBy;
	private String domObjReasonForChange;

	// validation info
	private String valInfoStr = "";

	/**
	 * The name is stored in domObjName, which is the field getName reads; there is no separate
	 * name field.
	 */
	public void setName(String name) { domObjName = name; }
	public void setActionType(String actionType) { this.actionType = actionType; }
	public void setContent(String content) { this.content = content; }	
	public void setObjectType(String objectType) { this.objectType = objectType; }	
	/**
	 * Debug logging wraps the plain assignment; the debug check means the string is built only
	 * when debug logging is enabled.
	 */
	public void setRedirURL (String redirURL) { if (log.isDebugEnabled()) log.debug(">>> setRedirURL()");
												this.redirURL = redirURL;
												if (log.isDebugEnabled()) log.debug("<<< setRedirURL()");}
	/**
	 * This replaces the "" default, so getValInfo returns "" rather than null until this setter is
	 * called.
	 */
	public void setValInfo(String valInfoStr) { this.valInfoStr = valInfoStr; }
	public void setParentPath (String value) {
	    parentPath = value;
	}

	public void setPath (String value) {
	    path = value;
	}

	public String getContent() { return content; }		
	public String getName() { return domObjName; }
	public String getDescription() { return domObjDescription; }
	public String getKeywords() { return domObjKeywords; }
	public String getCreatedOn() { return domObjCreatedOn; }
	public String getCreatedBy() { return domObjCreatedBy; }
	public String getModifiedOn() { return domObjModifiedOn; }
	public String getModifiedBy() { return domObjModifiedBy; }
	public String getReasonForChange() { return domObjReasonForChange; }
	public String getActionType() { return actionType; }
	public String getObjectType() { return objectType; }

	/**
	 * Returns an empty style when changesSaved is true, so the element shows, and "DISPLAY:none"
	 * when it is false, so the element is hidden; for example, false yields "DISPLAY:none".
	 */
	public String getChangesSaved() {
	    if (changesSaved) return "";

	    return "DISPLAY:none";
	}

	public String getParentPath () {
	    return parentPath;
	}

	public String getPath () {
	    return path;
	}

	public String getParentId () {
	    return parentId;
	}

	public String getTargetURL () {
	    return targetURL;
	}

	public String getRedirURL() {
                 if (log.isDebugEnabled()) log.debug(">>> getRedirURL()");
                 if (log.isDebugEnabled()) log.debug("<<< getRedirURL()");
		return redirURL;
        }
	public String getImageSeparator () {
	    return imageSeparator;
	}

	public String getImageIcon () {
	    return imageIcon;
	}

	public String getValInfo() { return valInfoStr; }	

	/**
	 * @return an empty style when the password is invalid, otherwise a style hiding the notice
	 */
	public String getInvalidIboPassword() {
	    if (invalidIboPassword)
		return "";
	    else
		return "DISPLAY:none";
	}

        /**
         * Returns a new empty ActionErrors, so Struts treats every submission of this form as
         * valid and runs the action.
         */
        public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
        {
            ActionErrors errors = new ActionErrors();
            return errors;
        }
}
