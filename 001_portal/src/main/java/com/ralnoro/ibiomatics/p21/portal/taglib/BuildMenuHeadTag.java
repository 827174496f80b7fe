package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Insert the menu head creation messages into the menu JSP's.
 */
public class BuildMenuHeadTag extends TagSupport implements Serializable {

    
    private static Log log = LogFactory.getLog(BuildMenuHeadTag.class);

    /** The menu type. */
    private String type;  
    
    /** The HTML javascript type object identifier */
    private String jsType;

    /** The name of the menu */
    private String name;

	/** Used to filter the menu. */
    private String filter;
    
	/** The filter XML attribute name. */
    private String filteron;  
    
    /** The XML file with Java class and methods mapping definitions */
    private String actionXml;
    
    /** The location above or below which to position the menu */
    private int relativeDy = 0;
    
    /** The optional style to apply to the menu objects */
    private String stylePrefix = "";


    /**
     * Process the start tag.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {

        // Uncached counterpart of BuildCachedMenuHeadTag. The head is generated on every call, and
        // jsType is written directly instead of through a placeholder.
        StringBuffer html = new StringBuffer();      
        
    		MenuGenerator mg = new MenuGenerator(actionXml);

    		String header = "";
    		try {
    			// The two checks are independent. "menu" takes the filtered menu head, "menuBar"
    			// the menu bar head, and any other type leaves the header empty. A null type
    			// throws NullPointerException.
    			if (type.equals("menu")) {
    				header = mg.getMenuHead(name, filter, filteron,
    						(HttpServletRequest) pageContext.getRequest());
    			}  
    			if (type.equals("menuBar")) {           	 
    				header = mg.getMenuBarHead(name, (HttpServletRequest) pageContext.getRequest());           	 
    			}  
    		} catch (ActionHandlerException e) {
    			throw new JspException(e.getMessage());
    		}
        
        // if no menu defined then write the empty string
        if (!header.equals("")) {
	        	// An empty header writes the empty string, so the page gets no script and no
	        	// error.
	        	html.append("<script language=\"JavaScript\"> \n");
	        	html.append("    var menuItems = new Array("); 
	        	html.append(header);
	        	html.append("    ); \n");
	 
        		// create post creation command string      
	        	html.append("    buildMenuHead(\""); 
	        	// jsType is URL-encoded before it goes into the script string. relativeDy and
	        	// stylePrefix are inserted as given.
	        	html.append(
	        			URLEncoder.encode(jsType) + "\", menuItems," + 
	        			relativeDy + ",\"" +
	        			stylePrefix + "\"); \n");
	        	html.append("</script> \n");
        }
        try {
            pageContext.getOut().write(html.toString());
        } catch (IOException ioe) {
            if (log.isDebugEnabled()) log.error(Utilities.getStackTraceString(ioe));
            Locale locale = pageContext.getRequest().getLocale(); 
            // Write failures are reported with localized message "2000", with "menu header" as its
            // argument.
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
    
    public void setFilter(String s) {
        filter = s;
    }
    
    public void setFilteron(String s) {
        filteron = s;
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
}
