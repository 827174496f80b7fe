package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inserts the menu creation messages into the menu JSP's.
 */
public class BuildCachedMenuTag extends TagSupport implements Serializable {
  
  private static Log log = LogFactory.getLog(BuildMenuTag.class);

  /** The menu type */
  private String type;
  
  /** The object identifier used as the key into the cached menus */
  private String objType = "";
  
  /** The HTML javascript type object identifier */
  private String jsType;

  /** The name of the menu */
  private String name; 
  
  /** Used to filter the object menu. */
  private String filter;
  
  /** The filter XML attribute name. */
  private String filteron;
  
  /** The XML file with Java class and methods mapping definitions */
  private String actionXml;
  
  /** The optional style to apply to the menu objects */
  private String stylePrefix = "";
  
  /** The replacement parameters substituted into the menu */
  private String replaceParms = "";

  /**
   * Process the start tag.
   *
   * @exception JspException if a JSP exception has occurred
   */
  public int doStartTag() throws JspException {
	  if (log.isDebugEnabled()) log.trace(">>> doStartTag()");

	  // Menus are cached per session in "MenuMap", keyed by objType. A later tag with the same
	  // objType reuses the cached script, including the name, filter and style of the first one.
	  HttpSession session = pageContext.getSession();
	  // look for menu
	  @SuppressWarnings("unchecked")
	  Hashtable<String, Object> menus = null;
	  String menu = null;
	  
	  menus = (Hashtable<String, Object>) session.getAttribute("MenuMap");
	  if (menus != null) {
		  menu = (String) menus.get(objType);
	  } else {
		  menus = new Hashtable<String, Object>(7);
	  }
	  if (menu == null) {
	      MenuGenerator mg = new MenuGenerator(actionXml);
	      try {
		      // Only type "object" asks the generator for a menu.
		      if (type.equals("object")) {
		        menu = mg.getObjectMenu(name, filter, filteron, 
		            (HttpServletRequest)pageContext.getRequest());
		      }
    		} catch (ActionHandlerException e) {
    			throw new JspException(e.getMessage());
	      }
	      if (menu == null) menu = "";
	      // only build and cache the script when a menu is defined
	      	if (!menu.equals("")) {
	      		// The script is built and cached only for a non-empty menu. An empty menu is
	      		// written as the empty string and regenerated on the next call.
	      		StringBuffer html = new StringBuffer();
	      		html.append("<script language=\"JavaScript\"> \n");
	      		html.append("    var menuItems = new Array(");
		        html.append(menu);
		        html.append("    ); \n");
		        if (type.equals("object")) {              
		        	// For "object" this opens the buildDropdownMenu call. The next append closes
		        	// it, passing the placeholder, the generator's menu item attribute length and
		        	// the style prefix.
		        	html.append("    buildDropdownMenu(\"");
		        }

		        // create post creation command string      
		        html.append(
		        		"$jsType$\", menuItems, " + 
		        		mg.getMenuItemAttributeLength() +
		        		"," +
		        		"\"" +
		        		stylePrefix + 
		        		"\""+
		        		"); \n");
		        html.append("</script> \n");
		        menu = html.toString();
	      
		        // The cached copy still holds the "$jsType$" placeholder, so one entry serves
		        // every jsType.
		        menus.put(objType, menu);
		        session.setAttribute("MenuMap", menus);
        		}
	    }
    // jsType is appended to replaceParms before substitution. replaceParms "a=1" with jsType "m1"
    // gives "a=1&$jsType$=m1"; with the default empty replaceParms the string starts with "&".
    try {    
    		// append the jsType to the replace parameters
    		String parms = replaceParms + "&$jsType$=" + jsType;
    		long start = System.currentTimeMillis();
    		String outputString = Utilities.stringSubstitution(menu, parms);
    		pageContext.getOut().write(outputString);
    } catch (IOException ioe) {
        if (log.isErrorEnabled()) log.error(Utilities.getStackTraceString(ioe));
        Locale locale = pageContext.getRequest().getLocale(); 
        // Write failures are reported with localized message "2000", with "menu" as its argument.
        String exceptionMsg = I18nUtils.getI18nMessage(
        		"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2000", new String[] { "menu" });
        throw new JspException(exceptionMsg);
    }
    if (log.isDebugEnabled()) log.trace("<<< doStartTag()");
    return EVAL_BODY_INCLUDE;
  }

  public void setType(String s) {
    type = s;
  }

  public void setJsType(String s) {
    jsType = s;
  }

  public void setName(String s) {
    name = s;
  }
  
  public void setFilter(String s) {
    filter = s;
  }
  
  public void setFilteron(String s) {
    filteron = s;
  }

  public void setActionXml(String s) {
    actionXml = s;
  }
  
  public void setStylePrefix(String s) {
    stylePrefix = s;
  }
  
  public void setReplaceParms(String s) {
    replaceParms = s;
  }

public String getObjType() {
	return objType;
	}

public void setObjType(String s) {
	objType = s;
	}
}
