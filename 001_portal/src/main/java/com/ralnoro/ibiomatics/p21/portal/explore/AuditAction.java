/*
 * Struts action that does no work of its own: it logs entry and exit at debug level and always
 * returns the "success" forward of its mapping.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.io.IOException;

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
 * <p>The AuditAction forwards to the audit page.</p>
 */

public final class AuditAction
	extends Action
{
	private static Log log = LogFactory.getLog(AuditAction.class.getName());

	public ActionForward perform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		if (log.isDebugEnabled()) log.debug(">>> perform()");

		if (log.isDebugEnabled()) log.debug("<<< perform()");
		// The "success" forward must be defined in the action mapping; if it is not, findForward
		// returns null and Struts has no page to show.
		return mapping.findForward("success");
	}
}
