package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Connection;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.metadata.remote.LogicalServer;

import java.util.ArrayList;
import java.util.List;

/**
 * An OLAP server held in memory: its connection and the schemas it serves.
 */
public class InMemoryOlapServer extends InMemorySoftwareServer implements SASOlapServer {

	public static final String CLASS_IDENTIFIER = "f3f46472-1e31-11d5-87c2-00c04f38f9f6";

	private final String _label;
	private final List _schemas = new ArrayList();

	public InMemoryOlapServer(String label, Connection connection) {
		super(connection);
		_label = label;
	}

	public String getLabel() {
		return _label;
	}

	public List getOlapSchemas() {
		return _schemas;
	}

	/** Its logical server names the OLAP server's class identifier. */
	public LogicalServer getLogicalServer() {
		return new InMemoryLogicalServer(this) {
			public String getClassIdentifier() {
				return CLASS_IDENTIFIER;
			}
		};
	}
}
