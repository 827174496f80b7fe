/*
 * Struts action for the admin page: perform casts the form to AdminForm, logs its contents, stores
 * a transaction token and forwards to success without reading or changing any setting.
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

public final class AdminAction
  extends Action
{
    private static Log log = LogFactory.getLog(AdminAction.class.getName());

    public ActionForward perform(
          ActionMapping mapping,
          ActionForm form,
          HttpServletRequest request,
          HttpServletResponse response)
        throws IOException, ServletException
    {
        log.debug(">>> perform()");

        AdminForm adminForm = (AdminForm) form;
        log.debug("AdminAction.java -- adminForm: "+adminForm.toString());

        log.debug("perform() - Setting transactional control token");
        // saveToken puts a new token in the session, so a later submit can be checked with the
        // Struts isTokenValid call and a repeated post rejected.
        saveToken(request);

        log.debug("<<< perform()");

        return mapping.findForward("success");
    }

}
