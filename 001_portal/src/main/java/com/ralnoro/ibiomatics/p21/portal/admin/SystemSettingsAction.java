/*
 * Handles a request from the system settings page. When the form's action type is reloadConfig, in
 * any letter case, it asks the platform bean to reload the logging configuration and marks the
 * form as completed. Other action types change nothing here. On success control passes to the
 * RightFrameAction perform; on any exception the request gets the exception and a back link and is
 * forwarded to failure.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SystemSettingsAction extends RightFrameAction
{
	private static Log log = LogFactory.getLog(SystemSettingsAction.class.getName());
	
	public ActionForward perform (ActionMapping mapping,
									ActionForm form,
									HttpServletRequest request,
									HttpServletResponse response)
		throws IOException, ServletException
	{
		if (log.isDebugEnabled()) log.debug(">>> perform()");

		SystemSettingsForm systemSettingsForm = (SystemSettingsForm)form;

		String actionType = systemSettingsForm.getActionType();
		if (log.isDebugEnabled()) log.debug("actionType: " + actionType);
		// Set to false first, so the page sees true only when a reload finished during this
		// request.
		systemSettingsForm.setCompletedOK("false");

		try 
		{
			// A null actionType throws NullPointerException here, inside the try, so it also ends
			// at the failure forward.
			if (actionType.equalsIgnoreCase( "reloadConfig" ))
			{
				PlatformUtil.getLocalHome().create ().reloadLoggingConfiguration();
				systemSettingsForm.setCompletedOK("true");
			}
		}
		catch (Exception e) 
		{
			// These attributes are set for the failure forward; backToUrl points to the main
			// content with an empty parentPath.
			request.setAttribute("exception", e);
			request.setAttribute("backToUrl", "mainContent.do?parentPath=");
			return mapping.findForward("failure");
		}

		if (log.isDebugEnabled()) log.debug("<<< perform()");
		return super.perform(mapping, form, request, response);

	} // End perform method -----------
}
