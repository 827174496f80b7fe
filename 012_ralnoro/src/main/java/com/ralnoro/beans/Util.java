package com.ralnoro.beans;

import java.beans.Beans;

/**
 * Bean helpers.
 */
public class Util {

	/** Returns true while the beans run inside a builder tool rather than an application. */
	public static boolean isDesignTime() {
		return Beans.isDesignTime();
	}
}
