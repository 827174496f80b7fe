package com.ralnoro.iquery.metadata.physical;

import java.util.List;

/**
 * A physical table of a database (for example a library).
 */
public interface Table {

	public String getSasName();

	public String getDbmsName();

	public Database getOwningDatabase();

	public List getColumns();
}
