/*
 * Stands in for the OLAP server's MDX engine: parses the MDX that the clients send (WITH MEMBER and
 * SET, SELECT [NON EMPTY] set ON COLUMNS/ROWS/PAGES, FROM cube, WHERE tuple; members by unique
 * name, .Members/.Children/.Parent/.Level, {sets}, (tuples), CROSSJOIN, NONEMPTYCROSSJOIN, ANCESTOR(S),
 * DESCENDANTS, ORDER, FILTER, TOPCOUNT/BOTTOMCOUNT, UNION/EXCEPT/INTERSECT,
 * AGGREGATE/SUM/COUNT/AVG/MIN/MAX and arithmetic) and computes the axes and cells of the query
 * from the facts of an OlapCube.
 */
package stubs.iom;

import stubs.iom.OlapCube.Dim;
import stubs.iom.OlapCube.Level;
import stubs.iom.OlapCube.Member;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mdx {

    /** A parsed expression: kind name (segments), prop, call, set, tuple, num, str, op, neg, nonempty. */
    static final class Node {
        final String kind, text;
        final List<Node> kids = new ArrayList<Node>();
        final List<String> segments = new ArrayList<String>();

        Node(String kind, String text) {
            this.kind = kind;
            this.text = text;
        }

        Node add(Node kid) {
            kids.add(kid);
            return this;
        }
    }

    /** One axis: its tuples, the dimensions of its positions and whether NON EMPTY applies. */
    static final class Axis {
        final List<Member[]> tuples;
        final boolean nonEmpty;
        final List<Dim> dims = new ArrayList<Dim>();

        Axis(List<Member[]> tuples, boolean nonEmpty) {
            this.tuples = tuples;
            this.nonEmpty = nonEmpty;
        }
    }

    final OlapCube cube;
    /** The axes in order; the last one is the slicer. */
    final List<Axis> axes = new ArrayList<Axis>();
    Double[] cells;
    String[] formatted;

    private final Map<String, Member> calculated = new HashMap<String, Member>();
    private final Map<String, Node> setNodes = new HashMap<String, Node>();
    private final Map<String, List<Member[]>> sets = new HashMap<String, List<Member[]>>();
    private Map<Dim, Member> slicer = new LinkedHashMap<Dim, Member>();

    /** Parses and runs the query on the cube that its FROM clause names. */
    static Mdx run(Connection db, String text) throws SQLException {
        Parser p = new Parser(text);
        Map<Node, String> members = new LinkedHashMap<Node, String>();
        Map<Node, String> formats = new HashMap<Node, String>();
        if (p.accept("WITH")) {
            while (p.peekWord("MEMBER") || p.peekWord("SET")) {
                boolean member = p.accept("MEMBER") || !p.accept("SET");
                Node name = p.name();
                p.expect("AS");
                Node formula = new Parser(p.next()).expression();
                if (member) {
                    members.put(name, null);
                    formats.put(name, null);
                    name.add(formula);
                    while (p.accept(",")) {
                        String option = p.next();
                        p.expect("=");
                        String value = p.next();
                        // Every member property except FORMAT_STRING, SOLVE_ORDER included, is
                        // read here and dropped, and its value must be one token. In MDX,
                        // SOLVE_ORDER decides which calculated member's formula wins where two of
                        // them cross; here cell always works out a calculated measure first, then
                        // the other dimensions in context order.
                        if (option.equalsIgnoreCase("FORMAT_STRING")) formats.put(name, value);
                    }
                } else {
                    name.add(formula);
                    members.put(name, "SET");
                }
            }
        }
        p.expect("SELECT");
        List<Object[]> axisNodes = new ArrayList<Object[]>();
        while (!p.peekWord("FROM")) {
            boolean nonEmpty = p.accept("NON") && p.expect("EMPTY");
            Node set = p.expression();
            p.expect("ON");
            // Only COLUMNS, ROWS and PAGES are known here. Any other axis name gives -1, which
            // sorts ahead of COLUMNS. AXIS(n) leaves its parenthesis unread, so the parse fails at
            // FROM. MDX accepts AXIS(n), numeric axes, CHAPTERS and SECTIONS.
            int number = Arrays.asList("COLUMNS", "ROWS", "PAGES").indexOf(p.next().toUpperCase());
            axisNodes.add(new Object[] {number, nonEmpty, set});
            if (!p.accept(",")) break;
        }
        p.expect("FROM");
        Node from = p.name();
        String cubeName = from.segments.get(from.segments.size() - 1);
        List<OlapCube> found = OlapCube.load(db, cubeName);
        if (found.isEmpty()) throw new SQLException("No cube " + cubeName);
        Mdx q = new Mdx(found.get(0));
        for (Map.Entry<Node, String> def : members.entrySet()) q.define(def.getKey(), def.getValue() != null, formats.get(def.getKey()));
        if (p.accept("WHERE")) {
            for (Member m : q.tuple(q.eval(p.expression()))) q.slicer.put(m.dim(), m);
        }
        if (p.more()) throw new SQLException("Unexpected " + p.next() + " in MDX");
        axisNodes.sort(Comparator.comparing(a -> (Integer) a[0]));
        for (Object[] a : axisNodes) q.axes.add(new Axis(q.set(q.eval((Node) a[2])), (Boolean) a[1]));
        q.compute();
        return q;
    }

    private Mdx(OlapCube cube) {
        this.cube = cube;
    }

    private void define(Node name, boolean isSet, String format) throws SQLException {
        String key = key(name.segments);
        if (isSet) {
            setNodes.put(key, name.kids.get(0));
            return;
        }
        Dim dim = cube.dim(name.segments.get(0));
        if (dim == null) throw new SQLException("No dimension " + name.segments.get(0));
        Member m = new Member(dim.levels.get(0), null, name.segments.get(name.segments.size() - 1), null);
        StringBuilder unique = new StringBuilder();
        for (String s : name.segments) unique.append(unique.length() == 0 ? "" : ".").append('[').append(s).append(']');
        m.unique = unique.toString();
        m.formula = name.kids.get(0);
        m.format = format;
        calculated.put(key, m);
    }

    private static String key(List<String> segments) {
        return String.join("].[", segments).toUpperCase();
    }

    // ---- evaluation to members, levels, dimensions, sets and tuples

    Object eval(Node n) throws SQLException {
        switch (n.kind) {
            case "num":
                return Double.valueOf(n.text);
            case "str":
                return n.text;
            case "name":
                return resolve(n.segments);
            case "set": {
                List<Member[]> set = new ArrayList<Member[]>();
                for (Node kid : n.kids) set.addAll(set(eval(kid)));
                return set;
            }
            case "tuple": {
                if (n.kids.size() == 1) return eval(n.kids.get(0));
                List<Member> tuple = new ArrayList<Member>();
                for (Node kid : n.kids) tuple.addAll(Arrays.asList(tuple(eval(kid))));
                return tuple.toArray(new Member[0]);
            }
            case "nonempty":
                return nonEmpty(set(eval(n.kids.get(0))));
            case "prop":
                return property(eval(n.kids.get(0)), n.text.toUpperCase());
            case "call":
                return call(n.text.toUpperCase(), n.kids);
            default:
                return number(n, slicerContext());
        }
    }

    private Object resolve(List<String> segs) throws SQLException {
        String key = key(segs);
        if (calculated.containsKey(key)) return calculated.get(key);
        if (setNodes.containsKey(key)) {
            if (!sets.containsKey(key)) sets.put(key, set(eval(setNodes.get(key))));
            return sets.get(key);
        }
        Dim dim = cube.dim(segs.get(0));
        if (dim == null) throw new SQLException("Unknown name [" + String.join("].[", segs) + "]");
        Object at = dim;
        for (String s : segs.subList(1, segs.size())) {
            Object next = null;
            if (at instanceof Dim) {
                for (Level l : dim.levels) if (l.name.equalsIgnoreCase(s)) next = l;
                if (next == null) next = OlapCube.find(dim.levels.get(0).members, s);
                if (next == null && dim.all != null) next = OlapCube.find(dim.all.children, s);
                if (next == null) next = OlapCube.find(dim.members(), s);
            } else if (at instanceof Level) {
                next = OlapCube.find(((Level) at).members, s);
            } else {
                next = OlapCube.find(((Member) at).children, s);
            }
            if (next == null) throw new SQLException("Unknown member [" + String.join("].[", segs) + "]");
            at = next;
        }
        return at;
    }

    private Object property(Object base, String prop) throws SQLException {
        switch (prop) {
            case "MEMBERS":
                if (base instanceof Level) return set(new ArrayList<Member>(((Level) base).members));
                return set(new ArrayList<Member>(((Dim) base).members()));
            case "CHILDREN":
                return set(new ArrayList<Member>(member(base).children));
            case "PARENT":
                return member(base).parent;
            case "LEVEL":
                return member(base).level;
            default:
                throw new SQLException("Unknown property " + prop);
        }
    }

    private Object call(String f, List<Node> args) throws SQLException {
        switch (f) {
            case "CROSSJOIN":
            case "NONEMPTYCROSSJOIN": {
                List<Member[]> result = null;
                for (Node a : args) {
                    Object v = eval(a);
                    // A numeric argument is skipped here and every set is joined into the result.
                    // In MDX, a trailing number given to NONEMPTYCROSSJOIN says how many of the
                    // leading sets appear in the result, and the remaining sets only filter out
                    // empty tuples.
                    if (v instanceof Double) continue;
                    List<Member[]> s = set(v);
                    if (result == null) {
                        result = s;
                        continue;
                    }
                    List<Member[]> product = new ArrayList<Member[]>();
                    for (Member[] l : result) {
                        for (Member[] r : s) {
                            Member[] t = Arrays.copyOf(l, l.length + r.length);
                            System.arraycopy(r, 0, t, l.length, r.length);
                            product.add(t);
                        }
                    }
                    result = product;
                }
                return f.equals("CROSSJOIN") ? result : nonEmpty(result);
            }
            case "ANCESTOR":
            case "ANCESTORS": {
                Member m = member(eval(args.get(0)));
                Object to = eval(args.get(1));
                Member a = m;
                if (to instanceof Level) {
                    while (a != null && a.level != to) a = a.parent;
                } else {
                    for (int i = ((Double) to).intValue(); i > 0 && a != null; i--) a = a.parent;
                }
                return f.equals("ANCESTOR") ? a : set(a == null ? new ArrayList<Member>() : List.of(a));
            }
            case "DESCENDANTS": {
                Member m = member(eval(args.get(0)));
                List<Member> all = new ArrayList<Member>();
                for (Member d : m.dim().members()) if (d == m || m.isAncestorOf(d)) all.add(d);
                if (args.size() < 2) return set(all);
                Object to = eval(args.get(1));
                int depth = to instanceof Level ? ((Level) to).depth : m.level.depth + ((Double) to).intValue();
                // Every flag here keeps the target level itself. So BEFORE, AFTER and
                // BEFORE_AND_AFTER act as SELF_AND_BEFORE, SELF_AND_AFTER and SELF_BEFORE_AFTER,
                // where MDX leaves that level out, and LEAVES acts as SELF.
                String flag = args.size() > 2 ? args.get(2).segments.get(0).toUpperCase() : "SELF";
                List<Member> picked = new ArrayList<Member>();
                for (Member d : all) {
                    int dd = d.level.depth;
                    if (dd == depth || (flag.contains("BEFORE") && dd < depth) || (flag.contains("AFTER") && dd > depth)) picked.add(d);
                }
                return set(picked);
            }
            case "ORDER": {
                List<Member[]> s = new ArrayList<Member[]>(set(eval(args.get(0))));
                String how = args.size() > 2 ? args.get(2).segments.get(0).toUpperCase() : "ASC";
                Map<Member[], Comparable> keys = new HashMap<Member[], Comparable>();
                for (Member[] t : s) {
                    Object v = value(args.get(1), t);
                    keys.put(t, v instanceof String ? (Comparable) v : v == null ? Double.NEGATIVE_INFINITY : (Double) v);
                }
                Comparator<Member[]> byValue = (a, b) -> keys.get(a).compareTo(keys.get(b));
                if (how.endsWith("DESC")) byValue = byValue.reversed();
                if (!how.startsWith("B")) {
                    Comparator<Member[]> byValue0 = byValue;
                    byValue = (a, b) -> {
                        int c = hierarchyOrder(parents(a), parents(b));
                        return c != 0 ? c : byValue0.compare(a, b);
                    };
                }
                s.sort(byValue);
                return s;
            }
            case "FILTER": {
                List<Member[]> s = new ArrayList<Member[]>();
                for (Member[] t : set(eval(args.get(0)))) {
                    Object v = value(args.get(1), t);
                    if (v != null && !Double.valueOf(0).equals(v)) s.add(t);
                }
                return s;
            }
            case "TOPCOUNT":
            case "BOTTOMCOUNT": {
                List<Member[]> s = new ArrayList<Member[]>(set(eval(args.get(0))));
                int n = ((Double) eval(args.get(1))).intValue();
                if (args.size() > 2) {
                    Map<Member[], Double> keys = new HashMap<Member[], Double>();
                    for (Member[] t : s) {
                        Object v = value(args.get(2), t);
                        keys.put(t, v == null ? Double.NEGATIVE_INFINITY : (Double) v);
                    }
                    Comparator<Member[]> c = Comparator.comparing(keys::get);
                    s.sort(f.equals("TOPCOUNT") ? c.reversed() : c);
                }
                return new ArrayList<Member[]>(s.subList(0, Math.min(n, s.size())));
            }
            case "UNION":
            case "EXCEPT":
            case "INTERSECT": {
                List<Member[]> a = set(eval(args.get(0))), b = set(eval(args.get(1)));
                boolean all = args.size() > 2;
                List<Member[]> s = new ArrayList<Member[]>();
                if (f.equals("UNION")) {
                    for (Member[] t : a) if (all || !contains(s, t)) s.add(t);
                    for (Member[] t : b) if (all || !contains(s, t)) s.add(t);
                } else {
                    for (Member[] t : a) if (contains(b, t) == f.equals("INTERSECT") && (all || !contains(s, t))) s.add(t);
                }
                return s;
            }
            default:
                if (!f.matches(NUMERIC)) throw new SQLException("Unknown function " + f);
                Node c = new Node("call", f);
                for (Node a : args) c.add(a);
                return number(c, slicerContext());
        }
    }

    private static final String NUMERIC = "AGGREGATE|SUM|COUNT|AVG|MIN|MAX|IIF";

    /** Hierarchy order of two tuples, position by position. */
    private int hierarchyOrder(Member[] a, Member[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == null || b[i] == null || a[i] == b[i]) continue;
            List<Member> order = a[i].dim().members();
            return Integer.compare(order.indexOf(a[i]), order.indexOf(b[i]));
        }
        return 0;
    }

    private static Member[] parents(Member[] t) {
        Member[] p = new Member[t.length];
        for (int i = 0; i < t.length; i++) p[i] = t[i].parent;
        return p;
    }

    private static boolean contains(List<Member[]> set, Member[] t) {
        for (Member[] s : set) if (Arrays.equals(s, t)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    List<Member[]> set(Object v) throws SQLException {
        List<Member[]> s = new ArrayList<Member[]>();
        if (v instanceof List && (((List<?>) v).isEmpty() || ((List<?>) v).get(0) instanceof Member[])) return (List<Member[]>) v;
        if (v instanceof List) {
            for (Member m : (List<Member>) v) s.add(new Member[] {m});
        } else if (v instanceof Level) {
            return set(new ArrayList<Member>(((Level) v).members));
        } else if (v instanceof Member[]) {
            s.add((Member[]) v);
        } else if (v != null) {
            s.add(new Member[] {member(v)});
        }
        return s;
    }

    Member[] tuple(Object v) throws SQLException {
        if (v instanceof Member[]) return (Member[]) v;
        if (v instanceof List) {
            List<Member[]> s = set(v);
            if (s.size() != 1) throw new SQLException("A set of " + s.size() + " tuples is no tuple");
            return s.get(0);
        }
        return new Member[] {member(v)};
    }

    private static Member member(Object v) throws SQLException {
        if (v instanceof Member) return (Member) v;
        if (v instanceof Dim && ((Dim) v).defaultMember() != null) return ((Dim) v).defaultMember();
        if (v instanceof Member[] && ((Member[]) v).length == 1) return ((Member[]) v)[0];
        throw new SQLException("Not a member: " + v);
    }

    // ---- numeric evaluation in a context (the current member of each dimension)

    private Map<Dim, Member> slicerContext() {
        Map<Dim, Member> ctx = new LinkedHashMap<Dim, Member>();
        for (Dim d : cube.dims) ctx.put(d, d.defaultMember());
        ctx.putAll(slicer);
        return ctx;
    }

    /** The value of an expression for one tuple of a set, in the slicer's context. */
    private Object value(Node expr, Member[] tuple) throws SQLException {
        Map<Dim, Member> ctx = slicerContext();
        for (Member m : tuple) ctx.put(m.dim(), m);
        return number(expr, ctx);
    }

    private Object number(Node n, Map<Dim, Member> ctx) throws SQLException {
        switch (n.kind) {
            case "num":
                return Double.valueOf(n.text);
            case "str":
                return n.text;
            case "tuple":
                if (n.kids.size() == 1) return number(n.kids.get(0), ctx);
                break;
            case "neg": {
                Double v = (Double) number(n.kids.get(0), ctx);
                return v == null ? null : -v;
            }
            case "op": {
                Object l = number(n.kids.get(0), ctx), r = number(n.kids.get(1), ctx);
                return operate(n.text.toUpperCase(), l, r);
            }
            case "call": {
                String f = n.text.toUpperCase();
                if (!f.matches(NUMERIC)) break;
                if (f.equals("IIF")) {
                    Object c = number(n.kids.get(0), ctx);
                    return number(n.kids.get(c != null && !Double.valueOf(0).equals(c) ? 1 : 2), ctx);
                }
                List<Member[]> s = set(eval(n.kids.get(0)));
                Node second = n.kids.size() > 1 ? n.kids.get(1) : null;
                boolean flag = second != null && second.kind.equals("name") && second.segments.get(0).matches("(?i)(IN|EX)CLUDEEMPTY");
                Node expr = flag ? null : second;
                if (f.equals("AGGREGATE") && expr == null) {
                    Double v = aggregate(s, ctx);
                    if (v != null || s.isEmpty()) return v;
                }
                List<Double> values = new ArrayList<Double>();
                for (Member[] t : s) {
                    Map<Dim, Member> c = new LinkedHashMap<Dim, Member>(ctx);
                    for (Member m : t) c.put(m.dim(), m);
                    Object v = expr == null ? cell(c) : number(expr, c);
                    if (v instanceof Double) values.add((Double) v);
                }
                if (f.equals("COUNT")) return (double) (flag && second.segments.get(0).equalsIgnoreCase("EXCLUDEEMPTY") ? values.size() : s.size());
                if (values.isEmpty()) return null;
                double r = f.equals("MIN") ? Double.MAX_VALUE : f.equals("MAX") ? -Double.MAX_VALUE : 0;
                for (double v : values) r = f.equals("MIN") ? Math.min(r, v) : f.equals("MAX") ? Math.max(r, v) : r + v;
                return f.equals("AVG") ? r / values.size() : r;
            }
            default:
                break;
        }
        Object v = eval(n);
        if (v instanceof Double || v instanceof String) return v;
        Map<Dim, Member> c = new LinkedHashMap<Dim, Member>(ctx);
        for (Member m : tuple(v)) c.put(m.dim(), m);
        return cell(c);
    }

    private static Object operate(String op, Object l, Object r) {
        if (l instanceof String || r instanceof String) {
            return compare(op, String.valueOf(l).compareTo(String.valueOf(r)));
        }
        Double a = (Double) l, b = (Double) r;
        switch (op) {
            case "AND":
                return truth(a) && truth(b) ? 1.0 : 0.0;
            case "OR":
                return truth(a) || truth(b) ? 1.0 : 0.0;
            default:
                break;
        }
        if (op.matches("[-+*/]")) {
            if (a == null && b == null) return null;
            double x = a == null ? 0 : a, y = b == null ? 0 : b;
            switch (op) {
                case "+": return x + y;
                case "-": return x - y;
                case "*": return x * y;
                default: return y == 0 ? null : x / y;
            }
        }
        return compare(op, Double.compare(a == null ? 0 : a, b == null ? 0 : b));
    }

    private static boolean truth(Double d) {
        return d != null && d != 0;
    }

    private static Double compare(String op, int c) {
        boolean t = op.equals("=") ? c == 0 : op.equals("<>") ? c != 0 : op.equals("<") ? c < 0 : op.equals(">") ? c > 0 : op.equals("<=") ? c <= 0 : c >= 0;
        return t ? 1.0 : 0.0;
    }

    /** AGGREGATE of a set of one dimension over the facts of all its members at once. */
    private Double aggregate(List<Member[]> s, Map<Dim, Member> ctx) throws SQLException {
        Member measure = ctx.get(cube.dims.get(0));
        if (s.isEmpty() || measure == null || measure.formula != null) return null;
        Map<Dim, List<Member>> slice = new LinkedHashMap<Dim, List<Member>>();
        for (Map.Entry<Dim, Member> e : ctx.entrySet()) {
            if (e.getValue() == null || e.getKey().isMeasures()) continue;
            if (e.getValue().formula != null) return null;
            slice.put(e.getKey(), new ArrayList<Member>(List.of(e.getValue())));
        }
        Dim dim = null;
        for (Member[] t : s) {
            if (t.length != 1 || t[0].formula != null || t[0].dim().isMeasures() || (dim != null && dim != t[0].dim())) return null;
            dim = t[0].dim();
        }
        List<Member> union = new ArrayList<Member>();
        for (Member[] t : s) union.add(t[0]);
        slice.put(dim, union);
        return cube.aggregate(measure, slice);
    }

    /** The cell at a context: calculated members are worked out from their formulas. */
    private Double cell(Map<Dim, Member> ctx) throws SQLException {
        Member measure = ctx.get(cube.dims.get(0));
        if (measure == null) return null;
        if (measure.formula != null) {
            Map<Dim, Member> c = new LinkedHashMap<Dim, Member>(ctx);
            c.put(measure.dim(), measure.dim().defaultMember());
            Object v = number((Node) measure.formula, c);
            return v instanceof Double ? (Double) v : null;
        }
        Map<Dim, List<Member>> slice = new LinkedHashMap<Dim, List<Member>>();
        for (Map.Entry<Dim, Member> e : ctx.entrySet()) {
            Member m = e.getValue();
            if (m == null || e.getKey().isMeasures()) continue;
            if (m.formula != null) {
                Map<Dim, Member> c = new LinkedHashMap<Dim, Member>(ctx);
                c.put(m.dim(), m.dim().defaultMember());
                Object v = number((Node) m.formula, c);
                return v instanceof Double ? (Double) v : null;
            }
            slice.put(e.getKey(), List.of(m));
        }
        return cube.aggregate(measure, slice);
    }

    // ---- the result: NON EMPTY axes, then every cell

    private List<Member[]> nonEmpty(List<Member[]> s) throws SQLException {
        List<Member[]> kept = new ArrayList<Member[]>();
        for (Member[] t : s) {
            Map<Dim, Member> ctx = slicerContext();
            for (Member m : t) ctx.put(m.dim(), m);
            if (cell(ctx) != null) kept.add(t);
        }
        return kept;
    }

    private void compute() throws SQLException {
        for (int a = 0; a < axes.size(); a++) {
            Axis axis = axes.get(a);
            if (!axis.nonEmpty) continue;
            List<Member[]> kept = new ArrayList<Member[]>();
            for (Member[] t : axis.tuples) {
                List<Axis> others = new ArrayList<Axis>(axes);
                others.remove(a);
                if (anyCell(others, 0, contextWith(slicerContext(), t))) kept.add(t);
            }
            axes.set(a, new Axis(kept, true));
        }
        Axis slice = new Axis(new ArrayList<Member[]>(), false);
        slice.tuples.add(slicer.values().toArray(new Member[0]));
        axes.add(slice);
        for (Axis axis : axes) {
            if (!axis.tuples.isEmpty()) for (Member m : axis.tuples.get(0)) axis.dims.add(m.dim());
        }
        int count = 1;
        for (int a = 0; a < axes.size() - 1; a++) count *= axes.get(a).tuples.size();
        cells = new Double[count];
        formatted = new String[count];
        for (int ordinal = 0; ordinal < count; ordinal++) {
            Map<Dim, Member> ctx = slicerContext();
            int rest = ordinal;
            for (int a = 0; a < axes.size() - 1; a++) {
                int n = axes.get(a).tuples.size();
                ctx = contextWith(ctx, axes.get(a).tuples.get(rest % n));
                rest /= n;
            }
            cells[ordinal] = cell(ctx);
            Member measure = ctx.get(cube.dims.get(0));
            formatted[ordinal] = OlapCube.format(cells[ordinal], measure == null ? null : measure.format);
        }
    }

    private boolean anyCell(List<Axis> others, int i, Map<Dim, Member> ctx) throws SQLException {
        if (i == others.size()) return cell(ctx) != null;
        for (Member[] t : others.get(i).tuples) if (anyCell(others, i + 1, contextWith(ctx, t))) return true;
        return false;
    }

    private static Map<Dim, Member> contextWith(Map<Dim, Member> ctx, Member[] tuple) {
        Map<Dim, Member> c = new LinkedHashMap<Dim, Member>(ctx);
        for (Member m : tuple) c.put(m.dim(), m);
        return c;
    }

    // ---- the parser

    static final class Parser {
        private final List<String> tokens = new ArrayList<String>();
        private int at = 0;

        /** Splits the text: [names], 'strings' and "strings" keep their first character. */
        Parser(String text) throws SQLException {
            int i = 0;
            while (i < text.length()) {
                char c = text.charAt(i);
                int start = i;
                if (Character.isWhitespace(c)) {
                    i++;
                    continue;
                }
                if (c == '/' && text.startsWith("/*", i)) {
                    int end = text.indexOf("*/", i);
                    i = end < 0 ? text.length() : end + 2;
                    continue;
                }
                if (c == '[' || c == '\'' || c == '"') {
                    char close = c == '[' ? ']' : c;
                    StringBuilder b = new StringBuilder().append(c);
                    for (i++; ; i++) {
                        if (i >= text.length()) throw new SQLException("Unclosed " + c + " in MDX");
                        if (text.charAt(i) == close) {
                            if (i + 1 < text.length() && text.charAt(i + 1) == close) {
                                b.append(close);
                                i++;
                            } else {
                                break;
                            }
                        } else {
                            b.append(text.charAt(i));
                        }
                    }
                    i++;
                    tokens.add(b.toString());
                } else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
                    while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'
                        || text.charAt(i) == '.' && Character.isDigit(text.charAt(start)))) i++;
                    tokens.add(text.substring(start, i));
                } else if ((c == '<' || c == '>') && i + 1 < text.length() && (text.charAt(i + 1) == '=' || text.charAt(i + 1) == '>')) {
                    tokens.add(text.substring(i, i + 2));
                    i += 2;
                } else {
                    tokens.add(String.valueOf(c));
                    i++;
                }
            }
        }

        boolean more() {
            return at < tokens.size();
        }

        String peek() {
            return more() ? tokens.get(at) : "";
        }

        boolean peekWord(String w) {
            return peek().equalsIgnoreCase(w);
        }

        String next() throws SQLException {
            if (!more()) throw new SQLException("MDX ends too early");
            String t = tokens.get(at++);
            return t.startsWith("'") || t.startsWith("\"") ? t.substring(1) : t;
        }

        boolean accept(String w) {
            if (!peekWord(w)) return false;
            at++;
            return true;
        }

        boolean expect(String w) throws SQLException {
            if (!accept(w)) throw new SQLException("Expected " + w + " at " + (more() ? peek() : "the end") + " in MDX");
            return true;
        }

        /** A name of [segments] and plain words joined by dots. */
        Node name() throws SQLException {
            Node n = new Node("name", null);
            do {
                accept("&");
                String t = next();
                n.segments.add(t.startsWith("[") ? t.substring(1) : t);
            } while (peek().equals(".") && at + 1 < tokens.size() && tokens.get(at + 1).matches("\\[.*|&") && at++ >= 0);
            return n;
        }

        Node expression() throws SQLException {
            Node left = and();
            while (peekWord("OR")) left = new Node("op", next()).add(left).add(and());
            return left;
        }

        private Node and() throws SQLException {
            Node left = comparison();
            while (peekWord("AND")) left = new Node("op", next()).add(left).add(comparison());
            return left;
        }

        private Node comparison() throws SQLException {
            Node left = sum();
            if (peek().matches("=|<>|<|>|<=|>=")) left = new Node("op", next()).add(left).add(sum());
            return left;
        }

        private Node sum() throws SQLException {
            Node left = product();
            while (peek().equals("+") || peek().equals("-")) left = new Node("op", next()).add(left).add(product());
            return left;
        }

        private Node product() throws SQLException {
            Node left = unary();
            while (peek().equals("*") || peek().equals("/")) left = new Node("op", next()).add(left).add(unary());
            return left;
        }

        private Node unary() throws SQLException {
            if (accept("-")) return new Node("neg", null).add(unary());
            if (peekWord("NON") && at + 1 < tokens.size() && tokens.get(at + 1).equalsIgnoreCase("EMPTY")) {
                at += 2;
                return new Node("nonempty", null).add(unary());
            }
            Node n = primary();
            while (peek().equals(".")) {
                at++;
                n = new Node("prop", next()).add(n);
            }
            return n;
        }

        private Node primary() throws SQLException {
            String t = peek();
            if (t.equals("{") || t.equals("(")) {
                at++;
                Node n = new Node(t.equals("{") ? "set" : "tuple", null);
                String close = t.equals("{") ? "}" : ")";
                while (!accept(close)) {
                    n.add(expression());
                    accept(",");
                }
                return n;
            }
            if (t.startsWith("'") || t.startsWith("\"")) return new Node("str", next());
            if (t.length() > 0 && (Character.isDigit(t.charAt(0)) || t.charAt(0) == '.')) return new Node("num", next());
            if (!t.startsWith("[") && at + 1 < tokens.size() && tokens.get(at + 1).equals("(")) {
                Node call = new Node("call", next());
                at++;
                while (!accept(")")) {
                    call.add(expression());
                    accept(",");
                }
                return call;
            }
            return name();
        }
    }
}
