/*
 * Holds one GeneralManager, built when this class initializes, returned as SessionContext.
 */
package com.galtaLin.manager;

public final class ManagerHolder {
	public static SessionContext getInstance() {
		return instance;
	}

	final private static SessionContext instance = new GeneralManager();
}
