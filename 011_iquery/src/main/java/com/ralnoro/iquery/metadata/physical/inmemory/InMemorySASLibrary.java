package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.SASLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * A library held in memory: a libref on a path (or schema), with options.
 */
public class InMemorySASLibrary implements SASLibrary {

	private final String _libref;
	private final String _path;
	private final String _options;
	private List _softwareServers = new ArrayList();
	private List _tables = new ArrayList();

	/**
	 * @param name the library's name; the libref names it in code
	 * @throws MetadataException when the libref is not a name of 1 to 8 letters, digits or
	 * underscores that starts with a letter or underscore
	 */
	public InMemorySASLibrary(String name, String libref, String path, String options) throws MetadataException {
		if (libref == null || !libref.matches("[A-Za-z_][A-Za-z0-9_]{0,7}"))
			throw new MetadataException("Not a valid libref: " + libref);
		_libref = libref;
		_path = path;
		_options = options;
	}

	public String getLabel() {
		return _libref;
	}

	public String getLibref() {
		return _libref;
	}

	/** The engine: blank, that is the server's default. */
	public String getEngine() {
		return "";
	}

	public String getPath() {
		return _path;
	}

	public String getOptions() {
		return _options;
	}

	/** LIBNAME libref "path" options; */
	public String getLibnameStatement() {
		StringBuffer s = new StringBuffer("LIBNAME ").append(_libref);
		if (_path != null && _path.length() > 0)
			s.append(" \"").append(_path).append('"');
		if (_options != null && _options.length() > 0)
			s.append(' ').append(_options);
		return s.append(';').toString();
	}

	public List getSoftwareServers() {
		return _softwareServers;
	}

	public void setSoftwareServers(List servers) {
		_softwareServers = servers;
	}

	public List getTables() {
		return _tables;
	}

	public void setTables(List tables) {
		_tables = tables;
	}

	public String toString() {
		return _libref;
	}
}
