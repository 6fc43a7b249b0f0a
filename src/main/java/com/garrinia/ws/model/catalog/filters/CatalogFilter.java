package com.garrinia.ws.model.catalog.filters;

import android.os.Parcelable;

import java.util.List;

/**
 * A catalog filter (size, colour, brand …): its items, flat or grouped in categories.
 */
public interface CatalogFilter extends Parcelable {

    String getId();

    String getName();

    int getTemplate();

    boolean isSave();

    boolean isCategoryBase();

    List<? extends CatalogFilterItem> getItems();

    List<? extends CatalogFilterCategory> getItemByCategories();
}
