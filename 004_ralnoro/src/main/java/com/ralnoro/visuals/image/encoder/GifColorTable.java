/*
 * Maps pixel colours to palette indices for a GIF colour table and writes that table out. With an
 * IndexColorModel the model's own palette and transparent pixel are used, and byte pixels pass
 * through unchanged. Otherwise convertToBytes turns packed int pixels into indices, growing
 * hashedColors and the reds/greens/blues arrays through getColorIndex, and reserves one extra
 * entry for pixels below the alpha threshold. getNumColors and getPixelBitSize derive the table
 * size from whichever source applies, so the table written by writeTo holds only colours
 * registered before it is called.
 */
package com.ralnoro.visuals.image.encoder;

import com.ralnoro.visuals.image.ImageFormatException;

import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.util.Hashtable;

public class GifColorTable {
  /**
   * Alpha values below this count as transparent when checkAlpha is set; 128 splits the 0..255
   * range in half.
   */
  public final static int ALPHA_THRESHOLD = 128;
  
  protected boolean isIndexed;
  protected boolean checkAlpha;  
  protected boolean isTransparentIndexSet;  
  protected ColorModel cModel;
  protected IndexColorModel iModel;
  protected byte transparentIndex;
  protected int alphaThreshold = ALPHA_THRESHOLD;
  protected Hashtable hashedColors;
  /**
   * Holds the last looked-up packed colour and, together with currentIndex, acts as a one-entry
   * cache so runs of the same colour skip the hash lookup.
   */
  protected KeyInt currentKey;
  protected short currentIndex;
  /**
   * Palette channels indexed by colour index; 256 is the largest GIF table. getColorIndex fills
   * them for direct models, and writeTo copies them from the model for indexed ones.
   */
  protected byte[] reds = new byte[256];
  protected byte[] blues = new byte[256];
  protected byte[] greens = new byte[256];

  public GifColorTable(ColorModel cm) {
    this.checkAlpha = true;
		this.cModel = cm;
		// Indexed models keep their palette, and any transparent pixel the model declares becomes
		// the GIF transparent index.
		if (cm instanceof IndexColorModel) {
			this.isIndexed = true;
			this.iModel = (IndexColorModel)cm;
			int tmpIndex = this.iModel.getTransparentPixel();
			if (tmpIndex != -1) {
				this.setTransparentIndex((byte)(0xFF & tmpIndex));
			}
		} else {
			// Packed colour 0 (black) is registered as index 0 up front, so the table count starts
			// at one and the zeroed arrays already hold black at index 0.
			this.hashedColors = new Hashtable();
			this.currentKey = new KeyInt(0);
			this.currentIndex = 0;
			hashedColors.put(this.currentKey, new Short(this.currentIndex)); 
		}
	}

	public boolean hasIndexColorModel() {
		return this.isIndexed;
	}
	
	public void setAlphaThreshold(int aThreshold) {
		this.alphaThreshold = aThreshold;
	}
	
	public int getAlphaThreshold() {
		return this.alphaThreshold;
	}
	
	public void setCheckAlpha(boolean check) {
		this.checkAlpha = check;
	}	
	
	public void setTransparentIndex(byte tIndex) {
	  this.transparentIndex = tIndex;
	  this.isTransparentIndexSet = true;
	}
	
	public byte getTransparentIndex() {
	  return this.transparentIndex;
	}
	
	public boolean isTransparent() {
	  return this.isTransparentIndexSet;
	}
	
	public byte getColorIndex(byte red, byte green, 
	    byte blue) throws ImageFormatException {
		boolean exists = false;
		// Packs the channels as 0xRRGGBB, with masking to stop sign extension so that byte -1
		// becomes 255. For example, red 0x12, green 0x34 and blue 0x56 give 0x123456.
		int tmpColor = ((0xFF & ((int)red)) << 16) |
                    ((0xFF & ((int)green)) << 8) |
                     (0xFF & ((int)blue));
		short index;
		if (tmpColor == this.currentKey.getValue()) {
		  index = this.currentIndex;
		} else {
			this.currentKey.setValue(tmpColor);
			Short tmpShort = (Short)hashedColors.get(this.currentKey);
			if (tmpShort != null) {
			  index = tmpShort.shortValue();
			} else {
				// The stored key must be a copy because currentKey is reused and changed on the
				// next call.
				KeyInt newKey = (KeyInt)this.currentKey.clone();
				int tmpIndex = hashedColors.size();
				// A new colour takes the next free index, which is the current table size; a 257th
				// colour would need index 256 and is rejected.
				if (tmpIndex > 255) {
				  throw new ImageFormatException("Number of colors exceeds 256");
				}
				index = (short)(0xFF & tmpIndex);
				hashedColors.put(newKey, new Short(index));
				reds[index] = red;
				greens[index] = green;
				blues[index] = blue;
			}
			this.currentIndex = index;  
		}
	  return (byte)index;
	}

	public byte[] convertToBytes(Object pixels) 
	    throws ImageFormatException {
	  byte[] pixelBytes;
	  if (this.isIndexed) {	    
	    if (pixels instanceof byte[]) {
	      pixelBytes = (byte[])pixels;
	    } else {
	      throw new ImageFormatException("Non-Byte pixel data not " +
	          "supported for IndexColorModel");
	    }
	  } else {
			byte redVal;
			byte greenVal;
			byte blueVal;
			int curPixel;
	  	// Non-indexed pixel data must be an int array of packed pixels interpreted through cModel;
	  	// anything else fails with a ClassCastException.
	  	int[] pixelInts = (int[])pixels;
	  	int numPixels = pixelInts.length;
	  	pixelBytes = new byte[numPixels];
	  	for (int i=0; i<numPixels; i++) {
	  		curPixel = pixelInts[i];
        // Pixels under the alpha threshold share one palette entry of their own (key -1 lies
        // outside the packed RGB range), so opaque pixels of the same RGB stay opaque.
        if (this.checkAlpha && this.cModel.getAlpha(curPixel) < this.alphaThreshold) {
          if (!this.isTransparentIndexSet) {
            if (hashedColors.size() > 255) {
              throw new ImageFormatException("Number of colors exceeds 256");
            }
            // The transparent entry is allocated at the first transparent pixel and takes the next
            // index, e.g. index 5 when five colours already exist.
            this.setTransparentIndex((byte)hashedColors.size());
            hashedColors.put(new KeyInt(-1), new Short((short)hashedColors.size()));
          }
          pixelBytes[i] = this.transparentIndex;
          continue;
        }
	  		redVal = (byte)(0xFF & cModel.getRed(curPixel));
	  		greenVal = (byte)(0xFF & cModel.getGreen(curPixel));
	  		blueVal = (byte)(0xFF & cModel.getBlue(curPixel));
	  		pixelBytes[i] = this.getColorIndex(redVal, greenVal, blueVal);
	  	}
	  	
	  }
	  return pixelBytes;
	}

	public int getNumColors() {
		int tmpNumColors = this.isIndexed ? this.iModel.getMapSize() :
			this.hashedColors.size();
		return tmpNumColors;
	}

	public int getPixelBitSize() {
		int numColors = this.getNumColors();
		// Picks the smallest bit count whose power of two holds all colours: 5 colours need 3 bits
		// (8 entries), 129 need 8, and zero colours give 0.
		int numBits = numColors == 0 ? 0 : numColors < 3 ? 1 : numColors < 5 ? 2 :
			numColors < 9 ? 3 : numColors < 17 ? 4 : numColors < 33 ? 5 : 
			numColors < 65 ? 6 : numColors < 129 ? 7 : 8;
		return numBits;
	}

  public void writeTo(LEDataOutputStream os) throws IOException {  
		if (this.isIndexed) {
		  // For indexed models the channel arrays are filled from the model only here, at write
		  // time.
		  this.iModel.getReds(reds);
		  this.iModel.getGreens(greens);
		  this.iModel.getBlues(blues);
		}
		int colorMapLength = this.getNumColors(); 		
		int closestPowerOfTwo = 1 << this.getPixelBitSize();  	
		for (int i = 0; i < colorMapLength; i++){
			os.write(reds[i]);
      os.write(greens[i]);
      os.write(blues[i]);
    }	    
	  // GIF tables have a power-of-two length, so the remainder is padded with black; 5 colours
	  // get 3 zero entries to reach 8.
	  for (int i = colorMapLength; i < closestPowerOfTwo; i++){
      os.write(0);
      os.write(0);
      os.write(0);
    }      
	}
	 

}
