/*
 * Makes each session's resource supervisor available to code that runs during a request. It reads
 * the supervisor stored in the session, sets it on the factory before passing the request on, and
 * clears it in a finally block after the chain returns. Requests without a session pass through
 * without setting it.
 */
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceSupervisorFilter implements Filter {

    // Get a Log instance for logging purposes
    private static Log log = LogFactory.getLog( ResourceSupervisorFilter.class.getName () );

    /**
     * Session attribute key, also used by the session listener to store the supervisor.
     */
    public static final String ATTRIBUTE_RS = "com.ralnoro.ibiomatics.ResourceSupervisor";

    public ResourceSupervisorFilter()
    {}

    public void destroy()
    {}

    public void doFilter(
            ServletRequest request,
            ServletResponse response,
            FilterChain chain)
    throws IOException, ServletException
    {
        try
        {
            HttpServletRequest  req = (HttpServletRequest)request;
            // false: no session is created here, and no session means the supervisor is not set.
            HttpSession         ses = req.getSession(false);

            if (ses != null)
            {
                // Get the ResourceSupervisor for this session
                ResourceSupervisorInterface rs =
                    (ResourceSupervisorInterface)ses.getAttribute(ATTRIBUTE_RS);

                if (rs == null)
                {
                    log.error( "Resource supervisor not initialized for this session: " + req.getRemoteUser() );
                    // A session without the attribute, such as one where the listener failed,
                    // stops the request before the chain; the finally block still clears the
                    // factory.
                    throw new ServletException("Resource supervisor not initialized for this session.");
                }

                // Initialize factory with this instance
                ResourceSupervisorFactory.setResourceSupervisor(rs);
            }

            // The supervisor stays set for the whole downstream chain, which is where
            // JobExecutionServlet.doPost reads it.
            chain.doFilter(request, response);
        }
        finally
        {
            // Un-assign reference to instance associated with this session
            ResourceSupervisorFactory.clearResourceSupervisor();
        }
    }

    public void init(FilterConfig filterconfig)
    throws ServletException
    {}
}
