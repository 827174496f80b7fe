package com.ralnoro.iquery.execution;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.rolap.SASStatementAbstract;
import com.ralnoro.util.BASE64;

/**
 * Statement that will send the QAR handshake to a remote server
 * as a SAS-SQL statement.
 *
 * @see BASE64
 *
 */
final public class IQHandshake extends SASStatementAbstract {

    /** The time adjustment for the final encoded byte-stream */
    private final static long secBet60and70 = 315619200;

    /** The application identifier */
    private final static String QAR = "QAR/Citation";


    private String _SASStatement = null;

    /**
     * Produces SOLUTION QAR followed by the encoded identifier in double quotes.
     */
    private static String getHandshake(){
        StringBuffer sql = new StringBuffer();
        sql
            .append("SOLUTION QAR")
            .append(' ')
            .append('\"')
            .append(encode(QAR))
            .append('\"');

        return sql.toString();
    }
    
    /**
     * Layout: bytes 0 to 7 hold the time, most significant first, each XORed with 0x66. Byte 8 is
     * the low time byte XORed with the message length. Each message byte follows, XORed with the
     * time bytes in turn. For the 12-character identifier this gives 8+12+1 = 21 bytes.
     */
    private static String encode(String message){
        /* Number of milliseconds since epoch in 1960 (seconds between
        *  1960 and 01/01/1970 = 315619200) */
        long time = System.currentTimeMillis() + (secBet60and70 * 1000L);

        byte[] timeBuf = new byte[8+message.length()+1];

        /* Divide the time in 8 bits chunks */
        int i = 0;
        for(i=0; i<8; i++) {
            long mask = 0xFF;
            long value = time & (mask << ((7 - i) * 8));
            value = value >> ((7 - i) * 8);
            timeBuf[i] = (byte)(value);
            timeBuf[i] = (byte)((byte)0x66 ^ timeBuf[i]);
        }

        // i is 8 after the loop, so this writes byte 8. Only the low 8 bits of the length survive.
        timeBuf[i++] = (byte)(time & 0xFF);
        timeBuf[i-1] ^= message.length();

        int index = 0;
        int j = 0;
        while (index < message.length()) {
            if (j >= 8) {
                j = 0;
            }
            long mask2 =  0xFF;
            long value2 = time & (mask2 << ((7 - j) * 8));
            value2 = value2 >> ((7 - j) * 8);
            int nextByte = i++;
            // Only the low 8 bits of each character are kept.
            byte msgByte = (byte)message.charAt(index++);   
            timeBuf[nextByte] = (byte)(msgByte ^ (byte)value2);
            j++;
        }

        return BASE64.encode(timeBuf);
    }

    /**
     * Inputs of 9 characters or fewer give an empty result.
     */
    private static String decode(String buffer){
        /* We need at least 9 chars (length byte + 8 time chars)*/
        if(buffer.length()<=9) return "";

        /* Get the encoded message */
        byte[] msg = BASE64.decode(buffer);

        /* Decrypt time chunk */
        long l = 0L;
        // After this loop msg[0..7] are the plain time bytes, which serve as the key below and for
        // recovering the length.
        for(int i=0; i<8; i++) {
        	msg[i] = (byte)(msg[i] ^ (byte)0x66);
        }

        /* Get real length */
        int length = msg[8] ^ (byte)msg[7];

        /* Build decodedBytes */
        byte[] decodedMsg = new byte[length];
        int b = 0;
        int j = 0;
        while (b < length) {
            if (j >= 8) {
                j = 0;
            }
            decodedMsg[b] = (byte)(msg[b + 9] ^ msg[j]);
            b++;
            j++;
        }

        return new String(decodedMsg);
    }
    
    /** Dummy test */
    public static void main(String[] args) {
    	// Round trip of the identifier through encode and decode.
    	String a = encode("QAR/Citation");
    	String b = decode(a);
    	String c = getHandshake();
    	if(b.compareTo("QAR/Citation")==0)
    		System.out.println("Encoding/decoding was successful.");
    	else
    		System.out.println("Encoding/decoding failed.");
    }    

    
    // ******************************** Statement Methods *********************************


    /* Create the Handshake statement*/
    public void prepareSQL() throws GenerationException{
            // Each call takes a fresh timestamp. writeSQL returns null until this has run.
            _SASStatement = generateLanguageSource();
    }


    public String writeSQL() {
    	return _SASStatement;    	
    }

	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.rolap.SASStatementAbstract#generateLanguageSource()
	 */
	protected String generateLanguageSource() throws GenerationException {
    	return getHandshake();
	}    
}
