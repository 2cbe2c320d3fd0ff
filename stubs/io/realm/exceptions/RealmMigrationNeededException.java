/*
 * Stand-in for Realm's RealmMigrationNeededException (see io/realm/Realm.java).
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
