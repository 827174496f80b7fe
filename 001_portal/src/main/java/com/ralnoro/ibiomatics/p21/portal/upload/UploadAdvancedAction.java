/*
 * Handles the advanced upload mode, as a Struts action that branches on the form's action type.
 * For "success" it asks an UploadAdvancedServiceHandler for display data (a setup table and a
 * parameter table, chosen by Mac user agent and session id) and renders through the parent action.
 * For "processUpload" it configures the handler with host, parent path and overwrite flag and runs
 * the upload. A non-empty outcome goes to the "summary" page; otherwise the display is rebuilt as
 * for "success". "cancel" forwards to "done", and any other action type saves a token and also
 * ends at "done". Errors follow the same "us"-prefix routing to "usageError" or "failure" as the
 * basic upload.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class UploadAdvancedAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(UploadAdvancedAction.class.getName());

	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {
			
		if (log.isDebugEnabled()) {
			log.debug(">>> perform()");
		}

		UploadAdvancedForm uploadAdvancedForm = (UploadAdvancedForm) form;
		//grab the session object
		HttpSession session = request.getSession();
		
		// Read before the try so the catch block can put the parent path into the session.
		String userId = uploadAdvancedForm.getUserId();
		String actionType = uploadAdvancedForm.getActionType();
		String parentPath = uploadAdvancedForm.getParentPath();
		String writeOver = uploadAdvancedForm.getWriteOver();
		
		UploadAdvancedServiceHandler uploadServiceHandler = null;
		
		try {
			//Declare the locale
			Locale locale = getLocale(request);
			//Set the write over parameter
			boolean writeOverOn = false;
			// Overwrite is on only for "writeOver-true", compared ignoring case; null or anything
			// else leaves it off.
			if (writeOver != null && writeOver.equalsIgnoreCase("writeOver-true")) {
				writeOverOn = true;
			}
			//Grab the remote host
			String host = request.getRemoteHost();
			//Grab the browser type
			String agent = request.getHeader("user-agent");
			boolean haveMac = false;
			// A missing user-agent header counts as non-Mac.
			if (null != agent && agent.indexOf("Macintosh") != -1) {
				haveMac = true;
			}
			//Grab the session id
			String sessionId = session.getId();

			//Set the redirect url for cancels
			uploadAdvancedForm.setRedirURL(
				"mainContent.do?parentPath="
					+ URLEncoder.encode(uploadAdvancedForm.getParentPath()));

			if (log.isDebugEnabled()) {
				log.debug("parentPath: " + parentPath);
				log.debug("actionType: " + actionType);
				log.debug("writeOver: " + writeOver);
				log.debug("userId: " + userId);
				log.debug("host: " + host);
			}
			
			//Set the title
			setTitle(parentPath, "", form, locale, mapping);
			
			uploadServiceHandler = new UploadAdvancedServiceHandler(request.getRemoteUser());
			
			//Decide what to do with the form based on the action type			
			if (actionType.equalsIgnoreCase("success")) {		
				
				// Whatever user id came in with the form is replaced by the authenticated remote
				// user.
				userId = request.getRemoteUser();
				uploadAdvancedForm.setUserId(userId);

				// The returned table is expected to hold "appSetup" and "appParams" entries, which
				// the form carries to the page.
				Hashtable displayHash = uploadServiceHandler.makeDisplay(haveMac, sessionId);
				
				Hashtable appSetup = (Hashtable) displayHash.get("appSetup");
				Hashtable appParams = (Hashtable) displayHash.get("appParams");
				uploadAdvancedForm.setAppSetup(appSetup);		
				uploadAdvancedForm.setAppParams(appParams);		
					
				return super.perform(mapping, form, request, response);			

			} else if (actionType.equalsIgnoreCase("processUpload")) {
				uploadServiceHandler.setRemoteHost(host);
				uploadServiceHandler.setParentPath(parentPath);
				uploadServiceHandler.setWriteOverOn(writeOverOn);

				Hashtable outcomeHash = uploadServiceHandler.processAdvancedUpload();
				// Called right after processing; the finally block calls cleanUp a second time.
				uploadServiceHandler.cleanUp();	

				//A non-empty outcome is shown on the summary page,
				//otherwise the upload display is rebuilt
				if (outcomeHash != null && !outcomeHash.isEmpty()) {
					request.setAttribute("summaryHash", outcomeHash);
					return mapping.findForward("summary");
				} else {			
					userId = request.getRemoteUser();
					uploadAdvancedForm.setUserId(userId);

					Hashtable displayHash = uploadServiceHandler.makeDisplay(haveMac, sessionId);
					
					Hashtable appSetup = (Hashtable) displayHash.get("appSetup");
					Hashtable appParams = (Hashtable) displayHash.get("appParams");
					uploadAdvancedForm.setAppSetup(appSetup);		
					uploadAdvancedForm.setAppParams(appParams);		

					// Switches the form to the "success" state so the rebuilt page is treated as a
					// fresh upload display.
					uploadAdvancedForm.setActionType("success");
					
					return super.perform(mapping, form, request, response);			
					
				}
			} else if (actionType.equalsIgnoreCase("cancel")) {
				uploadServiceHandler.cleanUp();	
				//User cancelled - forward them back to the appropriate place
				return mapping.findForward("done");
			}

			// Generate the transactional control token to prevent double submit
			log.debug("perform() - Setting transactional control token");
			// Reached only for an unrecognised action type, because each known branch returns
			// before this point.
			saveToken(request);

			if (log.isDebugEnabled()) {
				log.debug("<<< perform()");
			}
		} catch (Exception e) {
			session.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(uploadAdvancedForm.getParentPath()));
			session.setAttribute("exception", e);
			session.setAttribute("parentPath", parentPath);
			if (e instanceof ActionHandlerException) {
				String msgCode = ((ActionHandlerException) e).getCode();
				// Same routing as the basic upload: codes beginning "us" go to "usageError",
				// everything else to "failure".
				if ((msgCode != null) && ("us".equals(msgCode.substring(0, 2)))) {
					return mapping.findForward("usageError");
				}
			}
			return mapping.findForward("failure");
		} finally {
			try {
				// Runs on every exit, including the returns inside the try; cleanUp errors are
				// logged so the chosen forward stands.
				uploadServiceHandler.cleanUp();
			} catch (Exception e) {
				log.error(e.toString());
			}
		}

		return mapping.findForward("done");
	}

}
