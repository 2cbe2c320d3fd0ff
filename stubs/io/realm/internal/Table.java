/*
 * Stand-in for Realm's Table (see io/realm/Realm.java): named, typed columns and rows of values.
 */
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Realm's Table, which is a handle on data held by the native core, this one keeps its
 * columns and rows in Java lists and is Serializable, so ImplicitTransaction can write it to the
 * file whole.
 */
public class Table implements Serializable {

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Object[]> rows = new ArrayList<Object[]>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        return columnNames.size() - 1;
    }

    /**
     * The stand-in keeps no primary keys; "" (none) is all the proxies ask for.
     */
    public void setPrimaryKey(String columnName) {
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * -1 when the table has no column of that name.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public long addEmptyRow() {
        Object[] values = new Object[columnTypes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = columnTypes.get(i).defaultValue;
        }
        rows.add(values);
        return rows.size() - 1;
    }

    public long size() {
        return rows.size();
    }

    public Row getRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }
}
