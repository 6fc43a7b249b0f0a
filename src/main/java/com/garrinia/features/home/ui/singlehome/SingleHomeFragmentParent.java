/*
 * Contract a host exposes to a single home screen: a shared view pool, operation selection by id,
 * and the main home component.
 */
package com.garrinia.features.home.ui.singlehome;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.features.home.ui.mainhome.MainHomeComponent;

public interface SingleHomeFragmentParent {

    RecyclerView.RecycledViewPool getRecycledViewPool();

    void selectOperation(long operationId);

    MainHomeComponent getMainHomeComponent();
}
