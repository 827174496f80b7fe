package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts entry point for the main screen; sets up the main frame URL
 * and the product name.
 *
 */
public class MainScreenAction extends Action {

    /**
     * Main module entry point. Determines the main frame URL from the mapping
     * (or the default), appends the request's query string and sets the
     * product full name.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response @return
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws IOException, ServletException {

        MainScreenForm mainScreenForm = (MainScreenForm) form;
        String defaultMainFrame="/p21/base.do";
        // The action's mapping must be configured as ApplicationMapping, or this cast throws.
        ApplicationMapping applMapping = (ApplicationMapping)mapping;

        String mainFrame = applMapping.getMainFrame();
        if (mainFrame == null) {
            mainFrame = defaultMainFrame;
        }

        // append any query string
        String queryString =request.getQueryString();
        // The literal text "null" is treated like a missing query string. Example: "/p21/base.do"
        // with "a=1" becomes "/p21/base.do?a=1".
        if(queryString != null && !queryString.equals("null")) {
            mainFrame +="?"+queryString;
        }
        mainScreenForm.setMainFrame(mainFrame);

        // set product full name
		String productFullName = Application.getApplication().getProductFullName();
		mainScreenForm.setProductFullName(productFullName);

        return mapping.findForward("success");
    }

}
