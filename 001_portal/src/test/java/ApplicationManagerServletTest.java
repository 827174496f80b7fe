/*
 * Checks that the application manager servlet lists and removes a session's application resources
 * when each command passes through the supervisor filter first. A session listener gives the fake
 * session its supervisor, and the test creates one registry resource for jdoe through it. Then
 * appList, removeAllApp and appList run in that order, and each answer is read back as a
 * serialized String.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.Fakes;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;

/** The application manager with a supervisor for each session, through the listener, filter and servlet of web.xml. */
public class ApplicationManagerServletTest {
  private static final String URL = "resourcesupervisor.server.url";

  /**
   * Runs one command as admin in the given session: the filter wraps the call, its chain invokes
   * doPost, and the servlet's output lands in a byte buffer.
   */
  private static String manager(ApplicationManagerServlet servlet, HttpSession session, String command) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ServletOutputStream out = new ServletOutputStream() {
      public void write(int b) {
        bytes.write(b);
      }

      public boolean isReady() {
        return true;
      }

      public void setWriteListener(javax.servlet.WriteListener listener) {
      }
    };
    // The proxy answers getOutputStream with the buffer stream and returns null for every other
    // method call.
    HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ApplicationManagerServletTest.class.getClassLoader(),
          new Class[] {HttpServletResponse.class}, (p, m, a) -> "getOutputStream".equals(m.getName()) ? out : null);
    new ResourceSupervisorFilter().doFilter(Fakes.request("admin", session, "command", command), response,
          (req, res) -> servlet.doPost((HttpServletRequest) req, (HttpServletResponse) res));
    // The servlet's answer must be one Java-serialized String object; a response in any other form
    // fails at this read.
    return (String) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  @Test
  public void removeAllAppEmptiesTheAppListOfTheSession() throws Exception {
    Properties framework = PropertyUtils.getProperties("sdd-framework");
    String url = framework.getProperty(URL);
    // The supervisor URL is blanked for this test, and the saved value is put back in finally
    // whether or not the assertions pass.
    framework.setProperty(URL, "");
    try {
      HttpSession session = Fakes.session(new HashMap<String, Object>());
      new ResourceSupervisorSessionListener().sessionCreated(new HttpSessionEvent(session));
      ((ResourceSupervisorInterface) session.getAttribute(ResourceSupervisorFilter.ATTRIBUTE_RS))
            .createApplication("jdoe", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "7");
      ApplicationManagerServlet servlet = new ApplicationManagerServlet();
      servlet.init((ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServletConfig.class}, (p, m, a) -> null));
      assertTrue(manager(servlet, session, "appList").contains("1 application resource for user jdoe."));
      manager(servlet, session, "removeAllApp");
      // The expected text ends in a backslash and an n, not a newline, because the Java literal
      // escapes the backslash.
      assertEquals("No users with resources in this session.\\n", manager(servlet, session, "appList"));
    } finally {
      framework.setProperty(URL, url);
    }
  }
}
