/*
 * Keeps a table as a list of column descriptions and a list of string-array rows, with null
 * standing for a missing value. It is filled either from a JDBC result set or from XML, and write
 * emits the Variables and ValuesList elements that the Element constructor reads back, so the data
 * can travel inside a report document.
 */
package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tabular data held in memory, read from a result set or from XML and written as XML:
 * <pre>
 * &lt;Variables&gt;&lt;Variable name=".." label=".." type="String|Numeric" format=".."/&gt;..&lt;/Variables&gt;
 * &lt;ValuesList&gt;&lt;Values&gt;&lt;Value&gt;text&lt;/Value&gt;&lt;Value missing="true"/&gt;..&lt;/Values&gt;..&lt;/ValuesList&gt;
 * </pre>
 * Rows and columns are counted from 0.
 */
public class EmbeddedData {

	/**
	 * One EmbeddedDataColumn per column, in result-set order.
	 */
	private final List _columns = new ArrayList();
	/**
	 * Each entry is a String[]; rows read from XML may differ in length from the column count.
	 */
	private final List _rows = new ArrayList();

	/** Reads all rows of the result set, from its current position. */
	public EmbeddedData(ResultSet resultSet) throws SQLException {
		ResultSetMetaData md = resultSet.getMetaData();
		int n = md.getColumnCount();
		for (int c = 1; c <= n; c++) {
			int type = md.getColumnType(c);
			// Only the listed character SQL types become "String"; any other type, for example
			// INTEGER, DECIMAL or DATE, is labelled "Numeric". The format is always empty for data
			// read from a result set.
			boolean character = type == Types.CHAR || type == Types.VARCHAR || type == Types.LONGVARCHAR
					|| type == Types.NCHAR || type == Types.NVARCHAR;
			_columns.add(new EmbeddedDataColumn(md.getColumnName(c), md.getColumnLabel(c),
					character ? "String" : "Numeric", ""));
		}
		while (resultSet.next()) {
			String[] row = new String[n];
			for (int c = 1; c <= n; c++) {
				String value = resultSet.getString(c);
				// wasNull must be checked right after getString for the same column; it turns an
				// SQL NULL into null, which write later marks as missing.
				row[c - 1] = resultSet.wasNull() ? null : value;
			}
			_rows.add(row);
		}
	}

	/** Reads the result set of the query; the query's properties are already applied to it. */
	public EmbeddedData(ResultSet resultSet, BusinessQuery query) throws SQLException {
		this(resultSet);
	}

	/** Reads what write wrote under the element. */
	public EmbeddedData(Element element) {
		// getElementsByTagName searches all descendants, so every Variable and Values element
		// below the given element is read, however deeply nested.
		NodeList variables = element.getElementsByTagName("Variable");
		for (int i = 0; i < variables.getLength(); i++) {
			Element v = (Element) variables.item(i);
			_columns.add(new EmbeddedDataColumn(v.getAttribute("name"), v.getAttribute("label"), v.getAttribute("type"),
					v.getAttribute("format")));
		}
		NodeList rows = element.getElementsByTagName("Values");
		for (int r = 0; r < rows.getLength(); r++) {
			NodeList values = ((Element) rows.item(r)).getElementsByTagName("Value");
			String[] row = new String[values.getLength()];
			for (int c = 0; c < row.length; c++) {
				Element v = (Element) values.item(c);
				// A missing flag yields null, while an empty Value without the flag yields the
				// empty string, keeping the two apart.
				row[c] = "true".equals(v.getAttribute("missing")) ? null : v.getTextContent();
			}
			_rows.add(row);
		}
	}

	/**
	 * Appends the two elements to the parent without removing anything, so writing twice to one
	 * parent leaves two copies.
	 */
	public void write(Element parent) {
		Document doc = parent.getOwnerDocument();
		Element variables = doc.createElement("Variables");
		for (int c = 0; c < _columns.size(); c++) {
			EmbeddedDataColumn column = getColumn(c);
			Element v = doc.createElement("Variable");
			v.setAttribute("name", column.getName());
			v.setAttribute("label", column.getLabel());
			v.setAttribute("type", column.getType());
			v.setAttribute("format", column.getSASFormat());
			variables.appendChild(v);
		}
		parent.appendChild(variables);
		Element valuesList = doc.createElement("ValuesList");
		for (int r = 0; r < _rows.size(); r++) {
			Element values = doc.createElement("Values");
			String[] row = (String[]) _rows.get(r);
			for (int c = 0; c < row.length; c++) {
				Element v = doc.createElement("Value");
				if (row[c] == null)
					v.setAttribute("missing", "true");
				else
					v.appendChild(doc.createTextNode(row[c]));
				values.appendChild(v);
			}
			valuesList.appendChild(values);
		}
		parent.appendChild(valuesList);
	}

	public EmbeddedDataColumn getColumn(int column) {
		return (EmbeddedDataColumn) _columns.get(column);
	}

	public int getColumnCount() {
		return _columns.size();
	}

	public String getColumnName(int column) {
		return getColumn(column).getName();
	}

	public String getColumnLabel(int column) {
		return getColumn(column).getLabel();
	}

	public String getColumnType(int column) {
		return getColumn(column).getType();
	}

	public int getRowCount() {
		return _rows.size();
	}

	/** The value as text, or null when missing. */
	public String getString(int row, int column) {
		// An out-of-range row or column throws an index-out-of-bounds exception.
		return ((String[]) _rows.get(row))[column];
	}

	public boolean isMissing(int row, int column) {
		return getString(row, column) == null;
	}
}
