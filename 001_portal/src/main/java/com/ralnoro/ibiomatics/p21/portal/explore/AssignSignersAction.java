/*
 * Handles assigning electronic signers to a set of documents. perform reads the parallel entity
 * arrays and counts from AssignSignersForm, then runs a chain of stages keyed by actionType, where
 * a stage may rewrite actionType so that a later stage also runs in the same request: select and
 * resetFilter lead to selectUsers, as do remove and apply, while save forwards straight to
 * successOK. Signer data goes through an EsignServiceHandler from ServiceHandlerFactory, user
 * lists come from UsersServiceHandler, and the selected documents are kept across requests in the
 * p21 session attribute ibiomatics.doid.assignSigners.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.admin.UsersServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

public final class AssignSignersAction
    extends
        RightFrameAction
{
    private static Log log = LogFactory
        .getLog(AssignSignersAction.class.getName());

    /**
     * Returns the RightFrameAction forward after the stages run, successOK straight after a save,
     * or the failure forward with backToUrl and exception request attributes when any step throws.
     */
    @Override
    public ActionForward perform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    ) throws IOException, ServletException
    {
        if (log.isDebugEnabled())
          log.debug(">>> perform()");

        ActionForward success = null;

        AssignSignersForm assignSignersForm = (AssignSignersForm) form;


        try
        {
            Locale locale = getLocale(request);

            HttpSession session = request.getSession();
            session.getId();
            com.ralnoro.ibiomatics.p21.portal.service.Session p21Session =
                Session.getInstance(session);
            request.getRemoteUser();
            String[] removeItems = assignSignersForm.getRemoveItems();

            String[] entities = assignSignersForm.getEntities();
            String[] entityNames = assignSignersForm.getEntityNames();
            String[] entityPaths = assignSignersForm.getEntityPaths();
            String[] notSignableFlags = assignSignersForm.getNotSignableFlags();
            String[] groupPrincipals = assignSignersForm.getAssigned();
		// Only the four entity arrays are replaced when entities is missing, so later loops over
		// entities.length see zero items; the assigned list stays as submitted.
		if (entities == null)
		{
			entities = new String[0];
		    entityNames = new String[0];
		    entityPaths = new String[0];
		    notSignableFlags = new String[0];
		}

            String numberOfItems = assignSignersForm.getNumberOfItems();
            String numberNotSignable = assignSignersForm.getNumberNotSignable();


            // Missing counts default to zero; a non-numeric count throws NumberFormatException,
            // which the outer catch turns into the failure forward.
            int numItems = 0;
            int numNotSignable = 0;
            if (numberOfItems != null)
              { numItems = Integer.parseInt(numberOfItems); }
            if (numberNotSignable != null)
              { numNotSignable = Integer.parseInt(numberNotSignable); }

            String actionType = assignSignersForm.getActionType();
            assignSignersForm.getPath();

            String parentPath = assignSignersForm.getParentPath();
            if (parentPath != null){
                // The escaped parentPath is used only for the debug log; the URL-encoded form
                // below feeds the redirect and backToUrl links.
                String unicodestring = HtmlUtils.toUnicodeEscapeString(parentPath);
                if (log.isDebugEnabled()){
                    log.debug("PropertyAction - escaped parentPath: " + unicodestring);
                } }
            String encodedParentPath = URLEncoder.encode(parentPath);

            Vector contextVector = createContextVector(parentPath);
            ((RightFrameForm) form).setContext(contextVector);
            setTitle(parentPath, form, locale, mapping);

            String filterState = assignSignersForm.getFilterState();
            if (filterState == null)
              { filterState = "none"; }
            assignSignersForm.setFilterState(filterState);


            EsignServiceHandler esHandler = getEsignServiceHandler(
                p21Session, locale);
				    esHandler.setLocale(locale);

            UsersServiceHandler usersHandler = new UsersServiceHandler();

            // A null actionType throws here and ends in the failure forward, since every stage
            // compares it with equalsIgnoreCase.
            if (actionType.equalsIgnoreCase("select"))
            {
                Object objs = p21Session.getAttribute(
                    "ibiomatics.doid.assignSigners");
                // When the session holds a document list, it replaces whatever the form submitted
                // and the item count is taken from its length; otherwise the submitted arrays stay
                // in use.
                if ((objs != null) && (objs instanceof String[]))
                {
                    entities = (String[]) objs;
                    numItems = entities.length;
                    numberOfItems = Integer.toString(numItems);
                    assignSignersForm.setNumberOfItems(numberOfItems);
                    assignSignersForm.setEntities(entities);
 
                    entityNames = new String[numItems];
                    entityPaths = new String[numItems];
                    for (int i = 0; i < numItems; i++)
                    {
                        // Each entry is split at its last slash, e.g. /study/docs/report.pdf gives
                        // name report.pdf and path /study/docs; an entry with no slash makes
                        // substring(0, -1) throw, which leads to the failure forward.
                        entityNames[i] = entities[i].substring(
                            entities[i].lastIndexOf("/") + 1);
                        entityPaths[i] = entities[i].substring(
                            0, entities[i].lastIndexOf("/"));
                        if (log.isDebugEnabled()){
                            log.debug("entityNames[" + i + "]: " + entityNames[i]);
                            log.debug("entityPaths[" + i + "]: " + entityPaths[i]);
                        }
                    }
                    assignSignersForm.setEntityNames(entityNames);
                    assignSignersForm.setEntityPaths(entityPaths);

                    assignSignersForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);
                }

	            // childTypes is positional: childTypes[x] describes entities[x], and the loop
	            // rebuilds notSignableFlags as the strings true or false in that same order.
	            String[] childTypes = request.getParameterValues("childTypes");
	            ArrayList keepers = new ArrayList();
	            Vector signers = new Vector();
				Hashtable assignedTable = new Hashtable();
	            numNotSignable = 0;
	            if (childTypes != null)
	            {
		            for (int x = 0; x < childTypes.length; x++)
		            {
			            // Types beyond numItems are blanked and then skipped entirely, adding no
			            // flag, so keepers never grows past numItems.
			            if (x >= numItems)
			              { childTypes[x] = null; }

			            if ((childTypes[x] != null) &&
			                (!childTypes[x].equals("null")))
			            {
			                boolean notSignable = false;
			                boolean isSignable = esHandler.isSignableType(
			                    childTypes[x]);
			                if (isSignable)
			                {
	            				// Only signable entities whose first signer is non-empty are
	            				// recorded: their signers join the de-duplicated signers list and
	            				// are also stored per entity in assignedTable.
	            				String[] assignedSigners = esHandler.getAssignedSigners(
	            					entities[x]);
	            				if (assignedSigners != null && assignedSigners.length > 0
	            					&& !assignedSigners[0].equals("")){
		            				for (int k = 0; k < assignedSigners.length; k++)
		            				{
			                		    if (!signers.contains(assignedSigners[k]))
			                    			signers.add(assignedSigners[k]);
		            				}
		            				Vector v = new Vector();
		            				for (int j = 0; j < assignedSigners.length; j++)
										v.add(assignedSigners[j]);
		            				assignedTable.put(entities[x], v);
								}
			                    notSignable = false;
			                }
			                else
			                  { notSignable = true; }

			                keepers.add(String.valueOf(notSignable));
			                if (notSignable)
			                  { numNotSignable++; }

			            }
			            else if (x < numItems)
			              { keepers.add("true"); numNotSignable++; }
		            }
	            }
	            // A null or "null" type inside the range counts as not signable, and this padding
	            // does the same for items with no type at all. Example: numItems 3, childTypes
	            // [pdf, null] with pdf signable gives flags false, true, true and numNotSignable
	            // 2.
	            while (keepers.size() < numItems)
	              { keepers.add("true"); numNotSignable++; }
	            notSignableFlags = (String[]) keepers.toArray(
	                new String[0]);

                if (log.isDebugEnabled())
                {
	                log.debug("numNotSignable: " + String.valueOf(numNotSignable));
                }
	            assignSignersForm.setNotSignableFlags(notSignableFlags);
	            assignSignersForm.setNumberNotSignable(String.valueOf(
	                numNotSignable));


	            // UsersServiceHandler turns the distinct signer ids gathered above into the
	            // assigned list; the stage then falls through to resetFilter, so the filter fields
	            // return to their defaults.
	            groupPrincipals = (String[]) usersHandler.getAssignedUsersHTML(
    	            (String[]) signers.toArray(new String[0])).toArray(new String[0]);
	    assignSignersForm.setAssignedTable(assignedTable);
	            actionType = "resetFilter";

            }

            if (actionType.equalsIgnoreCase("remove"))
            {
                log.debug(">>> remove");

				removeItems = assignSignersForm.getRemoveItems();
				if (removeItems != null)
				{
					  // The copies are sized entities.length minus removeItems.length, so each
					  // remove item must match exactly one entity: an item matching none overflows
					  // the copies, and duplicate entities leave trailing null slots.
					  String[] modEntities = new String[entities.length -
						  removeItems.length];
					  String[] modEntityNames = new String[entities.length -
						  removeItems.length];
					  String[] modEntityPaths = new String[entities.length -
						  removeItems.length];
					  String[] modNotSignableFlags = new String[
						entities.length - removeItems.length];

					  // binarySearch needs the sorted array; the kept entities stay in their
					  // original order.
					  Arrays.sort(removeItems);
					  String currentItem = "";
					  int k = 0;
					  int notSignables = 0;
					  for (int i = 0; i < entities.length; i++)
					  {
						  currentItem = entities[i];
						  int posFound = Arrays.binarySearch(removeItems, currentItem);
						  if (posFound < 0)
						  {
							  modEntities[k] = entities[i];
							  modEntityNames[k] = entityNames[i];
							  modEntityPaths[k] = entityPaths[i];
							  modNotSignableFlags[k] = notSignableFlags[i];

                    if (modNotSignableFlags[k].equals("true"))
                      { notSignables++; }

							  k++;
						  }
					  }
					  // The not-signable count is recomputed from the surviving flags rather than
					  // adjusted, so it stays in step with the shortened arrays.
					  if (notSignables != numNotSignable)
					    { numNotSignable = notSignables; }

					  assignSignersForm.setEntities(modEntities);
					  assignSignersForm.setEntityNames(modEntityNames);
					  assignSignersForm.setEntityPaths(modEntityPaths);
					  assignSignersForm.setNotSignableFlags(modNotSignableFlags);
					  assignSignersForm.setNumberOfItems(Integer.toString(
						  modEntities.length));
					  assignSignersForm.setNumberNotSignable(
						  Integer.toString(numNotSignable));

                            // Writing the shortened list back to the session means a later select
                            // rebuilds from the reduced set, not the original selection.
                            p21Session.setAttribute(
                                "ibiomatics.doid.assignSigners", modEntities);
				}
                // The form keeps fromRemove as its action type while this request goes on to the
                // selectUsers stage.
                assignSignersForm.setActionType("fromRemove");
                actionType = "selectUsers";
            }

            if ((actionType.equalsIgnoreCase("save"))
                || (actionType.equalsIgnoreCase("apply")))
            {
                log.debug(">>> save/apply");

                // When every item is not signable there is nothing to save, so the loop is
                // skipped.
                if (numItems != numNotSignable)
                {
	                for (int i = 0; i < entities.length; i++)
	                {
		                if (notSignableFlags[i].equals("false"))
		                {
			                // Signers for item i come from the multi-valued request parameter
			                // signers_i; if none arrive, for example signers_0 absent, entities[0]
			                // is passed an empty array.
			                String[] newSigners = request.getParameterValues(
			                    "signers_" + Integer.toString(i));
			                if (newSigners == null)
			                  { newSigners = new String[0]; }

			                esHandler.setAssignedSigners(entities[i], newSigners);
		                }
	                }
                }

                // apply goes on to refresh the user lists; save returns at once, skipping
                // super.perform.
                if (actionType.equalsIgnoreCase("apply"))
                  { actionType = "selectUsers"; }
                else if (actionType.equalsIgnoreCase("save"))
                { return (mapping.findForward("successOK")); }
            }

            if (actionType.equalsIgnoreCase("resetFilter"))
            {
                log.debug(">>> resetFilter");

                // Resets the user search to username matching with an empty pattern, active users
                // only.
                assignSignersForm.setRetrievalType("username");
                assignSignersForm.setRetrievalPattern("");
                assignSignersForm.setIncludeActiveUsers("checked");
                assignSignersForm.setIncludeInactiveUsers("unchecked");
                actionType = "selectUsers";
            }

            if (actionType.equalsIgnoreCase("selectUsers"))
            {
                log.debug(">>> selectUsers");

                String rType = assignSignersForm.getRetrievalType();
                String rPattern = assignSignersForm.getRetrievalPattern();
						// Only the word checked, in any case, turns an option on; retired users
						// are never requested.
						boolean bActive = assignSignersForm.getIncludeActiveUsers().equalsIgnoreCase("checked");
						boolean bInactive = assignSignersForm.getIncludeInactiveUsers().equalsIgnoreCase("checked");
                boolean bRetired = false;

						// A table already on the form, such as the one set by select, is kept;
						// otherwise it is rebuilt from the signers_i parameters of signable items,
						// skipping items that sent none.
						Hashtable assignedTable = assignSignersForm.getAssignedTable();
						if (assignedTable == null)
						{
							assignedTable = new Hashtable();
              
							for (int i = 0; i < entities.length; i++)
							{
								if (notSignableFlags[i].equals("false"))
								{
									String[] aList = request.getParameterValues(
										"signers_" + Integer.toString(i));

									if (aList != null)
									{
										Vector v = new Vector();
										for (int j = 0; j < aList.length; j++)
										  { v.add(aList[j]); }
										assignedTable.put(entities[i], v);
									}
								}
							}
							assignSignersForm.setAssignedTable(assignedTable);
						}

                        // groupPrincipals is the form's submitted list unless select replaced it
                        // earlier in this request; the same list is passed to the unassigned-user
                        // lookup.
                        assignSignersForm.setAssigned(groupPrincipals);

                        assignSignersForm.setUnassigned(
                            usersHandler.getUnassignedUsersHTML(
                                rType, rPattern, bActive, bInactive,
                                bRetired, groupPrincipals));
            }

            if (log.isDebugEnabled())
              log.debug("<<< perform()");

            return super.perform(mapping, form, request, response);
        }
        catch (Exception e)
        {
            // Any failure, including the parse, cast and null errors above, is logged by its
            // toString only and reported through the failure forward.
            log.error(e.toString());

            success = mapping.findForward("failure");
            // backToUrl points at mainContent.do for the same parent path, matching the redirect
            // URL set during select.
            request.setAttribute(
                "backToUrl",
                "mainContent.do?parentPath=" + URLEncoder.encode(assignSignersForm.getParentPath()));
            request.setAttribute("exception", e);
        }
        
        return success;
    }


    /**
     * Looks up the esign handler under the factory key class.handler.esign for this locale and
     * session. A factory failure is rewrapped as ActionException code 0001 with a localized
     * message from the ErrorMessages bundle, given EsignAction and the cause's message as
     * arguments; a handler of the wrong type fails the cast instead and reaches perform's catch
     * directly.
     */
    private EsignServiceHandler getEsignServiceHandler(
        Session p21Session,
        Locale locale
    ) throws ActionException
    {
      log.debug(">>> getEsignServiceHandler()");

      EsignServiceHandler esHandler;
      try
      {
          ServiceHandlerFactory f = ServiceHandlerFactory.getFactory();
          esHandler = (EsignServiceHandler) f.getInstance("class.handler.esign",
              locale, p21Session);
      }
      catch (ServiceHandlerFactoryException e)
      {
          String exceptionMsg = I18nUtils.getI18nMessage(
                           "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                           locale,
                           "0001",
                           new String[] { "EsignAction", e.getMessage()});

          throw new ActionException("0001", exceptionMsg, e);
      }

      log.debug("<<< getEsignServiceHandler()");
      return esHandler;
    }
}
