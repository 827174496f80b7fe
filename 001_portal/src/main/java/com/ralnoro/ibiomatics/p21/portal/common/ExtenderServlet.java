/*
 * Dispatches each GET or POST to an extension servlet chosen by name. doIt caches registry-derived
 * properties in the servlet context and takes the extension name from the "extension" parameter or
 * the first path segment. It looks up NAME.CODE, loads that class through the current class loader
 * and returns a new instance, which doPost or doGet then services. The class loader is built at
 * init by loadClassloader from jar, zip and directory entries under configured directories. Any
 * failure writes a small HTML/XML error response through xml, and the request stops there.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.registry.RegistryService;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <code>HttpServlet</code> that acts as a bridge between an incoming HTTP request and an
 * SDD portal extension. This servlet looks for an incoming HTTP request parameter named
 * <code>extension</code> which contains the key for the actual <code>HttpServlet
 * </code> class to use to process the request. If that parameter is unavailable, the
 * servlet uses the first segment of the servlet <code>PathInfo</code> as the extension name.
 * 
 * The <code>ExtenderServlet</code> looks for a property [extensionName].CODE naming the Java class
 * (which extends <code>HttpServlet</code>) to instantiate and use for processing the request.
 * These properties are read from the registry branches under
 * '/system/sas/ibiomatics/SDD/portal/Extensions'; each value key of a branch becomes
 * [branchName].[KEY] (key upper-cased).
 *
 * Extension classes are loaded from the directories listed in the 'sdd.extender.cpdirs'
 * property of 'sdd-extender.properties'.
 *
 */
@SuppressWarnings("unchecked")
public class ExtenderServlet extends HttpServlet {

	/**
	 * Servlet context attribute key under which the registry properties are cached, so one
	 * Properties object is shared across requests until a reloadRegistry request clears it.
	 */
	private static final String EXTENDER_PROPS = "SSDExtenderProperties";
	
	private static final String CLASS_NAME = ExtenderServlet.class.getName();
	
    private static final Log logger = LogFactory.getLog(CLASS_NAME);
	
	/**
	 * Loader used for extension classes: it starts as this servlet's own loader and
	 * loadClassloader replaces it with a URLClassLoader child. It is swapped and read under the
	 * lock on this.
	 */
	private ClassLoader cl = this.getClass().getClassLoader();
	
	/**
	 * Accepts .jar and .zip files and any subdirectory, so getJarsInDirectory can recurse, and
	 * rejects names ending in "_off" in any case. For example "tools.JAR" is taken,
	 * "tools.jar_off" is skipped and "readme.txt" is rejected.
	 */
	private FilenameFilter jarFilenameFilter = new FilenameFilter(){

		public boolean accept(File dir, String file){
			
			boolean ret = false;
			if((file == null) || (file.length() == 0) || (file.toLowerCase().endsWith("_off"))) {
				ret = false;
			}else if((file.toLowerCase().endsWith(".jar")) || (file.toLowerCase().endsWith(".zip"))){
				ret = true;
			}
			else{
				if(new File(dir, file).isDirectory()) ret = true;
			}
			return ret;
		}
	};
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		// A null result means doIt has already written an error response, so nothing is
		// dispatched.
		HttpServlet h = doIt(request, response);
		if(h == null){
			return;
		}
		// Each request gets a fresh extension instance, and service routes by HTTP method to that
		// instance's own handler.
		h.service(request, response);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		HttpServlet h = doIt(request, response);
		if(h == null){
			return;
		}
		h.service(request, response);
	}
	
	private HttpServlet doIt(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	
		ServletContext context = getServletContext();
		
		String reloadProps = request.getParameter("reloadRegistry");
		// Only the exact value "true" clears the cache; any other value is ignored.
		if((reloadProps != null) && (! reloadProps.equals("true"))) reloadProps = null;
		if(reloadProps != null){
			synchronized(this){
				context.setAttribute(EXTENDER_PROPS, null);
			}
		}
		Properties props = (Properties)context.getAttribute(EXTENDER_PROPS);
		if(props == null){
			// Rechecks under the lock so that, after a clear, only one thread rebuilds the
			// properties and the rest reuse its result.
			synchronized(this){
				props = (Properties)context.getAttribute(EXTENDER_PROPS);
				if(props == null){
					
					props = getPropertiesFromRegistry(request);
					context.setAttribute(EXTENDER_PROPS, props);
				}
			}
		}
		if(props == null){
			xml(response, 1, "Could not setup properties from registry! See server log.");
			return null;
		}
		
		String reloadLoader = request.getParameter("reloadLoader");
		if((reloadLoader != null) && (reloadLoader.equals("true"))){
			synchronized(this){
				// Resets to the base loader first because loadClassloader wraps the current cl as
				// parent; without this, each reload would stack another URLClassLoader on the
				// previous one.
				cl = this.getClass().getClassLoader();
				loadClassloader();
			}
		}
		String extension = request.getParameter("extension");
		if(extension == null){
			extension = request.getPathInfo();
			if(extension != null){
				// For example, a path info of "/reports/run" yields "reports", while "/" has no
				// token and yields null.
				StringTokenizer toker = new StringTokenizer(extension, "/");
				extension = toker.hasMoreTokens() ? toker.nextToken() : null;
			}
		}
		if(extension == null){
			xml(response, 1, "No extension to instantiate!");
			return null;
		}
		// For example, extension "reports" reads "reports.CODE", which comes from registry branch
		// "reports" holding value key "code".
		String code = props.getProperty(extension +".CODE");
		if(code == null){
			xml(response, 1, "Could not locate code property for: " + extension);
			return null;
		}
		
		HttpServlet h;
		ClassLoader loader;
		synchronized(this){
			// Takes a snapshot of the loader under the lock so that a concurrent reload cannot
			// swap it in the middle of this load.
			loader = cl;
		}
		try{
			h = (HttpServlet)loader.loadClass(code).newInstance();	
			try{
				// Optional hook: if the extension class has a public setExtensionName(String), it
				// receives the resolved name. A missing method or a failing call is ignored.
				Method m = h.getClass().getMethod("setExtensionName", new Class[] {String.class});
				if(m != null){
					m.invoke(h, new Object[] {extension});
				}
			}catch(Exception me){	
			}
			return h;
		}catch(ClassNotFoundException cnfe){
			// A class that loads but is not an HttpServlet fails the cast and falls to the generic
			// catch below instead.
			xml(response, 1, "Could not find class: " + code);
			return null;
		}catch(Exception e){
			xml(response, 1, "Could not instantiate HttpServlet class: " + code);
			return null;
		}
	}
        
	/**
	 * Flattens the registry into one map. Each [key, value] pair of each branch becomes
	 * branch.KEY, for example branch "reports" with ["code", "x.Y"] gives "reports.CODE" = "x.Y".
	 * An exception is logged, and the pairs collected so far are still returned.
	 */
	private Properties getPropertiesFromRegistry(HttpServletRequest request){
		Properties props = new Properties();
		
		request.getRemoteUser();
		
		RegistryInterface registry = null;
		try{
			registry = RegistryService.getInstance();
		
			String[] extensions = registry.getBranches("/system/sas/ibiomatics/SDD/portal/Extensions");
			if(extensions != null){
				for(int i=0; i<extensions.length; i++){
					String ext = extensions[i];
					String[][] extInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Extensions/" + ext);
					if(extInfo != null){
						for(int j=0; j<extInfo.length; j++){
							String key = extInfo[j][0];
							if(key != null){
								key = key.toUpperCase();
								props.put(ext + "." + key, extInfo[j][1]);
							}
						}
					}
				}
			}
		}catch(Exception e){
			logException("Exception encountered while processing registry!", e);
		}
		return props;
	}
	
	/**
	 * Writes an HTML wrapper around an extension/response element carrying rc and the message. The
	 * visible error heading appears only for a nonzero rc, and the message is escaped because it
	 * can include request data such as the extension name.
	 */
	public void xml(HttpServletResponse response, int rc, String message) throws IOException {
		PrintWriter out = null;
		out = response.getWriter();
		String safeMessage = escapeMarkup(message);
		out.println("<html>");
		if(rc != 0){
			out.println("<h1> SDD Extender Error </h1>");
			out.println("<b>Response code:</b> " + rc + "<br/>");
			out.println("<b>Response message:</b> " + safeMessage + "<br/>");
		}
		
		out.println("<extension>");
		out.println("<response rc=\"" + rc + "\" message=\"" + safeMessage + "\"/>");
		out.println("</extension>");
		out.println("</html>");
	}
	
	// Escapes markup characters so request data cannot inject HTML/XML into the response.
	private static String escapeMarkup(String text){
		// A null message stays null and is printed as "null".
		if(text == null) return null;
		StringBuffer sb = new StringBuffer(text.length());
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private void logException(String message, Exception e){
		logger.error(message, e);
	}
	
	/**
	 * Builds the extension class loader once at startup; later changes require a reloadLoader=true
	 * request.
	 */
	public void init() throws ServletException{
		super.init();
		loadClassloader();
	}
	
	/**
	 * Reads the comma-separated directories in sdd.extender.cpdirs from sdd-extender.properties,
	 * found through the servlet's own loader rather than cl. A missing file or empty property only
	 * logs a warning and leaves cl unchanged. Each collected file becomes a URL of a new
	 * URLClassLoader whose parent is the current cl, so parent delegation lets classes already
	 * visible to cl win.
	 */
	private void loadClassloader(){
		
		Properties props = new Properties();
		InputStream is = this.getClass().getClassLoader().getResourceAsStream("sdd-extender.properties");
		Exception ioe = null;
		if(is != null){
			try{
				props.load(is);
			}catch(IOException e){
				ioe = e;
			}finally{
				try{
					is.close();
				}catch(IOException ce){
				}
			}
		}
		
		String paths = props.getProperty("sdd.extender.cpdirs");
		if((paths == null) || (paths.trim().length() == 0)){
			logger.warn("Could not locate SDD Extender classpath directories!");
			if(ioe != null){
				logger.warn(ioe);
			}
		}else{
			StringTokenizer toker = new StringTokenizer(paths, ",");
			List jars = new ArrayList();
			while(toker.hasMoreTokens()){
				jars.addAll(getJarsInDirectory(new File(toker.nextToken())));
			}

			// For example, "a,b" where a holds x.jar and sub/y.zip collects [x.jar, y.zip] plus
			// whatever b contributes.
			File[] files = (File[])jars.toArray(new File[0]);
			
			if((files != null) && (files.length > 0)){
			
				URL[] classPath = new URL[files.length];
				for(int i=0; i<files.length; i++){
						logger.debug("Adding path: " +files[i].getPath());
						try{
							classPath[i] = files[i].toURL();
						}catch(MalformedURLException mue){
							logger.debug("Skipping URL " + files[i].getAbsolutePath(), mue);
							classPath[i] = null;
						}
				}
				
				cl = new URLClassLoader(classPath, cl);
				
			}else{
				logger.info("No extension jars added to classloader.");
			}
		}
	}

	/**
	 * Walks depth-first through the filtered entries, adding files and recursing into
	 * subdirectories. A missing path or a non-directory gives an empty list.
	 */
	private List getJarsInDirectory(File dir){
		logger.debug("Looking for JARs in " + dir.getPath());
		List ret = new ArrayList();
		if((dir == null) || (!dir.exists()) || (!dir.isDirectory())) return ret;
		
		File[] files = dir.listFiles(jarFilenameFilter);
		if(files == null) return ret;
		
		for(int i=0; i<files.length; i++){
			if(!files[i].isDirectory()){
				ret.add(files[i]);
			}else{
				ret.addAll(getJarsInDirectory(files[i]));
			}
		}
		return ret;
	}
  }
