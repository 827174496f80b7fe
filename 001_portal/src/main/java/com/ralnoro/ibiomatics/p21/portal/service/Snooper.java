/*
 * Takes a snapshot of one HTTP request's details as strings that the getters can read later.
 * update picks the POST or GET path from the method string it is passed. The POST path reads the
 * body as text, hands it to doGet through the request attribute "queryString", and doGet then
 * copies the request properties into the fields. The fields are overwritten on each call, so an
 * instance holds only the most recent request.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Snooper {
	
	private static Log log = LogFactory.getLog(Snooper.class);
	
	/**
	 * Fields start as empty strings, but doGet can set several of them to null, since servlet
	 * getters such as getPathInfo, getRemoteUser and getAuthType return null when the value is
	 * absent.
	 */
	private String url = "";
	
	private String requestMethod = "";
	
	private String requestURI = "";
	
	private String requestProtocol = "";
	
	private String servletPath = "";
	
	private String pathInfo = "";
	
	private String pathTranslated = "";
	
	private String queryString = "";
	
	private String contentLength = "";
	
	private String contentType = "";
	
	private String serverName = "";
	
	private String serverPort = "";
	
	private String remoteUser = "";
	
	private String remoteAddress = "";
	
	private String remoteHost = "";
	
	private String authorizationScheme = "";

	
	public void update(HttpServletRequest req, String method) {
		log.info(">>> update()");
		// The match is case-sensitive, so "post" or any other value takes the GET path; a null
		// method throws NullPointerException.
		if (method.equals("POST")) {
			this.doPost(req);
		} else {
			this.doGet(req);
		}
		log.info("<<< update()");
	}
	
	/**
	 * Reads the POST body as the query string,
	 * then handles the request as a GET.
	 * 
	 * @param req
	 */
	public void doPost(HttpServletRequest req){
		String queryString = "";
		try {
			// Uses the platform default charset, and readLine drops line terminators, so a body
			// "a=1\nb=2" is stored as "a=1b=2".
			BufferedReader in = new BufferedReader(new InputStreamReader(req.getInputStream()));
			String s;
			while ((s = in.readLine()) != null) 
				queryString += s;
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The body reaches doGet through this request attribute rather than a parameter, so doGet
		// can tell a POST from a direct GET call.
		req.setAttribute("queryString", queryString);
		doGet(req);	
	}
	
	public void doGet(HttpServletRequest req) {
		// The attribute is null when doGet is called without doPost first, unless something else
		// has set it.
		queryString = (String) req.getAttribute("queryString");
		url = req.getRequestURL().toString();
		requestMethod = req.getMethod();
		requestURI = req.getRequestURI();
		requestProtocol = req.getProtocol();
		servletPath = req.getServletPath();
		pathInfo = req.getPathInfo();
		pathTranslated = req.getPathTranslated();
		if (queryString == null){
			queryString = req.getQueryString();
		} else {
			// With body "a=1" and URL query "b=2" this gives "a=1--&--b=2"; with no URL query it
			// gives "a=1--&--".
			queryString += "--&--" + (req.getQueryString() == null ? "" : req.getQueryString()); 
		}
		// getContentLength returns -1 when the length is unknown, which is stored as "-1".
		contentLength = new Integer(req.getContentLength()).toString();
		contentType = req.getContentType();
		serverName = req.getServerName();
		serverPort = new Integer(req.getServerPort()).toString();
		remoteUser = req.getRemoteUser();
		remoteAddress = req.getRemoteAddr();
		remoteHost = req.getRemoteHost();
		authorizationScheme = req.getAuthType();
		
		// Each line checks the debug level first, so the strings are only concatenated when debug
		// logging is on.
		if (log.isDebugEnabled()) log.debug("request url: " + url);
		if (log.isDebugEnabled()) log.debug("request requestMethod: " + requestMethod);
		if (log.isDebugEnabled()) log.debug("request requestURI: " + requestURI);
		if (log.isDebugEnabled()) log.debug("request requestProtocol: " + requestProtocol);
		if (log.isDebugEnabled()) log.debug("request servletPath: " + servletPath);
		if (log.isDebugEnabled()) log.debug("request pathInfo: " + pathInfo);
		if (log.isDebugEnabled()) log.debug("request pathTranslated: " + pathTranslated);
		if (log.isDebugEnabled()) log.debug("request queryString: " + queryString);
		if (log.isDebugEnabled()) log.debug("request contentLength: " + contentLength);
		if (log.isDebugEnabled()) log.debug("request serverName: " + serverName);
		if (log.isDebugEnabled()) log.debug("request serverPort: " + serverPort);
		if (log.isDebugEnabled()) log.debug("request serverPort: " + serverPort);
		if (log.isDebugEnabled()) log.debug("request remoteUser: " + remoteUser);
		if (log.isDebugEnabled()) log.debug("request remoteAddress: " + remoteAddress);
		if (log.isDebugEnabled()) log.debug("request remoteHost: " + remoteHost);
		if (log.isDebugEnabled()) log.debug("request authorizationScheme: " + authorizationScheme);
	}
	
	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return Returns the requestMethod.
	 */
	public String getRequestMethod() {
		return requestMethod;
	}
	/**
	 * @return Returns the requestURI.
	 */
	public String getRequestURI() {
		return requestURI;
	}
	/**
	 * @return Returns the requestProtocol.
	 */
	public String getRequestProtocol() {
		return requestProtocol;
	}
	/**
	 * @return Returns the servletPath.
	 */
	public String getServletPath() {
		return servletPath;
	}
	/**
	 * @return Returns the pathInfo.
	 */
	public String getPathInfo() {
		return pathInfo;
	}
	/**
	 * @return Returns the pathTranslated.
	 */
	public String getPathTranslated() {
		return pathTranslated;
	}
	/**
	 * @return Returns the queryString.
	 */
	public String getQueryString() {
		return queryString;
	}
	/**
	 * @return Returns the contentLength.
	 */
	public String getContentLength() {
		return contentLength;
	}
	/**
	 * @return Returns the contentType.
	 */
	public String getContentType() {
		return contentType;
	}
	/**
	 * @return Returns the serverName.
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * @return Returns the serverPort.
	 */
	public String getServerPort() {
		return serverPort;
	}
	/**
	 * @return Returns the remoteUser.
	 */
	public String getRemoteUser() {
		return remoteUser;
	}
	/**
	 * @return Returns the remoteAddress.
	 */
	public String getRemoteAddress() {
		return remoteAddress;
	}
	/**
	 * @return Returns the remoteHost.
	 */
	public String getRemoteHost() {
		return remoteHost;
	}
	/**
	 * @return Returns the authorizationScheme.
	 */
	public String getAuthorizationScheme() {
		return authorizationScheme;
	}
}
