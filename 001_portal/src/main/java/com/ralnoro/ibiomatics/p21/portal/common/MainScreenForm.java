/*
 * Struts form bean for the main screen. MainScreenAction fills the frame URL and product full
 * name, and the bean also carries a parent path and an application-open flag and message. Fields
 * start as empty strings, "false" or null. reset does nothing, so values are not cleared by Struts
 * between populations, and validate always returns an empty error set, so validation never blocks
 * a submission.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Form for <b>MainScreen</b> action.
 *
 *  
 *
 */
public class MainScreenForm extends ActionForm {

    private String mainFrame = "";
    private String productFullName = "";
    private String parentPath = null;
    /**
     * The flag is kept as a String, not a boolean, and defaults to "false".
     */
    private String appOpenFlag = "false";
    private String appOpenMsg = "";

    public String getMainFrame() {

        return mainFrame;
    }

    public void setMainFrame(String mainFrame) {

        this.mainFrame = mainFrame;
    }

    public String getProductFullName() {
		return productFullName;
	}

	public void setProductFullName(String productFullName) {
		this.productFullName = productFullName;
	}

    public String getParentPath() {

        return parentPath;
    }

    public void setParentPath(String parentPath) {

        this.parentPath = parentPath;
    }
    public void setAppOpenFlag(String flag) {

        this.appOpenFlag = flag;
    }
    public String getAppOpenFlag() {

        return appOpenFlag;
    }
    public void setAppOpenMsg(String msg) {

        this.appOpenMsg = msg;
    }
    public String getAppOpenMsg() {

        return appOpenMsg;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {


    }

    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {


        ActionErrors errors = new ActionErrors();
        // An empty ActionErrors tells Struts that validation passed.
        return errors;

    }

}
