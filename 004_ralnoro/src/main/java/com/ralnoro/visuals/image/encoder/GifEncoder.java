/*
 * Writes a single-image GIF89a stream from an ImageAdaptor in this order: header, logical screen
 * descriptor, global colour table, an optional graphic control extension for transparency, image
 * descriptor, LZW-compressed pixel data and trailer. encode fixes that order.
 * writeLogicalScreenDescriptor stores the width, height and pixelBitSize that the image descriptor
 * and image data steps reuse, so those steps depend on it having run first. Header fields go
 * through the little-endian wrapper, while the compressor writes its sub-blocks straight to the
 * raw stream.
 */
package com.ralnoro.visuals.image.encoder;

import com.ralnoro.visuals.image.encoder.compression.LZWCScheme;

import java.io.IOException;
import java.io.OutputStream;

public class GifEncoder {    
  static final int SIGNATURE_LENGTH = 18;
  static final String GIF_SIGNATURE = "GIF" + "89a";
  static final byte GIF_IMAGE_SEPARATOR = 0x2C;
  static final byte GIF_TRAILER = 0x3B;
  static final byte GIF_EXTENSION_INTRO = 0x21;
  /**
   * The extension label 0xF9 expressed as a signed byte.
   */
  static final byte GIF_GRAPHIC_CONTROL_EXTENSION = -0x07; // 0xF9
  static final byte GIF_GCE_BLOCK_SIZE = 4;
  static final byte GIF_BLOCK_TERMINATOR = 0;
  static final int GIF_MAX_CODE_SIZE = 12;
  static final int GIF_MAX_SUB_BLOCK_SIZE = 255;
  protected ImageAdaptor imgAdp;
  protected OutputStream oStrm;
  protected LEDataOutputStream gifStrm;
  protected short height;
  protected short width;
  protected byte pixelBitSize;

  public GifEncoder(ImageAdaptor iAd, OutputStream gStrm) {
    imgAdp = iAd;
    gifStrm = new LEDataOutputStream(gStrm);
    oStrm = gStrm;
  }

  public void encode() throws IOException {
    this.writeSignature();
    this.writeLogicalScreenDescriptor();
    this.writeGlobalColorTable();
    if (this.imgAdp.isTransparent()) {
      this.writeGCE();
    }
    this.writeImageDescriptor();
    this.writeImageData();
    this.writeTrailer();
  }

  protected void writeSignature() throws IOException {
    this.gifStrm.write(GIF_SIGNATURE.getBytes());
  }

  protected void writeLogicalScreenDescriptor() throws IOException {
    // Sizes are truncated to 16 bits, the width of the GIF fields, and written little-endian.
    this.width = (short)(0xFFFF & this.imgAdp.getWidth());
    this.height = (short)(0xFFFF & this.imgAdp.getHeight());    
    this.gifStrm.writeShort(width);
    this.gifStrm.writeShort(height);
    byte hasGlobalColorTable = (byte)0x80;
    byte sortFlag = (byte)0x00;
  	this.pixelBitSize = (byte)this.imgAdp.getPixelBitSize();
  	byte globalColorTableSize 
  	  = (byte)(this.pixelBitSize-1);
  	byte colorResolution 
      = (byte)(this.pixelBitSize-1);
  	// Packs the flag, colour resolution and table size; pixelBitSize 8 gives 0x80 | 0x70 | 0x07 =
  	// 0xF7, and the table then holds 2^8 entries.
  	byte packedField = (byte)(hasGlobalColorTable |   		  										 
  										 (colorResolution << 4) |
  										 sortFlag |
  										 globalColorTableSize);
  	this.gifStrm.write(packedField);
  	byte backgroundIndex = (byte)0x00;
  	this.gifStrm.write(backgroundIndex);
  	byte pixelAspectRatio = (byte)0x00;
  	this.gifStrm.write(pixelAspectRatio);
  }
  
  protected void writeGlobalColorTable() throws IOException {
    this.imgAdp.writeColorTable(this.gifStrm);
  }
   
  protected void writeImageDescriptor() throws IOException {
  	this.gifStrm.writeByte(GIF_IMAGE_SEPARATOR);	
  	// The image sits at position 0,0 and covers the whole logical screen. Packed field 0 means no
  	// local table and no interlacing.
  	this.gifStrm.writeShort((short)0);
  	this.gifStrm.writeShort((short)0);
    this.gifStrm.writeShort(this.width);
    this.gifStrm.writeShort(this.height);
    byte packedField = (byte)0x00;
    this.gifStrm.write(packedField);
  }
  
  protected void writeImageData() throws IOException {      
    // GIF's LZW minimum code size must be at least 2, so two-colour images are coded with size 2.
    if (this.pixelBitSize == 1) {
      this.pixelBitSize = 2;
    }    
    this.gifStrm.write(this.pixelBitSize);
    byte[] imageBytes = this.imgAdp.getImageBytes();
    LZWCScheme lzwComp = new LZWCScheme(imageBytes, this.oStrm, 
                               this.pixelBitSize, GIF_MAX_CODE_SIZE,
                               GIF_MAX_SUB_BLOCK_SIZE);
    lzwComp.compress();
  }
  
  protected void writeGCE() throws IOException {
    this.gifStrm.write(GIF_EXTENSION_INTRO);
    this.gifStrm.write(GIF_GRAPHIC_CONTROL_EXTENSION);
    this.gifStrm.write(GIF_GCE_BLOCK_SIZE);
    // Bit 0 sets the transparent-colour flag, and the two zero bytes after it give a delay of 0.
    byte packedFields = (byte)0x01;
    this.gifStrm.write(packedFields);
    this .gifStrm.write((byte)0x00);
    this .gifStrm.write((byte)0x00);
    this .gifStrm.write(this.imgAdp.getTransparentIndex());
    this .gifStrm.write(GIF_BLOCK_TERMINATOR);
  }

  
  protected void writeTrailer() throws IOException {
    this.gifStrm.write(GIF_TRAILER);
  }

}
