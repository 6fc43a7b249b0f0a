/*
 * A DBFlow model with one String key as primary key and one String value column, read and written
 * through PreferenceIcefox_Table.
 */
package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One server text ("IceFox" translation or setting), stored under its localized key.
 */
@Table(database = AppDatabase.class)
public class PreferenceIcefox extends BaseModel {

    @PrimaryKey
    public String key;

    @Column
    public String value;

    public PreferenceIcefox() {
    }

    /**
     * Builds a pair ready to save; newInstance in the adapter uses the empty constructor instead.
     */
    public PreferenceIcefox(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
