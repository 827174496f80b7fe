package com.ralnoro.iquery.execution.relational.offline;

import java.util.ArrayList;
import java.util.List;

/**
 * A PhysicalFileIndex stores the offset and length of each 
 * block of data contained within a physical file.
 * 
 *
 */
class PhysicalFileIndex {
	/**
	 * Parallel lists: entry i holds the start and end file offsets of chunk i. addChunk and clear
	 * keep both lists the same length.
	 */
	private List _startIndex = new ArrayList();
	private List _endIndex = new ArrayList();

	private long getStartIndex(int innerIndex) {
		
		return ((Long)_startIndex.get(innerIndex)).longValue();
	}

	/**
	 * @param innerIndex
	 */
	private long getEndIndex(int innerIndex) {
		return ((Long) _endIndex.get(innerIndex)).longValue();
	}

	public int getChunkCount() {
		return _startIndex.size();
	}

	/**
	 * @param outerIndex
	 */
	public long getPosition(int outerIndex) {
		return getStartIndex(outerIndex);
	}

	/**
	 *
	 * @param outerIndex
	 */
	public int getChunkSize(int outerIndex) {
		// The size is end minus start, cast to int, so one chunk must stay below 2^31 bytes.
		return (int) (getEndIndex(outerIndex) - getStartIndex(outerIndex)); 
	}

	/**
	 * @param startPos
	 * @param endPos
	 */
	public void addChunk(long startPos, long endPos) {
		_startIndex.add(new Long(startPos));
		_endIndex.add(new Long(endPos));
	}
	public void clear() {
		_startIndex.clear();
		_endIndex.clear();
	}
}
