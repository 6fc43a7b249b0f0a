/*
 * Lists product families in a RecyclerView and reports taps on them. Each created holder gets a
 * click listener that looks up the holder's current position at tap time. That listener passes the
 * matching ProductFamily to whatever listener was set through setOnProductFamilySelectedListener.
 * The list is held by reference and may start as null; setProductFamilies swaps it and redraws
 * every row.
 */
package com.garrinia.features.home.ui.singlehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.features.home.ui.R;
import com.garrinia.features.home.ui.singlehome.listener.OnProductFamilySelectedListener;
import com.garrinia.features.home.ui.singlehome.viewholder.ProductFamilyViewHolder;
import com.garrinia.ws.model.ProductFamily;

import java.util.List;

public class TopProductFamilyAdapter extends RecyclerView.Adapter<ProductFamilyViewHolder> {


	public final Context context;
	public List<ProductFamily> productFamilies;
	public OnProductFamilySelectedListener listener;


	public TopProductFamilyAdapter(@NonNull Context context, @Nullable List<ProductFamily> allTopProducts) {
		// Stable ids come from getItemId, so each family in the list needs a distinct id or
		// RecyclerView can confuse rows when the data changes.
		setHasStableIds(true);

		this.context = context;
		productFamilies = allTopProducts;
	}

	@Override
	public int getItemCount() {
		// Counting goes through CollectionUtils.size because the list may be null, as when
		// TopProductsViewHolder builds this adapter before any data is bound.
		return CollectionUtils.size(productFamilies);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	public final ProductFamily getItem(int position) {
		return productFamilies.get(position);
	}

	@Override
	public void onBindViewHolder(ProductFamilyViewHolder holder, int position) {
		holder.bind(getItem(position));
	}

	@Override
	public ProductFamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_specialevent_top_productfamily, parent, false);
		ProductFamilyViewHolder productFamilyViewHolder = new ProductFamilyViewHolder(view);
		// Attached once per holder rather than per bind; the position is resolved on click, so a
		// recycled holder reports the item it currently shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dispatchItemClick(productFamilyViewHolder);
			}
		});
		return productFamilyViewHolder;
	}

	public final void dispatchItemClick(ProductFamilyViewHolder productFamilyViewHolder) {
		int position = productFamilyViewHolder.getBindingAdapterPosition();
		// NO_POSITION means the holder is no longer bound or the data changed since the last
		// layout; the tap is dropped instead of indexing with -1.
		if (position != RecyclerView.NO_POSITION) {
			ProductFamily productFamily = getItem(position);
			if (listener != null) {
				listener.onProductFamilySelected(productFamily);
			}
		}
	}

	public void setOnProductFamilySelectedListener(OnProductFamilySelectedListener listener) {
		this.listener = listener;
	}

	public void setProductFamilies(List<ProductFamily> productFamilies) {
		this.productFamilies = productFamilies;
		// A full refresh with no diff, so every visible row rebinds even if only one family
		// changed.
		notifyDataSetChanged();
	}
}
