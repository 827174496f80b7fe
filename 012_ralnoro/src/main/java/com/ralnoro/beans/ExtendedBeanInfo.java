package com.ralnoro.beans;

/**
 * Design-time information that a bean gives about itself: a short description, its default input
 * and output properties, and per property a list of name/value pairs (such as "Hidden", "true").
 */
public class ExtendedBeanInfo {

	public String shortDescription;

	public String defaultInputPropertyName;

	public String defaultOutputPropertyName;

	public String[][][] propertyMetadata;
}
