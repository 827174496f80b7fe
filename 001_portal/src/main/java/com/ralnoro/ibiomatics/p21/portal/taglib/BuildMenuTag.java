/*
 * Renders a JSP tag that emits a JavaScript menu. The tag's setters store the attributes, and
 * doStartTag then uses a MenuGenerator built from actionXml to get the menu items for the chosen
 * type. It wraps those items in a script block that calls a client-side builder function, applies
 * the replaceParms substitution and writes the result to the page. Generator failures and write
 * failures both surface as JspException.
 */
package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class BuildMenuTag extends TagSupport implements Serializable {

	private static transient Log log = LogFactory.getLog(BuildMenuTag.class.getName());
	/*type contains the value of either: global|dropDown|object*/
	private String type;

	/*The jsType represents the JavaScript subtype passed to the menu builder*/
	private String jsType;

	/*Name of the menu to generate*/
	private String name;

	/*The filter defines the comparison operation to be performed*/
	private String filter;

	/*filteron defines the field that will have the filter applied */
	private String filteron;

	/**
	 * Given to a new MenuGenerator on every doStartTag call.
	 */
	private String actionXml;

	/*
	 * Style Prefix allows selection of alternate styles for the generated menu
	 */
	private String stylePrefix     = "";
	
	/**
	 * Applied through Utilities.stringSubstitution to the whole generated script, not only to the
	 * menu items.
	 */
	private String replaceParms    = "";

	public BuildMenuTag() {  }


	/**
	 * Builds the menu text, wraps it in a script block and writes it out, then includes the tag
	 * body.
	 */
	public int doStartTag() throws JspException {
		if (log.isDebugEnabled()) {
			log.trace(">>> doStartTag()");
		}

		StringBuffer html = new StringBuffer();
		String menu = "";
		String outputString = "";
		// A fresh generator per call, so nothing carries over between tag uses; the same instance
		// later supplies the attribute length.
		MenuGenerator menuGenerator = new MenuGenerator(actionXml);

		try {

			// The match is exact and case-sensitive; any other type leaves menu empty.
			if (type.equals("dropDown")) {

				menu = menuGenerator.getDropdownMenu(name, filter, filteron,(HttpServletRequest)pageContext.getRequest());

			} else if (type.equals("global")) {

				menu = menuGenerator.getGlobalMenu(name, (HttpServletRequest)pageContext.getRequest());

			} else if (type.equals("object")) {

				menu = menuGenerator.getObjectMenu(name, filter, filteron, (HttpServletRequest)pageContext.getRequest());

			}
		} catch (ActionHandlerException e) {
			// Only the exception's message is carried into the JspException.
			throw new JspException(e.getMessage());
		}

		// With an empty menu no script is built, so outputString stays "".
		if (!(menu.equals(""))) {
			html.append("<script language=\"JavaScript\"> \n");
			html.append("    var menuItems = new Array(");
			html.append(menu);
			html.append("    ); \n");
			// "object" also calls buildDropdownMenu; only "global" uses buildGlobalMenu.
			if (type.equals("dropDown"))
				html.append("    buildDropdownMenu(\"");
			else if (type.equals("global"))
				html.append("    buildGlobalMenu(\"");
			else if (type.equals("object"))
				html.append("    buildDropdownMenu(\"");

			// jsType is URL-encoded, but stylePrefix is inserted between quotes as given.
			html.append( URLEncoder.encode(jsType)
					+ "\", menuItems, "  + menuGenerator.getMenuItemAttributeLength() 
					+ "," + "\"" +  stylePrefix  + "\""
					+ "); \n");

			html.append("</script> \n");
			outputString = Utilities.stringSubstitution(html.toString(),replaceParms);

		}
		try

		{
			// Runs even when outputString is empty, writing nothing visible.
			pageContext.getOut().write(outputString);
		} catch (IOException ioe) {
			if (log.isErrorEnabled()){
				log.error(Utilities.getStackTraceString(ioe));
			}

			// The error text comes from ErrorMessages key "2000" with "menu" as its argument, in
			// the request's locale.
			ServletRequest request = pageContext.getRequest();
			Locale locale = request.getLocale();
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",                                         
											locale, 
											"2000", 
											new String[] { "menu" });
				throw new JspException(exceptionMsg);

		}

		if (log.isDebugEnabled()) {

			log.trace("<<< doStartTag()");
		}
		// The tag body is evaluated after the script.
		return EVAL_BODY_INCLUDE;
	}

	public void setType(String value) {
		type = value;
	}

	public void setJsType(String value) {
		jsType = value;
	}

	public void setName(String value) {
		name = value;
	}

	public void setFilter(String value) {
		filter = value;
	}

	public void setFilteron(String value) {
		filteron = value;
	}

	public void setActionXml(String value) {
		actionXml = value;
	}
	
	public void setStylePrefix(String value) {
		stylePrefix = value;
	}
	
	public void setReplaceParms(String value) {
		replaceParms = value;
	}

}
