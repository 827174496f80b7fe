package com.ralnoro.entities;

/**
 * Describes an attribute: name, type, default, visibility.
 */
public interface AttributeDescriptorInterface {

	public String getName();

	public AttributeType getType();

	public Object getDefault();

	public boolean isVisible();
}
