package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A theme the server lists, by name, with the URL of its files; updated tells whether the files were fetched.
 */
@Table(database = AppDatabase.class)
public class Theme extends BaseModel {

    @PrimaryKey
    public String name;

    @Column
    public String url;

    @Column
    public boolean updated;
}
