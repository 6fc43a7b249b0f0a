/*
 * Turns the server's product families into storable delivery passes and saves each with its
 * pictures. from builds one pass per family that has products, taking the first product's id and
 * making a DeliveryPassImageUrl for each picture's medium URL; insert then writes the pass row
 * followed by those picture rows through the same database wrapper.
 */
package com.garrinia.model.deliverypass;

import com.garrinia.datasource.AppDatabase;
import com.garrinia.ws.model.ProductFamily;
import com.garrinia.ws.model.ProductPicture;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery pass offered for sale (a product family of the delivery-pass sale), kept with its pictures
 * ({@link DeliveryPassImageUrl}).
 */
@Table(database = AppDatabase.class)
public class DeliveryPassProductFamily extends BaseModel {

    @PrimaryKey
    public int productFamilyId;
    public int productId;
    public String title;
    public float price;

    /**
     * Not a column: filled only by from, so a pass loaded back from the table starts with an empty
     * list.
     */
    List<DeliveryPassImageUrl> imageUrls = new ArrayList<>();

    public int getProductFamilyId() {
        return productFamilyId;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * One delivery pass a family that has a product; none for a null list.
     */
    public static List<DeliveryPassProductFamily> from(List<ProductFamily> families) {
        List<DeliveryPassProductFamily> passes = new ArrayList<>();
        if (families == null) {
            return passes;
        }
        for (ProductFamily family : families) {
            // A family without products has no product id to store, so it is skipped; for example
            // three families where one has an empty array give two passes.
            if (family.products == null || family.products.length == 0) {
                continue;
            }
            DeliveryPassProductFamily pass = new DeliveryPassProductFamily();
            pass.productFamilyId = family.id;
            // Only the first product is kept: products with ids 12 and 13 store 12.
            pass.productId = family.products[0].id;
            pass.title = family.title;
            pass.price = family.price;
            if (family.pictures != null) {
                for (ProductPicture picture : family.pictures) {
                    pass.imageUrls.add(new DeliveryPassImageUrl(family.id, picture.getMediumUrl()));
                }
            }
            passes.add(pass);
        }
        return passes;
    }

    /**
     * Inserts the pass and its pictures.
     */
    @Override
    public long insert(DatabaseWrapper wrapper) {
        // The pass row is written first, then each picture with the same wrapper; the returned
        // value is the result of the pass insert alone.
        long row = super.insert(wrapper);
        for (DeliveryPassImageUrl imageUrl : imageUrls) {
            imageUrl.insert(wrapper);
        }
        return row;
    }
}
