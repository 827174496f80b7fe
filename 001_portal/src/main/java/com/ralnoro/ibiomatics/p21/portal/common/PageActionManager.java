/*
 * Loads each page-action XML resource once and caches the resulting PageActionHandler by file
 * name. getAction prefixes the name with the application's xmlFileDir attribute and reads it
 * through the context class loader. It passes the parsed document through
 * PageActionManagerHelper.actionSpecUpdate and then builds the handler. The static helpers read a
 * whole Reader or File into a String, and main prints the document object actions of one file.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Hashtable;

import org.jdom.Document;

public class PageActionManager implements Serializable {

  private Hashtable actionCollection = new Hashtable();
  /**
   * This lock is shared by every PageActionManager, although each instance has its own cache, so
   * loads in separate managers still wait on one another.
   */
  private static Object object = new Object();

  public PageActionHandler getAction( String filename ) {
    PageActionHandler action = (PageActionHandler) actionCollection.get( filename );

    // The cache is checked again inside the lock, so two threads that miss it at once build the
    // handler only one time.
    if (action == null)
    {
      synchronized( object )
      {
        action = (PageActionHandler) actionCollection.get( filename );
        if (action == null)
        {
          InputStream is = null;
          try {
            String xmlFileDir = (String)Application.getApplication().getAttribute("xmlFileDir");
            String fullFilename = xmlFileDir + filename;

            is = Thread.currentThread().getContextClassLoader().getResourceAsStream( fullFilename );
            Document document = XMLUtils.convertXmlStream( is );
            document = new PageActionManagerHelper().actionSpecUpdate( document, filename );

            action = new PageActionHandler( document );
            actionCollection.put( filename, action );

            is.close();
          } catch (Exception e) {
            e.printStackTrace( System.err );
          } finally {
            if (is != null) {
              try {
                is.close();
              } catch (IOException e) {
              }
            }
          }
        }
      }
    }
    return action;
  }

  /**
   * Reads one character at a time until the end of the stream and always closes the given Reader,
   * even when reading fails.
   */
  public static String readReader( Reader input ) throws IOException {
    try
    {
      StringBuffer buf = new StringBuffer();
      BufferedReader in = new BufferedReader( input );

      int ch;
      while ((ch = in.read()) != -1) {
        buf.append((char)ch);
      }
      return buf.toString();
    }
    finally
    {
      input.close();
    }
  }
  public static String readFile(File file) throws IOException
  {
    FileReader filereader =  null;
    String s =  null;


    try
    {
      filereader =  new FileReader( file );
      s = readReader( filereader );
    }
    finally
    {
      if ( filereader != null )
      {
        filereader.close();
      }
    }
    return s ;
  }

  static public void main( String args[] ) {
    String inputFilename = "zInput.xml";

    if(args.length > 0)
      inputFilename = args[0];

    PageActionManager am = new PageActionManager();
    PageActionHandler action = am.getAction( inputFilename );

    String[][] objectActions = action.getObjectActions("document");
    for( int i = 0; i < objectActions.length; i++ ){
      System.out.println(" action name: " + objectActions[i][0]);
      System.out.println(" action name: " + objectActions[i][1]);
    }
  }

}
