/*
 * Compresses a byte array with variable-width LZW in GIF form and writes the codes as
 * length-prefixed sub-blocks ending in a zero byte. A dictionary maps (prefix code, next byte)
 * pairs to codes. processSymbol either extends the current string or emits its code, then adds a
 * new entry and widens the code size as the dictionary fills, clearing and resetting once the
 * maximum width is reached. A BitBuffer packs codes into compressedBytes, and writeValue flushes a
 * sub-block whenever that buffer fills. compress runs the whole sequence and drops the buffer at
 * the end, so each instance compresses only once.
 */
package com.ralnoro.visuals.image.encoder.compression;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

public class LZWCScheme {
  protected final int maxUnitSize;
  protected final int maxSubBlockSize;
  protected byte[] inBytes;
  protected OutputStream oStrm;
  protected byte[] compressedBytes;
  protected BitBuffer outBuf;
  protected long optionFlags;
  protected int symbolSize;  
  protected int unitSize;
  protected int unitSizeCapacity;
  protected Hashtable symbolStringHashTable;
  protected KeyEntry testKey;
  protected short curPrefix;
  protected short curCode;
  protected short clearCode;
  protected short endCode;
  protected boolean foundWasLast;

  public LZWCScheme(byte[] iBytes, OutputStream os, 
      		int iSymbolSize, int iMaxCodeSize, int iMaxSubBlockSize) 
  {
    this.inBytes = iBytes;
    this.oStrm = os;
    // Extra bytes past the sub-block limit leave room for a code that straddles the boundary;
    // 12-bit codes give (12+7)/8 = 2.
    int padBytes = (iMaxCodeSize + 7) / 8;
    this.maxUnitSize =  iMaxCodeSize;
    this.maxSubBlockSize = iMaxSubBlockSize;
    this.compressedBytes = new byte[this.maxSubBlockSize + padBytes];
    this.symbolSize = iSymbolSize;
    // With symbolSize 8, codes 0..255 are literals, 256 clears and 257 ends, and the first code
    // width is 9.
    this.clearCode = (short)(1 << this.symbolSize);
    this.endCode = (short)(this.clearCode + 1);
    this.outBuf = new BitBuffer(this.compressedBytes);
    this.setUnit(this.symbolSize + 1);    	
  }

  protected void setUnit(int curSize) {
    this.unitSize = curSize;
    this.unitSizeCapacity = 1 << this.unitSize;
    this.outBuf.setUnitSize(this.unitSize);    	
  }  

  public void finalizer() {
  }

  public void compress() throws IOException {
  	int i;
  	int numInputBytes = this.inBytes.length;
  	this.initSymbolStringHashTable();
  	this.curPrefix = -1;
  	this.testKey = new KeyEntry((short)0,(byte)0);
  	try {
  	  this.outBuf.writeUnit(this.clearCode);
    } catch (EOFException e) {
      throw new IOException("Buffer already full at initial write");
    }
  	
  	for (i=0; i<numInputBytes; i++) {
  	  this.processSymbol(this.inBytes[i]);  	  
  	} 
  	
  	this.outputEndCode();
  	this.writeBufferToStream();  	
  	
    // The first flush after the end code sends at most one sub-block, so anything still buffered
    // goes out in a second one.
    if ((this.outBuf.getByteOffset() > 0) || 
        (this.outBuf.getBitOffset() > 0)) {
      this.writeBufferToStream();
    }        	
  	
  	// A zero-length sub-block terminates the image data.
  	this.oStrm.write(0);
  	this.outBuf = null;
  }
  
  protected void writeBufferToStream() throws IOException {
    // Sends the bytes up to and including the partly filled current byte, capped at the sub-block
    // limit, and moves the unsent rest to the buffer start.
    int bufWriteLength = this.outBuf.getByteOffset() + 1;
    int outLength = bufWriteLength < this.maxSubBlockSize ?
    		bufWriteLength : this.maxSubBlockSize;
    this.oStrm.write(outLength);     
    this.oStrm.write(this.compressedBytes, 0, outLength);
    this.outBuf.shiftToBegin(outLength);
  }  
  
  void writeValue(int val) throws IOException {

    try {
      this.outBuf.writeUnit(val);
    } catch (EOFException e) {
      this.writeBufferToStream();
      try {
        this.outBuf.writeUnit(val);
      } catch (EOFException e1) {
        throw new IOException("EOB Exception: Buffer already cleared!!!");
      }
    }  	
  }

  protected void processSymbol(byte sym) throws IOException {
    Short tmpVal = null;
    // Looks up the current string extended by sym. The initial prefix -1 matches the single-byte
    // entries, so the first byte simply becomes the prefix.
    this.testKey.setValue(this.curPrefix, sym);
    tmpVal = (Short)this.symbolStringHashTable.get(this.testKey);
    if (tmpVal != null) {
      this.curPrefix = tmpVal.shortValue();
      this.foundWasLast = true;
    } else {
      // The next code equals the dictionary size, because the table holds every code from 0
      // upward, clear and end included.
      short newCode = (short)this.symbolStringHashTable.size();
      this.writeValue(this.curPrefix);
      this.curPrefix = (short)(0xFF & sym);
      this.foundWasLast = false;
      
      // Check if we need to increase unit size
      if (newCode == this.unitSizeCapacity) {
        // Width grows when the next code reaches 1 << unitSize; at width 9, entry 512 triggers
        // width 10 before it is added.
        if (this.unitSize < this.maxUnitSize) {
          this.setUnit(++this.unitSize);         
        } else {
          // At the maximum width the clear code is sent at the old width, then the dictionary and
          // width restart. Setting foundWasLast to true keeps the pending pair out of the fresh
          // table.
          this.writeValue(this.clearCode);
          this.symbolStringHashTable.clear();
          this.symbolStringHashTable = null;
          this.initSymbolStringHashTable();
          this.foundWasLast = true;
          this.setUnit(this.symbolSize + 1);
          this.curPrefix = (short)(0xFF & sym);            
        }
      }

      if (!this.foundWasLast) {
        KeyEntry newKey = (KeyEntry)this.testKey.clone();          
      	this.symbolStringHashTable.put(newKey, new Short(newCode));
      }
    } 
  }

  public void outputEndCode() throws IOException {
    // The pending string is always written; it is only absent for empty input.
    if (this.curPrefix >= 0) {
      this.writeValue(this.curPrefix);
    }
    this.writeValue(this.endCode);
  }

  public void setOptions(long iOptions) {
    this.optionFlags = iOptions;
  }

  protected void initSymbolStringHashTable() {
  	short i;
  	int numSymbols = 1 << this.symbolSize;
	  // Single bytes use prefix -1, and the clear and end codes use prefix -2, which no input
	  // lookup produces. These entries still count toward the size, so new codes start at
	  // clearCode + 2.
	  this.symbolStringHashTable = new Hashtable(2 * numSymbols);
    for (i=0; i<numSymbols; i++) {
      KeyEntry key = new KeyEntry((short)-1, (byte)(0xFF & i));
      this.symbolStringHashTable.put(key, new Short(i));
    }
    KeyEntry key = new KeyEntry((short)-2, (byte)0);
    this.symbolStringHashTable.put(key, new Short(this.clearCode));
    key = new KeyEntry((short)-2, (byte)1);
    this.symbolStringHashTable.put(key, new Short(this.endCode));
  }
  

}
