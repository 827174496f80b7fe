package com.ralnoro.iom;

import com.ralnoro.io.InputStreamHeaderInterface;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Gives access to the response headers of an InputStream.
 */

public class InputStreamHeader extends UnicastRemoteObject implements InputStreamHeaderInterface
{
    /**
     * Source of the header map; when null, every lookup yields null or the caller's default.
     */
    private InputStream _inputStream = null;

    /**
     * InputStreamHeader
     *
     * @param iStr InputStream for header data
     */
    public InputStreamHeader (InputStream iStr)
       throws RemoteException
    {
        super();
        _inputStream = iStr;
    }
    
    /**
     * getCharacterEncoding
     *
     * @return String The charset parameter of the Content-Type header field, or null
     * @exception IOException
     */
    public String getCharacterEncoding ()
       throws IOException, RemoteException 
    {
        String rc = null;
        // Only the first charset parameter is returned. Tokens without '=' (the media type itself)
        // are skipped, and quotes around the value are kept.
        String contentType = getContentType ();
        if (contentType != null)
        {
            // parse
            // Content-Type: text/html; charset=ISO-8859-1

            StringTokenizer st = new StringTokenizer (contentType, ";");
            while (st.hasMoreTokens())
            {
                String token = st.nextToken();
                int i = token.indexOf ("=");
                if (i == -1)
                    continue;
                String key = token.substring (0, i);
                key = key.trim ();
                String value = token.substring (i + 1);
                value = value.trim ();
                if (key.equalsIgnoreCase ( "charset" ))
                {
                    rc = value;
                    break;
                }
            }
        }
        return rc;
    }
    
    /**
     * getContentEncoding
     *
     * @return String The Content-Encoding header field
     * @exception IOException
     */
    public String getContentEncoding ()
       throws IOException, RemoteException
    {
        return getHeaderField ("Content-Encoding");
    }
    
    /**
     * getContentType
     *
     * @return String The Content-Type header field
     * @exception IOException
     */
    public String getContentType ()
       throws IOException, RemoteException
    {
        return getHeaderField ("Content-Type");
    }
    
    /**
     * getHeaderFieldDate
     *
     * @param name the name of a header field
     * @param Default value returned if the header field is missing or cannot be parsed as a date
     * @return the value of the specified date field in milliseconds, else the default value
     * @exception IOException
     */
    public long getHeaderFieldDate (String name, long Default)
       throws IOException, RemoteException
    {
        long rc = Default;
        String s = getHeaderField (name);
        if (s != null)
        {
            // Parses the HTTP date format (RFC 1123) with English names; any text it rejects
            // leaves Default.
            DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date d = df.parse(s);
                rc = d.getTime();
            } catch (ParseException e) {
            }
        }
        return rc;
    }
    
    /**
     * getHeaderFieldInt
     *
     * @param name the name of a header field
     * @param Default value of int if header field is null or not a number
     * @return the value of the specified int field, else default value
     * @exception IOException
     */
    public int getHeaderFieldInt (String name, int Default)
       throws IOException, RemoteException
    {
        int rc = Default;
        String s = getHeaderField (name);
        if (s != null)
        {
            try
            {
                // No trimming is done, so a value such as " 42" fails to parse and Default is
                // returned.
                rc = Integer.parseInt (s, 10);
            }
            catch (NumberFormatException e)
            {
            }
        }
        return rc;
    }
    
    /**
     * getHeaders
     *
     * @return Map of the response headers, or null if there is no input stream
     * @exception IOException
     */
    public Map getHeaders ()
       throws IOException, RemoteException
    {
        // Returns the stream's cached map itself, not a copy.
        Map m = null;
        if (_inputStream != null)
            m = _inputStream.getResponseHeaders(); 
        return m;
    }

    /**
     * headerAvailable 
     *
     * @return Returns true when a request result stream includes http header data.
     * @exception RemoteException
     */
    public boolean headerAvailable() throws RemoteException
    {
        boolean rc = false;
        if (_inputStream != null)
        {
            rc = _inputStream.headerAvailable();
        }
        return rc;
    }

    /**
     * getHeaderField
     *
     * @param name the name of a header field, matched case-insensitively
     * @return the value of the named header field.
     * @exception IOException
     */
    private String getHeaderField (String name)
       throws IOException
    {
        String rc = null;
        if (_inputStream != null)
        {
            // The first lookup may trigger a zero-length read on the stream's cache reader.
            Map m = _inputStream.getResponseHeaders(); 
            Set s = m.keySet ();
            Iterator iter = s.iterator ();
            while (iter.hasNext())
            {
                String key = (String) iter.next();
                // Linear, case-insensitive scan; if two keys differ only in case, whichever
                // HashMap iteration meets first wins.
                if (name.equalsIgnoreCase (key))
                {
                    rc = (String) m.get (key);
                    break;
                }
            }
        }
        return rc;
    }
}
