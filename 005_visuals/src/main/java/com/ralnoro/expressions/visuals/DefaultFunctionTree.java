package com.ralnoro.expressions.visuals;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

/**
 *
 * This class implements a FunctionTree built from the entries of a resource bundle.
 * 
 * @see FunctionTree
 *
 */
public class DefaultFunctionTree extends FunctionTree implements FunctionTreeInterface
{
    /**
     * Prefix passed with each message key looked up below.
     */
    public final static String RB_KEY = "DefaultFunctionTree.";
    
    /**
     * LANGUAGE_CUSTOM takes its key prefix from the caller. With no prefix given, keys are read
     * without one.
     */
    public final static int LANGUAGE_CUSTOM = -1;
    public final static int LANGUAGE_SQL = 0;
    public final static int LANGUAGE_MDX = 1;
    
    public final static String PREFIX_SQL = "SQL.";
    public final static String PREFIX_MDX = "MDX.";
    
    // store the mode that the class was defined as (SQL/MDX) and the prefix string being used
    int m_LanguageType = LANGUAGE_SQL;
    /**
     * Every constructor replaces these defaults through init. Field initializers run after super()
     * returns and before the constructor body, so init must run from the body to keep its values.
     */
    String m_LanguagePrefix = PREFIX_SQL;
    
    // Default name for the categories tree root node.
    // This name is used to display the root of the categories node tree returned by "getCategoryTree()"
    String m_categoryTreeRootNodeDisplayName = RB.getStringResource( RB_KEY, "CategoryTreeRootNode.DisplayName.txt" );//In i18n
    
    
    // NLS messages for resources missing. Keys are all language independent.
    final static String ERROR_RESOURCES_NOT_AVAILABLE = RB.getStringResource( RB_KEY, "ErrorResourcesNotAvailable.txt" );
    /**
     * These .fmt.txt messages are MessageFormat patterns. They take the bundle path and the
     * missing key, respectively, as their argument.
     */
    final static String ERROR_RESOURCE_FILE_NOT_FOUND_MSG = RB.getStringResource( RB_KEY, "ErrorResourceFileNotFound.fmt.txt" );
    final static String ERROR_MISSING_RESOURCE_KEY_MSG = RB.getStringResource( RB_KEY, "ErrorMissingResourceKey.fmt.txt" );

    // handle user provided resource bundles
    boolean m_UserLookupBundle = false;
    /**
     * Read only when m_UserLookupBundle is true. Otherwise the class bundle is used.
     */
    ResourceBundle m_LookupBundle = null;
    
    
    // The path to the resource bundle associated with this class.
    static String m_bundlePath = getResourceBundlePath(DefaultFunctionTree.class);
    // The instance of the resource bundle associated with this class
    static ResourceBundle m_bundle = getResourceBundle(DefaultFunctionTree.class);
    
    // A cache of image icons. Used to prevent hundreds of new images from being cached on each generation.
    Map _cachedImageIcons = new HashMap();
    
    
    /**
     * These are static, so every call to getJTreeCellRenderer replaces them for all instances.
     * Renderers fall back to them when a node has no image of its own.
     */
    protected static Icon m_selectedCategoryIcon = null;
    protected static Icon m_unSelectedCategoryIcon = null;
    protected static Icon m_spacingIcon = null;
    
    /**
    *
    * Default constructor which defaults to generating an SQL generic function tree with the
    *                      resources used coming from this class's resource bundle.
    * 
    */
    public DefaultFunctionTree()
    {
        // just default to SQL and this class' resources
		super(new DefaultMutableTreeNode());
     	init( m_LanguageType, m_LanguagePrefix, false, null );  
    }
    
    /**
    *
    * Constructor which generates a function tree for the given language with the
    *                      resources used coming from this class's resource bundle.
    *
    * @param   iLanguageType     The language the tree will contain.
    *                            Possible values are LANGUAGE_SQL, LANGUAGE_MDX and LANGUAGE_CUSTOM.
    * 
    */
    public DefaultFunctionTree( int iLanguageType )
    {
        super(new DefaultMutableTreeNode());
        
        init( iLanguageType, null, false, null );
    }
    
    /**
    *
    * Constructor which generates a custom function tree with the
    *                      resources used coming from this class's resource bundle.
    *
    * The published keys in the resource file must begin with the specified custom prefix.
    * 
    * @param   customPrefix      The custom prefix text for the published resource bundle keys.
    *                            This String may be null.
    * 
    */
    public DefaultFunctionTree( String customPrefix )
    {
        super(new DefaultMutableTreeNode());
        
        init( LANGUAGE_CUSTOM, customPrefix, false, null );
    }
    
    /**
    *
    * Constructor which generates a function tree for the given language with the
    *                      resources used coming from the given resource bundle.
    * 
    * @param   iLanguageType     The language the tree will contain.
    *                            Possible values are LANGUAGE_SQL, LANGUAGE_MDX and LANGUAGE_CUSTOM.
    *
    * @param   lookupBundle      The resource bundle from which all resources will come.
    */
    public DefaultFunctionTree( int iLanguageType, ResourceBundle lookupBundle )
    {
        //we have a user defines resource bundle
        super(new DefaultMutableTreeNode());
        
        init( iLanguageType, null, true, lookupBundle );
    }
    
    /**
    *
    * Constructor which generates a custom function tree with the
    *                      resources used coming from the given resource bundle.
    *
    * The published keys in the resource file must begin with the specified custom prefix.
    * 
    * @param   customPrefix      The custom prefix text for the published resource bundle keys.
    *                            This String may be null.
    *
    * @param   lookupBundle      The resource bundle from which all resources will come.
    */
    public DefaultFunctionTree( String customPrefix, ResourceBundle lookupBundle )
    {
        // we have a user defines resource bundle
        super(new DefaultMutableTreeNode());
        
        init( LANGUAGE_CUSTOM, customPrefix, true, lookupBundle );
    }
    
    
    /**
    *
    * Sets various data members depending on passed parameters and calls 'buildRootNode()'.
    * 
    * @param   languageType      The language the tree will contain.
    *                            Possible values are LANGUAGE_SQL, LANGUAGE_MDX and LANGUAGE_CUSTOM.
    * 
    * @param   languagePrefix    The custom prefix text for the published resource bundle keys.
    *                            This String may be null.
    *
    * @param   userLookupBundle  A boolean used by 'getLookupResourceBundle()' to figure where the resources should
    *                            be loaded from.
    *                            If it is 'true' the resources are loaded from the 'lookupBundle' (see below);
    *                            otherwise from the bundle associated with this class.
    *
    * @param   lookupBundle      The resource bundle from which all resources will come.
    *
    */
    void init(
    	int languageType,
    	String languagePrefix,
    	boolean userLookupBundle,
    	ResourceBundle lookupBundle)
    {
        
        
        // Determine prefix text for all resource bundle keys.
        if ( languagePrefix == null )
        {
            // With no prefix given, SQL is used unless MDX is named. A custom tree without a
            // prefix reads unprefixed keys.
            languagePrefix = PREFIX_SQL;
         
            if ( languageType == LANGUAGE_MDX )
            {
                languagePrefix = PREFIX_MDX;
            }
            else if ( languageType == LANGUAGE_CUSTOM )
            {
                languagePrefix = "";
            }
        }
        else
        {
            // A non-empty prefix gets a trailing dot: "Sales" becomes "Sales.", while "Sales." and
            // "" stay as they are.
            if ( (languagePrefix.length() > 0) && (languagePrefix.lastIndexOf(".") != (languagePrefix.length()-1)) )
            {
                languagePrefix += ".";
            }
        }
        
        // Store the language type and language prefix
        int iLangType = languageType;
        String strLangPrefix = languagePrefix;
        m_LanguageType = iLangType;
        m_LanguagePrefix = strLangPrefix;
        
        // Set the info on what bundle to use for all keys           
        m_UserLookupBundle = userLookupBundle;
        // Both bundle settings must be stored before buildRootNode, which reads every key through
        // getLookupResourceBundle.
        m_LookupBundle = lookupBundle;
        
	      TreeNode initRoot = buildRootNode();
  	    this.setRoot(initRoot);
    }
    
    
    /**
    * Creates and returns the root of the category tree (defined in "FunctionTreeInterface").
    *
    * @return   The root of the category tree.
    *
    * @see      FunctionTreeInterface
    */
    protected TreeNode buildRootNode()
    {
        FunctionNode rootNode = null;
        
        // Determine the root node's ident
        // Root name == "<Prefix>.Root"
        String catRootName = m_LanguagePrefix + "Root";
        
        // Determine if there is a language specific override for the root node's displayable name
        // Override Root name == "<Prefix>categoryTreeRootNode.DisplayName.txt"
        String langSpecificCatRootKey = m_LanguagePrefix + "categoryTreeRootNode.DisplayName.txt";
        // A language-specific key such as "MDX.categoryTreeRootNode.DisplayName.txt" overrides the
        // default root name. The override stays in the field.
        String langSpecificCatRootDisplayName = getResourceRawString(langSpecificCatRootKey);
        if ( langSpecificCatRootDisplayName != null )
        {
            m_categoryTreeRootNodeDisplayName = langSpecificCatRootDisplayName;
        }
            
        // Create the root of the tree
        rootNode = new FunctionNode( catRootName, m_categoryTreeRootNodeDisplayName );
        // Any node for "ALL" categories
        FunctionNode allNode = null; 

        
        // Build a list of the resource keys for each function.
        List functionKeys = new ArrayList();
        // Map, key==argument type, value==type display name
        Map argTypeNames = new HashMap();
        // Map, key==category text, value==Function node for the specified category
        Map categories = new HashMap();
        // Map, key==function type (eg, DontAddFunction.Upper) value==argument type list (List of Objects)
        Map argumentLists = new HashMap();
        
        // A single pass over all keys sorts them into categories, argument type names, function
        // names and argument types. Bundle keys arrive in no fixed order, so nothing is resolved
        // until the pass ends.
        ResourceBundle bundle = getLookupResourceBundle();

        Enumeration keysEnum = ( bundle != null ) ? bundle.getKeys() : null;
        while ( keysEnum != null && keysEnum.hasMoreElements() )
        {
            Object item = keysEnum.nextElement();
            if ( item instanceof String )
            {
                String key = (String)item;
                
                String subKey = null;           // Sub key is the part of the key between "prefix" and "suffix"
                String prefix;
                String suffix;
                
                // Check if key has form: <Prefix>Function.Category.<type>.DisplayName.txt (category type entry)
                prefix = m_LanguagePrefix + "Function.Category.";
                suffix = ".DisplayName.txt";
                // With prefix "SQL.", the key "SQL.Function.Category.Math.DisplayName.txt" yields
                // "Math". Each matching branch ends in continue, so a key lands in one group only.
                subKey = getSubKey( key, prefix, suffix );
                if ( subKey != null )
                {
                    FunctionNode node = new FunctionNode( m_LanguagePrefix + "Function.Category." + subKey, getResourceString( key ) );
                    node.setFunctionList( new FunctionList() );
                    // Matched ignoring case, so "All" or "all" also becomes the catch-all node. If
                    // several such keys exist, the last one enumerated wins.
                    if ( subKey.equalsIgnoreCase( "ALL" ) )
                    {
                        allNode = node;
                    }
                    categories.put( subKey, node );
                    continue;
                }
                
                // Check if key has form: <Prefix>Function.ArgumentType.<type>.DisplayName.txt (argument type entry)
                prefix = m_LanguagePrefix + "Function.ArgumentType.";
                suffix = ".DisplayName.txt";
                subKey = getSubKey( key, prefix, suffix );
                if ( subKey != null )
                {
                    argTypeNames.put( subKey, getResourceString( key ) );
                    continue;
                }
                
                // Check if key has form: <Prefix>Function.Format.<function>.DisplayName.txt
                prefix = m_LanguagePrefix + "Function.Format.";
                suffix = ".DisplayName.txt";
                // Tested before the .type.notrans form. Both share the Function.Format. prefix and
                // differ only in suffix.
                subKey = getSubKey( key, prefix, suffix );
                if ( subKey != null )
                {
                    // We have a top level key for the function. The subKey will be of the form <function>.
                    functionKeys.add( subKey );
                    continue;
                }
                
                // Check if key has form: <Prefix>Function.Format.<function>.arg.<arg>.type.notrans (argument type entry)
                prefix = m_LanguagePrefix + "Function.Format.";
                suffix = ".type.notrans";
                // "SQL.Function.Format.Upper.arg.0.type.notrans" gives subKey "Upper.arg.0", which
                // yields argString "0" and function "Upper". The value is an argument type id,
                // resolved to a display name later.
                subKey = getSubKey( key, prefix, suffix );
                if ( subKey != null )
                {
                    // We have an entry for one of the arguments to a function.
                    // The subKey will be of the form <function>.arg.<arg>
                    // We need to store the name of the argument type (<type>). Later we will use this to extract
                    // the display name based on the argument type name.
                    // We may have a single argument entry or all arguments before this call.
                    
                    // Determine the index of the argument
                    int argStart = subKey.lastIndexOf( ".arg." );
                    // Keys without ".arg." are ignored.
                    if ( argStart >= 0 )
                    {
                        String argString = subKey.substring( argStart+5 ); // remember to skip over ".arg."
                        // The text after ".arg." must be a decimal integer. Otherwise parseInt
                        // throws NumberFormatException out of buildRootNode.
                        int argIndex = Integer.parseInt( argString );
                        String strTemp = subKey.substring( 0, argStart );
                        
                        // Get the current list of arguments for the current function
                        List args = (List)argumentLists.get( strTemp );
                        // Arguments may arrive in any order. If arg.2 comes first, the list is
                        // padded to [null, null, null] and slot 2 is set. Slots never given stay
                        // null.
                        if ( args == null )
                        {
                            args = new ArrayList();
                            argumentLists.put( strTemp, args );
                        }

                        // Fill list with nulls if necessary
                        while (argIndex >= args.size())
                        {
                            // Fill
                            args.add( null );
                        }
                        
                        // Add the argument type name for the current argument
                        // (Note the hidden assumption here (which should be true) -
                        // Argument names are listed starting with arg 0 and incrementing.)
                        // Hidden assumption 2 - The index is present in the KEY. This may not be true
                        // one day and the assumpsiotn will then need to be removed.
                        args.set( argIndex, getResourceString( key ) );
                    }
                }
            }
        }
        
        // Add all categories to the root node (in sorted order)
        SortedSet catKeys = new TreeSet(categories.keySet());
        // TreeSet sorts subKeys in case-sensitive String order, so "Zeta" sorts before "alpha".
        Iterator iter = catKeys.iterator();
        
        while ( iter.hasNext() )
        {
            Object key = iter.next();
            FunctionNode node = (FunctionNode)categories.get(key);
            
            rootNode.add( node );
        }
        
        // Sort keys into functionKeys.
        // Then for each function display name, convert to display name, and convert into FunctionFormatInterface
        // Build tree.
        SortedSet functKeys = new TreeSet(functionKeys);
        // Functions are handled in sorted order, which is also the order they are added to each
        // category.
        Iterator functsIter = functKeys.iterator();
        String prefix = m_LanguagePrefix + "Function.Format.";
        
        while ( functsIter.hasNext() )
        {
            Object item = functsIter.next();
            
            if ( item instanceof String )
            {
                String subKey = (String)item;
                
                // Get the function name for this function
                String name = prefix + subKey;
                
                // Get the display name for the function
                String displayName = getResourceString(name + ".DisplayName.txt");
                // Get the description for the function
                String description = getResourceRawString(name + ".Description.txt");

                // Get the tooltip for the function
                String toolTip = getResourceRawString(name + ".ToolTip.txt"); // may be null
                
                // Get the format string for the function
                String fmtString = getResourceString(name + ".fmt.notrans");
                
                // Display name and format come from getResourceString, so a missing key yields
                // error text. Description, tooltip and category use the raw lookup and may be
                // null.
                if ( description == null )
                {
                    description = displayName;
                }
                
                // Determine the argument types for this function
                List args = (List)argumentLists.get( subKey );
                if ( args != null )
                {
                    for ( int i=0; i<args.size(); i++ )
                    {
                        String argType = (String)args.get(i);
                        // Each type id is replaced by its display name from the ArgumentType
                        // entries. An id with no such entry becomes null, and padding slots stay
                        // null.
                        if ( argType != null )
                        {
                            // replace key (id) for agrument type with display name for
                            // the argument type.
                            args.set( i, argTypeNames.get( argType ) );
                        }
                    }
                }
                else
                {
                    // No arguments found (eg,  f()) so create an empty list here.
                    args = new ArrayList();
                    argumentLists.put(subKey, args);
                }
                
                // Create the function format object
                FunctionFormatInterface function = new FunctionFormat( name, displayName, description, toolTip, fmtString, args );
                
                // Place the function in its category, if a category was specified
                String category = getResourceRawString(name + ".Category.notrans");
                // The category value must equal a category subKey exactly, case included. An
                // unknown or missing category leaves the function only in the catch-all node, if
                // there is one.
                if ( category != null )
                {
                    FunctionNode node = (FunctionNode)categories.get( category );
                    if ( node != null )
                    {
                        node.addFunctionToCategory( function );
                    }
                }
                
                // If we "ALL" category present then place this function in that category
                if ( allNode != null )
                {
                    // Every function also goes into the catch-all node, in addition to its own
                    // category.
                    allNode.addFunctionToCategory( function );
                }
            }
        }

        return rootNode;
    }
    
    /**
    *
    * Returns the ResourceBundle from which this FunctionTree should extract all information
    * about functions to construct the TreeNodes and the description Strings used by the TreeNodes.
    *
    * The returned ResourceBundle structure must follow the patterns shown in the resource
    * bundle associated with this class.
    * 
    * @return  the ResourceBundle used to construct the FunctionTree's TreeNodes and their
    *          description Strings.
    *
    */
    public ResourceBundle getLookupResourceBundle()
    {
        // With a user bundle the result is whatever was passed, possibly null. getResourceString
        // and getResourceRawString handle a null result.
        if ( m_UserLookupBundle )
        {
            return m_LookupBundle;
        }
        
        return m_bundle;
    }
    
    /**
    *
    * Returns the path of the resource bundle associated with this FunctionTree.
    * 
    * @param     source      the class whose associated resource bundle name is desired.
    *
    * @return    the path of the resource bundle, which is the fully qualified name of "source".
    * 
    */
    private static String getResourceBundlePath( Class source )
    {
        String strBundlePath;
        
        // The bundle base name is the fully qualified class name, so the properties file sits
        // under the same package path as the class.
        strBundlePath = source.getName();
        
        return strBundlePath;
    }
    
    /**
    *
    * Retrieves the resource bundle associated with this FunctionTree.
    * 
    * @param     source      the class whose associated resource bundle is desired.
    *
    * @return    the ResourceBundle for "source". If "source" class does not have
    *            resource bundle then 'null' will be returned.
    * 
    */
    private static ResourceBundle getResourceBundle( Class source )
    {
        String strBundlePath = DefaultFunctionTree.getResourceBundlePath( source );
        
        Locale locale = Locale.getDefault();
        
        ResourceBundle returnValue = null;
        
        //first try and load to ResourceBundle
        try
        {
            // Any failure is caught. A null return makes getResourceString report the bundle path
            // instead of throwing.
            returnValue = ResourceBundle.getBundle( strBundlePath, locale );
        }catch( Throwable e )
        {
            //try to load as a PropertyResourceBundle
            try
            {
                returnValue = PropertyResourceBundle.getBundle( strBundlePath, locale );
            }catch( Throwable e2 )
            {
                //There are no resources to load
                return null;
            }
        }
        
        return returnValue;
    }
    
    /**
    *
    * Retrieves the string for the given key from the lookup resource bundle.
    * 
    * @param     key      the resource key.
    *
    * @return    the resource string, or an error message if the bundle or the key
    *            is not available.
    * 
    */
    public String getResourceString( String key )
    {
        // Never returns null: a missing bundle or key gives a localized error text, which callers
        // display in place of the resource.
        String retValue = "";
        
        ResourceBundle lookupBundle = getLookupResourceBundle();
        
        if ( lookupBundle == null )
        {
            if ( m_UserLookupBundle == true )
            {
                retValue = ERROR_RESOURCES_NOT_AVAILABLE;
            }
            else
            {
                // Only the class bundle has a path to report. A user bundle gets the message
                // without one.
                retValue = MessageFormat.format( ERROR_RESOURCE_FILE_NOT_FOUND_MSG, new String[] { m_bundlePath } );
            }
        }
        else
        {
            try
            {
                // Use the default resource bundle
                retValue = lookupBundle.getString( key );
            }
            catch ( Throwable t )
            {
                // Something went wrong here - Probably the specified key was not found. This
                // indicates a build problem and unfortunately we cannot do much except
                // generate an error message.
                retValue = MessageFormat.format( ERROR_MISSING_RESOURCE_KEY_MSG, new String[] { key } );
            }
        }
        
        return retValue;
    }
    
    /**
    *
    * Retrieves the string for the given key from the lookup resource bundle.
    * 
    * @param     key      the resource key.
    *
    * @return    the resource string, or 'null' if the bundle or the key is not available.
    * 
    */
    public String getResourceRawString( String key )
    {
        // Unlike getResourceString, this returns null for any missing bundle or key, so callers
        // can test whether an optional key exists.
        String retValue = null;
        
        ResourceBundle lookupBundle = getLookupResourceBundle();
        
        if ( lookupBundle != null )
        {
            try
            {
                // Use the default resource bundle
                retValue = lookupBundle.getString( key );
            }
            catch ( Throwable t )
            {
                retValue = null;
            }
        }
        
        return retValue;
    }
    
    /**
    *
    * Returns a String which may be used as a NLS message.The String is returned by combining the resource
    * string identified by "key" with the passed arguments you want to substitute into the context.
    *
    * @param    key    the identifier for the base message.
    *
    * @param    args   array of Strings that will replace the corresponding placeholders into the
    *                  message string.
    *          
    * @return   an NLS String with substituted arguments.
    *
    */
    public String getResourceMessageString( String key, Object[] args )
    {
        String pattern = getResourceString( key );
        // MessageFormat treats single quotes and braces in the pattern specially, so resource text
        // must escape them.
        return MessageFormat.format( pattern, args );
    }
    
    /**
    * Returns the substring between prefix and suffix if "key" has the given
    * pre/suffix, and if "key" is not null; null otherwise.
    *
    * @param     key      the total String which may or may not contain prefix and suffix.
    *
    * @param     prefix   the prefix which key should start with
    *
    * @param     suffix   the suffix which key should end with
    *
    * @return    the substring between prefix and suffix if "key" has the given
    *            prefix and suffix and if "key" is not null; null otherwise.
    *
    */
    String getSubKey( String key, String prefix, String suffix )
    {
        if (key == null)
        {
            return null;
        }
        // A null prefix or suffix matches anything on that side.
        if (prefix == null)
        {
            prefix = "";
        }
        if (!key.startsWith(prefix))
        {
            return null;
        }
        if (suffix == null)
        {
            suffix = "";
        }
        if (!key.endsWith(suffix))
        {
            return null;
        }
        // Key "SQL.Function.Format.Upper.DisplayName.txt" with prefix "SQL.Function.Format." and
        // suffix ".DisplayName.txt" gives "Upper". A key equal to prefix plus suffix gives the
        // empty string.
        return key.substring(prefix.length(),key.length() - suffix.length());
    }


    /** Retrieve an image for the tree display
     * <BR><b> SIDE-EFFECT: </b> Also adds the newly allocated icon to a map for safe keeping
     *
     * @param resourceKey The resource key of the image to retrieve for the tree display.
     * @return The image indicated by the resource key.
     */
    private Icon findIcon ( java.lang.String resourceKey )
    {
        if (resourceKey == null)
        {
            return null;
        }
        
        // Check if map already contains the desired image
        if ( _cachedImageIcons.containsKey(resourceKey) )
        {
            return (ImageIcon)_cachedImageIcons.get(resourceKey);
        }
                
        // If not, dynamically create an image and save it to the cache
        final String path = this.getResourceString("ImageLocation.notrans");
        // For a missing key, getResourceString returns error text, so the joined path is not found
        // and null is cached.
        final String filename = this.getResourceString(resourceKey);
        
        final String strIconPath = path + filename;
        
        URL url = null;
        ImageIcon returnValue = null;
        
        // Attempt to dynamically load the image
        try
        {
           // getSystemResource returns null for an unknown path. ImageIcon then throws on the null
           // URL, and the catch records null.
           url = java.lang.ClassLoader.getSystemResource(strIconPath);
           returnValue = new ImageIcon(url);
        } catch( Exception e )
        {
            // Image did not exist
            returnValue = null;
        }
        
        _cachedImageIcons.put(resourceKey, returnValue);
        
        return returnValue;
    }

    /**
     * Returns the renderer for the JTree and adjusts the tree's row height.
     *
     * @param tree The JTree the renderer is meant for
     * @return The renderer class
     */
    public TreeCellRenderer getJTreeCellRenderer(JTree tree)
    {
        InnerTreeCellRenderer itcr = new InnerTreeCellRenderer(this);    

        DefaultTreeCellRenderer def = new DefaultTreeCellRenderer();

        try
        {
            // findIcon returns null rather than throwing when an image is missing, so these fields
            // may end up null. The renderer then shows no icon for such nodes.
            m_selectedCategoryIcon = findIcon("DefaultFunctionTree.Category.Selected.image");
        } catch (Exception e)
        {
            m_selectedCategoryIcon = def.getOpenIcon();
        }
        
        try
        {
            m_unSelectedCategoryIcon = findIcon("DefaultFunctionTree.Category.image");
        } catch (Exception e)
        {
            m_unSelectedCategoryIcon = def.getClosedIcon();
        }
        
        try
        {
            m_spacingIcon = findIcon("DefaultFunctionTree.BlankSpacing.image");

        } catch (Exception e)
        {
            m_spacingIcon = null;
        }
        

        if ( m_spacingIcon == null )
        {
            // Row height is at least 16, and otherwise two pixels more than the spacing icon. A
            // 20-pixel icon gives 22, while a 10-pixel icon keeps 16.
            tree.setRowHeight( 16 ); // Default row height for JTree
        }
        else
        {
            tree.setRowHeight( Math.max(16, m_spacingIcon.getIconHeight()+2) );
        }
       
       return itcr;
    }
    
    /**
     * Defines a class for knowing how to render each type of icon/node of the function tree
     */
    static class InnerTreeCellRenderer extends DefaultTreeCellRenderer
    {
      /**
       * Uses the owner's icon cache, so each image is loaded once per tree rather than once per
       * cell.
       */
      private final DefaultFunctionTree owner;


      InnerTreeCellRenderer(DefaultFunctionTree owner)
        {
            this.owner = owner;
        }

        public Component getTreeCellRendererComponent(javax.swing.JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	    {
	    	// With the tree focused but nothing selected, row 0 is drawn with focus so that focus
	    	// stays visible.
	    	if( tree.hasFocus() && tree.getSelectionCount() == 0 && row == 0 )
	            hasFocus = true;
	        
	        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	                        
	        if ( ! (value instanceof FunctionNodeInterface) )
	        {
	            return this;
	        }
	        
	        FunctionNodeInterface node = (FunctionNodeInterface)value;
	        
	        boolean     setBold = false;
	        String      stringValue = node.getDisplayName();
	        String      tipText = node.getDescription();
	        if ( tipText != null )
	        {
	            // There is no tooltip when the description is blank or only repeats the shown
	            // name.
	            if( (tipText.trim().length() == 0) || (tipText.equals(stringValue)) )
	            {
	                tipText = null;
	            }
	        }
	        
	        String key = node.getName();
	        Icon    icon = null;
	        
	        // Lookup order is "<key>.Opened.Selected.image" when expanded, then
	        // "<key>.Selected.image", then the shared default. Unselected nodes follow the same
	        // chain without "Selected".
	        if ( selected )
	        {
	            // If expanded look up "Opened.Selected.image", if found use that image 
	            if ( expanded )
	            {
	                // Find image for "<key>.Opened.Selected.image"
                    icon = owner.findIcon( key + ".Opened.Selected.image" );
	            }
	            if ( icon == null )
	            {
	                // If still no image, just look up "Selected.image"
	                // Find image for "<key>.Selected.image"
		            icon = owner.findIcon( key + ".Selected.image" );
		    }
	        }
	        else // unselected items
	        {
	            // If expanded look up "Opened.image", if found use that image
	            if ( expanded )
	            {
	                // Find image for "<key>.Opened.image"
                    icon = owner.findIcon(  key + ".Opened.image" );
	            }
	            if ( icon == null )
	            {
	                // If still no image, just look up ".image"
	                // Find image for "<key>.image"
                    icon = owner.findIcon(  key + ".image" );
                    
	            }
	        }
	
	        // May still not be image if key did not refer to an image
	        // If image still not found, then use default image
	        if ( icon == null )
	        {
	            if ( selected )
	            {
	                icon = m_selectedCategoryIcon;
	            }
	            else
	            {
	                icon = m_unSelectedCategoryIcon;
	            }
	        }
	        
	        Font font = this.getFont();
	        
	        // Switch to a bold font when requested
	        if ( setBold && (font != null) )
			{
				font = new Font( font.getName(), Font.BOLD, font.getSize() );
			}
			
			// Set the text, tool tip, icon, and font
			setText( stringValue );
			setToolTipText( tipText );
			setIcon( icon );
	        setFont ( font );
	        
	        // Customize the foreground colors like JTree does.
	        if ( selected )
	        {
	            // Text colors come from the system palette, matching how JTree colors its own
	            // cells.
	            setForeground( SystemColor.textHighlightText );
	        }
	        else
	        {
	            setForeground( SystemColor.textText );
	        }
	        // Always enabled, even when the tree itself is disabled.
	        setEnabled( true );
	        // DefaultTreeCellRenderer reads this field when painting to pick the selection
	        // background.
	        this.selected = selected;
	        
	        // and let JTree have its shot at the orientation
	        setComponentOrientation( tree.getComponentOrientation() );
	
	        return this;
	    }
	    
	    
        /**
	     * paint is overridden to fill the background behind the text
	     * but not behind the icon.
	     *
	     * @param g the Graphics object to protect
	     */
	    public void paint(Graphics g) {
	        Icon currentI = getIcon();
	        if ( (currentI != null) && (getText() != null) ) {
	            // The fill starts after the icon and its gap. A 16-pixel icon with a 4-pixel gap
	            // leaves x 0 to 19 unfilled.
	            int       offset = (currentI.getIconWidth() + getIconTextGap());
	            g.fillRect(offset, 0, getWidth() - 1 - offset, 
	                     getHeight() - 1);
	        } else {
	            g.fillRect(0, 0, getWidth() - 1, 
	                     getHeight() - 1);
	        }
	        super.paint(g);
	    }
    }
    
}
