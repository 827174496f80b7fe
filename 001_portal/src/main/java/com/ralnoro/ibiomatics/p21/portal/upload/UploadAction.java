/*
 * Handles the basic multi-file upload into a folder, as a Struts action whose form carries the
 * folder (parent path), an action type and a calling page. Each request records the parent path in
 * the session, rejects bodies that Struts flagged as too large, and sets the context and title.
 * For a "newWindow" caller it also checks write permission. On "create" it pairs each multipart
 * FILEn element with its PATHn parameter, passes each chosen file to an UploadServiceHandler, and
 * gathers the outcome arrays into a summary for the result page. Any exception is stored in the
 * session and routed to "usageError" or "failure". The finally block calls cleanUp on the handler
 * whichever way the method returns.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.struts.upload.MultipartRequestHandler;

public final class UploadAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(UploadAction.class.getName());

	/**
	 * Pattern for formatting the current time into the "date" entry passed with every uploaded
	 * file.
	 */
	private static final String LASTUPLOAD_DATE_FORMAT = "EEE, dd MMM yyyy kk:mm:ss z";

	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.debug(">>> perform()");
		}

		UploadForm uploadForm = (UploadForm) form;
		//grab the session object
		HttpSession session = request.getSession();

		// Declared before the try so the catch and finally blocks can read them; the empty
		// defaults are what the catch sees if the failure comes before the form is read.
		UploadServiceHandler uploadServiceHandler = null;
		String parentPath = "";
		String callingPage = "";

		try {
			//Declare some local variables
			Locale locale = getLocale(request);

			//Grab the action type
			String actionType = uploadForm.getActionType();
			//Check for looking on right frame or new window
			callingPage = uploadForm.getCallingPage();

			//Grab the parent path
			parentPath = uploadForm.getParentPath();
			// The value is stored still URL-encoded, before decoding, so the catch block can
			// rebuild the back link when parentPath is null.
			if (parentPath != null) {
				session.setAttribute("basicUpload_parentPath", parentPath);
			}

			// Check if max length exceeded exception was thrown
			Object maxLengthExceeded = request.getAttribute("org.apache.struts.upload.MaxLengthExceeded");
			// Struts sets this request attribute when the multipart body is larger than the
			// configured limit. The thrown code "us0111" begins with "us", so the catch sends it
			// to "usageError" rather than "failure".
			if (maxLengthExceeded != null && ((Boolean) maxLengthExceeded).booleanValue()) {
				log.error("Maximum file upload size exceeded");
				String maxFileSize = (String) Application.getApplication().getAttribute("maxFileUploadSize");
				log.debug("maxFileSize: " + maxFileSize);
				String exceptionMsg =
					I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
						locale,
						"us0111",
						new String[] { maxFileSize });
				throw new ActionHandlerException("us0111", exceptionMsg);
			}

			// Created only after the size check, so an oversized request never builds a handler
			// and the finally block skips cleanUp.
			uploadServiceHandler = new UploadServiceHandler(request.getRemoteUser());

			if (log.isDebugEnabled()) {
				log.debug("parentPath: " + parentPath);
			}
			parentPath = URLDecoder.decode(parentPath);

			if (log.isDebugEnabled()) {
				log.debug("Decoded parentPath: " + parentPath);
			}

			//Update the RightFrameForm with the context vector
			Vector contextVector = createContextVector(parentPath);
			// The same form object, viewed through its RightFrameForm superclass, receives the
			// context built from the decoded path.
			RightFrameForm rightForm = (RightFrameForm) form;
			rightForm.setContext(contextVector);
			setTitle(parentPath, "", form, locale, mapping);

			if ("newWindow".equals(callingPage)) {
				// check if user has write permission
				boolean userCanWrite = uploadServiceHandler.isWriteable(parentPath);
				// Denial is reported by forwarding rather than throwing, so the catch block is
				// bypassed; its session attributes are set here instead, and the finally block
				// still runs.
				if (!userCanWrite) {
					String exceptionMsg =
						I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
							locale,
							"2039",
							new String[] { request.getRemoteUser(), parentPath });
					session.setAttribute("exception", new Exception(exceptionMsg));
					session.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
					session.setAttribute("parentPath", parentPath);
					session.setAttribute("callingPage", callingPage);
					return mapping.findForward("usageError");
				}
				ApplicationMapping applMapping = (ApplicationMapping) mapping;
				applMapping.setContextJsp(applMapping.getContextWithoutLink());
				uploadForm.setContextObject(new ContextObject(parentPath));
			}

			//Set the redirect url for cancels
			uploadForm.setRedirURL(
				"mainContent.do?parentPath="
					+ URLEncoder.encode(uploadForm.getParentPath()));

			// A null action type throws here and ends in the catch as a "failure" forward.
			if (actionType.equalsIgnoreCase("create")) {
				// Declare and clear the hash object used to hold the response information
				Hashtable summaryHash = new Hashtable();
				// set this to false (default) initially
				String anySuccesses = "false";
				// set this to false (default) initially
				String showAttachemnts = "false";

				//Check for writeOver
				String writeOver = uploadForm.getWriteOver();
				// Reduced to the strings "true" or "false" for the handler; any value other than
				// "writeOver-true" (case-insensitive) means no overwrite.
				if (writeOver != null && writeOver.equalsIgnoreCase("writeOver-true")) {
					writeOver = "true";
				} else {
					writeOver = "false";
				}

				// Grab the request handler to process the formUpload
				MultipartRequestHandler mprh = form.getMultipartRequestHandler();
				Hashtable files = mprh.getFileElements();

				if (files != null) {
					// get the number of files to process
					int numberOfFiles = files.size();
					if (log.isDebugEnabled()) {
						log.debug("Number of files to upload: " + numberOfFiles);
					}

					String currPath = null;
					FormFile currFile = null;
					String currName = null;

					Hashtable serviceHandlerHash = new Hashtable();
					int validFileCount = 0;

					if (numberOfFiles > 0) {
						// Assumes the file elements are keyed FILE1..FILEn with n equal to the
						// table size. Example: FILE1, FILE2 and FILE3 with PATH2 empty give
						// validFileCount 2 and summary keys file1 (FILE1) and file2 (FILE3).
						for (int i = 1; i <= numberOfFiles; i++) {
							// Grab the file and path
							currFile = (FormFile) files.get("FILE" + i);
							currPath = request.getParameter("PATH" + i);

							// Check the path, if this is null the file element was left empty
							if (currPath == null || currPath.equals("")) {
								//If the path is null, then a valid file was NOT chosen, so don't increase the validFileCount.
							} else {
								validFileCount++;
								if (log.isDebugEnabled()) {
									log.debug("Upload File Path: " + currPath);
								}
								currPath = URLDecoder.decode(currPath);
								currName = getName(currPath);
								if (log.isDebugEnabled()) {
									log.debug("Decoded Upload File Path: " + currPath);
									log.debug("Decoded Upload File Name: " + currName);
								}

								//Declare and clear the outcome arrays
								String[] outcomeArray = new String[8];

								// One Hashtable is reused for every file; clearing it before
								// refilling ensures the handler sees only the current file's
								// entries.
								serviceHandlerHash.clear();

								serviceHandlerHash.put("file", currFile);
								serviceHandlerHash.put("path", currPath);
								serviceHandlerHash.put("filename", currName);
								serviceHandlerHash.put("host", request.getRemoteHost());
								serviceHandlerHash.put("parentPath", parentPath);
								serviceHandlerHash.put("writeOver", writeOver);
								serviceHandlerHash.put("date", XMLUtils.convertToString(new Date(), LASTUPLOAD_DATE_FORMAT));
								serviceHandlerHash.put("user", request.getRemoteUser());

								outcomeArray = uploadServiceHandler.processUpload(serviceHandlerHash);

								// Element 1 of the outcome array is read as the success flag; a
								// single "true" makes anySuccesses "true" for the whole batch.
								if ("true".equals(outcomeArray[1])) {
									anySuccesses = "true";
								}

								summaryHash.put("file" + validFileCount, outcomeArray);

							} // end of else control
						} // end of for loop
						// Runs only when at least one file element exists. It comes after every
						// file is processed, and cleanUp is called again by the finally block.
						uploadServiceHandler.deleteTempFiles();
						uploadServiceHandler.cleanUp();
					} // end of if statement
					uploadForm.setAnySuccesses(anySuccesses);
					request.setAttribute("summaryHash", summaryHash);
					request.setAttribute("parentPath", parentPath);
					// The count is of files with a chosen path, not files.size(), so it matches
					// the number of summary entries.
					request.setAttribute("numberOfFiles", new Integer(validFileCount));
				} // end of if statement
				// Marks the form as finished, so the page rendered from this form sees the upload
				// as done.
				uploadForm.setActionType("done");
			} else if (actionType.equalsIgnoreCase("success")) {
				// The "success" state is rendered by the parent action and returns before the
				// token is saved.
				return super.perform(mapping, form, request, response);
			}

			// Generate the transactional control token to prevent double submit
			log.debug("perform() - Setting transactional control token");
			// Stores a fresh Struts transaction token in the session, so the page can detect a
			// second submit of the same form.
			saveToken(request);

			if (log.isDebugEnabled()) {
				log.debug("<<< perform()");
			}

			return mapping.findForward("done");

		} catch (Exception e) {
			if ("newWindow".equals(callingPage)) {
				session.setAttribute("callingPage", callingPage);
			}
			// If this request carried no parent path, the value stored by an earlier request is
			// used for the back link; it is then removed so it cannot leak into later requests.
			if (parentPath == null) {
				parentPath = (String) session.getAttribute("basicUpload_parentPath");
			}
			session.removeAttribute("basicUpload_parentPath");
			session.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(parentPath));
			session.setAttribute("exception", e);
			session.setAttribute("parentPath", parentPath);

			if (e instanceof ActionHandlerException) {
				String msgCode = ((ActionHandlerException) e).getCode();
				// Codes starting with "us" mark usage errors. Example: "us0111" goes to
				// "usageError", while a code such as "2039" or any non-ActionHandlerException goes
				// to "failure".
				if ((msgCode != null) && ("us".equals(msgCode.substring(0, 2)))) {
					return mapping.findForward("usageError");
				}
			}
			return mapping.findForward("failure");
		} finally {
			// Runs on every exit, including the forwards above. Errors from cleanUp are only
			// logged, so they never replace the forward already chosen.
			try {
				if (uploadServiceHandler != null) {
					uploadServiceHandler.cleanUp();
				}
			} catch (Exception e) {
				log.error(e.toString());
			}
		}
	}

	// Returns the last segment of the path, accepting either separator
	private String getName(String path) {
		// "/" is tried before "\\". Example: "C:\docs\a.txt" gives "a.txt", "x/y" gives "y",
		// "a.txt" is returned as is, and "dir/" gives "".
		int index = path.lastIndexOf("/");
		if (index != -1) {
			return path.substring(index + 1, path.length());
		} 
		index = path.lastIndexOf("\\");
		if (index != -1) {
			return path.substring(index + 1, path.length());
		}
		return path;		
	}

}
