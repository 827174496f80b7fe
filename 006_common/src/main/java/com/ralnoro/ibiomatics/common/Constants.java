package com.ralnoro.ibiomatics.common;

/**
 * This class represents constants that can be used by multiple applications.
 * 
 */
public class Constants {
	/**
	 * Date format for sas data delivery
	 */
	public static final String SDD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Timezone for sas data delivery.
	 */
	public static final String SDD_TIMEZONE = "GMT";
	/**
	 * Maximum length of a byte array
	 */
	public static final int BYTE_CHUNK_LENGTH = 1000000;
	/**
	 * Record separator for sas data delivery
	 */
	public static final String SDD_SEPARATOR_RECORD = "\n";
	/**
	 * Value separator for sas data delivery
	 */
	public static final String SDD_SEPARATOR_VALUE = ",";
	/**
	 * Common root location in the registry across all of the ibiomatics applications.
	 */
	public static final String REGISTRY_APP_MAIN_BRANCH = "/system/sas/ibiomatics";
	/**
	 * Operator configuration root location in the registry across all of the ibiomatics applications.
	 */
	public static final String REGISTRY_APP_COMMON_BRANCH = Constants.REGISTRY_APP_MAIN_BRANCH+"/Common";
	/**
	 * Default mimetype for generic binary data
	 */
	public static final String SDD_DEFAULT_MIMETYPE = "application/octet-stream";
	/**
	 * Marker indicating that data was stored externally
	 */
	public static final String STORING_EXTERNALLY  = "Size exceeded - stored externally";
	/**
	 * Top level node in table
	 */
	public static final String TABLEDEF_INPUT = "input";
	/**
	 * Attribute on file node in table file node
	 */
	public static final String TABLEDEF_FILE = "file";
	/**
	 * Attribute on column node in table def
	 */
	public static final String TABLEDEF_COLUMN = "column";
	/**
	 * Attribute on data node in table def
	 */
	public static final String TABLEDEF_DATA = "data";
	/**
	 * Node in table def
	 */
	public static final String TABLEDEF_TABLE = "table";
	/**
	 * Attribute used for source of file
	 */
	public static final String TABLEDEF_FILE_SOURCE = "source";
	/**
	 * Attribute used for type of file
	 */
	public static final String TABLEDEF_FILE_TYPE= "type";
	/**
	 * Attribute used for content of node in body of the node
	 */
	public static final String TABLEDEF_FILE_DATA= "data";
	/**
	 * Attribute used for the gaid identifier of a file
	 */
	public static final String TABLEDEF_FILE_GAID= "gaid";
	/**
	 * Attribute used for the moniker of a file
	 */
	public static final String TABLEDEF_FILE_MONIKER= "moniker";
	/**
	 * Used to uniquely identify items within the file (in the case of multiple items of the same type)
	 */
	public static final String TABLEDEF_FILE_ID= "id";
	/**
	 * Name of column
	 */
	public static final String TABLEDEF_COLUMN_NAME = "name";
	/**
	 * Column label
	 */
	public static final String TABLEDEF_COLUMN_LABEL = "label";
	/**
	 * Column type
	 */
	public static final String TABLEDEF_COLUMN_TYPE = "type";
	/**
	 * Column type - used descriptions of data types (e.g double w/format)
	 */
	public static final String TABLEDEF_COLUMN_TYPENAME = "typename";
	/**
	 * Precision for columns
	 */
	public static final String TABLEDEF_COLUMN_PRECISION = "precision";
	/**
	 * Scale for columns
	 */
	public static final String TABLEDEF_COLUMN_SCALE= "scale";
	/**
	 * Order for columns
	 */
	public static final String TABLEDEF_COLUMN_ORDER = "order";
	/**
	 * Value delimiter attribute on data node
	 */
	public static final String TABLEDEF_DATA_DELIMITER = "delimiter";
	/**
	 * Record delimiter attribute on data node
	 */
	public static final String TABLEDEF_DATA_RECORD_DELIMITER = "recorddelimiter";
	/**
	 * Name of table
	 */
	public static final String TABLEDEF_TABLE_NAME = "name";
	/**
	 * Table label
	 */
	public static final String TABLEDEF_TABLE_LABEL = "label";
}
