/*
 * Stands in for the OLAP server (SASMDX.IMDXServer, class ID f3f46472-1e31-11d5-87c2-00c04f38f9f6):
 * CreateSession gives an ISession whose MDXQuery returns an IMDDataSet (axis information, tuples
 * and cells), MDXQueryFlat an IFlatDataSet (the row axis and the cells as rows) and whose
 * *Metadata calls return row sets (ICubeSet, IDimSet, IHierSet, ILvlSet, IMeasureSet, IMemSet,
 * IPropSet, ISchemaSet) in the column order of their ReadRows. Everything is computed from the
 * cubes that OlapCube reads from H2.
 */
package stubs.iom;

import stubs.iom.OlapCube.Dim;
import stubs.iom.OlapCube.Level;
import stubs.iom.OlapCube.Member;

import com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper;
import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper;
import com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;
import com.ralnoro.iom.SASMDX.CellValueFormatHelper;
import com.ralnoro.iom.SASMDX.DataType;
import com.ralnoro.iom.SASMDX.DataTypeSeqHelper;
import com.ralnoro.iom.SASMDX.ICubeSetHelper;
import com.ralnoro.iom.SASMDX.IDimSetHelper;
import com.ralnoro.iom.SASMDX.IFlatDataSetHelper;
import com.ralnoro.iom.SASMDX.IHierSetHelper;
import com.ralnoro.iom.SASMDX.ILvlSetHelper;
import com.ralnoro.iom.SASMDX.IMDDataSetHelper;
import com.ralnoro.iom.SASMDX.IMDXServerHelper;
import com.ralnoro.iom.SASMDX.IMeasureSetHelper;
import com.ralnoro.iom.SASMDX.IMemSetHelper;
import com.ralnoro.iom.SASMDX.IPropSetHelper;
import com.ralnoro.iom.SASMDX.ISchemaSetHelper;
import com.ralnoro.iom.SASMDX.ISessionHelper;
import com.ralnoro.iom.SASMDX.MemTypeHelper;
import com.ralnoro.iom.SASMDX.PropTypeHelper;
import com.ralnoro.iom.SASMDX.VariableArray2dOfDataTypeHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;

/**
 * Dispatches IOM calls by operation name: each servant's serve reads the in and out arguments
 * before call.args(), fills the outs and the result, and returns false for an operation it does
 * not know. CreateSession activates a Session. A query runs Mdx.run on the shared connection and
 * wraps the result in a DataSet or Flat servant. A metadata call turns its restrictions into
 * strings, filters the loaded cubes through match and related, and hands the rows to a RowSet
 * whose spec string gives one column type per out argument. SQL failures reach the caller as
 * GenericError, and every servant stays active until its Close call.
 */
class MdxServant extends IomServant {

    static final String CLSID = "f3f46472-1e31-11d5-87c2-00c04f38f9f6";

    private final Connection db;

    MdxServant(Connection db) {
        super(IMDXServerHelper.id());
        this.db = db;
    }

    boolean serve(String op, Call call) throws UserException {
        if (!op.equals("CreateSession")) return false;
        call.in(STRING);
        call.args();
        call.result().insert_Object(activate(new Session()), ISessionHelper.type());
        return true;
    }

    /** A session: queries and metadata row sets; the locale is not used. */
    private final class Session extends IomServant {
        Session() {
            super(ISessionHelper.id());
        }

        boolean serve(String op, Call call) throws UserException {
            if (op.equals("Close")) {
                deactivate();
                return true;
            }
            if (op.equals("MDXQuery") || op.equals("MDXQueryFlat")) {
                Any text = call.in(STRING);
                Any length = call.out(LONG);
                call.args();
                Mdx q;
                try {
                    q = Mdx.run(db, text.extract_string());
                } catch (SQLException | RuntimeException ex) {
                    throw new GenericError(String.valueOf(ex.getMessage()));
                }
                if (op.equals("MDXQuery")) {
                    length.insert_long(q.axes.size());
                    call.result().insert_Object(activate(new DataSet(q)), IMDDataSetHelper.type());
                } else {
                    Flat flat = new Flat(q);
                    length.insert_long(flat.rows.size());
                    call.result().insert_Object(activate(flat), IFlatDataSetHelper.type());
                }
                return true;
            }
            String[] names = {"SchemaMetadata", "CubeMetadata", "DimMetadata", "HierMetadata", "LvlMetadata", "MeasureMetadata", "MemMetadata", "PropMetadata"};
            int kind = java.util.Arrays.asList(names).indexOf(op);
            if (kind < 0) return false;
            int[] strings = {3, 3, 5, 6, 7, 5, 6, 8};
            List<Any> r = new ArrayList<Any>();
            for (int i = 0; i < strings[kind]; i++) {
                r.add(call.in(STRING));
                if (kind == 6 && i == 5) r.add(call.in(LONG));
            }
            if (kind == 6) {
                for (int i = 0; i < 3; i++) r.add(call.in(STRING));
                r.add(call.in(MemTypeHelper.type()));
                r.add(call.in(LONG));
            } else if (kind == 7) {
                r.add(call.in(PropTypeHelper.type()));
            }
            call.in(BooleanSeqHelper.type());
            call.args();
            String[] f = new String[r.size()];
            for (int i = 0; i < f.length; i++) {
                Any a = r.get(i);
                TCKind k = a.type().kind();
                f[i] = k == TCKind.tk_string ? a.extract_string() : k == TCKind.tk_long ? Integer.toString(a.extract_long()) : "";
            }
            try {
                RowSet set = rowSet(kind, f, kind == 6 ? MemTypeHelper.extract(r.get(10)).value() : 0);
                String[] helpers = {ISchemaSetHelper.id(), ICubeSetHelper.id(), IDimSetHelper.id(), IHierSetHelper.id(), ILvlSetHelper.id(),
                    IMeasureSetHelper.id(), IMemSetHelper.id(), IPropSetHelper.id()};
                TypeCode[] types = {ISchemaSetHelper.type(), ICubeSetHelper.type(), IDimSetHelper.type(), IHierSetHelper.type(), ILvlSetHelper.type(),
                    IMeasureSetHelper.type(), IMemSetHelper.type(), IPropSetHelper.type()};
                set.id = helpers[kind];
                call.result().insert_Object(activate(set), types[kind]);
            } catch (SQLException ex) {
                throw new GenericError(ex.getMessage());
            }
            return true;
        }
    }

    /** The rows of a metadata call; f holds the string (and long) restrictions in call order. */
    private RowSet rowSet(int kind, String[] f, int memberType) throws SQLException {
        String cubeName = kind == 0 ? "" : f[2];
        List<Object[]> rows = new ArrayList<Object[]>();
        for (OlapCube cube : OlapCube.load(db, cubeName)) {
            String c = cube.name;
            long now = System.currentTimeMillis();
            if (kind == 0) {
                if (rows.isEmpty()) rows.add(new Object[] {"", "OLAP"});
            } else if (kind == 1) {
                rows.add(new Object[] {"", "OLAP", c, "CUBE", null, null, now, null, null, null, null, null, now, null, cube.description, 1});
            }
            for (Dim d : cube.dims) {
                int type = d.isMeasures() ? 2 : 3;
                int count = d.members().size();
                if (kind == 2 && match(f[3], d.name) && match(f[4], d.uniqueName())) {
                    rows.add(new Object[] {"", "OLAP", c, d.name, d.uniqueName(), null, d.caption, cube.dims.indexOf(d), type, count, d.uniqueName(), d.caption});
                }
                if (kind == 3 && match(f[3], d.uniqueName()) && match(f[4], d.name) && match(f[5], d.uniqueName())) {
                    Member def = d.defaultMember();
                    rows.add(new Object[] {"", "OLAP", c, d.uniqueName(), d.name, d.uniqueName(), null, d.caption, type, count,
                        def == null ? "" : def.uniqueName(), d.all == null ? "" : d.all.uniqueName(), d.caption, 1});
                }
                for (Level l : d.levels) {
                    if (kind == 4 && match(f[3], d.uniqueName()) && match(f[4], d.uniqueName()) && match(f[5], l.name) && match(f[6], l.uniqueName())) {
                        rows.add(new Object[] {"", "OLAP", c, d.uniqueName(), d.uniqueName(), l.name, l.uniqueName(), null, l.name, l.depth,
                            l.members.size(), l.depth == 0 && !d.isMeasures() ? 2 : 1, l.name});
                    }
                }
                for (Member m : d.members()) {
                    if (kind == 5 && d.isMeasures() && match(f[3], m.name) && match(f[4], m.uniqueName())) {
                        int agg = java.util.Arrays.asList("", "SUM", "COUNT", "MIN", "MAX", "AVG").indexOf(m.aggregator);
                        rows.add(new Object[] {"", "OLAP", c, m.name, m.uniqueName(), m.caption, null, agg, 5, 0, 0, m.format, m.caption});
                    }
                    if (kind == 6 && match(f[3], d.uniqueName()) && match(f[4], d.uniqueName()) && match(f[5], m.level.uniqueName())
                        && (f[6].equals("-1") || f[6].equals(Integer.toString(m.level.depth))) && match(f[7], m.name)
                        && (memberType == 0 || memberType == m.type()) && related(d, f[8], Integer.parseInt(f[11]), m)) {
                        rows.add(new Object[] {"", "OLAP", c, d.uniqueName(), d.uniqueName(), m.level.uniqueName(), m.level.depth,
                            d.members().indexOf(m), m.name, m.uniqueName(), m.type(), null, m.caption, m.children.size(),
                            m.parent == null ? 0 : m.parent.level.depth, m.parent == null ? "" : m.parent.uniqueName(), m.parent == null ? 0 : 1,
                            m.caption, 0, new String[0]});
                    }
                }
            }
        }
        String[] spec = {"SSSSSS", "SSSSUhDShDShDSSs", "SSSSSUSLLLSS", "SSSSSSUSLLSSSL", "SSSSSSSUSLLLS", "SSSSSSULLssSS",
            "SSSSSSLLSSLUSLLSLSLV", "SSSSSSSLSSLLLssS"};
        return new RowSet(spec[kind], rows);
    }

    private static boolean match(String restriction, String value) {
        return restriction == null || restriction.length() == 0 || restriction.equalsIgnoreCase(value);
    }

    /** Whether m stands to the member named by unique (if any) as the tree operator asks. */
    private static boolean related(Dim d, String unique, int tree, Member m) {
        if (unique == null || unique.length() == 0) return true;
        Member to = null;
        for (Member x : d.members()) if (x.uniqueName().equalsIgnoreCase(unique)) to = x;
        if (to == null) return false;
        if (tree == 0) tree = 8;
        return (tree & 1) != 0 && m.parent == to || (tree & 2) != 0 && m != to && m.parent == to.parent && m.level == to.level
            || (tree & 4) != 0 && to.parent == m || (tree & 8) != 0 && m == to || (tree & 0x10) != 0 && to.isAncestorOf(m)
            || (tree & 0x20) != 0 && m.isAncestorOf(to);
    }

    /** A metadata row set: ReadRows fills one out argument per column of the spec. */
    private static final class RowSet extends IomServant {
        private final String spec;
        private final List<Object[]> rows;
        String id;

        RowSet(String spec, List<Object[]> rows) {
            super();
            this.spec = spec;
            this.rows = rows;
        }

        public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
            return new String[] {id};
        }

        boolean serve(String op, Call call) {
            if (op.equals("Close")) {
                deactivate();
                return true;
            }
            if (!op.equals("ReadRows")) return false;
            Any start = call.in(LONG), count = call.in(LONG);
            Any[] outs = new Any[spec.length()];
            String types = "SLUDhsV";
            TypeCode[] codes = {StringSeqHelper.type(), LongSeqHelper.type(), UUIDSeqHelper.type(), DateTimeSeqHelper.type(),
                tc(TCKind.tk_short), ShortSeqHelper.type(), VariableArray2dOfStringHelper.type()};
            for (int i = 0; i < outs.length; i++) outs[i] = call.out(codes[types.indexOf(spec.charAt(i))]);
            call.args();
            int from = Math.min(Math.max(0, start.extract_long()), rows.size());
            int n = count.extract_long() < 0 ? rows.size() - from : Math.min(count.extract_long(), rows.size() - from);
            List<Object[]> read = rows.subList(from, from + n);
            for (int i = 0; i < outs.length; i++) {
                switch (spec.charAt(i)) {
                    case 'S': {
                        String[] v = new String[n];
                        for (int r = 0; r < n; r++) v[r] = i < read.get(r).length && read.get(r)[i] != null ? read.get(r)[i].toString() : "";
                        StringSeqHelper.insert(outs[i], v);
                        break;
                    }
                    case 'L': {
                        int[] v = new int[n];
                        for (int r = 0; r < n; r++) v[r] = i < read.get(r).length && read.get(r)[i] != null ? ((Number) read.get(r)[i]).intValue() : 0;
                        LongSeqHelper.insert(outs[i], v);
                        break;
                    }
                    case 'D': {
                        long[] v = new long[n];
                        for (int r = 0; r < n; r++) v[r] = i < read.get(r).length && read.get(r)[i] != null ? ((Number) read.get(r)[i]).longValue() : 0;
                        DateTimeSeqHelper.insert(outs[i], v);
                        break;
                    }
                    case 's': {
                        short[] v = new short[n];
                        for (int r = 0; r < n; r++) v[r] = i < read.get(r).length && read.get(r)[i] != null ? ((Number) read.get(r)[i]).shortValue() : 0;
                        ShortSeqHelper.insert(outs[i], v);
                        break;
                    }
                    case 'U':
                        UUIDSeqHelper.insert(outs[i], new UUID[0]);
                        break;
                    case 'V': {
                        String[][] v = new String[n][];
                        for (int r = 0; r < n; r++) v[r] = new String[0];
                        VariableArray2dOfStringHelper.insert(outs[i], v);
                        break;
                    }
                    default:
                        outs[i].insert_short((short) 0);
                }
            }
            call.result().insert_long(n);
            return true;
        }
    }

    /** An MDX result: axis information, tuples (5 strings per member) and cells by ordinal. */
    private static final class DataSet extends IomServant {
        private final Mdx q;

        DataSet(Mdx q) {
            super(IMDDataSetHelper.id());
            this.q = q;
        }

        boolean serve(String op, Call call) {
            switch (op) {
                case "GetAxisInfo": {
                    Any[] o = new Any[9];
                    TypeCode[] t = {LongSeqHelper.type(), StringSeqHelper.type(), LongSeqHelper.type(), StringSeqHelper.type(), LongSeqHelper.type(),
                        LongSeqHelper.type(), StringSeqHelper.type(), DataTypeSeqHelper.type(), LongSeqHelper.type()};
                    for (int i = 0; i < o.length; i++) o[i] = call.out(t[i]);
                    call.args();
                    int nAxes = q.axes.size();
                    int[] dimCounts = new int[nAxes], memberCounts = new int[nAxes], tupleCounts = new int[nAxes];
                    List<String> dimNames = new ArrayList<String>(), hierNames = new ArrayList<String>(), props = new ArrayList<String>();
                    for (int a = 0; a < nAxes; a++) {
                        Mdx.Axis axis = q.axes.get(a);
                        dimCounts[a] = axis.dims.size();
                        tupleCounts[a] = axis.tuples.size();
                        memberCounts[a] = axis.dims.size() * axis.tuples.size();
                        for (Dim d : axis.dims) {
                            dimNames.add(d.name);
                            hierNames.add(d.uniqueName());
                            props.addAll(List.of("MEMBER_UNIQUE_NAME", "MEMBER_CAPTION", "LEVEL_UNIQUE_NAME", "LEVEL_NUMBER", "DISPLAY_INFO"));
                        }
                    }
                    int[] propCounts = new int[dimNames.size()];
                    java.util.Arrays.fill(propCounts, 5);
                    DataType[] propTypes = new DataType[props.size()];
                    java.util.Arrays.fill(propTypes, DataType.DataTypeString);
                    LongSeqHelper.insert(o[0], dimCounts);
                    StringSeqHelper.insert(o[1], dimNames.toArray(new String[0]));
                    LongSeqHelper.insert(o[2], memberCounts);
                    StringSeqHelper.insert(o[3], hierNames.toArray(new String[0]));
                    LongSeqHelper.insert(o[4], tupleCounts);
                    LongSeqHelper.insert(o[5], propCounts);
                    StringSeqHelper.insert(o[6], props.toArray(new String[0]));
                    DataTypeSeqHelper.insert(o[7], propTypes);
                    LongSeqHelper.insert(o[8], new int[dimNames.size()]);
                    return true;
                }
                case "ReadTuples": {
                    Any start = call.in(LongSeqHelper.type()), count = call.in(LongSeqHelper.type());
                    call.in(BooleanSeqHelper.type());
                    Any members = call.out(StringSeqHelper.type()), ids = call.out(LongSeqHelper.type());
                    call.args();
                    int[] s = LongSeqHelper.extract(start), c = LongSeqHelper.extract(count);
                    List<String> out = new ArrayList<String>();
                    for (int a = 0; a < Math.min(c.length, q.axes.size()); a++) {
                        List<Member[]> tuples = q.axes.get(a).tuples;
                        int from = Math.max(0, Math.min(s[a], tuples.size()));
                        int to = c[a] < 0 ? tuples.size() : Math.min(tuples.size(), from + c[a]);
                        for (int t = from; t < to; t++) {
                            Member[] tuple = tuples.get(t);
                            for (int p = 0; p < tuple.length; p++) {
                                Member m = tuple[p];
                                int info = Math.min(m.children.size(), 0xFFFF);
                                if (t + 1 < tuples.size() && tuples.get(t + 1)[p].parent == m) info |= 0x10000;
                                if (t > 0 && tuples.get(t - 1)[p].parent == m.parent) info |= 0x20000;
                                out.addAll(List.of(m.uniqueName(), m.caption, m.level.uniqueName(), Integer.toString(m.level.depth), Integer.toString(info)));
                            }
                        }
                    }
                    StringSeqHelper.insert(members, out.toArray(new String[0]));
                    LongSeqHelper.insert(ids, new int[0]);
                    return true;
                }
                case "ReadCells": {
                    Any start = call.in(LONG), end = call.in(LONG);
                    call.in(CellValueFormatHelper.type());
                    Any[] o = new Any[7];
                    TypeCode[] t = {LongSeqHelper.type(), DataTypeSeqHelper.type(), StringSeqHelper.type(), LongSeqHelper.type(), DoubleSeqHelper.type(),
                        OctetSeqHelper.type(), StringSeqHelper.type()};
                    for (int i = 0; i < o.length; i++) o[i] = call.out(t[i]);
                    call.args();
                    int from = Math.max(0, start.extract_long());
                    int to = Math.min(q.cells.length - 1, end.extract_long() < 0 ? q.cells.length - 1 : end.extract_long());
                    int n = Math.max(0, to - from + 1);
                    int[] ordinals = new int[n], lengths = new int[n];
                    DataType[] types = new DataType[n];
                    String[] names = new String[n], text = new String[n];
                    double[] numbers = new double[n];
                    byte[] status = new byte[n];
                    for (int i = 0; i < n; i++) {
                        Double v = q.cells[from + i];
                        ordinals[i] = from + i;
                        types[i] = v == null ? DataType.DataTypeUnspecified : DataType.DataTypeDouble;
                        names[i] = "";
                        text[i] = q.formatted[from + i];
                        lengths[i] = text[i].length();
                        numbers[i] = v == null ? Double.NaN : v;
                        status[i] = (byte) (v == null ? 0x20 : 0);
                    }
                    LongSeqHelper.insert(o[0], ordinals);
                    DataTypeSeqHelper.insert(o[1], types);
                    StringSeqHelper.insert(o[2], names);
                    LongSeqHelper.insert(o[3], lengths);
                    DoubleSeqHelper.insert(o[4], numbers);
                    OctetSeqHelper.insert(o[5], status);
                    StringSeqHelper.insert(o[6], text);
                    call.result().insert_long(n);
                    return true;
                }
                case "Close":
                    deactivate();
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * A flattened MDX result: one row per tuple of the row axis (one row without one), a column
     * with the member captions for each dimension of the row axis, then a column per tuple of the
     * column axis holding the cells.
     */
    private static final class Flat extends IomServant {
        final List<String> headings = new ArrayList<String>();
        final List<DataType> types = new ArrayList<DataType>();
        final List<Object[]> rows = new ArrayList<Object[]>();
        final List<String[]> text = new ArrayList<String[]>();

        Flat(Mdx q) {
            super(IFlatDataSetHelper.id());
            int nAxes = q.axes.size() - 1;
            Mdx.Axis columns = nAxes > 0 ? q.axes.get(0) : null, rowAxis = nAxes > 1 ? q.axes.get(1) : null;
            if (rowAxis != null) {
                for (Dim d : rowAxis.dims) {
                    headings.add(d.name);
                    types.add(DataType.DataTypeString);
                }
            }
            int nColumns = columns == null ? 1 : columns.tuples.size();
            for (int c = 0; c < nColumns; c++) {
                StringBuilder h = new StringBuilder();
                if (columns != null) for (Member m : columns.tuples.get(c)) h.append(h.length() == 0 ? "" : " ").append(m.caption);
                headings.add(h.length() == 0 ? "Value" : h.toString());
                types.add(DataType.DataTypeDouble);
            }
            int nRows = rowAxis == null ? 1 : rowAxis.tuples.size();
            for (int r = 0; r < nRows; r++) {
                Object[] row = new Object[headings.size()];
                String[] shown = new String[row.length];
                int at = 0;
                if (rowAxis != null) for (Member m : rowAxis.tuples.get(r)) shown[at] = (String) (row[at++] = m.caption);
                for (int c = 0; c < nColumns; c++, at++) {
                    row[at] = q.cells[r * nColumns + c];
                    shown[at] = q.formatted[r * nColumns + c];
                }
                rows.add(row);
                text.add(shown);
            }
        }

        boolean serve(String op, Call call) {
            if (op.equals("GetColumnInfo")) {
                Any h = call.out(StringSeqHelper.type()), l = call.out(StringSeqHelper.type());
                Any t = call.out(DataTypeSeqHelper.type()), s = call.out(LongSeqHelper.type());
                call.args();
                StringSeqHelper.insert(h, headings.toArray(new String[0]));
                StringSeqHelper.insert(l, headings.toArray(new String[0]));
                DataTypeSeqHelper.insert(t, types.toArray(new DataType[0]));
                int[] sizes = new int[headings.size()];
                for (String[] row : text) for (int i = 0; i < sizes.length; i++) sizes[i] = Math.max(sizes[i], row[i].length());
                LongSeqHelper.insert(s, sizes);
                return true;
            }
            if (op.equals("Close")) {
                deactivate();
                return true;
            }
            if (!op.equals("ReadRows")) return false;
            Any start = call.in(LONG), count = call.in(LONG);
            call.in(CellValueFormatHelper.type());
            Any strings = call.out(VariableArray2dOfStringHelper.type()), dataTypes = call.out(VariableArray2dOfDataTypeHelper.type());
            Any octets = call.out(VariableArray2dOfOctetHelper.type()), doubles = call.out(DoubleSeqHelper.type());
            Any raw = call.out(StringSeqHelper.type()), longs = call.out(LongSeqHelper.type());
            call.args();
            int from = Math.min(Math.max(0, start.extract_long()), rows.size());
            int n = count.extract_long() < 0 ? rows.size() - from : Math.min(count.extract_long(), rows.size() - from);
            String[][] shown = new String[n][];
            DataType[][] cellTypes = new DataType[n][];
            List<Double> numbers = new ArrayList<Double>();
            List<String> words = new ArrayList<String>();
            for (int r = 0; r < n; r++) {
                Object[] row = rows.get(from + r);
                shown[r] = text.get(from + r);
                cellTypes[r] = new DataType[row.length];
                for (int c = 0; c < row.length; c++) {
                    if (row[c] instanceof String) words.add((String) row[c]);
                    if (row[c] instanceof Double) numbers.add((Double) row[c]);
                    cellTypes[r][c] = row[c] == null ? DataType.DataTypeUnspecified : types.get(c);
                }
            }
            double[] d = new double[numbers.size()];
            for (int i = 0; i < d.length; i++) d[i] = numbers.get(i);
            VariableArray2dOfStringHelper.insert(strings, shown);
            VariableArray2dOfDataTypeHelper.insert(dataTypes, cellTypes);
            VariableArray2dOfOctetHelper.insert(octets, new byte[n][0]);
            DoubleSeqHelper.insert(doubles, d);
            StringSeqHelper.insert(raw, words.toArray(new String[0]));
            LongSeqHelper.insert(longs, new int[0]);
            call.result().insert_long(n);
            return true;
        }
    }
}
