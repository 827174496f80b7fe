package com.ralnoro;

/**
 * Information shared by the whole application; here, how classes named at run time are loaded.
 */
public final class GlobalInfoTable {

	private GlobalInfoTable() {
	}

	/**
	 * Loads the named class through the thread's context class loader, else through the loader
	 * of this class.
	 */
	public static Class loadClass(String name) throws ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null) {
			try {
				return Class.forName(name, true, loader);
			} catch (ClassNotFoundException e) {
				// tried below with this class's loader
			}
		}
		return Class.forName(name);
	}
}
