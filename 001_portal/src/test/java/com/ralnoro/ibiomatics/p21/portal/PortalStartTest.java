/*
 * Drives the frame-set, header, menu and alert actions and the exception page against an in-memory
 * store named "portal". The store holds one message addressed to admin. The request is made for
 * admin with no parameters, so every frame URL comes only from the form and the mapping. The
 * second test takes an unknown user through a failing HeaderAction and then the ExceptionAction on
 * the same request.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.p21.portal.common.AlertAction;
import com.ralnoro.ibiomatics.p21.portal.common.AlertForm;
import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.portal.common.BaseAction;
import com.ralnoro.ibiomatics.p21.portal.common.BaseForm;
import com.ralnoro.ibiomatics.p21.portal.common.HeaderAction;
import com.ralnoro.ibiomatics.p21.portal.common.HeaderForm;
import com.ralnoro.ibiomatics.p21.portal.service.ExceptionAction;
import com.ralnoro.ibiomatics.p21.portal.service.ExceptionForm;
import com.ralnoro.ibiomatics.p21.portal.taglib.MenuGenerator;
import com.ralnoro.ibiomatics.p21.server.common.Store;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1 (enter the portal) and job 27 (error pages), from a session set up as logged in. */
public class PortalStartTest {

  @BeforeClass
  public static void store() throws Exception {
    Fakes.memoryStore("portal");
    // One message for admin, so AlertAction has something to report for that user and nothing for
    // any other.
    try (Connection c = Store.connect()) {
      Store.update(c, "INSERT INTO MESSAGE(SENDER, RECIPIENT, SUBJECT, BODY, PATH) VALUES(?,?,?,?,?)",
            "system", "admin", "Report", "done", "/");
    }
  }

  @Test
  public void frameSetHeaderMenusAndAlert() throws Exception {
    Map<String, String> params = new HashMap<String, String>();
    HttpServletRequest req = Fakes.request("admin", params);
    // The top frame set on the mapping is copied into the form by BaseAction.
    ApplicationMapping base = Fakes.mapping("success");
    base.setTopFrame("/p21/header.do");
    BaseForm frames = new BaseForm();
    frames.setParentPath("/study");
    assertEquals("/success", new BaseAction().perform(base, frames, req, null).getPath());
    assertEquals("/p21/header.do", frames.getTopFrame());
    // The left frame carries parentPath URL-encoded, "/study" becoming "%2Fstudy".
    assertEquals("/p21/navigation.do?parentPath=%2Fstudy", frames.getLeftFrame());
    assertEquals("SDD Portal", frames.getProductFullName());
    frames.setSddRequestURI("/p21/users.do");
    new BaseAction().perform(base, frames, req, null);
    // The right frame is sddRequestURI followed by "?", which stays even though the request has no
    // parameters.
    assertEquals("/p21/users.do?", frames.getRightFrame());

    HeaderForm header = new HeaderForm();
    // HeaderAction's mapping also needs a timeout forward.
    assertEquals("/success", new HeaderAction().perform(Fakes.mapping("success", "failure", "timeout"), header, req, null).getPath());
    assertEquals("System Administrator", header.getUserFullname());
    assertEquals("SDD", header.getProductName());

    String menu = new MenuGenerator("header.xml").getGlobalMenu("header", req);
    // The menu from header.xml includes the Users entry for admin.
    assertTrue(menu, menu.contains("\"Users\",\"/p21/users.do\""));

    AlertForm alert = new AlertForm();
    assertEquals("/success", new AlertAction().perform(Fakes.mapping("success", "failure", "timeout"), alert, req, null).getPath());
    assertTrue(alert.getHasMessage());
    // The same form is reused, so the flag must be reset to false for a user with no messages.
    new AlertAction().perform(Fakes.mapping("success", "failure", "timeout"), alert, Fakes.request("nobody", params), null);
    assertTrue(!alert.getHasMessage());
  }

  @Test
  public void failingActionReachesExceptionPage() throws Exception {
    HttpServletRequest req = Fakes.request("ghost", new HashMap<String, String>());
    // "ghost" has no account, so HeaderAction takes the failure forward.
    assertEquals("/failure", new HeaderAction().perform(Fakes.mapping("success", "failure", "timeout"), new HeaderForm(), req, null).getPath());

    ExceptionAction action = new ExceptionAction();
    // The servlet is set by hand because Fakes.perform is not used here.
    action.setServlet(Fakes.servlet());
    ExceptionForm form = new ExceptionForm();
    // The request from the failed HeaderAction call is reused; the assertions expect its error
    // message and the header page, URL-encoded, as the way back.
    assertEquals("/display", action.perform(Fakes.mapping("display", "usage", "validation", "failure"), form, req, null).getPath());
    assertTrue(form.getMessageString(), form.getMessageString().contains("Unknown user ghost"));
    assertEquals("%2Fp21%2Fheader.do", form.getBackToPage());
  }
}
