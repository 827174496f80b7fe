/*
 * Serves the permissions dialog request in the same way: the form is cast and logged, a Struts
 * transaction token is saved in the session, and control forwards to "success". The form's
 * contents are never read, so the forwarded page sees only the new token.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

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
 * Action for the permissions dialog.
 */
public final class PermissionsAction extends Action {

  private static Log log = LogFactory.getLog(PermissionsAction.class.getName());


  // *************************************************************************
  // Public
  // *************************************************************************

  public ActionForward perform(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

    log.debug(">>> perform()");
    // A form of any other type bound by the mapping causes a ClassCastException here.
    PermissionsForm permissionsForm = (PermissionsForm) form;
    log.debug("PermissionsAction.java -- permissionsForm: " +
      permissionsForm.toString());

    // save a transaction token, then forward to the success page
    log.debug("perform() - Setting transactional control token");
    // Without this token a later submit from the dialog has nothing to be validated against.
    saveToken(request);

    log.debug("<<< perform()");
    return mapping.findForward("success");
  }

}
