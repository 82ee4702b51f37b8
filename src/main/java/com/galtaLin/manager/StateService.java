/*
 * Adds no methods of its own beyond those SessionContext declares.
 */
package com.galtaLin.manager;

public interface StateService extends SessionContext {

}
