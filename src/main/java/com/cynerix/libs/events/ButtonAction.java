package com.cynerix.libs.events;

/**
 * What a server-sent dialog button does; the constant names are the "type" texts of its JSON.
 */
public enum ButtonAction {
	embeddedlink, externallink, get, post, comm
}
