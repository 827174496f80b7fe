package com.ralnoro.storage.jdbc.export;

/**
 * Turns the parts of a table into text: a file header, one line per header or data row, and a
 * file trailer.
 */
public interface RelationalExportInterface
{
    public String getFileHeader();

    /** Returns the line for one row of values; the exporters write data rows with it too. */
    public String getColumnHeaderLine(Object[] columnHeaders);

    public String getFileTrailer();
}
