/*
 * Struts form bean that carries the two preference values as strings, together with the requested
 * operation and the redirect URL that PreferencesAction fills in. validate always returns an empty
 * ActionErrors, so Struts passes every submission on to the action.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This is the form class for the PreferencesAction
 */

public final class PreferencesForm extends ActionForm
{
  /**
   * Kept as text; the view path of PreferencesAction sets them to "3" and "365".
   */
  private String loginAttemptsAllowed;
  private String passwordLife;

  // One of the following values:  view, save, or cancel
  private String actionType;
  /**
   * PreferencesAction sets this on save or cancel.
   */
  private String redirURL;

  public String getLoginAttemptsAllowed()
  {
    return loginAttemptsAllowed;
  }

  public String getPasswordLife()
  {
    return passwordLife;
  }

  public String getActionType()
  {
    return actionType;
  }

  public String getRedirURL()
  {
    return redirURL;
  }

  public void setLoginAttemptsAllowed(String loginAttemptsAllowed)
  {
    this.loginAttemptsAllowed = loginAttemptsAllowed;
  }

  public void setPasswordLife(String passwordLife)
  {
    this.passwordLife = passwordLife;
  }

  public void setActionType(String actionType)
  {
    this.actionType = actionType;
  }

  public void setRedirURL(String redirURL)
  {
    this.redirURL = redirURL;
  }

  public ActionErrors validate (ActionMapping mapping,  HttpServletRequest request)
  {
    // Put any form validation code here
    ActionErrors errors = new ActionErrors();

    return errors;
  }

}
