package com.garrinia.ws.model.catalog.filters;

import android.os.Parcelable;

import java.util.List;

/**
 * A named group of filter items.
 */
public interface CatalogFilterCategory extends Parcelable {

    String getId();

    String getName();

    List<? extends CatalogFilterItem> getItems();
}
