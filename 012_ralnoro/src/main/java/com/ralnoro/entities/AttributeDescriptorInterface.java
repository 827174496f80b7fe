package com.ralnoro.entities;

/**
 * Describes one attribute of an entity: its name, type, default value and visibility.
 */
public interface AttributeDescriptorInterface {

	public String getName();

	public AttributeType getType();

	public Object getDefault();

	public boolean isVisible();
}
