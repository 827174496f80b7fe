/*
 * Contract for a protocol server whose sole operation closes it.
 */
package com.ralnoro.net.brg.orb;

public interface ProtocolServerInterface {

    void close(boolean completeProcessing);
    
}
