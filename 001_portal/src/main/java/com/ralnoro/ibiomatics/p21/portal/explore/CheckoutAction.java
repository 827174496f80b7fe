/*
 * Struts action that runs a group checkout, checkin or undo-checkout over the objects selected on
 * a GroupActionConfirmationForm. perform first derives each object's display name from its path
 * and its icon from the explore.xml handler, stores both on the form, and then dispatches on the
 * group action. Checkout runs at once. Checkin and undo-checkout each take two requests: a confirm
 * step filters the list down to checked-out objects and saves a transaction token, and a perform
 * step demands that token. Each batch helper returns rows of [icon, name, status message] for the
 * results page. Any exception leads to the failure forward.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

public class CheckoutAction extends RightFrameAction{
		
    private static Log log = LogFactory.getLog(CheckoutAction.class.getName());

	public CheckoutAction() {
		super();
	}

   public ActionForward perform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {
			
		// Precondition: childIds and childTypes are non-null, and childTypes is at least as long
		// as childIds. Their lengths are read before the try block, so a null here is not routed
		// to the failure forward.
		GroupActionConfirmationForm coform = (GroupActionConfirmationForm) form;

    	String childIds[] = coform.getChildIds();
    	int numChildIds = childIds.length;
    	
    	String childTypes[] = coform.getChildTypes();
    	String childIcons[] = new String[numChildIds];
    	String childNames[] = new String[numChildIds];

    	// The container-authenticated user name; checkin and undo-checkout compare it with the
    	// user who holds each checkout.
    	String username = request.getRemoteUser();
    	
        PageActionManager am = (PageActionManager) Application.getApplication().getAttribute("pageActionManager");
		PageActionHandler actionHandler = am.getAction("explore.xml");

    	Locale locale = this.getLocale(request);
		
		try {
			
			CommonServiceHandler csh = null;
	        try {
	        	// If the common handler cannot be created, the ActionException with code 2035 is
	        	// caught by the outer catch and ends at the failure forward.
	        	csh = (CommonServiceHandler) (ServiceHandlerFactory.getFactory().getInstance("class.handler.common", locale, null));
	        } catch(ServiceHandlerFactoryException e) {
		        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2035", new String[0]);
				throw new ActionException("2035",exceptionMsg,e);
	        }
			
			// True when the user's roles include "UndoCheckout". undoCheckoutObjects uses it to
			// let the user release objects that another user has checked out.
			boolean hasUndoCheckoutPolicy = Arrays.asList(csh.getUserRoles(request, username)).contains("UndoCheckout");

			ExploreServiceHandler esHandler = (ExploreServiceHandler) (ServiceHandlerFactory.getFactory().getInstance("class.handler.explore", locale, null));
				
			String action = coform.getGroupAction();

    		for (int i = 0; i < numChildIds; i++){
                // The display name is the text after the last '/'. For example, "/a/b/file.xml"
                // gives "file.xml". An id without '/' gives lastIndexOf -1, so the whole id is
                // kept.
                childNames[i] = childIds[i].substring(childIds[i].lastIndexOf("/")+1, childIds[i].length());
                childIcons[i] = actionHandler.getObjectIcon(childTypes[i]);
    		}

			// These are stored on the form before dispatch because filterUncheckedOutObjects reads
			// the icons and names back from the form.
			coform.setChildIcons(childIcons);
			coform.setChildNames(childNames);

    		MessageResources mr = this.getResources(request);

    		// A null group action throws here; the outer catch turns that into the failure
    		// forward.
    		if(action.equals("Checkout")) {
    			// Checkout has no confirm page and no token check. It acts directly on the
    			// submitted ids.
    			String results[][] = checkoutObjects(username, locale, childIds, childTypes, childNames, childIcons, coform, esHandler);

    			coform.setResults(results);
    			return(mapping.findForward("checkoutResults"));
    			
    		} else if(action.equals("ConfirmCheckin")) {
    		
    			// The confirm page lists only the objects that are actually checked out, because
    			// the form's arrays are pruned in place.
    			filterUncheckedOutObjects(coform, esHandler); 
    				
				// saveToken puts a new transaction token in the session; the PerformCheckin
				// request must carry it back.
				saveToken(request);
								
				return(mapping.findForward("checkinConfirm"));
    			
    		} else if(action.equals("PerformCheckin")) {

    			// An invalid or missing token, such as from submitting the same confirm page
    			// twice, aborts with the resubmit message before any checkin happens.
    			if (! isTokenValid(request)) {
    				throw(new Exception(mr.getMessage("explore.checkout.cannot.resubmit")));
    			}
		    	
    			// The token is cleared once it is accepted, so it works for only one submission.
    			resetToken(request);

    			// This uses the arrays read at the start of this request, not the pruned arrays
    			// from the earlier confirm request.
    			String results[][] = checkinObjects(username, locale, childIds, childTypes, childNames, childIcons, coform, esHandler);
    		
    			coform.setResults(results);
    			return(mapping.findForward("checkinResults"));    			

    		} else if (action.equals("ConfirmUndoCheckout")) {

    			filterUncheckedOutObjects(coform, esHandler);
    			
    		   	saveToken(request);
    		   	
    		   	return (mapping.findForward("undoCheckoutConfirm"));
    			
    		} else if (action.equals("PerformUndoCheckout")) {

    			if(! isTokenValid(request)) {
    				throw (new Exception(mr.getMessage("explore.checkout.cannot.resubmit")));
    			}

    			resetToken(request);

    			// Unlike checkin, undo-checkout also takes the role flag, which decides whether
    			// other users' checkouts may be released.
    			String results[][] = undoCheckoutObjects(username, locale, childIds, childTypes, childNames, childIcons, coform, esHandler, hasUndoCheckoutPolicy);
    			coform.setResults(results);
    			// Undo-checkout results use the same checkinResults forward as checkin.
    			return (mapping.findForward("checkinResults"));
    			}

		} catch (Exception e) {
			// The failure page receives the literal "history" as its back target, not a built URL.
			request.setAttribute("backToUrl", "history");
			request.setAttribute("exception", e);
			return (mapping.findForward("failure"));
		}
		// unknown group action
		return super.perform(mapping, form, request, response);	
	}

/************************************************************************/

   private void filterUncheckedOutObjects(GroupActionConfirmationForm coform, ExploreServiceHandler esHandler) {
   	
   	// The four parallel arrays are rebuilt, keeping entry i only when its path is checked out. One
   	// index fills all four lists, so ids, names, types and icons stay aligned.
   	String[] childIds = coform.getChildIds();
   	String[] childIcons = coform.getChildIcons();
   	String[] childTypes = coform.getChildTypes();
   	String[] childNames = coform.getChildNames();

   	ArrayList realIds = new ArrayList(childIds.length);
   	ArrayList realIcons = new ArrayList(childIcons.length);
   	ArrayList realTypes = new ArrayList(childTypes.length);
   	ArrayList realNames = new ArrayList(childTypes.length);

    // only add objects that are checked out to the checkin list
   	for (int i = 0; i < childIds.length; i++) {
   		String path = childIds[i];
   		try {
   			if (esHandler.isCheckedOut(path)) {
 				realIds.add(path);
 				realNames.add(childNames[i]);
  				realTypes.add(childTypes[i]);
 				realIcons.add(childIcons[i]);
   			}
   		}
   		catch (ActionHandlerException e) {
                    // An object whose status lookup fails is logged and left out of the list; the
                    // remaining objects are still checked.
                    log.error("Couldn't determine checkout status of: " + path, e);
   		}
        // Replacing the form's arrays inside the loop does not disturb the loop, because it reads
        // the local arrays fetched above. toArray with a zero-length String array returns a
        // String[] sized to each list.
        String[] emptyStringArray = new String[0];
 		coform.setChildIds((String[]) realIds.toArray(emptyStringArray));
 		coform.setChildIcons((String[]) realIcons.toArray(emptyStringArray));
 		coform.setChildNames((String[]) realNames.toArray(emptyStringArray));
 		coform.setChildTypes((String[]) realTypes.toArray(emptyStringArray));
   	}
   }

   /************************************************************************/

   private String[][] undoCheckoutObjects(String username, Locale locale, String[] childIds, String[] childTypes, String[] childNames, String[] childIcons, GroupActionConfirmationForm coform, ExploreServiceHandler esHandler, boolean hasUndoCheckoutPolicy) throws ActionException {
   	
   	// There is one row per id: column 0 is the icon, 1 is the name, and 2 is the status message.
   	String results[][] = new String[childIds.length][3];

    // Struts keeps its default message resources in the servlet context under this key.
    MessageResources mr = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

    String success = mr.getMessage("explore.checkout.checkoutUndone"); 

	for (int i = 0; i < childIds.length; i++) {
    	try {
			results[i][0] = childIcons[i];
			results[i][1] = childNames[i];

   			String checkedOutBy = esHandler.getCheckedOutBy(childIds[i]);

            // The request is refused only when another user holds the checkout and the caller
            // lacks the UndoCheckout role. For example, an object held by "userA" and requested by
            // "userB" without the role gets the 0035 message. A null holder, the caller's own
            // checkout, or holding the role leads to undoCheckout.
            if (null != checkedOutBy && ! checkedOutBy.equals(username) && ! hasUndoCheckoutPolicy) {
                results[i][2] =  I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0035", new String[0]);
            } else {
                esHandler.undoCheckout(childIds[i]);

				results[i][2] = success;
	        }
		} catch (ActionHandlerException e) {
		    log.error("Checking in: " + childIds[i], e);
			// A failure on one object records the exception text in its row, and the loop goes on
			// with the rest.
			results[i][2] = e.getMessage();
		}
    }

	return(results);
}

	/************************************************************************/

   private String[][] checkinObjects(String username, Locale locale, String[] childIds, String[] childTypes, String[] childNames, String[] childIcons, GroupActionConfirmationForm coform, ExploreServiceHandler esHandler) {

		String results[][] = new String[childIds.length][3];

		// keepCheckedOut may be null, which counts as false for every object. checkinComments must
		// have an entry for each id.
		boolean[] keepCheckedOut = coform.getKeepCheckedOut();
		String[] checkinComments = coform.getCheckinComments();
	    
	    MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

	    String success = mr.getMessage("explore.checkout.checkedIn"); 

	    // An application-wide setting decides whether an empty comment blocks a checkin.
	    boolean isRequiredCheckinComment = Application.getApplication().isCheckinCommentRequired();

	    for (int i = 0; i < childIds.length; i++) {
	    	try {
				results[i][0] = childIcons[i];
				results[i][1] = childNames[i];
				
				// check who has the object checked out
				String checkedOutBy = esHandler.getCheckedOutBy(childIds[i]);

				// Objects checked out by another user are refused with message 0034; a null holder
				// or the caller's own checkout goes on to the next check.
				if (null != checkedOutBy && ! checkedOutBy.equals(username)) {
	                results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0034", new String[0]);
	            } else if (isRequiredCheckinComment && "".equals(checkinComments[i])) { 
	            	results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0051", new String[0]);
	            } else {
	                // The keep flag for this object is read by the same index i.
	                esHandler.checkin(
	                	childIds[i], 
	                	(keepCheckedOut == null ? false : keepCheckedOut[i]),
	                	checkinComments[i]);

	                results[i][2] = success;
	            }
			} catch (ActionHandlerException e) {
			    log.error("Checking in: " + childIds[i], e);
				results[i][2] = e.getMessage();
			}
	    }

	    return(results);
	}

	/************************************************************************/

    private String[][] checkoutObjects(String username, Locale locale, String[] childIds, String[] childTypes, String[] childNames, String[] childIcons, GroupActionConfirmationForm coform, ExploreServiceHandler esHandler) { 

		String results[][] = new String[childIds.length][3];
	    
	    MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

	    String success = mr.getMessage("explore.checkout.checkedOut"); 
	    
	    for(int i = 0; i < childIds.length; i++) {
			try {
				results[i][0] = childIcons[i];
				results[i][1] = childNames[i];

			   	// check type defs
			   	if (esHandler.isContainerTypeDef(childTypes[i])) {
	                results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0037", new String[0]);
	            } else if ("shortcut".equals(childTypes[i])) {
	                results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0036", new String[0]);
	            } else if(esHandler.isCheckedOut(childIds[i])) {
	                results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0043", new String[0]);
	            } else if(!esHandler.isVersioned(childIds[i])) {
	                results[i][2] = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0045", new String[0]);
	            } else {
	                esHandler.checkout(childIds[i]);
	                results[i][2] = success;
	            }
			} catch (ActionHandlerException e) {
		        log.error("Checking out: " + childIds[i], e);
	            // Unlike checkin, a failure here shows the fixed localized message 0044 instead of
	            // the exception text.
	            results[i][2] =  I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0044", new String[0]);
			}
	    }

	    return(results);
	}
}
