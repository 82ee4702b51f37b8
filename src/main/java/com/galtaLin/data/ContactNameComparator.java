package com.galtaLin.data;

import java.util.Comparator;

/**
 * Class for helping with sorting Contact alphabetically, by name
 *
 */
final class ContactNameComparator implements Comparator {
    ContactNameComparator() {}

    @Override
    public final int compare(Object a, Object b) {
        ContactRecord propA = (ContactRecord) a;
        ContactRecord propB = (ContactRecord) b;
        return propA.name.compareTo(propB.name);
    }
}
