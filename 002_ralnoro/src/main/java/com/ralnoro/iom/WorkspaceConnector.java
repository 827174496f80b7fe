package com.ralnoro.iom;

import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.services.connection.ConnectionInterface;

/**
 *
 * This class wraps ConnectionInterface, and an instance of its associated IWorkspace,
 * on behalf of a WorkspacePool.
 *
 */
public class WorkspaceConnector
{
	private WorkspacePool pool = null;
	private ConnectionInterface cx = null;
	private IWorkspace iWorkspace = null;
	/**
	 * Makes close act once: the connection is closed and the pool entry removed a single time.
	 */
	private boolean closed = false;

	/**
	 * WorkspaceConnector
	 *
	 * @param pool WorkspacePool associated with this WorkspaceConnector.
	 * @param cx ConnectionInterface of the workspace connection.
	 * @param iWorkspace A handle to the workspace.
	 */
	protected WorkspaceConnector(WorkspacePool pool, ConnectionInterface cx, IWorkspace iWorkspace)
	{
		super();
		this.pool = pool;
		this.cx = cx;
		this.iWorkspace = iWorkspace;
	}

	/** 
	 * getWorkspace
	 *
	 * @return The IWorkspace that is wrapped by the WorkspaceConnector
	 */
	public synchronized IWorkspace getWorkspace()
	{
		return iWorkspace;
	}

	/**
	 * close
	 */
	public synchronized void close()
	{
		if (!closed)
		{
			// closed is set only after cx.close returns; if it throws, the flag stays false and
			// the connector remains in the pool.
			cx.close();
			closed = true;
			// Also remove myself from my associated pool.
			pool.removeConnector(this);
		}
	}

	/**
	 * finalize
	 */
	protected void finalize()
	   throws Throwable
	{
		// Only removes the entry from the pool; the connection itself is not closed here.
		if (!closed)
		{
			// never closed; make sure I am not still in the WorkspacePool
			pool.removeConnector(this);
		}
	}
}
