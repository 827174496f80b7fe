/*
 * Prepares a delete confirmation for the objects selected on a GroupActionConfirmationForm. It
 * derives each object's display name and icon, stores them on the form and saves a transaction
 * token, then lets the parent perform choose the forward. If any step throws, it builds a "Try
 * Again" link back to the explore.xml listing for the object recorded in the session and forwards
 * to failure with that link and the exception.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>The DeleteConfirmationAction prepares the delete confirmation and
 * redirects back to the explore.xml page when that fails.</p>
 */

public class DeleteConfirmationAction
	extends RightFrameAction
{
    private static Log log = LogFactory.getLog(DeleteConfirmationAction.class.getName());

	public ActionForward perform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
    {
        Locale locale = getLocale(request);
		// retrieve selected object
		GroupActionConfirmationForm dcf = (GroupActionConfirmationForm)form;
		
		try 
	    {
            if (log.isDebugEnabled()) log.debug("perform() - groupAction:  " + dcf.getGroupAction());

			String[] childIds = dcf.getChildIds();
			String[] childTypes = dcf.getChildTypes();

			// A null childIds or childTypes throws here, inside the try, so it takes the failure
			// path with the "Try Again" link.
			if (log.isDebugEnabled()) log.debug("childids:  " + childIds.length);
			if (log.isDebugEnabled()) log.debug("childtypes:  " + childTypes.length);
			
            PageActionManager am = 
                (PageActionManager)Application.getApplication().getAttribute("pageActionManager");
    
            PageActionHandler actionHandler = am.getAction("explore.xml");
    
            String[] childNames = new String[childIds.length];
            String[] childIcons = new String[childIds.length];
    		for (int i = 0; i < childIds.length; i++)
    		{
                // The name is the text after the last '/', as in CheckoutAction; an id without '/'
                // is kept whole.
                childNames[i] = childIds[i].substring(childIds[i].lastIndexOf("/")+1, childIds[i].length());
                childIcons[i] = actionHandler.getObjectIcon(childTypes[i]);
    		}

            dcf.setChildNames(childNames);
            dcf.setChildIcons(childIcons);
			// A new transaction token is stored in the session, as CheckoutAction does before its
			// confirm pages.
			saveToken(request);
		} 
		catch (Exception e) 
		{
			Session iboSession = Session.getInstance(request.getSession());
			// This may be null if the session holds no current object; string concatenation then
			// gives "$path$=null".
			String parentPath = (String)iboSession.getAttribute("currentSelectedObject");
			
			// now forward to back to the listing page of parent folder
			String replaceParms = "$path$=" + parentPath;
		    
			String backToUrl;
		    try {
		    	backToUrl = UrlUtils.getActionUrl("LinkActions", "null", "context", "explore.xml", replaceParms, locale);
		    }
		    catch(ActionException ae) {
				// If the back link itself cannot be built, the failure page gets only this
				// ActionException, with no backToUrl.
				request.setAttribute("exception", ae);
				return mapping.findForward("failure");
		    }
			// string to pass to error screen, as the target href when user
			// clicks 'Try Again'
			request.setAttribute("backToUrl", backToUrl);
			// The flag goes along with the built URL; CheckoutAction's failure path, which passes
			// "history", does not set it.
			request.setAttribute("isBackToUrlEncoded", "TRUE");

			// pass exception object through request scope
			request.setAttribute("exception", e);
			return (mapping.findForward(
				"failure"));
		}

		// On success the parent's perform chooses the forward.
		return super.perform(mapping, form, request, response);
    }
}
