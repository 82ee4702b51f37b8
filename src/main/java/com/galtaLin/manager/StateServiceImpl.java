/*
 * Holds a Bundle and an EventStore; the constructor's EventStore replaces the field's null
 * initializer, which runs first.
 */
package com.galtaLin.manager;

import android.os.Bundle;

import store.EventStore;

public final class StateServiceImpl extends DelegatingSessionContext implements
		StateService {

	private Bundle extras  = new Bundle();
	
	public StateServiceImpl(SessionContext parent) {
		super(parent);
		this.store = new EventStore();
	}

	private EventStore store = null;
}
