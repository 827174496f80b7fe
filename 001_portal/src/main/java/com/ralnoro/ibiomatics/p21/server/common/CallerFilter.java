package com.ralnoro.ibiomatics.p21.server.common;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Hands the container's authenticated user to the in-JVM server services for the time of a
 * request, as an application server propagates the caller to its beans.
 */
public class CallerFilter implements Filter {
  public void init(FilterConfig config) {
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
    Store.setCaller(((HttpServletRequest) request).getRemoteUser());
    try {
      chain.doFilter(request, response);
    } finally {
      Store.setCaller(null);
    }
  }

  public void destroy() {
  }
}
