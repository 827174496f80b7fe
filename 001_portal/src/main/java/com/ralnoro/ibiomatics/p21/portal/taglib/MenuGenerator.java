package com.ralnoro.ibiomatics.p21.portal.taglib;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds menu data as text of nested array literals from the page action configuration. It keeps
 * per-instance state (cached roles, service handler and the last dropdown's row width), so an
 * instance is not meant to be shared between users or threads.
 */
public class MenuGenerator {

	private static Log log = LogFactory.getLog(MenuGenerator.class.getName());
	private PageActionHandler action;
		
	// number of attributes of the first item of the last built dropdown menu
	private int menuItemAttributeLength;


	/**
	 * Read once when the class is initialized, so "menuConfiguration" must be set on the
	 * application before the class is first used.
	 */
	private static MenuConfiguration menuConfig = 
					(MenuConfiguration)Application.getApplication().getAttribute(
																					"menuConfiguration");
	
	private String[] userRoles = null;
	
	private CommonServiceHandler serviceHandler = null;

	public MenuGenerator(String xmlFileName) {
		PageActionManager am = (PageActionManager)Application.getApplication().getAttribute(
																							"pageActionManager");
		action = am.getAction(xmlFileName);
	}

	public String getMenuHead(String menuName) {
		return "[1, \"" + menuName + "\"]";
	}

	public String getMenuBarHead(String menuBarName) {
		StringBuffer sb = new StringBuffer();

		String [] menuNames = action.getMenuNames(menuBarName);
		String [] menuTypes = action.getMenuTypes(menuBarName);

		sb.append("\n\t\t");
		for (int i=0; i < menuNames.length; i++) {
			// Menu positions are 1-based.
			sb.append("[" + (i+1) + ", \"" + menuNames[i] + "\", \"" + menuTypes[i] + "\"],\n\t\t");
		}
		// Drops the trailing ",\n\t\t" (4 chars) after the last entry. Needs at least one menu
		// name, since "\n\t\t" alone is only 3 chars long.
		sb.replace(sb.length()-4, sb.length(), "\n\t");

		return sb.toString();
	}

	public String getDropdownMenu(String menuName) {
		String [][] actionsMenu = action.getMenuActions(menuName);
		String dm = buildDropdownMenu(actionsMenu);

        return dm;
	}

	public String getGlobalMenu(String menuBarName) {
	    if (log.isDebugEnabled()) log.debug(">>>getGlobalMenu(menuBarName)");
		String [] menuNames = action.getMenuNames(menuBarName);
		StringBuffer sb = new StringBuffer();
		
		for (int i=0; i < menuNames.length; i++) {
			String [][] menuActions = action.getMenuActions(menuBarName, menuNames[i]);
			sb.append(buildDropdownMenu(menuActions) + ",\n\t\t");
		}
		// Removes the separator after the last dropdown. Needs at least one menu name, because an
		// empty buffer cannot be trimmed by 4.
		sb.replace(sb.length()-4, sb.length(), "\n\t\t");

		if (log.isDebugEnabled()) log.debug("<<<getGlobalMenu(menuBarName)");
		
		return sb.toString();
	}

	public String getObjectMenu(String menuName) {
		String [][] actionsMenu = action.getObjectActions(menuName);
		String dm = buildDropdownMenu(actionsMenu);

        return dm;
	}

	/**
	 * Width of row 0 of the last dropdown built, counted even if that row was filtered out. It is
	 * 0 when that dropdown had no rows.
	 */
	public int getMenuItemAttributeLength() {
          return menuItemAttributeLength;
	}

	private String buildDropdownMenu(String [][] actionsMenu) {
		StringBuffer sb = new StringBuffer();
		// Reset on each build, so after getGlobalMenu it reflects only the last dropdown.
		menuItemAttributeLength = 0;

		sb.append("[");
		
		for (int j=0; j < actionsMenu.length; j++) {
			String [] menuActionAttributes = actionsMenu[j];
			if (j == 0)
				menuItemAttributeLength = menuActionAttributes.length;
			for (int k=0; k < menuActionAttributes.length; k++) {
				sb.append("\"" + actionsMenu[j][k] + "\",");
			}
			sb.append("\n\t\t");
		}
		// The last row ends in ",\n\t\t". Replacing those 4 chars gives a row like ["A","B"] as
		// "[\"A\",\"B\"\n\t\t]". Needs at least one row.
		sb.replace(sb.length()-4, sb.length(), "\n\t\t]");

        return sb.toString();
	}

	/**
	 * Assemble the header information for the specified menu.
	 * 
	 * @param menuName - the menu header
	 * @param filter - a string specifying the filter to use
	 * @param filteron - a string specifying values to filter on
	 * @param request - the servlet request object
	 * @return a string representing the dropdown menu information for the header
	 */
	public String getMenuHead(String menuName, String filter, String filteron, 
							  HttpServletRequest request) 
							  throws ActionHandlerException {
		String result = "[1, \"" + menuName + "\"]";
		if (log.isDebugEnabled()) log.debug("filteron: " + filteron);
													
		// Stays empty when filteron is null. A non-null filter that reads index 0 or 1 then fails.
		String[] filteronArray = new String[0];
		if (filteron != null)
			filteronArray = Utilities.stringToArray(filteron, "&&");

		// A filtered header becomes "", so the caller gets no menu head.
		if (menuHeadFilter(menuName, filter, filteronArray, request))
			result = "";

		return result;
	}

	/**
	 * Assemble the information for a menu bar.  These are the menu header names
	 * that appear in the global banner.
	 * 
	 * @param menuBarName - the name of the menu bar
	 * @param request - the servlet request object
	 */
	public String getMenuBarHead(String menuBarName, HttpServletRequest request) 
							  throws ActionHandlerException {
        if (log.isDebugEnabled()) log.debug(">>>getMenuBarHead(menuBarName, request)");
		
		StringBuffer sb = new StringBuffer();

		String [] menuNames = action.getMenuNames(menuBarName);
		String [] menuTypes = action.getMenuTypes(menuBarName);

		sb.append("\n\t\t");
		int menuIndex = 1;
		for (int i=0; i < menuNames.length; i++) {
			if (log.isDebugEnabled()) log.debug("menuNames: " + menuNames[i]);
			if (menuBarFilter(menuBarName, menuNames[i], request) == false)
				sb.append("[" + (menuIndex++) + ", \"" + menuNames[i] + "\", \"" + menuTypes[i] + "\"],\n\t\t");
		}

		// The buffer starts as "\n\t\t" (3 chars), so it is trimmed only when a menu was kept.
		// With every menu hidden, "\n\t\t" is returned.
		if (sb.length() >= 4)
			sb.replace(sb.length()-4, sb.length(), "\n\t");

		if (log.isDebugEnabled()) log.debug(sb.toString());
		if (log.isDebugEnabled()) log.debug("<<<getMenuBarHead(menuBarName, request)");
		return sb.toString();
	}
	
	/**
	 * Assemble the dropdown menu information for a specified menu name.
	 * 
	 * @param menuName - the menu header
	 * @param filter - the name of the filter to use
	 * @param filteron - a string of values to filter on
	 * @param request - the servlet request object
	 * @return a string representing the dropdown menu information for the menu
	 */
	public String getDropdownMenu(String menuName, String filter, String filteron, HttpServletRequest request) 
							  throws ActionHandlerException {
		String [][] actionsMenu = action.getMenuActions(menuName);

		if (log.isDebugEnabled()) log.debug("filteron: " + filteron);														
		String[] filteronArray = new String[0];
		if (filteron != null)
			filteronArray = Utilities.stringToArray(filteron, "&&");

		String dm = buildDropdownMenu(actionsMenu, filter, filteronArray, request);

		return dm;
	}

	/**
	 * The method returns a string specifying the menu items in the desired
	 * menu collection.  This method contains filtering logic to return only
	 * those menu actions representing the allowable actions for the current
	 * user.
	 * 
	 * @param menuBarName - the name of the menu bar from the configuration file
	 * @param request - the servlet request object
	 * @return the string representing the header items's collection menu items
	 */
	public String getGlobalMenu(String menuBarName, HttpServletRequest request) 
							  throws ActionHandlerException {
        if (log.isDebugEnabled()) log.debug(">>>getGlobalMenu(menuBarName, request)");
		
		String [] menuNames = action.getMenuNames(menuBarName);
		if (log.isDebugEnabled()) {
			for (int i=0; i < menuNames.length; i++) {
				log.debug("menuNames[" + i + "]: " + menuNames[i]);
			}
		}

		StringBuffer sb = new StringBuffer();

		for (int i=0; i < menuNames.length; i++) {
			// skip menu headers that are filtered for this user
			if (menuBarFilter(menuBarName, menuNames[i], request) == false) {
				String [][] menuActions = action.getMenuActions(menuBarName, menuNames[i]);
				String dropdownMenuString = buildDropdownMenu(menuActions, null, null, request);
				if (log.isDebugEnabled()) log.debug("dropdownMenuString: " + dropdownMenuString);
				// Fully filtered dropdowns come back as "", and skipping them keeps stray
				// separators out of the list.
				if (!dropdownMenuString.equals(""))
					sb.append(dropdownMenuString + ",\n\t\t");
			}
		}
		
		// Empty when every menu was hidden or produced "", in which case "" is returned.
		if (sb.length() >= 4)
			sb.replace(sb.length()-4, sb.length(), "\n\t\t");

		if (log.isDebugEnabled()) log.debug(sb.toString());
		if (log.isDebugEnabled()) log.debug("<<<getGlobalMenu(menuBarName, request)");
		
		return sb.toString();
	}

    /**
	 * Assemble the information for an object menu.
	 * 
	 * @param menuName - the name of the object menu
	 * @param filteron - a string specifying values to filter on
	 * @param request - the servlet request object
	 */
	public String getObjectMenu(String menuName, String filter, String filteron,
								HttpServletRequest request) 
								throws ActionHandlerException {
		String [][] actionsMenu = action.getObjectActions(menuName);

		if (log.isDebugEnabled())
			log.debug("filteron: " + filteron);
		String [] filteronArray = new String[0];
		if (filteron != null) {
			filteronArray = Utilities.stringToArray(filteron, "&&");
			for (int i=0; i < filteronArray.length; i++) {
				// Each "&&"-separated value removes at most one matching item.
				actionsMenu = filterObjectMenu(actionsMenu, filter, filteronArray[i]);
			}
		}
		// A null filter here means the remaining items are filtered by user policy only.
		String dm = buildDropdownMenu(actionsMenu, null, null, request);

        return dm;
	}
	
	/**
	 * The method determines if a particular menu collection in the banner
	 * is to be displayed.
	 * 
	 * @param menuName - the name of the menu header
	 * @param request - the servlet request object
	 * @return true = don't show the menu
	 * 		   false = show the menu
	 */
	private boolean menuBarFilter(String menuBarName, String menuName, HttpServletRequest request) throws ActionHandlerException {
		if (log.isDebugEnabled()) log.debug(">>>menuBarFilter(menuName, request)");
		
		// default to showing the menu
		boolean filter = false;
		
		// Admin is hidden unless the user holds one of the admin policy roles, so an empty admin
		// policy hides it for everyone. Menus other than Admin and Tools are always shown.
		if (menuName.equals("Admin")) {
			
			// get the admin policies for comparison
			Vector adminPolicy = Application.getApplication().getAdminPolicy();
			filter = true;
			
			// If the user has any of the admin policy roles, the menu is
			// displayed, otherwise filtered.
			for (int i=0; i < adminPolicy.size(); i++) {
				String policy = (String)adminPolicy.elementAt(i);
				
				if (log.isDebugEnabled()) log.debug("policy: " + policy);
				
				if (isUserInRole(request, policy)) {
					filter = false;
					break;
				}
			}
		}
		
		else if (menuName.equals("Tools")) {
			if (log.isDebugEnabled()) log.debug("menuName: " + menuName);
			
			String   policy        = null;
			Vector   policies      = null;
			boolean  userHasPolicy = false;
			
			filter = true;

			// Get the menu item attributes
			String [][] actionsMenu = action.getMenuActions(menuBarName, menuName);
			
			// actionsMenu contains all of the menu items within the tool menu.
			// each of these items could have it's own policy that is checked for
			// current user eligibility.  If the user has at least one policy for
			// any menu item, then the Tools menu header in the banner should not
			// be filtered.
			
			for (int j=0; j < actionsMenu.length; j++) {
				String [] menuActionAttributes = actionsMenu[j];
				
				policy = null;
				userHasPolicy  = false;
				
				policies = menuConfig.getPolicies(menuActionAttributes[0]);

				if (log.isDebugEnabled()) log.debug("policies for " + menuName + ": " + policies);
				
				for (int i=0; i < policies.size(); i++) {
					policy = (String)policies.get(i);

					if (log.isDebugEnabled()) log.debug("i=" + i + " policy: " + policy);

					userHasPolicy = isUserInRole(request, policy);

					if (log.isDebugEnabled()) log.debug("userHasPolicy: " + String.valueOf(userHasPolicy));

					if (userHasPolicy) {
						if (log.isDebugEnabled()) log.debug(menuName + " will be visible");
						filter = false;
						break;
					}
				}
			}
		}
		if (log.isDebugEnabled()) log.debug("filter: " + filter + " for " + menuName);
		if (log.isDebugEnabled()) log.debug("<<<menuBarFilter(menuName, request)");
		
		return filter;
	}
	
	private String buildDropdownMenu(String [][] actionsMenu, String filter, String[] filteron,
								     HttpServletRequest request) 
								     throws ActionHandlerException {
		// A globally filtered dropdown returns "" before the reset below, so
		// menuItemAttributeLength keeps the value from the previous build.
		if (dropdownMenuFilterGlobal(filter, filteron, request))
			return "";
			
		StringBuffer sb = new StringBuffer();
		menuItemAttributeLength = 0;
		String updatedMenuname = "";

		sb.append("[");

		for (int j=0; j < actionsMenu.length; j++) {
			String [] menuActionAttributes = actionsMenu[j];
			if (j == 0)
				menuItemAttributeLength = menuActionAttributes.length;

			// attribute 0 holds the menu item name, which also keys its policies
			if (dropdownMenuFilter(menuActionAttributes[0], filter, filteron, request) == false) {
				for (int k=0; k < menuActionAttributes.length; k++) {
					if (k == 0) {
		                // a configured display name takes precedence over the item name
		                String displayName = menuConfig.getDisplayName(menuActionAttributes[0]);
		               
		                // updateMenuname returns the name to show when no display name applies
						updatedMenuname = updateMenuname(menuActionAttributes[0], filter, filteron);
		                
				        // The configured display name is used only when it is non-empty and
				        // differs from the item name. Otherwise the updated name is used: the type
				        // display name for objectHierarchyNew, the raw name for other filters.
				        if (displayName != null && !"".equals(displayName) && 
				            !displayName.equals(menuActionAttributes[0])) {
							sb.append("\"" + displayName + "\",");
						}
						else {
							sb.append("\"" + updatedMenuname + "\",");
						}
					}
					else {
						sb.append("\"" + actionsMenu[j][k] + "\",");
					}
				}
				sb.append("\n\t\t");
			}
		}

		// The buffer holds only "[" when every item was filtered, so the whole dropdown becomes
		// "". Otherwise the trailing ",\n\t\t" (4 chars) is swapped for "\n\t\t]" to drop the last
		// comma and close the array.
		if (sb.length() > 4)
			sb.replace(sb.length()-4, sb.length(), "\n\t\t]");
		else
			sb = new StringBuffer();

		return sb.toString();
	}	

	private boolean dropdownMenuFilterGlobal(String filter, String[] filteron, 
										     HttpServletRequest request) 
										     throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();

		// default to not filtering the dropdown menu
		boolean filtering   = false;
		Application appl = Application.getApplication();

		if (filter != null) {
		
			// groupActions needs no whole-menu check. Its exclusions are applied per item in
			// dropdownMenuFilter.
			if (filter.equals("groupActions")) {
			}
			// if filtering is requested for the Import action but there are no
			// allowable import types for the object specify given in filteron[0],
			// no items should appear in the dropdown, therefore return an
			// empty string.
			else {
				// For any filter other than groupActions, filteron must hold at least two entries:
				// index 0 is the object type and index 1 the object path.
				String  objType = filteron[0];
				String  objPath = filteron[1];
				boolean canWriteObj = false;
				
				if (log.isDebugEnabled()) log.debug("objType: " + objType);
				if (log.isDebugEnabled()) log.debug("objPath: " + objPath);
				
				if (filter.equals("objectHierarchyImport")) {
					Vector allowableChildren = appl.getAllowableChildTypesForImport(objType);
					
					// if no allowable import types exist, return an empty string.
					if (allowableChildren.size() == 0)
						filtering = true;
				}
				
				// if we can't write to the object, no items should appear in
				// the dropdown.
				if (!filtering) {
					// Every non-groupActions filter reaches this writeability check, not only
					// Import. An Import target with no allowable child types is filtered first,
					// and the service call is skipped.
					canWriteObj = getServiceHandler(request).isWriteable(objPath, request.getRemoteUser());
					if (!canWriteObj)
						filtering = true;
				}
			}
		}

		return filtering;
	}

	/**
	 * The method determines if a particular menu item in the dropdown should
	 * be filtered or not.  Filtering is based on the user's policy which is
	 * determined by the menu's policy as specified in the menu configuration.
	 * Other filtering is made possible by passing in a specific filter
	 * and a value to filter on.
	 * 
	 * @param menuName - the name of the menu item
	 * @param filter - the name of the filter to use
	 * @param filteron - a string of data that is used for custom filtering
	 * @param request - the servlet request object
	 * @return true = don't show the menu
	 * 		   false = show the menu
	 */
	private boolean dropdownMenuFilter(String menuName, String filter, String[] filteron, 
									   HttpServletRequest request) 
									   throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();

		// default to not filtering the dropdown menu
		boolean filtering   = false;
		boolean setFiltering= true;
		boolean userHasPolicy = false;
		String  policy      = null;
		String  superPolicy = null;
		String  itemDisplayName = null;
		Application appl = Application.getApplication();

		if (filter != null) {
			// Any non-null filter needs filteron[0], even filters other than groupActions. A null
			// filteron here fails.
			String objType = filteron[0];
			
			if (log.isDebugEnabled()) log.debug("objType: " + objType);
			
			if (filter.equals("groupActions")) {
				Hashtable groupActionHash = menuConfig.getGroupActionHash();
				
				Vector excludes = (Vector)groupActionHash.get(objType);
				
				if (excludes != null) {
					for (int i=0; i < excludes.size(); i++) {
						String excludedType = (String)excludes.elementAt(i);
						// "*" excludes every item for this object type, and an entry equal to
						// the item name excludes that item.
						if (excludedType.equals("*") || excludedType.equals(menuName)) {
							filtering = true;
							break;
						}
					}
				}
			}
		}

		// if "groupActions" wasn't in the filter or the object type wasn't
		// in the group action list, STILL FILTER IF NOT AUTHORIZED.
		if (!filtering) {

			if (debug) log.debug("menuName: " + menuName);

			Vector policies = menuConfig.getPolicies(menuName);

			if (debug) log.debug("policies for " + menuName + ": " + policies);

			for (int i=0; i < policies.size(); i++) {
				policy = (String)policies.get(i);

				if (debug) log.debug("i=" + i + " policy: " + policy);

				userHasPolicy = isUserInRole(request, policy);

				if (debug) log.debug("userHasPolicy: " + String.valueOf(userHasPolicy));

				if (userHasPolicy) {
					filtering = false;
					setFiltering = false;
					break;
				}
			}
			if (debug) log.debug("setFiltering=" + String.valueOf(setFiltering));

			if (debug) log.debug("policy: " + policy);

			if (setFiltering) {
				// The loop leaves policy at the last listed policy, which the user was already
				// found not to hold, so a non-empty policy list always hides the item here. An
				// empty list leaves policy null, so an item with no policies is shown to everyone.
				if (policy != null && !isUserInRole(request, policy)) {
					filtering = true;
				}
			}
			if (log.isDebugEnabled()) log.debug("filtering: " + String.valueOf(filtering));
		}
		
		// if menu item filtering is requested for new items and the menu item 
		// specified is not a valid choice, filter it out.
		if (!filtering && filter != null) {
			String objType = filteron[0];
			if (log.isDebugEnabled()) log.debug("objType: " + objType);
			
			if (filter.equals("objectHierarchyNew")) {
				String  objPath = filteron[1];
				
				if (log.isDebugEnabled()) log.debug("objPath: " + objPath);

				Vector allowableChildren = appl.getAllowableChildTypesForNew(objType);

				// With objectHierarchyNew, an item is kept only if its name is an allowable new
				// child type of the object.
				if (!allowableChildren.contains(menuName))
					filtering = true;
			}
		}

		return filtering;
	}

    private String updateMenuname(String menuName, String filter, String[] filteron) 
                      throws ActionHandlerException {
		String  updatedMenuname = menuName;

		if (filter != null && filter.equals("objectHierarchyNew")) {
			updatedMenuname = Application.getApplication().getTypeDefDisplayname(menuName);
		}
		
		return updatedMenuname;
	}
	
	/**
	 * The method determines if a particular menu header needs to be filtered
	 * or not.  For the New and Import filters the header is hidden when the
	 * object given in filteron has no allowable child types or is not
	 * writeable by the user.  For the group actions filter the header is
	 * hidden when all actions are excluded for the object type.
	 * 
	 * @param menuName - the name of the menu header
	 * @param filter - the name of the filtering method to use
	 * @param filteron - a string of data that is used for custom filtering
	 * @param request - the servlet request object
	 * @return true = don't show the menu
	 * 		   false = show the menu
	 */
	private boolean menuHeadFilter(String menuName, String filter, String[] filteron, 
							  HttpServletRequest request) 
							  throws ActionHandlerException {
		boolean filtering = false;
		Application appl = Application.getApplication();

		if (filter != null) {
						
			if (filter.equals("objectHierarchyNew") || filter.equals("objectHierarchyImport")) {
				String  objType = filteron[0];
				String  objPath = filteron[1];
				boolean canWriteObj = false;
			
				if (log.isDebugEnabled()) log.debug("objType: " + objType);
				if (log.isDebugEnabled()) log.debug("objPath: " + objPath);
				
				// if filtering is requested for the New action but there are no
				// allowable new types for the object specify given in filteron[0],
				// return an "empty" menu.
				if (filter.equals("objectHierarchyNew")) {
					Vector allowableChildren = appl.getAllowableChildTypesForNew(objType);
					
					// if no allowable new types exist, don't show the menu.
					if (allowableChildren.size() == 0)
						filtering = true;
				}
				
				if (!filtering && filter.equals("objectHierarchyImport")) {
					Vector allowableChildren = appl.getAllowableChildTypesForImport(objType);
					
					// if no allowable import types exist, return an "empty" menu.
					if (allowableChildren.size() == 0)
						filtering = true;
				}
				
				// if we can't write to it, then the button shouldn't be displayed.
				if (!filtering) {
					canWriteObj = getServiceHandler(request).isWriteable(objPath, request.getRemoteUser());
					if (!canWriteObj)
						filtering = true;
				}
			}
			
			// At header level only "*" hides the menu. An entry naming an item hides that item
			// but not the header.
			if (filter.equals("groupActions")) {
				String objType = filteron[0];
				Hashtable groupActionHash = menuConfig.getGroupActionHash();
				
				Vector excludes = (Vector)groupActionHash.get(objType);
				
				if (excludes != null) {
					for (int i=0; i < excludes.size(); i++) {
						if (((String)excludes.elementAt(i)).equals("*")) {
							filtering = true;
							break;
						}
					}
				}
			}
		}
		
		return filtering;
	}

	private boolean isUserInRole(HttpServletRequest request, String role) throws ActionHandlerException {
		boolean isUserInRole = false;
		CommonServiceHandler csh = null;
		
		// Returns before any role lookup, so a null policy never triggers the service call.
		if (role == null)
			return false;
			
		// Roles are fetched once, for the user of the first request that needs a role check, and
		// reused for every later call. One MenuGenerator must therefore serve a single user.
		if (userRoles == null) {
			csh = getServiceHandler(request);
			String username = request.getRemoteUser();
			userRoles = csh.getUserRoles(request, username);
		}
		
		for (int i=0; i < userRoles.length; i++) {
			if (role.equals(userRoles[i])) {
				isUserInRole = true;
				break;
			}
		}
		
		return isUserInRole;
	}

	private CommonServiceHandler getServiceHandler(HttpServletRequest request) 
								throws ActionHandlerException {
		Locale locale = request.getLocale();
								
		// Created once with the locale of the first request. On failure the field stays null, so
		// the next call retries, and the error is rethrown as ActionHandlerException code "0001".
		if (serviceHandler == null) {
			try {
				serviceHandler = (CommonServiceHandler)ServiceHandlerFactory.getFactory().getInstance(
									"class.handler.common",  locale, null);
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage(
								"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
								 locale,  "0001", new String[]{"MenuGenerator", e.getMessage()});
				throw new ActionHandlerException(
								"0001", exceptionMsg, e);
			}
		}
		return serviceHandler;
	}
	
	private String[][] filterObjectMenu(String [][] actionsMenu, String filter, String filteron) {
		boolean remove = false;
		int index = 0;

		for (int i=0; i < actionsMenu.length; i++) {
			if (actionsMenu[i][0].equals(filteron)) {
				index = i;
				remove = true;
				break;
			}
		}
		
		if (remove) {
			// Only the first row whose name equals filteron is removed. Rows before it keep their
			// index and rows after it shift down one. For example, rows A,B,C with filteron "B"
			// give A,C.
			String [][] result = new String[actionsMenu.length-1][actionsMenu[0].length];
			
			for (int i=0; i < actionsMenu.length; i++) {
				if (i > index) {
					result[i-1] = actionsMenu[i];
				}
				if (i != index && i < index) {
					result[i] = actionsMenu[i];
				}
			}
			return result;
		}
		
		return actionsMenu;
	}
}
