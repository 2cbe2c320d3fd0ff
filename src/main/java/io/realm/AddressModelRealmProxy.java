/*
 * Backs AddressModel with a row in the class_AddressModel table: each getter and setter checks the
 * owning realm, then reads or writes its row at a column held in the static INDEX_ values.
 * initTable creates the table with ten columns when it is absent, and validateTable checks an
 * existing table's column count, names and types before filling columnIndices and the INDEX_
 * values, so it must run before any accessor. The static factories create a new managed object and
 * fill it from a JSONObject, a streaming JsonReader or an unmanaged AddressModel. Equality and
 * hash codes depend on realm path, table name and row index rather than on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import bratano.common.model.AddressModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressModelRealmProxy extends AddressModel {

    /**
     * Column positions for each field, assigned only in validateTable, so until it runs they stay
     * 0 and every accessor would address the first column.
     */
    private static long INDEX_MFNAME;
    private static long INDEX_MLNAME;
    private static long INDEX_MCOMPANY;
    private static long INDEX_MTELEPHONENUMBER;
    private static long INDEX_MSTREETADDRESS;
    private static long INDEX_MCITY;
    private static long INDEX_MSTATE;
    private static long INDEX_MZIPCODE;
    private static long INDEX_MCOUNTRY;
    private static long INDEX_ISDEFAULT;

    /**
     * Field names in the same order as the columns initTable adds; validateTable walks this list
     * to build columnIndices.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mFName");
        fieldNames.add("mLName");
        fieldNames.add("mCompany");
        fieldNames.add("mTelephoneNumber");
        fieldNames.add("mStreetAddress");
        fieldNames.add("mCity");
        fieldNames.add("mState");
        fieldNames.add("mZipCode");
        fieldNames.add("mCountry");
        fieldNames.add("isDefault");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getmFName() {
        // Each accessor checks the realm first and only then touches the row at its cached column
        // index; the nine String fields and isDefault all follow this form.
        realm.checkIfValid();
        return row.getString(INDEX_MFNAME);
    }

    @Override
    public void setmFName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MFNAME, value);
    }

    @Override
    public String getmLName() {
        realm.checkIfValid();
        return row.getString(INDEX_MLNAME);
    }

    @Override
    public void setmLName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MLNAME, value);
    }

    @Override
    public String getmCompany() {
        realm.checkIfValid();
        return row.getString(INDEX_MCOMPANY);
    }

    @Override
    public void setmCompany(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MCOMPANY, value);
    }

    @Override
    public String getmTelephoneNumber() {
        realm.checkIfValid();
        return row.getString(INDEX_MTELEPHONENUMBER);
    }

    @Override
    public void setmTelephoneNumber(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MTELEPHONENUMBER, value);
    }

    @Override
    public String getmStreetAddress() {
        realm.checkIfValid();
        return row.getString(INDEX_MSTREETADDRESS);
    }

    @Override
    public void setmStreetAddress(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSTREETADDRESS, value);
    }

    @Override
    public String getmCity() {
        realm.checkIfValid();
        return row.getString(INDEX_MCITY);
    }

    @Override
    public void setmCity(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MCITY, value);
    }

    @Override
    public String getmState() {
        realm.checkIfValid();
        return row.getString(INDEX_MSTATE);
    }

    @Override
    public void setmState(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MSTATE, value);
    }

    @Override
    public String getmZipCode() {
        realm.checkIfValid();
        return row.getString(INDEX_MZIPCODE);
    }

    @Override
    public void setmZipCode(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MZIPCODE, value);
    }

    @Override
    public String getmCountry() {
        realm.checkIfValid();
        return row.getString(INDEX_MCOUNTRY);
    }

    @Override
    public void setmCountry(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MCOUNTRY, value);
    }

    /**
     * isDefault is the one BOOLEAN column, so it uses getBoolean and setBoolean instead of the
     * String calls.
     */
    @Override
    public boolean isDefault() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISDEFAULT);
    }

    @Override
    public void setIsDefault(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISDEFAULT, value);
    }

    /**
     * Creates class_AddressModel with the ten columns in FIELD_NAMES order when absent; an
     * existing table is returned as is, with no check of its columns, which is left to
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if(!transaction.hasTable("class_AddressModel")) {
            table = transaction.getTable("class_AddressModel");
            table.addColumn(ColumnType.STRING, "mFName");
            table.addColumn(ColumnType.STRING, "mLName");
            table.addColumn(ColumnType.STRING, "mCompany");
            table.addColumn(ColumnType.STRING, "mTelephoneNumber");
            table.addColumn(ColumnType.STRING, "mStreetAddress");
            table.addColumn(ColumnType.STRING, "mCity");
            table.addColumn(ColumnType.STRING, "mState");
            table.addColumn(ColumnType.STRING, "mZipCode");
            table.addColumn(ColumnType.STRING, "mCountry");
            table.addColumn(ColumnType.BOOLEAN, "isDefault");
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_AddressModel");
        }
        return table;
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_AddressModel")) {
            // A missing table is reported as needing migration, while the mismatches found below
            // raise IllegalStateException.
            throw new RealmMigrationNeededException("The AddressModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AddressModel");
        // Exactly ten columns are required, so an extra column fails just as a missing one does.
        if(table.getColumnCount() != 10) {
            throw new IllegalStateException("Column count does not match");
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Maps each column name to its type so every expected field can be checked by name
        // whatever its position.
        for(long i = 0; i < 10; i++) {
             columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Each field is checked for presence, then for type; a table whose mZipCode column is
        // INTEGER passes the count check but stops at the mZipCode type check.
        if (!columnTypes.containsKey("mFName")) {
            throw new IllegalStateException("Missing column 'mFName'");
        }
        if (columnTypes.get("mFName") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mFName'");
        }

        if (!columnTypes.containsKey("mLName")) {
            throw new IllegalStateException("Missing column 'mLName'");
        }
        if (columnTypes.get("mLName") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mLName'");
        }

        if (!columnTypes.containsKey("mCompany")) {
            throw new IllegalStateException("Missing column 'mCompany'");
        }
        if (columnTypes.get("mCompany") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mCompany'");
        }

        if (!columnTypes.containsKey("mTelephoneNumber")) {
            throw new IllegalStateException("Missing column 'mTelephoneNumber'");
        }
        if (columnTypes.get("mTelephoneNumber") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mTelephoneNumber'");
        }

        if (!columnTypes.containsKey("mStreetAddress")) {
            throw new IllegalStateException("Missing column 'mStreetAddress'");
        }
        if (columnTypes.get("mStreetAddress") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mStreetAddress'");
        }

        if (!columnTypes.containsKey("mCity")) {
            throw new IllegalStateException("Missing column 'mCity'");
        }
        if (columnTypes.get("mCity") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mCity'");
        }

        if (!columnTypes.containsKey("mState")) {
            throw new IllegalStateException("Missing column 'mState'");
        }
        if (columnTypes.get("mState") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mState'");
        }

        if (!columnTypes.containsKey("mZipCode")) {
            throw new IllegalStateException("Missing column 'mZipCode'");
        }
        if (columnTypes.get("mZipCode") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mZipCode'");
        }

        if (!columnTypes.containsKey("mCountry")) {
            throw new IllegalStateException("Missing column 'mCountry'");
        }
        if (columnTypes.get("mCountry") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'mCountry'");
        }

        if (!columnTypes.containsKey("isDefault")) {
            throw new IllegalStateException("Missing column 'isDefault'");
        }
        if (columnTypes.get("isDefault") != ColumnType.BOOLEAN) {
            throw new IllegalStateException("Invalid type 'boolean' for column 'isDefault'");
        }

        // A new map replaces any earlier one on every call, so columnIndices reflects the table
        // most recently validated.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // A -1 index means the name was not found and is reported as needing migration.
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type AddressModel");
            }
            columnIndices.put(fieldName, index);
        }
        // Accessors read these static copies rather than the map.
        INDEX_MFNAME = table.getColumnIndex("mFName");
        INDEX_MLNAME = table.getColumnIndex("mLName");
        INDEX_MCOMPANY = table.getColumnIndex("mCompany");
        INDEX_MTELEPHONENUMBER = table.getColumnIndex("mTelephoneNumber");
        INDEX_MSTREETADDRESS = table.getColumnIndex("mStreetAddress");
        INDEX_MCITY = table.getColumnIndex("mCity");
        INDEX_MSTATE = table.getColumnIndex("mState");
        INDEX_MZIPCODE = table.getColumnIndex("mZipCode");
        INDEX_MCOUNTRY = table.getColumnIndex("mCountry");
        INDEX_ISDEFAULT = table.getColumnIndex("isDefault");
    }

    private static Map<String, Long> columnIndices;

    /**
     * Returns null until validateTable has run, since only that method assigns the map.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new object in realm, then sets only the fields whose key is present with a
     * non-null value.
     */
    public static AddressModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AddressModel obj = realm.createObject(AddressModel.class);
        // isNull is true both for an absent key and for JSON null, so {"mCity":null} and a JSON
        // object without mCity both leave that column unset.
        if (!json.isNull("mFName")) {
            obj.setmFName(json.getString("mFName"));
        }
        if (!json.isNull("mLName")) {
            obj.setmLName(json.getString("mLName"));
        }
        if (!json.isNull("mCompany")) {
            obj.setmCompany(json.getString("mCompany"));
        }
        if (!json.isNull("mTelephoneNumber")) {
            obj.setmTelephoneNumber(json.getString("mTelephoneNumber"));
        }
        if (!json.isNull("mStreetAddress")) {
            obj.setmStreetAddress(json.getString("mStreetAddress"));
        }
        if (!json.isNull("mCity")) {
            obj.setmCity(json.getString("mCity"));
        }
        if (!json.isNull("mState")) {
            obj.setmState(json.getString("mState"));
        }
        if (!json.isNull("mZipCode")) {
            obj.setmZipCode(json.getString("mZipCode"));
        }
        if (!json.isNull("mCountry")) {
            obj.setmCountry(json.getString("mCountry"));
        }
        if (!json.isNull("isDefault")) {
            // org.json getBoolean also accepts the strings "true" and "false" in any letter case.
            obj.setIsDefault(json.getBoolean("isDefault"));
        }
        return obj;
    }

    public static AddressModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any token is read, and fields are then set one by one as
        // names arrive in stream order.
        AddressModel obj = realm.createObject(AddressModel.class);
        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mFName") && reader.peek() != JsonToken.NULL) {
                obj.setmFName(reader.nextString());
            } else if (name.equals("mLName") && reader.peek() != JsonToken.NULL) {
                obj.setmLName(reader.nextString());
            } else if (name.equals("mCompany") && reader.peek() != JsonToken.NULL) {
                obj.setmCompany(reader.nextString());
            } else if (name.equals("mTelephoneNumber") && reader.peek() != JsonToken.NULL) {
                obj.setmTelephoneNumber(reader.nextString());
            } else if (name.equals("mStreetAddress") && reader.peek() != JsonToken.NULL) {
                obj.setmStreetAddress(reader.nextString());
            } else if (name.equals("mCity") && reader.peek() != JsonToken.NULL) {
                obj.setmCity(reader.nextString());
            } else if (name.equals("mState") && reader.peek() != JsonToken.NULL) {
                obj.setmState(reader.nextString());
            } else if (name.equals("mZipCode") && reader.peek() != JsonToken.NULL) {
                // nextString returns a numeric token as text, so "mZipCode": 12345 is stored as
                // "12345".
                obj.setmZipCode(reader.nextString());
            } else if (name.equals("mCountry") && reader.peek() != JsonToken.NULL) {
                obj.setmCountry(reader.nextString());
            } else if (name.equals("isDefault") && reader.peek() != JsonToken.NULL) {
                obj.setIsDefault(reader.nextBoolean());
            } else {
                // Unknown names land here, and so do known names whose value is null: skipValue
                // consumes that value so the next nextName call stays in step.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for a caller
        // reading an enclosing array or object.
        reader.endObject();
        return obj;
    }

    /**
     * An object whose realm has the same id as the target is already managed there and is returned
     * as is; any other object, including an unmanaged one with a null realm, is copied into a new
     * row.
     */
    public static AddressModel copyOrUpdate(Realm realm, AddressModel object, boolean update, Map<RealmObject, RealmObject> cache) {
        if (object.realm != null && object.realm.getId() == realm.getId()) {
            return object;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static AddressModel copy(Realm realm, AddressModel newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        AddressModel realmObject = realm.createObject(AddressModel.class);
        // The source is mapped to its managed copy before fields are set, so a caller walking a
        // graph can find this copy through cache.
        cache.put(newObject, realmObject);
        // Null strings are stored as empty strings, so copying an AddressModel with mCompany null
        // and mCity "Lyon" gives a row with mCompany "" and mCity "Lyon".
        realmObject.setmFName(newObject.getmFName() != null ? newObject.getmFName() : "");
        realmObject.setmLName(newObject.getmLName() != null ? newObject.getmLName() : "");
        realmObject.setmCompany(newObject.getmCompany() != null ? newObject.getmCompany() : "");
        realmObject.setmTelephoneNumber(newObject.getmTelephoneNumber() != null ? newObject.getmTelephoneNumber() : "");
        realmObject.setmStreetAddress(newObject.getmStreetAddress() != null ? newObject.getmStreetAddress() : "");
        realmObject.setmCity(newObject.getmCity() != null ? newObject.getmCity() : "");
        realmObject.setmState(newObject.getmState() != null ? newObject.getmState() : "");
        realmObject.setmZipCode(newObject.getmZipCode() != null ? newObject.getmZipCode() : "");
        realmObject.setmCountry(newObject.getmCountry() != null ? newObject.getmCountry() : "");
        // A primitive boolean cannot be null, so isDefault is copied as is.
        realmObject.setIsDefault(newObject.isDefault());
        return realmObject;
    }

    /**
     * Overwrites every column of an existing managed row with newObject's values, applying the
     * same null-to-empty-string rule as copy.
     */
    static AddressModel update(Realm realm, AddressModel realmObject, AddressModel newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setmFName(newObject.getmFName() != null ? newObject.getmFName() : "");
        realmObject.setmLName(newObject.getmLName() != null ? newObject.getmLName() : "");
        realmObject.setmCompany(newObject.getmCompany() != null ? newObject.getmCompany() : "");
        realmObject.setmTelephoneNumber(newObject.getmTelephoneNumber() != null ? newObject.getmTelephoneNumber() : "");
        realmObject.setmStreetAddress(newObject.getmStreetAddress() != null ? newObject.getmStreetAddress() : "");
        realmObject.setmCity(newObject.getmCity() != null ? newObject.getmCity() : "");
        realmObject.setmState(newObject.getmState() != null ? newObject.getmState() : "");
        realmObject.setmZipCode(newObject.getmZipCode() != null ? newObject.getmZipCode() : "");
        realmObject.setmCountry(newObject.getmCountry() != null ? newObject.getmCountry() : "");
        realmObject.setIsDefault(newObject.isDefault());
        return realmObject;
    }

    @Override
    public String toString() {
        // A fixed text is returned for an invalid object so no getter runs on it.
        if (!isValid()) {
            return "Invalid object";
        }
        // Lists all ten fields in column order, each as {name:value}; a null String prints as
        // null.
        return "AddressModel = [" +
                "{mFName:" + getmFName() + "}" +
                "," +
                "{mLName:" + getmLName() + "}" +
                "," +
                "{mCompany:" + getmCompany() + "}" +
                "," +
                "{mTelephoneNumber:" + getmTelephoneNumber() + "}" +
                "," +
                "{mStreetAddress:" + getmStreetAddress() + "}" +
                "," +
                "{mCity:" + getmCity() + "}" +
                "," +
                "{mState:" + getmState() + "}" +
                "," +
                "{mZipCode:" + getmZipCode() + "}" +
                "," +
                "{mCountry:" + getmCountry() + "}" +
                "," +
                "{isDefault:" + isDefault() + "}" +
                "]";
    }

    @Override
    public int hashCode() {
        // The hash mixes realm path, table name and row index with the usual 17 and 31 constants,
        // matching the three values equals compares.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves: index 5 gives 5,
        // while index 4294967297 (high 1, low 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another AddressModelRealmProxy can be equal; a plain
        // AddressModel never is.
        if (o == null || getClass() != o.getClass()) return false;

        AddressModelRealmProxy aAddressModel = (AddressModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAddressModel.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAddressModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm path, same table and same row index mean the same stored row, so field values
        // are never compared.
        if (row.getIndex() != aAddressModel.row.getIndex()) return false;

        return true;
    }

}
