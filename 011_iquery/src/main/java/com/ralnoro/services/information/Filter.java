package com.ralnoro.services.information;

/**
 * A search of a repository: objects whose attribute compares to a value, of a type, in a
 * repository.
 */
public class Filter {

	private final String _attribute;
	private final int _comparison;
	private final String _value;
	private String _type;
	private String _repository;
	private int _flags;

	/** @param comparison 0: equal */
	public Filter(String attribute, int comparison, String value) {
		_attribute = attribute;
		_comparison = comparison;
		_value = value;
	}

	public void setType(String type) {
		_type = type;
	}

	public void setOMRRepository(String repository) {
		_repository = repository;
	}

	public void setOMRFlags(int flags) {
		_flags = flags;
	}

	public String getAttribute() {
		return _attribute;
	}

	public String getValue() {
		return _value;
	}

	public String getType() {
		return _type;
	}

	public String getRepository() {
		return _repository;
	}
}
