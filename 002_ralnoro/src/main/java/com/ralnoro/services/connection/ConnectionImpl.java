/*
 * A connection handle tied to one envelope and one client number. Its synchronized methods use the
 * envelope until close or finalization hands the envelope back to the kernel through
 * reactivateConnection, after which the handle refuses further use.
 */
package com.ralnoro.services.connection;

import com.ralnoro.net.brg.DelegateImpl;
import com.ralnoro.net.brg.orb.ProtocolEngineInterface;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public class ConnectionImpl implements ConnectionInterface {
	private ConnectionEnvelope cxEnv;
	private ConnectionFactoryKernel kernel;
	private int clientNumber;

	protected ConnectionImpl(ConnectionEnvelope cxEnv, ConnectionFactoryKernel kernel, int clientNumber) {
		this.cxEnv = cxEnv;
		this.kernel = kernel;
		this.clientNumber = clientNumber;
	}

	/**
	 * Throws an IllegalStateException once the handle is closed.
	 */
	public synchronized org.omg.CORBA.Object getObject() {
		checkHandle();
		return this.cxEnv.getUserObject();
	}

	public synchronized void generatePassword(String userName, StringHolder holder1, StringHolder holder2) throws ConnectionFactoryException {
		checkHandle();
		ObjectImpl userObject = (ObjectImpl)this.cxEnv.getUserObject();
		Delegate delegate = userObject._get_delegate();
		// Password generation works only when the user object's delegate is a DelegateImpl; any
		// other delegate, or none, ends in a ConnectionFactoryException.
		if ((delegate == null) || (!(delegate instanceof DelegateImpl)))
			throw new ConnectionFactoryException("!!!");
		ProtocolEngineInterface protocolEngine = ((DelegateImpl)delegate)
				.getProtocolEngine();
		try {
			protocolEngine.generatePassword(userName, holder1,	holder2);
		} catch (SystemException e) {
			// The unchecked CORBA SystemException is wrapped so callers see the checked factory
			// exception.
			throw new ConnectionFactoryException(e);
		}
	}

	public synchronized void close() {
		// A second close returns at once, so the envelope is handed back only once.
		if (this.cxEnv == null)
			return;
		// 0 is REACT_CX_CLOSED in the kernel.
		this.kernel.reactivateConnection(this.cxEnv, this.clientNumber, 0);
		this.cxEnv = null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() throws Throwable {
		if (this.cxEnv == null)
			return;
		this.kernel.reactivateConnection(this.cxEnv, this.clientNumber, 1);
		this.cxEnv = null;
	}

	private void checkHandle() {
		if (this.cxEnv == null)
			throw new IllegalStateException("This connection handle has been closed.");
	}
}
