/*
 * Binds a list of operations to banner-image rows and forwards taps to an optional
 * OneDayAdapterListener. Each row holder loads its operation's banner image on bind. The click
 * listener set at creation resolves the holder's current position and passes the matching
 * operation on.
 */
package com.garrinia.features.home.ui.singlehome.oneday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.features.home.ui.R;
import com.garrinia.ui.widget.VPImageView;
import com.garrinia.utils.media.ImageLoader2;
import com.garrinia.ws.model.Operation;

import java.util.List;

public class OneDayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	@Nullable
	public OneDayAdapterListener listener;

	/**
	 * Held by reference, not copied; positions and counts read the caller's list.
	 */
	public final List<Operation> operations;

	@Override
	public long getItemId(int position) {
		// With stable ids enabled in the constructor, each operation's id names its row, so ids in
		// the list should be distinct.
		return operations.get(position).id;
	}

	public interface OneDayAdapterListener {
		void onOperationClick(Operation operation);
	}

	public static class OneDayViewHolder extends RecyclerView.ViewHolder {

		public final Context context;

		public final VPImageView bannerView;

		public OneDayViewHolder(View itemView) {
			super(itemView);
			context = itemView.getContext();
			bannerView = (VPImageView) itemView.findViewById(R.id.one_day_operation_banner);
		}

		public void bind(Operation operation) {
			ImageLoader2.load(bannerView, operation.getBannerImage());
		}
	}

	public OneDayListAdapter(List<Operation> operations) {
		super();
		this.operations = operations;
		setHasStableIds(true);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates OneDayViewHolder.
		OneDayViewHolder oneDayViewHolder = (OneDayViewHolder) holder;
		oneDayViewHolder.bind(operations.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.one_day_list_item_view, parent, false);
		OneDayViewHolder holder = new OneDayViewHolder(view);
		view.setOnClickListener(v -> onItemClick(holder, v));
		return holder;
	}

	private void onItemClick(OneDayViewHolder viewHolder, View v) {
		int position = viewHolder.getBindingAdapterPosition();
		// Taps on a holder that has lost its position, because it was removed or is awaiting
		// layout, are ignored.
		if (position != RecyclerView.NO_POSITION) {
			if (listener != null) {
				listener.onOperationClick(operations.get(position));
			}
		}
	}

	@Override
	public int getItemCount() {
		return CollectionUtils.size(operations);
	}

	/**
	 * Passing null, as OneDayListActivity does in onDestroy, stops taps from reaching the former
	 * listener.
	 */
	public void setListener(@Nullable OneDayAdapterListener listener) {
		this.listener = listener;
	}
}
