package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The member's cart in short, as the app keeps it between screens: one row (CartDao replaces it on each save).
 * CartService rebuilds it from the CartDetail the services send.
 */
@Table(database = AppDatabase.class)
public class Cart extends BaseModel {

    @PrimaryKey
    public int id;
    public int originalOrderId;
    public int nbProducts;
    /** Seconds left before the cart expires. */
    public long expirationCountDown;
    public float totalAmount;
    public boolean isMarketplace;
}
