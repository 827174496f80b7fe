/*
 * Maps a 1-based row number to its file block, the memory block inside it, and a 1-based slot in
 * that memory block; an exact multiple belongs to the earlier block. With file blocks of 100 and
 * memory blocks of 20, row 160 is file block 1, memory block 2, slot 20, and row 141 is slot 1 of
 * that block.
 */
package com.ralnoro.iquery.execution.relational.offline;

public class IndexCalculator {

	private static int getFileBlockOffset(int rowNumber, int fileBlockSize) {

		int index = getFileBlockIndex(rowNumber, fileBlockSize);

		return index * fileBlockSize;
	}

	public static int getMemoryBlockIndex(int rowNumber, int memoryBlockSize, int fileBlockSize) {

		int fileBlockOffset = getFileBlockOffset(rowNumber, fileBlockSize);

		int fileBlockIndex = rowNumber - fileBlockOffset;

		int result = fileBlockIndex / memoryBlockSize;

		if (result != 0 && result * memoryBlockSize == fileBlockIndex)
			result--;

		return result;
	}

	public static int getMemoryBufferIndex(int rowNumber, int memoryBlockSize, int fileBlockSize) {
		int fileBlockOffset = getFileBlockOffset(rowNumber, fileBlockSize);

		int memoryBlockIndex = getMemoryBlockIndex( rowNumber,memoryBlockSize,fileBlockSize) * memoryBlockSize;

		return rowNumber - fileBlockOffset - memoryBlockIndex;
	}

	public static int getFileBlockIndex( int rowNumber, int fileBlockSize) {
		

		int result = rowNumber / fileBlockSize;
		

		// Row 100 with size 100 gives 1, lowered to 0; row 0 stays 0.
		if (rowNumber > 0 && result * fileBlockSize == rowNumber)
			result--;
		
		return result;
	}

}
