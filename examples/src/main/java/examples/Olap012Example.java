/*
 * Runs one MDX query three ways against an OLAP server whose host, port and login come from system
 * properties. First, an OLAPDataSet prints the query's axes, tuples and cell values, and is closed
 * in a finally block. Next, Metadata lists each cube with its dimensions and their levels, plus
 * the members of the city level, each lookup selected by a Filter. Last, FlattenResultSet reads
 * the same query as flat JDBC rows. The three parts share only the connection settings and the
 * query text.
 */
package examples;

import com.ralnoro.storage.flattened.sasmdx.FlattenResultSet;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.DimensionInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.sasmdx.Metadata;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.sql.ResultSet;
import java.util.Arrays;

/**
 * 012_ralnoro against the OLAP server stand-in (stubs.iom.ObjectServer started with
 * -Dolap.cube=stubs/olap-sales.sql, the SALES cube): an MDX query through sasmdx.OLAPDataSet (axes,
 * tuples and cells), the cube's metadata through sasmdx.Metadata and storage.olap.Filter, and the
 * same query as JDBC rows through FlattenResultSet. Settings: olap.host, olap.port (5307),
 * olap.user, olap.password.
 */
public class Olap012Example {

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("olap.host", "127.0.0.1");
        int port = Integer.getInteger("olap.port", 5307);
        String user = System.getProperty("olap.user", "alice"), password = System.getProperty("olap.password", "alicepw");
        // A first program argument replaces the default query. The default puts two measures
        // across the columns and the non-empty cities down the rows, sliced to a single product.
        String mdx = args.length > 0 ? args[0] : "SELECT {[Measures].[Sales], [Measures].[Units]} ON COLUMNS, "
            + "NON EMPTY({[Geography].[City].Members}) ON ROWS FROM [SALES] WHERE ([Product].[All Product].[Boots])";
        System.out.println("MDX: " + mdx);

        OLAPDataSet data = new OLAPDataSet(host, port, user, password, mdx);
        try {
            // For each axis the header names are printed, then one line per tuple with the labels
            // of its elements in order.
            for (AxisInterface axis : data.getResultSetMetadata().getAxes(0, -1)) {
                System.out.println("axis " + axis.getAxisNumber() + ", " + axis.getTupleCount() + " tuples, headers "
                    + Arrays.toString(axis.getAxisHeaders()));
                for (TupleInterface tuple : axis.getTuples(0, -1)) {
                    StringBuilder line = new StringBuilder("   ");
                    for (TupleElementInterface e : tuple.getElements(0, -1)) line.append(' ').append(e.getLabel());
                    System.out.println(line);
                }
            }
            // The range runs from 0 to the count minus one, so both ends are inclusive and every
            // cell is read. This line prints raw values; the next prints their display strings.
            System.out.println("cells " + Arrays.toString(data.getCells(0, data.getCellCount() - 1)));
            System.out.println("formatted " + Arrays.toString(data.getFormattedCells(0, data.getCellCount() - 1)));
        } finally {
            data.close();
        }

        Metadata metadata = new Metadata(host, port, user, password);
        // Each Filter here is built fresh and narrowed by its setters; none is called on this one
        // before the cubes are listed.
        for (CubeInterface cube : metadata.getCubes(new Filter())) {
            System.out.println("cube " + cube.getName() + ": " + cube.getDescription());
            for (DimensionInterface dim : cube.getDimensions()) {
                // A new Filter per dimension carries the cube name and the dimension's unique
                // name, and getLevels is asked for that dimension's levels, which are appended to
                // one line.
                Filter levels = new Filter();
                levels.setCubeName(cube.getName());
                levels.setUniqueDimensionName(dim.getUniqueName());
                StringBuilder line = new StringBuilder("  dimension " + dim.getUniqueName() + ", levels");
                for (LevelInterface level : metadata.getLevels(levels)) line.append(' ').append(level.getUniqueName());
                System.out.println(line);
            }
            // Members are requested by cube name and unique level name. The city level is named
            // outright, so every listed cube is asked for it.
            Filter cities = new Filter();
            cities.setCubeName(cube.getName());
            cities.setUniqueLevelName("[Geography].[City]");
            StringBuilder line = new StringBuilder("  members of [Geography].[City]:");
            for (MemberInterface m : metadata.getMembers(cities, 0, -1)) line.append(' ').append(m.getUniqueName());
            System.out.println(line);
        }

        // FORMAT_RAWANDFORMATTED is passed as the flattening format. After that the rows are
        // handled only through the java.sql.ResultSet interface.
        ResultSet rows = new FlattenResultSet(host, port, user, password, mdx, FlattenResultSet.FORMAT_RAWANDFORMATTED);
        try {
            int columns = rows.getMetaData().getColumnCount();
            StringBuilder head = new StringBuilder("rows:");
            // JDBC column indexes start at 1, so the header loop and the row loop both run from 1
            // to the column count inclusive.
            for (int c = 1; c <= columns; c++) head.append(" | ").append(rows.getMetaData().getColumnName(c));
            System.out.println(head);
            while (rows.next()) {
                StringBuilder line = new StringBuilder("     ");
                for (int c = 1; c <= columns; c++) line.append(" | ").append(rows.getString(c));
                System.out.println(line);
            }
        } finally {
            // Closed in finally so the row set is released even when reading a row throws.
            rows.close();
        }
    }
}
