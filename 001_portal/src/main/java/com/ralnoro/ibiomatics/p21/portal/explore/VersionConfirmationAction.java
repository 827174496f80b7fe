/*
 * Prepares a confirmation page for a group action on selected objects. It takes the parallel
 * childIds and childTypes arrays from VersionConfirmationForm and turns each id into a display
 * name. It turns each type into an icon through the "explore.xml" page action handler, stores both
 * arrays back in the form and renders the right frame. Any exception sends the user to "failure"
 * with a back link to the object currently selected in the session.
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
 * Action to display a page listing the names and icons of the objects selected for a group action.
 *
 */
public class VersionConfirmationAction extends RightFrameAction {

	/** Logging properties for this class**/

	private static Log log = LogFactory.getLog(VersionConfirmationAction.class.getName());

	/**
	 * 
	 * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

		Locale locale = getLocale(request);
		VersionConfirmationForm vcf = (VersionConfirmationForm) form;

		try {
			
			if (log.isDebugEnabled()) log.debug("perform() - groupAction:  " + vcf.getGroupAction());
			
			String[] childIds = vcf.getChildIds();
			String[] childTypes = vcf.getChildTypes();
			
			if (log.isDebugEnabled()) log.debug("childids:  " + childIds.length);
			if (log.isDebugEnabled()) log.debug("childtypes:  " + childTypes.length);
			
		    PageActionManager am = (PageActionManager)
	        Application.getApplication().getAttribute(
	                                    "pageActionManager");
			PageActionHandler actionHandler =  am.getAction("explore.xml");

			
			// childIds must be non-null, and childTypes must have at least as many entries.
			// Otherwise the loop throws and the request ends at "failure".
			String[] childNames = new String[childIds.length];
			String[] childIcons = new String[childIds.length];
			for (int i = 0; i < childIds.length; i++) {
				// The name is the text after the last "/"; for example, "/proj/data/report.txt"
				// gives "report.txt". An id with no "/" is used whole, because lastIndexOf returns
				// -1.
				childNames[i] = childIds[i].substring(childIds[i].lastIndexOf("/")+1, childIds[i].length());
				childIcons[i] = actionHandler.getObjectIcon(childTypes[i]);
			}
			
			
			vcf.setChildNames(childNames);
			vcf.setChildIcons(childIcons);
			
			// The Struts transaction token is saved only when the names and icons were built.
			saveToken(request);
			
		} catch (Exception e) {
			
			Session iboSession = Session.getInstance(request.getSession());
			String parentPath = (String) iboSession.getAttribute("currentSelectedObject");
			// The selected object path fills the $path$ placeholder of the back link. If the
			// session attribute is missing, the concatenation gives "$path$=null".
			String replaceParms = "$path$=" + parentPath;
			
			String backToUrl = null;
			try {
				backToUrl = UrlUtils.getActionUrl("LinkActions","null","context","explore.xml",replaceParms,locale);
			} catch(ActionException e1) {
				request.setAttribute("exception", e1);
				return mapping.findForward("failure");
			}
			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("isBackToUrlEncoded", "TRUE");	
			
			request.setAttribute("exception", e);
			return mapping.findForward("failure");
		}

		return super.perform(mapping, form, request, response);

	}

}
