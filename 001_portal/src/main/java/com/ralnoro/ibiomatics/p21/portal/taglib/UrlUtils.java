/*
 * Builds the attribute text for an action link from a configured page action. It fetches the
 * action handler from the application's "pageActionManager" attribute and reads the attribute
 * array for the named action. It then assembles a quoted action URL, an optional onClick handler
 * and an optional target attribute. An unknown action raises an ActionException with a localized
 * message. The final string goes through Utilities.stringSubstitution with replaceParms.
 */
package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UrlUtils {
    private static Log log = LogFactory.getLog(UrlUtils.class.getName());

    /**
     * "LinkActions" looks up the action by name alone, and "ObjectActions" looks it up by
     * objectType and name. Any other type leaves actionAttributes null.
     */
    public static String getActionUrl(String type, String objectType, String actionName, String actionXml, String replaceParms, Locale locale) throws ActionException {
		PageActionManager am = (PageActionManager)Application.getApplication().getAttribute("pageActionManager");
		PageActionHandler action = am.getAction(actionXml);
		String actionString = "" ;
		String updateFrameString = "";
		String targetFrame = "";
		String targetFrameString = "";
		String resizeFramesetId = "";
		String resizeParm = "";
		
		String[] actionAttributes = null;
		
		if (type.equals("LinkActions")) {
			actionAttributes = action.getActionAttributes(actionName);
		}

		if (type.equals("ObjectActions")) {
			actionAttributes = action.getActionAttributes(objectType, actionName);
		}


		// The error code follows the type: 2001 for link actions, 2002 for object actions, and
		// 2003 for any other type.
		if (actionAttributes == null) {
		    if (type.equals("LinkActions")) {
		        if (log.isErrorEnabled()) {
		            log.error("Undefined link action type for action: " + actionName);
		        }

		        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
		                "2001", new String[] { actionName });

		        throw new ActionException("2001", exceptionMsg, null);
		    }
		    else if (type.equals("ObjectActions")) {
		        if (log.isErrorEnabled()) {
		            log.error("Undefined action type for action: " + actionName + " and objectType " + objectType);
		        }

		        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
		                "2002", new String[] { objectType, actionName });

		        throw new ActionException("2002", exceptionMsg, null);
		    }
		    else {
                if (log.isErrorEnabled()) {
                    log.error("Undefined action type");
                }

                String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
                        "2003", new String[] { type });

                throw new ActionException("2003", exceptionMsg, null);
		    }
		}
		
		// The array entries used are: 1 action URL, 2 target frame, 3 refresh frame name, 4
		// refresh URL, 5 frameset id and 6 resize parameter, so it needs at least seven entries.
		String anAction = actionAttributes[1];
        String refreshFrameName = actionAttributes[3];

        if ((refreshFrameName != null) && (!refreshFrameName.equals(""))){
        	String refreshURL = actionAttributes[4];
            // The onClick attribute is closed below, after an optional resizeFrame call
            updateFrameString = "onClick=\"refreshFrame('" + refreshURL + "', '" + refreshFrameName + "');" ;        	
        }
        
        resizeFramesetId = actionAttributes[5];
        if ((resizeFramesetId != null) && (!resizeFramesetId.equals(""))){
        	resizeParm = actionAttributes[6];
        	// With no refresh handler, this opens the onClick attribute itself. Otherwise the
        	// resizeFrame call is appended, so both calls run on one click.
        	if (updateFrameString.equals(""))
        		updateFrameString = " onClick=\"resizeFrame('" + resizeParm + "', '" + resizeFramesetId + "');";
        	else
            	updateFrameString = updateFrameString + "resizeFrame('" + resizeParm +
            						"', '" + resizeFramesetId + "');";       	
        }

        // Closes the onClick quote only when a handler was added. For example, frame "left" with
        // URL "x.do" gives onClick="refreshFrame('x.do', 'left');" and a trailing space.
        if (!updateFrameString.equals(""))
        	updateFrameString = updateFrameString + "\" ";

        targetFrame = actionAttributes[2];

        if ((targetFrame != null) && (!targetFrame.equals(""))){
        	targetFrameString = "target=" + targetFrame;        	
        }
		
		anAction = HtmlUtils.htmlEncodeWithoutSpace(anAction);
		
        // Only the action URL is encoded. For example, "a.do" with no handlers and target "main"
        // yields "a.do" target=main.
        actionString = "\"" + anAction + "\" " + updateFrameString + targetFrameString;
        actionString = Utilities.stringSubstitution(actionString, replaceParms);

		return actionString;
	}
}
