/*
 * Drives the portal's login steps through static helpers that call an Authenticator bean and
 * record the outcome in the HTTP session. userAuthentication checks the credentials and maps each
 * blocking failure to a short error code string. When consent or a new password is needed, it sets
 * a session flag instead of an error code. The page flow then uses setUserConsent,
 * checkPasswordReset, getPasswordRules and updatePassword to finish those steps. Each
 * String-returning method returns the empty string on success. The attributes named by the
 * LP_SESSION_ keys are the state shared between calls, and clearSessionFlags removes them
 * together.
 */
package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.security.AuthenticatorLocal;
import com.ralnoro.ibiomatics.p21.server.security.AuthenticatorUtil;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountConsentException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountDeactivatedException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AccountRetiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ExternalAuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordExpiredException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordResetException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.PasswordValidationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.SystemFailureException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.util.Enumeration;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class LoginProcess {
  /**
   * The logger is named after this class. During class initialisation loginProcessClass still
   * holds its default null, so classForName resolves the class once and caches it in that field
   * for any later use.
   */
  private static Log log = LogFactory
        .getLog( ((LoginProcess.loginProcessClass == null)? (LoginProcess.loginProcessClass = classForName("com.ralnoro.ibiomatics.p21.portal.security.LoginProcess")) : LoginProcess.loginProcessClass).getName());

  /**
   * Page names for the login, consent and change-password forms and their submit targets.
   */
  public static final String LP_JSP_LOGIN = "login.jsp";
  public static final String LP_JSP_SUBMITLOGIN = "loginSubmit.jsp";
  public static final String LP_JSP_CONSENTFORM = "consent.jsp";
  public static final String LP_JSP_SUBMITCONSENT = "consentSubmit.jsp";
  public static final String LP_JSP_CHANGEPASSWORDFORM = "changePw.jsp";
  public static final String LP_JSP_SUBMITCHANGEPASSWORD = "changePwSubmit.jsp";
  public static final String LP_JSP_REFRESHLOGIN = "refreshLogin.jsp";
  public static final String LP_JSP_SUBMITJSECURITY = "submitJSecurity.jsp";

  /**
   * Session keys that carry the login state from one request to the next; clearSessionFlags
   * removes exactly these five.
   */
  public static final String LP_SESSION_USERNAME = "login_username";
  public static final String LP_SESSION_PASSWORD = "login_password";
  public static final String LP_SESSION_ERRORCODE = "login_errorCode";
  public static final String LP_SESSION_CONSENTED = "login_consentFlag";
  public static final String LP_SESSION_REASONFORPWRESET = "login_reasonForPwReset";
  /**
   * Values stored under LP_SESSION_REASONFORPWRESET; they are the same strings as
   * LP_ERRORCODE_PWRESET and LP_ERRORCODE_PWEXPIRED below.
   */
  public static final String LP_SESSION_VALUE_PWRESET = "pwReset";
  public static final String LP_SESSION_VALUE_PWEXPIRED = "pwExpired";

  public static final String LP_REQUEST_ACTIONTYPE = "actionType";

  /**
   * Error codes handed back to the pages; a method that succeeds returns the empty string instead
   * of any of these.
   */
  public static final String LP_ERRORCODE_LICENSEEXCEPTION = "licenseException";
  public static final String LP_ERRORCODE_LICENSEUNVERIFIED = "licenseUnverified";
  public static final String LP_ERRORCODE_LICENSEINVALID = "licenseInvalid";
  public static final String LP_ERRORCODE_LICENSEEXPIRED = "licenseExpired";
  public static final String LP_ERRORCODE_LICENSEVIOLATION = "licenseViolation";
  public static final String LP_ERRORCODE_LICENSECONFIGURATION = "licenseConfiguration";
  public static final String LP_ERRORCODE_LICENSENOTFOUND = "licenseNotFound";
  public static final String LP_ERRORCODE_TECHNICALDIFFS = "technicalProblem";
  public static final String LP_ERRORCODE_EXTAUTHFAILURE = "extAuthFailure";
  public static final String LP_ERRORCODE_INVALIDCRITERIA = "invalidCriteria";
  public static final String LP_ERRORCODE_ACCTNOTACTIVE = "acctNotActive";
  public static final String LP_ERRORCODE_PROCESSERROR = "processError";
  public static final String LP_ERRORCODE_LOGINFAILED = "loginFailed";
  public static final String LP_ERRORCODE_NOCONSENT = "noConsent";
  public static final String LP_ERRORCODE_CONSENTCANCELLED = "consentCancelled";
  public static final String LP_ERRORCODE_PWEXPIRED = "pwExpired";
  public static final String LP_ERRORCODE_PWRESET = "pwReset";
  public static final String LP_ERRORCODE_PWINVALID = "pwInvalidFmt";
  public static final String LP_ERRORCODE_CHANGEPWCANCELLED = "chPwCancelled";

  public static final String LP_ERRORCODE_LOGGEDOUT = "loggedOut";

  /**
   * Submitted form values; LP_CONSENT_CANCEL and LP_CHANGEPASSWORD_CANCEL are both the string
   * "cancel", so a posted value matches either.
   */
  public static final String LP_CONSENT_AGREE = "agree";
  public static final String LP_CONSENT_CANCEL = "cancel";
  public static final String LP_CHANGEPASSWORD_OK = "ok";
  public static final String LP_CHANGEPASSWORD_CANCEL = "cancel";

  /**
   * Creation failures are logged and reported as null rather than thrown, so callers see a missing
   * bean instead of an exception.
   */
  private static AuthenticatorLocal getAuthenticatorBean() {
    try {
      return AuthenticatorUtil.createLocal();
    } catch (Exception ex) {
      log.error("Exception caught", ex);
      return null;
    }
  }

  /**
   * Removes only these five login keys and leaves every other session attribute in place.
   */
  public static void clearSessionFlags(HttpSession session) {
    session.removeAttribute(LP_SESSION_USERNAME);
    session.removeAttribute(LP_SESSION_PASSWORD);
    session.removeAttribute(LP_SESSION_ERRORCODE);
    session.removeAttribute(LP_SESSION_CONSENTED);
    session.removeAttribute(LP_SESSION_REASONFORPWRESET);
  }

  /**
   * @param username
   * @param password
   * @param currentSession
   * @return errorCode
   */
  public static String userAuthentication(String username, String password,
        HttpSession currentSession) {
    // Stays empty unless a failure that blocks login is found. Consent and password-state failures
    // keep it empty and record a session flag instead.
    String errorCode = "";
    AuthenticatorLocal aBean = null;

    // Instantiate the Authenticator bean.
    aBean = getAuthenticatorBean();

    if (aBean == null) {
      errorCode = LP_ERRORCODE_PROCESSERROR;
    } else {
      // Authenticate the user.
      if (username != null && password != null) {
        try {
          // Every exception is caught and classified by the instanceof chain below. The first
          // matching branch wins, so reordering branches changes the result when one listed type
          // extends another. Types not listed become technicalProblem.
          aBean.authenticate(username, password.toCharArray(), true);
        } catch (Exception ex) {
          // Analyze the reason for failure to authenticate

          if (ex instanceof LicenseException) {
            // Each known license error number maps to its own code; any other number falls back to
            // the general licenseException code.
            LicenseException le = (LicenseException) ex;
            if (le.getErrorCode() == LicenseException.LICENSE_UNVERIFIED) {
              errorCode = LP_ERRORCODE_LICENSEUNVERIFIED;
            } else if (le.getErrorCode() == LicenseException.LICENSE_INVALID) {
              errorCode = LP_ERRORCODE_LICENSEINVALID;
            } else if (le.getErrorCode() == LicenseException.LICENSE_EXPIRED) {
              errorCode = LP_ERRORCODE_LICENSEEXPIRED;
            } else if (le.getErrorCode() == LicenseException.LICENSE_VIOLATION) {
              errorCode = LP_ERRORCODE_LICENSEVIOLATION;
            } else if (le.getErrorCode() == LicenseException.LICENSE_CONFIGURATION) {
              errorCode = LP_ERRORCODE_LICENSECONFIGURATION;
            } else if (le.getErrorCode() == LicenseException.LICENSE_NOT_FOUND) {
              errorCode = LP_ERRORCODE_LICENSENOTFOUND;
            } else {
              errorCode = LP_ERRORCODE_LICENSEEXCEPTION;
            }
          } else if (ex instanceof AuthenticationException) {
            // Invalid User Id, the user id password combination is not valid.
            errorCode = LP_ERRORCODE_INVALIDCRITERIA;
          } else if (ex instanceof SystemFailureException) {
            // Something is wrong technically.
            errorCode = LP_ERRORCODE_TECHNICALDIFFS;
          } else if (ex instanceof ExternalAuthenticationException) {
            // External authentication failed.
            errorCode = LP_ERRORCODE_EXTAUTHFAILURE;
          } else if (ex instanceof AccountDeactivatedException
                || ex instanceof AccountRetiredException) {
            // not active
            errorCode = LP_ERRORCODE_ACCTNOTACTIVE;
          } else if (ex instanceof AccountConsentException) {
            // consent is needed
            currentSession.setAttribute(LP_SESSION_CONSENTED, "false");
          } else if (ex instanceof PasswordResetException) {
            // password reset is needed
            currentSession.setAttribute(LP_SESSION_REASONFORPWRESET, LP_SESSION_VALUE_PWRESET);
          } else if (ex instanceof PasswordExpiredException) {
            // password expired
            currentSession.setAttribute(LP_SESSION_REASONFORPWRESET, LP_SESSION_VALUE_PWEXPIRED);
          } else if (ex instanceof PasswordValidationException) {
            // password no longer valid, treated as expired
            currentSession.setAttribute(LP_SESSION_REASONFORPWRESET, LP_SESSION_VALUE_PWEXPIRED);
          } else {
            // Unexpected failure
            errorCode = LP_ERRORCODE_TECHNICALDIFFS;
          }
        }

        /*
         * Store values only when no error was detected
         */
        if (errorCode.equals("")) {
          // Also reached after a consent or password-state exception, since those leave errorCode
          // empty. For example, a PasswordExpiredException yields "", sets reason "pwExpired" and
          // stores the username and password here for the follow-up step.
          currentSession.setAttribute(LP_SESSION_USERNAME, username);
          currentSession.setAttribute(LP_SESSION_PASSWORD, password);
        }
      } else {
        // A null username or password is reported as a process error without calling the bean.
        errorCode = LP_ERRORCODE_PROCESSERROR;
      }
    }

    return errorCode;
  }

  /**
   * @param username
   * @param password
   * @param request
   * @return errorCode: empty on success, LP_ERRORCODE_PROCESSERROR otherwise
   * 
   */
  public static String checkPasswordReset(String username, String password,
        HttpServletRequest request) {
    boolean passwordExpired = false;
    boolean passwordReset = false;

    String errorCode = "";
    AuthenticatorLocal aBean = null;

    // Instantiate the Authenticator bean.
    aBean = getAuthenticatorBean();

    if (aBean == null) {
      errorCode = LP_ERRORCODE_PROCESSERROR;
    } else {
      // Check the password state of the user.
      if (username != null && password != null) {
        // The password argument is only checked for null; both bean queries use the username
        // alone.
        try {
          if (log.isDebugEnabled()) {
            log.debug(" -- HAS USER PASSWORD EXPIRED ? -- ");
          }
          // Expiry is checked first, and isPasswordReset is asked only when the password has not
          // expired. So an account that is both expired and reset is flagged as pwExpired.
          passwordExpired = aBean.isPasswordExpired(username);
          if (log.isDebugEnabled()) {

            log.debug("passwordExpired=" + passwordExpired);
          }
          if (passwordExpired) {
            // password expired
            request.getSession().setAttribute(LP_SESSION_REASONFORPWRESET, LP_SESSION_VALUE_PWEXPIRED);
            errorCode = "";
          } else {
            passwordReset = aBean.isPasswordReset(username);
            if (log.isDebugEnabled()) {
              log.debug("passwordReset =" + passwordReset);
            }
            // When neither state holds, the session is left untouched and the empty code is
            // returned.
            if (passwordReset) {
              // password reset
              request.getSession().setAttribute(LP_SESSION_REASONFORPWRESET, LP_SESSION_VALUE_PWRESET);
            }
          }
        } catch (Exception ex) {
          // Any exception from either bean query becomes processError.
          errorCode = LP_ERRORCODE_PROCESSERROR;
          log.error("Error checking consent", ex);
        }
      } else {
        errorCode = LP_ERRORCODE_PROCESSERROR;
      }
    }
    return errorCode;
  }

  /**
   * @param username
   * @param password
   * @return errorCode
   */
  public static String setUserConsent(String username, String password) {
    String thisMethod = "setUserConsent";
    if (log.isDebugEnabled()) {
      log.debug(">>> " + thisMethod);
    }

    String errorCode = "";
    AuthenticatorLocal aBean = null;

    // Instantiate the Authenticator bean.
    aBean = getAuthenticatorBean();

    if (aBean == null) {
      errorCode = LP_ERRORCODE_PROCESSERROR;
      if (log.isDebugEnabled()) {
        log.debug("ERROR: Could not instantiate AuthenticatorBean");
      }
    }

    try {
      // A LoginException from the bean means the credentials were rejected (invalidCriteria); any
      // other exception becomes processError.
      aBean.consent(username, password.toCharArray());
    } catch (LoginException logEx) {
      if (log.isDebugEnabled()) {
        log.error(logEx.toString());
      }

      errorCode = LP_ERRORCODE_INVALIDCRITERIA;

    } catch (Exception ex) {
      if (log.isDebugEnabled()) {
        log.error(ex.toString());
      }

      errorCode = LP_ERRORCODE_PROCESSERROR;
    }

    if (log.isDebugEnabled()) {
      log.debug("<<< " + thisMethod + ": " + "errorCode = " + errorCode);
    }
    return errorCode;
  }

  public static String[] getPasswordRules() {
    String thisMethod = "getPasswordRules";
    if (log.isDebugEnabled()) {
      log.debug(">>> " + thisMethod);
    }

    // Starts as an empty array, so a failed bean call still returns a non-null array.
    String[] rulesArray = new String[0];
    AuthenticatorLocal aBean = null;

    // Instantiate the Authenticator bean.
    aBean = getAuthenticatorBean();

    if (aBean == null) {
      if (log.isDebugEnabled()) {
        log.debug("ERROR: Could not instantiate AuthenticatorBean");
      }
    }

    try {
      rulesArray = aBean.getPasswordRules();
    } catch (Exception ex) {
      log.error(ex.toString(), ex);
    }
    if (log.isDebugEnabled()) {
      log.debug("<<< " + thisMethod);
    }
    return rulesArray;
  }

  /**
   * @param username
   * @param request
   * @return errorCode
   */
  public static String updatePassword(String username, HttpServletRequest request) {
    String thisMethod = "updatePassword";
    if (log.isDebugEnabled()) {
      log.debug(">>> " + thisMethod);
    }

    String errorCode = "";
    AuthenticatorLocal aBean = null;

    // Instantiate the Authenticator bean.
    aBean = getAuthenticatorBean();

    if (aBean == null) {
      errorCode = LP_ERRORCODE_PROCESSERROR;
      if (log.isDebugEnabled()) {
        log.debug("ERROR: Could not instantiate AuthenticatorBean");
      }
    }

    // The password change is attempted only when the bean was created.
    if (errorCode.equals("")) {
      try {
        // Both values come straight from the change-password form. A missing parameter makes
        // toCharArray throw NullPointerException, which the last catch reports as processError.
        String oldpassword = request.getParameter("oldpassword");
        String newpassword = request.getParameter("newpassword");

        aBean.changePassword(username, oldpassword.toCharArray(), newpassword.toCharArray());

        // The stored session password is replaced only after a successful change, keeping
        // LP_SESSION_PASSWORD in step with the account.
        request.getSession().setAttribute(LP_SESSION_PASSWORD, newpassword);

      } catch (ValidationException valEx) {
        // ValidationException is caught ahead of the broader catches so that a rejected new
        // password maps to pwInvalidFmt.
        log.debug("IN VALIDATIONEXC");
        if (log.isDebugEnabled()) {
          log.error(valEx.toString());
          log.error(valEx.getLocalizedMessage());
        }
        errorCode = LP_ERRORCODE_PWINVALID; // invalid format
      } catch (LoginException logEx) {
        log.debug("IN LOGINEXC");
        if (log.isDebugEnabled()) {
          log.error(logEx.toString());
        }

        errorCode = LP_ERRORCODE_INVALIDCRITERIA;

      } catch (Exception ex) {
        log.debug("IN EXC");
        if (log.isDebugEnabled()) {
          log.error(ex.toString());
        }

        errorCode = LP_ERRORCODE_PROCESSERROR;
      }
    }

    if (log.isDebugEnabled()) {
      log.debug("<<< " + thisMethod + ": " + "errorCode = " + errorCode);
    }
    return errorCode;
  }

  public static void dumpSessionAttributes(HttpSession session) {
    String thisMethod = "dumpSessionAttributes";
    if (log.isDebugEnabled()) {
      log.debug(" ");
      log.debug(">>> " + thisMethod);

      String attrName, attrValue;

      // Runs only when debug logging is on; each attribute is written as its name and the
      // String.valueOf of its value.
      Enumeration e = session.getAttributeNames();
      while (e.hasMoreElements()) {
        attrName = (String) e.nextElement();
        attrValue = String.valueOf(session.getAttribute(attrName));
        // never write the stored password to the log
        if (LP_SESSION_PASSWORD.equals(attrName) && attrValue != null) {
          attrValue = "********";
        }
        log.debug("attrName = " + attrName + ", attrValue = " + attrValue);
      }

      log.debug("<<< " + thisMethod);
      log.debug(" ");
    }
  }

  /**
   * Logout goes through the portal Session helper, while timeout below invalidates the HTTP
   * session itself. Invalidation fires sessionDestroyed on any registered HttpSessionListener.
   */
  public static void logout(HttpServletRequest request) {
    log.info("Logging out");
    Session.invalidate(request);
  }

  public static void timeout(HttpServletRequest request) {
    log.info("Session expired");
    // getSession() creates a session if none exists, so this invalidates either the current
    // session or a freshly made one.
    request.getSession().invalidate();
  }

  public static String getProductName() {
    // Both product names are read from the shared Application instance returned by getApplication.
    String prodName = Application.getApplication().getProductName();
    return prodName;
  }

  public static String getProductFullName() {
    String prodFullName = Application.getApplication().getProductFullName();
    return prodFullName;
  }

  /**
   * Lazily resolved class reference used to name the logger.
   */
  static Class loginProcessClass;

  /**
   * ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error. This method
   * runs from the static initialiser of log, which cannot throw checked exceptions.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
