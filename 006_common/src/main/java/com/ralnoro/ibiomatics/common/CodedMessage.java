package com.ralnoro.ibiomatics.common;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * This class provides the specification for SAS error messages and logged statements.
 */
public class CodedMessage implements java.io.Serializable {
    private transient ResourceBundle codedMessageResBundle = null;
    private int code;
    private int messageType = 0;
    private String defaultMessage;
    private String packageName;
    private String[][] parameters = null;

	public static final String BUNDLE_NAME = "CodedMessages";
    
	/** Value signifying that the object represents a <b>fatal</b> message  */
    public static final int FATAL_MESSAGE = 5;
    
	/** Value signifying that the object represents an <b>error</b> message  */
    public static final int ERROR_MESSAGE = 4;
    
	/** Value signifying that the object represents a <b>warning</b> message  */
    public static final int WARNING_MESSAGE = 3;
    
	/** Value signifying that the object represents a <b>question</b> message  */
    public static final int QUESTION_MESSAGE = 2;
    
	/** Value signifying that the object represents an <b>information</b> message  */
    public static final int INFORMATION_MESSAGE = 1;
    
	/** Value signifying that the object represents a <b>plain</b> message  */
    public static final int PLAIN_MESSAGE = 0;
    
	/**
	 * Creates a CodedMessage object with no information.
	 */
	public CodedMessage() {
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 * @param theParameters - optional string parameters inserted into message
	 */
	public CodedMessage(int theCode, int theMessageType, String[][] theParameters) {
		code = theCode;
		messageType = theMessageType;
		parameters = theParameters;
        assignDefaultPackageNameAndMessage();
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 */
	public CodedMessage(int theCode, int theMessageType) {
		code = theCode;
		messageType = theMessageType;
        assignDefaultPackageNameAndMessage();		
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 * @param parameter - optional string parameter inserted into message
	 */
	public CodedMessage( int theCode, int theMessageType, String parameter ) {
		code = theCode;
		messageType = theMessageType;
		if ( parameter != null ) {
			parameters = new String[1][1];
			parameters[0][0] = parameter;
		}
        assignDefaultPackageNameAndMessage();
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 * @param firstParameter - optional string parameter inserted into message
	 * @param secondParameter - optional string parameter inserted into message
	 */
	public CodedMessage( int theCode, int theMessageType, String firstParameter, String secondParameter ) {
		code = theCode;
		messageType = theMessageType;
		if ( firstParameter != null && secondParameter != null) {
			parameters = new String[2][1];
			parameters[0][0] = firstParameter;
			parameters[1][0] = secondParameter;
		} else if ( firstParameter != null ) {
			parameters = new String[][] { { firstParameter } };
		}
        assignDefaultPackageNameAndMessage();
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 * @param firstParameter - optional string parameter inserted into message
	 * @param secondParameter - optional string parameter inserted into message
	 * @param thirdParameter - optional string parameter inserted into message
	 */
	public CodedMessage( int theCode, int theMessageType, String firstParameter, String secondParameter, String thirdParameter ) {
		code = theCode;
		messageType = theMessageType;
		if ( firstParameter != null && secondParameter != null && thirdParameter != null) {
			parameters = new String[3][1];
			parameters[0][0] = firstParameter;
			parameters[1][0] = secondParameter;
			parameters[2][0] = thirdParameter;
		} else if ( firstParameter != null ) {
			parameters = (secondParameter != null) ? new String[][] { { firstParameter }, { secondParameter } } : new String[][] { { firstParameter } };
		}
        assignDefaultPackageNameAndMessage();
	}
	  
	/**
	 * @param theCode - message code matching value in ResourceBundle
	 * @param theMessageType - e.g. CodedMessage.ERROR_MESSAGE
	 * @param theParameters - optional string parameters inserted into message
	 */
	public CodedMessage( int theCode, int theMessageType, String[] theParameters ) {
		code = theCode;
		messageType = theMessageType;
		
		String[][] parameterRows = null;
		if ( theParameters != null && theParameters.length > 0 ) {
			parameterRows = new String[theParameters.length][1];
			for (int i = 0; i < theParameters.length; i++) {
				parameterRows[i][0] = theParameters[i];
			}	        
		}
		parameters = parameterRows;
        assignDefaultPackageNameAndMessage();
	}
	private void assignDefaultPackageNameAndMessage() {

        if ( codedMessageResBundle == null ) {
            // Based on the stack trace, we get the package name of the calling class to
            // be able to load resources properly
            Exception e = new Exception();
            StackTraceElement[] elems = e.getStackTrace();
            packageName = "";
            if ( elems != null && elems.length > 0 ) {
            	  
            	// Get the third item on the list, which represents the class that called this class
            	String callingClassName = elems[2].getClassName();
            	  
            	// Get the package name of the calling class
            	if ( callingClassName.indexOf('.') >= 0) {
            		packageName = callingClassName.substring(0, callingClassName.lastIndexOf('.'));
            	}
            	  
            	String codedResourceFilename = (( packageName != null && packageName.trim().length() > 0 )?packageName+( packageName.endsWith( "." )?"":"." ):"") + CodedMessage.BUNDLE_NAME;
            	try {
            		codedMessageResBundle = ResourceBundle.getBundle( codedResourceFilename );
            	} catch ( MissingResourceException mre ) {
            		logger.info("Could not load ResourceBundle from "+codedResourceFilename+". Exception: "+mre);
            	}
            }
        }
        try {
            defaultMessage = codedMessageResBundle.getString(String.valueOf(code));
        } catch ( Exception mre ) {
            codedMessageResBundle = null;
            logger.debug("Could not load resource "+code+" from ResourceBundle.  Package="+packageName);
        }
	}

	/**
	 * @return int value containing message code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param newVal - int value assigned to message code
	 */
	public void setCode(int newVal) {
		code = newVal;
	}

	/**
	 * @return String containing package
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param newVal - assign a package to this message object
	 */
	public void setPackageName(String newVal) {
		packageName = newVal;
	}

	/**
	 * @return int containing type of message (e.g. CodedMessage.ERROR_MESSAGE)
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * @param newVal - assign a message type (e.g. CodedMessage.WARNING_MESSAGE) to this message object
	 */
	public void setMessageType(int newVal) {
		messageType = newVal;
	}

	/**
	 * @return String containing the default text message, if available
	 */
	public String getDefaultMessage() {
		return defaultMessage;
	}
	  
	/**
	 * @param message String containing the default text message
	 */
	public void setDefaultMessage(String message) {
		defaultMessage = message;
	}

	/**
	 * @return String[][] array containing optional parameters 
	 */
	public String[][] getParameters() {
		return parameters;
	}

	/**
	 * @param newVal two-dimensional array of strings containing different values that could be placed in the message
	 */
	public void setParameters(String[][] newVal) {
		parameters = newVal;
	}

	/**
	 * Trivial wrapper around message code
	 * @return String containing a combination of the message code and the default string
	 */
	public String toString() {
		return new Integer(code).toString() + " = " + defaultMessage;
	}
	  
   private static final String CLASS_NAME = CodedMessage.class.getName();
   private static final Log logger = LogFactory.getLog(CLASS_NAME);
}
