/*
 * Extends the layout strategy contract with integer settings for gravity, mass, charge and
 * springs.
 */
package com.ralnoro.graphics.interfaces;

public interface ForceLayoutStrategyInterface extends LayoutStrategyInterface {

	/**
	 * Gravity is set as one x,y pair but read back as separate components.
	 */
	public abstract void setGravitationalForce(int x,int y);
	public abstract int getGravitationalForceY();
	public abstract int getGravitationalForceX();
	public abstract void setGravitationalMass(int mass);
	public abstract int getGravitationalMass();
	public abstract void setElectricCharge(int theCharge);
	public abstract int getElectricCharge();
	public abstract void setSpringLength(int num);
	public abstract int getSpringLength();
	public abstract void setSpringConstant(int num);
	public abstract int getSpringConstant();
}
