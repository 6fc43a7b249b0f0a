/*
 * Stores one marketplace product id as a DBFlow row, with the String id as the primary key and
 * reached through its getter and setter.
 */
package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Another marketplace product shown on a product sheet, by id.
 */
@Table(database = AppDatabase.class)
public class MktOtherProduct extends BaseModel {

    @PrimaryKey
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
