/*
 * Rebuilds portal menu XML from registry data: actionSpecUpdate sends header.xml to
 * updateApplications, which rewrites the Tools menu, and explore.xml or globalaction.xml to
 * updateGroupActions, which rewrites the Actions menu. Both updaters open the registry through
 * setupRegistry, read a USAGE value and one row set per sub-branch, sort the sub-branches by their
 * ORDER value, and turn each into a LinkAction child that replaces or follows the menu's existing
 * children. The connection is held in the shared fields resourceSupervisor and registry, so
 * setupRegistry must run before any registry call and closeRegistry ends each update. Failures are
 * logged, and the same document object is handed back.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * These methods retrieve the tool and group action information from the registry
 * and update the action xml accordingly
 *
 */


public class PageActionManagerHelper {

	private static Log log = LogFactory.getLog(PageActionManagerHelper.class.getName());
	/**
	 * Set by setupRegistry and used by closeRegistry to release the registry resource, so both
	 * calls must happen on the same instance.
	 */
	ResourceSupervisorInterface resourceSupervisor = null;
	/**
	 * Non-null only between a successful setupRegistry and a successful closeRegistry; the catch
	 * blocks use this to decide whether a release is still owed.
	 */
	RegistryInterface registry = null;
	/**
	 * The same name is used to create and to remove the registry resource, so the two calls must
	 * keep matching.
	 */
	private String username = "_SDD_PORTAL_";

    /**
     *
     * @param xmlDoc
     * @param actionFileName
     * @return updated xml document
     *
     */
    
    public Document actionSpecUpdate(Document xmlDoc, String actionFileName){
		// Stays null when the file name matches neither case, or when an updater returns null
		// because the resource supervisor is switched off.
		Document retDoc = null;

		if (log.isDebugEnabled())
			log.debug("action file name: " + actionFileName);

		// The file name must not be null, since equals is called on it directly.
		if (actionFileName.equals("header.xml")) {
			retDoc = updateApplications(xmlDoc);
			if (log.isDebugEnabled()) {
			    XMLUtils.printXMLDoc(retDoc, "action xml: ");
			}
		}

		// The names in the two checks are distinct, so at most one updater runs for a given file.
		if (actionFileName.equals("explore.xml") || actionFileName.equals("globalaction.xml")) {
			retDoc = updateGroupActions(xmlDoc);
			if (log.isDebugEnabled()) {
			    XMLUtils.printXMLDoc(xmlDoc, "action xml: ");
			}
		}

        // Falling back to the input means callers always get a document, updated or not.
        if (null != retDoc) {
            return retDoc;
        } else {
            return xmlDoc;
        }
    }
    
    
    /**
     * Use for the header.xml
     * 
     * Updates the applications menu (header.xml) with information from the registry.
     * Accesses the registry to obtain application information and injects it
     * into the Tools Menu of header.xml
     * 
     * @param xmlDoc
     * @return updated xml document
     */    
    
    
    protected Document updateApplications(Document xmlDoc) {

	    // Returning null, not the document, tells actionSpecUpdate that nothing was attempted, so
	    // it returns the original.
	    if (!((Boolean)Application.getApplication().getAttribute("useResourceSupervisor")).booleanValue())
			return null;

	    if (log.isDebugEnabled())
		    log.debug(">>>");

	    try {
            // Get registered applications
	        setupRegistry();

	        // IGNORE is also the result when the Tools branch has no USAGE row.
	        String usage = "IGNORE";
		    // Each row is read as a name in column 0 and its value in column 1.
		    String[][] tempValues = registry.getValues("/system/sas/ibiomatics/SDD/portal/Tools");
		    for (int i=0; i<tempValues.length; i++) {
		        if (tempValues[i][0].equals("USAGE")) {
					usage = tempValues[i][1];
					if (log.isDebugEnabled())
						log.debug("usage: " + usage);
					break;
				}
		    }

		    // Throwing jumps to the catch block, which closes the registry and logs; the document
		    // has not been touched at this point.
		    if (usage.equals("IGNORE"))
		       throw new Exception("No need to update the document per registry");

		    // Maps each sub-branch name to its rows; sub-branches whose getValues returns null are
		    // left out.
		    Hashtable appsHashtable = new Hashtable();
		    String [] appList = registry.getBranches("/system/sas/ibiomatics/SDD/portal/Tools");

		    if (log.isDebugEnabled())
				log.debug("appList length: " + appList.length);

		    for (int i=0; i<appList.length; i++) {
		        if (log.isDebugEnabled())
					log.debug("appList: " + appList[i]);
				tempValues = registry.getValues( "/system/sas/ibiomatics/SDD/portal/Tools" + "/" + appList[i]);
				if ( tempValues != null ) {
					if (log.isDebugEnabled())
						log.debug("appInfo rows " + tempValues.length);
					if (log.isDebugEnabled())
						log.debug("appInfo columns: " + tempValues[0].length);
				    appsHashtable.put(appList[i],tempValues);
				}
			}

			// Order applications; an entry without ORDER keeps the previous position
			Enumeration keys = appsHashtable.keys();
			// ORDER is 1-based, so ORDER "3" lands in slot 2. A value above the entry count, or
			// one that is not a number, throws and is handled by the catch block. When two entries
			// share a slot, the one enumerated later overwrites the other, and the Hashtable's
			// enumeration order decides which survives.
			String [] appsOrder = new String[appsHashtable.size()];
			int nOrder = 0;

			while (keys.hasMoreElements()) {
			    String key = (String)keys.nextElement();
			    tempValues = (String[][]) appsHashtable.get(key);
			    for (int i = 0; i < tempValues.length; i++) {
			        if (tempValues[i][0].equals("ORDER")) {
			            nOrder = Integer.parseInt(tempValues[i][1]) - 1;
			            break;
			        }
			    }
			    appsOrder[nOrder] = key;
			}

			// Expects a path of the form root/MenuBars/MenuBar/Menu; if any of these elements is
			// missing, getChild returns null and the chained call throws into the catch block.
			Element root = xmlDoc.getRootElement();

			// Get the menus from the menu bars

            List menusList = root.getChild("MenuBars").getChild("MenuBar").getChildren("Menu");
            Object [] menuArray = menusList.toArray();
			Element elementTools = null;

			// Takes the first Menu whose nameString is Tools. If there is none, elementTools stays
			// null and removeChildren below throws before anything is changed.
			for (int i = 0; i < menuArray.length; i++) {
				Element element = (Element)menuArray[i];
				if(element.getAttributeValue("nameString").equals("Tools")) {
					elementTools = element;
					break;
				}
			}

			if (log.isDebugEnabled())
			    XMLUtils.printXMLElement(elementTools, "tools element: ");

			// Collects the final child list: the existing children when appending, then one
			// LinkAction per ordered entry.
			Vector vAppEle = new Vector();

			// Update menu according to registry usage - replace or append
			if (usage.equals("REPLACE")) {
			    // Only REPLACE drops the existing items; any other value apart from IGNORE keeps
			    // them and appends.
			    elementTools.removeChildren();
			}
			else {
			    // The children are copied out before removeChildren so they can be re-added
			    // afterwards, because JDOM lets an element be added only after it has been
			    // detached from its old parent.
			    List menuElementList = elementTools.getChildren();
				menuArray = menuElementList.toArray();
			    for (int i = 0; i < menuArray.length; i++) {
			        vAppEle.addElement(menuArray[i]);
			    }
			    elementTools.removeChildren();
			}

			// Declared outside the loop, so an entry with no LAUNCHER or LABEL row keeps the value
			// from the entry before it.
			String applName = "";
			String appURL = "";
			String appUseMargins = "";
			
			String appNameLabel;
			for (int i = 0; i < appsOrder.length; i++) {
				// Null slots come from ORDER values that collided or skipped numbers, and they are
				// passed over.
				if (appsOrder[i] == null)
					continue;
				tempValues = (String[][]) appsHashtable.get(appsOrder[i]);
				for (int j = 0; j < tempValues.length; j++) {
					if (tempValues[j][0].equals("LAUNCHER"))
						appURL = tempValues[j][1];
				    if (tempValues[j][0].equals("LABEL"))
					    applName = tempValues[j][1];
				    if (tempValues[j][0].equals("WINDOWSETTINGS"))
					    appUseMargins = tempValues[j][1];
				}

				if (log.isDebugEnabled())
					log.debug("label: " + applName);
				if (log.isDebugEnabled())
					log.debug("launcher: " + appURL);

				// The label is saved before substitution, because the menu shows the text as it
				// was entered.
				appNameLabel = applName;
				
				applName = Utilities.stringSubstitution(applName, " ", "__");

				// Each tool becomes a link whose url is the raw LAUNCHER value and which opens in
				// the frame named RightFrame.
				Element elementAdd = new Element("LinkAction");
				elementAdd.setAttribute("nameString", appNameLabel);
				elementAdd.setAttribute("url", appURL);
				elementAdd.setAttribute("targetFrame", "RightFrame");
				vAppEle.addElement(elementAdd);
			}

			// The collected list becomes the Tools menu's complete content, so the order in
			// vAppEle is the order the menu shows.
			elementTools.setChildren(vAppEle);

			if (log.isDebugEnabled())
			    XMLUtils.printXMLElement( elementTools, "updated tools element: ");

			closeRegistry();
        }
        catch (Exception ex) {
            // Closing here as well ensures the registry resource is released even when the update
            // fails partway.
            if (registry != null)
                closeRegistry();
            log.warn("No updates available from registry");
            log.warn("Registry connection error: "+ ex.getMessage());
            log.debug("Registry connection error", ex);
        }
	    if (log.isDebugEnabled())
	        log.debug("<<<");

		// The document is edited in place and the same object is returned, whether or not the
		// update succeeded.
		return xmlDoc;
	}


    
    
    
    /**
     * Use for the explore.xml and the globalaction.xml
     * 
     * Updates the groups menu (explore.xml or globalaction.xml) with information from the registry.
     * Accesses the registry to obtain group information and injects it
     * into the Actions Menu of explore.xml or globalaction.xml
     * 
     * @param xmlDoc
     * @return updated xml document
     */
    protected Document updateGroupActions(Document xmlDoc) {
	    // Follows the same flow as updateApplications; the differences are the GroupActions
	    // branch, the Actions menu and the JavaScript url built for each entry.
	    if (!((Boolean)Application.getApplication().getAttribute("useResourceSupervisor")).booleanValue())
	        return null;

	    if (log.isDebugEnabled())
		    log.debug(">>>");
	    
	    try {
        		//get registered groups
	        	setupRegistry();
	
	        	String usage = "IGNORE";
		    // As with the Tools branch, a missing USAGE row leaves the mode at IGNORE and no
		    // update is made.
		    String appValues[][] = registry.getValues( "/system/sas/ibiomatics/SDD/portal/GroupActions");
		    for ( int i = 0; i < appValues.length; i++ ) {
		       	if ( appValues[i][0].equals("USAGE")) {
		            	usage = appValues[i][1];
					if (log.isDebugEnabled())
						log.debug("usage: " + usage);
		            	break;
		        }
		    }
	
		    if (usage.equals("IGNORE"))
		        throw new Exception("No need to update the document per registry");
	
		    Hashtable appsHashtable = new Hashtable();
		    String [] appList = registry.getBranches( "/system/sas/ibiomatics/SDD/portal/GroupActions");
	
		    
		    if (log.isDebugEnabled())
				log.debug("appList length: " + appList.length);
		    
		    for (int i=0; i<appList.length; i++) {
		        if (log.isDebugEnabled())
					log.debug("appList: " + appList[i]);
				appValues = registry.getValues( "/system/sas/ibiomatics/SDD/portal/GroupActions" + "/" + appList[i]);
				if ( appValues != null ) {
				   if (log.isDebugEnabled())
						log.debug("appInfo rows " + appValues.length);
				   if (log.isDebugEnabled())
						log.debug("appInfo columns: " + appValues[0].length);
				   appsHashtable.put(appList[i],appValues);
				}
			}
	
			// Order applications; an entry without ORDER keeps the previous position
			Enumeration keys = appsHashtable.keys();
			String[] appsOrder = new String[appsHashtable.size()];
			int nOrder = 0;
	
			while (keys.hasMoreElements()) {
			    String key = (String)keys.nextElement();
			    appValues = (String[][]) appsHashtable.get(key);
			    for (int i = 0; i < appValues.length; i++) {
			        if (appValues[i][0].equals("ORDER")) {
			            // Same 1-based ORDER to slot mapping as for tools: ORDER "1" goes to slot
			            // 0, and values that collide, fall out of range or are not numbers behave
			            // the same way.
			            nOrder = Integer.parseInt(appValues[i][1]) - 1;
			            break;
			        }
			    }
			    appsOrder[nOrder] = key;
			}
	
			// Here the menus sit directly under root/Menus, with no MenuBar level between them.
			Element root = xmlDoc.getRootElement();

			// Get the menus

            List menusList = root.getChild("Menus").getChildren("Menu");
            Object [] menuArray = menusList.toArray();
			Element elementTools = null;

			// Searches for the Menu named Actions, and a missing one fails the same way a missing
			// Tools menu does.
			for (int i = 0; i < menuArray.length; i++) {
				Element element = (Element)menuArray[i];
				if(element.getAttributeValue("nameString").equals("Actions")) {
					elementTools = element;
					break;
				}
			}

			if (log.isDebugEnabled())
			    XMLUtils.printXMLElement(elementTools, "tools element in groupaction ");
	
			Vector vAppEle = new Vector();
	
			// Update menu according to registry usage - replace or append
			if (usage.equals("REPLACE")) {
			    elementTools.removeChildren();
			}
			else {
			    // The existing actions are detached and re-added, as for tools, so they stay ahead
			    // of the registry entries.
			    List menuElementList = elementTools.getChildren();
				menuArray = menuElementList.toArray();
			    for (int i = 0; i < menuArray.length; i++) {
			        vAppEle.addElement(menuArray[i]);
			    }
			    elementTools.removeChildren();
			}
	
			String applName = "";
			String appURL = "";
			String appUseMargins = "";
			
			String appNameLabel;
			for (int i = 0; i < appsOrder.length; i++) {
				if (appsOrder[i] == null)
					continue;
				appValues = (String[][]) appsHashtable.get(appsOrder[i]);
				for (int j = 0; j < appValues.length; j++) {
					if (appValues[j][0].equals("LAUNCHER"))
						appURL = appValues[j][1];
				    if (appValues[j][0].equals("LABEL"))
					    applName = appValues[j][1];
				    if (appValues[j][0].equals("WINDOWSETTINGS"))
					    appUseMargins = appValues[j][1];
				}
	
				if (log.isDebugEnabled())
					log.debug("label: " + applName);
				if (log.isDebugEnabled())
					log.debug("launcher: " + appURL);

				appNameLabel = applName;

				// Spaces become double underscores, so "My Group" is passed as "My__Group" in the
				// third argument of the JavaScript call.
				applName = Utilities.stringSubstitution(applName, " ", "__");
				// The launcher and name are placed between single quotes, with each apostrophe
				// escaped by a backslash.
				String actionURL = "javascript:onclick=contentSubmit('mainContentForm', '" + escapeQuotes(appURL) + "', '" + escapeQuotes(applName) + "')";
	
				// Unlike tool links, no targetFrame is set, because the url is a script call
				// rather than a page address.
				Element elementAdd = new Element("LinkAction");
				elementAdd.setAttribute("nameString", appNameLabel);
				elementAdd.setAttribute("url", actionURL);
				vAppEle.addElement(elementAdd);
			}
	
			elementTools.setChildren(vAppEle);
			
			if (log.isDebugEnabled())
			   XMLUtils.printXMLElement( elementTools, "updated tools element in group action: ");
			
			if (log.isDebugEnabled())
			    log.debug("Resource supervisor: " + resourceSupervisor);
			
			// Reached only when every step succeeded; on any failure the catch block releases the
			// registry instead.
			closeRegistry();
        }
        catch (Exception ex) {
            if (registry != null)
                closeRegistry();
            log.warn("No updates available from registry");
            log.warn("Registry connection error: "+ ex.getMessage());
            log.debug("Registry connection error", ex);
        }
	    if (log.isDebugEnabled())
	        log.debug("<<<");
	
		return xmlDoc;
    }
    

    


    /**
     * Set Up connection to Registry
     * 
     */    
	private void setupRegistry() throws Exception {
		
		// Creates a registry resource under the portal user name with identifier "1";
		// closeRegistry must remove it with the same three values.
		resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
		registry = (RegistryInterface) resourceSupervisor.createApplication(username,"com.ralnoro.ibiomatics.registry.RegistryServiceResource","1");
		if (log.isDebugEnabled())
			log.debug("Resource supervisor: " + resourceSupervisor);
		
	}

    
	/**
	 * Puts a backslash only before apostrophes, so "O'Neil" becomes "O\'Neil" and the value cannot
	 * end the single-quoted argument early; other characters are copied as they are.
	 */
	private static String escapeQuotes(String value) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'')
				buf.append('\\');
			buf.append(c);
		}
		return buf.toString();
	}

    /**
     * Close Up connection to Registry
     * 
     */  
	
	private void closeRegistry() {
		
		// registry is cleared only after the removal succeeds, and a failed removal leaves it set.
		try {
			if (log.isDebugEnabled())
				log.debug("Resource supervisor: " + resourceSupervisor);
			resourceSupervisor.removeApplication(username,
					"com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
			registry = null;
		} catch (Exception ex) {
			if (log.isErrorEnabled())
				log.error("Failed to remove application: " + ex);
			ex.printStackTrace();
		} finally {
			// Still set only when the first removal threw, so the removal is tried once more and a
			// second failure is ignored.
			if (registry != null) {
				try {
					resourceSupervisor.removeApplication(username,
							"com.ralnoro.ibiomatics.registry.RegistryServiceResource",
							"1");
				} catch (Exception ex) {
				}
			}
		}
		
	}
}
