/*
 * Declares a final class with no members, so only its implicit constructor exists.
 */
package com.cynerix.libs;

public final class EmptyStub {
}
