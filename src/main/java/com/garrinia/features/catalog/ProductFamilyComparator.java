package com.garrinia.features.catalog;

import com.garrinia.ws.model.ProductFamily;

import java.util.Comparator;

/**
 * The catalogue's price sort, lowest first. With back orders shown ({@code isBO}), families in
 * stock (status 1) come before those only on back order.
 */
public class ProductFamilyComparator implements Comparator<ProductFamily> {

    private final boolean isBO;

    public ProductFamilyComparator(boolean isBO) {
        this.isBO = isBO;
    }

    @Override
    public int compare(ProductFamily first, ProductFamily second) {
        if (isBO && first.stockStatus != second.stockStatus) {
            return first.stockStatus == 1 ? -1 : second.stockStatus == 1 ? 1 : 0;
        }
        return Float.compare(first.price, second.price);
    }
}
