package com.ralnoro.ibiomatics.p21.portal.export;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;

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
 *  Implementation of <strong>Action</strong> that 
 *  handles exporting of data
 *
 */

public final class ExportAction extends RightFrameAction {
	private static Log log =
		LogFactory.getLog(ExportAction.class.getName());

	/**
	 *  Method run by the controller
	 */
	
	public ActionForward perform(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {
		log.debug(">>> perform()");

		ExportForm exportForm = null;
		String parentPath = "";
		String actionType = "";
		try{
			exportForm = (ExportForm) form;
			parentPath = exportForm.getParentPath();
			log.debug("parentPath in ExportAction: "+parentPath);
			actionType = request.getParameter("actionType");			

			//set the redirection URL used by the next page
			exportForm.setRedirURL("mainContent.do?parentPath="+URLEncoder.encode(parentPath));

			//get the session
			HttpSession httpSession = request.getSession();
			Session iboSession = Session.getInstance(httpSession);
		
			// Each row holds a format code, a display label and a file extension. The first row
			// stands for no conversion.
			String [][] retVal = {
				{ " ", "No Conversion"," "}, 
				{ "CSV", "Comma Separated Values", "csv" },
				{ "SASV8PC", "SAS v7/v8 Dataset PC", "sas7bdat"},   
				{ "SASV8UNX", "SAS v7/v8 Dataset Unix", "sas7bdat"} 
			};	

			iboSession.setAttribute("exportFileTypes", retVal);

			// A missing actionType parameter throws here, and the request ends on the failure
			// forward.
			if(actionType.equalsIgnoreCase("select")){
				return super.perform(mapping, form, request, response);
			}else if(actionType.equalsIgnoreCase("doExport")){

				//loop through the parameters for this request to see
				//what items should be exported and what format they 
				//should be converted to.	
				
				//step 1 get the number of items
				String numItems =  request.getParameter("numberOfItems");
				int numberOfItems = 0;
				// A missing or non-numeric numberOfItems throws NumberFormatException, which also
				// leads to the failure forward.
				numberOfItems = Integer.parseInt(numItems);
				
				String convertTo = null;
				String exportItem = null;
				String includeItem = null;
				// Item parameters are indexed from 0 to numberOfItems minus 1. An item counts as
				// selected only when its include parameter is present.
				for(int i=0;i<numberOfItems;i++){
					includeItem =  request.getParameter("include"+i);

					//if includeItem != null then include the item for export
					if(includeItem!=null){
						exportItem = request.getParameter("exportItem"+i);
						convertTo = request.getParameter("exportFormat"+i);

						log.debug("exportItem: "+exportItem);
						log.debug("convertTo: "+convertTo);
					}
				}
			}
		}catch(Exception e){
			//make sure we put the exception into the request so the error
			//page can display it.
			request.setAttribute("exception",e);
			request.setAttribute("backToUrl", "mainContent.do?parentPath="+URLEncoder.encode(exportForm.getParentPath()));

			//return a forward to the error page
			return mapping.findForward("failure");						
		}
		
		log.debug("<<< perform()");
		// Reached for "doExport" and for any unrecognised actionType, because only "select"
		// returns earlier.
		return mapping.findForward("done");
	}
}
