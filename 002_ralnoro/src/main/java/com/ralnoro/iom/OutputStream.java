package com.ralnoro.iom;

import com.ralnoro.io.OutputStreamHeaderInterface;
import com.ralnoro.iom.SASCache.ICacheService;
import com.ralnoro.iom.SASCache.ICacheWriter;
import com.ralnoro.iom.SASIOMDefs.GenericError;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * OutputStream wraps an instance of an SAS IOM cache writer and 
 * makes it behave like an instance of java.io.OutputStream
 */
public class OutputStream extends java.io.OutputStream
{
	private ICacheWriter _iCacheWriter = null;
	private ICacheService _iCacheService = null;
	/**
	 * Set after the first successful write; from then on setHeader and setHeaders throw
	 * IllegalStateException. A first write that throws leaves headers settable.
	 */
	private boolean _dataWritten = false;
	private OutputStreamHeader _header = null;

	/**
	 * OutputStream
	 * 
	 * @param iCacheWriter ICacheWriter interface for an output stream
	 * @param iCacheService ICacheService interface for an output stream
	 */
	public OutputStream(ICacheWriter iCacheWriter, ICacheService iCacheService)
	{
		_iCacheWriter = iCacheWriter;
		_iCacheService = iCacheService;
	}

	/**
	 * getHeader
	 *
	 * @return OutputStreamHeaderInterface 
	 */
	public OutputStreamHeaderInterface getHeader()
	{
		if (_header == null)
		{
			try
			{
				_header = new OutputStreamHeader(this);
			}
			catch (RemoteException re)
			{
			}
		}
		return _header;
	}

	/**
	 * putData - writes the data on a separate thread and then closes the stream.
	 *
	 * @param data Output data
	 */
	public void putData(byte[] data)
	{
		// Returns before any data is sent; the worker thread writes, then always closes the
		// stream. Write errors are printed, never passed to the caller.
		StreamData streamData = new StreamData(this, data);
		new Thread(streamData).start();
	}

	/**
	 * putData - writes the data on a separate thread and then closes the stream.
	 *
	 * @param data Output data
	 */
	public void putData(String data)
	{
		putData (data, null);
	}

	/**
	 * putData - writes the data on a separate thread and then closes the stream.
	 *
	 * @param data Output data
	 * @param encoding character encoding to use, or null for the platform default
	 */
	public void putData(String data, String encoding)
	{
		StreamData streamData = new StreamData(this, data, encoding);
		new Thread(streamData).start();
	}


	/**
	 * write
	 * 
	 * @param b int Passed to the stream's write method to be persisted
	 * @exception IOException
	 */
	public void write(int b) throws IOException
	{
		byte[] bb = new byte[1];
		bb[0] = (byte) b;
		writeBuffer(bb);
		_dataWritten = true;
	}

	/**
	 * write
	 *
	 * @param b byte[] passed to the stream's write method to be persisted
	 * @exception IOException
	 */
	public void write(byte[] b) throws IOException
	{
		writeBuffer(b);
		_dataWritten = true;
	}

	/**
	 * write
	 *
	 * @param b byte[] from which data is written
	 * @param offset Position within byte[] at which to begin write
	 * @param length Number of bytes to be written
	 * @exception IOException
	 */
	public void write(byte[] b, int offset, int length) throws IOException
	{
		// The slice is copied because the writer's Write takes a whole array; offset 2 and length
		// 3 send b[2], b[3] and b[4].
		byte[] slice = new byte[length];
		for (int i=0; i < length; i++)
			slice[i] = b[offset + i];
		writeBuffer(slice);
		_dataWritten = true;
	}

	/**
	 * flush
	 *
	 * @exception IOException
	 */
	public void flush() throws IOException
	{
	}

	/**
	 * close
	 *
	 * @exception IOException
	 */
	public void close() throws IOException
	{
		try
		{
			if (_iCacheWriter != null)
				_iCacheWriter.Close();
		}
		catch (GenericError e)
		{
			throw new IOException ( MessageFormat.format ( RB.getStringResource("OutputStream.closeException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
		}
	}

	/**
	 * writeBuffer
	 *
	 * @param b byte[] containing data to be written
	 * @exception IOException
	 */
	private void writeBuffer(byte[] b) throws IOException
	{
		try
		{
			// With a null writer the data is dropped, yet the caller still marks data as written.
			if (_iCacheWriter != null)
				_iCacheWriter.Write(b);
		}
		catch (GenericError e)
		{
			throw new IOException ( MessageFormat.format ( RB.getStringResource("OutputStream.writeException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
		}
	}

	/**
	 * setHeader
	 *
	 * @exception IOException
	 * @throws IllegalStateException
	 */
	void setHeader (String name, String value)
	   throws IOException, IllegalStateException
	{
		// Headers must be set before any data; the check runs before the writer is touched.
		if (_dataWritten)
		   throw new IllegalStateException ( RB.getStringResource("OutputStream.illegalWrite.ex.txt") );
		try
		{
			if (_iCacheWriter != null)
				_iCacheWriter.SetProperty(name, value);
		}
		catch (GenericError e)
		{
			throw new IOException ( MessageFormat.format ( RB.getStringResource("OutputStream.setPropertyException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
		}
	}

	/**
	 * setHeaders
	 *
	 * @param headers Map
	 * @exception IOException
	 * @throws IllegalStateException
	 */
	void setHeaders (Map headers)
	   throws IOException, IllegalStateException
	{
		if (_dataWritten)
		   throw new IllegalStateException ( RB.getStringResource("OutputStream.illegalWrite.ex.txt") );
		// Each entry is sent separately; a failure stops the loop and leaves earlier entries set.
		// Values must be Strings or the cast throws ClassCastException.
		Set s = headers.keySet();
		Iterator i = s.iterator();
		while (i.hasNext())
		{
			String key = (String) i.next();
			try
			{
				if (_iCacheWriter != null)
				{
					_iCacheWriter.SetProperty(key, (String) headers.get(key));
				}
			}
			catch (GenericError e)
			{
				throw new IOException ( MessageFormat.format ( RB.getStringResource("OutputStream.setPropertyException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
			}

		}
	}

	/**
	 * StreamData 
	 */
	class StreamData implements Runnable
	{
		OutputStream _outputStream = null;
		Object _data = null;
		String _encoding = null;

		/**
		 * StreamData 
		 *
		 * @param outputStream OutputStream
		 * @param data Object
		 */
		StreamData(OutputStream outputStream, Object data)
		{
			this(outputStream, data, null);
		}

		/**
		 * StreamData 
		 * 
		 * @param outputStream OutputStream
		 * @param data Object
		 * @param encoding character encoding to use, or null for the platform default
		 */
		StreamData(OutputStream outputStream, Object data, String encoding)
		{
			_outputStream = outputStream; 
			_data = data;
			_encoding = encoding; 
		}

		/**
		 * run 
		 */
		public void run()
		{
			// Strings are encoded by an OutputStreamWriter; any other data must be a byte[], or
			// the cast throws ClassCastException inside the thread.
			if (_data instanceof String)
			{
				String data = (String) _data;
				BufferedWriter bw = null;
				if (_encoding == null)
					bw = new BufferedWriter ( new OutputStreamWriter ( _outputStream ) );
				else
				{
					try
					{
						bw = new BufferedWriter ( new OutputStreamWriter ( _outputStream, _encoding ) );
					}
					catch (UnsupportedEncodingException e)
					{
						// With an unsupported encoding nothing is written, but the stream is still
						// closed below.
						e.printStackTrace();
					}
				}
				if (bw != null)
				{
					try
					{
						bw.write(data, 0, data.length());
						bw.flush();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				byte[] data = (byte[]) _data;
				BufferedOutputStream bos = new BufferedOutputStream ( _outputStream );
				try
				{
					bos.write(data, 0, data.length);
					bos.flush();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// The close runs even after a failed write, and any error from it is ignored.
			try { _outputStream.close(); } catch (Throwable e) {}
		}
	}
}
