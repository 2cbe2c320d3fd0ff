/*
 * Stand-in for Realm's ImplicitTransaction (see io/realm/Realm.java): the Realm's tables by name,
 * read from and written to its file.
 */
package io.realm.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

public class ImplicitTransaction {

    private final LinkedHashMap<String, Table> tables;

    public ImplicitTransaction() {
        this(new LinkedHashMap<String, Table>());
    }

    private ImplicitTransaction(LinkedHashMap<String, Table> tables) {
        this.tables = tables;
    }

    /**
     * The tables saved in the file, or none when it does not exist yet.
     */
    @SuppressWarnings("unchecked")
    public static ImplicitTransaction read(File file) {
        if (!file.exists()) {
            return new ImplicitTransaction();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return new ImplicitTransaction((LinkedHashMap<String, Table>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the Realm file " + file, e);
        }
    }

    public void write(File file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + file, e);
        }
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table of that name, created empty when absent.
     */
    public Table getTable(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new Table(name));
        }
        return tables.get(name);
    }
}
