/*
 * Carries what ExceptionAction.perform gathers for an exception page. That is the message, class
 * name, stack trace, return URL, calling page, detail flag, recursive per-path failures and
 * validation errors. Perform fills these from request or session attributes and then forwards to
 * the display, usage or validation page, which reads them back.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class ExceptionForm extends RightFrameForm {

    /**
     * Perform treats null as "display". It compares the value ignoring case against display,
     * usageError, redisplay and validationError.
     */
    private String actionType;
    /**
     * Set only by the display branch, from printStackTrace output.
     */
    private String stackTrace;
    private String messageString;
    private String exceptionType;
    /**
     * Encoded in perform with URLEncoder.encode or encodeBackToUrl, unless the request attribute
     * isBackToUrlEncoded is "true".
     */
    private String backToPage;
    /**
     * Taken from the session and empty when absent. "newWindow" makes perform attach a
     * ContextObject instead of a context vector.
     */
    private String callingPage;
    /**
     * Perform sets this to "on", then to "off" when any recursive entry message names one of the
     * listed storage-server entry exceptions.
     */
    private String showDetailsFlag;
    /**
     * Filled only when the cause is a RecursiveServerException. It maps each failed entry's path
     * to its message, and a later duplicate path overwrites the earlier one.
     */
    private Map recursiveExceptionTable = null;
    private boolean isRecursive = false;
    /**
     * Set in the validationError branch from ExceptionServiceHandler.getValidationErrors.
     */
    private String[][] validationErrors;

    /**
     * Setter for property actionType.
     *
     * @param actionType new actionType.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Getter for property actionType.
     *
     * @return actionType.
     */
    public String getActionType() {
        return actionType;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getBackToPage() {
        return backToPage;
    }

    public void setBackToPage(String backToPage) {
        this.backToPage = backToPage;
    }

    public String getShowDetailsFlag() {
        return showDetailsFlag;
    }

    public void setShowDetailsFlag(String showDetailsFlag) {
        this.showDetailsFlag = showDetailsFlag;
    }

    public String[][] getValidationErrors() {
        return this.validationErrors;
    }

    public void setValidationErrors(String[][] validationErrors) {
        this.validationErrors = validationErrors;
    }

    public String getCallingPage() {
        return callingPage;
    }

    public void setCallingPage(String callingPage) {
        this.callingPage = callingPage;
    }

    public boolean isRecursive() {
        return isRecursive;
    }

    public void setRecursive(boolean isRecursive) {
        this.isRecursive = isRecursive;
    }

    public Map getRecursiveExceptionTable() {
        return recursiveExceptionTable;
    }

    public void setRecursiveExceptionTable(Map recursiveExceptionTable) {
        this.recursiveExceptionTable = recursiveExceptionTable;
    }

    /**
     * Validate the properties that have been set from this HTTP request.
     * This form has no checks and always returns an empty
     * <code>ActionErrors</code> object.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        ActionErrors errors = new ActionErrors();

        return errors;

    }

}
