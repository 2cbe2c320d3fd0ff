/*
 * Stand-in for Realm's RealmObject (see Realm.java): the base of model classes; a managed object
 * is a proxy bound to its Realm and its row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    public boolean isValid() {
        return realm != null && row != null && !realm.closed;
    }
}
