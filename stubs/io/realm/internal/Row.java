/*
 * Stand-in for Realm's Row (see io/realm/Realm.java): one row of a table, read and written by
 * column index.
 */
package io.realm.internal;

public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.get(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.set(columnIndex, index, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.get(columnIndex, index);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, index, value);
    }
}
