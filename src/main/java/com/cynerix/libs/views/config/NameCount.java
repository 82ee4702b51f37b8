/*
 * A mutable pair of a name and its count, both public fields.
 */
package com.cynerix.libs.views.config;

public final class NameCount {

    public int count;
    public String name;

    public NameCount () {

    }

    public NameCount (String name, int count) {
        this.name = name;
        this.count = count;
    }

}
