/*
 * Stands in for the IOM object server's language service (SAS.ILanguageService). It runs no
 * language: it records the code it is given and answers from it. The log echoes each submitted
 * line and the text of %put statements; %let sets a macro variable that &name then stands for;
 * the statements of a PROC SQL step run on H2; PROC PRINT DATA=libref.table lists the table's
 * rows; the PROC SUMMARY, OLAP, RANK, SORT and APPEND steps and the DATA steps that SasSteps knows
 * run as it has them (a step ends at RUN, QUIT or the next PROC or DATA). One-level names are WORK
 * tables, CREATE TABLE and VIEW replace a table or view of that name, the SQL is put in H2's
 * form as SasSteps.standard has it. The ILanguageEvents sinks advised on the service get
 * ProcStart, ProcComplete, StepError and SubmitComplete.
 */
package stubs.iom;

import com.ralnoro.iom.SAS.ILanguageServiceHelper;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHelper;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHelper;
import com.ralnoro.iom.SASEvents.ILanguageEvents;
import com.ralnoro.iom.SASEvents.ILanguageEventsHelper;
import com.ralnoro.iom.SASIOMDefs.ConnectionPointContainerHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.net.brg.BridgeProtocolEngine;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;

class LanguageServant extends IomServant {

    private static final Pattern PRINT = Pattern.compile("(?is)proc\\s+print\\s+data\\s*=\\s*(\\w+)\\.(\\w+).*");
    private static final Pattern MACRO = Pattern.compile("&(\\w+)\\.?");

    private final Connection db;
    private final List<Object[]> log = new ArrayList<Object[]>();
    private final List<Object[]> listing = new ArrayList<Object[]>();
    private final Map<String, String> macros = new HashMap<String, String>();
    private int lineNumber = 1;

    LanguageServant(Connection db) {
        super(ILanguageServiceHelper.id(), ConnectionPointContainerHelper.id());
        this.db = db;
    }

    synchronized boolean serve(String op, Call call) {
        switch (op) {
            case "Submit": {
                Any code = call.in(STRING);
                call.args();
                submit(code.extract_string());
                return true;
            }
            case "FlushLogLines":
            case "FlushListLines": {
                Any max = call.in(LONG);
                Any cc = call.out(CarriageControlSeqHelper.type());
                Any types = call.out(LineTypeSeqHelper.type());
                Any lines = call.out(StringSeqHelper.type());
                call.args();
                List<Object[]> taken = take(op.equals("FlushLogLines") ? log : listing, max.extract_long());
                CarriageControl[] c = new CarriageControl[taken.size()];
                LineType[] t = new LineType[taken.size()];
                String[] s = new String[taken.size()];
                for (int i = 0; i < s.length; i++) {
                    c[i] = CarriageControl.CarriageControlNormal;
                    t[i] = (LineType) taken.get(i)[0];
                    s[i] = (String) taken.get(i)[1];
                }
                CarriageControlSeqHelper.insert(cc, c);
                LineTypeSeqHelper.insert(types, t);
                StringSeqHelper.insert(lines, s);
                return true;
            }
            case "_set_Async":
                // Submit always runs to its end before it returns
                call.in(BOOLEAN);
                return true;
            default:
                return false;
        }
    }

    private void submit(String code) {
        long start = System.currentTimeMillis();
        for (String line : code.split("\\r?\\n")) {
            log.add(new Object[] {LineType.LineTypeSource, (lineNumber++) + "    " + line});
        }
        boolean inSql = false;
        List<String> step = null;
        for (String part : code.split(";")) {
            String statement = macros(part.trim());
            String lower = statement.toLowerCase();
            Matcher print = PRINT.matcher(statement);
            if (step != null && lower.matches("(?s)run|quit|(proc|data)\\s.*")) {
                step(step);
                step = null;
                if (lower.matches("run|quit")) continue;
            }
            if (lower.startsWith("%let ") && statement.contains("=")) {
                int eq = statement.indexOf('=');
                macros.put(statement.substring(5, eq).trim().toLowerCase(), statement.substring(eq + 1).trim().replaceAll("(?is)^%str\\((.*)\\)$", "$1"));
            } else if (step != null) {
                if (statement.length() > 0) step.add(statement);
            } else if (lower.matches("(?s)(proc\\s+(summary|olap|rank|sort|append)|data)\\s.*")) {
                step = new ArrayList<String>(List.of(statement));
            } else if (lower.startsWith("%put ")) {
                log.add(new Object[] {LineType.LineTypeNormal, statement.substring(5)});
            } else if (lower.matches("proc\\s+sql")) {
                inSql = true;
                events("ProcStart", "SQL");
            } else if (inSql && lower.equals("quit")) {
                inSql = false;
                events("ProcComplete", "SQL");
            } else if (inSql && statement.length() > 0) {
                sql(statement);
            } else if (print.matches()) {
                events("ProcStart", "PRINT");
                sql("SELECT * FROM \"" + print.group(1).toUpperCase() + "\".\"" + print.group(2).toUpperCase() + "\"");
                events("ProcComplete", "PRINT");
            }
        }
        events("SubmitComplete", Integer.valueOf((int) (System.currentTimeMillis() - start)));
    }

    /** The text with each &name of a %let macro variable replaced by its value. */
    private String macros(String text) {
        Matcher m = MACRO.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (m.find()) m.appendReplacement(resolved, Matcher.quoteReplacement(macros.getOrDefault(m.group(1).toLowerCase(), m.group())));
        return m.appendTail(resolved).toString();
    }

    private void step(List<String> step) {
        String[] head = step.get(0).split("\\s+");
        String proc = head[0].equalsIgnoreCase("data") ? "DATASTEP" : head[1].toUpperCase();
        events("ProcStart", proc);
        try {
            SasSteps.run(db, step);
        } catch (SQLException | RuntimeException ex) {
            log.add(new Object[] {LineType.LineTypeError, "ERROR: " + ex.getMessage()});
            events("StepError", null);
        }
        events("ProcComplete", proc);
    }

    /** Runs one statement: a query goes to the listing, a count of changed rows to the log. */
    private void sql(String statement) {
        try (Statement st = db.createStatement()) {
            if (SasSteps.replacing(statement) != null) st.execute(SasSteps.replacing(statement));
            if (st.execute(SasSteps.standard(statement))) {
                try (ResultSet rs = st.getResultSet()) {
                    ResultSetMetaData md = rs.getMetaData();
                    StringBuilder head = new StringBuilder();
                    for (int i = 1; i <= md.getColumnCount(); i++) head.append(i > 1 ? "  " : "").append(md.getColumnLabel(i));
                    listing.add(new Object[] {LineType.LineTypeTitle, head.toString()});
                    while (rs.next()) {
                        StringBuilder row = new StringBuilder();
                        for (int i = 1; i <= md.getColumnCount(); i++) row.append(i > 1 ? "  " : "").append(rs.getString(i));
                        listing.add(new Object[] {LineType.LineTypeNormal, row.toString()});
                    }
                }
            } else {
                log.add(new Object[] {LineType.LineTypeNote, "NOTE: " + st.getUpdateCount() + " rows were changed."});
            }
        } catch (SQLException ex) {
            log.add(new Object[] {LineType.LineTypeError, "ERROR: " + ex.getMessage()});
            events("StepError", null);
        }
    }

    private void events(String event, Object arg) {
        for (org.omg.CORBA.Object sink : BridgeProtocolEngine.eventSinks(_this_object(), ILanguageEventsHelper.id())) {
            ILanguageEvents events = ILanguageEventsHelper.narrow(sink);
            switch (event) {
                case "ProcStart": events.ProcStart((String) arg); break;
                case "ProcComplete": events.ProcComplete((String) arg); break;
                case "StepError": events.StepError(); break;
                default: events.SubmitComplete((Integer) arg);
            }
        }
    }

    private static List<Object[]> take(List<Object[]> lines, int max) {
        List<Object[]> taken = new ArrayList<Object[]>();
        while (taken.size() < max && !lines.isEmpty()) taken.add(lines.remove(0));
        return taken;
    }
}
