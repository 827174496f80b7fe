/*
 * Handles the trashcan settings page for one entity path, with the request parameter actionType
 * choosing the step. "display" loads the current trashcan path into TrashForm. "save" and "apply"
 * check the chosen target before changing the trashcan, and "cancel" only redirects to the
 * parent's main content page. Pages that are shown again get their frame title set and are
 * rendered by RightFrameAction.perform, while an exception picks an error forward instead.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class TrashAction extends RightFrameAction {
	

	/**
	 * The logger is named after this class.
	 */
	private static Log log = LogFactory.getLog(TrashAction.class.getName());

	/**
	 * 
	 * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		TrashForm tForm = (TrashForm) form;
		Locale locale = getLocale(request);
		String forwardTo = null;
		// A missing actionType becomes "", which matches no branch, so the page is simply shown
		// again with its title.
		String actionType = (request.getParameter("actionType")!=null) ? request.getParameter("actionType") : "";
		String path = tForm.getPath();
		String parentPath = tForm.getParentPath();
		String encodedPath = URLEncoder.encode(path);
		String encodedParentPath = URLEncoder.encode(parentPath);

		try {
			ExploreServiceHandler esHandler = null;
			CommonServiceHandler comHandler = null;
			// A factory failure is wrapped in an ActionException with code "0001" and is then
			// handled by the outer catch like any other exception.
			try{
			esHandler = (ExploreServiceHandler) ServiceHandlerFactory
				.getFactory().getInstance("class.handler.explore", locale, null);
			comHandler = (CommonServiceHandler) ServiceHandlerFactory
			.getFactory().getInstance("class.handler.common", locale, null);
			}catch(ServiceHandlerFactoryException e){
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
						"0001", new String[]{"MainContentAction", e.getMessage()});
				throw new ActionException("0001", exceptionMsg, e);
			}
			
			//Display
			if (actionType.equalsIgnoreCase("display")) {
				String trashcanPath = esHandler.getTrashcanPath(path);
				tForm.setTrashcanPath(trashcanPath);
			}
			
			//Apply or Save
			else if (actionType.equalsIgnoreCase("save") || actionType.equalsIgnoreCase("apply")) {
				// depth arrives as text; a non-numeric value throws NumberFormatException here,
				// and the outer catch handles it.
				int depth = new Integer(tForm.getDepth()).intValue();
				String trashcanPath = tForm.getTrashcanPath();
				boolean update = false;
				if (trashcanPath != null && (trashcanPath==null || !trashcanPath.equals(""))) {					
					Hashtable propsHash = comHandler.getEntityPropsByPath(trashcanPath, false);
					String entityType = (String)propsHash.get("typeDefName");
					// A target whose typeDefName is absent or is "trashcan" is accepted. Any other
					// type, for example "folder", puts the localized "us0014" message in the form
					// and skips the update, so the page is shown again with that message.
					if (entityType != null && !entityType.equals("trashcan")) {
						String typeDefDisplayName = Application.getApplication().getTypeDefDisplayname(entityType);						
	    	    		String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "us0014", new String[]{trashcanPath,typeDefDisplayName});
	    	    		tForm.setUsageErrorMessage(exceptionMsg);
					} else {
						update = true;
					}
				} else {
					update = true;
				}
				// "save" returns to the parent's main content page, while "apply" reloads this
				// page in display mode; with depth 2, for example, the URL ends
				// "&actionType=display&depth=2".
				if (update){				
					esHandler.changeTrashcan(path, trashcanPath, depth);
					if (actionType.equalsIgnoreCase("save")) {
						tForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
					} else {
						tForm.setRedirURL("trashcan.do?parentPath=" + encodedParentPath +"&path=" + encodedPath + "&actionType=display" + "&depth=" + depth);
					}
					return mapping.findForward("successOK");
				}
			}
			
			//Cancel
			else if (actionType.equalsIgnoreCase("cancel")) {
				tForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
				return mapping.findForward("successCancel");
			}
			
			//Setup Frame Title
			MessageResources mr = (MessageResources) getServlet()
			.getServletContext().getAttribute(
					"org.apache.struts.action.MESSAGE");
			String titleText = mr.getMessage("objectaction.trashcan.title")
			+ " ";
		    setTitle(path, titleText, form, locale, mapping);

		} catch (Exception e) {
			String backToUrl = null;
			try {
				// If building the back link fails, the nested ActionException is shown through
				// "failure" without a backToUrl.
				backToUrl = UrlUtils.getActionUrl("LinkActions","null","Alert","header.xml","",locale);
			} catch(ActionException e1) {
				request.setAttribute("exception", e1);
				return mapping.findForward("failure");
			}
			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("isBackToUrlEncoded", "TRUE");
			request.setAttribute("exception", e);
			// A UsageException goes to "usageError"; every other exception goes to "failure".
			if (e instanceof UsageException) {
				forwardTo = "usageError";
			} else {
				forwardTo = "failure";
			}
		}
		// saveToken stores a fresh Struts transaction token in the session. It runs after display,
		// after a rejected target, for an unknown actionType and after a caught exception whose
		// back link was built. It does not run after the save, apply or cancel returns.
		saveToken(request);
		if (forwardTo == null) {
			return super.perform(mapping, form, request, response);
		} else {
			return mapping.findForward(forwardTo);
		}
	}



}
