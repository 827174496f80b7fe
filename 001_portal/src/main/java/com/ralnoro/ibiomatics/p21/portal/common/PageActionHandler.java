/*
 * Turns a parsed page-action XML document into lookup tables, all filled once by the constructor
 * and afterwards only read through the getters. Every link action becomes a seven-string row in a
 * fixed column order: nameString, url, targetFrame, refreshFrame, refreshURL, resizeFramesetId,
 * resizeParm. An absent attribute is stored as an empty string. Page-level actions map a name to
 * one row, object actions and plain menus map a name to an array of rows, and menu bars map a name
 * to a Vector of flattened per-menu triples. Entries are keyed by the nameString attribute, so a
 * later element with the same name replaces an earlier one.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class PageActionHandler  {

  /**
   * Maps the name of each LinkAction under LinkActions to its single seven-column row; read by
   * getActionAttributes(String).
   */
  private Hashtable pageLevelLinkActions = new Hashtable();
  /**
   * Maps a menu bar name to a Vector holding three entries per Menu in document order: the name at
   * 3i, the menuType at 3i+1 and the String[][] of action rows at 3i+2.
   */
  private Hashtable menuBars = new Hashtable();
  /**
   * Maps a top-level Menu name to its action rows, which are already filtered by the e-signature
   * setting.
   */
  private Hashtable menus = new Hashtable();
  /**
   * Maps an ObjectAction name, which the getters call the type, to its action rows; objectIcon and
   * objectOpenIcon use the same keys.
   */
  private Hashtable objectActions = new Hashtable();
  private Hashtable objectIcon = new Hashtable();	// documentIconFile
  private Hashtable objectOpenIcon = new Hashtable();	// openDocumentIconFile
  private static Log log = LogFactory.getLog( PageActionHandler.class );


  /**
   * The four populate steps read separate sections and fill separate tables, so their order does
   * not matter. A section that is absent simply leaves its tables empty.
   */
  public PageActionHandler( Document document) {
    populatePageLevelLinkActions( document );
    populateMenuBars( document );
    populateMenus( document );
    populateObjectActions( document );
  }

  private void populatePageLevelLinkActions( Document document ) {
    Element rootElement = document.getRootElement();

    // The following assumes that there is only one LinkActions tag under the root element.
    Element linkActionsElement = rootElement.getChild( "LinkActions" );
    if( linkActionsElement == null )
      return;

    List linkActions = linkActionsElement.getChildren( "LinkAction" );
    for(int i = 0; i < linkActions.size(); i++) {
      Element linkAction = (Element) linkActions.get(i);

      // The name is both the key and column 0 of the row, so a caller that holds only the row can
      // still tell which action it is.
      pageLevelLinkActions.put( getAttributeValue( linkAction, "nameString" ),
	new String[]  {
	  getAttributeValue( linkAction, "nameString" )
	  ,getAttributeValue( linkAction, "url" )
	  ,getAttributeValue( linkAction, "targetFrame" )
	  ,getAttributeValue( linkAction, "refreshFrame" )
	  ,getAttributeValue( linkAction, "refreshURL" )
	  ,getAttributeValue( linkAction, "resizeFramesetId" )
	  ,getAttributeValue( linkAction, "resizeParm" )
	}
      );
    }
  }

    private void populateObjectActions(Document document) {
        Element linkAction; 
        ArrayList al;
        List objectActionsNodeList;
        Element objectAction;
        List objectLinkActions = null;
        Element rootElement = document.getRootElement();

        // The following assumes that there is only one ObjectActions tag under the root element.
        Element objectActionsElement = rootElement.getChild("ObjectActions");
        if( objectActionsElement == null )
            return;

        objectActionsNodeList = objectActionsElement.getChildren("ObjectAction");
        for(int i = 0; i < objectActionsNodeList.size(); i++) {
            objectAction = (Element)objectActionsNodeList.get(i);
            al = new ArrayList();
            objectLinkActions = objectAction.getChildren("LinkAction");
            for(int j = 0; j < objectLinkActions.size(); j++) {
                linkAction = (Element)objectLinkActions.get(j);
                    al.add(new String[] {
                    getAttributeValue(linkAction, "nameString")
                    ,getAttributeValue(linkAction, "url")
                    ,getAttributeValue(linkAction, "targetFrame")
                    ,getAttributeValue(linkAction, "refreshFrame")
                    ,getAttributeValue(linkAction, "refreshURL")
                    ,getAttributeValue(linkAction, "resizeFramesetId")
                    ,getAttributeValue(linkAction, "resizeParm")
                    });
            }
            // All three tables get an entry for every ObjectAction. One with no LinkAction
            // children maps to an empty array, and its icons map to empty strings when the
            // attributes are absent.
            objectActions.put(getAttributeValue(objectAction, "nameString"), (String[][]) al.toArray(new String[0][0]));
            objectIcon.put(getAttributeValue(objectAction, "nameString"), getAttributeValue(objectAction, "icon")); 
            objectOpenIcon.put(getAttributeValue(objectAction, "nameString"), getAttributeValue(objectAction, "openIcon")); 
        }
    }

  private void populateMenuBars( Document document ) {
    Element rootElement = document.getRootElement();

    Element menuBarsElement = rootElement.getChild( "MenuBars" );
    if( menuBarsElement == null )
      return;

    List menuBarsNodeList = menuBarsElement.getChildren( "MenuBar" );
    for(int k = 0; k < menuBarsNodeList.size(); k++) {

      Element menuBar = (Element) menuBarsNodeList.get(k);

      List menusNodeList = menuBar.getChildren( "Menu" );
      Vector menuVector = new Vector();

      // each menu takes three consecutive entries: name, type, actions
      for(int i = 0; i < menusNodeList.size(); i++) {
	Element menu = (Element) menusNodeList.get(i);
	ArrayList al = new ArrayList();

	List linkActions = menu.getChildren( "LinkAction" );
	for(int j = 0; j < linkActions.size(); j++) {
	  Element linkAction = (Element) linkActions.get(j);
	  al.add(new String[] {
	    getAttributeValue( linkAction, "nameString" )
	    ,getAttributeValue( linkAction, "url" )
	    ,getAttributeValue( linkAction, "targetFrame" )
	    ,getAttributeValue( linkAction, "refreshFrame" )
	    ,getAttributeValue( linkAction, "refreshURL" )
	    ,getAttributeValue( linkAction, "resizeFramesetId" )
	    ,getAttributeValue( linkAction, "resizeParm" )
	  });
	}

	// Triples are appended in a fixed order, and the getters find a menu by multiplying its
	// position by three. Adding or removing an entry here would misalign every later menu.
	menuVector.addElement( getAttributeValue( menu, "nameString" ) );
	menuVector.addElement( getAttributeValue( menu, "menuType" ) );
	menuVector.addElement( (String[][]) al.toArray(new String[0][0]) );
      }

      menuBars.put( getAttributeValue( menuBar, "nameString" ), menuVector );
    }
  }

  private void populateMenus( Document document ) {

    log.debug(">>> populateMenus()");

    Element rootElement = document.getRootElement();

    // The following assumes that there is only one Menus tag under the root element.
    Element menusElement = rootElement.getChild( "Menus" );
    if( menusElement == null ) {
      return;
    }

    List menusNodeList = menusElement.getChildren( "Menu" );
    for(int i = 0; i < menusNodeList.size(); i++) {
      Element menu = (Element) menusNodeList.get(i);
      ArrayList al = new ArrayList();

      List linkActions = menu.getChildren( "LinkAction" );
      for(int j = 0; j < linkActions.size(); j++) {
        Element linkAction = (Element) linkActions.get(j);

        // Some menu items should not be displayed depending on
        // the value of the esignWorkflow property
        if (WebDAVProperties.isEsignWorkflowEnabled() ||
            ! "Assign ESigners".equals(getAttributeValue(linkAction, "nameString"))) {
          // The check runs when the handler is built, and PageActionManager caches handlers, so a
          // changed e-signature setting only shows in files loaded after the change.
          al.add(new String[] {
              getAttributeValue(linkAction, "nameString")
              ,getAttributeValue(linkAction, "url")
              ,getAttributeValue(linkAction, "targetFrame")
              ,getAttributeValue(linkAction, "refreshFrame")
              ,getAttributeValue(linkAction, "refreshURL")
              ,getAttributeValue(linkAction, "resizeFramesetId")
              ,getAttributeValue(linkAction, "resizeParm")
            });
          }
      }

      log.debug("menu: "+menu);

      // A menu whose items were all filtered out still gets an entry, mapping to a zero-length
      // array rather than being absent.
      menus.put(getAttributeValue(menu, "nameString"), (String[][]) al.toArray(new String[0][0]));
    }

    log.debug("<<< populateMenus()");
  }

  /**
   * Turns a missing attribute into an empty string so every row column and every key is non-null.
   * This is what lets the getters call equals on column 0 without null checks.
   */
  private String getAttributeValue( Element action, String name ) {
    String value = action.getAttributeValue( name );
    if( value == null )
      value = "";
    return value;
  }

  /**
   * Returns null when no page-level action has this name.
   */
  public String[] getActionAttributes( String name ) {
    return (String[]) pageLevelLinkActions.get( name );
  }

    /**
     * Returns the first row whose column 0 equals actionName, or null if none matches. The type
     * must be a name loaded from ObjectActions, because the looked-up array is used without a
     * check.
     */
    public String[] getActionAttributes(String type, String actionName)
    {
        String actionAttributes[] = null;
        String[][] actions = null;
    
        actions = (String[][])objectActions.get(type);
    
        for(int i=0; i<actions.length; i++)
        {
            if (actions[i][0].equals(actionName))
            {
                actionAttributes = actions[i];
                break;
            }
        }  
        
        return actionAttributes;
    }


    /**
     * Collects column 0 of each row, in document order.
     */
    public String[]  getObjectActionNames(String type)
    {
        String[][] oa = (String[][])objectActions.get(type);
        String[] oaNames = new String[oa.length];
        for(int i = 0; i < oa.length; i++) {
            oaNames[i] = oa[i][0];
        }
        return oaNames;
    }

    public String[][]  getObjectActions(String type)
    {
        return (String[][])objectActions.get(type);
    }

    public String getObjectIcon(String type)
    {
        return (String)objectIcon.get(type);
    }

    public String getObjectOpenIcon(String type)
    {
        return (String)objectOpenIcon.get(type);
    }

    /**
     * Maps an attribute name to its column. Any other name, including nameString, falls back to
     * column 1, the url; for example refreshFrame selects column 3.
     */
    public String getObjectActionAttribute(String type, String actionName, String attributeName)
    {
        int index = 1;
        if (attributeName.equals("url")) index = 1;
        if (attributeName.equals("targetFrame")) index = 2;
        if (attributeName.equals("refreshFrame")) index = 3;
        if (attributeName.equals("refreshURL")) index = 4;
        if (attributeName.equals("resizeFramesetId")) index = 5;
        if (attributeName.equals("resizeParm")) index = 6;

        return getObjectActionAttribute(type, actionName, index);
    }

    /**
     * Returns the given column of the first row named actionName, or an empty string when no row
     * matches.
     */
    private String getObjectActionAttribute( String type, String actionName, int index ) {

        String actionAttribute = "";

        String[][] actions = (String[][])objectActions.get(type);

        for(int i=0; i<actions.length; i++) {
            if (actions[i][0].equals(actionName)) {
                actionAttribute = actions[i][index];
                break;
            }
        }

    return actionAttribute;
  }

  /**
   * Here menus is the local Vector taken from menuBars, not the field. With two menus the Vector
   * has six entries, so the loop fills mNames[1] from entry 3 and mNames[0] from entry 0; walking
   * backwards still yields document order.
   */
  public String[] getMenuNames(String menuBarName)
  {
    Vector menus = (Vector) menuBars.get(menuBarName);
    String[] mNames = new String[ menus.size()/3 ];
    for(int i = menus.size()/3 - 1; i >= 0; i--)
    {
      mNames[i] = (String) menus.elementAt(i*3);
    }
    return mNames;
  }

  /**
   * Same walk as getMenuNames, but it reads the middle entry of each triple.
   */
  public String[] getMenuTypes(String menuBarName)
  {
    Vector menus = (Vector) menuBars.get(menuBarName);
    String[] mTypes = new String[ menus.size()/3 ];
    for(int i = menus.size()/3 - 1; i >= 0; i--)
    {
      mTypes[i] = (String) menus.elementAt(i*3 + 1);
    }
    return mTypes;
  }

  /**
   * The scan runs from the last menu to the first without stopping, so if two menus share a name
   * the earliest one wins. No match yields an empty array instead of null.
   */
  public String[][] getMenuActions(String menuBarName, String menuName)
  {
    Vector menus = (Vector) menuBars.get(menuBarName);

    String[][] mActions = new String[0][0];
    String mName = null;
    for(int i = menus.size()/3 - 1; i >= 0; i--)
    {
      mName = (String) menus.elementAt(i*3);

      if (mName.equals(menuName))
      {
        mActions = (String [][]) menus.elementAt(i*3 + 2);
      }
    }

    return mActions;
  }

  /**
   * Reads the top-level Menus table, not a menu bar; returns null for an unknown name.
   */
  public String[][] getMenuActions(String menuName)
  {
    return (String[][]) menus.get(menuName);
  }


  /**
   * Takes column 0 of each row, so the names are listed after the e-signature filtering.
   */
  public String[] getMenuActionNames(String menuName)
  {
    String[][] mActions = (String[][]) menus.get(menuName);
    String[] mActionNames = new String[mActions.length];

    for(int i=0; i<mActions.length; i++)
    {
      mActionNames[i] = mActions[i][0];
    }

    return mActionNames;
  }

}
