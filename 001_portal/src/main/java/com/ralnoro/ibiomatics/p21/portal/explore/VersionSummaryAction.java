package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;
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

/**
 * Versions the objects listed in the session under "ibiomatics.doid.version" and renders one HTML
 * table row per outcome.
 */
public final class VersionSummaryAction extends RightFrameAction
{


	/** Logging properties for this class**/

	private static Log log = LogFactory.getLog(VersionSummaryAction.class.getName());

	/*************************************************************************************
	 * 	Constructor
	 *************************************************************************************/
	public VersionSummaryAction()
	{
		super();		
	}	

	/**
	 * Perform the action work of this class. 
	 * Extracts an array of paths from the session scoped key "ibiomatics.doid.version"
	 * Passes the array to versionObjects() which returns an array of results
	 * Passes the array of results to getContentHtml() which loops through the array and creates HTML code to show the results.
	 * @see org.apache.struts.action.Action#perform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 * @return ActionForward The destination, if any, to which control is passed after this method returns.
	 * @throws IOException An I/O error occurs.
	 * @throws ServletException A ServletExecption is thrown if an exception occurs that interferes with the Servlet's normal operations.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

		if (log.isDebugEnabled()) log.debug(">>> perform()");

		VersionSummaryForm versionSummaryForm = (VersionSummaryForm) form;
		Locale locale = getLocale(request);		
		try {
			String actionType = versionSummaryForm.getActionType();
			String path =  versionSummaryForm.getPath();
			String parentPath = versionSummaryForm.getParentPath();

			if (log.isDebugEnabled()) log.debug("actionType = " + actionType + ", path = " + path + ", parentPath = " + parentPath);

			// return the paths from session param bean
			HttpSession session = request.getSession();
			Session currentSession = Session.getInstance(session);
			Object objs = currentSession.getAttribute("ibiomatics.doid.version");
			if (objs!=null && objs instanceof String[]){
			}else{	
			}
			// A non-null value of another type makes this cast throw ClassCastException, which
			// goes to "failure". A null passes through to versionObjects.
			String[] selObjects = (String[])objs;
			// versionObjects throws when the service call fails, and the catch below turns that
			// into the "failure" forward.
			String[][] versionSummary = versionObjects(locale, selObjects);			
			String contentHtml = getContentHtml(versionSummary);

			// store it in the form
			versionSummaryForm.setContentHtml(contentHtml);

			if (log.isDebugEnabled()) log.debug("<<< perform()");

			//return control to RightFrameAction super class
			return super.perform(mapping, form, request, response);

		} catch(Exception ex) {
			log.error(ex.toString());

			// return to point of entry
			request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(versionSummaryForm.getParentPath()));
			request.setAttribute("exception", ex);
			return mapping.findForward("failure");

		}

	}

	/**
	 * invokes the PropertyServiceHandler class to perform the work of versioning
	 * 
	 * @param locale locale for retrieving resources from iBiomatics
	 * @param objectIds array of String objectIds with full paths
	 * @return array of arrays of strings containing versioned nodes and not versioned nodes with reasons for each
	 */

	public String[][] versionObjects(Locale locale, String[] objectIds)
	{
		if (log.isDebugEnabled()) log.debug(">>> versionObjects");

		String[][] vResults = (String[][]) null;
		try {
			// Any exception from the service is logged and passed on to the caller.
			vResults = (new PropertyServiceHandler(locale)).getBean().setEntityVersioningByPath(objectIds,true);
		} catch(Exception e) {
			log.error(e.toString());
			throw new RuntimeException(e.toString());
		}

		if (log.isDebugEnabled()) log.debug("<<< versionObjects");

		return vResults;
	}

	/**
	 * Creates HTML list to show versioned and not versioned nodes with reasons for each
	 * @param vResults array of arrays of strings containing versioned nodes and not versioned nodes with reasons for each
	 * @return HTML String result
	 */

	public String getContentHtml(String vResults[][])
	{
		if (log.isDebugEnabled()) log.debug(">>> getContentHtml()");

		StringBuffer contentHtml = new StringBuffer();

		String fullPath = null;
		String wasVersioned = null;
		String reason = null;
		// Each row must hold at least three entries: [0] path, [1] versioned flag, [2] reason. A
		// shorter row throws ArrayIndexOutOfBoundsException. An empty array yields an empty
		// string.
		for (int i = 0; i < vResults.length; i++) {

			fullPath = vResults[i][0];
			wasVersioned = vResults[i][1];
			reason = vResults[i][2];

			log.debug("vResults["+i+"][0] = " + fullPath);
			log.debug("vResults["+i+"][1] = " + wasVersioned);
			log.debug("vResults["+i+"][2] = " + reason);

			// Every value is escaped before it goes into a cell. For example, a path "a<b" renders
			// as "a&lt;b".
			contentHtml.append("" +
					"<tr>" +
					"<td class='contentsSelectionCell'>&nbsp;&nbsp</td>" +					
					"<td class='contentsMetadataCellLeft'>" + escapeHtml(fullPath) + "</td>" +
					"<td class='contentsMetadataCellLeft'>" + escapeHtml(wasVersioned) + "</td>" +
					"<td class='contentsMetadataCellLeft'>" + escapeHtml(reason) + "</td>" +
					"</tr>" + 			
					"");

		}

		if (log.isDebugEnabled()) log.debug("<<< getContentHtml(): contentHtml = " + contentHtml.toString());

		return contentHtml.toString();
	}

	/**
	 * Replaces & < > " ' with entities so the text renders literally in element content or in
	 * quoted attributes. For example, "O'N & <x>" becomes "O&#39;N &amp; &lt;x&gt;". A null input
	 * becomes the string "null".
	 */
	private static String escapeHtml(String value)
	{
		if (value == null) {
			return String.valueOf(value);
		}
		// The initial capacity is the input length. Each escaped character adds more, and the
		// buffer grows as needed.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


}
