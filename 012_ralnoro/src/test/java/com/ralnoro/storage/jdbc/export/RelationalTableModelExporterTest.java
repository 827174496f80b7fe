/*
 * Writes one three-row table model through a delimited-values exporter and a spreadsheet-XML
 * exporter, both whole and from a start row. The column header is written every time.
 */
package com.ralnoro.storage.jdbc.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** A table model written as delimited values and as spreadsheet XML, whole and from a start row. */
public class RelationalTableModelExporterTest {

	private final DefaultTableModel model = new DefaultTableModel(
			new Object[][] { { "a", "x\"y" }, { "b", "2" }, { "c", "3" } }, new Object[] { "K", "V" });

	/**
	 * Writes the count rows that follow start, with the header included. A count of -1 runs to the
	 * last row.
	 */
	private String write(RelationalExportInterface exporter, int start, int count) {
		StringWriter w = new StringWriter();
		RelationalTableModelExporter.writeToStream(model, w, exporter, start, count, true);
		return w.toString();
	}

	@Test
	public void writesDelimitedAndExcelXML() {
		StringWriter w = new StringWriter();
		RelationalTableModelExporter.writeToStream(model, w, new RelationalDelimitedValuesExporter(","));
		// Every value is quoted, and the quote inside x"y is doubled.
		assertEquals("\"K\",\"V\"\n\"a\",\"x\"\"y\"\n\"b\",\"2\"\n\"c\",\"3\"\n", w.toString());
		assertEquals("\"K\";\"V\"\n\"b\";\"2\"\n", write(new RelationalDelimitedValuesExporter(";"), 1, 1));

		String xml = write(new RelationalExcelXMLExporter(), 2, -1);
		// Row 2 to the end is only "c". Two Row elements means the header row plus one data row.
		assertEquals(2, xml.split("<Row>", -1).length - 1);
		assertTrue(xml.contains("<Cell><Data ss:Type=\"String\">c</Data></Cell>"));
		assertTrue(xml.trim().endsWith("</Workbook>"));
	}

	@Test
	public void startRowPastTheEndWritesNoRows() {
		// A start equal to the row count (3) leaves only the header.
		assertEquals("\"K\",\"V\"\n", write(new RelationalDelimitedValuesExporter(","), 3, 2));
	}
}
