/*
 * Renders each list cell with the default look, then sets the cell's tooltip to the owner's text
 * for the value, or clears the tooltip when that text is missing or blank.
 */
package com.ralnoro.expressions.visuals;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class DataSourceTreeSelectorRenderer extends DefaultListCellRenderer
{
	// fields
	//
	
	private final DataSourceTreeSelector owner;
	
	// constructor
	//
	DataSourceTreeSelectorRenderer(DataSourceTreeSelector owner)
	{
		super();
		
		this.owner = owner;
	}

	// "DefaultListCellRenderer" overriding methods
	//
	public Component getListCellRendererComponent
	(
		JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus
	)
	{
		super.getListCellRendererComponent
			(	list,
				value, index, isSelected, cellHasFocus);
		
		String hint = null;
		
		// Calls with index -1 do not look up a tooltip.
		if	(	value!=null &&
				index!=-1
			)
		{
			hint = owner.getTextFromListSelectedObject(value);
			
			// Whitespace-only text becomes null, so no empty tooltip is shown.
			if	(	hint!=null &&
					hint.trim().length()==0
				)
			{
				hint = null;
			}
		}
		
		setToolTipText(hint);
		
		return this;
	}
}
