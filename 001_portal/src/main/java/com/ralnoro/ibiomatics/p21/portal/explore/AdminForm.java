/*
 * Struts form bean holding two admin settings as raw strings plus a Vector of users, filled
 * through its setters.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class AdminForm
  extends ActionForm
{

    /**
     * Values stay as submitted text; nothing here parses them or checks ranges.
     */
    private String loginAttemptsAllowed = null;
    private String passwordLife = null;

    private Vector allUsers;

    public void setLoginAttemptsAllowed (String loginAttemptsAllowed){
	this.loginAttemptsAllowed = loginAttemptsAllowed;
    }
    public String getLoginAttemptsAllowed (){
	return loginAttemptsAllowed;
    }
    public void setPasswordLife (String passwordLife){
	this.passwordLife = passwordLife;
    }
    public String getPasswordLife (){
	return passwordLife;
    }
    public void setAllUsers (Vector allUsers){
	this.allUsers = allUsers;
    }
    public Vector getAllUsers (){
	return allUsers;
    }



    /**
     * Always returns an empty ActionErrors, so every submission passes validation.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
