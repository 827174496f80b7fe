/*
 * Holds the state of a users list page as a Struts form bean: request parameters matching its
 * property names are bound through the setters, and action code fills in further values, such as
 * HTML fragments, counts and paging figures, for the view to read back through the getters. Every
 * accessor only stores or returns its own field and logs entry and exit at debug level, so no
 * property is derived from another inside this class. The one conversion is the current licensed
 * user count, which comes in as an int and is kept as text. validate adds no errors, so any values
 * that bind pass through to the action unchanged.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The <b>UsersForm</b> is the Struts 'form bean class' instance for the
 * users list.
 *
 */
public final class UsersForm extends ActionForm {
    
    /**
     * A single static logger serves every instance; most accessors check isDebugEnabled first so
     * the concatenated messages are only built when debug output is on.
     */
    private static Log log = 
        LogFactory.getLog(UsersForm.class.getName());

    /**
     * validate properties, an empty 'ActionErrors' indicates validation
     * completed successfully
     */
    public ActionErrors validate(  ActionMapping mapping,
                                   HttpServletRequest request ) {
        // Both arguments are ignored and a new, empty ActionErrors is returned; Struts reads an
        // empty result as a pass, so no combination of field values, including nulls or blanks, is
        // rejected here.
        ActionErrors errors = new ActionErrors();
        return errors;
    }
    
    /**
     * the requested action type
     */
    public String getActionType() {
        // The entry and exit messages are written together before the return because nothing
        // happens between them; the getters in this class share this pattern.
        if (log.isDebugEnabled()) {
            log.debug(">>> getActionType()");
            log.debug("<<< getActionType(): " + 
                      "this.actionType = " + this.actionType);
        }
        return this.actionType;
    }
    public void setActionType(String type) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setActionType(): " + 
                      "actionType = " + type);
        }
        // Whatever the caller or request binding supplies is stored as is, with no trimming, null
        // check or check against a known set of action names.
        this.actionType = type;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setActionType(): " + 
                      "this.actionType = " + this.actionType);
        }
    }
    /**
     * Starts as an empty string rather than null, so a view reading this before any request value
     * binds gets "" and can compare it without a null check.
     */
    private String actionType = "";

    /**
     * flag indicating process success or its failure;
     * if set 'true' process succeeded;
     * if set 'false' process failed
     */
    public String getProcessSuccess() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getProcessSuccess()");
            log.debug("<<< getProcessSuccess(): " + 
                      "this.processSuccess = " + this.processSuccess);
        }
        // The returned text is never parsed here; per the field comment, 'true' or 'false' is
        // expected, but any string, or null, comes back unchanged.
        return this.processSuccess;
    }
    public void setProcessSuccess(String pstring) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setProcessSuccess(): " + 
                      "processSuccess = " + pstring);
        }
        this.processSuccess = pstring;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setProcessSuccess(): " + 
                      "this.processSuccess = " + this.processSuccess);
        }
    }
    /**
     * Has no initializer, so it is null until a setter call, unlike actionType and parentPath,
     * which start as "".
     */
    private String processSuccess;
    
    /**
     * the parent path
     */
    public String getParentPath() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getParentPath()");
            log.debug("<<< getParentPath(): " + 
                      "this.parentPath = " + this.parentPath);
        }
        // Returns "" on a new instance because of the field initializer below, not null.
        return this.parentPath;
    }
    public void setParentPath(String pstring) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setParentPath(): " + 
                      "parentPath = " + pstring);
        }
        this.parentPath = pstring;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setParentPath(): " + 
                      "this.parentPath = " + this.parentPath);
        }
    }
    /**
     * Initialized to an empty string, so reading it before any request or action sets it yields
     * "".
     */
    private String parentPath = "";
    
    // sorting and paging state
    private String sortBy;
    /**
     * sortBy and sortDirection describe the sort being requested, while the two last-sort fields
     * below hold a prior column and direction beside them; nothing in this class compares the
     * pairs or switches direction, so that logic has to live in the caller.
     */
    private String sortDirection;
    private String lastSortBy;
    private String lastSortDirection;
    private String reverseOrder;
    private String sortDirectionIcon;
    /**
     * The four int paging fields and totalRecords all start at 1, so before an action sets them a
     * view sees page 1 of 1 showing record 1 to 1 of 1 total.
     */
    private int pageNumber = 1;
    private int pageCount = 1;
    private int startRecordNumber = 1;
    private int endRecordNumber = 1;
    /**
     * Held as a long while the start and end record numbers are ints, so a total above
     * Integer.MAX_VALUE fits here but could not be matched by those record positions.
     */
    private long totalRecords = 1;
    
    public String getSortDirectionIcon() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getSortDirectionIcon()");
            log.debug("<<< getSortDirectionIcon(): " + 
                      "this.sortDirectionIcon = " + this.sortDirectionIcon);
        }
        return this.sortDirectionIcon;
    }
    public void setSortDirectionIcon(String direction) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setSortDirectionIcon(): " + 
                      "sortDirectionIcon = " + direction);
        }
        // Stored verbatim; which icon text goes with which direction is decided by whoever calls
        // this setter, not by the sort fields here.
        this.sortDirectionIcon = direction;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSortDirectionIcon(): " + 
                      "this.sortDirectionIcon = " + this.sortDirectionIcon);
        }
    }
    
    public String getReverseOrder() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getReverseOrder()");
            log.debug("<<< getReverseOrder(): " + 
                      "this.reverseOrder = " + this.reverseOrder);
        }
        // Kept as a String rather than a boolean, so the caller must compare the text itself; it
        // is null until set.
        return this.reverseOrder;
    }
    public void setReverseOrder(String reverse) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setReverseOrder(): " + 
                      "reverseOrder = " + reverse);
        }
        // Any text is accepted, including null, and it has no effect on sortDirection or
        // lastSortDirection inside this class.
        this.reverseOrder = reverse;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setReverseOrder(): " + 
                      "this.reverseOrder = " + this.reverseOrder);
        }
    }
    
    // user state filter flags
    private String includeActiveUsers = "unchecked";
    /**
     * Each of the three filter flags defaults to the text "unchecked", so a new form reports all
     * three filters as off until something sets them.
     */
    public String getIncludeActiveUsers() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getIncludeActiveUsers()");
            log.debug("<<< getIncludeActiveUsers(): " + 
                      "this.includeActiveUsers = " + this.includeActiveUsers);
        }
        return this.includeActiveUsers;
    }
    public void setIncludeActiveUsers(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setIncludeActiveUsers(): " + 
                      "includeActiveUsers = " + value);
        }
        // Browsers send no parameter for an unchecked HTML checkbox, so Struts does not call this
        // setter then and the field keeps whatever value it already had; this class does not
        // override reset to clear it.
        this.includeActiveUsers = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setIncludeActiveUsers(): " + 
                      "this.includeActiveUsers = " + this.includeActiveUsers);
        }
    }
    /**
     * Same default and binding behaviour as includeActiveUsers, applied to the inactive users
     * filter.
     */
    private String includeInactiveUsers = "unchecked";
    public String getIncludeInactiveUsers() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getIncludeInactiveUsers()");
            log.debug("<<< getIncludeInactiveUsers(): " + 
                      "this.includeInactiveUsers = " + this.includeInactiveUsers);
        }
        return this.includeInactiveUsers;
    }
    public void setIncludeInactiveUsers(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setIncludeInactiveUsers(): " + 
                      "includeInactiveUsers = " + value);
        }
        // No check limits the value to "checked" or "unchecked"; any bound string is stored.
        this.includeInactiveUsers = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setIncludeInactiveUsers(): " + 
                      "this.includeInactiveUsers = " + this.includeInactiveUsers);
        }
    }
    /**
     * Same default and binding behaviour as the other two filter flags, for retired users.
     */
    private String includeRetiredUsers = "unchecked";
    public String getIncludeRetiredUsers() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getIncludeRetiredUsers()");
            log.debug("<<< getIncludeRetiredUsers(): " + 
                      "this.includeRetiredUsers = " + this.includeRetiredUsers);
        }
        return this.includeRetiredUsers;
    }
    public void setIncludeRetiredUsers(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setIncludeRetiredUsers(): " + 
                      "includeRetiredUsers = " + value);
        }
        // As with the other flags, the absence of this parameter leaves the previous value in
        // place rather than resetting it.
        this.includeRetiredUsers = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setIncludeRetiredUsers(): " + 
                      "this.includeRetiredUsers = " + this.includeRetiredUsers);
        }
    }
    
    // retrieval settings
    private String retrievalType = "";
    /**
     * Returns "" by default from the initializer just above; the meaning of a given type value is
     * not defined in this class.
     */
    public String getRetrievalType() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getRetrievalType()");
            log.debug("<<< getRetrievalType(): " + 
                      "this.retrievalType = " + this.retrievalType);
        }
        return this.retrievalType;
    }
    public void setRetrievalType(String type) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setRetrievalType(): " + 
                      "retrievalType = " + type);
        }
        // Stored without validation; an unknown type is kept just like a known one.
        this.retrievalType = type;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setRetrievalType(): " + 
                      "this.retrievalType = " + this.retrievalType);
        }
    }
    /**
     * Starts as "", so a caller testing for an empty pattern sees one before any request value
     * binds.
     */
    private String retrievalPattern = "";
    public String getRetrievalPattern() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getRetrievalPattern()");
            log.debug("<<< getRetrievalPattern(): " + 
                      "this.retrievalPattern = " + this.retrievalPattern);
        }
        return this.retrievalPattern;
    }
    public void setRetrievalPattern(String pattern) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setRetrievalPattern(): " + 
                      "retrievalPattern = " + pattern);
        }
        // The pattern text is stored as received, with no trimming or escaping, so its syntax is
        // whatever the consumer of this value expects.
        this.retrievalPattern = pattern;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setRetrievalPattern(): " + 
                      "this.retrievalPattern = " + this.retrievalPattern);
        }
    }
    
    public String getSortDirection() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getSortDirection()");
            log.debug("<<< getSortDirection(): " + 
                      "this.sortDirection = " + this.sortDirection);
        }
        // Null until set, since the field has no initializer.
        return this.sortDirection;
    }
    public void setSortDirection(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setSortDirection(): " + 
                      "sortDirection = " + value);
        }
        // No check ties this value to sortDirectionIcon or lastSortDirection; each is updated only
        // by its own setter.
        this.sortDirection = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSortDirection(): " + 
                      "this.sortDirection = " + this.sortDirection);
        }
    }
    
    public String getSortBy() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getSortBy()");
            log.debug("<<< getSortBy(): " + 
                      "this.sortBy = " + this.sortBy);
        }
        // Null until a request or action sets it.
        return this.sortBy;
    }
    public void setSortBy(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setSortBy(): " + 
                      "sortBy = " + value);
        }
        // Any column name text is stored; nothing here checks it against the columns a list
        // actually has.
        this.sortBy = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setSortBy(): " + 
                      "this.sortBy = " + this.sortBy);
        }
    }

    public String getLastSortBy() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLastSortBy()");
            log.debug("<<< getLastSortBy(): " + 
                      "this.lastSortBy = " + this.lastSortBy);
        }
        // Returns null until set, since the field has no initializer.
        return this.lastSortBy;
    }
    public void setLastSortBy(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setLastSortBy(): " + 
                      "lastSortBy = " + value);
        }
        // Stored independently of sortBy; copying the current sort into these last-sort fields is
        // left to the caller.
        this.lastSortBy = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLastSortBy(): " + 
                      "this.lastSortBy = " + this.lastSortBy);
        }
    }
    
    public String getLastSortDirection() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLastSortDirection()");
            log.debug("<<< getLastSortDirection(): " + 
                      "this.lastSortDirection = " + this.lastSortDirection);
        }
        // Null on a new instance, like the other sort fields.
        return this.lastSortDirection;
    }
    public void setLastSortDirection(String value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setLastSortDirection(): " + 
                      "lastSortDirection = " + value);
        }
        // Accepted as is, with no constraint on its allowed values.
        this.lastSortDirection = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLastSortDirection(): " + 
                      "this.lastSortDirection = " + this.lastSortDirection);
        }
    }
    
    /**
     * url to be redir'd to 
     */
    private String redirURL = "";
    /**
     * Defaults to "" so a caller can test for an empty string to see that no redirect target has
     * been set.
     */
    public String getRedirURL() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getRedirURL()");
            log.debug("<<< getRedirURL(): " + 
                      "this.redirURL = " + this.redirURL);
        }
        return this.redirURL;
    }
    public void setRedirURL(String url) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setRedirURL(): " + 
                      "redirURL = " + url);
        }
        // Stored verbatim; nothing in this class builds, encodes or checks the URL.
        this.redirURL = url;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setRedirURL(): " + 
                      "this.redirURL = " + this.redirURL);
        }
    }
    
    /**
     * html link text for creating a new entry
     */
    public String getLinkToNew() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLinkToNew()");
            log.debug("<<< getLinkToNew(): " + 
                      "this.linkToNew = " + this.linkToNew);
        }
        // Returns "" until set, because of the initializer on the field below.
        return this.linkToNew;
    }
    public void setLinkToNew(String hrefText) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setLinkToNew(): " + 
                      "linkToNew = " + hrefText);
        }
        // The link markup is stored as a plain string, ready for the view to write out as given.
        this.linkToNew = hrefText;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setLinkToNew(): " + 
                      "this.linkToNew = " + this.linkToNew);
        }
    }
    private String linkToNew = "";
    
    /**
     * html text for action buttons
     */
    public String getButtonsHtml() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getButtonsHtml()");
            log.debug("<<< getButtonsHtml(): " + 
                      "this.buttonsHtml = " + this.buttonsHtml);
        }
        // Null until set, since the field below has no initializer, unlike linkToNew.
        return this.buttonsHtml;
    }
    public void setButtonsHtml(String html) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setButtonsHtml(): " + 
                      "buttonsHtml = " + html);
        }
        // Holds prebuilt HTML as one string; this class does not escape or inspect it.
        this.buttonsHtml = html;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setButtonsHtml(): " + 
                      "this.buttonsHtml = " + this.buttonsHtml);
        }
    }
    private String buttonsHtml;
    
    /**
     * html text for additional actions
     */
    public String getOptionsHtml() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getOptionsHtml()");
            log.debug("<<< getOptionsHtml(): " + 
                      "this.optionsHtml = " + this.optionsHtml);
        }
        // Null until an action sets it.
        return this.optionsHtml;
    }
    public void setOptionsHtml(String html) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setOptionsHtml(): " + 
                      "optionsHtml = " + html);
        }
        // Like buttonsHtml, the markup is stored exactly as passed in.
        this.optionsHtml = html;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setOptionsHtml(): " + 
                      "this.optionsHtml = " + this.optionsHtml);
        }
    }
    private String optionsHtml;
    
    /**
     * html text for list page content area
     */
    public String getContentHtml() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getContentHtml()");
            log.debug("<<< getContentHtml(): " + 
                      "this.contentHtml = " + this.contentHtml);
        }
        // Returns null until set; the list body markup is assembled elsewhere and only carried
        // here.
        return this.contentHtml;
    }
    public void setContentHtml(String content) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setContentHtml(): " + 
                      "content = " + content);
        }
        this.contentHtml = content;
        
        if (log.isDebugEnabled()) {
            // The exit log message labels the value "this.content" even though the field is
            // contentHtml, so log searches must use that label.
            log.debug("<<< setContentHtml(): " + 
                      "this.content = " + this.contentHtml);
        }
    }
    private String contentHtml;
    
    /**
     * html text for list page content header
     */
    public String getContentHeaderHtml() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getContentHeaderHtml()");
            log.debug("<<< getContentHeaderHtml(): " + 
                      "this.contentHeaderHtml = " + this.contentHeaderHtml);
        }
        // Null until set, like the other HTML fields without an initializer.
        return this.contentHeaderHtml;
    }
    public void setContentHeaderHtml(String content) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setContentHeaderHtml(): " + 
                      "content = " + content);
        }
        this.contentHeaderHtml = content;
        
        if (log.isDebugEnabled()) {
            // The exit log message uses the label "this.content" for contentHeaderHtml, the same
            // label the contentHtml setter uses, so log lines from the two setters read alike
            // apart from the method name.
            log.debug("<<< setContentHeaderHtml(): " + 
                      "this.content = " + this.contentHeaderHtml);
        }
    }
    private String contentHeaderHtml;
    
    /**
     * row count text
     */
    public String getRowCount() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getRowCount()");
            log.debug("<<< getRowCount(): " + 
                      "this.rowCount = " + this.rowCount);
        }
        // Kept as display text rather than a number, so callers may store any wording.
        return this.rowCount;
    }
    public void setRowCount(String newCount) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setRowCount(): " + 
                      "newCount = " + newCount);
        }
        this.rowCount = newCount;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setRowCount(): " + 
                      "this.rowCount = " + this.rowCount);
        }
    }
    /**
     * Defaults to the literal text "not known", so a view shows that phrase if no count has been
     * set.
     */
    private String rowCount = "not known";

    public int getPageNumber() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getPageNumber()");
            log.debug("<<< getPageNumber(): " + 
                      "this.pageNumber = " + this.pageNumber);
        }
        // Returns 1 on a new instance because of the field default.
        return this.pageNumber;
    }
    public void setPageNumber(int value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setPageNumber(): " + 
                      "pageNumber = " + value);
        }
        // No range check: zero, negative numbers or a value above pageCount are all stored as
        // given.
        this.pageNumber = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPageNumber(): " + 
                      "this.pageNumber = " + this.pageNumber);
        }
    }
    
    public int getPageCount() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getPageCount()");
            log.debug("<<< getPageCount(): " + 
                      "this.pageCount = " + this.pageCount);
        }
        // Returns 1 until set, from the field default.
        return this.pageCount;
    }
    public void setPageCount(int value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setPageCount(): " + 
                      "pageCount = " + value);
        }
        // Not compared with pageNumber or totalRecords; keeping these consistent is up to the
        // caller.
        this.pageCount = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setPageCount(): " + 
                      "this.pageCount = " + this.pageCount);
        }
    }
    
    public int getStartRecordNumber() {
        // Unlike most accessors, these debug calls are not wrapped in isDebugEnabled, so the
        // message string is concatenated on every call; the logger still discards it when debug is
        // off.
        log.debug(">>> getStartRecordNumber()");
        log.debug("<<< getStartRecordNumber(): " + 
                  "this.startRecordNumber = " + this.startRecordNumber);
        return this.startRecordNumber;
    }
    public void setStartRecordNumber(int value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setStartRecordNumber(): " + 
                      "startRecordNumber = " + value);
        }
        // Set independently of pageNumber and endRecordNumber; nothing here ensures start is at
        // most end.
        this.startRecordNumber = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setStartRecordNumber(): " + 
                      "this.startRecordNumber = " + this.startRecordNumber);
        }
    }
    
    public int getEndRecordNumber() {
        // Same unguarded debug logging as getStartRecordNumber, so the message is built on each
        // call whatever the log level.
        log.debug(">>> getEndRecordNumber()");
        log.debug("<<< getEndRecordNumber(): " + 
                  "this.endRecordNumber = " + this.endRecordNumber);
        return this.endRecordNumber;
    }
    public void setEndRecordNumber(int value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setEndRecordNumber(): " + 
                      "endRecordNumber = " + value);
        }
        // Any int is stored, including one below startRecordNumber or above totalRecords.
        this.endRecordNumber = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setEndRecordNumber(): " + 
                      "this.endRecordNumber = " + this.endRecordNumber);
        }
    }
    
    public long getTotalRecords() {
        // Also logs without the isDebugEnabled check, building the message on every call.
        log.debug(">>> getTotalRecords()");
        log.debug("<<< getTotalRecords(): " + 
                  "this.totalRecords = " + this.totalRecords);
        return this.totalRecords;
    }
    public void setTotalRecords(long value) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setTotalRecords(): " + 
                      "totalRecords = " + value);
        }
        // Stored as given; a zero or negative total is accepted and pageCount is not recalculated
        // from it.
        this.totalRecords = value;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setTotalRecords(): " + 
                      "this.totalRecords = " + this.totalRecords);
        }
    }

    /**
     * total number of licensed users
     */
    public String getTotalLicensedUsers() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getTotalLicensedUsers()");
            log.debug("<<< getTotalLicensedUsers(): " + 
                      "this.totalLicensedUsers = " + this.totalLicensedUsers);
        }
        // Returns "" until set; the limit is carried as text, so comparing it with a count needs
        // parsing by the caller.
        return this.totalLicensedUsers;
    }
    public void setTotalLicensedUsers(String number) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setTotalLicensedUsers(): " + 
                      "totalLicensedUsers = " + number);
        }
        // Stored verbatim, with no check that the text is a number.
        this.totalLicensedUsers = number;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setTotalLicensedUsers(): " + 
                      "this.totalLicensedUsers = " + this.totalLicensedUsers);
        }
    }
    private String totalLicensedUsers = "";
    
    /**
     * current number of licensed users, kept as a string
     */
    public String getCurrentLicensedUsers() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getCurrentLicensedUsers()");
            log.debug("<<< getCurrentLicensedUsers(): " + 
                      "this.currentLicensedUsers = " + this.currentLicensedUsers);
        }
        // Returns the stored text; before any setter call this is "" from the initializer, not
        // "0".
        return this.currentLicensedUsers;
    }
    public void setCurrentLicensedUsers(int number) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setCurrentLicensedUsers(): " + 
                      "currentLicensedUsers = " + number);
        }
        // The int is turned into its decimal text, so setCurrentLicensedUsers(42) stores "42" and
        // setCurrentLicensedUsers(-1) stores "-1"; the getter then returns that string.
        this.currentLicensedUsers = String.valueOf(number);
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setCurrentLicensedUsers(): " + 
                      "this.currentLicensedUsers = " + this.currentLicensedUsers);
        }
    }
    /**
     * Initialized to "" so the getter never returns null, even when no count has been set.
     */
    private String currentLicensedUsers = "";
    
    public boolean getMaxUsersReached() {
        if (log.isDebugEnabled()) {
            log.debug(">>> getMaxUsersReached()");
            log.debug("<<< getMaxUsersReached(): " + 
                      "this.maxUsersReached = " + this.maxUsersReached);
        }
        // Returns false on a new instance, the Java default for the uninitialized boolean field.
        return this.maxUsersReached;
    }
    public void setMaxUsersReached(boolean max) {
        if (log.isDebugEnabled()) {
            log.debug(">>> setMaxUsersReached(): " + 
                      "maxUsersReached = " + max);
        }
        // Stored as given; this flag is not computed here from currentLicensedUsers and
        // totalLicensedUsers, so the caller must keep it in step with them.
        this.maxUsersReached = max;
        
        if (log.isDebugEnabled()) {
            log.debug("<<< setMaxUsersReached(): " + 
                      "this.maxUsersReached = " + this.maxUsersReached);
        }
    }
    private boolean maxUsersReached;

}
