/*
 * Formats MessageFormat patterns with one to six arguments. The static methods take the pattern
 * string directly, while the instance methods look the pattern up by key in a ResourceBundle held
 * by the instance. Both paths reuse preallocated argument arrays instead of building a new array
 * per call, and they lock each array while filling and formatting so concurrent callers cannot
 * overwrite each other's arguments. setResourceBundle must be called before formatResource, which
 * otherwise returns null.
 */
package com.ralnoro.ibiomatics.nls;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This class is a simple extension of MessageFormat enabling the formatting of resource bundle patterns.
 */
public class Message extends MessageFormat {
    /**
     * Each array is shared by every caller of the static format overload with the matching
     * argument count, and all threads write into the same slots. Each overload therefore locks its
     * array for the whole fill-and-format step.
     */
    private static final Object[] o1 = new Object[1];
    private static final Object[] o2 = new Object[2];
    private static final Object[] o3 = new Object[3];
    private static final Object[] o4 = new Object[4];
    private static final Object[] o5 = new Object[5];
    private static final Object[] o6 = new Object[6];

	
	/**
	 * Per-instance arrays, one per arity; the lock on this instance spans applyPattern and format,
	 * so the pattern formatted is the one just applied.
	 */
	private final Object[] oo1 = new Object[1];
    private final Object[] oo2 = new Object[2];
    private final Object[] oo3 = new Object[3];
    private final Object[] oo4 = new Object[4];
    private final Object[] oo5 = new Object[5];
    private final Object[] oo6 = new Object[6];
    
    private ResourceBundle rb;

    /**
     * Starts with an empty pattern, and formatResource applies the real pattern on each call.
     */
    public Message() {
        super("");
    }

    public Message(String pattern) {
        super(pattern);
    }

	/**
	 * A null pattern returns null without taking the lock. Example: format("{0} files", 3) fills
	 * slot 0 with 3 and returns "3 files".
	 */
	public static String format(String fs, Object o1) {
		if (fs == null) return null;
    	synchronized (Message.o1) {
    		Message.o1[0]=o1;
    		return MessageFormat.format(fs,Message.o1);
    	}		
	}

	public static String format(String fs, Object o1, Object o2) {
		if (fs == null) return null;
    	synchronized (Message.o2) {
    		Message.o2[0]=o1;
    		Message.o2[1]=o2;
    		return MessageFormat.format(fs,Message.o2);
    	}		
	}

	public static String format(String fs, Object o1, Object o2, Object o3) {
		if (fs == null) return null;
    	synchronized (Message.o3) {
    		Message.o3[0]=o1;
    		Message.o3[1]=o2;
    		Message.o3[2]=o3;
    		return MessageFormat.format(fs,Message.o3);
    	}		
	}

	public static String format(String fs, Object o1, Object o2, Object o3, Object o4) {
		if (fs == null) return null;
    	synchronized (Message.o4) {
    		Message.o4[0]=o1;
    		Message.o4[1]=o2;
    		Message.o4[2]=o3;
    		Message.o4[3]=o4;
    		return MessageFormat.format(fs,Message.o4);
    	}		
	}

	public static String format(String fs, Object o1, Object o2, Object o3, Object o4, Object o5) {
		if (fs == null) return null;
    	synchronized (Message.o5) {
    		Message.o5[0]=o1;
    		Message.o5[1]=o2;
    		Message.o5[2]=o3;
    		Message.o5[3]=o4;
    		Message.o5[4]=o5;
    		return MessageFormat.format(fs,Message.o5);
    	}		
	}

	/**
	 * A pattern that refers to {6} or higher prints that placeholder literally, since
	 * MessageFormat finds no argument beyond the six slots.
	 */
	public static String format(String fs, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
		if (fs == null) return null;
    	synchronized (Message.o6) {
    		Message.o6[0]=o1;
    		Message.o6[1]=o2;
    		Message.o6[2]=o3;
    		Message.o6[3]=o4;
    		Message.o6[4]=o5;
    		Message.o6[5]=o6;
    		return MessageFormat.format(fs,Message.o6);
    	}		
	}

    /**
     * Replaces the bundle used by every later formatResource call on this instance.
     */
    public void setResourceBundle(ResourceBundle rb) {
        this.rb = rb;
    }

    /**
     * Uses the default locale and throws MissingResourceException when no bundle of that name can
     * be found.
     */
    public void setResourceBundle(String resourceBundleName) {
        this.rb = ResourceBundle.getBundle(resourceBundleName);
    }

    /**
     * Returns null when no bundle is set or the key is null. A key absent from the bundle throws
     * MissingResourceException from getString before any lock is taken.
     */
    public String formatResource(String key, Object o1) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo1[0]=o1;
    		// This calls MessageFormat's inherited format(Object) on this instance, not the static
    		// overloads above, which require a String first.
    		return format(oo1);
    	}
    }

    public String formatResource(String key, Object o1, Object o2) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo2[0]=o1;
    		oo2[1]=o2;
    		return format(oo2);
    	}
    }

    public String formatResource(String key, Object o1, Object o2, Object o3) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo3[0]=o1;
    		oo3[1]=o2;
    		oo3[2]=o3;
    		return format(oo3);
    	}
    }

    public String formatResource(String key, Object o1, Object o2, Object o3, Object o4) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo4[0]=o1;
    		oo4[1]=o2;
    		oo4[2]=o3;
    		oo4[3]=o4;
    		return format(oo4);
    	}
    }

    public String formatResource(String key, Object o1, Object o2, Object o3, Object o4, Object o5) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo5[0]=o1;
    		oo5[1]=o2;
    		oo5[2]=o3;
    		oo5[3]=o4;
    		oo5[4]=o5;
    		return format(oo5);
    	}
    }

    public String formatResource(String key, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
    	if (rb == null || key == null) return null;
    	String fs = rb.getString(key);
    	if (fs == null) return null;
    	synchronized (this) {
    		applyPattern(fs);
    		oo6[0]=o1;
    		oo6[1]=o2;
    		oo6[2]=o3;
    		oo6[3]=o4;
    		oo6[4]=o5;
    		oo6[5]=o6;
    		return format(oo6);
    	}
    }

}
