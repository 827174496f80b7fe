/*
 * Turns the archive parameters from ArchiveAction into a messaging event and sends it through a
 * locally created messaging bean. scheduleArchive copies six entries into a new table tagged with
 * the event code RunArchive, then calls getMessagingBean to fill the messagingBean field before
 * sending. Failures become ActionHandlerException with a localized message built for the locale
 * inherited from ServiceHandler: code 2023 when the bean cannot be created and 5031 for a failure
 * while scheduling.
 */
package com.ralnoro.ibiomatics.p21.portal.archive;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service handler that schedules archive jobs via messaging.
 */
public class ArchiveServiceHandler extends ServiceHandler
{
    private static Log log =
        LogFactory.getLog (
            ArchiveServiceHandler.class.getName ());

    /**
     * Null until the first getMessagingBean call, then replaced on each scheduleArchive call.
     */
    private MessagingLocal messagingBean = null;

    public void scheduleArchive (Hashtable archiveParmsHash) throws ActionHandlerException
    {
        if (log.isDebugEnabled ())
            log.debug (">>> scheduleArchive()");

        // The file name is read before the try so the error message can include it.
        String archiveFileName = (String)archiveParmsHash.get ("archiveFileName");
        String username = (String)archiveParmsHash.get ("username");

        try
        {
            Hashtable msgHash = new Hashtable ();
            // Only the event code key comes from MessagingConstants; the other keys are the same
            // literal names ArchiveAction puts in the parameter table.
            msgHash.put (MessagingConstants.JMS_EVENTCODE, 
                         "RunArchive");
            if (log.isDebugEnabled ())
                log.debug ("EVENT_CODE_ARCHIVED = RunArchive.");
            msgHash.put ("username", username);
            msgHash.put ("archiveFileName", archiveParmsHash.get ("archiveFileName"));
            msgHash.put ("archiveComments", archiveParmsHash.get ("archiveComments"));
            msgHash.put ("archiveKeywords", archiveParmsHash.get ("archiveKeywords"));
            msgHash.put ("recursive", archiveParmsHash.get ("recursive"));
            msgHash.put ("startingFolder", archiveParmsHash.get ("startingFolder"));

            // Must run before sendMessage, since it is what assigns messagingBean.
            getMessagingBean ();
            messagingBean.sendMessage (msgHash);
        }
        catch (Exception e)
        {
            // This catch also receives the 2023 exception from getMessagingBean, so a bean failure
            // reaches the caller as code 5031 with the 2023 exception as its cause.
            log.error (e.toString ());

            //////////////////////
            // Create the exception msg
            ////////////////////

            String exceptionMsg = I18nUtils.getI18nMessage ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
                                                            locale, 
                                                            "5031", 
                                                            new String[]{archiveFileName});

            throw new ActionHandlerException ("5031", exceptionMsg, e);
        }

        if (log.isDebugEnabled ())
            log.debug ("<<< scheduleArchive()");

    }

    // Obtains a local reference to the messaging bean
    public void getMessagingBean () throws ActionHandlerException
    {
        if (log.isDebugEnabled ())
            log.debug (">>> getMessagingBean()");

        try
        {
            messagingBean = MessagingUtil.getLocalHome ().create ();
        }
        catch (Exception e)
        {
            log.error (e.toString ());

            //////////////////////
            // Create the exception msg
            ////////////////////

            String exceptionMsg = I18nUtils.getI18nMessage ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
                                                            locale, 
                                                            "2023", 
                                                            new String[]{});

            throw new ActionHandlerException ("2023", exceptionMsg, e);
        }

        if (log.isDebugEnabled ())
            log.debug ("<<< getMessagingBean()");

    }


}
