/*
 * Wraps a byte array so it can act as a map key that is compared by content instead of by array
 * identity. equals compares the arrays byte by byte, and hashCode folds the bytes into an int that
 * stays consistent with it.
 */
package com.ralnoro.net.brg.orb;

/**
 * This class is used as a key into the table of active objects.
 * <br>
 * <br> 
 */
public class ActiveObjectMapKey {
	private byte[] value = null;

	public void setValue(byte[] value) {
		// The array is stored without copying, so changing its bytes after the key is in a map
		// changes its hash.
		this.value = value;
		return;
	}

	public byte[] getValue() {
		return value;
	}

    public boolean equals(Object obj) {
    	boolean equal = false;
    	
        if (obj != null && (obj instanceof ActiveObjectMapKey)) {
	        byte[] tArray = ((ActiveObjectMapKey)obj).getValue();
	        int i, tLength;
	        
	        // Two null arrays, or the same array, count as equal.
	        if (value == tArray){
	            equal = true;
	        } else if (value != null && tArray != null) {
	            
	            tLength = value.length;
	            if (tLength == tArray.length) {
	                equal = true;
	                for (i=0; i<tLength; i++) {
	                    if (value[i] != tArray[i]){
	                        equal = false;
	                        break;
	                    }
	                }
	            }
	        }
        }
        
        return equal;
    }

    public int hashCode() {
    	int hashCode = 0;
    	
    	if (value == null) {
    		return hashCode;
    	}
        // Calculate a hashcode for the byte array involved
        for (int i=0; i < value.length; i+=4) {
        	for (int j=0; j < 4;j++) {
        		if ((i + j) < value.length) {
        			// The shift binds tighter than the XOR, and each byte is sign-extended. For
        			// example, {1, 2} gives 1 ^ (2 << 8) = 513.
        			hashCode = hashCode ^ value[i + j] << j*8;
        		}
        	}
        }
        return hashCode;
    }
	
}
