package com.ralnoro.net.brg;

import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.ProtocolServerInterface;
import com.ralnoro.text.Message;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

public class
BridgeProtocolServer implements ProtocolServerInterface, Runnable {

	private BrgOrb		orb = null;

	private Properties	properties = null;

	private int			debugLevel;

	private int			port;

	private ServerSocket	socket = null;
	private boolean		stopped = false;
	private Thread		listenThread = null;
	private PrintWriter	logWriter = null;



	public
	BridgeProtocolServer(BrgOrb orb, Properties props)
	{
		this.orb = orb;
		// Cloned so that storing the resolved log writer below does not alter the caller's
		// Properties.
		this.properties = (Properties)props.clone();

		// Get our debugging level.

		this.debugLevel = 0;

		try
		{
			String	debugLevelStr = this.properties.getProperty("debugLevel", "0");
			// A non-numeric debugLevel leaves the level at 0 instead of failing.
			this.debugLevel = Integer.parseInt(debugLevelStr);
		}
		catch (NumberFormatException ex)
		{
		}

		// Get the log stream to use for trace messages.

		{
			// logFile may be a file name or an already built PrintWriter. A file that cannot be
			// opened leaves logWriter null, so stdout is used.
			Object LogFeed = this.properties.get("logFile");
			if (LogFeed != null)
			{
				if (LogFeed instanceof String)
				{
					try
					{
						this.logWriter = new PrintWriter
							(new FileWriter((String)LogFeed), true);
					}
					catch (IOException ex)
					{
					}
				}
				else
					this.logWriter = (PrintWriter)LogFeed;
			}

			// If no log file was specified, use stdout.

			if (this.logWriter == null)
				this.logWriter = new PrintWriter (System.out, true);
			// The resolved writer is stored back, so every engine built from these properties
			// receives a PrintWriter, never a name.
			this.properties.put("logFile", this.logWriter);
		}

		// Listen for connections on the configured port (default 5307).

		{
			String	portStr = this.properties.getProperty("port", "5307");

			try
			{
				// A non-numeric port fails construction with BAD_PARAM (message B600).
				this.port = Integer.parseInt(portStr);
			}
			catch (NumberFormatException ex)
			{
				String MsgID = "brg.B600.ex.msg";
				String Msg = Message.format(RB.getStringResource(MsgID), MsgID, portStr);
				throw new org.omg.CORBA.BAD_PARAM(Msg);
			}

			try
			{
				// If the port cannot be bound, construction fails with BAD_PARAM (message B601).
				// The "host" setting names the address to listen on; without it, the loopback.
				this.socket = new ServerSocket(this.port, 50,
					InetAddress.getByName(this.properties.getProperty("host")));
			}
			catch (IOException ex)
			{
				String MsgID = "brg.B601.ex.msg";
				String Msg = Message.format(RB.getStringResource(MsgID), MsgID,
											ex.getClass().getName(),
											ex.getMessage());
				throw new org.omg.CORBA.BAD_PARAM(Msg);
			}

			// Create the thread we will use for listening for and
			// processing client connections, and start it.

			this.listenThread = new Thread(this);
			// Started last, once the port and socket are set, because run() uses both.
			this.listenThread.start();
		}
	}



	// Accept connections until the listen socket fails; CORBA system
	// exceptions raised while setting up a session do not stop the loop.

	public void
	run()
	{
		if (this.debugLevel > 0)
		{
			this.logWriter.print("Listening for bridge protocol connections on port ");
			this.logWriter.println(Integer.toString(this.port));
		}

		while (true)
		{
			try
			{
				// Wait for a connection, then create a protocol engine so
				// we can hook up the session and listen for client requests.

				ServerSocket listenSocket;
				synchronized (this)
				{
					listenSocket = this.socket;
				}
				if (listenSocket == null)
					throw new IOException("Listen socket closed");
				Socket sessionSocket = listenSocket.accept();
				// Every accepted connection gets a new client ID and its own engine registered
				// with the ORB.
				int engineID = this.orb.getNextClientID();
				BridgeProtocolEngine newEngine = new BridgeProtocolEngine
					(this.orb, this.properties, sessionSocket, engineID);

				this.orb.addEngine(newEngine);
			}
			catch (IOException ex)
			{
				// Our listen socket just died.  Clean up and get out.

				synchronized (this)
				{
					// close() may already have closed and cleared the socket. Its closing is what
					// makes accept() throw and end this loop.
					if (this.socket != null)
					{
						try
						{
							this.socket.close();
						}
						catch (IOException innerEx)
						{
						}

						this.socket = null;
					}

					this.stopped = true;
					// Wakes a close(true) caller that is waiting on stopped.
					this.notifyAll();
				}

				return;
			}
			catch (org.omg.CORBA.SystemException ex)
			{
			}
		}
	}



	/**
	 * Closing the socket ends the accept loop in run(). With waiting, this blocks until run() sets
	 * stopped; wait() releases the monitor so run() can enter. An interrupt returns without
	 * waiting further.
	 */
	public synchronized void
	close(boolean bWaitForTermination)
	{
		if (this.socket != null)
		{
			try
			{
				this.socket.close();
			}
			catch (IOException ex)
			{
			}
			this.socket = null;
		}

		if (bWaitForTermination)
		{
			while (!this.stopped)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ex)
				{
					return;
				}
			}
		}
	}
}
