package com.ralnoro.storage.jdbc.export;

/**
 * An exporter that writes an XML spreadsheet workbook.
 */
public interface ExportExcelXMLInterface extends RelationalExportInterface
{
}
