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
 * Insert the menu head creation messages into the menu JSP's.
 */
public class BuildCachedMenuHeadTag extends TagSupport implements Serializable {

	private static Log log = LogFactory.getLog(BuildMenuHeadTag.class);

	/**
	 * To handle the special case when parameter contains JsType. It is not
	 * replaced by tag ${paramName}
	 */
	private static final String JSTYPE_PARM_NAME = "$jsType$=";

	/** The menu type. */
	private String type;

	/** The HTML javascript type object identifier */
	private String jsType;

	/** The name of the menu */
	private String name;

    /** The XML file with Java class and methods mapping definitions */
	private String actionXml;

	/** The location above or below which to position the menu */
	private int relativeDy = 0;

	/** The optional style to apply to the menu objects */
	private String stylePrefix = "";

	/** The object identifier used as the key into the cached menu heads */
	private String objType = "";

	/**
	 * Process the start tag.
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public int doStartTag() throws JspException {

	    	// Menu heads are cached per session in "MenuHeadMap", keyed by objType. Every tag in
	    	// the session with the same objType reuses the first script built, whatever its name,
	    	// type, relativeDy or style.
	    	HttpSession session = pageContext.getSession();
	    	
	    	// look for menu
	    	@SuppressWarnings("unchecked")
            Hashtable<String, String> menuHeads = null;
	    	String menuHead = null;
	    	
	    	menuHeads = (Hashtable<String, String>) session.getAttribute("MenuHeadMap");
	    	if (menuHeads != null) {
	    		menuHead = menuHeads.get(objType);
	    	} else {
	    		menuHeads = new Hashtable<String, String>(7);
	    	}
	    	if (menuHead == null) {
		        StringBuffer html = new StringBuffer();      
		        String header = "";
		        try {
            			// Only "menu" and "menuBar" produce a head. Any other type leaves the
            			// header empty, so nothing is built or cached. A null type throws
            			// NullPointerException.
            			if (type.equals("menu")) {
    	        				// For "menu" the head is a literal entry built from the name,
    	        				// without calling the generator; name "File" gives [1, "File"].
    	        				header = "[1, \"" + name + "\"]";  	        	       		
            			} else if (type.equals("menuBar")) {         
            				MenuGenerator mg = new MenuGenerator(actionXml);
            				header = mg.getMenuBarHead(name, (HttpServletRequest) pageContext.getRequest());           	 
            			}  
		        } catch (ActionHandlerException e) {
	        			throw new JspException(e.getMessage());
		        }
		        // only build and cache the script when a menu head is defined
	        		if (!header.equals("")) {
			        // The "$jsType$" placeholder stays in the cached script and is replaced at
			        // write time, so one cached copy serves every jsType.
			        html.append("<script language=\"JavaScript\"> \n");
			        html.append("    var menuItems = new Array("); 
			        html.append(header);
			        html.append("    ); \n");
			 
			        // create post creation command string      
			        html.append("    buildMenuHead(\"$jsType$\", menuItems,"
			            + relativeDy + ",\"" + stylePrefix + "\"); \n");
			        html.append("</script> \n");
		    		
		    			menuHead = html.toString();
		    			menuHeads.put(objType, menuHead);
		    			// The map is stored back on every cache miss, which also registers a map
		    			// created just above.
		    			session.setAttribute("MenuHeadMap", menuHeads);
	        		}
	    	}
    		
	    	// replace the jsType
		try {
			// Builds the "$jsType$=" parameter form that Utilities.stringSubstitution takes;
			// jsType "m1" gives "$jsType$=m1".
			String replaceParams = JSTYPE_PARM_NAME + jsType;
			menuHead = Utilities.stringSubstitution(menuHead,replaceParams);
	    		pageContext.getOut().write(menuHead);
		} catch (IOException ioe) {
			if (log.isDebugEnabled()) log.error(Utilities.getStackTraceString(ioe));
			// Write failures are reported with localized message "2000", with "menu header" as its
			// argument.
			Locale locale = pageContext.getRequest().getLocale(); 
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2000", new String[] { "menu header" });
			throw new JspException(exceptionMsg);
    		}
	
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

	public void setActionXml(String s) {
		actionXml = s;
	}

	public void setRelativeDy(int i) {
		relativeDy = i;
	}

	public void setStylePrefix(String s) {
		stylePrefix = s;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String s) {
		objType = s;
	}

}
