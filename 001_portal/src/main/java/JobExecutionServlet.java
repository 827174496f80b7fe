/*
 * Runs a job named in a POST request on a background thread and reports the outcome by e-mail.
 * doPost takes the resource supervisor bound to the current request and hands it, with the
 * request, to a runnable. The runnable's constructor reads the user, e-mail address, pool name,
 * job file URI and job log location before the thread starts. run creates a selector application
 * and a job-running application through the supervisor, connects the selector to a domain, then
 * starts, runs and saves the job log. It copies the log to the requested location when one is
 * given, removes both applications, and finally invalidates the session. A flag on the runnable
 * lets only the first success or error report send mail.
 */
import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.client.CodedMessageHelper;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.pacman.server.JobLog;
import com.ralnoro.ibiomatics.pacman.server.LogItem;
import com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.DateUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JobExecutionServlet extends HttpServlet {

    // Get a Log instance for logging purposes
    private static final Log logger = LogFactory.getLog( JobExecutionServlet.class.getName () );

    // Error codes used when reporting a failed job by e-mail
    private static final int ERROR_JOB_INITIALIZE = 1;
    private static final int ERROR_JOB_EXECUTE = 4;
    private static final int ERROR_EXTENDED_ATTRIBUTES = 5;

    // Used to hold information about SDD servers
    private static String resourceSupervisorConnectionURL = "";

    /**
     * Set in init and read by the runnable's registry lookups. If the connection fails it stays
     * null; each lookup then catches the resulting exception, logs it and returns null.
     */
    private RegistryInterface registry = null;

    /**
     * Gets a reference to the registry.
     */
    public void init(ServletConfig config) throws ServletException {
        // Stores the config in the base class, which getServletConfig and getServletContext rely
        // on; skipping this call would leave them without it.
        super.init(config);

        // Get some configuration information from properties file
        Properties initParms = PropertyUtils.getProperties("sdd-framework");

        // If there is no init file then there is no configuration
        if(null == initParms) {;
            logger.error( "Could not find the sdd-framework.properties file.  JobExecutionServlet is NOT properly configured." );
            logger.error( "Could not find the sdd-framework.properties file.  JobExecutionServlet is NOT properly configured." );
            logger.error( "Could not find the sdd-framework.properties file.  JobExecutionServlet is NOT properly configured." );
        } else {
            resourceSupervisorConnectionURL = initParms.getProperty("resourcesupervisor.server.url");
        }

        // Connect to the configuration registry
        try{
            // A failure here is only logged, so the servlet still starts and later mail settings
            // come back null.
            registry = RegistryService.getInstance();
        }
        catch (Exception ex){
            logger.error( "Could not connect to Registry.  JobExecutionServlet is NOT properly configured." );
            logger.error( "Could not connect to Registry.  JobExecutionServlet is NOT properly configured." );
            logger.error( "Could not connect to Registry.  JobExecutionServlet is NOT properly configured.", ex );
        }
    }

    /**
     * Returns as soon as the worker thread starts, so the client gets no job result in the
     * response. The resource supervisor must be read here on the request thread, because the
     * filter sets it on the factory before the request and clears it afterwards.
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        Thread runJobThread;

        try {
            // The runnable's constructor runs now, on the request thread, so the session and
            // parameters are captured while the request is still active.
            runJobThread = new Thread(new JobExecRunnable(request, response, ResourceSupervisorFactory.getResourceSupervisor ()), "Exec-Job-Thread" );
        } catch (Exception e) {
            logger.error( "Getting resource supervisor", e );
            // The cause is logged on the line above and is not attached to this exception.
            throw new ServletException("Error getting resource supervisor" );
        }

        runJobThread.start();
    }

    /**
     * Carries one job run from the request into its own thread. All of its fields are filled in
     * the constructor, except mailSent, and it is used for a single run.
     */
    private class JobExecRunnable implements Runnable {

        private HttpServletRequest request = null;
        private HttpServletResponse response = null;
        /**
         * Fetched without creating a new session. When null, run returns at once without running
         * anything or sending mail.
         */
        private HttpSession session = null;
        private String username = null;
        private String email = null;
        private String pool = null;
        private String uriDomainURI0 = null;
        private String uriJobLogLocation = null;
        private String todayIs = null;
        private String broughtToYouBy = null;
        private String regURL = null;
        /**
         * Set by whichever of handleSuccess or handleError runs first, and set even when sending
         * failed. A run with several failing steps therefore makes at most one mail attempt.
         */
        private boolean mailSent = false;

        private ResourceSupervisorInterface resourceSupervisor = null;

        public JobExecRunnable(HttpServletRequest request, HttpServletResponse response, ResourceSupervisorInterface resourceSupervisor) {

            this.request = request;
            this.response = response;
            this.session = request.getSession(false);
            this.username = request.getRemoteUser();
            this.email = request.getParameter("emailAddress");
            this.pool = request.getParameter("sasPoolName");
            this.uriDomainURI0 = request.getParameter("domainURI0");
            this.uriJobLogLocation = request.getParameter("jobLogLocation");
            this.resourceSupervisor = resourceSupervisor;

            // Builds the mail footer now, so the date it shows is when the request arrived, not
            // when the job finished.
            setDefaultEndingEmailText();
        }

        public void run() {


            // With no session or no authenticated remote user nothing runs and no mail is sent,
            // since the mail handlers are never reached.
            if (this.session == null || this.username == null) {
                return;
            }

            // Saved so the outer finally block can restore it before invalidating the session.
            int sessionTimeout = this.session.getMaxInactiveInterval();

            PaCManServerInterface pacmanServer = null;
            SelectorServerInterface selectorServer = null;
            String jobId = null;
            String appID = null;
            FileInfo jobFile = null;
            FileInfo jobLogLocation = null;

            try {

                // Disable session timeout
                this.session.setMaxInactiveInterval(-1);
                // Example: at time 123456 ms with pool P1 the ID becomes
                // _SDD_REMOTE_123456sddpoolingflag_POOLNAME_P1. The same ID is used later to
                // remove the application.
                appID = "_SDD_REMOTE_" + (new Date()).getTime();
                logger.debug("!!!!!!!!!!!!!!!!!Running Remote Job!!!!!!!!!!!!!!!!!!!!");
                if (pool != null) {
                    appID += "sddpoolingflag" + "_POOLNAME_" + pool;
                }
                try {
                    // An invalid URI is logged only at debug level. jobFile then stays null and
                    // the check below reports an initialize error.
                    if (this.uriDomainURI0 != null) {
                        jobFile = new FileInfo(this.uriDomainURI0, "Item");
                    }
                } catch (Exception ex ) {
                    logger.debug("The job fiel specified for the remote submit, " + this.uriDomainURI0 + ", is not a valid DomainURI", ex);
                }
                if (jobFile == null) {
                    logger.error("jobFile on schedule is NULL");
                    // Nothing else runs on this path, and the mail names the job as <no job>.
                    handleError(JobExecutionServlet.ERROR_JOB_INITIALIZE, email, jobFile);
                } else {

                    try {
                        // The fixed ID "1" here must match the one passed to removeApplication in
                        // the finally block below.
                        selectorServer = (SelectorServerInterface)resourceSupervisor.createApplication(this.username, "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
                    } catch (Exception ex) {
                        logger.error("Error creating selectorServer:", ex);
                        // Rethrown to the outer catch, which sends the job-execute error mail.
                        throw ex;
                    }
                    try {
                        String domainId = "SDD";
                        String[][] parms = selectorServer.domainConnect(domainId, (String[][])null, true, true);
                        // A non-null result is treated as a failed connection. The error mail is
                        // sent, but the run continues; later failures then find mailSent already
                        // true and send nothing.
                        if (parms != null) {
                            logger.debug("Could not connect to: " + domainId);
                            handleError(JobExecutionServlet.ERROR_EXTENDED_ATTRIBUTES, email, jobFile);
                        } else {
                            logger.debug("Successfully connected to: " + domainId);
                        }
                    } catch (Exception e) {
                        logger.error("Error occurred while attempting to authenticate to job domains: " + e );
                        handleError(JobExecutionServlet.ERROR_EXTENDED_ATTRIBUTES, email, jobFile);
                    }

                    try {
                        // The timestamped application ID keeps this job-running instance distinct
                        // from those of other runs started in a different millisecond.
                        pacmanServer = (PaCManServerInterface)resourceSupervisor.createApplication(this.username, "com.ralnoro.ibiomatics.pacman.server.PaCManServer", appID);
                        pacmanServer.startSASSession(pool);
                    } catch (Exception ex) {
                        logger.error("Error creating pacmanServer:", ex);
                        throw ex;
                    }

                    // jobMsgs collects CodedMessage objects from copying the log; jobLogMsgs
                    // collects formatted error lines from the log's tasks. Both feed
                    // handleSuccess.
                    List jobMsgs = new ArrayList();
                    List jobLogMsgs = new ArrayList();

                    try {
                        CodedMessageReturnValue cmrv = pacmanServer.startJob(jobFile, null);
                        // The result of startJob is passed through initializeJob, and the job ID
                        // is read from the value it returns.
                        cmrv = pacmanServer.initializeJob(cmrv);
                        jobId = (String)cmrv.getReturnValues();
                        logger.debug("Job id from startJob is: "+jobId+", calling runJob...");
                        if (jobId != null) {
                            boolean attemptRun = true;
                            CodedMessage[] cms = cmrv.getCodedMessages();
                            for (int i=0; i < (cms != null ? cms.length : 0); i++) {
                                logger.debug("CodedMessage froms startJob: "+cms[i].getDefaultMessage());
                                // Message types above 3 count as errors here and in both checks
                                // below. A single one at startup cancels the run and sends an
                                // initialize error.
                                if (cms[i].getMessageType() > 3) {
                                    handleError(JobExecutionServlet.ERROR_JOB_INITIALIZE, email, jobFile);
                                    attemptRun = false;
                                    break;
                                }
                            }
                            if (attemptRun) {
                                JobLog jobLog = pacmanServer.runJob(jobId, true);
                                jobLog.setLabel("Run of " + jobFile.getName());
                                logger.debug("SDDScheduableJob, after runJob, jobLog is : "+jobLog+", calling saveJobLog...");

                                // Only the direct children of the job log are walked. Each child's
                                // label prefixes its error lines, e.g. "Task A - <message>".
                                Enumeration<?> e = jobLog.children();
                                while (e.hasMoreElements()) {
                                    LogItem logItem = (LogItem)e.nextElement();
                                    String taskName = logItem.getLabel();
                                    cms = logItem.getMessages(true);
                                    for (int j=0; j < (cms != null ? cms.length : 0); j++) {
                                        if (cms[j].getMessageType() > 3) {
                                            jobLogMsgs.add(taskName + " - " + CodedMessageHelper.getMessage(cms[j]));
                                        }
                                    }
                                }

                                CodedMessageReturnValue saveLogPacmanCmrv = pacmanServer.saveJobLog(jobLog);
                                // The saved log's location on the server. It is read below only
                                // when a log location was requested.
                                FileInfo serverPath = (FileInfo)saveLogPacmanCmrv.getReturnValues();
                                logger.debug("SDDScheduableJob, saveJobLog returned serverPath:  " + serverPath);

                                if (null != uriJobLogLocation) {
                                    // An invalid location throws here. The catch below then
                                    // reports a job-execute error even though the job has already
                                    // run.
                                    jobLogLocation = new FileInfo(this.uriJobLogLocation, "Item");
                                }
                                if (jobLogLocation != null) {
                                    cmrv = selectorServer.saveServerFile(serverPath.getPath(), jobLogLocation, null, true);
                                    cms = cmrv.getCodedMessages();
                                    for (int j=0; j < (cms != null ? cms.length : 0); j++) {
                                        logger.debug("CodedMessage from runJob: "+cms[j].getDefaultMessage());
                                        if (cms[j].getMessageType() > 3) {
                                            jobMsgs.add(cms[j]);
                                        }
                                    }
                                }
                                // Reached whether or not errors were collected; handleSuccess
                                // chooses the subject from whether either list has entries.
                                handleSuccess((CodedMessage[])jobMsgs.toArray(new CodedMessage[jobMsgs.size()]), jobLogMsgs, email, jobFile);
                            }
                        } else {
                            logger.error("jobId returned null when calling pacmanServer.startJob with this file: "+jobFile);
                            handleError(JobExecutionServlet.ERROR_JOB_INITIALIZE, email, jobFile);
                        }
                    } catch (Exception e) {
                        logger.error("ERROR running job", e);
                        handleError(JobExecutionServlet.ERROR_JOB_EXECUTE, email, jobFile);
                    } finally {
                        try {
                            if (pacmanServer != null) {
                                // Each removal uses the same user, class name and ID that were
                                // used at creation.
                                resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.pacman.server.PaCManServer", appID);
                            }
                            if (selectorServer != null) {
                                resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
                            }
                        } catch (Exception ex) {
                            logger.error("Error removing PacmanServer and/or SelectorServer", ex);
                        }
                    }

                }

            } catch (Exception ex) {
                logger.error("ERROR running job", ex);
                // Also reached when either application cannot be created. When the mail has
                // already gone out, this only logs.
                handleError(JobExecutionServlet.ERROR_JOB_EXECUTE, email, jobFile);
            } finally {
                // Turn session timeout back on
                this.session.setMaxInactiveInterval(sessionTimeout);
                // The timeout is restored first, and then the session is invalidated, so it cannot
                // be used after any run that passed the check at the top.
                this.session.invalidate();
            }
        }

        private String getRegistryValue(String key) {
            // Default branch used for the mail and product settings read below.
            return getRegistryValue("/system/sas/ibiomatics/ResourceSupervisor/SchedulerService", key);
        }

        /**
         * Returns null on any failure, including a registry that never connected, so every caller
         * must handle null.
         */
        private String getRegistryValue(String branch, String key) {

            String value = null;

            try {
                value = registry.getValue(branch, key);
            } catch (Exception e) {
                // Not much we can do
                logger.error("Unable to get registry value "+branch+"/"+key, e);
            }

            return value;
        }

        /**
         * Sends a plain text UTF-8 message with one body part. Every failure is caught and logged
         * here, so the try blocks around its callers never see mail errors.
         */
        private void sendMail(String emailAddress, String emailSubject, String message) {

            // The other mail settings, such as mail.smtp.port, come from the system properties.
            Properties props = new Properties(System.getProperties());

            String fromAddress = null;
            String mailServer = null;
            try {
            	
            	// If the e-mail is null or empty pull if from the registy as a default
            	if(emailAddress == null || emailAddress.equals("")) {
            		// Falls back to the administrator address when the request gave no e-mail
            		// address.
            		emailAddress = getRegistryValue("ADMIN_EMAIL_ADDRESS");
            	}
            	 
                mailServer = getRegistryValue("MAIL_HOST");
                // Properties is a Hashtable, so a null host from a failed lookup throws here; the
                // catch then logs it and no mail is sent.
                props.put("mail.smtp.host", mailServer);
                // getInstance returns a new session on each call, so the host read above is used
                // every time.
                Session sess = Session.getInstance(props, null);
                MimeMessage msg = new MimeMessage(sess);
                fromAddress = getRegistryValue("ADMIN_EMAIL_ADDRESS");
                // Only the first entry of a comma-separated admin list becomes the sender; e.g.
                // "A,B" sends from A.
                msg.setFrom(new InternetAddress(fromAddress.split(",")[0]));
                // Recipients are split on commas and not trimmed, so a space after a comma stays
                // part of the next address.
                String[] recipients = emailAddress.split(",");

                for(int i =0; i < recipients.length; i++) {
                    msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipients[i]));
                }

                msg.setSubject(emailSubject, "UTF-8");

                MimeBodyPart mbp1 = new MimeBodyPart();
                mbp1.setText(message, "UTF-8");
                Multipart mp = new MimeMultipart();
                mp.addBodyPart(mbp1);
                msg.setContent(mp);

                msg.setSentDate(new Date());
                Transport.send(msg);

            } catch (Exception e) {
                logger.error("Error sending mail message", e);
            }
        }

        /**
         * Puts both error lists under one heading; if either list has entries the subject says
         * "with ERRORS", otherwise "successfully". Example: no coded messages and one log line
         * "Task A - x" give the summary line, a blank line, the heading, that line, a blank line
         * and then the footer.
         */
        private void handleSuccess(CodedMessage[] msgs, List jobLogMsgs, String email, FileInfo jobFile) {

            logger.debug("handleSuccess - email is: "+email);

            if (!mailSent) {
                String emailSubject = null;
                String successOrErrorSubject = null;
                String emailBody = null;

                String jobMsgs = null;

                if (msgs != null && msgs.length > 0) {
                    jobMsgs = "ERRORS generated from the job:\n";
                    for (int i=0; i < msgs.length; i++) {
                        jobMsgs = jobMsgs + CodedMessageHelper.getMessage(msgs[i]) + "\n";
                    }
                }
                if (jobLogMsgs != null && !jobLogMsgs.isEmpty()) {
                    if (jobMsgs == null) {
                        jobMsgs = "ERRORS generated from the job:\n";
                    }
                    for (int i=0; i < jobLogMsgs.size(); i++) {
                        jobMsgs = jobMsgs + (String)jobLogMsgs.get(i) + "\n";
                    }
                }

                if (jobMsgs != null) {
                    successOrErrorSubject = "with ERRORS";
                } else {
                    successOrErrorSubject = "successfully";
                }

                emailSubject = "Scheduled job completed " + successOrErrorSubject + " : " + jobFile.getName();

                // Job description: name, then "-version" when a version is present, the parent in
                // parentheses, then " from " and the source system.
                emailBody = "Scheduled job completed " + successOrErrorSubject + " : " + jobFile.getName() + (jobFile.getVersion() != null ? "-" + jobFile.getVersion() : "") + "(" + jobFile.getParent() + ")" + " from " + jobFile.getSystem();
                try {
                    logger.debug("Attempting to send email to : "+email);
                    sendMail(email, emailSubject, emailBody + "\n\n" + (jobMsgs != null ? jobMsgs+"\n" : "") + broughtToYouBy + "\n\n" + todayIs);
                } catch (Exception e) {
                    logger.error("Error sending email to : "+email+", exception is: ", e);
                }
                mailSent = true;
            }
        }

        /**
         * Picks the body opening by code and appends the job description, or <no job> when jobFile
         * is null. The subject names the job the same way.
         */
        private void handleError(int code, String email, FileInfo jobFile) {


            logger.debug("HandleError - code is: "+code+", email is: "+email+", jobFile is: "+jobFile);

            if (!mailSent) {
                String emailSubject = null;
                String emailBody = null;

                emailSubject = "Error running scheduled job: " + (jobFile != null ? jobFile.getName() : "<no job>");
                switch (code) {
                case ERROR_JOB_INITIALIZE:
                    emailBody = "The job file could not be found or could not be initialized.  Job: ";
                    break;
                case ERROR_JOB_EXECUTE:
                    emailBody = "An error occurred running the job.  Job: ";
                    break;
                case ERROR_EXTENDED_ATTRIBUTES:
                    emailBody = "An error occurred while processing the authentication information for the job.  The username and password entered when creating this job may no longer be valid.  Job: ";
                    break;
                }
                emailBody = emailBody + (jobFile != null ? jobFile.getName() + (jobFile.getVersion() != null ? "-" + jobFile.getVersion() : "") + "(" + jobFile.getParent() + ")" + " from " + jobFile.getSystem() : "<no job>");
                try {
                    logger.debug("Attempting to send email to : "+email);
                    sendMail(email, emailSubject, emailBody + "\n\n" + broughtToYouBy + "\n\n" + todayIs);
                } catch (Exception e) {
                    logger.error("Error sending email to : "+email+", exception is: ", e);
                }
                mailSent = true;
            }
        }

        /**
         * Footer text: a product name from the sdd-server properties with a fixed fallback, plus
         * the registry's PRODUCT_URL or an empty string.
         */
        private void setDefaultEndingEmailText(){
            //Set the end message text for the different messages to be delivered.
            String PROPERTIES_RESOURCE = "sdd-server";
            String productName = PropertyUtils.getProperty(PROPERTIES_RESOURCE,"sdd.server.email.product.fullname");
            if(productName == null){productName = "SAS Drug Development";};
            regURL = getRegistryValue("PRODUCT_URL");
            if(regURL == null){regURL = "";};
            broughtToYouBy = "This message is brought to you by your " + productName + " " + regURL + " system administrator.";
            todayIs = "Today is " + com.ralnoro.ibiomatics.utils.DateUtils.dateToLongString(new java.util.Date());

        }
    }

}
