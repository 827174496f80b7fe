/*
 * Declares a contract for objects that convert to and from JDOM elements.
 */
package com.ralnoro.ibiomatics.utils;

import org.jdom.Element;

public interface XMLSerializable {
   public Element toXML();
   public Object fromXML(Element element);
}
