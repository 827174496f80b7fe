package com.ralnoro.graphics.components.pfd;

import java.util.EventObject;

/**
 * PFDViewEvent is the event that provides notification of changes in
 * the view GUI state.
 */

public class PFDViewEvent extends EventObject {
	
	/**
	* Value representing a transform change event. 
	*/
	
	public static final int TRANSFORM_CHANGED = 0;
	
	/**
	* Value representing a drag start event.
	*/
	
	public static final int DRAG_STARTED = 1;
	
	/**
	* Value representing a drag end event.
	*/
	
	public static final int DRAG_ENDED = 2;

	/**
	* Value representing a layout complete event.
	*/
	
	public static final int LAYOUT_ACTION = 3;

	/**
	* Value representing a cut completion event.
	*/
	
	public static final int CUT_ACTION = 4;

	/**
	* Value representing a copy completion event.
	*/
	
	public static final int COPY_ACTION = 5;

	/**
	* Value representing a paste completion event.
	*/
	
	public static final int PASTE_ACTION = 6;

	/**
	* Value representing a duplicate completion event.
	*/
	
	public static final int DUPLICATE_ACTION = 7;

	/**
	* Value representing a clear completion event.
	*/
	
	public static final int CLEAR_ACTION = 8;

  /**
	* Value representing a link added event.
	*/
	
	public static final int LINK_ADDED = 9;

	/**
	* Value representing a link redirection event.
	*/
	
	public static final int LINK_REDIRECTED = 10;

	/**
	 * Expected to hold one of the constants above, but no constructor checks that it lies in the
	 * range 0 to 10.
	 */
	private int type;
	private String property;
  /**
   * Set only by the value constructor; null for events built any other way.
   */
  private Object value;
	/**
	 * These four nodes and the link are set only by the redirection constructor and stay null for
	 * every other event.
	 */
	private PFDAbstractNode oldFrom, newFrom, oldTo, newTo;
  private PFDLink theLink;
	
	/**
	* Constructs a <code>PFDViewEvent</code> with the given type and property 
	* name.
	* @param source the source of this event.
	* @param type the event type, such as <code>TRANSFORM_CHANGED</code>.
	* @param property the name of the property for which the event is 
	*   propagated.
	*/
	
	public PFDViewEvent (PFDView source, int type, String property) {

		// EventObject rejects a null source with an IllegalArgumentException, so every constructor
		// needs a non-null view.
		super (source);
		this.type = type;
		this.property = property;
		}
	
	/**
	* Constructs a <code>PFDViewEvent</code> for a change in the endpoints
	* of a selected link, with the given from and to nodes.
	* @param source the source of this event.
	* @param type the event type, such as <code>TRANSFORM_CHANGED</code>.
	* @param property the name of the property for which the event is 
	*   propagated.
	* @param oldFrom the old source node.
	* @param newFrom the new source node.
	* @param oldTo the old target node.
	* @param newTo the new target node.
	* @param theLink the link associated with this redirection event.
	*/
	
	public PFDViewEvent (PFDView source, int type, String property, PFDAbstractNode oldFrom,
    PFDAbstractNode newFrom, PFDAbstractNode oldTo, PFDAbstractNode newTo, PFDLink theLink) {

		super (source);
		this.type = type;
		this.property = property;
		this.oldFrom = oldFrom;
		this.newFrom = newFrom;
		this.oldTo = oldTo;
		this.newTo = newTo;
    this.theLink = theLink;
		}
  
	/**
	* Constructs a <code>PFDViewEvent</code> with the given type, property 
	* name and value.
	* @param source the source of this event.
	* @param type the event type, such as <code>TRANSFORM_CHANGED</code>.
	* @param property the name of the property for which the event is 
	*   propagated.
	* @param value the value of the modified property.
	*/
	
	public PFDViewEvent (PFDView source, int type, String property, Object value) {

		super (source);
		this.type = type;
		this.property = property;
		this.value = value;
		}
	
	/**
	* Returns the type of the event, such as <code>TRANSFORM_CHANGED</code>.
	*/
	
	public int getType () {

		return type;
		}
	
	/**
	* Returns the name of the property that changed as a result of the
	* event.
	*/
	
	public String getProperty () {

		return property;
		}

  /** 
  * Returns the value of the modified property.
  */

	public Object getValue () {

		// Null unless the event was built with the value constructor and given a non-null value.
		return value;
		}

	/** 
	* Returns the old source node for a link redirection event.
	*/
	
	public PFDAbstractNode getOldFromNode () {

		// Null for any event not built with the redirection constructor. The same holds for the
		// other node getters and for getLink.
		return oldFrom;
		}

	/** 
	* Returns the new source node for a link redirection event.
	*/
	
	public PFDAbstractNode getNewFromNode () {

		return newFrom;
		}

	/** 
	* Returns the old target node for a link redirection event.
	*/
	
	public PFDAbstractNode getOldToNode () {

		return oldTo;
		}

	/** 
	* Returns the new target node for a link redirection event.
	*/
	
	public PFDAbstractNode getNewToNode () {

		return newTo;
		}

	/** 
	* Returns the <code>PFDLink</code> for a link redirection event.
	*/
	
	public PFDLink getLink () {

		return theLink;
		}
	}
