package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;

/**
* Handles the parsing of the XML, with logic for determining the HTML widgets to use for entry/display of each field.
*
*/

public final class UserSettingsParserHtml {

    private String standardMessagePrefix = "admin.userSettings";

    private String requestedUser, currentUser, mode;

    private static Log log = LogFactory.getLog(UserSettingsParserHtml.class.getName());

    private MessageResources mr;

    // a Servlet-specific Utility class
    private UserSettingsHtmlUtil utilClass;

    // provides the user, group, policy and preference information
    private UserSettingsServiceHandler serviceHandler;

    private Hashtable parserResultsHT = new Hashtable();

    // flag passed to createContents()
    private boolean userDocumentsFound = true;

    private StringBuffer contentHtml;

    private String labelDivider = "&nbsp;:&nbsp;";

    private String initiallySelectedTabNumber = "1";
    private String[] tabTextValuesArray = new String[0];

    // results of an attempted update, empty if none was attempted
    private Hashtable validationReportHT = new Hashtable();


    /**
    * Default constructor, no initialization.
    * Initialization is handled by the setters and the createContents() method.
    */
    public UserSettingsParserHtml()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> userSettingsParserHtml constructor");
            log.debug("<<< userSettingsParserHtml constructor");
        }
    }


    /**
    * Constructor, with initialization
    */
    public UserSettingsParserHtml( MessageResources msgResources,
            UserSettingsServiceHandler sHandler,
            UserSettingsHtmlUtil util )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> userSettingsParserHtml constructor");
        }

        this.mr = msgResources;
        this.serviceHandler = sHandler;
        this.utilClass = util;

        if (log.isDebugEnabled())
        {
            log.debug("<<< userSettingsParserHtml constructor");
        }
    }


    public MessageResources getMessageResource()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getMessageResource()");
            log.debug("<<< getMessageResource()");
        }

        return mr;
    }

    public void setMessageResource( MessageResources msgResources )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> setMessageResource()");
        }

        this.mr = msgResources;

        if (log.isDebugEnabled())
        {
            log.debug("<<< setMessageResource ()");
        }
    }

    public String getMode()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getMode()");
            log.debug("<<< getMode()");
        }
        return this.mode;
    }

    public void setMode( String mode )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> setMode(): mode = " + mode);
        }
        this.mode = mode;
        if (log.isDebugEnabled())
        {
            log.debug("<<< setMode(): this.mode = " + this.mode);
        }
    }


    public String getRequestedUser()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getRequestedUser()");
            log.debug("<<< getRequestedUser()");
        }
        return this.requestedUser;
    }
    public void setRequestedUser( String user )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> setRequestedUser(): user = " + user);
        }
        this.requestedUser = user;
        if (log.isDebugEnabled())
        {
            log.debug("<<< setRequestedUser(): this.requestedUser = " + this.requestedUser);
        }
    }

    public String getCurrentUser()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getCurrentUser()");
            log.debug("<<< getCurrentUser()");
        }
        return this.currentUser;
    }
    public void setCurrentUser( String user )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> setCurrentUser(): user = " + user);
        }
        this.currentUser = user;
        if (log.isDebugEnabled())
        {
            log.debug("<<< setCurrentUser(): this.currentUser = " + this.currentUser);
        }
    }


// USER-SPECIFIC SUBROUTINES


    /**
     * Takes the data retrieved from the bean, if any, and generates the HTML
     * needed to display the associated widgets.
     *
     * <p>The status variable returned can be used by the controller to determine what to
     * display on the page.  Options for the status variable are:
     *  <ul compact="yes">
     *      <li>"userNotFound" - used when getting the user information failed.</li>
     *      <li>"noContent" - used when none of the tabs has any content.
     *      <li>success path - used when the contents HTML was successfully created.</li>
     * </ul></p>
     *
     * @param userDocumentsFound indicates if getting the user information failed
     * @param validationReportHT the Hashtable containing the errors keys and values, if any
     * @return parserResultsHT the Hashtable that is used by the controller for
     * further processing, containing the following keys:
     * <p><ul compact="yes">
     * <li>error message</li>
     * <li>content HTML</li>
     * <li>initially selected tab number (1-based)</li>
     * <li>tab texts</li>
     * </ul></p>
     */
    public Hashtable createContents ( boolean userDocumentsFound, Hashtable validationReportHT )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createContents(): errorGettingInfoFromBean = " + userDocumentsFound + ", valReportHT = " + validationReportHT.toString());
            log.debug("mode = " + mode);
        }

        this.userDocumentsFound = userDocumentsFound;
        this.validationReportHT = validationReportHT;


        this.contentHtml = new StringBuffer();
        String errorMessage = "";

        if (userDocumentsFound)
        {
            errorMessage = "userNotFound";
        }
        else
        {

            errorMessage = createTabsSection();
        }

        contentHtml.append(createBeforeTabsSection(errorMessage));
        if ( errorMessage != "" )
        {
            contentHtml.append(createAfterTabsSection());
        }

        parserResultsHT.put("contentHtml", contentHtml.toString());
        parserResultsHT.put("errorMsg", errorMessage);
        parserResultsHT.put("initiallySelectedTab", initiallySelectedTabNumber);
        parserResultsHT.put("tabTextValuesArray", tabTextValuesArray);

        if (log.isDebugEnabled())
        {
            log.debug("<<< createContents(): parserResultsHT = " + parserResultsHT.toString());
        }

        return parserResultsHT;
    }


    // create stuff BEFORE the tabs section, the info above the tabs
    public String createBeforeTabsSection( String criticalErrMess )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createBeforeTabsSection(): criticalErrMess = " + criticalErrMess);
        }

        StringBuffer beforeTabsHtml = new StringBuffer();

        beforeTabsHtml.append("<!-- ==== stuff BEFORE tab layout ==== -->\n"
            + "<div class='propertyPanel' id='beforeTabLayout' name='create'>"
            + createPageTitle() + "<hr/>"
            + "\n"
            + "<!-- buttons -->\n"
            + "<div id='actionButtonsArea'>\n"
            + "<table width='100%'>"
            + "<tr><td valign='top'>");


        // let user know that a * means that the field is required
        if ( mode.equalsIgnoreCase("NEW") || mode.equalsIgnoreCase("EDIT") )
        {
            beforeTabsHtml.append( "<p class='instructional' align='left'>&nbsp;&nbsp;"
                + utilClass.getRequiredFieldHtml(true)
                + "&nbsp;" + mr.getMessage("common.message.required.field") + "</p>"
            );
        }
        else
        {
            beforeTabsHtml.append("&nbsp;");
        }

        beforeTabsHtml.append("</td>");


        //the "Action buttons", SAVE/CANCEL/APPLY or just CANCEL

        beforeTabsHtml.append("<td><p align='right'>");

        String messagePrefix = "common.label.button.";

        // only the CANCEL button for read-only modes or if a critical error occurred
        if ( mode.equalsIgnoreCase("RETR")
            || mode.equalsIgnoreCase("VIEW")
            || ( !criticalErrMess.equals("") ) )
        {
            String currentButton = "cancel";
            beforeTabsHtml.append( "\n<input type='button' name='" +  currentButton + "Button' "
                + "id='" + currentButton + "Button' "
                + "class='propertyButton' "

                + "onClick='document.userSettingsForm.actionType.value="
                    + "\"" + currentButton + "\"; "

                + "form.submit();' "
                + "value='" + mr.getMessage(messagePrefix + currentButton) + "'>");
        }
        else
        {
            String[] buttons = { "save", "cancel", "apply" };
            for ( int indx = 0; indx < buttons.length; indx++ )
            {
                String currentButton = buttons[indx];
                beforeTabsHtml.append( "\n<input type='button' name='" +  currentButton + "Button' "
                    + "id='" + currentButton + "Button' "
                    + "class='propertyButton' "

                    + "onClick='document.userSettingsForm.actionType.value="
                        + "\"" + currentButton + "\"; ");

                if ( !currentButton.equalsIgnoreCase("CANCEL") )
                {
                    // Updates fields before submitting the form
                    beforeTabsHtml.append( "updateHiddenFields(this.form); ");

                    // validate values before submitting the form
                    beforeTabsHtml.append(
                        "isValid(\"userSettingsForm\", \"email\", \"email\", \"validFormat_email\"); ");
                }

                beforeTabsHtml.append( "form.submit();' "
                    + "value='" + mr.getMessage(messagePrefix + currentButton) + "'>");
            }
        }
        beforeTabsHtml.append("</p></td></tr>\n"
            + "</table><br/>\n" );


        // Account Quota warning message if exceeds 90% of assigned quota
        UsersServiceHandler usersServiceHandler = new UsersServiceHandler();
        int totalLicensedUsers = usersServiceHandler.getTotalLicensedUsers();
        int currentLicensedUsers = usersServiceHandler.getCurrentLicensedUsers();
        String totalUsersString = String.valueOf(totalLicensedUsers);
        String creatingUserString = String.valueOf(currentLicensedUsers+1);

        // load 90% quota info
        double ninetyPercent = 0.90 * totalLicensedUsers;
        int ninetyPercentInt = (int) Math.floor(ninetyPercent);

        boolean giveMessage = false;
        // if the creating user will result in user count >= 90% of max licensed
        if (currentLicensedUsers+1 >= ninetyPercentInt)
            giveMessage = true;

        if ( ( mode.equalsIgnoreCase("NEW") )
             && ( giveMessage == true ))
        {
            beforeTabsHtml.append("<p class='instructional' align='left'>&nbsp;&nbsp;"
                + mr.getMessage("admin.userSettings.message.closeOnQuota.warn")
                + "&nbsp;" + creatingUserString
                + "&nbsp;" + mr.getMessage("admin.userSettings.message.closeOnQuota.of")
                + "&nbsp;" + totalUsersString
                + "&nbsp;" + mr.getMessage("admin.userSettings.message.closeOnQuota.total")
                + "</p>");

        }

        // add results of updates for EDIT, if updates were attempted
        if ( !validationReportHT.isEmpty() )
        {

            // if validation or update failed, process the error information
            if ( ! ( (Boolean) validationReportHT.get("success") ) )
            {

                beforeTabsHtml.append( processValidationMessages( ));
            }
            else
            {
                beforeTabsHtml.append("<p class='informational'>&nbsp;&nbsp;"
                    + mr.getMessage("admin.userSettings.message.changesSaved")
                    + "</p>");
            }
        }
        else
        {
            beforeTabsHtml.append("<br/>");
        }
        beforeTabsHtml.append("\n</div> <!-- closing actionButtonsArea section -->");


        // show the critical error message, if any
        if ( criticalErrMess != "" )
        {
            beforeTabsHtml.append( "<br/><br/><br/>"

                + "<p class='propertyDetail'>&nbsp;&nbsp;"
                + mr.getMessage("admin.userSettings.message." + criticalErrMess)
                + "</p>");
        }

        beforeTabsHtml.append("\n</div> <!-- closing BeforeTabsSection -->");

        if (log.isDebugEnabled())
        {
            log.debug("<<< createBeforeTabsSection()");
        }

        return beforeTabsHtml.toString();
    }

    /**
    * Process validation messages passed to this bean
    */
    public String processValidationMessages()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> processValidationMessages()");
        }

        StringBuffer returnHtml = new StringBuffer();

        List errorList = new ArrayList();
        Hashtable vErrors = (Hashtable) validationReportHT.get("validationSummary");

        String failureType;

        // Determine the type of failure.
        // If vErrors is not empty then user input fails validation criteria.
        // Otherwise an unexpected update failure has occurred.
        if ( (vErrors != null) && ( !vErrors.isEmpty() ) )
        {
            failureType = "validationFailed";

            if (log.isDebugEnabled())
            {
                log.debug("vErrors = " + vErrors.toString());
            }

            errorList = (List) vErrors.get("errorMessage");

        }
        else
        {
            failureType = "updateUserFailed";

            // process failure info
            boolean userUpdated = ((Boolean) validationReportHT.get("userUpdated")).booleanValue();

            Hashtable updateReport = new Hashtable();

            if ( ! userUpdated )
            {
                updateReport = (Hashtable) validationReportHT.get("userUpdate");
                errorList.add( mr.getMessage("admin.userSettings.updates.failed.user")
                    + " (" + (String) updateReport.get("errorMessage") + ")");
            }

            // see if a password-related error occurred
            updateReport = (Hashtable) validationReportHT.get("changeSddPwUpdate");
            if (updateReport != null)
            {
                boolean cpwSuccess = ((Boolean) updateReport.get("success")).booleanValue();
                if ( ! cpwSuccess )
                {
                    errorList.add( mr.getMessage("admin.userSettings.updates.failed.sddPwChangeFailed")
                    + " (" + (String) updateReport.get("errorMessage") + ")");
                }
            }

            // process the Tabs, indicate which ones failed to be updated
            List attemptedUpdates = (ArrayList) validationReportHT.get("tabsUpdated");
            ListIterator indx = attemptedUpdates.listIterator();

            while ( indx.hasNext() )
            {
                String tabName = (String) indx.next();

                updateReport = (Hashtable) validationReportHT.get(tabName);

                if ( ! ((Boolean) updateReport.get("success")) )
                {
                    errorList.add( mr.getMessage("admin.userSettings.updates.failed.other") + " "
                        + tabName.toLowerCase() + " (" + (String) updateReport.get("errorMessage") + ")" );
                }
            }
        }


        // create validation errors table section - first some lines of text
        String spaces = "&nbsp;&nbsp;&nbsp;";
        returnHtml.append("\n<!----- Validation Errors ----->\n"
            + "<br/>"
            + "<span class='validationError'>\n"

            + spaces + mr.getMessage("admin.userSettings.errorHeading." + failureType)
            + "<br/>"
            + spaces + mr.getMessage("admin.userSettings.errorSubHeading." + failureType)
            + "</span>\n"
            + "<div style='height: 70; overflow: scroll; "

            + "border-width:1; border-style: inset; "
            + "margin-left:10; "
            + "'>\n");

        int numberOfErrors = ((Integer) validationReportHT.get("numberOfErrors")).intValue();
        ListIterator indx = errorList.listIterator();

        // then start the table
        returnHtml.append("<table class='propertiesNoWidth' width='100%'>\n");

        String currentError = "";
        int errorCnt = 1;

        while (indx.hasNext())
        {
            currentError = (String) indx.next();

            returnHtml.append("<tr><td valign='top'>" + errorCnt + ".</td>"
                + "<td>" + currentError + "</td>"
                + "</tr>\n");
            errorCnt++;
        }

        // need end table tag at the end of the error list
        returnHtml.append("<tr>"
            + "<td nowrap colspan='2'>"
            + "--- " + mr.getMessage("admin.userSettings.errorEndList") + " ---"
            + "</td></tr>\n"

            + "</table>\n"
            + "</div>"
            + "<span class='small'>"
            + spaces + mr.getMessage("admin.userSettings.errorNumber") + ":&nbsp;" + numberOfErrors
            + "</span>\n");

        if (log.isDebugEnabled())
        {
            log.debug("<<< processValidationMessages(): returnHtml = " + returnHtml.toString());
        }

        return returnHtml.toString();
    }


    // create title for the page - subroutine of createBeforeTabsSection()
    public String createPageTitle()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createPageTitle()");
        }

        StringBuffer pageTitle = new StringBuffer();
        String messagePrefix = "admin.userSettings.title.";

        pageTitle.append("<TABLE class='objectIds'>"
            +"<TBODY>"
            +"<TR><TD width=3><img height=16 width=16 border=n align=absmiddle src=/p21/portal/common/images/default/icons/icon_user.gif></TD>"
            +"<TD class='headerTitle'>"
            + mr.getMessage(messagePrefix + mode.toLowerCase()) + "</TD>"
            +"</TR>"
            +"<TR>"
            +"<TD width=3> &nbsp;&nbsp;&nbsp;&nbsp; </TD>"
            +"<TD class='headerDescription'>"
            + mr.getMessage(messagePrefix + mode.toLowerCase() + ".description"));

        if ( ( mode.equalsIgnoreCase("EDIT")) && ( userDocumentsFound ) )
        {

            StringBuffer fullNameText = new StringBuffer();
            fullNameText.append("&nbsp;");

            // Gets the individual name fields from the bean and put out value - do not break if value is null
            String[] nameFields = {"firstname", "middlename", "lastname", "username" };
            for ( int indx = 0; indx < nameFields.length; indx++ )
            {
                String nameField = nameFields[indx];

                String nameValue = utilClass.getTableStringBySettingName( serviceHandler.getXMLStringValue(nameField), "value" );

                if (nameField.equalsIgnoreCase("username"))
                {
                    fullNameText.append("(");
                }

                if ( nameValue != null )
                {
                    fullNameText.append( nameValue );
                }

                if (nameField.equalsIgnoreCase("username"))
                {
                    fullNameText.append(") ");
                }
                else
                {
                    fullNameText.append(" ");
                }
            }

            pageTitle.append( fullNameText.toString() );
        }
        else if ( mode.equalsIgnoreCase("NEW")) {
            // Add nothing
        }
        else
        {
            // for the other modes
            pageTitle.append("&nbsp;&nbsp;" + escapeHtml(String.valueOf(requestedUser)) );
        }

        pageTitle.append("</span></TD>"
            +"</TR>"
            +"</TBODY>"
            +"</TABLE>");

        if (log.isDebugEnabled())
        {
            log.debug("<<< createPageTitle(): pageTitle = " + pageTitle.toString());
        }

        return pageTitle.toString();
    }


    // Determines which tabs to display and the content within each tab
    public String createTabsSection()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createTabsSection()");
        }

        String errMess = "";
        String initiallySelectedTab = "";
        int startingTab = 1;

        String[] tabs;

        if ( mode.equalsIgnoreCase("VIEW") )
        {
            tabs = new String[] {  "Personal" };
        }
        else if ( mode.equalsIgnoreCase("RETR") )
        {
            tabs = new String[] { "Personal", "Account", "Authentication" }; // no Policies or Groups tab
        }
        else
        {
            if ( mode.equalsIgnoreCase("PREFS") ) {
                initiallySelectedTab = "Preferences";
            }
            tabs = new String[] { "Personal", "Account", "Authentication", "Policies", "Groups", "Preferences" };
        }

        List tabTextArray = new ArrayList();
        contentHtml.append("\n<!-- ==== the PANELS ==== -->\n");

        String returnText = "";
        Hashtable methodResults = new Hashtable();
        int currentTabPanel = 0;

        // create each of the tab panels;
        // call the appropriate "create" method, e.g. createPersonalPanel()
        for ( int indx = 0; indx < tabs.length; indx++ )
        {

            String tabName = tabs[indx];
            String methodName = "create" + tabName + "Panel";

            returnText = "";

            if (log.isDebugEnabled())
            {
                log.debug("createTabsSection(): tabName = " + tabName + ", methodName = " + methodName);
            }

            // call any "create" methods which fit the pattern
            boolean methodSuccess = false;
            try
            {
                Method m = UserSettingsParserHtml.class.getDeclaredMethod( methodName, null);

                methodResults = (Hashtable) m.invoke( this, null );

                // reached only if the method was found and ran without exceptions
                if ( returnText != null )
                {
                    methodSuccess = true;
                }
            }
            catch ( NoSuchMethodException noMethEx )
            {
                // nothing to do, ignore; doesn't matter if a method does not exist,
                // as long as it was not supposed to exist

                if (log.isDebugEnabled())
                {
                    log.debug("createTabsSection(): No such method: "
                                    + methodName + "\n");
                }
            }
            catch ( SecurityException secEx )
            {
                // nothing to do, ignore; doesn't matter if it does not have access to a method,
                // as long as it was not supposed to have access

                if (log.isDebugEnabled())
                {
                    log.debug("createTabsSection(): No access to method: "
                                    + methodName + "\n");
                }
            }
            catch ( Exception ex ) 
            {
                // nothing to do, ignore; the tab is marked as failed below

                if (log.isDebugEnabled())
                {
                    FileUtils.printException(ex);
                    log.debug("Method " + methodName + " failed." );
                }
            }

            if (methodSuccess)
            {
                // get the values of interest from the method results
                methodSuccess = ((Boolean) methodResults.get("success")).booleanValue();
            }

            if (log.isDebugEnabled())
            {
                log.debug("methodSuccess (for " + methodName + ") = " + methodSuccess);
            }

            if (log.isDebugEnabled())
            {
                log.debug(" ");
            }

            // the test below is if the content was inserted
            if ( methodSuccess )
            {
                returnText = (String) methodResults.get("returnText");

                // process next tab if this one is empty
                if ( returnText.equals("") )
                {
                    continue;
                }
            }
            // add an error message to the Tab content, to be displayed in addition to any regular content
            else
            {
                returnText = returnText + "<p class='propertyDetail'>" + mr.getMessage("admin.userSettings.tab.message.failed") + "</p>";
            }

            tabTextArray.add( mr.getMessage("admin.userSettings.tab." + tabName ));

            if ( tabName.equalsIgnoreCase(initiallySelectedTab) )
            {
                startingTab = currentTabPanel + 1;
            }

            contentHtml.append( "\n<div id='panel" + (currentTabPanel+1) + "' "
                + "name='" + tabName + "Info' "
                + "class='panel'>"
                + "\n"
                + returnText
                + "\n"
                + "<!-- close panel" + (indx+1) + ": " + tabName + " -->"
                + "</div>"
                + "\n\n");

            currentTabPanel++;

        }

        // if no tabs have relevant information set error condition
        if (tabTextArray.size() > 0)
        {
            tabTextValuesArray = (String[])tabTextArray.toArray(new String[0]);
            initiallySelectedTabNumber = new String(Integer.toString(startingTab));
        }
        else
        {
            errMess = "noContent";
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< createTabsSection(): errMess = " + errMess);
        }

        return errMess;
    }


    // insert content AFTER the Tabs section, the info below the tabs
    public String createAfterTabsSection()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createAfterTabsSection()");
        }

        StringBuffer text = new StringBuffer();

        if (log.isDebugEnabled())
        {
            log.debug("<<< createAfterTabsSection(): text = " + text.toString());
        }
        return text.toString();
    }


// HELPER METHODS FOR TABS/PANELS

    /**
    * Writes out a group of fields as table rows, using the settings table as
    * a reference for how to display each item.
    */
    public String writeoutTextGroup( String[] fields,
                                        String headerMessage,
                                        boolean startSection,
                                        boolean startTable,
                                        boolean endTable
                                        )
    {
        StringBuffer contentHtml = new StringBuffer();

        if (startSection)
        {
            contentHtml.append("<p class='propertyHeading'>" + mr.getMessage(headerMessage) + "</p>"
                + "<blockquote>");
        }

        if (startTable)
            contentHtml.append("<table class='propertiesNoWidth'>");

        for(int indx = 0; indx < fields.length; indx ++)
        {
            String currentElement = fields[indx];

            String fieldName = serviceHandler.getXMLStringValue(currentElement);

            if ( fieldName == null || fieldName == "" )
            {
                if (log.isDebugEnabled())
                {
                    log.debug("writeoutTextGroup: NOTE - fieldName not found in XML = " + currentElement);
                }
                fieldName = currentElement;
            }

            if ( ! utilClass.tableHasKey(fieldName) )
            {
                if (log.isDebugEnabled())
                {
                    log.debug("writeoutTextGroup: ERROR - Key not found in table: key = " + fieldName);
                }
                continue;
            }

            boolean display = (utilClass.getTableBooleanBySettingName( fieldName, "displayed" ));

            if (display)
            {
                boolean required = (utilClass.getTableBooleanBySettingName( fieldName, "required" ));
                String label = mr.getMessage(standardMessagePrefix + "." + currentElement );
                String rows = utilClass.getTableStringBySettingName( fieldName, "rows" );
                String cols = utilClass.getTableStringBySettingName( fieldName, "cols" );

                contentHtml.append("<tr>"
                        + "<td nowrap>"
                        + utilClass.getRequiredFieldHtml(required)
                        + "</td>"
                        + "<td nowrap>"
                        + label
                        + labelDivider
                        + "</td><td nowrap colspan='" + cols + "' "
                        + "rowpan='" + rows + "'>"
                        + utilClass.getFieldHtml(fieldName)
                        + "</td></tr>");
            }
        }

        if (endTable)
            contentHtml.append("</table></blockquote>");

        return contentHtml.toString();
    }


    // create all of the HTML for the "Personal" panel
    public Hashtable createPersonalPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createPersonalPanel()");
        }

        boolean success = true;

        StringBuffer panelHtml = new StringBuffer();

        panelHtml.append("\n<!-- PERSONAL -->\n"
            + "<div class='propertyGroup'>"
            + "<p class='propertyHeading'>" + mr.getMessage("admin.userSettings.personal.id") + "</p>"
            + "<blockquote>"
            + "<table class='propertiesNoWidth'>");

        // handle the ID attributes in 1st part of table
        String[] fields = { "username", "firstname", "middlename", "lastname", "email",
            "imageurl" };
        for ( int indx = 0; indx < fields.length; indx++ )
        {
            String currentElement = fields[indx];
            String fieldName = serviceHandler.getXMLStringValue(currentElement);

            if ( fieldName != null )
            {
                String label = mr.getMessage( standardMessagePrefix + "." + currentElement.toLowerCase() );

                boolean required = utilClass.getTableBooleanBySettingName( fieldName, "required" );
                String rows = utilClass.getTableStringBySettingName( fieldName, "rows" );
                String cols = utilClass.getTableStringBySettingName( fieldName, "cols" );

                //Name Field output
                panelHtml.append("<tr>"
                        + "<td nowrap>"
                        + utilClass.getRequiredFieldHtml(required)
                        + "</td>"
                        + "<td nowrap>"
                        + label
                        + labelDivider
                        + "</td><td nowrap colspan='" + cols + "' "
                        + "rowpan='" + rows + "'>"
                        + utilClass.getFieldHtml(fieldName)
                        + "</td>");

                //Special picture-related processing
                if ( indx == 0 )
                {
                    panelHtml.append("<td rowspan='" + (fields.length-1) + "' align='left' valign='top'>"
                        + "&nbsp;&nbsp;"
                        + "<img border='0' "
                        + "name = 'personalImage' "
                        + "id = 'personalImage' "
                        + "src='" + (utilClass.getTableStringBySettingName( "imageurl", "value" )) + "' "
                        + "height='90'"
                        + "alt='" + mr.getMessage( standardMessagePrefix + ".imageNotFound") + "'"
                        + ">"
                        + "</td>"
                        );
                }

                panelHtml.append("</tr>");
            }
        }

        if (mode.equalsIgnoreCase("NEW") || mode.equalsIgnoreCase("EDIT"))
        {
            // add the "username rules" row
            panelHtml.append("<td nowrap colspan='4' align='right'>"
                    + "<input type='button' language='javascript' name='usernamerules' value='"
                    + mr.getMessage( "admin.userSettings.username.rules" )
                    + "' "
                    + "onClick='javascript:alert(\""
                    + serviceHandler.getRules( "username", mr)
                    + "\");'"
                    + ">"
                    + "</td>"
                );
        }

        panelHtml.append("</table></blockquote></div>");


        // handle the Business attributes in 2nd part of table
        // additional info can be provided, e.g. "where the user works"

        fields = new String[] {
                "employeeid", "title", "company",
                "street", "city", "state", "postalcode", "country" };    
        panelHtml.append("\n<!-- BUSINESS -->\n"
                + "<div class='propertyGroup'>"
                +  this.writeoutTextGroup(fields,
                    standardMessagePrefix + ".personal.business",
                    true, true, true )
                + "</div>");

        fields = new String[] {
                "office", "phone", "fax", "pager", "mobile" };
        panelHtml.append("\n<!-- CONTACT -->\n"
                + this.writeoutTextGroup(fields,
                    standardMessagePrefix + ".personal.contact",
                    true, true, true ));

        if (log.isDebugEnabled())
        {
            log.debug("<<< createPersonalPanel(): panelHtml = " + panelHtml.toString());
        }
        Hashtable returnTable = new Hashtable();
        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        return returnTable;
    }


    // create all of the HTML for the "Account" panel
    public Hashtable createAccountPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createAccountPanel()");
        }

        boolean success = true;

        StringBuffer panelHtml = new StringBuffer();

        panelHtml.append("\n<!-- STATUS -->\n"
            + "<div class='propertyGroup'>"
            + "<p class='propertyHeading' align='left'>" + mr.getMessage(standardMessagePrefix + ".status") + "</p>"
            + "<blockquote>"
            + "<table class='propertiesNoWidth'>"
        );

// code to insert status table items
        String field = "status";

        if ( mode.equalsIgnoreCase("NEW") || mode.equalsIgnoreCase("EDIT") )
        {
            String onClickText = utilClass.getTableStringBySettingName( field, "onClickText" );
            String defaultDisabledText = "";
            if ( utilClass.getTableBooleanBySettingName( field, "disabled" ) )
            {
                defaultDisabledText = " disabled";
            }

            String disabledText = "";

            List radioButtonsList = utilClass.getRadioValuesList(field);
            Collections.sort(radioButtonsList);
            ListIterator indx = radioButtonsList.listIterator();
            String selected = utilClass.getTableStringBySettingName( field, "value" );

            // for a user which is not NEW, the "Retired" status is shown with a warning
            boolean printRetiredWarning = false;

            while(indx.hasNext())
            {
                String currentKey = (String)indx.next();
                String currentDisplayName = mr.getMessage( "admin.userSettings.status." + currentKey );

                String selectedText = "";
                if ( selected.equalsIgnoreCase(currentKey) )
                {
                    selectedText = " checked";
                }

                disabledText = defaultDisabledText;
                printRetiredWarning = false;  // indicates if the message about Retired existing should be displayed

                // do not allow choice of "Retired" value for a new user,
                // show warning that it is no longer an option for an existing user

                if ( currentKey.equalsIgnoreCase("retired") )
                {
                    if ( mode.equalsIgnoreCase("NEW") ) {
                        disabledText = "disabled";
                    }
                    else
                    {
                        printRetiredWarning = true;
                    }
                }

                panelHtml.append("<tr>"
                    + "<td nowrap colspan='2'>"
                    + "<input type='radio' "
                    + "name='" + (utilClass.getTableStringBySettingName( field, "fieldName" )) + "' "
                    + "id='" + (utilClass.getTableStringBySettingName( field, "fieldId" )) + "' "
                    + "onClick='" + onClickText + "' "
                    + "value='" + currentKey.toLowerCase() + "'"
                    + disabledText
                    + selectedText + ">"
                    + "<span class='propertyHeading'>" + currentDisplayName + "</span>");

                // add a "Retired" warning for existing users
                if ( printRetiredWarning )
                {
                    panelHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<span class='validationError'>&nbsp;&nbsp;"
                        + mr.getMessage( standardMessagePrefix + ".statusRetired")
                        + "</span>"
                        + "<br/>");
                }

                panelHtml.append("</td>"
                    + "</tr>");
            }
            // need blank row
            panelHtml.append("<tr><td nowrap colspan='2'>&nbsp;</td></tr>");
        }
        else
        {
            // read-only display of the status for the other modes
            panelHtml.append("<tr><td colspan='2'>"
                    + "<p>");

            Hashtable fieldInfo = utilClass.getRadioFieldInfo(field);

            List values = (List)fieldInfo.get("values");
            ListIterator indx = values.listIterator();
            while(indx.hasNext())
            {
                String currentOptionValue = (String)indx.next();
                String currentOptionText = mr.getMessage( "admin.userSettings.status." + currentOptionValue );

                String selectedText = "";
                if ( ((String)fieldInfo.get("selectedOption")).equalsIgnoreCase(currentOptionValue) )
                {
                    selectedText = " checked";
                }

                panelHtml.append( "<input type='radio' "
                    + "name='" + (utilClass.getTableStringBySettingName( field, "fieldName" )) + "' "
                    + "id='" + (utilClass.getTableStringBySettingName( field, "fieldId" )) + "' "
                    + "onClick='" + fieldInfo.get("onClick") + "' "
                    + "value='" + currentOptionValue.toLowerCase() + "'"
                    + fieldInfo.get("disabledText")
                    + selectedText + ">"
                    + "<span class='propertyHeading'>" + currentOptionText + "</span>");
                // Handle button orientation: "horizontal" or default to "vertical"
                if ( ((String)fieldInfo.get("buttonOrientation")).equalsIgnoreCase("horizontal"))
                {
                    panelHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                }
                else
                {
                    panelHtml.append("<br/>");
                }

            }
            panelHtml.append("<br/><br/></p></td></tr>");
        }


        // -- show the reason the status was last changed
        String fieldCode = "newstatusreason";
        if ( utilClass.getTableBooleanBySettingName( fieldCode, "displayed" ) )
        {
            panelHtml.append("<tr><td colspan='2' nowrap>"
                    + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                    + "&nbsp;:&nbsp;"
                    + "<br/>"
                    + "&nbsp;&nbsp;"
                    + utilClass.getFieldHtml(fieldCode)
                    + "<br/><br/>"
                    + "</td></tr>");
        }

        // put out date field
        fieldCode = "statusdate";
        field = serviceHandler.getXMLStringValue(fieldCode);

        panelHtml.append("<tr><td nowrap>"
                + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                + "&nbsp;:&nbsp;"
                + "</td><td nowrap>"
                + utilClass.getFieldHtml(field)
                + "</td></tr>"
                + "<tr><td colspan='2'>&nbsp;</td></tr>");

        // show value of statusreason
        fieldCode = "statusreason";
        field = serviceHandler.getXMLStringValue(fieldCode);

        panelHtml.append("<tr><td nowrap>"
                + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                + "&nbsp;:&nbsp;"
                + "</td><td>"
                + utilClass.getFieldHtml(field)
                + "</td></tr>"

                + "</table>"
                + "</blockquote>"
                + "</div>" );


// the History section
        panelHtml.append("\n\n<!-- HISTORY -->\n");
        String[] fields = { "created", "createdby" };
        boolean startSection = true;
        boolean startTable = true;
        boolean endTable = false;
        panelHtml.append( this.writeoutTextGroup(fields,
                    standardMessagePrefix + ".account.history",
                    startSection, startTable, endTable ));

        fields = new String[] {"modified", "modifiedby"};
        startSection = false;
        startTable = false;
        panelHtml.append("<tr><td colspan='3'>&nbsp;</td></tr>"
                + this.writeoutTextGroup(fields,
                    " ",
                    startSection, startTable, endTable ));

        fields = new String[] {"logins" };
        panelHtml.append("<tr><td colspan='3'>&nbsp;</td></tr>"
                + this.writeoutTextGroup(fields,
                    " ",
                    startSection, startTable, endTable ));

        fields = new String[] {"lastlogin" };
        endTable = true;
        panelHtml.append("<tr><td colspan='3'>&nbsp;</td></tr>"
                + this.writeoutTextGroup(fields,
                    " ",
                    startSection, startTable, endTable ));

        Hashtable returnTable = new Hashtable();
        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        if (log.isDebugEnabled())
        {
            log.debug("<<< createAccountPanel()");
        }


        return returnTable;
    }


    // create all of the HTML for the "Authentication" panel
    public Hashtable createAuthenticationPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createAuthenticationPanel()");
        }

        boolean success = true;

        StringBuffer panelHtml = new StringBuffer();

        // for "System Access" (the <<authentication provider>> section)
        panelHtml.append("\n\n<!-- SYSTEM ACCESS -->\n"
            + "<div class='propertyGroup'>"
            + "<p class='propertyHeading'>" + mr.getMessage(standardMessagePrefix + ".access.heading") + "</p>"
            + "<blockquote>" );

        panelHtml.append( "<table class='propertiesNoWidth'>" );

        String fieldCode = "authenticationprovider";
        String field = serviceHandler.getXMLStringValue(fieldCode);

        // get the information about the providers to display in the select field
        Hashtable authenInfo = serviceHandler.getAuthenticationProvidersInfo();

        utilClass.setAuthenticationProvidersHT((Hashtable) authenInfo.get( "providersHT" ));

        panelHtml.append("<tr>");
        panelHtml.append("<td nowrap>"
                + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                + "&nbsp;:&nbsp;"
                + "</td>"

                + "<td nowrap colspan='1' rowspan='1'>"
                + utilClass.getFieldHtml(field)
                + "</td></tr>"
                + "</table><br/>");

        // get the SDD provider name
        String sddProviderText = (String)authenInfo.get( "sddProviderText" );
        parserResultsHT.put( "sddProviderText", sddProviderText );

        // attempt to get the value from the Utility Class
        String currentValue = utilClass.getTableStringBySettingName( field, "value" );

        // if there is no value from the utility Class, it may have been
        // that the selection was made with an error somewhere in the screen
        if (currentValue.equals(""))
        {
            // so get the value from the request object
            HttpServletRequest requestInfo = (HttpServletRequest) validationReportHT.get("request" );
            currentValue = (requestInfo == null) ? null : requestInfo.getParameter( "authenticationInitialValue" );

            if (currentValue == null)
            {
                currentValue = "";
            }
        }
        parserResultsHT.put( "authenticationInitialValue", currentValue );

        if (log.isDebugEnabled())
        {
            log.debug("createAuthenticationPanel: sddProviderText = " + sddProviderText
                + ", currentValue = " + currentValue
                + ", mode = " + mode);
        }



        // the external user name section
        panelHtml.append("<table class='propertySection' cellpadding='5'>"
                + "<tr><td colspan='3' align='left'><p class='propertyHeading'>"
                + mr.getMessage(standardMessagePrefix + ".username.externalSection")
                + "</p>"
                + "</td>"
                + "</tr>");

        fieldCode = "providerusername";
        field = serviceHandler.getXMLStringValue(fieldCode);

        panelHtml.append("<tr><td nowrap>&nbsp;&nbsp;</td>"
                + "<td nowrap>"
                + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                + "&nbsp;:&nbsp;"
                + "</td>"

                + "<td nowrap colspan='1' rowspan='1'>"
                + utilClass.getFieldHtml(field)
                + "</td>");

        panelHtml.append("</tr>");
        panelHtml.append("</table><br/>");




// the SDD password section

        List displayedSddPwFields = new ArrayList();

        // Show password fields if:
        //  1) New user,
        //  2) Existing user being edited,
        //  3) The SDD provider is the current value and the mode is not RETR

        if ( ( mode.equalsIgnoreCase("NEW"))
            || (mode.equalsIgnoreCase("EDIT"))
            || ( ( sddProviderText.equalsIgnoreCase (currentValue) )
                  && ( !mode.equalsIgnoreCase("RETR") ) ) )
        {

            panelHtml.append("<table class='propertySection' cellpadding='5'>"
                + "<tr><td colspan='3' align='left'><p class='propertyHeading'>"
                + mr.getMessage(standardMessagePrefix + ".password.sddsection")
                + "</p>"
                + "</td>"
                + "</tr>");

            fieldCode = "passwordreset";
            field = serviceHandler.getXMLStringValue(fieldCode);

            // the "passwordreset" checkbox
            if ( utilClass.getTableBooleanBySettingName( field, "displayed" ) )
            {
                panelHtml.append("<tr>"
                    + "<td colspan='3' align='left'>"
                    + utilClass.getFieldHtml(field)
                    + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                    + "</td>"
                    + "</tr>");
            }

            displayedSddPwFields.add( utilClass.getTableStringBySettingName( field, "fieldId" ) );

            //writeout the "old, new and confirm password" fields
            String[] fields = { "oldpassword", "newpassword", "confirmedpassword"};

            panelHtml.append( this.writeoutTextGroup(fields,
                        null,
                        // no header or start_table() info
                        false, false, false ));

            for ( int indx = 0; indx < fields.length; indx++ )
            {
                displayedSddPwFields.add( (utilClass.getTableStringBySettingName( fields[indx], "fieldId" )));
            }

            parserResultsHT.put("displayedSddPwFields", new String( UserSettingsHtmlUtil.convertListToString(displayedSddPwFields) ));

            // Show "sddpasswordrules" button if mode is not Retrieve

            if ( ! mode.equalsIgnoreCase( "RETR" ) )
            {
                fieldCode = "sddpasswordrules";

                panelHtml.append("<tr>"
                + "<td nowrap colspan='3' align='right'>"
                + "<input type='button' language='javascript' name='sddpasswordrules' value='"
                + mr.getMessage( "admin.password.rules" ) + "' "
                + "onClick='javascript:alert(\""
                + serviceHandler.getRules("sddpassword", mr)
                + "\");'>"
                + "</td>"
                + "</tr>");
            }


            // finish the table
            panelHtml.append("</table>");
        }

        panelHtml.append("</blockquote></div>");



// the "Certificate" section
        fieldCode = "certificate";
        field = serviceHandler.getXMLStringValue(fieldCode);

        panelHtml.append("\n\n<!-- CERTIFICATE -->\n"
        + "<p class='propertyHeading'>" + mr.getMessage(standardMessagePrefix + "." + fieldCode) + "</p>"
        + "<blockquote>"
        + utilClass.getFieldHtml(field)
        + "<br/><br/>");

// put out date field
        fieldCode = "certificatedate";
        field = serviceHandler.getXMLStringValue(fieldCode);

        panelHtml.append("<span class='propertyDetail'>"
                + mr.getMessage( standardMessagePrefix + "." + fieldCode )
                + "</span>"
                + "&nbsp;:&nbsp;"
                + utilClass.getFieldHtml(field)
                + "<br/><br/>"
                + "</blockquote>");

        Hashtable returnTable = new Hashtable();
        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        if (log.isDebugEnabled())
        {
            log.debug("<<< createAuthenticationPanel()");
        }

        return returnTable;
    }


    // Create all of the HTML assignment of the Policies that a user belongs to
    public Hashtable createPoliciesPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createPoliciesPanel()");
        }

        boolean success = true;
        Hashtable returnTable = new Hashtable();
        StringBuffer panelHtml = new StringBuffer();

        // Message resource entry default is in "systemPolicies"
        String panelMessagePrefix = standardMessagePrefix + ".systempolicies";

        // The policies assigned to the requested user
        List userPoliciesList = new ArrayList();

        // Get the user policies from either the gmBean or set the source to request
        // previously input values if validation or update of user failed
        String source = "bean";
        // PREFS mode always uses the bean data
        if ( !mode.equalsIgnoreCase("PREFS")) {
            boolean valSuccess = true;

            // if there was an update of user info attempted
            if ( (success) && (!validationReportHT.isEmpty() ) )
            {
                valSuccess = ((Boolean)validationReportHT.get("validationSuccess")).booleanValue();

                if (valSuccess)
                {
                    Hashtable policyHT = (Hashtable) validationReportHT.get("Policies");

                    if ( policyHT != null )
                    {
                        valSuccess = ((Boolean)policyHT.get("success")).booleanValue();
                    }
                    else {
                        // the validation report exists but there are no Policy-related data
                        valSuccess = false;
                    }
                }

                if (!valSuccess)
                {
                    source = "request";
                }

            }
        }


        if (log.isDebugEnabled())
        {
            log.debug("source = " + source);
        }


        if (log.isDebugEnabled())
        {
            log.debug("mode = " + mode);
        }

        if ( source.equalsIgnoreCase("bean") && !mode.equalsIgnoreCase("NEW"))
        {
            userPoliciesList = serviceHandler.getUserPoliciesList(requestedUser);
        }
        else
        {
            HttpServletRequest requestInfo = (HttpServletRequest) validationReportHT.get("request" );
            userPoliciesList = getRequestPolicyValues( requestInfo );
        }



    // Code to skip policies display if none assigned to user

        if ( ( userPoliciesList.isEmpty() )
              && ( !mode.equalsIgnoreCase("EDIT") )
              && ( !mode.equalsIgnoreCase("NEW") ) )
        {
           //user has no policies assigned and mode is PREFS;
           //set to skip doing the Policies section, just drop out
           returnTable.put("success", new Boolean( success ));
           returnTable.put("returnText", panelHtml.toString());

           if (log.isDebugEnabled())
           {
               log.debug("<<< createPoliciesPanel(): USER has no policies, mode = " + mode + ", returnTable = " + returnTable.toString() );
           }

           return returnTable;
        }

        // Get current User's Policies and decide if this user can assign policies,
        // else don't allow assignment.
        boolean userCanAssignPolicies = serviceHandler.userHasPolicy( currentUser, "PolicyManager");

        String disabledText = "";
        if (mode.equalsIgnoreCase("NEW") || mode.equalsIgnoreCase("EDIT") ) {
            if (userCanAssignPolicies) {
                // set the policy checkboxes to enabled for assignment
            } else {
                // set the policy checkboxes to DISABLED for assignment, i.e. display-only
                disabledText = " disabled";

                panelHtml.append("<p class='instructional'>"
                    + mr.getMessage(panelMessagePrefix + ".message.cannotManagePolicies")
                    + "</p><br/>");
           }
        } else {
            // because of the tab selection, this code path is only run for "PREFS" mode,
            // set the policy checkboxes to DISABLED for assignment, i.e. display-only
            disabledText = " disabled";

        }


        // Get the display order of the policies from the menu configuration
        String[][] displayOrder = MenuConfiguration.getMenuConfiguration().getPolicyDisplayOrder();
        String indentText = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        int level = 0;
        String groupName = " ";
        int linebreaks = 0;
        int linebreakcount = 0;

        // to prevent double ending of div's, we need to see if there really is more than one linebreak contained
        for(int i=0; i < displayOrder.length ; i++)
        {
            if("_lineBreak_".equals(displayOrder[i][0]))
            {
                linebreaks++;
            }
        }
        // Only intial the group share if linebreaks are being used
        if(linebreaks > 0)
        {
            panelHtml.append("<div class='propertyGroup'>");
        }
        // Display the policies in the designated order. Mark them as disabled if we are viewing only
        // and also pre-check off the ones assigned to the user.
        if (log.isDebugEnabled())
        {
            log.debug("disabledText=" + disabledText);
        }
        for(int i=0; i < displayOrder.length ; i++)
        {

            String currentPolicy = displayOrder[i][0];
            String currentPolicyText = mr.getMessage( panelMessagePrefix + ".description." + currentPolicy );
            if (log.isDebugEnabled())
            {
                log.debug("currentPolicy: " + currentPolicy + " currentPolicyText: " + currentPolicyText);
            }
            String checkedText;
            if("_groupName_".equals(currentPolicy))
            {
                groupName = displayOrder[i][1];

                panelHtml.append("<p class='propertyHeading'>" + mr.getMessage(panelMessagePrefix + ".grouplabel." + groupName) + "</p><blockquote>");

                // Add the "Select All" and "Clear All" buttons unless the checkboxes are disabled
                if(!("disabled".equalsIgnoreCase(disabledText.trim())))
                {
                    panelHtml.append("<INPUT type='button' name='" + "selectAllPolicies_" + groupName + "' "
                        + "id='selectAll" + groupName + "' "
                        + "value='" + mr.getMessage("system.message.label.action.selectAll") + "' "
                        + "onClick='javascript:selectClearPolicies(this, true);' "
                        + "style='font-size:8pt;'>"
                        + "&nbsp;&nbsp;&nbsp;"
                        + "<INPUT type='button' name='" + "clearAllPolicies_"  + groupName +  "' "
                        + "id='selectAll" + groupName + "' "
                        + "value='" + mr.getMessage("common.label.button.clearAll")  + "' "
                        + "onClick='javascript:selectClearPolicies(this, false);' "
                        + "style='font-size:8pt;'>"
                        + "<br><br>");
                }
            }
            else if("_lineBreak_".equals(currentPolicy))
            {
                linebreakcount++;
                panelHtml.append("</blockquote></div><br/>");
                // Only create the new div if there is another group expected - Start a new div
                
                if(linebreakcount < linebreaks)
                {
                    panelHtml.append("<div class='propertyGroup'>");
                }

            }
            else
            {
                if(userPoliciesList.contains(currentPolicy))
                {
                    checkedText = " checked";
                }
                else
                {
                    checkedText = "";
                }

                try
                {
                    level = Integer.valueOf(displayOrder[i][1]).intValue();
                }
                catch(Exception e)
                {
                    level = 0;
                }

                StringBuffer indent = new StringBuffer();

                if(level > 0)
                {
                    for(int j=0;j < level ;j++)
                    {
                        indent.append(indentText);
                    }
                }

                panelHtml.append( indent +  "<input type='checkbox' "
                    + "id='policy_" + groupName +  "' "
                    + "name='" + "_policy_" + currentPolicy + "' "
                    + "value='" + currentPolicy + "'"
                    + checkedText
                    + disabledText + ">"
                    // get the displayText as checkbox label
                    + currentPolicyText
                    + "<br/><br/>");

            }
        } // end of for loop

        panelHtml.append("</blockquote>");

        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        if (log.isDebugEnabled())
        {
            log.debug("<<< createPoliciesPanel()");
        }

        return returnTable;
    }


    // Create all of the HTML assignment of the Preferences that a user belongs to
    public Hashtable createPreferencesPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createPreferencesPanel()");
        }

        boolean success = true;
        Hashtable returnTable = new Hashtable();
        StringBuffer panelHtml = new StringBuffer();

        // Message resource entry default is in "systemPreferences"
        String panelMessagePrefix = standardMessagePrefix + ".systempreferences";

        // Now write out the System Preferences section
        panelHtml.append( "<p class='propertyHeading'>"
            + mr.getMessage(panelMessagePrefix)
            + "</p></br/>"
            + "<blockquote>");

        // Put out all of the check boxes for the Preferences (put out this section in a group)
        panelHtml.append("<div class='propertyGroup'>");

        // Set the input values if validation or update failed, or if any other type of failure occurred here.
        String checkedText = "";
        String source = "bean";

        boolean valSuccess = true;

        if ( (success) && (!validationReportHT.isEmpty() ) )
        {

            valSuccess = ((Boolean)validationReportHT.get("validationSuccess")).booleanValue();
        }
        if ( (!valSuccess) && (!validationReportHT.isEmpty() ))
        {
            // if there was a falure in the update operation,
            // use the previously input values,
            source = "request";
        }

        // all preference names known to the application
        Properties allPrefs = (Properties)Application.getApplication().getAttribute("preferences");
        log.debug("allPrefs: " + allPrefs.toString());

        Collection prefNames = allPrefs.values();
        Hashtable userPrefs = new Hashtable();
        String prefName = "";
        String prefValue = "";
        String descriptionMessage = "";
        HttpServletRequest requestInfo = null;

        if ( source.equalsIgnoreCase("bean") )
        {
            if (log.isDebugEnabled())
            {
                log.debug("createPreferencesPanel - requestedUser = " + requestedUser);
            }
            if ( !mode.equalsIgnoreCase("NEW") )
            {
                try
                {
                    userPrefs = serviceHandler.getUserPreferences( requestedUser );

                }
                catch (Exception e) {
                    log.error(e.getMessage(), e);
                    success = false;
                }
            }

           /* If the preferences could not be read, the panel fails */
            if (userPrefs == null)
            {
                success = false;
            }

        }
        else
        {
            requestInfo = (HttpServletRequest) validationReportHT.get("request" );
            if (requestInfo == null)
            {
                success = false;
            }
        }


        if ( success )
        {
            Iterator iter = prefNames.iterator();
            while (iter.hasNext())
            {
                prefName = (String)iter.next();
                // Don't set/retrieve the columnsDisplay here, handle with separate logic elsewhere.
                if ( prefName.equals("columnsDisplay"))
                {
                    continue;
                }
                checkedText="";
                if ( source.equalsIgnoreCase("bean") )
                {
                    Vector prefValues = (Vector) userPrefs.get(prefName);
                    if (prefValues != null)
                        prefValue = (String)prefValues.get(0);
                    else
                        prefValue = "false";

                }
                else
                {
                    prefValue = requestInfo.getParameter( prefName );
                }

                descriptionMessage = standardMessagePrefix + ".prefs." + prefName;

                if("true".equals(prefValue))
                {
                    checkedText = "checked";
                }

                panelHtml.append("<input type='checkbox' "
                    + "name='" + prefName + "' "
                    + "value='true'"
                    + checkedText
                    + ">"
                    // get the displayText as checkbox label
                    + mr.getMessage( descriptionMessage )
                    + "<br/><br/>");
            }

            panelHtml.append("</div><br/>");
            // For now -- display columns for selection -----------------------------------------------

            panelHtml.append(mr.getMessage( "admin.userSettings.prefs.columnsDisplay" )
                + "<br/><br/>");

            panelHtml.append("<TABLE><TR><TD align='center' class='propertyHeadingCenter'>" + mr.getMessage( "admin.userSettings.prefs.columnsAvailable" ) + "</TD>");
            panelHtml.append("<TD>&nbsp;</TD>");
            panelHtml.append("<TD align='center' class='propertyHeadingCenter'>" + mr.getMessage( "admin.userSettings.prefs.columnsSelected" ) + "</TD>");
            panelHtml.append("<TD>&nbsp;</TD></TR>");
            panelHtml.append("<TR><TD><SELECT class='listbox' style='width: 110' name='availableCols' id='availableCols' multiple size='9' onChange='changesDetected();'>");
            boolean getAvailable = true; // Get the values from the system level if they are not in the List
            List assignedCols = new Vector();
             // Get the values to display from the previously-saved preferences if enabled
            if ("bean".equalsIgnoreCase(source)) {
                assignedCols = (List) userPrefs.get("columnsDisplay");
                   if (assignedCols == null || assignedCols.size() <= 0) {
                      // If none assigned yet then set to columns available at System level
                      getAvailable = false;  // take all at system level as assigned
                      prefValue = (String)Application.getApplication().getAttribute("allColumnsString");
                      String[] allCols = prefValue.split(",");
                      assignedCols = new Vector();
                      for(int i =0; i < allCols.length; i++)
                      {
                         assignedCols.add(allCols[i]);
                      }
                   }

            } else  {
                String[] colsFromRequest = requestInfo.getParameterValues("assignedCols");
                if (colsFromRequest != null)
                {
                   for (int i=0; i < colsFromRequest.length;i++){
                      assignedCols.add(colsFromRequest[i]);
                   }
                }
            }

            if (getAvailable) {
               String columnName = null;
               boolean foundIt = false;
               // Get the available columns from the System level
               String allCols = (String)Application.getApplication().getAttribute("allColumnsString");
               String[] allColumns = allCols.split(",");
               for(int j = 0; j < allColumns.length; j++)
               {
                  columnName = allColumns[j];
                  foundIt = false;
                  for (int k = 0; k <  assignedCols.size(); k++){
                    if (columnName.equals((String)assignedCols.get(k))) {
                       // We found this one to remove it from the Available list
                       foundIt = true;
                       break;
                    }
                  }
                  // If the item in all column is not in assigned column then add to the available list
                  if (!foundIt) {
                      panelHtml.append("<OPTION value='");
                      panelHtml.append(columnName);
                      panelHtml.append("'>");
                      panelHtml.append(mr.getMessage("explore.label." + columnName));
                      panelHtml.append("</OPTION>");
                  }
               }
            }

            panelHtml.append("</SELECT></TD>");
            panelHtml.append("<TD align='center' width='30px'>");
            panelHtml.append("<BUTTON type='button' name='addCols' language=javascript onClick='");
            panelHtml.append("return addAvailableSpecifySort(this.form.availableCols,this.form.assignedCols,");
            panelHtml.append(false);
            panelHtml.append(")'>");
            panelHtml.append("<IMG src='/p21/portal/common/images/default/graphics/rightArrow.gif' alt='");
            panelHtml.append(mr.getMessage("common.alt.message.addSelectedColumn"));
            panelHtml.append("'></IMG></BUTTON><br>");
            panelHtml.append("<BUTTON type='button' name='remCols' language=javascript onClick='");
            panelHtml.append("return remAssignedKeepName(this.form.availableCols,this.form.assignedCols,");
            panelHtml.append(true);
            panelHtml.append(")'>");
            panelHtml.append("<IMG src='/p21/portal/common/images/default/graphics/leftArrow.gif' alt='");
            panelHtml.append(mr.getMessage("common.alt.message.remSelectedColumn"));
            panelHtml.append("'></IMF></BUTTON></TD>");
            panelHtml.append("<TD><SELECT class='listbox' style='width: 110' name='assignedCols' id='assignedCols' multiple size='9' onChange='changesDetected();'>");

            for (int i=0; i < assignedCols.size(); i++) {
               panelHtml.append("<OPTION value='");
               // the column names may come from the request
               panelHtml.append(escapeHtml(String.valueOf(assignedCols.get(i))));
               panelHtml.append("'>");
               panelHtml.append(mr.getMessage("explore.label." + assignedCols.get(i)));
               panelHtml.append("</OPTION>");
            }
            panelHtml.append("</SELECT></TD>");

            // Add the move up and move down buttons -----------------------------------------------
            panelHtml.append("<TD align='center'>");
            panelHtml.append("<INPUT type='button' style='width:80' value='");
            panelHtml.append(mr.getMessage("admin.userSettings.prefs.moveUp") );
            panelHtml.append("' name='moveUp' language=javascript onClick='return moveUpListPrefs(this.form.assignedCols)'><br/>");
            panelHtml.append("<INPUT type='button' style='width:80' value='");
            panelHtml.append(mr.getMessage("admin.userSettings.prefs.moveDown") );
            panelHtml.append("' name='moveDown' language=javascript onClick='return moveDownListPrefs(this.form.assignedCols)'><br/>");

            panelHtml.append("</TD></TR>");
            panelHtml.append("<TR><TD colspan='4' class='instructional'>"
                + mr.getMessage("admin.userSettings.prefs.cannotMoveName")
                + "</TD>");
            panelHtml.append("</TR></TABLE>");

        }



        panelHtml.append("</blockquote>");

        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        if (log.isDebugEnabled())
        {
            log.debug("<<< createPreferencesPanel()");
        }

        return returnTable;
    }

    /**
     * Returns a list of the policy names passed on the request object.
     *
     */
    public List getRequestPolicyValues( HttpServletRequest requestInfo )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getRequestPolicyValues()");
        }
        List returnList = new ArrayList();

        // Need to search the request attributes for the field name prefix
        String fieldPrefix = "_policy_";
        if ( requestInfo != null )
        {
            Enumeration parameterNames = requestInfo.getParameterNames();

            String parmName = "";
            while  ( parameterNames.hasMoreElements() )
            {
                //Add all the attributes
                parmName =(String) parameterNames.nextElement();
                if ( parmName.startsWith(fieldPrefix) ) {
                    returnList.add( requestInfo.getParameter(parmName));
                    if (log.isDebugEnabled())
                    {
                        log.debug("adding parm to list: " + parmName );
                    }

                }
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< getRequestPolicyValues()");
        }
        return returnList;
    }


    // Create all of the HTML for the "Groups" panel
    public Hashtable createGroupsPanel()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createGroupsPanel()");
        }

        boolean success = true;
        StringBuffer panelHtml = new StringBuffer();

        String messagePrefix = "admin.userSettings.groups";
        Hashtable groupsInfoHT = new Hashtable();
        String returnText = "";
        String tabHeader;

        if ( mode.equalsIgnoreCase("NEW") || mode.equalsIgnoreCase("EDIT") )
        {
            // create HTML for "Edit" view of Groups tab panel
            groupsInfoHT = createGroupsEditHtml();
            tabHeader = messagePrefix + ".edit";
        }
        else
        {
            // create html for "view only" Groups tab panel
            groupsInfoHT = createGroupsViewHtml();
            tabHeader = messagePrefix + ".view";
        }

        success = ((Boolean) groupsInfoHT.get("success")).booleanValue();
        if (success)
        {
            returnText = (String) groupsInfoHT.get("returnHTML");
        }

        panelHtml.append("<p class='propertyHeading'>"
            + mr.getMessage(tabHeader)
            + "</p>"
            + "<blockquote>\n"
            + returnText
            + "</blockquote>");

        Hashtable returnTable = new Hashtable();
        returnTable.put("success", new Boolean( success ));
        returnTable.put("returnText", panelHtml.toString());

        if (log.isDebugEnabled())
        {
            log.debug("<<< createGroupsPanel()");
        }

        return returnTable;
    }


    // Create the HTML for Groups panel in case of "View" mode (a read-only table).
    public Hashtable createGroupsViewHtml()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createGroupsViewHtml()");
        }

        Hashtable groupsInfo = new Hashtable();
        boolean success = true;
        Hashtable assignedGroups = new Hashtable();
        StringBuffer groupsViewHtml = new StringBuffer();

        String messagePrefix = "admin.userSettings.groups";

        // get all of the groups to which the user belongs
        Hashtable usersGroups = new Hashtable( serviceHandler.getGroupsInfo( "user", requestedUser ));
        success = ((Boolean) usersGroups.get( "success" )).booleanValue();

        // Check the result
        if ( ! success )
        {
            // return the failure code
            groupsInfo.put( "success", new Boolean( success ));
            if (log.isDebugEnabled())
            {
                log.debug("<<< createGroupsViewHtml(): groupsInfo = " + groupsInfo);
            }
            return groupsInfo;
        }

        // obtain the returned usersGroups Hashtable
        assignedGroups = (Hashtable) usersGroups.get("groupsHT");

        boolean userHasGroups = true;
        if (assignedGroups.isEmpty())
            userHasGroups = false;


        String[] elementsDisplayed = {"name", "description"};

        StringBuffer contentHeaderHtml = new StringBuffer();

        // put out blank, non-selectable space
        contentHeaderHtml.append("<tr>"
        + "<td class='contentsSelectionCell'>"
        + "&nbsp;"
        + "</td>");

        // loop through all displayed columns
        for(int col = 0; col < elementsDisplayed.length; col ++)
        {

            String currentElement = elementsDisplayed[col];

            // To get specific headerText message string, needs 2: the messagePrefix ".header." prefix and the string for the specific column selected.
            String headerText = mr.getMessage(messagePrefix + ".header." + currentElement.toLowerCase());

            contentHeaderHtml.append("<td class='dataColumnHeaderLeft'>" + headerText + "</td>");
        }

        contentHeaderHtml.append("</tr>");

        // loop through all groups, put out the info for each one
        StringBuffer dataHtml = new StringBuffer();

        if ( ! userHasGroups )
        {
            dataHtml.append("<tr><td colspan='" + (elementsDisplayed.length + 1) + "'>"
                + "<br/>"
                + "<p class='propertyDetail'>&nbsp;&nbsp;"
                + mr.getMessage("admin.userSettings.groups.message.view.nogroups")
                + ".</p></td></tr>");
                log.debug ("<<< createGroupsPanel: NOTE: table has no items.");
        }
        else
        {

            Hashtable groupInfo = new Hashtable();

            // get each group from the HashTable
            Enumeration enumeration = assignedGroups.keys();
            while (enumeration.hasMoreElements())
            {
                String currentGroupID = (String) enumeration.nextElement();

                // Get group info
                groupInfo = (Hashtable) assignedGroups.get( currentGroupID );

                String currentGroupName = (String) groupInfo.get("name");
                String currentGroupDesc = (String) groupInfo.get("description");

                dataHtml.append("<tr class='contentsArea'>"
                    + "<td class='contentsSelectionCell'>"
                    + "&nbsp;"
                    + "</td>"

                    + "<td class='contentsMetadataCellLeft'>" + escapeHtml(String.valueOf(currentGroupName))
                    + "</td>"

                    + "<td class='contentsMetadataCellLeft'>" + escapeHtml(String.valueOf(currentGroupDesc))
                    + "</td>"

                    + "</tr>");

            }
        }


        boolean useScrollArea = false;

        // use a scrolling area if # of groups is > 19
        if (assignedGroups.size() > 19)
            useScrollArea = true;

        if (useScrollArea)
        {
            groupsViewHtml.append(
                "<div style='height: 500; width: 450; overflow: scroll; border-width:1; border-style: inset; '>\n");

        }
        groupsViewHtml.append(
            "<TABLE border='0' class='propertiesNoWidth' width='75%' cellpadding='0' cellspacing='0'>"
            + "<tr><td>&nbsp;</td></tr>"
            + "<tr><td>"
            + "<TABLE cellSpacing='0' cellpadding='0' width='100%'><TBODY><TR>"
            + "<TD class=pageActionBarLeft>&nbsp;&nbsp;</td>"
            + "<TD><img width='18' align='absmiddle' alt='actionBarSeparator' src='/p21/portal/common/images/default/graphics/actionBarSeparator.gif'></td>"
            + "<TD class='pageActionBarRight'>&nbsp;</td>"
            + "<TD class=pageActionBarRight>&nbsp;</td></TR></TBODY></TABLE>"
            + "</td>"
            + "</tr>\n"
            + "<tr>\n"
            + "<td>\n"
            + "<TABLE cellSpacing='0' cellpadding='0' width='100%'><TBODY>\n"
            + contentHeaderHtml.toString()
            + "\n"
            + dataHtml.toString()
            + "\n"
            + "</TBODY>"
            + "</TABLE>"
            + "</TD>"
            + "</tr>"
            + "</TABLE>");

        if (useScrollArea)
        {
            groupsViewHtml.append(
            "\n</div>");
        }

        if (log.isDebugEnabled())
        {
            log.debug("<<< createGroupsViewHtml()");
        }

        groupsInfo.put("success", new Boolean( success ));
        groupsInfo.put("returnHTML", groupsViewHtml.toString());
        return groupsInfo;
    }

    // Create the HTML for Groups portion in "Edit" mode (included Add and Remove button logic)
    public Hashtable createGroupsEditHtml()
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> createGroupsEditHtml()");
        }

        boolean success = true;
        StringBuffer groupsEditHtml = new StringBuffer();

        String messagePrefix = "admin.userSettings.groups";

        // the <groupname, groupinfo Hashtable> pair
        Hashtable groupsEditHT = new Hashtable();

        // the Hashtable which will be returned from getGroupsInfo() call
        Hashtable systemsGroupHT = new Hashtable();

        // for the "Edit" mode, always get all of the logical system groups
        systemsGroupHT = new Hashtable( serviceHandler.getGroupsInfo( "system", null ));

        // Check the result
        success = ((Boolean) systemsGroupHT.get( "success" )).booleanValue();
        if ( ! success )
        {
            // return the failure code
            groupsEditHT.put( "success", new Boolean( success ));
            if (log.isDebugEnabled())
            {
                log.debug("<<< createGroupsEditHtml(): groupsEditHT = " + groupsEditHT);
            }
            return groupsEditHT;
        }

        // get the system groups hashtable
        Hashtable allGroupsHT = (Hashtable) systemsGroupHT.get("groupsHT");


        // Set the input values if validation or update failed

        String userGroupsSource = "gmBean";

        // if there was an update of user info attempted, figure out if validation failed
        if ( ! validationReportHT.isEmpty()  )
        {
            Hashtable groupsHT = (Hashtable) validationReportHT.get("Groups");

            if ( groupsHT == null )
            {
                userGroupsSource = "request";
            }
            // else if success value was false, then group values will have come from request
            else if ( ! ( (Boolean) groupsHT.get("success") ) )
            {
                userGroupsSource = "request";
            }
        }
        // a new user without an update attempt has no groups assigned yet
        else if ( mode.equalsIgnoreCase("NEW"))
        {
            userGroupsSource = "NONE";
        }

        if (log.isDebugEnabled())
        {
            log.debug("userGroupsSource = " + userGroupsSource);
        }


        // build the Hashtable with assigned group objects, if any
        Hashtable assignedGroups = new Hashtable();

        // only get the assigned groups if source was defined
        if (! ( userGroupsSource.equalsIgnoreCase("NONE") ) )
        {
            Hashtable usersGroups = new Hashtable();

            // use results from bean
            if (userGroupsSource.equalsIgnoreCase("gmBean"))
            {
                usersGroups = serviceHandler.getGroupsInfo( "user", requestedUser );
            }
            // use results from request object
            else if (userGroupsSource.equalsIgnoreCase("request"))
            {
                usersGroups = this.getRequestGroupValues( allGroupsHT );

            }

            // Check the result, note that getRequestGroupValues() call has same return structure as
            // the getGroupsInfo() method
            success = ((Boolean) usersGroups.get( "success" )).booleanValue();
            if ( ! success )
            {
                // return the failure code
                groupsEditHT.put( "success", new Boolean( success ));
                if (log.isDebugEnabled())
                {
                    log.debug("<<< createGroupsEditHtml(): groupsEditHT = " + groupsEditHT);
                }
                return groupsEditHT;
            }

            // obtain the returned usersGroups Hashtable
            assignedGroups = (Hashtable) usersGroups.get("groupsHT");

        }

        // remove all groups which the user is assigned from the AllGroups Hashtable
        if ( ! assignedGroups.isEmpty() )
        {
            Enumeration enumeration = allGroupsHT.keys();
            while (enumeration.hasMoreElements())
            {
                String currentKey = (String) enumeration.nextElement();

                // first remove assigned from allGroups list
                if ( assignedGroups.containsKey(currentKey) )
                {
                    allGroupsHT.remove(currentKey);
                }
            }
        }

        // create the html for the select fields
        String allGroupsSelect = utilClass.createGroupsSelect(allGroupsHT, "available");
        String userGroupsSelect = utilClass.createGroupsSelect(assignedGroups, "assigned");

        groupsEditHtml.append(
            "<br/><TABLE border='0' class='propertiesNoWidth' align='center' cellpadding='0' cellspacing='0'>"
            + "<tr><td class='propertyHeadingCenter'>"
            + mr.getMessage(messagePrefix + ".header.allGroups")
            + "</td>"
            + "<td width='5px'>&nbsp;"
            + "</td>"
            + "<td width='20px'>&nbsp;"
            + "</td>"
            + "<td width='5px'>&nbsp;"
            + "</td>"
            + "<td class='propertyHeadingCenter'>"
            + mr.getMessage(messagePrefix + ".header.assignedGroups")
            + "</td>"

            + "</tr>"
            + "<tr><td width='30'>"
            + allGroupsSelect
            + "</td>"
            + "<td width='5px'>&nbsp;"
            + "</td>"
            + "<td width='20px' valign='center'>"
            + "<p align='center'>"
            + "<button type='button' name='addUsers' onClick='return addAvailable_onclick("
            + "available" + ", " + "assigned" + ");'"
            + "><img src='/p21/portal/common/images/default/graphics/rightArrow.gif' "
            + "alt='" + mr.getMessage("common.alt.message.addSelectedUsers") + "'></img></button>"
            + "<button type='button' name='remUsers' onClick='return remAssigned_onclick("
            + "available" + ", " + "assigned" + ");'"
            + "><img src='/p21/portal/common/images/default/graphics/leftArrow.gif' "
            + "alt='" + mr.getMessage("common.alt.message.remSelectedUsers") + "'></img></button>"

            + "</p>"
            + "</td>"
            + "<td width='5px'>&nbsp;"
            + "</td>"
            + "<td width='30'>"

             + userGroupsSelect
            + "</td>"

            + "</tr>"
            + "</TABLE>");

        groupsEditHT.put( "success", new Boolean( success ));
        groupsEditHT.put( "returnHTML", groupsEditHtml.toString() );

        if (log.isDebugEnabled())
        {
            log.debug("<<< createGroupsEditHtml(): groupsEditHT = " + groupsEditHT.toString());
        }

        return groupsEditHT;
    }


    /**
     * Returns the Hashtable containing the Hashtables that contain the group info.  Must pass
     * the Hashtable of system-wide groups, which is referenced to obtain the Description.
     *
     */
    public Hashtable getRequestGroupValues( Hashtable systemGroups )
    {
        if (log.isDebugEnabled())
        {
            log.debug(">>> getRequestGroupValues(): systemGroups = " + systemGroups.toString() );
        }

        boolean success = true;
        Hashtable groupsFromRequest = new Hashtable();

        HttpServletRequest requestInfo = (HttpServletRequest) validationReportHT.get("request" );

        if ( requestInfo == null )
        {
            groupsFromRequest.put( "success", new Boolean( success ));
            if (log.isDebugEnabled())
            {
                log.debug("<<< getRequestGroupValues(): groupsFromRequest = " + groupsFromRequest.toString() );
            }
            return groupsFromRequest;
        }

        // the String of JUST group names in a list format
        String assignedGroups = requestInfo.getParameter("selectedGroupsString" );

        if (log.isDebugEnabled())
        {
            log.debug("assignedGroups = " + assignedGroups);
        }

        // This structure is to hold the total info about all of the groups to which the current user belongs.
        Hashtable groupsHT = new Hashtable();

        if ( !(assignedGroups == null || assignedGroups.equals("") ) )
        {
            List assignedList = new ArrayList();
            assignedList = UserSettingsHtmlUtil.convertStringToList(assignedGroups);

            ListIterator indx = assignedList.listIterator();
            Hashtable gTable = new Hashtable();
            Hashtable sTable = new Hashtable();
            while (indx.hasNext())
            {
                gTable = new Hashtable();

                // get the group information from the system table, and add it to the Hashtables
                String currentGroup = (String) indx.next();

                if (log.isDebugEnabled())
                {
                    log.debug("currentGroup = " + currentGroup);
                }

                sTable = (Hashtable) systemGroups.get( currentGroup );

                if (log.isDebugEnabled())
                {
                    log.debug("sTable = " + sTable.toString());
                }

                gTable.put("name", (String) sTable.get("name") );
                gTable.put("description", (String) sTable.get("description") );

                groupsHT.put( currentGroup, gTable );
            }
        }

        groupsFromRequest.put("success", new Boolean( success ));
        groupsFromRequest.put("groupsHT", groupsHT);

        if (log.isDebugEnabled())
        {
            log.debug("<<< getRequestGroupValues(): groupsFromRequest = " + groupsFromRequest.toString() );
        }

        return groupsFromRequest;
    }


    // escapes the characters that are special in HTML text and attribute values
    private static String escapeHtml( String value )
    {
        StringBuffer escaped = new StringBuffer();
        for ( int i = 0; i < value.length(); i++ )
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '\'': escaped.append("&#39;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
