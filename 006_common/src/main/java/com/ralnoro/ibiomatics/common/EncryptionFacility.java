package com.ralnoro.ibiomatics.common;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.Base64;

/**
 * This class will handle encrypting and decrypting strings.  Although it is virtually impossible to stop
 * any serious effort to recover the keys and crack the passwords used to access certain resources,
 * encrypting the data provides an additional level of protection.
 */
public class EncryptionFacility {
	private static PBEParameterSpec pbeParamSpec;
	private static SecretKey pbeKey;
	  
	/**
	 * Disallow instantiation of a Encryption Facility to prevent purposely obtaining
	 * a privileged reference to a SecretKeyFactory object (with key to encrypt/decrypt objects)
	 */
	private EncryptionFacility() {
	}
	  
	/**
	 * Encrypt clearText, and return the ciphertext (in base64) as a String
	 * @param clearText - A character array to be encrypted
	 * @return A string of base64 characters representing an encrypted version of clearText
	 */
	public static String encrypt(char[] clearText) {
	    String ret = null;
	    try {
	      if ( pbeKey == null || pbeParamSpec == null ) {
	        throw (new Exception("Encryption facility is not available.  Key and/or PBE spec are null."));
	      }
	      // Create the cipher using the selected cipher algorithm
	      Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
	
	      // Initialize the cipher using one of the encrypt modes.
	      pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
	
	      // Encrypt the cleartext
	      byte[] clearBytes = String.valueOf(clearText).getBytes();
	      byte[] cipherBytes = pbeCipher.doFinal(clearBytes);
	
	      // Retrieve the Base64 encoded string representing the encrypted value
	      ret = Base64.getEncoder().encodeToString(cipherBytes);
	    } catch (Exception ex) { 
	      // Log error 
	      logger.error("Error encrypting input.",ex);
	    }
	    return (ret);
	  }
/**
 * Decrypt the base64 encoded ciphertext, and return the clear text as a character array
 * @param encryptedText - a string representing base64 characters encrypted by this facility
 * @return A character array representing the clear (decrypted) text
 */
  public static char[] decrypt(String encryptedText) {
    char[] ret = null;

    try {
      if ( pbeKey == null || pbeParamSpec == null ) {
        throw (new Exception("Encryption facility is not available.  Key and/or PBE spec are null."));
      }
      // Create the cipher using the selected cipher algorithm
      Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

      // Initialize the cipher using one of the decrypt modes.
      pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

      // Instantiate a BASE64 decoder and decode the encrypted string into a byte array
      byte[] cipherBytes = Base64.getMimeDecoder().decode(encryptedText);
      // Decrypt the bytes into clearText
      byte[] clearBytes = pbeCipher.doFinal(cipherBytes);

      // Create the char array of the clearText that was bytes
      ret = new String(clearBytes).toCharArray();
    } catch (Exception ex) { 
      // Log error 
      logger.error("Error trying to decrypt data.",ex);
    }
    return (ret);
  }
  
	  
	/**
	 * Configure the Encryption facility based on the provided password.
	 *  In order for a password to be of any use, the same password stored must
	 *  be used years later in order to unencrypt any encrypted object.
	 *  @param password - the clear text password to configure this object upon
	 */
	public static void setupEncryptionFacility(char[] password) {
	    try {
	      // Create a SecretKeyFactory object using the password based encryption algorithm.
	      // NOTE: There are dependencies on the pair of algorithms used when encrypting and then decrypting.
	      int count = 16;   
	
	      // Create the parameter spec using an 8-byte value as the salt and the iteration count
	      byte[] salt = new byte[] { (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06, (byte)0x07, (byte)0x08 };
	
	          // Create the PBE parameter spec.
	      pbeParamSpec = new PBEParameterSpec(salt, count);
	
	      // Create a PBE key spec
	      PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
	      SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	      pbeKey = secretKeyFactory.generateSecret(pbeKeySpec);
	    } catch ( Exception ex ) {
	      logger.error("Error setting up encryption facility.",ex);
	    }
	  }
	  
	  private static final String CLASS_NAME = EncryptionFacility.class.getName();
	  private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.')+1)+".";
	  private static final Log logger = LogFactory.getLog( CLASS_NAME );
	  static {
	    // The password is the system property com.ralnoro.ibiomatics.common.EncryptionFacility.password,
	    // by default the one that the values stored so far were encrypted with.
	    setupEncryptionFacility(System.getProperty(CLASS_NAME + ".password", "CHANGE-ME").toCharArray());
	  }
  }
