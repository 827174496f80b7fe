package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * {@link org.apache.struts.action.Action Action} that fills the header form
 * with the current user's name and image and the product name.
 * New sessions are forwarded to the timeout page; failures are forwarded
 * to the failure page with the exception attached to the request.
 */
public class HeaderAction extends Action {

	private static Log log = LogFactory.getLog(HeaderAction.class.getName());

	/**
	 * Populates the header form.
	 *
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The formbean bound to this request
	 * @param request The servlet request we are processing
	 * @param response The servlet response we are creating
	 * @return an ActionForward instance describing where and how control
	 *         should be forwarded to
	 * @throws IOException if an input/output error occurs
	 * @throws ServletException general servlet processing error
	 */
	public ActionForward perform(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
			throws IOException, ServletException {

		// getSession(true) always returns a session. A new one means the client did not return an
		// existing session, which is treated as a timeout, and the form is left unfilled.
		HttpSession httpSession = request.getSession(true);
		boolean newSession = httpSession.isNew();
		
		// a new session means the previous one has timed out
		if (newSession) {
			log.debug("newSession: " + newSession);
			// forward to the timeout page
			return mapping.findForward("timeout");
		}

        // Make current user's name available via the form.

        try{

            Locale locale = getLocale(request);

            // The handler is looked up by key with the request locale.
            CommonServiceHandler csh = (CommonServiceHandler) ServiceHandlerFactory.
                    getFactory().getInstance("class.handler.common", locale, null);
            // Index 0 and 1 are joined with a space as the full name, and index 2 is the image
            // URL. A short or null array fails into the catch below.
            String[] userinfo = csh.getUserInfo(request.getRemoteUser());

            ((HeaderForm)form).setUserFullname(userinfo[0] + " " + userinfo[1]);
            ((HeaderForm)form).setUserImageUrl(userinfo[2]);

			String productName = Application.getApplication().getProductName();
			((HeaderForm) form).setProductName(productName);
        }catch(Exception e){

            // The failure page receives this URL and the exception, so it can link back to the
            // header.
            String backToUrl = "/p21/header.do";
            request.setAttribute("backToUrl", backToUrl);
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }

		return (mapping.findForward("success"));
	}

}
