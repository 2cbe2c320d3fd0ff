/*
 * Stand-in for Realm's ColumnType (see io/realm/Realm.java): the column types the proxies use,
 * each with the value a new row holds.
 */
package io.realm.internal;

public enum ColumnType {
    STRING(""),
    BOOLEAN(false);

    final Object defaultValue;

    ColumnType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
