/*
 * A mutable descriptor whose setters fill in the name, type and visibility that the interface
 * getters return. Visibility starts as true, so a descriptor is visible until setVisible(false) is
 * called.
 */
package com.ralnoro.entities;

/**
 * A plain attribute descriptor, visible unless set otherwise.
 */
public class AttributeDescriptor implements AttributeDescriptorInterface {

	private String name;
	private AttributeType type;
	private Object defaultValue;
	private boolean visible = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AttributeType getType() {
		return type;
	}

	public void setType(AttributeType type) {
		this.type = type;
	}

	public Object getDefault() {
		return defaultValue;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
