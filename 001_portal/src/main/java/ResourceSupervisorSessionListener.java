/*
 * Creates a resource supervisor for each new HTTP session and stores it under the filter's
 * attribute key, where the filter reads it on every request. A creation failure is only logged,
 * which leaves the session without the attribute, so the filter rejects its requests.
 */
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceSupervisorSessionListener implements HttpSessionListener {

    // Get a Log instance for logging purposes
    private static Log log = LogFactory.getLog( ResourceSupervisorSessionListener.class.getName () );

    public ResourceSupervisorSessionListener()
    {
    }

    public void sessionCreated(HttpSessionEvent httpSessionEvent)
    {
        ResourceSupervisorInterface rs = null;

        try
        {
            rs =  ResourceSupervisorFactory.createResourceSupervisor();

            // Save in session
            httpSessionEvent.getSession().setAttribute(ResourceSupervisorFilter.ATTRIBUTE_RS, rs);
        }
        catch(Exception e)
        {
            log.error( "Creating resource supervisor", e );
        }
    }

    /**
     * Nothing is released here when a session ends.
     */
    public void sessionDestroyed(HttpSessionEvent httpSessionEvent)
    {
        // No cleanup needed at this time.
    }
}
