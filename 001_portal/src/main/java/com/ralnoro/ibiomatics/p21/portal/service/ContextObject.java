/*
 * Builds a trail of path entries. The one-argument constructor fills the vector with a Home entry,
 * then one entry per ancestor directory of the given path, root-most first. The two-argument
 * constructor makes a single entry whose own vector stays empty.
 */
package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.Utilities;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * Object class for context.
 *
 */
public class ContextObject implements Serializable {

	private Vector context = new Vector();
	private static String fileSeparator = File.separator;
	
	public ContextObject(String parentPath){
		//in addition to the path adds home
		ContextObject ctxObj = new ContextObject("","Home");
		context.addElement(ctxObj);
		
		// Both "" and "Home" leave only the Home entry.
		if ( !parentPath.equals("") && !parentPath.equals("Home")){
			Vector tempCtxVector = new Vector();
			
			File parentFile = new File(parentPath);
			// Walks upward from the path itself: "/a/b" yields (/a/b, b), then (/a, a), and "/" is
			// skipped.
			while ( parentFile != null){
				String fileFullName = parentFile.toString();
				//Not adding when parent is the root separator
				if ( !fileFullName.equals(fileSeparator) ){ fileFullName = Utilities.stringSubstitution(fileFullName,"\\","/");
					ctxObj = new ContextObject(fileFullName,parentFile.getName());
					tempCtxVector.addElement(ctxObj);
				}
				parentFile = parentFile.getParentFile();
			}
			
			// Reverses the collected entries so the vector reads Home, /a, /a/b.
			for ( int i = tempCtxVector.size()-1;i>=0 ;i--)
				context.addElement(tempCtxVector.elementAt(i));
		}
	}
	
	public Vector getContext(){
		return context;
	}
	
	/**
	 * Index of the last entry as text, e.g. "2" for three entries.
	 */
	public String getContextSizeMinus(){
		return String.valueOf(context.size()-1);
	}
    private String name = null;
    private String fullName = null;

    public ContextObject(String fullName, String name) {
        this.fullName = fullName;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
