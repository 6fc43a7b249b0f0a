/*
 * Keeps an in-memory catalog of product families and catalog filters in one process-wide instance,
 * and builds filtered, sorted views from it. Unset lists are read through getters that return
 * empty lists instead. A view starts from all families or only those whose stockStatus qualifies,
 * then keeps only families whose id appears in an optional search list. It then sorts in place
 * according to sortType, which callers set before asking for a view and can reset to unsorted.
 */
package com.garrinia.datasource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.features.catalog.ProductFamilyComparator;
import com.garrinia.features.catalog.ProductFamilyOrderComparator;
import com.garrinia.ws.model.ProductFamily;
import com.garrinia.ws.model.ProductFamilySearch;
import com.garrinia.ws.model.catalog.filters.CatalogFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductFamilyStore {

    /**
     * Null until setProducts or addOrReplaceFamily runs; readers go through getProducts.
     */
    public List<ProductFamily> products;
    public List<? extends CatalogFilter> catalogFilters;

    /**
     * 0 means no sorting, 1 sorts with ProductFamilyComparator and 2 with
     * ProductFamilyOrderComparator; any other value is treated like 0.
     */
    public int sortType = 0;

    // ====================================================================
    // INIT
    // ====================================================================

    public ProductFamilyStore() {
    }

    /**
     * The static field is created when the holder class is first initialised, so every getInstance
     * caller shares this same store.
     */
    public static class InstanceHolder {
        public static final ProductFamilyStore instance = new ProductFamilyStore();

        public static ProductFamilyStore getInstance() {
            return instance;
        }
    }

    public static ProductFamilyStore getInstance() {
        return InstanceHolder.getInstance();
    }

    // ====================================================================
    // PUBLIC METHODS
    // ====================================================================
    public void addOrReplaceFamily(ProductFamily productFamily) {
        if (products == null) {
            products = new ArrayList<>();
        }
        // indexOf relies on ProductFamily.equals, so that method decides whether an entry is
        // replaced or appended.
        int index = products.indexOf(productFamily);
        if (index == -1) {
            // productFamily doesn't exist, let's add it
            products.add(productFamily);
        } else {
            // productFamily already exists, let's replace it
            products.set(index, productFamily);
        }
    }

    /**
     * When searches is null or empty, result is the given list itself, so sorting reorders the
     * caller's list rather than a copy.
     */
    public final List<ProductFamily> filterAndSort(@NonNull List<ProductFamily> products, @Nullable List<ProductFamilySearch> searches, boolean isBO) {
        List<ProductFamily> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(searches)) {
            for (ProductFamily productFamily : products) {
                for (ProductFamilySearch search : searches) {
                    // A family is added at most once, at its position in products, on the first
                    // search with a matching id; the order of the searches doesn't change the
                    // result.
                    if (productFamily.id == search.id) {
                        result.add(productFamily);
                        break;
                    }
                }
            }
        } else {
            result = products;
        }
        switch (sortType) {
            // default is grouped with case 0, so unknown sort types leave the list in its current
            // order.
            default:
            case 0:
                // no sorting
                break;
            case 1:
                Collections.sort(result, new ProductFamilyComparator(isBO));
                break;
            case 2:
                Collections.sort(result, new ProductFamilyOrderComparator(isBO));
                break;
        }
        return result;
    }

    @NonNull
    public List<ProductFamily> getAvailableFamilies(boolean isRSS) {
        List<ProductFamily> productFamilies = new ArrayList<>();
        for (ProductFamily productFamily : getProducts()) {
            // Status 1 is always kept, status 2 only when isRSS is true, and anything else is
            // dropped; statuses [1, 2, 3] with isRSS false keep only the first.
            switch (productFamily.stockStatus) {
                case 1:
                    productFamilies.add(productFamily);
                    break;
                case 2:
                    if (isRSS) {
                        productFamilies.add(productFamily);
                    }
                    break;
                default:
                    break;
            }
        }
        return productFamilies;
    }

    public List<? extends CatalogFilter> getCatalogFilters() {
        // A fresh empty list is returned when unset, so items added to it never reach the store.
        if (catalogFilters == null) {
            return new ArrayList<>();
        } else {
            return catalogFilters;
        }
    }

    @NonNull
    public List<ProductFamily> getFilteredAvailableFamilies(@Nullable List<ProductFamilySearch> productFamiliesSearch, boolean isBO) {
        // The same flag decides both whether status-2 families are kept and how the comparators
        // order them.
        List<ProductFamily> products = getAvailableFamilies(isBO);
        return filterAndSort(products, productFamiliesSearch, isBO);
    }

    @NonNull
    public List<ProductFamily> getFilteredFamilies(@Nullable List<ProductFamilySearch> productFamiliesSearch, boolean isBO) {
        // The copy lets filterAndSort sort without reordering the stored product list.
        List<ProductFamily> products = new ArrayList<>(getProducts());
        return filterAndSort(products, productFamiliesSearch, isBO);
    }

    /**
     * Get a product family by id.
     *
     * @param productFamilyId product family id
     * @return the product family or null if it isn't found
     */
    public ProductFamily getFamilyById(int productFamilyId) {
        // Negative ids return null without scanning; otherwise the first family with a matching id
        // wins.
        if (productFamilyId < 0) {
            return null;
        }
        for (ProductFamily productFamily : getProducts()) {
            if (productFamily.id == productFamilyId) {
                return productFamily;
            }
        }
        return null;
    }

    public List<ProductFamily> getProducts() {
        return CollectionUtils.nullToEmpty(products);
    }

    public int getSortType() {
        return sortType;
    }

    public void resetSortType() {
        // Back to 0, so later views come back in list order.
        sortType = 0;
    }

    public void setCatalogFilters(List<? extends CatalogFilter> catalogFilters) {
        this.catalogFilters = catalogFilters;
    }

    public void setProducts(List<ProductFamily> products) {
        this.products = products;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
