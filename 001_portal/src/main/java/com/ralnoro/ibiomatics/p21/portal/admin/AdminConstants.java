/*
 * Defines string constants for the admin user screens as public static final fields with no
 * behavior: mode codes, tab identifiers, JavaScript call snippets, method and parameter names,
 * form field names, and preference names and values. Because each is a plain string, changing a
 * value changes the exact text that any comparison or lookup using it must match.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

public class AdminConstants
{
  // Current mode
  public static final String US_MODE_ADMINNEW     = "NEW";
  public static final String US_MODE_ADMINEDIT    = "EDIT";
  public static final String US_MODE_ADMINRETR    = "RETR";
  public static final String US_MODE_SETPREFS     = "PREFS";
  public static final String US_MODE_USERVIEW     = "VIEW";

  // Tab identifiers
  public static final String US_TABS_PERSONAL       = "Personal";
  /**
   * Tab identifiers are readable, capitalised words, unlike the short upper-case mode codes above,
   * and String.equals comparisons on them are case-sensitive.
   */
  public static final String US_TABS_ACCOUNT        = "Account";
  public static final String US_TABS_AUTHENTICATION = "Authentication";
  public static final String US_TABS_PREFERENCES    = "Preferences";
  public static final String US_TABS_POLICIES       = "Policies";
  public static final String US_TABS_GROUPS         = "Groups";
  public static final String US_TABS_ACCESS         = "Access";
  public static final String US_TABS_REMOTE         = "Remote";

  // Javascript callbacks, variables
  public static final String US_JS_DETECTCHANGES            = "changesDetected()";
  /**
   * Each value in this group is JavaScript source text for a single function call, either with
   * empty parentheses or with fixed arguments.
   */
  public static final String US_JS_TOGGLEAUTHEN             = "toggleExtAuthen()";
  public static final String US_JS_UPDATEPHOTO              = "updatePhotoImg()";
  /**
   * In a browser event handler, this.form names the form that owns the element, so the function
   * receives the whole form rather than the element itself.
   */
  public static final String US_JS_UPDATEFIELDS             = "updateHiddenFields(this.form)";
  /**
   * Unlike the three calls above, these three end in a semicolon. The pair on this line and the
   * next differ only in the boolean argument.
   */
  public static final String US_JS_DISABLESTATUSREASON_F    = "disableStatusReason(false);";
  public static final String US_JS_DISABLESTATUSREASON_T    = "disableStatusReason(true);";
  public static final String US_JS_SETDEFAULTSTATUSREASON   = "setDefaultStatusReason();";

  // Method name parameter
  public static final String US_METHOD_NAME           = "methodName";

  // Other method names
  public static final String US_METHOD_SUCCESS        = "success";
  /**
   * Values here are bare identifiers with no parentheses, unlike the JavaScript group above.
   */
  public static final String US_METHOD_ERRMSG         = "errorMessage";
  public static final String US_METHOD_NUMBEROFERRORS = "numberOfErrors";
  public static final String US_METHOD_CHNGSDDPW      = "changeSddPw";
  public static final String US_METHOD_REQUEST        = "request";
  public static final String US_METHOD_USERNAME       = "username";
  public static final String US_METHOD_CURRENTUSER    = "currentAuthenticatedUser";
  public static final String US_METHOD_MODE           = "mode";
  public static final String US_METHOD_MSGRES         = "msgRes";
  public static final String US_METHOD_VALSUCCESS     = "validationSuccess";
  public static final String US_METHOD_TABSUPDATED    = "tabsUpdated";
  public static final String US_METHOD_USERUPDATED    = "userUpdated";
  public static final String US_METHOD_VALIDATIONHT   = "validationSummary";
  public static final String US_METHOD_UPDATEUSERHT   = "userUpdate";
  public static final String US_METHOD_CHNGSDDPWHT    = "changeSddPwUpdate";

  // Field names
  public static final String US_FIELDNAME_SAVEDUSERNAME      = "savedUsername";
  /**
   * The saved-name fields use mixed case, while the fields from usernamerules to sddpasswordrules
   * are all lower case. A lookup must use the exact casing shown.
   */
  public static final String US_FIELDNAME_SAVEDFIRSTNAME     = "savedFirstName";
  public static final String US_FIELDNAME_SAVEDMIDDLENAME    = "savedMiddleName";
  public static final String US_FIELDNAME_SAVEDLASTNAME      = "savedLastName";
  public static final String US_FIELDNAME_USERNAMERULES      = "usernamerules";
  public static final String US_FIELDNAME_NEWSTATUSREASON    = "newstatusreason";
  public static final String US_FIELDNAME_NEWPASSWORD        = "newpassword";
  public static final String US_FIELDNAME_OLDPASSWORD        = "oldpassword";
  public static final String US_FIELDNAME_CONFIRMEDPASSWORD  = "confirmedpassword";
  public static final String US_FIELDNAME_SDDPASSWORDRULES   = "sddpasswordrules";
  /**
   * This is a fragment rather than a complete field name, and its leading and trailing underscores
   * are part of the value.
   */
  public static final String US_FIELDNAME_POLICYPREFIX       = "_policy_";
  public static final String US_FIELDNAME_AVAILABLEGROUPS    = "available";
  public static final String US_FIELDNAME_ASSIGNEDGROUPS     = "assigned";
  public static final String US_FIELDNAME_VALIDFMT_EMAIL     = "validFormat_email";

  // Preference names and values
  public static final String US_PREFERENCE_NAMESPACE_CONTENTDISPLAY  = "contentdisplay";
  public static final String US_PREFERENCE_DESCRIPTION               = "description";
  public static final String US_PREFERENCE_SHOW_ATTACHMENTS          = "showAttachments";
  public static final String US_PREFERENCE_COLUMNS_DISPLAY           = "columnsDisplay";

  /**
   * Preference values are stored as text. These two match the output of Boolean.toString, and
   * Boolean.parseBoolean reads them back.
   */
  public static final String US_PREFERENCE_FALSE   = "false";
  public static final String US_PREFERENCE_TRUE    = "true";

}
