/*
 * Reads a serialized String from the HTTP request body and stores it as the request attribute
 * inputArgs before passing the request on. Deserialization uses an ObjectInputStream that accepts
 * only java.lang.String. When the registry's DEBUG_MODE flag is true at init, the body is first
 * scanned for the text "<?xml", and everything before it is dropped. The remainder is
 * re-serialized as a fresh String so the same reader can parse it. If reading fails, the error is
 * logged and inputArgs is set to null.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public final class IboAppFilter implements Filter {

  // logger
  private static org.apache.commons.logging.Log logger;
  
  private FilterConfig filterConfig = null;
  /**
   * Read once in init from the registry; false when the lookup fails.
   */
  private boolean debugMode = false;
    

  static {
    logger = org.apache.commons.logging.LogFactory.getLog(IboAppFilter.class.getName());
  }


  public void destroy() {
      filterConfig = null;
  }

  public void doFilter(ServletRequest request,
                       ServletResponse response,
                       FilterChain chain)
                      throws IOException, ServletException {
    logger.debug(">>> IbioAppFilter.doFilter() debugMode = " + debugMode);
    
    // Non-HTTP requests skip body parsing and go straight down the chain.
    if( request instanceof HttpServletRequest ) {
      HttpServletRequest hreq = (HttpServletRequest) request;
      ServletInputStream servletInputStream = hreq.getInputStream();
      ObjectInputStream objectInputStream = null;
      
      // In debug mode, strip the leading serialization header and rebuild it around the XML payload.
      if( debugMode ) {
        logger.debug("PXV: *** STRIP THE LEADING OBJECTSTREAM HEX - START ***");
        
        // START PORTION
        
        ServletInputStream sisAux = servletInputStream;
        ByteArrayOutputStream baosStrippedLeadingHex = new ByteArrayOutputStream();
        // Sliding five-byte window: the four previous bytes plus the current one are compared with
        // "<?xml". Once it matches, those bytes and everything after are copied and all earlier
        // bytes are dropped. Example: body "ab<?xml v" matches on the byte l, writes "<?xm" then
        // l, and appends " v".
        int byteJustRead = 0;
        int byteJustReadMinus1 = 0;
        int byteJustReadMinus2 = 0;
        int byteJustReadMinus3 = 0;
        int byteJustReadMinus4 = 0;
        int numBytesRead = 0;
        byte[] data = new byte[5]; // looking for <?xml
        
        boolean startedXml = false;
        // The whole body is consumed here, byte by byte; if "<?xml" never appears, the copy stays
        // empty and an empty String is serialized.
        while ((byteJustRead = sisAux.read()) > -1) {
          if (!startedXml) {
            data[0] = (byte) byteJustReadMinus4;
            data[1] = (byte) byteJustReadMinus3;
            data[2] = (byte) byteJustReadMinus2;
            data[3] = (byte) byteJustReadMinus1;
            data[4] = (byte) byteJustRead;
          }
          // new String decodes the window with the platform default charset before comparing.
          if (!startedXml && (new String(data).equals("<?xml"))) {
            startedXml = true;
            baosStrippedLeadingHex.write(byteJustReadMinus4);
            baosStrippedLeadingHex.write(byteJustReadMinus3);
            baosStrippedLeadingHex.write(byteJustReadMinus2);
            baosStrippedLeadingHex.write(byteJustReadMinus1);        
            // The counter restarts at 4 for the bytes just written, and the current byte below
            // brings it to 5.
            numBytesRead = 4;
          }     
          if (startedXml) {
            baosStrippedLeadingHex.write(byteJustRead);
            numBytesRead++;
          } else {
            // Shift the window left by one byte until the marker is found.
            byteJustReadMinus4 = byteJustReadMinus3;
            byteJustReadMinus3 = byteJustReadMinus2;
            byteJustReadMinus2 = byteJustReadMinus1;
            byteJustReadMinus1 = byteJustRead;
          }
        }
        if (logger.isTraceEnabled()) logger.trace("PXV: byte just read was -1, so dropped out of the loop");
        if (logger.isTraceEnabled()) logger.trace("PXV: stripped leading hex - " + new Integer(numBytesRead) + " bytes read before stopping:\n" + baosStrippedLeadingHex.toString());
        
        if (logger.isTraceEnabled()) logger.trace("PXV: *** STRIP THE LEADING OBJECTSTREAM HEX - END ***");
      
        logger.debug("PXV: *** REGENERATE NEW, CORRECT LEADING OBJECT STREAM HEX - START ***");
        ByteArrayOutputStream baosCorrectStreamHeader = new ByteArrayOutputStream();
        try {
          // The stripped text is written as a String object, giving a well-formed serialization
          // stream that the restricted reader below can parse.
          ObjectOutputStream out = new ObjectOutputStream(baosCorrectStreamHeader);
          out.writeObject(baosStrippedLeadingHex.toString());
          out.flush();
          out.close();
        } catch ( IOException e ){
          logger.error( "Error writing object in filter.", e );
        }
        baosCorrectStreamHeader.close();
        logger.debug("PXV: Corrected Stream \n" + baosCorrectStreamHeader.toString());
        logger.debug("PXV: *** REGENERATE NEW, CORRECT LEADING OBJECT STREAM HEX - END ***");
      
        // END PORTION
      
        logger.debug("PXV: *** REPLACING THE SERVLETINPUTSTREAM WITH THE CORRECTED BYTEARRAYINPUTSTREAM - START ***");
        ByteArrayInputStream baisCorrectedStreamHeader = new ByteArrayInputStream(baosCorrectStreamHeader.toByteArray());
        objectInputStream = createRequestInputStream(baisCorrectedStreamHeader);
      } else {
        // Without debug mode the body must already be a Java serialization stream holding one
        // String. The constructor reads the stream header, so an empty or malformed body throws
        // here, outside the try, and the exception leaves doFilter.
        objectInputStream = createRequestInputStream(servletInputStream);
      }
                       
      Object objs = null;
      
      // A read failure is logged with its stack trace and inputArgs is set to null; the request
      // still continues.
      try {
        objs = objectInputStream.readObject();
      } catch (Exception ex) {
        logger.error("Error reading object from inputstream.", ex);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos, true);
        ex.printStackTrace(ps);
        logger.error(baos.toString());
        
      }
      
      hreq.setAttribute("inputArgs", objs);    
    }
    
    // Every request reaches the chain, whether or not the body could be read.
    chain.doFilter(request, response); 

    logger.debug("<<< IbioAppFilter.doFilter()");
  }


  // The request body carries the XML payload as a serialized String.
  private static ObjectInputStream createRequestInputStream(InputStream in) throws IOException {
    return new ObjectInputStream(in) {
      // Called for each class descriptor in the stream; any class other than String is rejected
      // with InvalidClassException, which readObject passes to the caller.
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!String.class.getName().equals(desc.getName())) {
          throw new InvalidClassException(desc.getName(), "Unexpected class in request stream");
        }
        return super.resolveClass(desc);
      }
    };
  }

  public void init(FilterConfig filterConfig) throws ServletException {
    this.filterConfig = filterConfig;
    this.debugMode = false;

    com.ralnoro.ibiomatics.registry.RegistryInterface registry = null;
    try {
        registry = com.ralnoro.ibiomatics.registry.RegistryService.getInstance();
        // Boolean.valueOf is true only for "true" in any letter case, so an absent or other value
        // leaves debug mode off.
        this.debugMode = Boolean.valueOf(registry.getValue("/system/sas/ibiomatics/SDD/portal/Applications", "DEBUG_MODE")).booleanValue();
    } catch (Exception ex) {
        logger.error("Error getting IboAppFilter config information.  DebugMode is assumed off.", ex);
        this.debugMode = false;
    }
  }

  public String toString() {
      // Before init or after destroy the config is null and only the bare name is returned.
      if (filterConfig == null)
          return("IboAppFilter()");
      StringBuffer sb = new StringBuffer("IboAppFilter(");
      sb.append(filterConfig);
      sb.append(")");
      return(sb.toString());
  }

}
