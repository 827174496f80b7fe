package com.ralnoro.graphics.components.pfd;

import java.awt.Color;

/**
 * A PFDLinkLabel refers to a PFDLink line. So they're like little pieces of
 * text that represent the link...sort of.
 */
public class PFDLinkLabel extends PFDText
	{
	// the link this label belongs to
	PFDLink link;
	
	public PFDLinkLabel()	{
		this(null);
		}

	/**
	 * A label stays fixed to its link: it cannot be selected, dragged or resized, and it is drawn
	 * opaque on white.
	 */
	public PFDLinkLabel(String newText)	{
		super(newText);

		// set some defaults
		link = null;
		setSelectable(false);
		setDraggable(false);
		setResizable(false);
		setTransparent(false);
		setBackground(Color.white);
		}
		
	protected PFDLink getLink()	{
		return link;
		}
			
	protected void setLink(PFDLink newLink)	{
		link = newLink;
		}
	

	/**
	 * Copy the properties of this object into the passed object.
	 * @param obj PFDLinkLabel to copy properties into.
	 */	
	public void copyObject(PFDLinkLabel obj)	{
		// The copy refers to the same link object as this label.
		super.copyObject(obj);
		obj.setLink( getLink() );
		}

	}
