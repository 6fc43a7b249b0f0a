package com.garrinia.features.catalog;

import com.garrinia.ws.model.ProductFamily;

import java.util.Comparator;

/**
 * The catalogue's reverse price sort, highest first. With back orders shown ({@code isBO}),
 * families in stock (status 1) come before those only on back order.
 */
public class ProductFamilyOrderComparator implements Comparator<ProductFamily> {

    private final boolean isBO;

    public ProductFamilyOrderComparator(boolean isBO) {
        this.isBO = isBO;
    }

    @Override
    public int compare(ProductFamily first, ProductFamily second) {
        if (isBO && first.stockStatus != second.stockStatus) {
            return first.stockStatus == 1 ? -1 : second.stockStatus == 1 ? 1 : 0;
        }
        return Float.compare(second.price, first.price);
    }
}
