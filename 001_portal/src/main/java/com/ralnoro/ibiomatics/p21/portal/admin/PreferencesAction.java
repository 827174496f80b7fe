/*
 * Struts action for the preferences page that picks its path from the form's actionType, treating
 * a null or empty value as "view". Save and cancel both set the same redirect to the main contents
 * with an empty parentPath and forward to "successOK". View fills the form with fixed values, and
 * any other type shows the page unchanged through "success".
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
 * This class contains the Action and business logic
 *     for the Preferences admin action type.
 */

public final class PreferencesAction extends Action
{

  private static Log log = LogFactory.getLog(PreferencesAction.class.getName());

  public ActionForward perform( ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
    throws IOException, ServletException
  {
    log.debug (">>> perform()");
    String actionType = null;

    PreferencesForm preferencesForm = (PreferencesForm)form;

    log.debug(">>>perform(): preferencesForm: " +
                          preferencesForm.toString());

    actionType = preferencesForm.getActionType();
    if (actionType == null ||
             actionType.equals("")) {
      actionType = "view";  // set default
    }

    // Save and cancel differ only in their log line; neither reads the form's preference values.
    if (actionType.equalsIgnoreCase("save")) {
      log.debug ("<<< perform(): Done with Preferences...save changes and return to main contents");
      preferencesForm.setRedirURL("mainContent.do?parentPath=");
      return (mapping.findForward("successOK"));
    }

    if (actionType.equalsIgnoreCase("cancel")) {
      log.debug ("<<< perform(): Done with Preferences...return to main contents");
      preferencesForm.setRedirURL("mainContent.do?parentPath=");
      return (mapping.findForward("successOK"));
    }

    // These fixed strings overwrite whatever the form held, so the page always shows 3 attempts
    // and a password life of 365.
    if (actionType.equalsIgnoreCase("view")) {
      // Fixed values are shown
      preferencesForm.setLoginAttemptsAllowed("3");
      preferencesForm.setPasswordLife("365");
    }

    log.debug ("<<< perform()");
    return (mapping.findForward("success"));
  } // end perform

} // end class PreferencesAction
