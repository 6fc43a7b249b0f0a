/*
 * Holds one picture URL for one delivery pass, keyed by the pair of family id and URL.
 */
package com.garrinia.model.deliverypass;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A picture of a delivery pass ({@link DeliveryPassProductFamily}).
 */
@Table(database = AppDatabase.class)
public class DeliveryPassImageUrl extends BaseModel {

    /**
     * Both fields form the key: the same URL under two families gives two rows, the same pair
     * stored twice gives one.
     */
    @PrimaryKey
    public int productFamilyId;
    @PrimaryKey
    public String url;

    public DeliveryPassImageUrl() {
    }

    public DeliveryPassImageUrl(int productFamilyId, String url) {
        this.productFamilyId = productFamilyId;
        this.url = url;
    }
}
