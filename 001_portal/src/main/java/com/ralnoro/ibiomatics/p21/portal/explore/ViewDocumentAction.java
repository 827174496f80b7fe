/*
 * Lists the documents directly under a folder path, sorted as requested. The path is resolved
 * first: "Home" becomes the root "/" and the value is then URL-decoded. The explore handler
 * returns the sorted children, and only those whose type matches the application's document type
 * are kept. The form is then filled with these documents, the user's description and column
 * preferences, a context object and the page title. The sort attribute and order persist between
 * requests through the session. On success control passes to the superclass perform; on any
 * exception the error and a back link go into the request and the action forwards to "usageError"
 * or "failure".
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.ContextObject;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.portal.taglib.UrlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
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

/**
 * <p> Action class for the ViewDocumentPage.  Extends the RightFrameAction class. 
 * </p>  
 *
 */

public class ViewDocumentAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(ViewDocumentAction.class.getName());

	private static Log perf_log = LogFactory.getLog("SDD.PERFORMANCE");

	/**
	 *  Set the page size for display
	 */
	private static int PAGE_SIZE = 10;
	static {
		// Runs once at class load. A missing or non-numeric "searchPageSize" attribute throws
		// here, so class initialization fails.
		Application p21_app = Application.getApplication();
		PAGE_SIZE = new Integer((String)p21_app.getAttribute("searchPageSize")).intValue();
	}

	/**
	 *  Method run by the controller
	 */
		 
	public ActionForward perform(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

		long start = System.currentTimeMillis();

		ViewDocumentForm mcf = (ViewDocumentForm) form;
		HttpSession httpSession = request.getSession();
		Session p21Session = Session.getInstance(httpSession);
		// get locale from request object
		Locale locale = getLocale(request); 
		
		String updatedParentPath = mcf.getParentPath();

		// define bundle name for error message
		String bundleName = "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages";
		
		if (updatedParentPath != null && updatedParentPath != null && updatedParentPath.equals("")) {
		}		
		// Maps the "Home" label to the root path before decoding, so the handler never receives
		// the literal label.
		if (updatedParentPath != null && updatedParentPath.equals("Home")) {
			updatedParentPath = "/";
		}
		updatedParentPath = URLDecoder.decode(updatedParentPath);

		String forwardTo = null;

		ExploreServiceHandler esHandler = null;

		try {
			try {
				// The explore handler comes from the factory key "class.handler.explore". A
				// factory failure is rethrown as ActionException code 0001 and reaches the outer
				// catch as a plain failure.
				esHandler =
					(ExploreServiceHandler) ServiceHandlerFactory.getFactory().getInstance(
						"class.handler.explore", 
							locale, null);
			} catch (ServiceHandlerFactoryException e) {
				// throw exception back to caller with error code 0001
				String exceptionMsg = 
					I18nUtils.getI18nMessage(bundleName, locale, "0001", 
						new String[]{"ViewDocumentAction", e.getMessage()}); 
				throw new ActionException("0001", exceptionMsg, e);
			}

			String sortAttribute = mcf.getSortAttribute();
			int order = 0;

			int newOrder = 0;
			String oldSortAttribute = "";
			/*
			An empty sort attribute reuses the sorting kept in the session; requesting the
			current sort attribute again toggles the order, a new one starts ascending.
			*/
			String newSortAttribute;
			if (sortAttribute.equals("")) {
				newSortAttribute = p21Session.getSortAttribute();
				newOrder = p21Session.getOrder();
				
			} else {
				oldSortAttribute = p21Session.getSortAttribute();
				newSortAttribute = sortAttribute;
				// Example: the session holds "name" with order 0. Requesting "name" gives 1,
				// requesting "name" again gives 0, and requesting "date" gives 0.
				if (oldSortAttribute.equals(sortAttribute)) {
					order = p21Session.getOrder();
					if (order == 0)
						newOrder = 1;
					else
						newOrder = 0;
				} else {
					newOrder = 0;
				}	
			}
			// Writes the effective sort back to the form, so the page shows the session's sort
			// even when the request named none.
			mcf.setSortAttribute(newSortAttribute);
			mcf.setSortOrder(newOrder);

			// Retrieve the vector of objects from the Handler with specified sorting attribute
			Vector allDomainObjects = esHandler.getChildren(updatedParentPath, newSortAttribute, newOrder, true);
		
			Vector domainObjects = new Vector();
			// get the document object type from the application object
			String documentString = (String)
				Application.getApplication().getAttribute("ibiomatics.object.type.document");
			if (log.isDebugEnabled()) {
				log.debug("Type string of the document object = " + documentString);			
			}			
			// The type check ignores case. An element that is not a PlatformObject throws
			// ClassCastException, which the outer catch reports as a failure.
			for (int i = 0; i < allDomainObjects.size(); i++) {
				if(((PlatformObject)allDomainObjects.elementAt(i)).getType().equalsIgnoreCase(documentString)){
					domainObjects.addElement(allDomainObjects.elementAt(i));
				}
			}
			
			// Save the current sort attributes in the session
			if (!sortAttribute.equals("")) {
				// The session changes only when the request named an attribute. An empty request
				// leaves the stored sort untouched.
				if (!oldSortAttribute.equals(sortAttribute)) {
					p21Session.setSortAttribute(newSortAttribute);					
				}
				p21Session.setOrder(newOrder);				
			} 
						
			mcf.setParentPath(updatedParentPath); // set the current path
			mcf.setDomainObjects(domainObjects); // set the domain objects for display

			// Retrieve user preferences and put them in the form
			UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
			
			// Preferences are keyed by the remote user. "description" must map to a non-empty
			// List, and only its first element is used.
			Hashtable prefs = ush.getUserPreferences(request.getRemoteUser());
			
			mcf.setShowDescription((String) ((List) prefs.get("description")).get(0));
			mcf.setColumnsDisplay((List) prefs.get("columnsDisplay"));

			String titleName = ""; // for generating page <title>
			mcf.setContextObject(new ContextObject(updatedParentPath));
			setTitle(updatedParentPath, titleName, form, locale, mapping, false);
			
		} catch (Exception e) {
			// Builds a back link to the explore context with $path$ replaced by the decoded path.
			String replaceParms = "$path$=" + updatedParentPath;
			String backToUrl; 
			try {				
				backToUrl = UrlUtils.getActionUrl("LinkActions", "null", "context", "explore.xml", replaceParms, locale);
			} catch (ActionException e1) {
				// If the back link itself cannot be built, "history" is used instead. The forward
				// reports this link error rather than the original exception.
				request.setAttribute("backToUrl", "history");
				request.setAttribute("exception", e1);
				return mapping.findForward("failure");								
			}
			request.setAttribute("backToUrl", backToUrl );
        	request.setAttribute("isBackToUrlEncoded", "TRUE");
			request.setAttribute("exception", e);
			// A UsageException gets its own forward; every other exception goes to "failure".
			if(e instanceof UsageException){
				forwardTo = "usageError";
			}
			else{
				forwardTo = "failure";
			}
		}

		
		// forwardTo stays null only when the try block finished without an exception.
		if (forwardTo == null) {
		    return super.perform(mapping, form, request, response);
		}
		else {
			return mapping.findForward(forwardTo);
		}
	}
}
