package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sale whose brand the member subscribed to.
 */
@Table(database = AppDatabase.class)
public class SubscribableBrand extends BaseModel {

    @PrimaryKey
    public int operationId;
}
