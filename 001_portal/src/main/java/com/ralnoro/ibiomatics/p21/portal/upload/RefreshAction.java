package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Handles the following actions for file and link items, refresh 
 *                                                        
 */
public final class RefreshAction extends RightFrameAction {
    private static Log log = LogFactory.getLog(RefreshAction.class.getName());

    /**
     * Handles the file or link refreshes
     *     
     * @param mapping
     *          The ActionMapping used to select this instance
     * @param form
     *          The refresh form.   
     * @param request
     *          The HTTP request we are handling
     * @param response
     *          The HTTP response we are handling      
     *          
     * @return an ActionForward instance describing where and how
     * control should be forwarded
     * @exception IOException
     *          if an input/output error occurs
     * @exception ServletException
     *          if a servlet exception occurs                 
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Handles "refresh" and "connectAndRefresh" requests and forwards to "summary",
        // "gaConnect", "failure" or the default right-frame page.
        log.debug(">>> perform()");
    
        RefreshForm refreshForm = (RefreshForm) form;

        refreshForm.getUserId();
        String actionType = refreshForm.getActionType();
        String parentPath	= refreshForm.getParentPath();
   
        refreshForm.getLastUploadPath();
        refreshForm.getWriteOver();

        String domainId = refreshForm.getDomain();
        String path = refreshForm.getPath();
       
        log.debug("domainId is: " + domainId);
        log.debug("path is: " + path);
        log.debug("parentPath is: " + parentPath);     
        
        
        try {
			Locale locale = this.getLocale(request);
	
			// Set the return url for the form in case of an error.
            refreshForm.setRedirURL("mainContent.do?parentPath=" + URLEncoder.encode(refreshForm.getParentPath()));

        	RefreshServiceHandler refreshServiceHandler = null;
 
            // Set the title for the right frame.
            setTitle(path, "", form, locale, mapping);
            // The handler works as request.getRemoteUser(), which is null for an unauthenticated
            // request.
            refreshServiceHandler = new RefreshServiceHandler(request.getRemoteUser());
 
            // The match ignores case. A null actionType throws NullPointerException, which the
            // outer catch turns into the "failure" forward.
            if (actionType.equalsIgnoreCase("refresh")) {
            	// Write-over is turned on for every refresh, whatever the form's writeOver value.
            	refreshServiceHandler.setWriteOverOn(true);
            	
            	Hashtable outcomeHash = null;
            	
            	try {            
	            	boolean isRefreshable = refreshServiceHandler.isRefreshable(path);
	            	
	            	if (isRefreshable) {          	
		            	outcomeHash = refreshServiceHandler.processRefresh(path, (String[][]) null);
		            	domainId = refreshServiceHandler.getDomain();
		            	
	            	}
	            	else {
	            		// Create an outcome that displays on the summary screen to user
	        			String[] outcomeArray = { " ", " ", " ", " ", " ", " ", " ", " " };
	        			// Only slots 0, 1 and 7 are set, and the rest stay a single space. The row
	        			// is stored under key 0.
	        			outcomeArray[0] = path;
	        			outcomeArray[1] = "false";
	        			outcomeArray[7] = "notRefreshable";
	        			
	        			outcomeHash = new Hashtable();
	        			outcomeHash.put(new Integer(0), outcomeArray);

	            	}
                    
            	}
            	// Catch the ActionHandler exception in case we do not have a valid GA connection.
            	catch (ActionHandlerException ahe) {
            		// On this path the user goes to the connection dialog with the parameters in
            		// the form. No summaryHash is stored and cleanUp is not called.
            		log.error("Caught  ActionHandlerException calling processRefresh, trying to call refreshServiceHandler to get dialog connection parms", ahe);
            		domainId = refreshServiceHandler.getDomain();

            		// Retrieve the connection parms so we can pass on to dialog
            		String[][] gaParms = refreshServiceHandler.getGaParms(domainId);
            		
            		refreshForm.setGaParms(gaParms);
		            
            		return mapping.findForward("gaConnect");
	            }	
	            // store summaryHash in request as an attribute
	            request.setAttribute("summaryHash", outcomeHash);
	
            	// clean up
            	refreshServiceHandler.cleanUp();
	
		        // A refresh with no outcomes goes to the default page instead of the summary.
		        if (outcomeHash == null || outcomeHash.isEmpty()) {
		        	// Calling super will set up the next page
		            log.debug("outcomeHash is null OR outcomeHash is empty");
		            return super.perform(mapping, form, request, response);
		        }
		        
            	// Forward control to the summary screen.
            	log.debug("should be forwarding to refreshSummary");
            	return mapping.findForward("summary");

            } 
            else if (actionType.equalsIgnoreCase("connectAndRefresh")) {
               
		        /*
                 * Iterate over the list of parameter names. Strip off the prefix on the parameter name and 
                 * build an array of names and values to pass to the RefreshServiceHandler.
                 */      
            	String[][] setParms = null;
            	boolean saveCredsChecked = false;
                Map parmMap = request.getParameterMap();
                Set parmSet = parmMap.keySet();
                Iterator i = parmSet.iterator();
                Vector parmNamesVector = new Vector();
                Vector parmValuesVector = new Vector();
                String parmKey;
                String[] parmValue;
                
                while (i.hasNext()) {
                    parmKey = (String) i.next();
                    
                    // Only parameters with this prefix are passed on, prefix removed and first
                    // value only. For example, GACONNECTPARM_user=u1 becomes {"user", "u1"}.
                    if (parmKey.startsWith("GACONNECTPARM_")) {
                    	parmNamesVector.add(parmKey.substring("GACONNECTPARM_".length()));
	                    parmValue = (String[]) parmMap.get(parmKey);
	                    // An unticked checkbox sends no parameter, so presence alone means true.
	                    // Any name ending in "savecreds" matches.
	                    if (parmKey.endsWith("savecreds")){
	                    	saveCredsChecked = true;
	                    	// Don't get a parm if check box not checked, so hardcode string "true"
	                    	parmValue[0] = "true";
	                    }	                    
	                    parmValuesVector.add(parmValue[0]);
	                }
	            }
	            
                // Create a 2D array based on the current iterator size
	            // Need to accommodate not setting creds by adding +1
	            int parmArraySize = saveCredsChecked ? parmNamesVector.size() : 1 + parmNamesVector.size();
	            setParms = new String[parmArraySize][2];
	            
	            // Set params
	            for (int index = 0; index < parmNamesVector.size(); index++) { 
	                setParms[index][0] = (String) parmNamesVector.get(index);
	            	setParms[index][1] = (String) parmValuesVector.get(index);
	            	
	            }
	            
	            if (!saveCredsChecked) {
	            	// This index is the extra row reserved above.
	            	setParms[parmNamesVector.size()][0] = "savecreds";
	            	setParms[parmNamesVector.size()][1] = "false";
	            }
	            	
  	        	refreshServiceHandler.setWriteOverOn(true);

            	Hashtable outcomeHash = null;
            	
       	        try {
                    // Unlike the plain refresh, this path does not check isRefreshable first.
                    outcomeHash = refreshServiceHandler.processRefresh(path, setParms);
               	}
               	// Catch the ActionHandler exception in case we do not have a valid GA connection.
               	catch (ActionHandlerException ahe) {

               		log.error("Caught  ActionHandlerException calling processRefresh, trying to call refreshServiceHandler to get dialog connection parms", ahe);
               		domainId = refreshServiceHandler.getDomain();

               		// Retrieve the connection parms so we can pass on to dialog
               		String[][] gaParms = refreshServiceHandler.getGaParms(domainId);
               		
               		refreshForm.setGaParms(gaParms);
   		            
               		return mapping.findForward("gaConnect");

               	}	               	


            	// Displays refresh summary of outcomes.
            	// store outcomeHash in request for the summary page
                request.setAttribute("summaryHash", outcomeHash);

            	// clean up
            	refreshServiceHandler.cleanUp();
	            
		        if (outcomeHash == null || outcomeHash.isEmpty()) {
		        	// Calling super will set up the next page
		            log.debug("outcomeHash is null OR outcomeHash is empty");
		            return super.perform(mapping, form, request, response);
		        }
	
		        // Go to summary screen
		        return mapping.findForward("summary");
		        
            }
        	else {
	            // Calling super will set up the next page
	            return super.perform(mapping, form, request, response);
	        }     
        }
        catch (Exception e) {

            // Any other exception, including one from super.perform, forwards to "failure" with
            // the exception and a back link to the parent folder in request attributes.
            log.error(e.toString());
         	request.setAttribute("backToUrl", "mainContent.do?parentPath="
                            + URLEncoder.encode(refreshForm.getParentPath()));
            
            request.setAttribute("exception", e);
            
            return mapping.findForward("failure");
            
        }          
                
    }
}
