package com.ralnoro.entities;

/**
 * An attribute descriptor held in memory.
 */
public class AttributeDescriptor implements AttributeDescriptorInterface {

	private String _name;
	private AttributeType _type;
	private Object _default;
	private boolean _visible = true;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public AttributeType getType() {
		return _type;
	}

	public void setType(AttributeType type) {
		_type = type;
	}

	public Object getDefault() {
		return _default;
	}

	public boolean isVisible() {
		return _visible;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}
}
