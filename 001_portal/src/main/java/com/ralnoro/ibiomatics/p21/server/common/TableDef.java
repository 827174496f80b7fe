/*
 * Writes a table as XML to a writer. Columns are collected first through chained addColumn calls.
 * write then streams the header, the columns element and one row element for each String[] from
 * the iterator. The writer is neither flushed nor closed here.
 */
package com.ralnoro.ibiomatics.p21.server.common;

import com.ralnoro.ibiomatics.utils.HtmlUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * A table definition (.tdfxml): the table's name and label, its columns, and the rows that an
 * iterator of String[] (one value per column) gives.
 */
public class TableDef {
  private final String name, label;
  private final List<String[]> columns = new ArrayList<String[]>();

  public TableDef(String name, String label) {
    this.name = name;
    this.label = label;
  }

  public TableDef addColumn(String name, String label) {
    return addColumn(name, label, "STRING");
  }

  public TableDef addColumn(String name, String label, String type) {
    columns.add(new String[] {name, label, type});
    return this;
  }

  public void write(Writer out, Iterator rows) throws IOException {
    XMLOutputter xml = new XMLOutputter();
    // The header is written as raw text, so name and label are escaped by hand; the columns and
    // rows go through XMLOutputter, which escapes text itself.
    out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<table name=\"" + HtmlUtils.htmlEncodeWithoutSpace(name)
          + "\" label=\"" + HtmlUtils.htmlEncodeWithoutSpace(label) + "\">\n");
    Element cols = new Element("columns");
    for (String[] c : columns)
      cols.addContent(new Element("column").setAttribute("name", c[0]).setAttribute("label", c[1]).setAttribute("type", c[2]));
    out.write(xml.outputString(cols) + "\n<rows>\n");
    while (rows.hasNext()) {
      String[] r = (String[]) rows.next();
      Element row = new Element("row");
      for (int i = 0; i < columns.size(); i++)
        row.addContent(new Element(columns.get(i)[0]).setText(i < r.length && r[i] != null ? r[i] : ""));
      out.write(xml.outputString(row) + "\n");
    }
    out.write("</rows>\n</table>\n");
  }
}
