package com.ralnoro.storage.jdbc.export;

/**
 * An exporter that writes an Excel XML Spreadsheet workbook.
 */
public interface ExportExcelXMLInterface extends RelationalExportInterface
{
}
