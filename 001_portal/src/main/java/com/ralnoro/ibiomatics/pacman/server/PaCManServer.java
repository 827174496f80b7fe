package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.client.CodedMessageHelper;
import com.ralnoro.ibiomatics.p21.server.common.Acl;
import com.ralnoro.ibiomatics.p21.server.common.Store;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.utils.PaCManFileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The job server in its plain form, working for one user: it runs a process file (PRCXML or
 * PaCMan program, read by {@link PaCManFileUtils}) of the SDD repository without a language engine.
 * A run records the job (its process, parameters and source code) and makes its log: the
 * parameters, the count of source lines, and an error for each symbolic reference (&amp;name) of
 * the source that neither a parameter nor a %let of the source defines.
 */
public class PaCManServer implements PaCManServerInterface {
  private static final Pattern REFERENCE = Pattern.compile("&+(\\w+)");
  private static final Pattern LET = Pattern.compile("(?i)%let\\s+(\\w+)");

  private final String user;
  private String pool;
  private final Map<String, Hashtable> jobs = new LinkedHashMap<String, Hashtable>();

  public PaCManServer(String user) {
    this.user = user;
  }

  public void startSASSession(String pool) {
    this.pool = pool;
  }

  /** Opens the process file; the return value is the opened process (done, document, source). */
  public CodedMessageReturnValue startJob(FileInfo jobFile, String[][] parameters) throws Exception {
    byte[] content = content(jobFile.getPath());
    if (content == null) return new CodedMessageReturnValue(new CodedMessage(1, CodedMessage.ERROR_MESSAGE, jobFile.getPath()), new Hashtable());
    File file = File.createTempFile("job", "." + jobFile.getExtension());
    try {
      Files.write(file.toPath(), content);
      CodedMessageReturnValue opened = PaCManFileUtils.openProcessFile(file.getPath(), jobFile.getExtension());
      ((Hashtable) opened.getReturnValues()).put("file", jobFile);
      return opened;
    } finally {
      file.delete();
    }
  }

  /** Records an opened job; the return value is its id (null when the process could not be opened). */
  public synchronized CodedMessageReturnValue initializeJob(CodedMessageReturnValue job) {
    Hashtable process = (Hashtable) job.getReturnValues();
    String id = null;
    if (process != null && Boolean.TRUE.equals(process.get("done"))) {
      id = user + "-" + (jobs.size() + 1) + (pool != null ? "@" + pool : "");
      jobs.put(id, process);
    }
    return new CodedMessageReturnValue(job.getCodedMessages(), id);
  }

  public synchronized JobLog runJob(String jobId, boolean wait) throws Exception {
    Hashtable process = jobs.get(jobId);
    if (process == null) throw new IllegalArgumentException("No job " + jobId);
    Set<String> defined = new LinkedHashSet<String>();
    LogItem parameters = new LogItem();
    parameters.setLabel("Parameters");
    Document doc = (Document) process.get("document");
    Element list = doc == null ? null : doc.getRootElement().getChild("parameters");
    for (Iterator i = list == null ? null : list.getChildren("parameter").iterator(); i != null && i.hasNext();) {
      Element p = (Element) i.next();
      defined.add(p.getAttributeValue("name").toUpperCase());
      parameters.addMessage(new CodedMessage(2, CodedMessage.INFORMATION_MESSAGE, p.getAttributeValue("name"), p.getTextTrim()));
    }
    String source = (String) process.get("source");
    LogItem code = new LogItem();
    code.setLabel("Source code");
    code.addMessage(new CodedMessage(3, CodedMessage.INFORMATION_MESSAGE, String.valueOf(source.split("\n").length)));
    for (Matcher m = LET.matcher(source); m.find();) defined.add(m.group(1).toUpperCase());
    Set<String> unresolved = new LinkedHashSet<String>();
    for (Matcher m = REFERENCE.matcher(source); m.find();)
      if (!defined.contains(m.group(1).toUpperCase()) && unresolved.add(m.group(1).toUpperCase()))
        code.addMessage(new CodedMessage(4, CodedMessage.ERROR_MESSAGE, m.group(1)));
    JobLog log = new JobLog();
    log.setLabel(jobId);
    log.add(parameters);
    log.add(code);
    process.put("log", log);
    return log;
  }

  /** Writes the log as text to a server file; the return value is that file. */
  public CodedMessageReturnValue saveJobLog(JobLog log) throws Exception {
    File file = File.createTempFile("joblog", ".log");
    try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
      out.println(log.getLabel());
      for (int i = 0; i < log.getChildCount(); i++) {
        LogItem item = (LogItem) log.getChildAt(i);
        out.println(item.getLabel());
        for (CodedMessage cm : item.getMessages(true))
          out.println((cm.getMessageType() > CodedMessage.WARNING_MESSAGE ? "ERROR: " : "  ") + CodedMessageHelper.getMessage(cm));
      }
    }
    return new CodedMessageReturnValue((CodedMessage[]) null,
          new FileInfo(FileInfo.SOURCE_SERVER_TEMP, FileInfo.SOURCE_SERVER_TEMP, file.getPath(), FileInfo.TYPE_ITEM, null));
  }

  /** The content of the repository object, when the user may read it; else null. */
  private byte[] content(String path) throws Exception {
    try (Connection c = Store.connect()) {
      List<Object[]> r = Store.rows(c, "SELECT CONTENT FROM ENTITY WHERE PATH=?", path);
      if (r.isEmpty() || r.get(0)[0] == null || !Acl.allows(c, path, user, Acl.READ)) return null;
      return (byte[]) r.get(0)[0];
    }
  }
}
