package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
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

/**
 * Implementation of <strong>RightFrameAction</strong> that 
 * shows the electronic signature status of an entity.
 *
 */
public final class EsignStatusAction extends RightFrameAction {

  private static Log log = LogFactory.getLog(EsignStatusAction.class.getName());

   //----------------------------------------------------------
   /**
    * Performs the action defined by this class:
    * <ul><li>load the signature status of the current path.</li></ul>
    *
    * @param mapping the ActionMapping
    * @param form the fill in form bean
    * @param request Encapsulates http request.
    * @param response Encapsulates http response.
    * @return the forward of the parent action, or the failure forward if an error occurs.
    */
   public ActionForward perform( ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response )
     throws IOException, ServletException
   {

       if(log.isDebugEnabled()){log.debug(">>> perform()");}
       
       EsignServiceHandler esHandler = null;
       // The cast runs before the try, so a mapping that supplies any other form type throws
       // ClassCastException here instead of reaching the failure forward. The catch block also
       // needs this reference to be set.
       EsignStatusForm esignStatusForm = (EsignStatusForm) form;   
       
       try {
           // Retrieve the current's user locale
           Locale locale = getLocale(request);
           // With no argument, getSession() creates an HTTP session if the request has none.
           HttpSession session = request.getSession();
           String sessionId = session.getId();
           Session p21Session = Session.getInstance(session);
           String userId = request.getRemoteUser();
           
           // A null count stays 0. Text that is not an integer makes parseInt throw
           // NumberFormatException, which the catch below turns into the failure forward.
           String numberOfItems = esignStatusForm.getNumberOfItems();
           int numItems = 0;
           if (numberOfItems != null) {
             numItems = Integer.parseInt(numberOfItems);
           }

           String actionType = esignStatusForm.getActionType();
           String path = esignStatusForm.getPath();
           String parentPath = esignStatusForm.getParentPath();
           String encodedPath = URLEncoder.encode(path);
           String encodedParentPath = URLEncoder.encode(parentPath);
           
           /**
            * Do the following RightFrame common methods:
            * o  Get the EsignServiceHandler i.e. initialize it
            */
           esHandler = getEsignServiceHandler(p21Session, locale);
           esHandler.setLocale(locale);
           
           /**
            * o  Set the vector for context menu variable
            */
           Vector contextVector = createContextVector(parentPath);
           ((RightFrameForm)form).setContext(contextVector);
           
           /**
            * o  Set the title as the current path
            */
           setTitle(path, "", form, locale, mapping);
           
           // A null actionType throws here and ends in the failure forward. Any value other than
           // "view" skips loading and goes straight to the parent action.
           if (actionType.equalsIgnoreCase("view")) {

             Hashtable htSignedStatusInfo = esHandler.getEntityEsignStatus(path);
             
             // A missing key yields null, and a value that is not a String[] throws
             // ClassCastException. Either way a missing signerName fails at the count below and
             // the user gets the failure page.
             String[] signerName          = (String[])htSignedStatusInfo.get("signerName");
             String[] signerId            = (String[])htSignedStatusInfo.get("signerId");
             String[] signDate            = (String[])htSignedStatusInfo.get("signDate");
             String[] isRequiredSigner    = (String[])htSignedStatusInfo.get("isRequired");
             
             esignStatusForm.setSignerName(signerName);
             esignStatusForm.setSignerId(signerId);
             esignStatusForm.setSignDate(signDate);
             esignStatusForm.setIsRequiredSigner(isRequiredSigner);

             // Only signerName's length sets the count. For example, three signer names give
             // numberOfItems "3", whatever was posted in the request.
             numItems = signerName.length;
             esignStatusForm.setNumberOfItems(String.valueOf(numItems));
            
             // The link back to the parent listing uses the encoded parent path. For example, an
             // encoded value X gives "mainContent.do?parentPath=X".
             String redirURL = "mainContent.do?parentPath=" + encodedParentPath;              
             esignStatusForm.setRedirURL(redirURL);
           }
           
           if(log.isDebugEnabled()){log.debug("<<< perform()");}
           
           // The parent action picks the forward. The exit debug line above is logged before this
           // call runs.
           return super.perform(mapping, form, request, response);
           
       }
       catch (Exception e) {
    	   // Every exception from the try lands here, including parse, cast and factory errors.
    	   // The error page gets the exception and a link back to the parent listing.
    	   request.setAttribute("backToUrl", "mainContent.do?parentPath=" + URLEncoder.encode(esignStatusForm.getParentPath()));
           request.setAttribute( "exception", e );
           return mapping.findForward( "failure" );
       }
   }

   //----------------------------------------------------------
   /**
    * Get an instance of the EsignServiceHandler factory and throws a action exception if any.
    *
    * @param p21Session the p21Session of the current connected user.
    * @param locale the locale of the current connected user.
    * @return A reference to the EsignServiceHandler.
    * @exception ActionException Action Exception is thrown if the handler cannot be created
    */
   private EsignServiceHandler getEsignServiceHandler( 
                                       Session p21Session,
                                       Locale locale)
                                 throws ActionException
   {
	   log.debug(">>> getEsignServiceHandler()");
   	
       EsignServiceHandler esHandler = null;
       try
       {
    	   // The factory resolves the handler class from the key "class.handler.esign". If the
    	   // object it returns is not an EsignServiceHandler, the cast throws ClassCastException,
    	   // which is not wrapped in ActionException.
    	   esHandler = (EsignServiceHandler)ServiceHandlerFactory.getFactory().getInstance( "class.handler.esign",
    			   locale, 
    			   p21Session );
       }
       catch( ServiceHandlerFactoryException e )
       {
           // The message comes from key "0001" in the ErrorMessages bundle, filled with this class
           // name and the cause's text. The cause is then chained into the ActionException.
           String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0001",
                                                          new String[] {"EsignStatusAction", e.getMessage()} );
           throw new ActionException( "0001", exceptionMsg, e );
       }
       
       log.debug("<<< getEsignServiceHandler()");

       return esHandler;
   }
}
