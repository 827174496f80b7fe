/*
 * Turns a thrown ValidationException into display rows that pair a localized property label with
 * an error message, and creates local messaging, platform and user-manager beans on request.
 * getValidationErrors walks each validation result and loads the type definition's i18n document
 * only when the type definition name differs from the last one processed. It picks the element for
 * the handler's locale, flattens it into a label map, and resolves each failure's text through the
 * ErrorMessages bundle when the failure carries a code. Any failure while building the rows is
 * logged and rethrown as an ActionHandlerException with code v0000; bean creation failures use
 * code 2023.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.common.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.common.validation.ValidationFailure;
import com.ralnoro.ibiomatics.p21.server.common.validation.ValidationResult;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformLocal;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The ExceptionServiceHandler is a service that other Action
 * Classes can use to process exceptions
 *
 */
public class ExceptionServiceHandler extends ServiceHandler
{
  private static Log log = LogFactory.getLog(ExceptionServiceHandler.class.getName());
  private MessagingLocal messagingBean = null;
  private PlatformLocal platformBean = null;
  private UserManagerLocal userManagerBean = null;
  private Element rootElement = null;

  /**
   * Returns null when t is not a ValidationException, an empty array when it holds no results, and
   * otherwise one {label, message} row per failure in result order. For example, two results for
   * the same type definition with one failure each load the i18n document once and yield two rows.
   */
  public String[][] getValidationErrors(Throwable t) throws ActionHandlerException
	{
    boolean debug = log.isDebugEnabled();
    if(debug) { log.debug(">>> getValidationErrors()"); }

    String[][] valErrors = new String[0][0];

    try
    {
      ArrayList errorsList = new ArrayList();

      // Callers must tell this null apart from the empty array returned when there are no results.
      if(!(t instanceof ValidationException))
        return (String[][])null;

        //cast so we can pull the validation results out
        ValidationException ve = (ValidationException)t;
        List valResults = ve.getValidationResults();

        if(valResults != null && !(valResults.isEmpty()))
        {
          // For each ValidationResult, get the type definition's properties i18n file
          String messageText = null;
          String messageCode = null, propertyName = null, friendlyPropertyName = null, newMsg = null;
          ValidationFailure failure = null;

          Document i18nDoc = null, i18nSub = null;
          Element rootElement = null, i18nEle = null, topEle = null;
          List children = null;
          Iterator iter = null;
          HashMap typeDefI18n = null;

          ValidationResult valResult = null;
          String typeDefName = null, previousTypeDefName = null;

          for (Iterator it = valResults.iterator(); it.hasNext();)
          {
            valResult = (ValidationResult)it.next();
            // Skipped results leave previousTypeDefName untouched, so the next result is compared
            // with the last one actually processed.
            if(valResult == null) continue;

            Vector failures = valResult.getValidationFailures();
            if(failures == null) continue;

            typeDefName = valResult.getTypeDefName();
            //only when the typedefnames change get the properties file
            if(!typeDefName.equals(previousTypeDefName))
            {
              if(debug) log.debug("Getting i18nInfo for typeDef: " + typeDefName);
              i18nDoc = Application.getApplication().getTypeDefI18nByName(typeDefName);

              rootElement = i18nDoc.getRootElement();
              // Find the element that matches the current user locale
              children = rootElement.getChildren();
              boolean foundElement = false;
              // An element with an empty locale attribute is kept as the fallback. An exact match
              // on locale.toString(), such as en_US, replaces it and ends the search, so an exact
              // match wins whichever order the two appear in.
              for(iter = children.iterator(); iter.hasNext();)
              {
                i18nEle = (Element) iter.next();
                if ("".equals(i18nEle.getAttributeValue("locale"))) {
                  // The element is cloned because a JDOM element that still has a parent cannot
                  // become the root of the new Document built below.
                  topEle = (Element) i18nEle.clone();
                }
                if(locale.toString().equals(i18nEle.getAttributeValue("locale"))) {
                  topEle = (Element) i18nEle.clone();
                  break;
                }
              }

              i18nSub = new Document(topEle);
              // The map built here is looked up by each failure's property name when its row is
              // built.
              typeDefI18n = (HashMap)XMLUtils.convert(i18nSub, "label");
            } //endif - typeDefName

            previousTypeDefName = typeDefName;

            for (Iterator ir = failures.iterator(); ir.hasNext();)
            {
              failure = (ValidationFailure)ir.next();
              messageText = failure.getMessageText();

              messageCode = failure.getMessageCode();
              propertyName = failure.getPropertyName();
              String[] messageParms = failure.getMessageParms();

              // A message code takes precedence over the failure's raw text, with the failure's
              // parameters filled into the bundle message.
              if(messageCode != null)
                messageText = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, messageCode, messageParms);

              // A property name missing from the label map leaves a null label in the row.
              String[] thisError = { (String)typeDefI18n.get(propertyName), messageText };
              errorsList.add(thisError);
            } //next failure

          } //next validation result

          // Passing new String[0][] makes toArray return a String[][] holding the collected rows.
          valErrors = (String[][])errorsList.toArray(new String[0][]);
        } //endif - valResults != null
        else
        {
          return valErrors;
        }
    }
    catch (Exception e)
    {
      // Any exception here, including a ClassCastException from an unexpected list element,
      // becomes the v0000 ActionHandlerException.
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "v0000", new String[0]);
      throw new ActionHandlerException("v0000", exceptionMsg, e);
    }

    if(debug) { log.debug("<<< getValidationErrors()"); }

    return valErrors;
  }

  /**
   * Each call creates a new bean from the local home and replaces any earlier reference; a lookup
   * or create failure is rethrown with code 2023.
   */
  public void getMessagingBean() throws ActionHandlerException
  {
    log.debug(">>> getMessagingBean()");
    try
    {
      messagingBean = MessagingUtil.getLocalHome().create();
    }
    catch (Exception e)
    {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023", new String[0]);
      throw new ActionHandlerException("2023", exceptionMsg, e);
    }
    log.debug("<<< getMessagingBean()");
  }

  /**
   * Follows the same create-and-store pattern as getMessagingBean, and also reports failures with
   * code 2023.
   */
  public void getPlatformBean() throws ActionHandlerException
  {
    log.debug(">>> getPlatformBean()");
    try
    {
      platformBean = PlatformUtil.getLocalHome().create();
    }
    catch (Exception e)
    {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023", new String[0]);
      throw new ActionHandlerException("2023", exceptionMsg, e);
    }
    log.debug("<<< getPlatformBean()");
  }

  /**
   * Follows the same create-and-store pattern for the user manager bean, again reporting failures
   * with code 2023.
   */
  public void getUserManagerBean() throws ActionHandlerException
  {
    log.debug(">>> getUserManagerBean()");
    try
    {
      userManagerBean = UserManagerUtil.getLocalHome().create();
    }
    catch (Exception e)
    {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023", new String[0]);
      throw new ActionHandlerException("2023", exceptionMsg, e);
    }
    log.debug("<<< getUserManagerBean()");
  }

}
