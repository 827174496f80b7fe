/*
 * Holds the values and labels of one row's by-group columns in two arrays sized at construction.
 * Indexes run from 0 to the count minus one, and getValues and getLabels hand out the arrays
 * themselves.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

public class ByGroupRowData {
	
	private String[] _values = null;
	private String[] _labels = null;
	
	public ByGroupRowData(int numberofByGroups) {
		_values = new String[numberofByGroups];
		_labels = new String[numberofByGroups];
	}

	public void setValue(String value, int index) {
		_values[index] = value;
	}
	public String getValue(int index) {
		return _values[index];
	}
	public String[] getValues() {
		return _values;
	}
		
	public void setLabel(String label, int index) {
		_labels[index] = label;   
	}
	public String getLabel(int index) {
		return _labels[index];
    }
    
    public String[] getLabels() {
        return _labels;
    }
    
}
