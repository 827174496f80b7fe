package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class collects the user input on the User Settings Form, including the
 * user's general (group membership) and SDD-related settings.
 */

public final class UserSettingsForm extends ActionForm {

  /**
   * Static, so every form instance shares one logger and it is not part of the serialized form
   * state.
   */
  private static Log log = LogFactory.getLog(UserSettingsForm.class.getName());

  // screen communication
  /** The type of account action */
  private String actionType;
  /**
   * Starts as "VIEW"; getMode() also puts this value back whenever the field is null or a single
   * space.
   */
  private String mode = "VIEW";// initial mode
  /** The HTML area containing all of the buttons */
  private String buttonsHtml;
  /** The HTML to display for the tab contents */
  private String contentHtml = "";
  /** The number of the initially selected tab */
  private String initiallySelectedTabNumber = "1";
  /** The parent path for the account */
  private String parentPath;
  /** Single string containing comma-separated text values for each tab */
  private String tabTextValuesString;
  /** The error message to display */
  private String errorMessage;

  // used to redirect
  /** The encoded form of the redirect URL */
  private String encodedRedirURL;

  /** The URL to redirect the browser to */
  private String redirURL;

  // field name holders

  /** The name(s) of the field(s) required on the tabs */
  private String requiredFieldsString = "";
  /** The saved username */
  private String savedUsername = "";
  /** The saved first name */
  private String savedFirstName = "";
  /** The saved middle name */
  private String savedMiddleName = "";
  /** The saved last name */
  private String savedLastName = "";
  /** The selected group names as a single string */
  private String selectedGroupsString = "";
  /** The name of the username input field */
  private String usernameFieldName = new String("username");
  /** The name of the first name input field */
  private String firstNameFieldName = new String("firstname");
  /** The name of the middle name input field */
  private String middleNameFieldName = new String("middlename");
  /** The name of the last name input field */
  private String lastNameFieldName = new String("lastname");

  // fields for SDD user password fields

  /**
   * The value for the field asking if the SDD Login is from this domain or
   * another one
   */
  private String sddAuthenText;

  /** The field name of the field indicating the SDD Login domain */
  private String authenProviderFieldName;

  /**
   * The initial value for the field asking if the SDD Login is from this domain
   * or another one
   */
  private String authenticationInitialValue;

  /**
   * The field name string to hold the rules about the password that the end
   * user will define
   */
  private String sddPasswordRulesFieldName = new String("sddpasswordrules");

  /** The password fields to display on the SDD tab */
  private String displayedSddPwFields;

  /** "true" or "false" depending on whether the entered email address has a valid format */
  private String validFormat_email = "true";

  /** The assigned columns */
  private String[] assignedCols;

  /*
   * Get the actionType field
   */
  public String getActionType() {

    // The isDebugEnabled() guard keeps the message concatenation from running when debug logging
    // is off. ">>>" marks entry and "<<<" marks exit; getters log both lines together just before
    // returning.
    if (log.isDebugEnabled()) {
      log.debug(">>> getActionType()");
      log.debug("<<< getActionType(): this.actionType = " + actionType);
    }

    // Null until set; the field has no initial value.
    return this.actionType;
  }

  /* Set the actionType field */
  public void setActionType(String actionType) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setActionType(): actionType = " + actionType);
    }

    this.actionType = actionType;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setActionType(): this.actionType = " + this.actionType);
    }
  }

  /* Get the validFormat_email value */
  public String getValidFormat_email() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getValidFormat_email()");
      log
          .debug("<<< getValidFormat_email(): this.validFormat_email = " + validFormat_email);
    }

    return validFormat_email;
  }

  /* Set the validFormat_email field */
  public void setValidFormat_email(boolean validFormatEmail) {

    // The field is printed before the assignment below, so this line shows the earlier value, not
    // the argument.
    if (log.isDebugEnabled()) {
      log
          .debug(">>> setValidFormat_email(): validFormat_email = " + validFormat_email);
    }

    // The boolean is stored as text, so after any call the field holds exactly "true" or "false".
    // The getter returns that String, not a boolean.
    validFormat_email = (new Boolean(validFormatEmail)).toString();

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setValidFormat_email(): this.validFormat_email = " + validFormat_email);
    }
  }

  /*
   * Get the initial checked/unchecked value for the input field asking if the
   * SDD Login is from this domain or another one
   */
  public String getAuthenticationInitialValue() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getAuthenticationInitialValue()");
      log
          .debug("<<< getAuthenticationInitialValue(): this.authenticationInitialValue = " + authenticationInitialValue);
    }

    // Null until set. It is held as text, not a boolean.
    return this.authenticationInitialValue;
  }

  /*
   * Set the initial checked/unchecked value for the input field asking if the
   * SDD Login is from this domain or another one
   */
  public void setAuthenticationInitialValue(String authenticationInitialValue) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setAuthenticationInitialValue(): value = " + authenticationInitialValue);
    }

    this.authenticationInitialValue = authenticationInitialValue;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setAuthenticationInitialValue(): this.authenticationInitialValue = " + this.authenticationInitialValue);
    }
  }

  /* Get the parentPath */
  public String getParentPath() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getParentPath()");
      log.debug("<<< getParentPath()");
    }

    return parentPath;
  }

  /* Set the parentPath field */
  public void setParentPath(String parentPath) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setParentPath(): path = " + parentPath);
    }

    this.parentPath = parentPath;

    if (log.isDebugEnabled()) {
      log.debug("<<< setParentPath(): this.path = " + this.parentPath);
    }
  }

  /* Get the mode */
  public String getMode() {

    // Reading the mode can change the field. A null or single-space value is replaced with "VIEW"
    // before it is returned, so this getter is not free of side effects.
    if (log.isDebugEnabled()) {
      log.debug(">>> getMode()");
    }

    // if unset, set it to view mode by default
    if (mode == null || mode.equals(" "))
      mode = "VIEW";

    if (log.isDebugEnabled()) {
      log.debug("<<< getMode(): this.mode = " + this.mode);
    }

    // Only the returned value is upper-cased; the field keeps the case it was set with. For
    // example, after setMode("edit") the field holds "edit" while this returns "EDIT", so callers
    // should compare the result against upper-case names such as "VIEW". Only null and a single
    // space fall back to "VIEW"; an empty string is returned as "".
    return mode.toUpperCase();
  }

  /* Set the mode field */
  public void setMode(String mode) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setMode(): mode = " + mode);
    }

    this.mode = mode;

    if (log.isDebugEnabled()) {
      log.debug("<<< setMode(): this.mode = " + this.mode);
    }
  }

  /* Get the string containing comma separated text values for each tab */
  public String getTabTextValuesString() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getTabTextValuesString()");
      log
          .debug("<<< getTabTextValuesString(): this.tabTextValuesString = " + tabTextValuesString);
    }

    // Held as one comma-separated string. This class neither splits nor checks it, so callers must
    // do any splitting.
    return tabTextValuesString;
  }

  /* Set the string with comma-separated text values for each tab */
  public void setTabTextValuesString(String tabTextValuesString) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setTabTextValuesString(): tabValues = " + tabTextValuesString);
    }

    this.tabTextValuesString = tabTextValuesString;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setTabTextValuesString(): this.tabTextValuesString = " + this.tabTextValuesString);
    }
  }

  /* Get the requiredFieldsString field */
  public String getRequiredFieldsString() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getRequiredFieldsString()");
      log
          .debug("<<< getRequiredFieldsString(): this.requiredFieldsString = " + requiredFieldsString);
    }

    // Starts as "" rather than null, like the saved name fields and selectedGroupsString, so these
    // getters return an empty string until set. A setter can still store null.
    return requiredFieldsString;
  }

  /* Set the requiredFieldsString field */
  public void setRequiredFieldsString(String requiredFieldsString) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setRequiredFieldsString(): text = " + requiredFieldsString);
    }

    this.requiredFieldsString = requiredFieldsString;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setRequiredFieldsString(): this.requiredFieldsString = " + this.requiredFieldsString);
    }
  }

  /* Get the savedUsername field */
  public String getSavedUsername() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSavedUsername()");
      log
          .debug("<<< getSavedUsername(): this.savedUsername = " + savedUsername);
    }

    return savedUsername;
  }

  /* Set the savedUsername field */
  public void setSavedUsername(String savedUsername) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSavedUsername(): username = " + savedUsername);
    }

    this.savedUsername = savedUsername;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSavedUsername(): this.savedUsername = " + this.savedUsername);
    }
  }

  /* Get the savedFirstName field */
  public String getSavedFirstName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSavedFirstName()");
      log
          .debug("<<< getSavedFirstName(): this.savedFirstName = " + savedFirstName);
    }

    return savedFirstName;
  }

  /* Set the savedFirstName field */
  public void setSavedFirstName(String savedFirstName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSavedFirstName(): firstName = " + savedFirstName);
    }

    this.savedFirstName = savedFirstName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSavedFirstName(): this.savedFirstName = " + this.savedFirstName);
    }
  }

  /* Get the savedMiddleName field */
  public String getSavedMiddleName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSavedMiddleName()");
      log
          .debug("<<< getSavedMiddleName(): this.savedMiddleName = " + savedMiddleName);
    }

    return savedMiddleName;
  }

  /* Set the savedMiddleName field */
  public void setSavedMiddleName(String savedMiddleName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSavedMiddleName(): MiddleName = " + savedMiddleName);
    }

    this.savedMiddleName = savedMiddleName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSavedMiddleName(): this.savedMiddleName = " + this.savedMiddleName);
    }
  }

  /* Get the savedLastName field */
  public String getSavedLastName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSavedLastName()");
      log
          .debug("<<< getSavedLastName(): this.savedLastName = " + savedLastName);
    }

    return savedLastName;
  }

  /* Set the savedLastName field */
  public void setSavedLastName(String savedLastName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSavedLastName(): lastName = " + savedLastName);
    }

    this.savedLastName = savedLastName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSavedLastName(): this.savedLastName = " + this.savedLastName);
    }
  }

  /* Get the selectedGroupsString field */
  public String getSelectedGroupsString() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSelectedGroupsString()");
      log
          .debug("<<< getSelectedGroupsString(): this.selectedGroupsString = " + selectedGroupsString);
    }

    // The group names are kept as one string and are never parsed in this class.
    return selectedGroupsString;
  }

  /* Set the selectedGroupsString field */
  public void setSelectedGroupsString(String selectedGroupsString) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSelectedGroupsString(): groups = " + selectedGroupsString);
    }

    this.selectedGroupsString = selectedGroupsString;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSelectedGroupsString(): this.selectedGroupsString = " + this.selectedGroupsString);
    }
  }

  /* Get the usernameFieldName field */
  public String getUsernameFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getUsernameFieldName()");
      log
          .debug("<<< getUsernameFieldName(): this.usernameFieldName = " + usernameFieldName);
    }

    // The defaults are "username", "firstname", "middlename" and "lastname", plus
    // "sddpasswordrules" for the rules field. Each is a separate String object, so compare them
    // with equals(), not ==.
    return usernameFieldName;
  }

  /* Set the usernameFieldName field */
  public void setUsernameFieldName(String usernameFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setUsernameFieldName(): name = " + usernameFieldName);
    }

    // Changing a field name here affects only what this form reports. No other member of this
    // class reads it.
    this.usernameFieldName = usernameFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setUsernameFieldName(): this.usernameFieldName = " + this.usernameFieldName);
    }
  }

  /* Get the firstNameFieldName field */
  public String getFirstNameFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getFirstNameFieldName()");
      log
          .debug("<<< getFirstNameFieldName(): this.firstNameFieldName = " + firstNameFieldName);
    }

    return firstNameFieldName;
  }

  /* Set the firstNameFieldName field */
  public void setFirstNameFieldName(String firstNameFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setFirstNameFieldName(): name = " + firstNameFieldName);
    }

    this.firstNameFieldName = firstNameFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setFirstNameFieldName(): this.firstNameFieldName = " + this.firstNameFieldName);
    }
  }

  /* Get the lastNameFieldName field */
  public String getLastNameFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getLastNameFieldName()");
      log
          .debug("<<< getLastNameFieldName(): this.lastNameFieldName = " + lastNameFieldName);
    }

    return lastNameFieldName;
  }

  /* Set the lastNameFieldName field */
  public void setLastNameFieldName(String lastNameFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setLastNameFieldName(): name = " + lastNameFieldName);
    }

    this.lastNameFieldName = lastNameFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setLastNameFieldName(): this.lastNameFieldName = " + this.lastNameFieldName);
    }
  }

  /* Get the middleNameFieldName field */
  public String getMiddleNameFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getMiddleNameFieldName()");
      log
          .debug("<<< getMiddleNameFieldName(): this.middleNameFieldName = " + middleNameFieldName);
    }

    return middleNameFieldName;
  }

  /* Set the middleNameFieldName field */
  public void setMiddleNameFieldName(String middleNameFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setMiddleNameFieldName(): name = " + middleNameFieldName);
    }

    this.middleNameFieldName = middleNameFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setMiddleNameFieldName(): this.middleNameFieldName = " + this.middleNameFieldName);
    }
  }

  /* Get the sddAuthenText field */
  public String getSddAuthenText() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSddAuthenText()");
      log
          .debug("<<< getSddAuthenText(): this.sddAuthenText = " + sddAuthenText);
    }

    return sddAuthenText;
  }

  /* Set the sddAuthenText field */
  public void setSDDAuthenText(String sddAuthenText) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setSDDAuthenText(): text = " + sddAuthenText);
    }

    this.sddAuthenText = sddAuthenText;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSDDAuthenText(): this.sddAuthenText = " + this.sddAuthenText);
    }
  }

  /* Get the authenProviderFieldName field */
  public String getAuthenProviderFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getAuthenProviderFieldName()");
      log
          .debug("<<< getAuthenProviderFieldName(): this.authenProviderFieldName = " + authenProviderFieldName);
    }

    return authenProviderFieldName;
  }

  /* Set the authenProviderFieldName field */
  public void setAuthenProviderFieldName(String authenProviderFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setAuthenProviderFieldName(): name = " + authenProviderFieldName);
    }

    this.authenProviderFieldName = authenProviderFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setAuthenProviderFieldName(): this.authenProviderFieldName = " + this.authenProviderFieldName);
    }
  }

  /* Get the sddPasswordRulesFieldName field */
  public String getSddPasswordRulesFieldName() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getSddPasswordRulesFieldName()");
      log
          .debug("<<< getSddPasswordRulesFieldName(): this.sddPasswordRulesFieldName = " + sddPasswordRulesFieldName);
    }

    return sddPasswordRulesFieldName;
  }

  /* Set the sddPasswordRulesFieldName field */
  public void setSddPasswordRulesFieldName(String sddPasswordRulesFieldName) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setSddPasswordRulesFieldName(): name = " + sddPasswordRulesFieldName);
    }

    this.sddPasswordRulesFieldName = sddPasswordRulesFieldName;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setSddPasswordRulesFieldName(): this.sddPasswordRulesFieldName = " + this.sddPasswordRulesFieldName);
    }
  }

  /* Get the displayedSddPwFields field */
  public String getDisplayedSddPwFields() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getDisplayedSddPwFields()");
      log
          .debug("<<< getDisplayedSddPwFields(): this.displayedSddPwFields = " + displayedSddPwFields);
    }

    // Null until set. The text is stored as given, without checks.
    return displayedSddPwFields;
  }

  /* Set the displayedSddPwFields field */
  public void setDisplayedSddPwFields(String displayedSddPwFields) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setDisplayedSddPwFields(): text = " + displayedSddPwFields);
    }

    this.displayedSddPwFields = displayedSddPwFields;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setDisplayedSddPwFields(): this.displayedSddPwFields = " + this.displayedSddPwFields);
    }
  }

  /* Get the errorMessage field */
  public String getErrorMessage() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getErrorMessage()");
      log
          .debug("<<< getErrorMessage(): this.errorMessage = " + errorMessage);
    }

    // Null until set, so callers should not assume an empty message.
    return errorMessage;
  }

  /* Set the errorMessage field */
  public void setErrorMessage(String errorMessage) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setErrorMessage(): message = " + errorMessage);
    }

    this.errorMessage = errorMessage;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setErrorMessage(): this.errorMessage = " + this.errorMessage);
    }
  }

  /* Get the redirURL field */
  public String getRedirURL() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getRedirURL()");
      log.debug("<<< getRedirURL(): this.redirURL = " + redirURL);
    }

    return redirURL;
  }

  /* Set the redirURL field */
  public void setRedirURL(String redirURL) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setRedirURL(): redirURL = " + redirURL);
    }

    // Does not change encodedRedirURL.
    this.redirURL = redirURL;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setRedirURL(): this.redirURL = " + this.redirURL);
    }
  }

  /* Get the encodedRedirURL field */
  public String getEncodedRedirURL() {

    // Logs a single combined entry and exit line, unlike the other getters.
    if (log.isDebugEnabled()) {
      log
          .debug("<<<>>> getEncodedRedirURL(): encodedRedirURL = " + encodedRedirURL);
    }

    return encodedRedirURL;
  }

  /* Set the encodedRedirURL field */
  public void setEncodedRedirURL(String encodedRedirURL) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setEncodedRedirURL()");
    }

    // Stored separately from redirURL. Setting one never updates the other, so callers have to
    // keep the plain and encoded forms in step.
    this.encodedRedirURL = encodedRedirURL;

    if (log.isDebugEnabled()) {
      // Only the exit line prints the stored URL; the entry line carries no value.
      log
          .debug("<<< setEncodedRedirURL(): encodedRedirURL = " + encodedRedirURL);
    }
  }

  /* Get the HTML for the buttons area */
  public String getButtonsHtml() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getButtonsHtml()");
      log.debug("<<< getButtonsHtml()");
    }

    return buttonsHtml;
  }

  /* Set the HTML for the buttons area */
  public void setButtonsHtml(String buttonsHtmlString) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setButtonsHtml()");
    }

    // Only entry and exit are logged, so the HTML itself never appears in the debug log.
    buttonsHtml = buttonsHtmlString;

    if (log.isDebugEnabled()) {
      log.debug("<<< setButtonsHtml()");
    }
  }

  /* Get the HTML for the content area */
  public String getContentHtml() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getContentHtml()");
      log.debug("<<< getContentHtml()");
    }

    // contentHtml starts as "", so this returns an empty string rather than null before any set.
    // buttonsHtml has no initial value and starts as null.
    return contentHtml;
  }

  /* Set the HTML for the content area */
  public void setContentHtml(String contentHtmlString) {

    if (log.isDebugEnabled()) {
      log.debug(">>> setContentHtml()");
    }

    contentHtml = contentHtmlString;

    if (log.isDebugEnabled()) {
      log.debug("<<< setContentHtml()");
    }
  }

  /* Get the initiallySelectedTabNumber field */
  public String getInitiallySelectedTabNumber() {

    if (log.isDebugEnabled()) {
      log.debug(">>> getInitiallySelectedTabNumber()");
      log
          .debug("<<< getInitiallySelectedTabNumber(): this.initiallySelectedTabNumber = " + initiallySelectedTabNumber);
    }

    // Starts as "1" and is held as text rather than a number.
    return initiallySelectedTabNumber;
  }

  /* Set the initiallySelectedTabNumber field */
  public void setInitiallySelectedTabNumber(String initiallySelectedTabNumber) {

    if (log.isDebugEnabled()) {
      log
          .debug(">>> setInitiallySelectedTabNumber(): tabNumber = " + initiallySelectedTabNumber);
    }

    // Any string is accepted, including null or text that is not a number. No range check is made.
    this.initiallySelectedTabNumber = initiallySelectedTabNumber;

    if (log.isDebugEnabled()) {
      log
          .debug("<<< setInitiallySelectedTabNumber(): this.initiallySelectedTabNumber = " + this.initiallySelectedTabNumber);
    }
  }

  /* Get the AssignedCols field */
  public String[] getAssignedCols() {

    // These calls are not wrapped in isDebugEnabled(). The messages are constants, so no string is
    // built when debug logging is off.
    log.debug(">>> getAssignedCols()");
    log.debug("<<< getAssignedCols()");

    // Returns the same array instance that was set, or null if none was set.
    return assignedCols;
  }

  /* Set the AssignedCols field */
  public void setAssignedCols(String[] assignedCols) {

    log.debug(">>> setAssignedCols()");

    // The array is stored without copying. Later changes the caller makes to its elements show up
    // through getAssignedCols(), and the reverse.
    this.assignedCols = assignedCols;

    log.debug("<<< setAssignedCols()");
  }

  /**
   * Struts calls this after filling the form from the request when the mapping enables validation.
   * This class defines no reset(), so fields keep their earlier values if one form instance serves
   * several requests.
   */
  public ActionErrors validate(ActionMapping mapping,
      HttpServletRequest request) {

    // create the main object used to store error information
    ActionErrors errors = new ActionErrors();

    // Always returns an empty ActionErrors, so Struts finds no validation errors here and every
    // submission goes on to the action. Any input checks have to happen outside this method.
    return errors;
  }
}
