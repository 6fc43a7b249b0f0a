package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sale alert a member set, on the sale itself or on its brand.
 */
@Table(database = AppDatabase.class)
public class OperationAlert extends BaseModel {

    @PrimaryKey
    public int operationAlertId;

    @PrimaryKey
    public int memberId;

    @Column
    public boolean isBrandAlert;
}
