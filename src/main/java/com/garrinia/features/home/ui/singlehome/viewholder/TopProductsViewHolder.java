/*
 * Holds a row with a nested product list and a see-all button, and wires both to one
 * SpecialOperationsListener on each bind.
 */
package com.garrinia.features.home.ui.singlehome.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.features.home.ui.R;
import com.garrinia.features.home.ui.singlehome.adapter.TopProductFamilyAdapter;
import com.garrinia.features.home.ui.singlehome.listener.SpecialOperationsListener;
import com.garrinia.ws.model.ProductFamily;

import java.util.List;

public class TopProductsViewHolder extends RecyclerView.ViewHolder {

	public final TextView seeAllButton;
	public final TopProductFamilyAdapter productsAdapter;

	public TopProductsViewHolder(View itemView) {
		super(itemView);

		seeAllButton = itemView.findViewById(R.id.top_products_seeall_btn);
		// The nested adapter is made once per holder with no data; bind supplies the list later.
		productsAdapter = new TopProductFamilyAdapter(itemView.getContext(), null);

		RecyclerView productsList = itemView.findViewById(R.id.top_products_list);
		productsList.setHasFixedSize(true);
		productsList.setAdapter(productsAdapter);
	}

	public void bind(List<ProductFamily> allTopProducts, SpecialOperationsListener listener) {
		productsAdapter.setProductFamilies(allTopProducts);
		// The same listener serves as the selection listener, so SpecialOperationsListener must
		// also be an OnProductFamilySelectedListener.
		productsAdapter.setOnProductFamilySelectedListener(listener);

		// Replaced on every bind, so a recycled row calls the listener from its latest bind; a
		// null listener makes the button do nothing.
		seeAllButton.setOnClickListener(v -> onSeeAllClick(listener, v));
	}

	public static void onSeeAllClick(SpecialOperationsListener listener, View view) {
		if (listener != null) {
			listener.onSeeAllTopProductsClick();
		}
	}
}
