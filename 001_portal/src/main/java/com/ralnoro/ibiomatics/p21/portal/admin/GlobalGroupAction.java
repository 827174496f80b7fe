/*
 * Drives the page for creating, editing and viewing a global group as a Struts action. It reads
 * the user search filter and the assigned member list from GlobalGroupForm. On "save" it creates
 * or updates the group through the group manager bean. On "new", "edit" and "view" it puts HTML
 * fragments for the name, the description, the assigned principals and the full user list on the
 * form and the request. Members travel as display strings "first
 * last&nbsp;&nbsp;&nbsp;(username)", and stripPersona turns them back into usernames before saving
 * and when assigned users are removed from the user list. Any exception caught in perform goes to
 * the "failure" forward with "backToUrl" and "exception" request attributes.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Stateless apart from the static logger, so all per-request data lives in the form, the request
 * and the local variables of perform.
 */
public final class GlobalGroupAction extends Action {
	
  //==========================================================================
	// Logging
	private static Log log = LogFactory.getLog(GlobalGroupAction.class
			.getName());

	// Perform an action
  public ActionForward perform(
  ActionMapping mapping,
  ActionForm form,
  HttpServletRequest request,
  HttpServletResponse response)
  throws IOException, ServletException {

		// Holds the JDOM group record, which only the edit and view branches load.
		Document group = null;
		// True only on the first request, when retrievalType was empty. Edit then loads the
		// members from the stored group instead of the form's assigned list.
		boolean initialize = false;

  	 // Extract attributes we will need
    GlobalGroupForm globalGroupForm = (GlobalGroupForm)form;

    // Dump out the form contents
    log.debug(">>>perform(): globalGroupForm = " + globalGroupForm.toString());

    try {
    	
		  // Fetch our i18n messages
		  Locale locale = getLocale(request);
		  MessageResources mr = getResources(request);
		  // The resources from getResources are replaced by the bundle stored under the servlet
		  // context key "org.apache.struts.action.MESSAGE". That bundle supplies the usage error
		  // messages below.
		  mr = (MessageResources) 
        getServlet().
			              getServletContext()
					          .getAttribute("org.apache.struts.action.MESSAGE");
		  
      // Capture the redirect URL from the incoming request, and pickle it for
      //   later actions. Decode it first
      String redirURLcoded = request.getParameter("redirURL");
      String redirURL;
      // A missing parameter becomes the empty string, which the next check replaces with the
      // default list page.
      if (redirURLcoded == null) {
      	redirURL = "";
      } else {
      	redirURL = URLDecoder.decode(redirURLcoded);
      }
      
      // If the redirect URL is empty, cook up a redirect to the
      //   global groups list of groups
      if (redirURL.equals("")) 
      {
      	redirURL = "globalGroups.do?actionType=view";
      }
      // Kept on the form so later postbacks carry it, and so both failure handlers can build
      // "backToUrl" from it.
      globalGroupForm.setRedirURL(redirURL);

      String retrievalType = globalGroupForm.getRetrievalType();
      String retrievalPattern = globalGroupForm.getRetrievalPattern();
      // The assigned members as display strings posted from the page's option values, possibly
      // null when nothing is assigned.
      String[] groupPrincipals = globalGroupForm.getAssigned();
      
      String activeUsersVal = globalGroupForm.getIncludeActiveUsers();
      // Only the text "checked", in any case, counts as selected, and any other value means false.
      // The inactive flag below follows the same rule.
      boolean includeActiveUsers =
        activeUsersVal.equalsIgnoreCase("checked") ? true : false;
      if (log.isDebugEnabled())
      {
      	log.debug("includeActiveUsers = " + includeActiveUsers);
      }
      
      String inactiveUsersVal = globalGroupForm.getIncludeInactiveUsers();
      boolean includeInactiveUsers =
      	inactiveUsersVal.equalsIgnoreCase("checked") ? true : false;
      if (log.isDebugEnabled())
      {
      	log.debug("includeInactiveUsers = " + includeInactiveUsers);
      }
      
      // Set defaults if we were executed for the first time
      if (retrievalType.equals("")) 
      {
      	// An empty retrievalType marks the first request. The filter defaults to searching by
      	// username with active users included, and the inactive flag keeps whatever the form
      	// holds.
      	retrievalType = "username";
      	globalGroupForm.setRetrievalType(retrievalType);
      	includeActiveUsers = true;
      	globalGroupForm.setIncludeActiveUsers("checked");
      	
      	initialize = true;
      }
      
      // Extract the desired action
      String actionType = globalGroupForm.getActionType();
 
   	  // Check for reset filter (sets default search filter values)
      if (actionType.equalsIgnoreCase("resetFilter")) 
      {
      	// Restores the default filter and then rewrites the action to "new" or "edit", so the page
      	// is rebuilt in its current mode with an unfiltered user list.
      	log.debug(">>Reset Filter");
      	includeActiveUsers = true;
      	includeInactiveUsers = false;
      	globalGroupForm.setIncludeActiveUsers("checked");
      	globalGroupForm.setIncludeInactiveUsers("unchecked");
      	retrievalType = "username";
      	globalGroupForm.setRetrievalType(retrievalType);
      	retrievalPattern = "";
      	globalGroupForm.setRetrievalPattern(retrievalPattern);
      	// The form holds the literal text "null" as the id of a group that has not been created
      	// yet.
      	if (globalGroupForm.getGroupId().equals("null"))
      	{
      		actionType = "new";
      	} else {
      		actionType = "edit";
      	}
      	globalGroupForm.setActionType(actionType);
      	
      // Check for save/commit
      } else if (actionType.equalsIgnoreCase("save")) {
      	
      	// The save branch needs both beans: the group bean to create or update, and the user bean
      	// to reject names already taken by a username.
      	log.debug("   Save a group definition and exit");
      	
    	  // Get the group and user manager beans
     	  GroupManagerLocal groupBean = getGroupManagerBean(locale);
    	  UserManagerLocal userBean = getUserManagerBean(locale);
      	
      	String groupName = globalGroupForm.getGroupName();
        String groupDescription = globalGroupForm.getGroupDescription();
        
       	// A new group is created only when a name was entered, and only if no existing group or
       	// username has that name. With an empty name nothing is created and actionType stays
       	// "save", so the request exits through "successOK".
       	if (globalGroupForm.getGroupId().equals("null")) 
        {
      	  if (groupName.length() != 0) {
      	  	 try {
      	  	 	
       	     // Cannot use a group name that already exists
        	   if (groupBean.exists(groupName)) 
        	   {
        	     // Switching to "new" keeps the exit check below from firing, so the form is shown
        	     // again with "usageErrorMsg" set.
        	     actionType = "new";
        	     request.setAttribute(
        	     	"usageErrorMsg", 
        	     	mr.getMessage("admin.globalGroup.groupNameDefined"));
        	   
        	   // Cannot use a group name that matches an existing username
        	   } else if (userBean.userExists(groupName)) {
        			 actionType = "new";
        			 request.setAttribute(
        			 	"usageErrorMsg", 
        			 	mr.getMessage("admin.globalGroup.userNameDefined"));
        			 
        		 // Create the group
        	   } else 
        	   {
        	   	 // getPrincipalIds turns the posted display strings into usernames. It returns
        	   	 // null when nothing is assigned, and createNewGroup then skips setMembers.
        	   	 createNewGroup(
        	   	 	groupBean, 
        	   	 	groupName, 
        	   	 	groupDescription, 
        	   	 	getPrincipalIds(globalGroupForm.getAssigned()),
        	   	 	locale);
        	     
        	   }
        	   
      	  	 // A failure here is routed through the failure page
      	  	 } catch (Exception e) {
      	  	 	// Handles failures from the existence checks and from createNewGroup the same way
      	  	 	// the outer handler does, returning the failure forward straight away.
      	  	 	log.error(e.getMessage(), e);
      	  	 	request.setAttribute(
								"backToUrl", 
								request.getContextPath() +
								  "/" + globalGroupForm.getRedirURL());
      	  	 	request.setAttribute("exception", e);
      	  	 	return (mapping.findForward("failure"));
      	  	 }
        	 
         }
       } else {

         // Otherwise, just save the group description and members
         setGroupData(
           groupBean,
           globalGroupForm.getGroupId(), 
           groupDescription, 
           getPrincipalIds(globalGroupForm.getAssigned()),
           locale);
      	 
       }
      }

      // If we are exiting now then get the redirect URL and bounce there
      if (actionType.equalsIgnoreCase("save")
      || actionType.equalsIgnoreCase("cancel")) 
      {
      	// Dump debug
      	log.debug("<<<perform(): Exit all group views/creation/edits and exit");
      	
        // Bounce back to the redirect URL
        globalGroupForm.setRedirURL(redirURL);
        // Both save and cancel leave through "successOK". That forward is expected to send the
        // user back to redirURL.
        return mapping.findForward("successOK");
      }
      
      // Retrieve the appropriate group
      else if (actionType.equalsIgnoreCase("new")) 
      {
 
        // The new mode shows an empty group with editable name and description fields, and the
        // user list comes from the current filter.
        log.debug("Create a new group");

       	//Get the group and user manager beans
        getGroupManagerBean(locale);
        getUserManagerBean(locale);
 
       	// New group
        group = null;
        globalGroupForm.setGroupNameHtml(
          createGroupNameHtml(
          	actionType, 
            globalGroupForm.getGroupName()));
        globalGroupForm.setGroupDescriptionHtml(
        	createGroupDescriptionHtml(
        		actionType,
              globalGroupForm.getGroupDescription()));
        // Sets up client-side JavaScript validation rules: the group name is required and limited
        // to 30 characters, and the description is limited to 255.
        globalGroupForm.setValInfo("var valData = new Array(\"groupName "
          + "TEXT MAXLENGTH 30 REQUIRED\",\n"
          + "                        \"groupDescription TEXT MAXLENGTH 255\");");
        request.setAttribute("principalsHtml", 
          createGroupPrincipalsHtml(groupPrincipals));
        // Page size 999999 with page 1 fetches every match at once, sorted descending by the
        // search field, with retired users excluded. createGroupUsersHtml then drops anyone
        // already assigned.
        request.setAttribute("allUsersHtml",
          createGroupUsersHtml(groupPrincipals,
          	getAllUsers(retrievalType, retrievalPattern, 
          	includeActiveUsers, includeInactiveUsers,
                        false, 999999, 1, retrievalType, "desc", locale)));
        
      // Edit group
      } else if (actionType.equalsIgnoreCase("edit")) {

      	log.debug("Edit an existing group");

       	// Get the group and user manager beans
        GroupManagerLocal groupBean = getGroupManagerBean(locale);
        UserManagerLocal userBean = getUserManagerBean(locale);

        // Edit shows the name from the stored record, not the form, so it cannot be changed from
        // here.
        group = getGroup(
          groupBean,
          globalGroupForm.getGroupId(),
          locale);
        Element root = group.getRootElement();
        globalGroupForm.setGroupNameHtml(
          createGroupNameHtml(
          	actionType,
            root.getChild("name").getText()));
        // A description already in the form takes priority, so text typed before a filter postback
        // is kept. The stored description is used only when the form field is empty.
        String description = globalGroupForm.getGroupDescription();
        if (description.equals("")) {
        	description = root.getChild("description").getText();
        }
        globalGroupForm.setGroupDescriptionHtml(
        	createGroupDescriptionHtml(actionType,
            description));
        globalGroupForm.setValInfo("var valData = new Array(\"groupName "
         + "TEXT MAXLENGTH 30 REQUIRED\",\n"
         + "                        \"groupDescription TEXT MAXLENGTH 255\");");
        // On later postbacks the form's assigned list is kept, so unsaved member changes survive
        // filtering. Only the first arrival reads the members from the group record.
        if (initialize) 
        {
          groupPrincipals = getGroupPrincipals(userBean, root, locale);
        }
        request.setAttribute("principalsHtml", 
          createGroupPrincipalsHtml(groupPrincipals));
        request.setAttribute("allUsersHtml",
          createGroupUsersHtml(groupPrincipals,
          	getAllUsers(retrievalType, retrievalPattern, 
          		includeActiveUsers, includeInactiveUsers,
                        false, 999999, 1, retrievalType, "desc", locale)));

      // View group
      } else if (actionType.equalsIgnoreCase("view")) {

      	// View renders name, description and members read-only and builds no user list.
      	log.debug("View an existing group");

       	// Get the group and user manager beans
        GroupManagerLocal groupBean = getGroupManagerBean(locale);
        UserManagerLocal userBean = getUserManagerBean(locale);
   
        group = getGroup(
          groupBean,
          globalGroupForm.getGroupId(),
          locale);
        Element root = group.getRootElement();
        globalGroupForm.setGroupNameHtml(
          createGroupNameHtml(
          	actionType,
            root.getChild("name").getText()));
        globalGroupForm.setGroupDescriptionHtml(
          createGroupDescriptionHtml(
          	actionType,
            root.getChild("description").getText()));
        request.setAttribute("principalsHtml", 
          createGroupPrincipalsHtml(
          	getGroupPrincipals(userBean, root, locale)));
 
      }

      log.debug("<<< perform()");
       
      // By this point a "resetFilter" action has become "new" or "edit". Any other action type
      // also ends here with whatever fragments its branch set.
      return mapping.findForward("success");
 
    } 
    catch (Exception e) 
    {
    	// Any exception not handled above, including ActionException from the helpers, sends the
    	// user to the failure page with a link back to redirURL.
    	log.error(e.getMessage(), e);
   	  request.setAttribute(
   	    "backToUrl", 
   	    request.getContextPath() + "/" + globalGroupForm.getRedirURL());
 	    request.setAttribute("exception", e);
    	return (mapping.findForward("failure"));
    }
  }

  //--------------------------------------------------------------------------
  // Get the group manager EJB
  private GroupManagerLocal getGroupManagerBean(Locale locale)
    throws ActionException
  {
  	log.debug(">>> getGroupManagerBean()");
  	
  	// Try to locate the factory and actually create the bean
  	GroupManagerLocal bean = null;
		try
		{
			// Creates a fresh local bean through the home interface on each call. Any lookup or
			// creation failure becomes ActionException code 6204 with a message from the
			// ErrorMessages bundle for the locale.
			bean = GroupManagerUtil.getLocalHome().create();
		}
		catch (Exception e)
		{
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
        "6204", new String[] {});
	    throw new ActionException("6204", exceptionMsg, e);
		}
		
    return bean;
  }

  //--------------------------------------------------------------------------
  // Get the user manager EJB
  private UserManagerLocal getUserManagerBean(
  Locale locale)
  throws ActionException
  {
  	log.debug(">>> getUserManagerBean()");
  	
  	// Try to locate the factory and actually create the bean
  	UserManagerLocal bean = null;
		try
		{
			// Same pattern as getGroupManagerBean, with error code 6205.
			bean = UserManagerUtil.getLocalHome().create();
		}
		catch (Exception e)
		{
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
        locale,
        "6205", new String[] {});
	    throw new ActionException("6205", exceptionMsg, e);
		}
		
    return bean;
  }

  //--------------------------------------------------------------------------
  // Retrieve an existing group record
  private Document getGroup(
  GroupManagerLocal groupBean,
  String groupId,
  Locale locale)
  throws ActionException
  {
  	Document group = null;

  	if (log.isDebugEnabled())
    {
  	  log.debug(">>> getGroup()");
  	  log.debug(">>> getGroup(): groupBean = " + groupBean);
  	  log.debug(">>> getGroup(): groupId = " + groupId);
  	}
  	
		try 
		{
      // perform later reads the "name", "description" and "members" children of this document's
      // root. A failure is reported as code 6203 with the group id as the message argument.
      group = groupBean.findById(groupId);
			printXML(group, "Group Document");
		} 
		catch (Exception e) 
		{
			log.error(e.getMessage(), e);
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
	      locale,
        "6203", new String[] {
        	groupId
        });
	    throw new ActionException("6203", exceptionMsg, e);
		}

		if (log.isDebugEnabled())
    {
  	  log.debug("<<< getGroup()");
  	}

    return group;
  }

  //--------------------------------------------------------------------------
  // Return the users matching the filter as "fn ln (username)" strings,
  //   fetched as a single page
  private String[] getAllUsers(
  String retrievalType,
  String retrievalPattern,
  boolean includeActiveUsers,
  boolean includeInactiveUsers,
  boolean includeRetiredUsers,
  int pageSize,
  int pageNumber,
  String sortBy,
  String sortDirection,
  Locale locale)
  throws ActionException
  {
    if (log.isDebugEnabled())
    {
      log.debug(">>> getUsers()");
      log.debug(">>> getUsers(): retrievalType = " + retrievalType);
      log.debug(">>> getUsers(): retrievalPattern = " + retrievalPattern);
      log.debug(">>> getUsers(): includeActiveUsers = " + includeActiveUsers);
      log.debug(">>> getUsers(): includeInactiveUsers = " + includeInactiveUsers);
      log.debug(">>> getUsers(): includeRetiredUsers = " + includeRetiredUsers);
      log.debug(">>> getUsers(): pageSize = " + pageSize);
      log.debug(">>> getUsers(): pageNumber = " + pageNumber);
    }
    
    // Collects the display strings in result order. The caller's createGroupUsersHtml sorts them
    // again.
    Vector allUsers = new Vector();

    Account account = null;
    try
    {
    	// Creates its own user manager bean rather than taking the caller's.
    	UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
      PagingResults results = bean.findAccounts(
        retrievalType,
        retrievalPattern,
        includeActiveUsers,
        includeInactiveUsers,
        includeRetiredUsers,
        pageSize,
        pageNumber,
        sortBy,
        sortDirection);

      for (Iterator i = results.getResults().iterator(); i.hasNext();) {
        account = (Account)i.next();
        // Builds the same display form used for members. For example, first "Ann", last "Lee",
        // username "alee" gives "Ann Lee&nbsp;&nbsp;&nbsp;(alee)".
        allUsers.add(account.getFirstname()
          + " " + account.getLastname()
          + "&nbsp;&nbsp;&nbsp;("
          + account.getUsername() + ")");
      }

      // An empty result gives a zero-length array, not null.
      return (String[])allUsers.toArray(new String[0]);
    }
    catch (Exception ex)
    {
    	log.error(ex.getMessage(), ex);
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
        locale,
        "6012", new String[] {});
	    throw new ActionException("6012", exceptionMsg, ex);
    }
  }

	//--------------------------------------------------------------------------
  // Return a sorted string array of the accounts listed as "principal"
  //    elements under the group's "members" element, or null if there are none
  private String[] getGroupPrincipals(
  UserManagerLocal userBean,
  Element element,
  Locale locale)
  throws ActionException
  {
  	try 
  	{
	  	// Get the principal IDs
	  	element = element.getChild("members");
	  	// A record without a "members" element fails here, and the catch below reports it as code
	  	// 6202.
	  	List pList = element.getChildren("principal");
	    ListIterator indx = pList.listIterator();
	  	// Returns null rather than an empty array when there are no principals. The HTML builders
	  	// treat null as "none".
	  	if (!indx.hasNext()) return null;
	  	
      Vector principals = new Vector();
      Account account = null;
	  	while (indx.hasNext()) 
      {
	      element = (Element) indx.next();
      	account = userBean.findAccountByUsername(element.getText());
	  		// Usernames with no matching account are skipped, so the result can be shorter than
	  		// the stored member list.
	  		if (account != null) 
        {
	  		  principals.add(account.getFirstname()
		         + " " + account.getLastname()
		         + "&nbsp;&nbsp;&nbsp;("
		         + account.getUsername() + ")");
		  	}
	  	}
	
	  	// Sort the principals case-insensitive
      Collections.sort(principals, String.CASE_INSENSITIVE_ORDER);
      
	  	// The strings are sorted case-insensitively, so "bob" and "Bob" sort as equal and keep
	  	// their original relative order.
	  	return (String[])principals.toArray(new String[0]);
  	} 
  	catch (Exception ex) 
  	{
    	log.error("error getting group principals", ex);
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
        locale,
        "6202", new String[] {});
	    throw new ActionException("6202", exceptionMsg, ex);
  	}
  }

  //--------------------------------------------------------------------------
  // Extract a username from a principal string of format "fn ln (username)"
  private String stripPersona(String s) 
  {
     // Uses the last "(" and last ")", so parentheses inside a first or last name do not matter.
     // For example, "Ann (Jo) Lee&nbsp;&nbsp;&nbsp;(alee)" gives "alee". A string with no
     // parentheses makes substring throw.
     return s.substring(s.lastIndexOf("(") + 1, s.lastIndexOf(")"));
  }

  //--------------------------------------------------------------------------
  // Convert strings of format "fn ln (username)" to a string array of username
  //   strings
  private String[] getPrincipalIds(String[] principals) 
  {
    // Null stays null, so "nothing assigned" reaches createNewGroup, which skips setMembers, and
    // setGroupData, which uses an empty array.
    if (principals != null) 
    {
      String[] ids = new String[principals.length];
      for (int i = 0; i < principals.length; i++) 
      {
        ids[i] = stripPersona(principals[i]);
      }
      return ids;
    } else return null;
  }

	//--------------------------------------------------------------------------
	// Create a new group
	private void createNewGroup(
	GroupManagerLocal groupBean,
	String name, 
  String description, 
  String[] principals,
  Locale locale)
  throws ActionException 
  {
  	try 
  	{
	    // The id returned by create is the key for setting members. Any failure in either call
	    // becomes code 6201 with the group name as the message argument.
	    String groupId = groupBean.create(name, description);
	      
	    if (principals != null) 
	    {
	      groupBean.setMembers(groupId, principals);
	    }
  	} 
  	catch (Exception e) 
  	{
  	  log.error("error creating new group", e);
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
        locale,
        "6201", new String[] {
        	name
        });
	    throw new ActionException("6201", exceptionMsg, e);
  	}
  }

	//--------------------------------------------------------------------------
	// Set group data
	private void setGroupData(
	GroupManagerLocal groupBean,
	String groupId, 
  String description, 
  String[] principals,
  Locale locale)
  throws ActionException 
  {
  	try 
  	{
  	  groupBean.setDescription(groupId, description);
	    // A null list becomes an empty array, so saving with every member removed clears the
	    // group's membership.
	    groupBean.setMembers(
		    groupId, principals != null ? principals : new String[0]);
  	} 
  	catch (Exception e) 
  	{
  	  log.error("error setting group data", e);
      String exceptionMsg = I18nUtils.getI18nMessage(
	      "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
        locale,
        "6200", new String[] {
        });
	    throw new ActionException("6200", exceptionMsg, e);
  	}
  }

  //--------------------------------------------------------------------------
  // Escape text for use in HTML content and quoted attribute values;
  //   null is passed through so it still renders as "null"
  private String escapeHtml(String text)
  {
    // Null comes back as null, and string concatenation in the callers then prints it as "null".
    if (text == null) return null;
    StringBuffer s = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': s.append("&amp;"); break;
        case '<': s.append("&lt;"); break;
        case '>': s.append("&gt;"); break;
        case '"': s.append("&quot;"); break;
        // Single quotes must be escaped because the name and description inputs built below use
        // single-quoted value attributes.
        case '\'': s.append("&#39;"); break;
        default: s.append(c);
      }
    }
    return s.toString();
  }

  //--------------------------------------------------------------------------
  // Create an "<option>" string for a principal of format
  //   "fn ln&nbsp;&nbsp;&nbsp;(username)", keeping the spacing entities
  private String createOptionHtml(String principal)
  {
    String html = escapeHtml(principal);
    if (html != null)
    {
      // Principal strings already contain "&nbsp;" entities, which escaping turned into
      // "&amp;nbsp;". This step restores them, so "Ann&nbsp;(a)" ends up as "Ann&nbsp;(a)" while a
      // "&" in a name stays "&amp;".
      html = html.replaceAll("&amp;nbsp;", "&nbsp;");
    }
    // The same string serves as value and label, so the page posts display strings back. That is
    // why getPrincipalIds and createGroupUsersHtml strip them to usernames.
    return "<option value=\"" + html + "\">" + html + "</option>";
  }

  //--------------------------------------------------------------------------
  // Create the group name HTML
  private String createGroupNameHtml(
  String mode, 
  String groupName) 
  {
    // Edit and view show the name as text, plus a hidden input so it is still posted. Any other
    // mode, such as "new", gets an editable text box.
    if (mode.equalsIgnoreCase("edit")
    | mode.equalsIgnoreCase("view")) 
    {
      log.debug("groupname:" + groupName);
      return "<p> " + escapeHtml(groupName)
        + "<input name='groupName' type='hidden' value='"
        + escapeHtml(groupName) + "'></p>";
    } else {
      return "<input name='groupName' type='text' size='40' value='"
        + escapeHtml(groupName) + "'>";
    }
  }

  //--------------------------------------------------------------------------
  // Create the group description HTML
  private String createGroupDescriptionHtml(
  String mode, 
  String groupDescription) 
  {
    // Unlike the name, the description stays editable in edit mode and becomes read-only only in
    // view.
    if (mode.equalsIgnoreCase("view")) 
    {
      log.debug("groupDescription:" + groupDescription);
      return "<p> " + escapeHtml(groupDescription)
        + "<input name='groupDescription' type='hidden' value='"
        + escapeHtml(groupDescription) + "'></p>";
    } else {
      return "<input name='groupDescription' type='text' size='40' value='"
        + escapeHtml(groupDescription) + "'>";
    }
  }

  //--------------------------------------------------------------------------
  // Create the "<option>" strings for all assigned principals
  private String createGroupPrincipalsHtml(
  String[] principals) 
  {
    if (log.isDebugEnabled())
    {
      log.debug(">>> createGroupPrincipalsHtml()");
      log.debug(">>> createGroupPrincipalsHtml(): principals = " + principals);
    }
    // A null or empty list gives null rather than an empty string.
    if (principals != null && principals.length > 0) 
    {
      StringBuffer s = new StringBuffer();
      for (int i = 0; i < principals.length; i++) 
      {
        s.append(createOptionHtml(principals[i]));
      }
      return s.toString();
    } else return null;
  }

  //--------------------------------------------------------------------------
  // Create all of the "<option>" strings for the unassigned, complete list
  //    of users -- strip away duplicates
  private String createGroupUsersHtml(
  String[] principals, 
  String[] usernames) 
  {
  	String[] users = null;

  	// With assigned principals, only users not yet assigned are listed. Without any, the whole
  	// user list is used as is.
  	if (principals != null) 
  	{
  		if (usernames != null) 
  		{
        Hashtable uH = new Hashtable(usernames.length);
	      for (int i = 0; i < usernames.length; i++) 
	      {
	        // Keyed by username, so two entries for the same username collapse into one, the later
	        // one winning.
	        uH.put(stripPersona(usernames[i]), usernames[i]);
	      }
	      for (int j = 0; j < principals.length; j++) 
		    {
	        String key = stripPersona(principals[j]);
	        // A principal not in the search results is simply ignored.
	        if (uH.containsKey(key)) 
	        {
	          uH.remove(key);
	        }
	      }
        if (uH != null) 
        {
          Collection values = uH.values();
          // Hashtable values come out in no set order, which is why the list is sorted before
          // building the options.
          users = (String[])values.toArray(new String[0]);                              
	      }
  		}
  	} else if (usernames != null) 
  	{
      // This array is the caller's, so the sort below reorders it in place.
      users = usernames;
  	}
    if (users != null) 
    {
      // A case-insensitive sort puts the available users in alphabetical order by first name,
      // since each string starts with it.
      Arrays.sort(users, String.CASE_INSENSITIVE_ORDER);
      StringBuffer s = new StringBuffer();
      for (int i = 0; i < users.length; i++) 
      {
        String user = users[i];
        s.append(createOptionHtml(user));
      }
      return s.toString();
    } else return null;
  }

	//--------------------------------------------------------------------------
	// Log a stringified XML representation of the input document
	private void printXML(
	Document doc, 
	String comment) 
	{
	  // The document is serialized only when debug logging is on, so a large group record costs
	  // nothing otherwise.
	  if (log.isDebugEnabled()) 
	  {
		  log.debug(">>> JDOM XML Element start: "
		  	+ comment);
		  log.debug((doc == null ? "    XML document is null" :
		  	(new XMLOutputter()).outputString(doc)));
		  log.debug("<<< JDOM XML Element stop: "
		  	+ comment);
	  }
	}
}
