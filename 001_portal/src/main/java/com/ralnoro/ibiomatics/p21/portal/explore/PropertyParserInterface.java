package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.util.Hashtable;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The Interface for the parser that interprets the XSDs that describe the properties of the content object.
 */
public interface PropertyParserInterface {
    
	/**
	 * Parses the type defs and attributes to display the properties page for the requested content.
	 * @return a String containing the HTML to show the properties page.
	 * @throws ActionHandlerException The {@link ActionHandlerException} exception.
	 */
	public String parseDocs() throws ActionHandlerException;
	/**
	 * Parse the group from a type definition.
	 * @param element Element containing the type definition.
	 * @throws ActionHandlerException The {@link ActionHandlerException} exception.
	 */
	public void parseGroup(Element element) throws ActionHandlerException;
	/**
	 * Parse the property.
	 * @param element Element containing the property.
	 * @param canRename True if the object can be renamed.
	 * @throws ActionHandlerException The {@link ActionHandlerException} exception.
	 */
	public void parseProperty(
			Element element,
			boolean canRename)
			throws ActionHandlerException;
	/**
	 * Reads the type information from a layout document. The keys and values in the returned table
	 * are decided by the implementation.
	 */
	public Hashtable getTypeInfo(Document layoutDoc) throws ActionHandlerException;
	
	/**
	 * Returns the validation info as a string. Unlike the other methods, it declares no checked
	 * exception.
	 */
	public String parseValInfo();
}
