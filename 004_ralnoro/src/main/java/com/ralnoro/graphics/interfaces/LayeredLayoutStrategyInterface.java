/*
 * Extends the layout strategy contract with settings for flow direction, layer spacing and size,
 * reference node size, and string-named initialization, cycle-removal and layering choices.
 */
package com.ralnoro.graphics.interfaces;

public interface LayeredLayoutStrategyInterface extends LayoutStrategyInterface {

	String getFlowDirection();
	void setFlowDirection( String theDir );
	int getBetweenLayerSpace();
	void setBetweenLayerSpace(int space);
	int getWithinLayerSpace();
	void setWithinLayerSpace(int space);
	void setLayerSize(int theSize);
	int getLayerSize();
	void setReferenceNodeSize(int width,int height);
	/**
	 * Overloads the inherited arrange with a layering flag and gives no result.
	 */
	void arrange(boolean layering);
	void setInitializationAlgorithm(String def);
	String getInitializationAlgorithm();
	void setCycleRemovalAlgorithm(String def );
	String getCycleRemovalAlgorithm();
	void setLayeringOption(String def);
	String getLayeringOption();
	void setNodePositionHonored(boolean val);
	boolean isNodePositionHonored();

}
