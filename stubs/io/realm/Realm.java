/*
 * Stand-in for the Realm database (io.realm), which no registry serves: each model class's rows
 * live in a table that its generated <Model>RealmProxy creates (initTable) and checks
 * (validateTable), objects are proxies bound to rows, and a committed transaction saves every
 * table to the Realm's file in the app's files folder, where the next getInstance reads them.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

public class Realm {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final File file;
    private final ImplicitTransaction transaction;
    private final Set<Class<?>> tablesChecked = new HashSet<Class<?>>();
    private boolean inTransaction;
    boolean closed;

    private Realm(File file) {
        this.file = file;
        this.transaction = ImplicitTransaction.read(file);
    }

    public static Realm getInstance(Context context) {
        return new Realm(new File(context.getFilesDir(), DEFAULT_REALM_NAME));
    }

    public void beginTransaction() {
        checkIfValid();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        transaction.write(file);
        inTransaction = false;
    }

    /**
     * Ends this instance; what a transaction left uncommitted is dropped with it.
     */
    public void close() {
        closed = true;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
        Table table = getTable(clazz);
        return bind(clazz, table.getRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        checkIfValid();
        Table table = getTable(clazz);
        RealmResults<E> results = new RealmResults<E>();
        for (long i = 0; i < table.size(); i++) {
            results.add(bind(clazz, table.getRow(i)));
        }
        return results;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getId() {
        return getPath().hashCode();
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /**
     * The class's table, made and checked by its proxy the first time this Realm meets the class.
     */
    private Table getTable(Class<?> clazz) {
        if (tablesChecked.add(clazz)) {
            try {
                Class<?> proxy = proxyClass(clazz);
                proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, transaction);
                proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
            } catch (InvocationTargetException e) {
                tablesChecked.remove(clazz);
                throw (RuntimeException) e.getCause();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz + " is not part of the schema", e);
            }
        }
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    private <E extends RealmObject> E bind(Class<E> clazz, Row row) {
        try {
            E object = clazz.cast(proxyClass(clazz).getConstructor().newInstance());
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " is not part of the schema", e);
        }
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
    }
}
