package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The MenuConfiguration is a setup class for context menus for
 * configuration actions defined in the sdd-menus.xml file
 *
 */
public final class MenuConfiguration implements Serializable
{
  private static Log log = LogFactory.getLog(MenuConfiguration.class.getName());
  private Document menuConfigDoc;
  private Map menusMap = new HashMap();
  // policy name, level
  private String[][] policyDisplayOrder;
  private Hashtable actionHash = new Hashtable(); // holds the alternative action policies for object types (keys)
  private Hashtable groupActionHash = new Hashtable();  // holds the group action names (values, "*" for all) excluded for an object type, keyed by object type name
  private boolean isEsignWorkflowEnabled;
	private static MenuConfiguration aMenuConfigSingleton;

	/**
   * Constructor.
	 */
	protected MenuConfiguration()
	{
		init("sdd-menus.xml");
	}


	/**
	 * Gets a valid and unique MenuConfiguration. The MenuConfiguration object is defined by the Singleton pattern.
	 * @return MenuConfiguration - the singleton configured MenuConfiguration.
	 */
	public static synchronized MenuConfiguration getMenuConfiguration()
        {
		// Built on the first call; later calls return the stored instance without reading the menu
		// file again.
		if (aMenuConfigSingleton == null)
                {
			aMenuConfigSingleton = new MenuConfiguration();
                }

		return aMenuConfigSingleton;
	}

  /**
   * The e-sign workflow flag is read first because it decides which menu items and display-order
   * rows are dropped. Calling init again adds to the existing tables instead of clearing them, but
   * it replaces policyDisplayOrder.
   */
  public void init(String relativeFile)
	{
    boolean debug = log.isDebugEnabled();
    if(debug) {	log.debug(">>> init"); }
    if(debug) {	log.debug("relativeFile: " + relativeFile); }

    isEsignWorkflowEnabled = WebDAVProperties.isEsignWorkflowEnabled();
		log.debug("isEsignWorkflowEnabled: " + isEsignWorkflowEnabled);
    //load up the configuration document
    menuConfigDoc = XMLUtils.convertXmlResource(relativeFile);
    Element root = menuConfigDoc.getRootElement();

    Element menus = root.getChild("menus");
    List menuChildren = menus.getChildren();

    Element currentChild = null, policiesElement = null;
    String menuItem = "", menuItemDisplayName = "", policyName = "";

    //Get the list of the menu items
 	  Iterator it= menuChildren.iterator();
    while(it.hasNext())
    {
      HashMap currentMap = new HashMap();
      //Loop over Menu Items  in the list and build up menuMap
      currentChild = (Element)it.next();
      menuItem = currentChild.getAttributeValue("id");
      menuItemDisplayName = currentChild.getChildText("display");
      // With the workflow off, this item never enters menusMap, so getDisplayName returns null for
      // it and getPolicies returns an empty vector.
      if(!isEsignWorkflowEnabled && ("Assign ESigners".equals(menuItem)))
			  continue;

      currentMap.put("displayName", menuItemDisplayName);
      if(debug) {	log.debug("menuItem: " + menuItem);	}
      if(debug) {	log.debug("menuItemDisplayName: " + menuItemDisplayName); }

      //Loop over Menu Items and build up child Policies Element
      policiesElement = currentChild.getChild("policies");
      List policies = policiesElement.getChildren();

      Vector policyNames = new Vector();
      for(Iterator iter2 = policies.iterator(); iter2.hasNext();)
      {
        policyName = ((Element)iter2.next()).getText();
        policyNames.add(policyName);
        if(debug) {	log.debug("policyName: " + policyName); }
      }
      currentMap.put("policies", policyNames);
      // Items are keyed by id, and a repeated id replaces the earlier entry.
      menusMap.put(menuItem, currentMap);
    } //endwhile - menuChildren

    if(debug) {	log.debug("menusMap: " + menusMap); }

    // Element: policyDisplayOrder for multiselect policy-related actions
    Element policyOrder = root.getChild("policyDisplayOrder");
    List order = policyOrder.getChildren();
		// With the workflow off, the array is sized one smaller on the rule that exactly one
		// SignerDesignator child exists. For example, 5 children including it give 4 rows.
		int size = order.size();
    // if esign workflow not enabled, leave out the SignerDesignator
    if(!isEsignWorkflowEnabled) {
		  size --;
    }
    // Each row is {element name, level attribute}, kept in document order.
    policyDisplayOrder = new String[size][2];
    Element thisElement = null;
		int ctr = 0;
 	  for(Iterator itera= order.iterator(); itera.hasNext(); )
    {
      thisElement = (Element)itera.next();
      if(!isEsignWorkflowEnabled && thisElement.getName().equals("SignerDesignator")) {
	       // ignore SignerDesignator Object
			} else {
      policyDisplayOrder[ctr][0] = thisElement.getName();
      policyDisplayOrder[ctr][1] = thisElement.getAttributeValue("level");
      if(debug) { log.debug("policy name: " + thisElement.getName()); }
      if(debug) { log.debug("level: " + thisElement.getAttributeValue("level")); }
      ctr++;
      }
    }

    // Element: objectActions specify different object type behaviors (actions)
    Element objectActions = root.getChild("objectActions");
    List objActionChildren = objectActions.getChildren();
    if (objActionChildren != null) {
       Element objectType = null, actionElement = null, defaultElement = null;
       String objectTypeString = "";
       for(Iterator it1= objActionChildren.iterator(); it1.hasNext(); )
       {
         objectType = (Element)it1.next();
         objectTypeString = objectType.getAttributeValue("nameString");
         // get the alternative action policies
         actionElement = objectType.getChild("actions");
         // Only object types with an actions element get an entry, and that element must then
         // contain Default and its policies child.
         if (actionElement != null) {
        	 defaultElement = actionElement.getChild("Default");
        	 List policies = defaultElement.getChild("policies").getChildren();
             Vector policyNames = new Vector();
             for(Iterator iter = policies.iterator(); iter.hasNext();)
             {
               policyName = ((Element)iter.next()).getText();
               policyNames.addElement(policyName);
               if(debug) {	log.debug("alternativeAction - policyName: " + policyName); }
             }
        	 actionHash.put(objectTypeString, policyNames);
         }
       }
       if(debug) { log.debug("actionHash: " + actionHash); }

       // Element: <group-actions> children specify group actions on object types
       Element groupActionElement = null, excludesElement = null;
       // This second pass over the same children records group-action exclusions. Types without a
       // group-actions element get no entry, so lookups for them return null.
       for(Iterator it2= objActionChildren.iterator(); it2.hasNext(); )
       {
         objectType = (Element)it2.next();
         objectTypeString = objectType.getAttributeValue("nameString");
         // get the group action exclusions
         groupActionElement = objectType.getChild("group-actions");
         if (groupActionElement != null) {
           List excludes = groupActionElement.getChild("excludes").getChildren();
           Vector excludedTypes = new Vector();
           for(Iterator iter = excludes.iterator(); iter.hasNext();)
           {
             String excludedType = ((Element) iter.next()).getText();
             excludedTypes.addElement(excludedType);
             if(debug) { log.debug("exclude group actions - excludedType: " + excludedType); }
           }
           groupActionHash.put(objectTypeString, excludedTypes);
         }
       }
       if(debug) { log.debug("group action hash: " + groupActionHash); }
    }

    if(debug) {	log.debug("<<< init"); }

  }

  public String getDisplayName(String menuItem)
  {
    String displayName = null;
    Map thisItem = (HashMap)menusMap.get(menuItem);
    if(thisItem != null)
      displayName = (String)thisItem.get("displayName");

    return displayName;
  }


  /**
   * Unknown items get a new empty vector. Known items return the stored vector itself, so caller
   * changes alter the configuration.
   */
  public Vector getPolicies(String menuItem)
  {
    Vector policies = new Vector();
    Map thisItem = (HashMap)menusMap.get(menuItem);
    if(thisItem != null)
      policies = (Vector)thisItem.get("policies");

    return policies;
  }


  public String[][] getPolicyDisplayOrder()
  {
    return policyDisplayOrder;
  }

  public Hashtable getActionHash() {
    return actionHash;
  }

  public Hashtable getGroupActionHash() {
      return groupActionHash;
  }

}
