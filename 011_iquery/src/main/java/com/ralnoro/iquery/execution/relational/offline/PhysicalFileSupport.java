package com.ralnoro.iquery.execution.relational.offline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamConstants;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Appends serialized MemoryBuffer objects to one file and keeps each one's start and end offsets
 * in an index, so any buffer can be read back by its number.
 */
public class PhysicalFileSupport
{
	private File _file =null;
	private RandomAccessFile _randomAccessFile = null;
	private FileChannel _fileChannel = null;
	private PhysicalFileIndex _index = new PhysicalFileIndex();

	public PhysicalFileSupport(File file) throws FileNotFoundException
	{
		setFile(file);
		createFile();
	}

	private void createFile() throws FileNotFoundException
	{
		_randomAccessFile = new RandomAccessFile(getFile(), "rw");
		_fileChannel = _randomAccessFile.getChannel();
	}

	public File getFile()
	{
		return _file;
	}

	public void setFile(File file)
	{
		_file = file;
	}

	public void writeMemoryBuffer(MemoryBuffer buffer) throws IOException
	{
		// A new ObjectOutputStream for every buffer writes a stream header into every chunk, so
		// each chunk can be deserialized on its own by a fresh ObjectInputStream.
		ByteArrayOutputStream byteArrayOutStrm = new ByteArrayOutputStream();
		ObjectOutputStream outStrm = new ObjectOutputStream(byteArrayOutStrm);
		outStrm.useProtocolVersion(ObjectStreamConstants.PROTOCOL_VERSION_2);
		// The positions before and after the write bracket exactly the bytes of this chunk, e.g.
		// 1000 and 1350 for a 350-byte chunk.
		long previousPosition = _fileChannel.position();
		outStrm.writeObject(buffer);
		_fileChannel.write(ByteBuffer.wrap(byteArrayOutStrm.toByteArray()));
		long currentPosition = _fileChannel.position();
		_index.addChunk(previousPosition, currentPosition);
	}

	public MemoryBuffer readMemoryBuffer(int bufferIndex) throws IOException, ClassNotFoundException
	{
		ByteBuffer readBuffer = ByteBuffer.allocate(_index.getChunkSize(bufferIndex));
		// An absolute read leaves the channel position unchanged, so later writes still append at
		// the end of the file.
		_fileChannel.read(readBuffer, _index.getPosition(bufferIndex));
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(readBuffer.array());
		ObjectInputStream inStrm = new ObjectInputStream(byteArrayInputStream);
		return (MemoryBuffer)inStrm.readObject();
	}

	public void close() throws IOException
	{
		_randomAccessFile.close();
	}

	public int getMemoryBufferCount()
	{
		return _index.getChunkCount();
	}

    public void clear() throws IOException
    {
        _index.clear();
        _fileChannel.truncate(0);
    }
}
