/*
 * Stands in for the steps of the language engine that the query code submits, run by the language
 * service on H2 (and for its SQL: CREATE replaces what it names, H2 has no column LABEL= and
 * FORMAT=, date literals such as '01JAN2020'd become DATE '2020-01-01', PUT(x, fmt.) formats through
 * 013_text's SASFormat): PROC SUMMARY (CLASS, VAR, OUTPUT OUT= with statistics: one row per
 * combination of the class variables, with _TYPE_ and _FREQ_, as the real step writes them) and
 * PROC OLAP (a cube built from a table: each DIMENSION with its HIERARCHY levels, each MEASURE with
 * column= and stat=, written into the cube description that OlapCube reads; PROC OLAP DELETE CUBE=
 * removes it). For ranks and totals: PROC RANK (where=, out=, DESCENDING, TIES=LOW, VAR, RANKS),
 * PROC SORT (where=, out=, drop=, BY), PROC APPEND BASE= DATA= FORCE, and four DATA step forms only:
 * "data t; set t(obs=n);", a one-row step "data t; v=value; output;", the total label step
 * "data t(rename=(DIR_TOT=col)); ... set base summary end=eof; ... DIR_TOT = 'label'; ..." (the
 * rows of base, then the summary rows with the label in col) and "data _null_", whose only work,
 * the width of that label column, H2 does not need.
 */
package stubs.iom;

import com.ralnoro.text.SASFormat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SasSteps {

    private static final Pattern OPTION = Pattern.compile("(?i)\\b(data|out|cube|column|stat|levels)\\s*=\\s*(\\([^)]*\\)|\"[^\"]*\"|[\\w.&]+)");
    private static final Pattern STAT = Pattern.compile("(?i)\\b(\\w+)\\s*(?:\\(([^)]*)\\))?\\s*=\\s*([\\w ]*?)(?=\\s+\\w+\\s*[(=]|$)");
    private static final Pattern TIME_LITERAL = Pattern.compile("(?i)'(\\d{1,2}[a-z]{3}\\d{2,4}(?::[\\d:.]+)?|[\\d:.]+)'(dt|d|t)\\b");
    private static final Pattern PUT = Pattern.compile("(?i)\\bPUT\\s*\\(");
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

    /**
     * The statement without the LABEL= and FORMAT= that the language allows after a column, with
     * its date, time and datetime literals in H2's form and PUT(x, fmt.) as SAS_PUT(x, 'fmt.').
     */
    static String standard(String sql) {
        Matcher m = TIME_LITERAL.matcher(sql.replaceAll("(?i)\\s+(LABEL\\s*=\\s*('([^']|'')*'|\"[^\"]*\")|FORMAT\\s*=\\s*\\$?[A-Z_]*\\d*\\.\\d*)", ""));
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String kind = m.group(2).toLowerCase(Locale.ROOT);
            String pattern = kind.equals("d") ? "ddMMMyy" : "ddMMMyy:HH:mm:ss";
            try {
                String text = kind.equals("t") ? m.group(1) : new SimpleDateFormat(kind.equals("d") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss")
                    .format(new SimpleDateFormat(pattern, Locale.ENGLISH).parse(m.group(1)));
                m.appendReplacement(b, (kind.equals("d") ? "DATE '" : kind.equals("t") ? "TIME '" : "TIMESTAMP '") + text + "'");
            } catch (ParseException ex) {
                throw new IllegalArgumentException("Bad literal " + m.group(), ex);
            }
        }
        return withPut(m.appendTail(b).toString());
    }

    /** Each PUT(x, fmt.) of the text as SAS_PUT(x, 'fmt.'), the H2 alias of put(String, String). */
    private static String withPut(String sql) {
        Matcher m = PUT.matcher(sql);
        if (!m.find()) return sql;
        int depth = 0, comma = -1, end = m.end();
        for (; depth >= 0; end++) {
            char c = sql.charAt(end);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (c == ',' && depth == 0) comma = end;
        }
        return withPut(sql.substring(0, m.start()) + "SAS_PUT(" + sql.substring(m.end(), comma) + ", '" + sql.substring(comma + 1, end - 1).trim() + "')" + sql.substring(end));
    }

    /**
     * The value (as H2 writes it in text) in a format, as PUT does: $w. keeps the first w characters,
     * a number or a date (as a datetime, DATEw. as DTDATEw.) goes through SASFormat, w.d as Fw.d.
     */
    public static String put(String value, String format) {
        if (value == null) return null;
        if (format.startsWith("$")) {
            String w = format.replaceAll("\\D", "");
            return w.isEmpty() || value.length() <= Integer.parseInt(w) ? value : value.substring(0, Integer.parseInt(w));
        }
        boolean date = value.matches("\\d{4}-\\d\\d-\\d\\d.*");
        double number = date ? LocalDateTime.parse((value + " 00:00:00").substring(0, 19).replace(' ', 'T')).toEpochSecond(ZoneOffset.UTC) + 315619200 : Double.parseDouble(value);
        String name = date ? format.replaceFirst("(?i)^DATE(?=\\d|\\.)", "DTDATE") : format.matches("\\d.*") ? "F" + format : format;
        return SASFormat.getInstance(name).format(number).toString();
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

    /** Runs a step given as its statements (PROC or DATA ... to the one before RUN). */
    static void run(Connection db, List<String> step) throws SQLException {
        String[] head = step.get(0).toUpperCase(Locale.ROOT).split("\\s+");
        switch (head[0].equals("DATA") ? "DATA" : head[1]) {
            case "SUMMARY": summary(db, step); break;
            case "OLAP": olap(db, step); break;
            case "RANK": rank(db, step); break;
            case "SORT": sort(db, step); break;
            case "APPEND": append(db, step); break;
            default: data(db, step);
        }
    }

    /** Runs a PROC SUMMARY step given as its statements (PROC ... to the one before RUN). */
    static void summary(Connection db, List<String> step) throws SQLException {
        String data = table(options(step.get(0)).get("data"));
        List<String> classes = new ArrayList<String>();
        String[] var = {};
        DataSet out = null;
        Map<String, String> stats = new LinkedHashMap<String, String>();
        for (String s : step.subList(1, step.size())) {
            String word = s.split("\\s+")[0].toLowerCase(Locale.ROOT);
            String rest = s.substring(word.length()).trim();
            if (word.equals("class")) for (String c : rest.split("\\s+")) classes.add(c);
            if (word.equals("var")) var = rest.split("\\s+");
            if (word.equals("output")) {
                out = new DataSet(rest, "out");
                Matcher m = STAT.matcher(rest.substring(out.end).trim());
                while (m.find()) {
                    String[] vars = m.group(2) == null ? var : m.group(2).trim().split("\\s+"), names = m.group(3).trim().split("\\s+");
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
            select.append(type).append(" AS _TYPE_, COUNT(*) AS _FREQ_");
            for (Map.Entry<String, String> s : stats.entrySet()) select.append(", CAST(").append(s.getValue()).append(" AS DOUBLE PRECISION) AS ").append(s.getKey());
            sql.insert(0, select + " FROM " + data + group + (sql.length() == 0 ? "" : " UNION ALL "));
        }
        StringBuilder order = new StringBuilder(" ORDER BY _TYPE_");
        for (String c : classes) order.append(", ").append(c);
        update(db, "DROP TABLE IF EXISTS " + out.name, "CREATE TABLE " + out.name + " AS SELECT * FROM (" + sql + ")" + order);
        for (String c : out.drop) update(db, "ALTER TABLE " + out.name + " DROP COLUMN IF EXISTS " + c);
    }

    /** PROC RANK: the rows of data= (its where=) with, for each VAR variable, its rank (TIES=LOW) under the RANKS name. */
    private static void rank(Connection db, List<String> step) throws SQLException {
        String head = step.get(0);
        if (!head.matches("(?is).*\\bties\\s*=\\s*low\\b.*")) throw new SQLException("PROC RANK is served with TIES=LOW only");
        DataSet in = new DataSet(head, "data");
        String[] vars = words(step, "var"), ranks = words(step, "ranks");
        String order = head.matches("(?is).*\\bdescending\\b.*") ? " DESC" : "";
        StringBuilder select = new StringBuilder("SELECT *");
        for (int i = 0; i < vars.length; i++) select.append(", RANK() OVER (ORDER BY ").append(vars[i]).append(order).append(") AS ").append(ranks[i]);
        replace(db, new DataSet(head, "out").name, select + " FROM " + in.name + in.where);
    }

    /** PROC SORT: the rows of data= (its where=) in BY order into out=, without its drop= columns. */
    private static void sort(Connection db, List<String> step) throws SQLException {
        DataSet in = new DataSet(step.get(0), "data"), out = new DataSet(step.get(0), "out");
        String[] by = words(step, "by");
        StringBuilder order = new StringBuilder(), keep = new StringBuilder();
        for (int i = 0; i < by.length; i++) {
            boolean descending = by[i].equalsIgnoreCase("descending");
            order.append(order.length() == 0 ? " ORDER BY " : ", ").append(descending ? by[++i] + " DESC" : by[i]);
        }
        for (String c : columns(db, in.name)) if (!out.drop.contains(c)) keep.append(keep.length() == 0 ? "" : ", ").append('"').append(c).append('"');
        replace(db, out.name, "SELECT " + keep + " FROM " + in.name + in.where + order);
    }

    /** PROC APPEND BASE= DATA= FORCE: the rows of data= added to base=, in the columns that both have. */
    private static void append(Connection db, List<String> step) throws SQLException {
        String base = new DataSet(step.get(0), "base").name, data = new DataSet(step.get(0), "data").name;
        List<String> have = columns(db, data);
        StringBuilder common = new StringBuilder();
        for (String c : columns(db, base)) if (have.contains(c)) common.append(common.length() == 0 ? "" : ", ").append('"').append(c).append('"');
        update(db, "INSERT INTO " + base + " (" + common + ") SELECT " + common + " FROM " + data);
    }

    /** The DATA step forms of the header comment. */
    private static void data(Connection db, List<String> step) throws SQLException {
        Matcher head = Pattern.compile("(?is)data\\s+([\\w.]+)(.*)").matcher(step.get(0));
        if (!head.matches()) throw new SQLException("DATA step without a data set name");
        String out = table(head.group(1));
        Matcher obs = Pattern.compile("(?is)set\\s+([\\w.]+)\\s*\\(\\s*obs\\s*=\\s*(\\d+)\\s*\\)").matcher(step.size() == 2 ? step.get(1) : "");
        Matcher one = Pattern.compile("(?s)(\\w+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|\\.|[-+\\d.eE]+)").matcher(step.size() == 3 ? step.get(1) : "");
        Matcher rename = Pattern.compile("(?is)\\(\\s*rename\\s*=\\s*\\(\\s*DIR_TOT\\s*=\\s*(\\w+)\\s*\\)\\s*\\)").matcher(head.group(2).trim());
        if (head.group(1).equalsIgnoreCase("_null_")) return;
        if (obs.matches()) {
            replace(db, out, "SELECT * FROM " + table(obs.group(1)) + " LIMIT ?", Integer.valueOf(obs.group(2)));
        } else if (one.matches() && step.get(2).equalsIgnoreCase("output")) {
            String value = one.group(2);
            boolean text = value.matches("[\"'].*");
            update(db, "DROP TABLE IF EXISTS " + out + " CASCADE", "CREATE TABLE " + out + "(" + one.group(1) + (text ? " VARCHAR)" : " DOUBLE PRECISION)"));
            execute(db, "INSERT INTO " + out + " VALUES (?)", text ? value.substring(1, value.length() - 1) : value.equals(".") ? null : Double.valueOf(value));
        } else if (rename.matches()) {
            String[] set = null;
            String label = null;
            for (String s : step) {
                Matcher m = Pattern.compile("(?is)set\\s+([\\w.]+)\\s+([\\w.]+)\\s+end\\s*=\\s*eof").matcher(s);
                if (m.matches()) set = new String[] {table(m.group(1)), table(m.group(2))};
                m = Pattern.compile("(?is)DIR_TOT\\s*=\\s*'((?:[^']|'')*)'").matcher(s);
                if (m.matches()) label = m.group(1).replace("''", "'");
            }
            if (set == null || label == null) throw new SQLException("Total label step without SET base summary END=EOF or its label");
            List<String> have = columns(db, set[1]);
            StringBuilder rows = new StringBuilder(), total = new StringBuilder();
            for (String c : columns(db, set[0])) {
                String q = '"' + c + '"';
                boolean labelled = c.equalsIgnoreCase(rename.group(1));
                rows.append(rows.length() == 0 ? "" : ", ").append(labelled ? "CAST(" + q + " AS VARCHAR) AS " + q : q);
                total.append(total.length() == 0 ? "" : ", ").append(labelled ? "?" : have.contains(c) ? q : "NULL");
            }
            replace(db, out, "SELECT " + rows + " FROM " + set[0]);
            execute(db, "INSERT INTO " + out + " SELECT " + total + " FROM " + set[1], label);
        } else {
            throw new SQLException("This DATA step is not served: " + step.get(0));
        }
    }

    /** The words after the keyword of the step's statement that starts with it. */
    private static String[] words(List<String> step, String keyword) {
        for (String s : step) if (s.toLowerCase(Locale.ROOT).startsWith(keyword + " ")) return s.substring(keyword.length()).trim().split("\\s+");
        return new String[0];
    }

    /** A data set named by key= in a statement, with its where= and drop= options and the offset where its text ends. */
    private static final class DataSet {
        final String name;
        String where = "";
        List<String> drop = new ArrayList<String>();
        int end;

        DataSet(String statement, String key) throws SQLException {
            Matcher m = Pattern.compile("(?i)\\b" + key + "\\s*=\\s*([\\w.]+)\\s*").matcher(statement);
            if (!m.find()) throw new SQLException(key.toUpperCase(Locale.ROOT) + "= is missing");
            name = table(m.group(1));
            end = m.end();
            if (end < statement.length() && statement.charAt(end) == '(') {
                String options = inside(statement, end);
                end += options.length() + 2;
                Matcher w = Pattern.compile("(?i)where\\s*=\\s*\\(").matcher(options);
                if (w.find()) where = " WHERE " + standard(inside(options, w.end() - 1));
                Matcher d = Pattern.compile("(?i)drop\\s*=([\\w\\s]*?)(?=\\w+\\s*=|$)").matcher(options);
                if (d.find() && !d.group(1).isBlank()) for (String c : d.group(1).trim().split("\\s+")) drop.add(c.toUpperCase(Locale.ROOT));
            }
        }

        /** The text between the parenthesis at open and the one that closes it. */
        private static String inside(String text, int open) {
            int depth = 0, i = open;
            do depth += text.charAt(i) == '(' ? 1 : text.charAt(i) == ')' ? -1 : 0; while (depth > 0 && ++i < text.length());
            return text.substring(open + 1, i);
        }
    }

    /** The columns of a table, in order. */
    private static List<String> columns(Connection db, String table) throws SQLException {
        List<String> columns = new ArrayList<String>();
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + table + " WHERE 1 = 0")) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) columns.add(rs.getMetaData().getColumnName(i));
        }
        return columns;
    }

    /** Makes out the table of the query's rows (the query may read out itself). */
    private static void replace(Connection db, String out, String select, Object... values) throws SQLException {
        String temp = out + "_STEP";
        update(db, "DROP TABLE IF EXISTS " + temp);
        execute(db, "CREATE TABLE " + temp + " AS " + select, values);
        update(db, "DROP TABLE IF EXISTS " + out + " CASCADE", "ALTER TABLE " + temp + " RENAME TO " + out.substring(out.lastIndexOf('.') + 1));
    }

    private static void execute(Connection db, String sql, Object... values) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    /** Runs a PROC OLAP step: builds the cube named by CUBE= or, with DELETE, removes it. */
    static void olap(Connection db, List<String> step) throws SQLException {
        Map<String, String> proc = options(step.get(0));
        String cube = proc.get("cube");
        for (String t : new String[] {"CUBES", "DIMENSIONS", "LEVELS", "MEMBERS", "MEASURES"}) execute(db, "DELETE FROM OLAP." + t + " WHERE CUBE = ?", cube);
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
                    execute(db, "INSERT INTO OLAP.MEMBERS SELECT DISTINCT CAST(? AS VARCHAR), CAST(? AS VARCHAR), " + depth + ", " + column + ", "
                        + column + ", " + parent + ", 0 FROM " + data + " WHERE " + column + " IS NOT NULL", cube, name);
                }
            } else if (word.equals("measure")) {
                String stat = o.containsKey("stat") ? o.get("stat").toUpperCase(Locale.ROOT) : "SUM";
                insert(db, "MEASURES", cube, name, o.get("column"), stat, null, ++ordinal);
            }
        }
    }

    private static void insert(Connection db, String table, Object... values) throws SQLException {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.length; i++) marks.append(i == 0 ? "?" : ", ?");
        execute(db, "INSERT INTO OLAP." + table + " VALUES (" + marks + ")", values);
    }

    private static void update(Connection db, String... sql) throws SQLException {
        try (Statement st = db.createStatement()) {
            for (String s : sql) st.execute(s);
        }
    }
}
