/*
 * Stands in for the OLAP server's cubes: each cube is described in H2 tables of schema OLAP
 * (CUBES, DIMENSIONS, LEVELS, MEMBERS, MEASURES) over a fact table that holds, per level, a column
 * with the member name and, per measure, a column with the value. Every dimension has one
 * hierarchy of its name, an (All) level and an All member; the Measures dimension lists the
 * measures. A cell is aggregated from the facts with SQL, the member names as parameters.
 */
package stubs.iom;

import com.ralnoro.text.SASFormat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OlapCube {

    static final String MEASURES = "Measures";

    /** Creates the description tables when they are missing. */
    static void createTables(Connection db) throws SQLException {
        try (Statement st = db.createStatement()) {
            st.execute("CREATE SCHEMA IF NOT EXISTS OLAP");
            st.execute("CREATE TABLE IF NOT EXISTS OLAP.CUBES(CUBE VARCHAR(64) PRIMARY KEY, FACT_TABLE VARCHAR(128), DESCRIPTION VARCHAR(256))");
            st.execute("CREATE TABLE IF NOT EXISTS OLAP.DIMENSIONS(CUBE VARCHAR(64), DIMENSION VARCHAR(64), ORDINAL INT, CAPTION VARCHAR(128))");
            st.execute("CREATE TABLE IF NOT EXISTS OLAP.LEVELS(CUBE VARCHAR(64), DIMENSION VARCHAR(64), LEVEL_NAME VARCHAR(64), DEPTH INT, FACT_COLUMN VARCHAR(64))");
            st.execute("CREATE TABLE IF NOT EXISTS OLAP.MEMBERS(CUBE VARCHAR(64), DIMENSION VARCHAR(64), DEPTH INT, NAME VARCHAR(128), CAPTION VARCHAR(128), PARENT VARCHAR(128), ORDINAL INT)");
            st.execute("CREATE TABLE IF NOT EXISTS OLAP.MEASURES(CUBE VARCHAR(64), MEASURE VARCHAR(64), FACT_COLUMN VARCHAR(64), AGGREGATOR VARCHAR(8), FORMAT VARCHAR(32), ORDINAL INT)");
        }
    }

    /** A dimension with its single hierarchy. */
    static final class Dim {
        final String name, caption;
        final List<Level> levels = new ArrayList<Level>();
        Member all;

        Dim(String name, String caption) {
            this.name = name;
            this.caption = caption == null ? name : caption;
        }

        String uniqueName() {
            return "[" + name + "]";
        }

        boolean isMeasures() {
            return MEASURES.equals(name);
        }

        /** The members in hierarchy order: each member before its children. */
        List<Member> members() {
            List<Member> list = new ArrayList<Member>();
            for (Member m : levels.get(0).members) addTree(m, list);
            return list;
        }

        private static void addTree(Member m, List<Member> list) {
            list.add(m);
            for (Member c : m.children) addTree(c, list);
        }

        Member defaultMember() {
            return all != null ? all : levels.get(0).members.isEmpty() ? null : levels.get(0).members.get(0);
        }
    }

    static final class Level {
        final Dim dim;
        final String name, column;
        final int depth;
        final List<Member> members = new ArrayList<Member>();

        Level(Dim dim, String name, int depth, String column) {
            this.dim = dim;
            this.name = name;
            this.depth = depth;
            this.column = column;
        }

        String uniqueName() {
            return dim.uniqueName() + ".[" + name + "]";
        }
    }

    /** A member; a stored measure has a fact column, a calculated member an expression. */
    static final class Member {
        final Level level;
        final Member parent;
        final String name, caption;
        final List<Member> children = new ArrayList<Member>();
        String column, aggregator, format, unique;
        Object formula;

        Member(Level level, Member parent, String name, String caption) {
            this.level = level;
            this.parent = parent;
            this.name = name;
            this.caption = caption == null ? name : caption;
            if (parent != null) parent.children.add(this);
        }

        Dim dim() {
            return level.dim;
        }

        String uniqueName() {
            if (unique != null) return unique;
            return (parent == null ? dim().uniqueName() : parent.uniqueName()) + ".[" + name + "]";
        }

        boolean isAncestorOf(Member m) {
            for (Member p = m.parent; p != null; p = p.parent) if (p == this) return true;
            return false;
        }

        /** The member type of the row sets: 1 regular, 2 all, 3 formula, 4 measure. */
        int type() {
            return formula != null ? 3 : dim().isMeasures() ? 4 : level.depth == 0 ? 2 : 1;
        }

        public String toString() {
            return uniqueName();
        }
    }

    final String name, factTable, description;
    final List<Dim> dims = new ArrayList<Dim>();
    private final Connection db;
    private final Map<String, Double[]> cells = new HashMap<String, Double[]>();

    private OlapCube(Connection db, String name, String factTable, String description) {
        this.db = db;
        this.name = name;
        this.factTable = factTable;
        this.description = description == null ? "" : description;
    }

    /** Reads every cube, or only the named one (case does not matter). */
    static List<OlapCube> load(Connection db, String only) throws SQLException {
        List<OlapCube> cubes = new ArrayList<OlapCube>();
        synchronized (db) {
            try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT CUBE, FACT_TABLE, DESCRIPTION FROM OLAP.CUBES ORDER BY CUBE")) {
                while (rs.next()) {
                    if (only == null || only.length() == 0 || only.equalsIgnoreCase(rs.getString(1))) {
                        cubes.add(new OlapCube(db, rs.getString(1), rs.getString(2), rs.getString(3)));
                    }
                }
            }
            for (OlapCube cube : cubes) cube.describe();
        }
        return cubes;
    }

    private ResultSet query(String sql) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        ps.closeOnCompletion();
        ps.setString(1, name);
        return ps.executeQuery();
    }

    private void describe() throws SQLException {
        Dim measures = new Dim(MEASURES, MEASURES);
        Level measureLevel = new Level(measures, "MeasuresLevel", 0, null);
        measures.levels.add(measureLevel);
        dims.add(measures);
        try (ResultSet rs = query("SELECT MEASURE, FACT_COLUMN, AGGREGATOR, FORMAT FROM OLAP.MEASURES WHERE CUBE = ? ORDER BY ORDINAL")) {
            while (rs.next()) {
                Member m = new Member(measureLevel, null, rs.getString(1), null);
                m.column = rs.getString(2);
                m.aggregator = rs.getString(3) == null ? "SUM" : rs.getString(3).toUpperCase().replaceFirst("^N$", "COUNT");
                m.format = rs.getString(4);
                measureLevel.members.add(m);
            }
        }
        Map<String, Dim> byName = new LinkedHashMap<String, Dim>();
        try (ResultSet rs = query("SELECT DIMENSION, CAPTION FROM OLAP.DIMENSIONS WHERE CUBE = ? ORDER BY ORDINAL")) {
            while (rs.next()) {
                Dim d = new Dim(rs.getString(1), rs.getString(2));
                Level all = new Level(d, "(All)", 0, null);
                d.levels.add(all);
                d.all = new Member(all, null, "All " + d.name, null);
                all.members.add(d.all);
                byName.put(d.name, d);
                dims.add(d);
            }
        }
        try (ResultSet rs = query("SELECT DIMENSION, LEVEL_NAME, DEPTH, FACT_COLUMN FROM OLAP.LEVELS WHERE CUBE = ? ORDER BY DIMENSION, DEPTH")) {
            while (rs.next()) {
                Dim d = byName.get(rs.getString(1));
                if (d != null) d.levels.add(new Level(d, rs.getString(2), d.levels.size(), rs.getString(4)));
            }
        }
        try (ResultSet rs = query("SELECT DIMENSION, DEPTH, NAME, CAPTION, PARENT FROM OLAP.MEMBERS WHERE CUBE = ? ORDER BY DEPTH, ORDINAL")) {
            while (rs.next()) {
                Dim d = byName.get(rs.getString(1));
                int depth = rs.getInt(2);
                if (d == null || depth < 1 || depth >= d.levels.size()) continue;
                Member parent = d.all;
                if (depth > 1) parent = find(d.levels.get(depth - 1).members, rs.getString(5));
                if (parent == null) continue;
                d.levels.get(depth).members.add(new Member(d.levels.get(depth), parent, rs.getString(3), rs.getString(4)));
            }
        }
    }

    static Member find(Collection<Member> members, String name) {
        for (Member m : members) if (m.name.equalsIgnoreCase(name)) return m;
        return null;
    }

    Dim dim(String name) {
        for (Dim d : dims) if (d.name.equalsIgnoreCase(name)) return d;
        return null;
    }

    /**
     * The value of a stored measure over the facts that match, for each dimension, any of the
     * given members (a member matches the facts whose level columns hold its path); null when no
     * fact matches.
     */
    Double aggregate(Member measure, Map<Dim, List<Member>> slice) throws SQLException {
        String agg = measure.aggregator;
        if (!agg.matches("SUM|COUNT|MIN|MAX|AVG")) throw new SQLException("Unknown aggregator " + agg);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*), " + agg + "(" + measure.column + ") FROM " + factTable + " WHERE 1=1");
        List<String> params = new ArrayList<String>();
        for (Map.Entry<Dim, List<Member>> e : slice.entrySet()) {
            StringBuilder any = new StringBuilder();
            for (Member m : e.getValue()) {
                if (m.level.depth == 0) {
                    any.setLength(0);
                    break;
                }
                any.append(any.length() == 0 ? "" : " OR ").append("(1=1");
                for (Member p = m; p.level.depth > 0; p = p.parent) {
                    any.append(" AND ").append(p.level.column).append(" = ?");
                    params.add(p.name);
                }
                any.append(")");
            }
            if (any.length() > 0) sql.append(" AND (").append(any).append(")");
        }
        String key = sql + params.toString();
        Double[] value = cells.get(key);
        if (value == null) {
            synchronized (db) {
                try (PreparedStatement ps = db.prepareStatement(sql.toString())) {
                    for (int i = 0; i < params.size(); i++) ps.setString(i + 1, params.get(i));
                    try (ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        value = new Double[] {rs.getInt(1) == 0 || rs.getObject(2) == null ? null : rs.getDouble(2)};
                    }
                }
            }
            cells.put(key, value);
        }
        return value[0];
    }

    /** Formats a value with a format name such as DOLLAR12.2 (BEST12. when none is given). */
    static String format(Double value, String format) {
        if (value == null) return ".";
        try {
            return SASFormat.getInstance(format == null || format.length() == 0 ? "BEST12." : format).format(value).toString().trim();
        } catch (RuntimeException unknown) {
            return SASFormat.getInstance("BEST12.").format(value).toString().trim();
        }
    }
}
