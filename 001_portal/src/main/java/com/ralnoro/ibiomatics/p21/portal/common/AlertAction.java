/*
 * Records on the AlertForm whether the remote user has messages, which drives the alert image, and
 * picks the forward for the request. A timeout flag in the request skips all of this and goes to
 * "timeout". Otherwise a message service handler comes from ServiceHandlerFactory and is asked
 * about the user id. Any exception becomes request attributes for an error page, and the request
 * then takes a "usageError" or "failure" forward.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.messaging.MessageServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Alert Action Class. Checks whether the current user has messages, to enable the alert image.
 */
public class AlertAction extends Action {
	/** Logging */
	private static Log log = LogFactory.getLog(AlertAction.class.getName());


	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {
		// Only the exact string "true" counts as a timeout, and it is checked before the form or
		// user id are used.
		String isTimeout = (String)request.getAttribute("ibiomatics.platformui.timeout");
		if (isTimeout != null && isTimeout.equals("true") ) {
				log.debug("Session timeout.");
				return mapping.findForward("timeout");
		}
		String currentUserid = request.getRemoteUser();
		String forwardTo = "success";
		Locale locale = getLocale(request);
		AlertForm alertForm = (AlertForm) form;
		try {
			
			MessageServiceHandler msgHandler = null;
			try {
				// Get an instance of the message service handler
				msgHandler =
					(MessageServiceHandler) ServiceHandlerFactory
						.getFactory()
						.getInstance("class.handler.message", locale, null);
			} catch (ServiceHandlerFactoryException e) {
				// The localized text for code 0001 is filled with this action's label and the
				// cause message. The ActionException thrown below is caught by the outer catch, so
				// it ends in "failure".
				String exceptionMsg =
					I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
						locale,
						"0001",
						new String[] { "MessageAction", e.getMessage()});
				throw new ActionException("0001", exceptionMsg, e);
			}
			
			boolean hasMessage = msgHandler.hasMessage(currentUserid);
			alertForm.setHasMessage(hasMessage);
			
		} catch (Exception e) {
			/* Prepare the setup forwards */
			String backToUrl;
			try {
				// The error page's back link is built first. If that fails, the build error
				// replaces the original exception and the request goes to "failure" with no
				// backToUrl set.
				backToUrl = UrlUtils.getActionUrl("LinkActions", "null", "Alert","header.xml","", locale);
			} catch (ActionException e1) {
				request.setAttribute("exception", e1);
				return mapping.findForward("failure"); // No backToUrl
			}
			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("isBackToUrlEncoded", "TRUE");
			/* Prepare the exception forward */
			request.setAttribute("exception", e);

			/* Check exception type */
			if ((Object) e instanceof UsageException) {
				forwardTo = "usageError";
			} else {
				forwardTo = "failure";
			}
		}

		return mapping.findForward(forwardTo);
	}
}
