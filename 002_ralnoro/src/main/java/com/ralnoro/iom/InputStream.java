package com.ralnoro.iom;

import com.ralnoro.io.InputStreamHeaderInterface;
import com.ralnoro.iom.SASCache.ICacheReader;
import com.ralnoro.iom.SASCache.ICacheService;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * InputStream wraps an instance of an SAS IOM cache reader and 
 * makes it behave like an instance of java.io.InputStream.
 */
public class InputStream extends java.io.InputStream
{
	/**
	 * Reader that every read, available and close goes through; its UUID also keys the cache
	 * properties holding the response headers.
	 */
	private ICacheReader _iCacheReader = null;

	// used to fetch the cache properties that carry the response headers
	private ICacheService _iCacheService = null;

	// holds the bytes returned by the last read from the cache reader
	private byte[] _buffer = null;
	/**
	 * Bytes from here up to _lengthAvailableInBuffer are unread; when the two are equal the buffer
	 * is exhausted and the next read calls getMore.
	 */
	private int _offsetOfNextAvailableInBuffer = 0; // offset within _buffer of next byte
	private int _lengthAvailableInBuffer = 0; // number of bytes populated in _buffer.
	/**
	 * Set once the reader's Read returns -1; bytes of that final chunk are still handed out before
	 * read reports end of stream.
	 */
	private boolean _eof = false;
	/**
	 * Becomes true on the first non-empty chunk or after the zero-length read in
	 * getResponseHeaders, which then skips that extra read.
	 */
	private boolean _headerAvailable = false;

	// our metadata is a string/string mapping of header key value pairs
	private Map _responseHeaders = null;

	// created lazily by getHeader
	private InputStreamHeader _header = null;

	/**
	 * InputStream - constructor.
	 *
	 * @param iCacheReader A handle to an open data file reference
	 * @param iCacheService A handle to an open reference to the IOM Cache service
	 */
	public InputStream(ICacheReader iCacheReader, ICacheService iCacheService)
	{
		_iCacheReader = iCacheReader;
		_iCacheService = iCacheService;
	}

	/**
	 * getHeader - factory method to return a fully populated InputStreamHeaderInterface.
	 *
	 * @return InputStreamHeaderInterface API for getting stream meta data
	 */
	public InputStreamHeaderInterface getHeader()
	{
		// Built once and cached; if the constructor throws RemoteException, null is returned and
		// the next call tries again.
		if (_header == null)
		{
			try
			{
				_header = new InputStreamHeader(this);
			}
			catch (RemoteException re)
			{
			}
		}
		return _header;
	}

	/**
	 * getData - read all data in the stream.
	 *
	 * @return byte[] The entire contents of the stream
	 */
	public byte[] getData() throws IOException
	{
		return getData(true);
	}


	/**
	 * getData - read all data in the stream.
	 *
	 * @param closeStr whether the stream will be closed or not closed
	 * @return byte[] The entire contents of the stream
	 */
	public byte[] getData(boolean closeStr) throws IOException
	{
		byte[] returnBuffer = new byte[0];
		int chunkSize = 4096;
		byte[] chunkBuffer = null;
		BufferedInputStream bistr = new BufferedInputStream(this, chunkSize);
		int amountRead = 0;
		// Reading continues until end of stream, whatever is reported as available beforehand.
		{
			chunkBuffer = new byte[chunkSize];
			while (true)
			{
				amountRead = bistr.read(chunkBuffer, 0, chunkSize);
				if (amountRead < 0)
				{
					// Closing the BufferedInputStream also closes this stream and its cache
					// reader.
					if (closeStr)
						bistr.close();
					break;
				}
				// The result is regrown and copied once per chunk; three full chunks give arrays
				// of 4096, 8192 and 12288 bytes.
				byte[] grownBuffer = new byte[returnBuffer.length + amountRead];
				System.arraycopy(returnBuffer, 0, grownBuffer, 0, returnBuffer.length);
				for (int j=0; j < amountRead; j++)
					grownBuffer[returnBuffer.length + j] = chunkBuffer[j];
				returnBuffer = grownBuffer;
			}
		}
		return returnBuffer;
	}

	/**
	 * getDataAsString - get all data in the stream and return as a string.
	 *
	 * @return String The entire contents of the stream
	 */
	public String getDataAsString() throws IOException
	{
		return getDataAsString((String) null, true);
	}

	/**
	 * getDataAsString - get all data in the stream and return as a string.
	 *
	 * @param encoding name of the character encoding used to decode the data,
	 *   for example "UTF-8" or "ISO-8859-1"; null uses the platform default.
	 * @param closeReader if true the reader will be closed after reading.
	 * @return String The entire contents of the stream
	 */
	public String getDataAsString(String encoding, boolean closeReader) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		BufferedReader rdr = null;
		int chunksize = 4096;

		char[] chunkBuffer = null;

		if (encoding == null)
		{
			rdr = new BufferedReader(new InputStreamReader(this));
		}
		else
		{
			try
			{
				rdr = new BufferedReader(new InputStreamReader(this, encoding), chunksize);
			}
			catch (UnsupportedEncodingException e)
			{
				// The original exception is dropped; only the resource message is kept.
				throw new IOException ( RB.getStringResource("InputStream.unsupportedEncodingException.ex.txt") );
			}
		}

		chunkBuffer = new char[chunksize];
		int amountRead = 0;
		while (true)
		{
			amountRead = rdr.read(chunkBuffer, 0, chunksize);
			if (amountRead < 0)
				break;
			else 
				sb.append(chunkBuffer, 0, amountRead);
		}
		if (closeReader)
			rdr.close();

		return sb.toString();
	}

	/**
	 * skip
	 * 
	 * @param n long The number of bytes to be skipped
	 * @return The actual number of bytes skipped
	 * @exception IOException
	 */
	public long skip(long n) throws IOException
	{
		// Reads into a null target so bytes are consumed without being copied. n is capped at
		// Integer.MAX_VALUE, and end of stream returns 0.
		int skipped = read(null, 0, (int) Math.min(n, Integer.MAX_VALUE));
		return (long) (skipped < 0 ? 0 : skipped);
	}

	/**
	 * read
	 *
	 * @return int A byte read from the stream
	 * @exception IOException When I/O error
	 */
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int r;
		while ((r = read(b, 0, 1)) == 0)
			;
		if (r > 0)
		{
			int _b = b[0];
			// Masking maps the signed byte to 0..255, so a 0xFF byte returns 255 rather than -1,
			// which would mean end of stream.
			_b = _b & 0xFF;
			return _b;
		}
		else
			return -1;
	}

	/**
	 * read
	 *
	 * @param b byte[] into which bytes are read
	 * @return int Number of bytes read; -1 if end of stream
	 * @exception IOException When I/O error
	 */
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * read
	 *
	 * @param b byte[] into which bytes are read; null discards the bytes
	 * @param offset Position within b at which to start reading
	 * @param length Number of bytes to be read
	 * @return int Actual number of bytes read; -1 if end of stream 
	 * @exception IOException When I/O error
	 */
	public int read(byte[] b, int offset, int length) throws IOException
	{
		int i = 0;
		for (; i < length; i++)
		{
			if (_offsetOfNextAvailableInBuffer >= _lengthAvailableInBuffer)
			{
				if (_eof)
				{
					// -1 only when nothing was copied in this call; otherwise the partial count is
					// returned.
					if (i == 0)
						return -1;
					else
						return i;
				}

				getMore(); // buffer exhausted, refill it
				// An empty chunk without end of stream ends this call with the bytes copied so
				// far, possibly 0; a later call asks the reader again.
				if (_lengthAvailableInBuffer == 0)
				{
					if (_eof && i == 0)
						return -1;
					else
						return i;
				}
			}
			// A null target discards the byte but still advances the position.
			if (b != null)
				b[i + offset] = _buffer[_offsetOfNextAvailableInBuffer];
			_offsetOfNextAvailableInBuffer++;
		}
		return length;
	}

	/**
	 * available
	 *
	 * @return The number of bytes currently available
	 * @exception IOException When I/O error
	 */
	public int available() throws IOException
	{
		int a = 0;
		try
		{
			a = _iCacheReader.Available();
		}
		catch (GenericError e)
		{
			throw new IOException ( e.getMessage() );
		}
		// Unread buffered bytes plus whatever the reader reports as still pending.
		int avail = _lengthAvailableInBuffer - _offsetOfNextAvailableInBuffer;
		return (avail + a);
	}

	/**
	 * close
	 *
	 * @exception IOException When I/O error
	 */
	public void close() throws IOException
	{
		try
		{
			if (_iCacheReader != null) _iCacheReader.Close();
		}
		catch (GenericError e)
		{
			throw new IOException ( MessageFormat.format ( RB.getStringResource("InputStream.closeException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
		}
	}

	/**
	 * getMore
	 *
	 * @exception IOException
	 */
	private void getMore() throws IOException
	{
		// Reset first so that if Read throws, the old chunk is not served a second time.
		_lengthAvailableInBuffer = 0;
		_offsetOfNextAvailableInBuffer = 0;

		try
		{
			OctetSeqHolder buffer = new OctetSeqHolder();

			int retCode = 0;

			if (_iCacheReader != null)
			{
				// At most 4096 bytes are requested per call; a return code of -1 marks end of
				// stream.
				retCode = _iCacheReader.Read(4096, buffer);
			}
			_buffer = buffer.value;

			_lengthAvailableInBuffer = _buffer.length;

			if (_lengthAvailableInBuffer > 0 )
			{
				_headerAvailable = true;
			}

			if (retCode == -1)
			{
				_eof = true;
			}
		}
		catch (GenericError e)
		{
			throw new IOException ( MessageFormat.format ( RB.getStringResource("InputStream.readException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
		}
	}

	/**
	 * getResponseHeaders
	 *
	 * @return Map The response headers returned in the http header
	 */
	Map getResponseHeaders() throws IOException
	{
		// Fetched once and cached; later calls return the same map object, so any change made to
		// it is seen by every caller.
		if (_responseHeaders == null)
		{
			StringSeqHolder nameKeys = new StringSeqHolder();
			StringSeqHolder valueKeys = new StringSeqHolder();
			try
			{
				if (_iCacheService != null && _iCacheReader != null)
				{
					if (!_headerAvailable)
					{
						// need to do read so that the headers become available
						// we use request size of 0
						OctetSeqHolder buffer = new OctetSeqHolder();
						_iCacheReader.Read(0, buffer);
						_headerAvailable = true;
					}

					// Properties are looked up by the UUID of this stream's reader.
					_iCacheService.GetCacheProperties ( _iCacheReader.GetUUID(), nameKeys, valueKeys );
				}
			}
			catch (GenericError e)
			{
				throw new IOException ( MessageFormat.format ( RB.getStringResource("InputStream.getPropertiesException.fmt.ex.txt"), new Object[] {e.getMessage()} ) );
			}
			_responseHeaders = new HashMap();
			String[] nk = nameKeys.value;
			String[] vk = valueKeys.value;
			for (int i=0; i < nk.length; i++)
			{
				// only properties prefixed with "HTTP:" are response headers
				if (nk[i].startsWith("HTTP:"))
				{
					// Strips the five-character "HTTP:" prefix, so "HTTP:Content-Type" is stored
					// as "Content-Type"; a later duplicate overwrites an earlier one.
					_responseHeaders.put(nk[i].substring(5), vk[i]);
				}
			}
		}
		return _responseHeaders;
	}

	/**
	 * headerAvailable 
	 *
	 * @return Returns true when a request result stream includes http header data.
	 */
	boolean headerAvailable()
	{
		 return _headerAvailable;
	}
}
