package com.ralnoro.rio;

/**
   <CODE>RIOException</CODE> handles all exceptions that are related to the non-JDBC API defined in the RIO driver.
*/
public class RIOException extends Exception {
   /**
    * Both constructors overwrite this default, so 0 only appears when a caller passes it.
    */
   private int code = 0;

   /** Constructs a RIOException with a <code>reason</code> and an error code. */
   public RIOException(int p_code, String reason) {
      super(reason);
      this.code = p_code;
   }

   /** Constructs a RIOException with a <code>reason</code> and generic error code. */
   public RIOException(String reason) {
      super(reason);
      // -1 marks an exception built without a specific error code.
      this.code = -1;
   }

   /** gets the error code for this RIOException. */
   public int getErrorCode() {
      return this.code;
   }
}
