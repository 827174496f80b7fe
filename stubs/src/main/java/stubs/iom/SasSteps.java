/*
 * Stands in for two steps of the language engine, run by the language service on H2 (and for its
 * SQL: CREATE replaces what it names, and H2 has no column LABEL= and FORMAT=): PROC SUMMARY
 * (CLASS, VAR, OUTPUT OUT= with statistics: one row per combination of the class variables, with
 * _TYPE_ and _FREQ_, as the real step writes them) and PROC OLAP (a cube built from a table: each
 * DIMENSION with its HIERARCHY levels, each MEASURE with column= and stat=, written into the cube
 * description that OlapCube reads; PROC OLAP DELETE CUBE= removes it).
 */
package stubs.iom;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SasSteps {

    private static final Pattern OPTION = Pattern.compile("(?i)\\b(data|out|cube|column|stat|levels|hierarchies)\\s*=\\s*(\\([^)]*\\)|\"[^\"]*\"|[\\w.&]+)");
    private static final Pattern STAT = Pattern.compile("(?i)\\b(\\w+)\\s*\\(([^)]*)\\)\\s*=\\s*([\\w ]*?)(?=\\s+\\w+\\s*\\(|$)");
    private static final Map<String, String> STATS = Map.of("SUM", "SUM({0})", "MEAN", "AVG({0})", "MIN", "MIN({0})", "MAX", "MAX({0})",
        "N", "COUNT({0})", "NMISS", "COUNT(*) - COUNT({0})", "RANGE", "MAX({0}) - MIN({0})", "STD", "STDDEV_SAMP({0})", "VAR", "VAR_SAMP({0})");

    private SasSteps() {
    }

    private static final Pattern CREATE = Pattern.compile("(?is)\\s*create\\s+(table|view)\\s+([\\w.]+)\\b.*");

    /** For CREATE TABLE or VIEW, the statement that drops the one it replaces (and views on it, as the language does); else null. */
    static String replacing(String sql) {
        Matcher m = CREATE.matcher(sql);
        return m.matches() ? "DROP " + m.group(1) + " IF EXISTS " + m.group(2) + " CASCADE" : null;
    }

    /** The statement without the LABEL= and FORMAT= that the language allows after a column. */
    static String standard(String sql) {
        return sql.replaceAll("(?i)\\s+(LABEL\\s*=\\s*('([^']|'')*'|\"[^\"]*\")|FORMAT\\s*=\\s*\\$?[A-Z_]*\\d*\\.\\d*)", "");
    }

    private static Map<String, String> options(String statement) {
        Map<String, String> options = new LinkedHashMap<String, String>();
        Matcher m = OPTION.matcher(statement);
        while (m.find()) options.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2).replaceAll("^[(\"]|[)\"]$", "").trim());
        return options;
    }

    /** A one-level name is a WORK table; data set options in parentheses are dropped. */
    private static String table(String name) {
        String t = name.replaceAll("\\(.*", "").trim();
        return t.contains(".") ? t : "WORK." + t;
    }

    /** Runs a PROC SUMMARY step given as its statements (PROC ... to the one before RUN). */
    static void summary(Connection db, List<String> step) throws SQLException {
        String data = table(options(step.get(0)).get("data"));
        List<String> classes = new ArrayList<String>();
        String out = null;
        boolean freq = true;
        Map<String, String> stats = new LinkedHashMap<String, String>();
        for (String s : step.subList(1, step.size())) {
            String word = s.split("\\s+")[0].toLowerCase(Locale.ROOT);
            String rest = s.substring(word.length()).trim();
            if (word.equals("class")) for (String c : rest.split("\\s+")) classes.add(c);
            if (word.equals("output")) {
                String target = rest.replaceAll("(?i)^out\\s*=\\s*", "");
                int end = target.indexOf('(') >= 0 && target.indexOf('(') < target.indexOf(' ') + 1 ? target.indexOf(')') + 1 : target.indexOf(' ');
                out = table(end < 0 ? target : target.substring(0, end));
                freq = !target.substring(0, Math.max(0, end)).toLowerCase(Locale.ROOT).matches(".*drop\\s*=[^)]*_freq_.*");
                Matcher m = STAT.matcher(end < 0 ? "" : target.substring(end).trim());
                while (m.find()) {
                    String[] vars = m.group(2).trim().split("\\s+"), names = m.group(3).trim().split("\\s+");
                    String f = STATS.get(m.group(1).toUpperCase(Locale.ROOT));
                    if (f == null) throw new SQLException("Statistic " + m.group(1) + " is not served");
                    for (int i = 0; i < vars.length; i++) stats.put(i < names.length && names[i].length() > 0 ? names[i] : vars[i], f.replace("{0}", vars[i]));
                }
            }
        }
        if (out == null) throw new SQLException("PROC SUMMARY without OUTPUT OUT=");
        StringBuilder sql = new StringBuilder();
        int n = classes.size();
        for (int type = (1 << n) - 1; type >= 0; type--) {
            StringBuilder select = new StringBuilder("SELECT "), group = new StringBuilder();
            for (int i = 0; i < n; i++) {
                boolean used = (type & (1 << (n - 1 - i))) != 0;
                select.append(used ? classes.get(i) : "NULL").append(" AS ").append(classes.get(i)).append(", ");
                if (used) group.append(group.length() == 0 ? " GROUP BY " : ", ").append(classes.get(i));
            }
            select.append(type).append(" AS _TYPE_");
            if (freq) select.append(", COUNT(*) AS _FREQ_");
            for (Map.Entry<String, String> s : stats.entrySet()) select.append(", CAST(").append(s.getValue()).append(" AS DOUBLE PRECISION) AS ").append(s.getKey());
            sql.insert(0, select + " FROM " + data + group + (sql.length() == 0 ? "" : " UNION ALL "));
        }
        StringBuilder order = new StringBuilder(" ORDER BY _TYPE_");
        for (String c : classes) order.append(", ").append(c);
        update(db, "DROP TABLE IF EXISTS " + out, "CREATE TABLE " + out + " AS SELECT * FROM (" + sql + ")" + order);
    }

    /** Runs a PROC OLAP step: builds the cube named by CUBE= or, with DELETE, removes it. */
    static void olap(Connection db, List<String> step) throws SQLException {
        Map<String, String> proc = options(step.get(0));
        String cube = proc.get("cube");
        for (String t : new String[] {"CUBES", "DIMENSIONS", "LEVELS", "MEMBERS", "MEASURES"}) {
            try (PreparedStatement ps = db.prepareStatement("DELETE FROM OLAP." + t + " WHERE CUBE = ?")) {
                ps.setString(1, cube);
                ps.executeUpdate();
            }
        }
        if (step.get(0).matches("(?is)proc\\s+olap\\s+delete\\b.*")) return;
        String data = table(proc.get("data"));
        insert(db, "CUBES", cube, data, "");
        int ordinal = 0;
        for (String s : step.subList(1, step.size())) {
            String word = s.split("\\s+")[0].toLowerCase(Locale.ROOT);
            Map<String, String> o = options(s);
            String name = s.trim().split("\\s+").length > 1 ? s.trim().split("\\s+")[1] : "";
            if (word.equals("dimension")) {
                insert(db, "DIMENSIONS", cube, name, ++ordinal, name);
            } else if (word.equals("hierarchy")) {
                String[] levels = o.get("levels").split("\\s+");
                for (int depth = 1; depth <= levels.length; depth++) {
                    String column = levels[depth - 1];
                    insert(db, "LEVELS", cube, name, column, depth, column);
                    String parent = depth > 1 ? levels[depth - 2] : "NULL";
                    try (PreparedStatement ps = db.prepareStatement("INSERT INTO OLAP.MEMBERS SELECT DISTINCT CAST(? AS VARCHAR), CAST(? AS VARCHAR), "
                        + depth + ", " + column + ", " + column + ", " + parent + ", 0 FROM " + data + " WHERE " + column + " IS NOT NULL")) {
                        ps.setString(1, cube);
                        ps.setString(2, name);
                        ps.executeUpdate();
                    }
                }
            } else if (word.equals("measure")) {
                String stat = o.containsKey("stat") ? o.get("stat").toUpperCase(Locale.ROOT) : "SUM";
                insert(db, "MEASURES", cube, name, o.get("column"), stat.equals("N") ? "COUNT" : stat, null, ++ordinal);
            }
        }
    }

    private static void insert(Connection db, String table, Object... values) throws SQLException {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) marks.append(i == 0 ? "?" : ", ?");
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO OLAP." + table + " VALUES (" + marks + ")")) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    private static void update(Connection db, String... sql) throws SQLException {
        try (Statement st = db.createStatement()) {
            for (String s : sql) st.execute(s);
        }
    }
}
