package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inserts the URL to be used in a rollover menu JSP's.
 */
public class BuildActionUrlTag extends TagSupport implements Serializable {

  
  private static Log log = LogFactory.getLog(BuildActionUrlTag.class);

  /** The action type */
  private String type;
  
  /** The action object type */
  private String objectType;
  
  /** Action name */
  private String actionName;
  
  /** The action XML definition name */
  private String actionXml; 
  
  /** The replacement parameters for the action URL */
  private String replaceParms = "";

  /**
   * Process the start tag.
   *
   * @exception JspException if a JSP exception has occurred
   */
  public int doStartTag() throws JspException {

    // Writes the action URL built from the tag attributes and the request locale, then includes
    // the tag body. replaceParms defaults to an empty string when the attribute is not set.
    String actionString;
    Locale locale = pageContext.getRequest().getLocale(); 
    
    try {     
      actionString = UrlUtils.getActionUrl(type, objectType, actionName, 
          actionXml, replaceParms, locale);
    } catch (ActionException e) {
      // Only the message is passed on; the ActionException's cause and stack trace are dropped.
      throw new JspException(e.getMessage());
    }
    
    try {
        pageContext.getOut().write(actionString);
    } catch (IOException ioe) {
        log.debug(Utilities.getStackTraceString(ioe));
        // Write failures are reported with localized message "2000", with "action url" as its
        // argument.
        String exceptionMsg = I18nUtils.getI18nMessage(
        		"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2000", new String[] { "action url" });
        throw new JspException(exceptionMsg);
    }
    return EVAL_BODY_INCLUDE;
  }

  public void setType(String s) {
    type = s;
  }

  public void setObjectType(String s) {
    objectType = s;
  }

  public void setActionName(String s) {
    actionName = s;
  }
  
  public void setReplaceParms(String s) {
    replaceParms = s;
  }
  
  public void setActionXml(String s) {
    actionXml = s;
  }
}
