/*
 * Keeps editor preferences in a java.util.Properties table that is loaded from a file or stream
 * when the object is built and written back on request. Typed getters and setters turn stored
 * strings into ints, doubles, booleans, fonts and print page formats, and each getter falls back
 * to a default when a key is missing or empty. Setters change only the in-memory table; disk is
 * touched only by saveProperties, which the convenience setters call when saveAttrs is true. After
 * a save attempt that gets past opening the file, or whenever there is no file name,
 * saveProperties notifies every registered PreferenceChangeListener, so listeners see changes only
 * after a save.
 */
package com.ralnoro.editor;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;

import javax.swing.event.EventListenerList;

//////////////////////////////////////////////////////////////////////////////
//  class CodeEditorDefaults
//  
//  CodeEditorDefaults stores properties between sessions.

public class CodeEditorDefaults
{
    //////////////////////////////////////////////////////////
    // The Key_ variables are the KEYS for the properties
    // ALL OF THEM SHOULD END IN .txt

    public static final String Key_TabSize = "CodeEditorDocument.TabSize.txt";
    /**
     * These strings are the property names as written in the file, so renaming one means values
     * saved under the old name are no longer found and the getter's default is used instead.
     */
    public static final String Key_SmartIndent = "CodeEditorDocument.SmartIndent.txt";

    public static final String Key_FontName = "CodeEditorDefaults.FontName.txt";
    public static final String Key_FontSize = "CodeEditorDefaults.FontSize.txt";

    public static final String Key_CodeFoldingEnabled = "CodeEditorGeneralPane.CodeFoldingEnabled.txt";
    public static final String Key_ShowSectionLines = "CodeEditorGeneralPane.ShowSectionLines.txt";
    public static final String Key_ShowSectionBrackets = "CodeEditorGeneralPane.ShowSectionBrackets.txt";
    public static final String Key_ShowLineNumbers = "CodeEditorGeneralPane.ShowLineNumbers.txt";
    public static final String Key_DocumentColoringEnabled = "CodeEditorGeneralPane.DocumentColoringEnabled.txt";
    public static final String Key_ReadOnly = "CodeEditorGeneralPane.ReadOnly.txt";

    public static final String Key_ImageableX = "CodeEditorPrintManager.Imageable.x.txt";
    public static final String Key_ImageableY = "CodeEditorPrintManager.Imageable.y.txt";
    public static final String Key_ImageableHeight = "CodeEditorPrintManager.Imageable.height.txt";
    public static final String Key_ImageableWidth = "CodeEditorPrintManager.Imageable.width.txt";
    public static final String Key_Height = "CodeEditorPrintManager.Height.txt";
    public static final String Key_Width = "CodeEditorPrintManager.Width.txt";
    public static final String Key_Orientation  = "CodeEditorPrintManager.Orientation.txt";



    /////////////////////////////////////////////////////
    // This is the FILENAME where the properties are stored
    // Full path is System.getProperty("user.home")+
    // System.getProperty("file.separator")+"CodeEditorDefs.txt"

    protected String m_strFileName;

    /**
     * Holds every key and value for this object; the three constructors create it before loading,
     * so the getters never see it null.
     */
    protected Properties	        m_properties; 
    protected CodeEditorResource         m_bundle;
	/**
	 * Default-locale collator that getFont uses to test for an empty font name.
	 */
	protected Collator coll;
  	/**
  	 * Listeners are stored under PreferenceChangeListener.class, which the fire methods match by
  	 * identity.
  	 */
  	protected EventListenerList m_ListenerList = new EventListenerList();

	
    /////////////////////////////////////////////////////////////////////
    // This constructor loads the properties automatically from the
    // default file in the user's home directory.

    public CodeEditorDefaults()
    {
 	   // Each constructor sets the same three fields before loading, because loadProperties
 	   // reports errors through m_bundle.
 	   coll = Collator.getInstance(Locale.getDefault()); 
		m_bundle = new CodeEditorResource(CodeEditorDefaults.class);
		m_properties = new Properties();
		try
		{
			// The defaults file always sits directly in the user's home directory, built with the
			// platform separator.
			m_strFileName = System.getProperty("user.home") + 
				System.getProperty("file.separator")+"CodeEditorDefs.txt";
		}
		catch (Exception ex)
		{
			// A null name makes loadProperties return at once and makes saveProperties only notify
			// listeners, so the object still works in memory.
			m_strFileName = null;
		}
	   
		loadProperties(m_strFileName);
    }


    /////////////////////////////////////////////////////////////////////
    // You can pass it a filename and it will load up all the properties for
    // you from that file.

    public CodeEditorDefaults(String filename)
    {
 		coll = Collator.getInstance(Locale.getDefault()); 
        m_bundle = new CodeEditorResource(CodeEditorDefaults.class);
		m_properties = new Properties();
		// A null filename behaves like the stream constructor: nothing is loaded and saves only
		// notify.
		m_strFileName = filename;
	   
		loadProperties(m_strFileName);
    }

    /////////////////////////////////////////////////////////////////////
    // You can pass it an InputStream and it will load up all the properties from
    // the stream.

    public CodeEditorDefaults(InputStream stream) throws IOException
    {
 		coll = Collator.getInstance(Locale.getDefault()); 
        m_bundle = new CodeEditorResource(CodeEditorDefaults.class);
        m_properties = new Properties();
		// No file name is kept, so saveProperties() cannot write back to the stream's source;
		// saveProperties(OutputStream) must be used instead.
		m_strFileName = null;
	   
		loadProperties(stream);
    }

    /**
     * Reads the named file into m_properties, creating an empty file when none exists. Every
     * failure prints a message and returns, leaving whatever was loaded so far.
     */
    protected void loadProperties(String strFile)
    {
        if (strFile == null)
            return;

        boolean newFile = false;
        FileInputStream input = null;

        try 
        {
            try
            {
                input =  new FileInputStream(strFile);
            }
            catch (FileNotFoundException e)
            {
                // A missing file is created empty and then opened, so a first run leaves a file in
                // place for later saves.
                File f = new File(strFile);
                try
                {
                    f.createNewFile();
                    newFile = true;
                }
                catch (Exception ee) 
                {
                    System.out.println(m_bundle.getMessageString("CodeEditorDefaults.CouldNotCreateFile.fmt.txt",strFile));
					// If the file cannot be created the table stays empty and the scheme defaults
					// below are not set.
					return;			 	
                }
                
                input =  new FileInputStream(strFile);
            }
            catch (SecurityException e)
            {
                System.out.print(m_bundle.getMessageString("CodeEditorDefaults.ReadError.fmt.txt", strFile));
            }
             
            // Properties.load adds each key and value to the table, replacing any earlier value
            // for the same key.
            m_properties.load(input);
	        input.close();
        }
        catch (Exception e)
        {
            System.out.print(m_bundle.getMessageString("CodeEditorDefaults.LoadError.fmt.txt", strFile));
            try { if (input != null) input.close(); } catch (IOException ce) {}
			return;			 
        }

        // For a newly created file the four working scheme keys start as "Default"; they live only
        // in memory until saveProperties is called.
        if (newFile)
        {
            setPropertyString("CodeEditorSchemeManager.WorkingSasScheme.txt", "Default");
            setPropertyString("CodeEditorSchemeManager.WorkingHtmlScheme.txt", "Default");
            setPropertyString("CodeEditorSchemeManager.WorkingLogScheme.txt", "Default");
            setPropertyString("CodeEditorSchemeManager.WorkingListScheme.txt", "Default");
        }
    }


    /////////////////////////////////////////////////////////////////////
    // If you instantiated this object by CodeEditorDefaults() or
    // CodeEditorDefaults(String) then all you need to do to save off the
    // properties to disk is saveProperties();
    //
    // However if you loaded your properties from an InputStream (using
    // CodeEditorDefaults(InputStream) then saveProperties will only notify
    // the listeners. You should pass an OutputStream to
    // CodeEditorDefaults.saveProperties to get your properties to be saved off.
    //
    // Exceptions are caught if the file can't be written

    public void saveProperties()
    {
        // With no file the save is skipped but listeners are still told that preferences changed.
        if (m_strFileName == null)
        {
            firePreferenceChangeUpdate();
            return;
        }

		FileOutputStream output; 
 	  	try
 	  	{
 	 		 output = new FileOutputStream(m_strFileName);    
 	  	}
	    catch(FileNotFoundException ex)
		{
	        System.out.println(m_bundle.getMessageString("CodeEditorDefaults.FileNotFound.fmt.txt", m_strFileName));
			// If the file cannot be opened for writing, listeners are not notified.
			return;		
		}

		String strHeader = m_bundle.getString("CodeEditorDefaults.FileHeader.txt");

		try
		{
       	    // Properties.store writes the header as a comment line at the top of the file,
       	    // followed by every key and value.
       	    m_properties.store(output, strHeader);
            output.close();
	    }
	    catch(IOException ex)
	    {
            System.out.println(m_bundle.getMessageString("CodeEditorDefaults.IOError.fmt.txt", m_strFileName));
            try { output.close(); } catch (IOException ce) {}
        }

        // Reached after a successful store and also after an IOError message, so listeners fire
        // even when the write failed.
        firePreferenceChangeUpdate();
    }


    /**
     * Changes only the in-memory table; call saveProperties to persist it.
     */
    public void setPropertyString(String strKeyName, String strValue)
    {
        m_properties.setProperty(strKeyName, strValue);
    }

    public String getPropertyString(String strKeyName)
    {
        try 
        {
            // A missing key yields an empty string rather than null, so callers can compare
            // without a null check.
            String strValue = m_properties.getProperty(strKeyName);
            if (strValue != null)
            	return strValue;

        	return new String("");
        }
        catch (Exception e)
        {
            System.out.println(e);
            e.printStackTrace();
        }

        return null;
    }


    
    /**
     * Parses with the default locale's NumberFormat, which reads from the start of the string and
     * stops at the first character it cannot use, then truncates to int. For example "12abc" gives
     * 12 and "3.7" gives 3 where '.' is the decimal separator, while "abc" throws and returns
     * defValue.
     */
    public int getPropertyInt(String strKeyName, int defValue)
    {
        NumberFormat nf = null;
        Number n = null;
        
        String strValue = m_properties.getProperty(strKeyName);
        if (strValue != null && strValue.length() != 0)
        {
            try
            {
                nf = NumberFormat.getInstance(Locale.getDefault());
                n = nf.parse(strValue);
                return n.intValue();
            }
            catch(Exception ex)
            {
                return defValue;
        }
        }

        return defValue;
    }
    
    
    
    /**
     * A missing, empty or unparsable value reads as 0.
     */
    public int getPropertyInt(String strKeyName)
    {
       	return getPropertyInt(strKeyName, 0);
    }


    /**
     * String.valueOf writes plain digits with an optional leading minus sign and no grouping
     * separators.
     */
    public void setPropertyInt(String keyName, int intValue)
    {
        setPropertyString(keyName,String.valueOf(intValue));
    }
    
    
    /**
     * Same parsing rules as getPropertyInt. Values are written with String.valueOf and read with
     * a US format, whose '.' decimal separator matches what was written.
     */
    public double getPropertyDouble(String strKeyName, double defValue)
    {
        NumberFormat nf = null;
        Number n = null;
        
        String strValue = m_properties.getProperty(strKeyName);
        if (strValue != null && strValue.length()!=0)
        {
            try
            {
                nf = NumberFormat.getInstance(Locale.US);
                n = nf.parse(strValue);
                return n.doubleValue();
            }
            catch(Exception ex)
            {
                return defValue;
        }
        }
        
        return defValue;
    }
    
    
    /**
     * A missing, empty or unparsable value reads as 0.0.
     */
    public double getPropertyDouble(String strKeyName)
    {
       	return getPropertyDouble(strKeyName, 0);
    }


    public void setPropertyDouble(String keyName, double doubleValue)
    {
        setPropertyString(keyName,String.valueOf(doubleValue));
    }


	/**
	 * A non-empty value counts as true only when the collator finds it equal to "true"; any other
	 * non-empty text, such as "yes" or "1", yields false. Only a missing or empty value returns
	 * defValue.
	 */
	public boolean getPropertyBoolean(String keyName, boolean defValue)
	{
	    String strValue = m_properties.getProperty(keyName);
	    if (strValue != null && strValue.length() != 0)
	   	{
            try
            {
                Collator coll = Collator.getInstance(Locale.getDefault());
                return (coll.compare(strValue, String.valueOf(true))) == 0?true:false;
            }
            catch(Exception ex)
            {
                // An exception here returns false, not defValue.
                return false;
        }
	    }
	    else
	    	return defValue;
	}


	public boolean getPropertyBoolean(String keyName)
	{
	    return getPropertyBoolean(keyName, false);
	}


	public void setPropertyBoolean(String keyName, boolean bValue)
	{
        setPropertyString(keyName,String.valueOf(bValue)); 
    }
 
 
    /**
     * Once removed, the typed getters return their defaults for this key.
     */
    public void removePropertyString(String keyName)
    {
        m_properties.remove(keyName);
    }
    

    /**
     * Font names and sizes are kept per language under keys that embed langID, so langID 2 writes
     * "CodeEditorDefaults.2.FontName.txt" and "CodeEditorDefaults.2.FontSize.txt". Style is not
     * stored, and a null font changes nothing.
     */
    public void storeFont(Font f, int langID, boolean saveAttrs)
    {
        if (f == null)
            return;

        setPropertyString("CodeEditorDefaults."+langID+".FontName.txt", f.getName());
        setPropertyInt("CodeEditorDefaults."+langID+".FontSize.txt", f.getSize()); 
        if (saveAttrs) saveProperties();
    }

    public Font getFont(int langID)
    {
		String name = getPropertyString("CodeEditorDefaults."+langID+".FontName.txt");
        // Size falls back to 12 points when no size is stored for this language.
        int size = getPropertyInt("CodeEditorDefaults."+langID+".FontSize.txt", 12);
        
        // getPropertyString gives "" for a missing name, so with no stored name the method returns
        // null and the caller chooses a font.
        if (name != null && coll.compare(name, "")!=0)
        {
            return new Font(name, Font.PLAIN, size);
        }
        else 
            return null;
    }


    /////////////////////////////////////////////////////////////////////
    // Set and save the Code Folding enabled flag for future reference.
    // saveAttrs signifies whether or not the new attributes should be saved
    // permanently to disk.

    public boolean getCodeFoldingEnabled()
	{
		// Code folding, section lines, section brackets and document coloring all default to on;
		// line numbers and smart indent default to off.
		return getPropertyBoolean(Key_CodeFoldingEnabled, true);
    }


    public void setCodeFoldingEnabled(boolean newValue, boolean saveAttrs)
	{
	    setPropertyBoolean(Key_CodeFoldingEnabled, newValue);
	    if (saveAttrs) saveProperties();
    }

    /////////////////////////////////////////////////////////////////////
    // Set and save the ShowSectionLines flag for future reference.
    // saveAttrs signifies whether or not the new attributes should be saved
    // permanently to disk.

    public boolean getShowSectionLines()
    {
        return getPropertyBoolean(Key_ShowSectionLines, true);
    }


    public void setShowSectionLines(boolean newValue, boolean saveAttrs)
    {
        setPropertyBoolean(Key_ShowSectionLines, newValue);
        if (saveAttrs) saveProperties();
    }


    /////////////////////////////////////////////////////////////////////
    // Set and save the ShowSectionBrackets flag for future reference.
    // saveAttrs signifies whether or not the new attributes should be saved
    // permanently to disk.

    public boolean getShowSectionBrackets()
    {
        return getPropertyBoolean(Key_ShowSectionBrackets, true);
    }


    public void setShowSectionBrackets(boolean newValue, boolean saveAttrs)
    {
        setPropertyBoolean(Key_ShowSectionBrackets, newValue);
        if (saveAttrs) saveProperties();
    }


    /////////////////////////////////////////////////////////////////////
    // Set and save the ShowLineNumbers flag for future reference.
    // saveAttrs signifies whether or not the new attributes should be saved
    // permanently to disk.

	public boolean getShowLineNumbers()
	{
	    return getPropertyBoolean(Key_ShowLineNumbers, false);
	}


	public void setShowLineNumbers(boolean newValue, boolean saveAttrs)
	{
	    setPropertyBoolean(Key_ShowLineNumbers, newValue);
	    if (saveAttrs) saveProperties();
	}


	public boolean getSmartIndent()
	{
		return getPropertyBoolean(Key_SmartIndent, false);
	}


	public void setSmartIndent(boolean newValue, boolean saveAttrs)
	{
	    setPropertyBoolean(Key_SmartIndent, newValue);
	    if (saveAttrs) saveProperties();
	}


    public int getTabSize()
    {
        // Tab size defaults to 3 when nothing is stored or the value does not parse.
        return getPropertyInt(Key_TabSize, 3);
    }


    public void setTabSize(int newValue, boolean saveAttrs)
    {
        setPropertyInt(Key_TabSize, newValue);
        if (saveAttrs) saveProperties();
    }



	public boolean getDocumentColoring()
	{
	    return getPropertyBoolean(Key_DocumentColoringEnabled, true);
	}


	public void setDocumentColoring(boolean newValue, boolean saveAttrs)
	{
	    setPropertyBoolean(Key_DocumentColoringEnabled, newValue);
	    
	    if (saveAttrs) saveProperties();
	}



	public boolean getReadOnly()
	{
	    return false;
	}


	public void setReadOnly(boolean newValue, boolean saveAttrs)
	{
	}



	/**
	 * Stores the paper size, imageable area and orientation in points, then saves to disk at once,
	 * which also notifies listeners.
	 */
	public void savePageFormat(PageFormat format)
	{
	    Paper p = format.getPaper();
	    setPropertyDouble(Key_ImageableX, p.getImageableX());
	    setPropertyDouble(Key_ImageableY, p.getImageableY());
	    setPropertyDouble(Key_ImageableHeight, p.getImageableHeight());
	    setPropertyDouble(Key_ImageableWidth, p.getImageableWidth());
	    setPropertyDouble(Key_Height, p.getHeight());
	    setPropertyDouble(Key_Width, p.getWidth());
	    
	    // Orientation is kept as the PageFormat int constant and restored with setOrientation in
	    // loadPageFormat.
	    setPropertyInt(Key_Orientation, format.getOrientation());
	    
	    saveProperties();
	}
	
	
	public PageFormat loadPageFormat()
	{
	    // The printer job's default page provides the fallback for each value that was never
	    // saved.
	    PrinterJob job = PrinterJob.getPrinterJob();
	    PageFormat format = job.defaultPage();
	    
	    Paper p = format.getPaper();
	    // Each stored value replaces the matching default separately, so a file holding only some
	    // keys mixes saved and default values.
	    double imagex   = getPropertyDouble(Key_ImageableX, p.getImageableX());
	    double imagey    = getPropertyDouble(Key_ImageableY, p.getImageableY());
	    double imagew    = getPropertyDouble(Key_ImageableWidth, p.getImageableWidth());
	    double imageh    = getPropertyDouble(Key_ImageableHeight, p.getImageableHeight());
	    double height   = getPropertyDouble(Key_Height, p.getHeight());
	    double width    = getPropertyDouble(Key_Width, p.getWidth());
	    int orientation = getPropertyInt(Key_Orientation, format.getOrientation());
	    
	    // The area is given as x, y, width, height, while the stored keys hold height before
	    // width; the locals keep each value in its right place.
	    p.setImageableArea(imagex, imagey, imagew, imageh);
	    p.setSize(width, height);
	    // setPaper is called after the Paper is changed because PageFormat.getPaper hands back a
	    // copy, not the page's own Paper.
	    format.setPaper(p);
	    format.setOrientation(orientation);
	    
	    return format;
	}

	/**
	 * Merges the stream into the current table, replacing values for keys that already exist; the
	 * caller keeps ownership of the stream and must close it.
	 */
	public void loadProperties(InputStream stream) throws IOException
	{
	    if (m_properties == null)
	        m_properties = new Properties();
	        
		m_properties.load(stream);
	}
	
	/**
	 * Writes the table with no header line and without notifying listeners; Properties.store
	 * leaves the stream open for the caller to close.
	 */
	public void saveProperties(OutputStream stream) throws IOException
	{
	    if (m_properties == null)
	        return;
	        
		m_properties.store(stream, null);
	}

  /**
   * EventListenerList holds (class, listener) pairs, so the loop steps by 2 from the end. The
   * listener added last is notified first. Classes are matched by identity.
   */
  protected void firePreferenceChangeUpdate() {
    // The array alternates listener class and listener, so each class sits at an even index and
    // its listener right after it.
    Object[] listeners = m_ListenerList.getListenerList();
    for ( int i = listeners.length-2; i>=0; i-=2 ) {
      if ( listeners[i]==PreferenceChangeListener.class ) {
        ((PreferenceChangeListener)listeners[i+1]).preferenceChangeUpdate(); 
      }
    }
  }

	/**
	 * Walks the list the same way as firePreferenceChangeUpdate but passes the pane to
	 * attributeChangeUpdate; saveProperties does not call it, so callers fire it themselves.
	 */
	public void fireAttributeChangeUpdate(CodeEditorAppearancePane appPane) {
    Object[] listeners = m_ListenerList.getListenerList();
    for ( int i = listeners.length-2; i>=0; i-=2 ) {
      if ( listeners[i]==PreferenceChangeListener.class ) {
        ((PreferenceChangeListener)listeners[i+1]).attributeChangeUpdate(appPane);
      }
    }
  }

  /**
   * Adding the same listener twice stores two entries, and each is notified.
   */
  public void addPreferenceChangeListener(PreferenceChangeListener listener) {
    m_ListenerList.add( PreferenceChangeListener.class, listener);
  }

  /**
   * The argument is typed ColorChangeListener, and it is removed only when that object also
   * implements PreferenceChangeListener; otherwise nothing changes.
   */
  public void removePreferenceChangeListener(ColorChangeListener listener) {
    if (listener instanceof PreferenceChangeListener)
      m_ListenerList.remove( PreferenceChangeListener.class, (PreferenceChangeListener) listener);
  }
}
