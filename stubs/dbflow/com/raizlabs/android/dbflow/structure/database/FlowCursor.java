// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor with by-name getters that fall back to a default for a missing column or a null value. */
public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean isNullAt(int index) {
        return index == -1 || isNull(index);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getString(index);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public int getIntOrDefault(String columnName, int defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getInt(index);
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(columnName, 0);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : Integer.valueOf(getInt(index));
    }

    public long getLongOrDefault(String columnName, long defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getLong(index);
    }

    public long getLongOrDefault(String columnName) {
        return getLongOrDefault(columnName, 0L);
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : Long.valueOf(getLong(index));
    }

    public double getDoubleOrDefault(String columnName, double defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getDouble(index);
    }

    public float getFloatOrDefault(String columnName, float defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getFloat(index);
    }

    public boolean getBooleanOrDefault(String columnName, boolean defValue) {
        int index = getColumnIndex(columnName);
        return isNullAt(index) ? defValue : getInt(index) == 1;
    }

    public boolean getBooleanOrDefault(String columnName) {
        return getBooleanOrDefault(columnName, false);
    }
}
