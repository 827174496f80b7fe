package com.ralnoro.graphics.components.pfd;

import java.util.Vector;

/** 
 * All primitives in <i>PFDModel</i> belong to a layer.
 */  		  
public class PFDLayer implements PFDListInterface
	{
	/**
	 * Primitives are held in index order. All index-based methods refer to positions in this list.
	 */
	Vector list;
	protected PFDModel model;
	
	public PFDLayer()	{
		list = new Vector();
		model = null;
		}
		
	/**
	 * Get the model that this layer belongs to.
	 * @return The model that this layer belongs to, null if the layer is not attached to model.
	 */
	public PFDModel getModel()	{
		return model;
		}


	/**
	 * Sets the model that this layer belongs to.
	 * @param newModel the model that this layer belongs to.
	 */	
	protected void setModel(PFDModel newModel)	{
		// Only the reference is stored. Primitives already in the layer keep the model they were
		// given when added.
		model = newModel;		
		}


	/**
	 * How many primitives belong to this layer?
	 * @return count of primitives belonging to layer.
	 */	
	public int getNumPrimitives()	{
		return list.size();		
		}
	
	
	/**
	 *  True if there are no primitives belonging to this layer.
   	 * @return true if no primitives belong to this layer.
	 */		
	public boolean hasNoPrimitives()	{
		return list.isEmpty();
		}
			
	/**
	 * Checks to see if the specified primitive is in the layer.
	 * @param primitive The primitive that will be checked.
	 * @return true if the primitive is in the layer.
	 */	
	public boolean containsPrimitive(PFDPrimitive primitive)	{
		return list.contains(primitive);
		}

	/**
	 * Adds a primitive to this layer.
	 * @param primitive The primitive to add to this layer.
	 * @return true if the primitive is added to this layer.
	 */					
	public boolean addPrimitive(PFDPrimitive primitive)	{
		// Adding sets the primitive's model and layer back-references. If this layer has no model,
		// the primitive's model becomes null.
		primitive.setModel(model);
		primitive.setLayer(this);
		return list.add(primitive);
		}
		
	/**
	 * Insert the primitive at the specified index.
	 * @param index The index primitive will occupy.
	 * @param primitive The primitive to insert the layer.
	 */					
	public void addPrimitive(int index, PFDPrimitive primitive)	{
		primitive.setModel(model);
		primitive.setLayer(this);
		list.add(index,primitive);
		}		


	/**
	 * Removes a primitive from this layer.
	 * @param node PFDPrimitive to remove.
  	 * @return true if primitive found and removed from layer.
     */		
	public boolean removePrimitive(PFDPrimitive node)	{
		// The back-references are cleared before the list is searched, so they are null afterwards
		// even if the node was not found.
		node.setModel(null);
		node.setLayer(null);
		return list.remove(node);
		}
	
	/**
	 * Removes an primitive from the Vector.
	 * @param index The index of the component to be removed.
	 * @return The removed primitive.
	 */	
	public PFDPrimitive removePrimitive(int index)	{
		// An index out of range throws before any back-reference is touched.
		PFDPrimitive primitive = (PFDPrimitive)list.remove(index);
		primitive.setModel(null);
		primitive.setLayer(null);
		return primitive;
		}


	/**
	 * Removes all primitives from the layer.
	 */	
	public void removeAllPrimitives()	{
		// Unlike removePrimitive, this leaves each primitive's model and layer references
		// unchanged.
		list.removeAllElements();
		}

	
	/**
	 * Returns the primitive at the specified index.
	 * @param index The index of the primitive to get.
	 */	
	public PFDPrimitive getPrimitive(int index)	{
		return (PFDPrimitive)list.get(index);
		}

	/**
	 * Replace component at specified index with passed primitive.
	 * @param index The index of the obj to be replaced.
	 * @param primitive The component to be put in place.
	 * @return The replaced primitive.
	 */	
	public PFDPrimitive setPrimitive(int index, PFDPrimitive primitive)	{
		// The new primitive's model and layer are not set, and the replaced one keeps its
		// references.
		return (PFDPrimitive)list.set(index,primitive);
		}
	

	/**
	 * Get the index of the specified primitive.
	 * @param primitive The primitive to look for.
	 * @return The index of the primitive, -1 if not found.
	 */						
	public int indexOfPrimitive(PFDPrimitive primitive)	{
		return list.indexOf(primitive);
		}	

	}
