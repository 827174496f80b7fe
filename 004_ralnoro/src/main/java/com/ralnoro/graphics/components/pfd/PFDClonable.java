/*
 * One copying method; PFDComponentPrimitive records original-to-copy pairs in the table.
 */
package com.ralnoro.graphics.components.pfd;

import java.util.Hashtable;

public interface PFDClonable {

    Object cloneObject(Hashtable h);
}
