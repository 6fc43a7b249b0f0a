/*
 * Feeds the tracker RecyclerView: position 0 is the status header, and each later position is one
 * TrackerStep shifted by one. The constructor injects stringResolver and then finds the first step
 * with a description. That index becomes the current step for every StepViewHolder it creates.
 * Binding gives the header the product's status strings, and gives each step its zero-based index,
 * the product and the tracking listener.
 */
package com.garrinia.marketplace.order.tracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.injection.MarketplaceComponentProvider;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.OrderProduct;

import java.util.List;

import javax.inject.Inject;

/**
 * Displays the header and each step of the tracker
 */
public class TrackerStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes from getItemViewType; onCreateViewHolder checks the header case against the
     * literal 1.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_STEP = 2;

    public final List<TrackerStep> steps;
    public final int firstDatedStepIndex;
    public final OrderProduct orderProduct;
    public final StatusHeader headerData;
    public final StepViewHolder.PackageTrackingListener listener;

    public LayoutInflater inflater;

    @Inject
    public ResourceProvider stringResolver;

    public TrackerStepAdapter(OrderProduct orderProduct, StatusHeader statusHeader, List<TrackerStep> steps,
            StepViewHolder.PackageTrackingListener listener) {
        // Injection runs first so stringResolver is set before any holder is created.
        MarketplaceComponentProvider.requireComponent().injectTrackerStepAdapter(this);
        this.headerData = statusHeader;
        this.steps = steps;
        this.orderProduct = orderProduct;
        this.listener = listener;
        this.firstDatedStepIndex = findFirstDatedStep();
    }

    /**
     * With no header data the list is empty even if steps exist; otherwise, for example, 5 steps
     * give 6 rows.
     */
    @Override
    public int getItemCount() {
        //We add 1 position here, for the header
        return headerData != null ? CollectionUtils.size(steps) + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // header
            return TYPE_HEADER;
        }

        return TYPE_STEP;
    }

    /**
     * Step rows pass position - 1, so StepViewHolder compares zero-based step indexes with
     * firstDatedStepIndex; for example, adapter position 3 is step 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            ((OrderStatusHeaderViewHolder) holder).bind(headerData, orderProduct.status, orderProduct.repaymentStatus);
        } else {
            ((StepViewHolder) holder).bind(getStep(position), orderProduct, position - 1, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = getInflater(parent).inflate(R.layout.item_mkt_order_status_tracker_header, parent, false);
            return new OrderStatusHeaderViewHolder(view, stringResolver);
        }
        View view = getInflater(parent).inflate(R.layout.item_mkt_order_status_tracker_step, parent, false);
        return new StepViewHolder(view, stringResolver, CollectionUtils.size(steps), firstDatedStepIndex);
    }

    /**
     * Returns the index of the first step having detail info; that step is shown as the current one.
     */
    public final int findFirstDatedStep() {
        // Example: descriptions null, null, "x" give 2. If every description is null, the result
        // equals the list size and no step matches as current.
        int index = 0;
        int size = CollectionUtils.size(steps);
        while (index < size && steps.get(index).description == null) {
            index++;
        }

        return index;
    }

    /**
     * Takes adapter positions from 1 to the step count and maps position 1 to the first step; past
     * the end it returns null.
     */
    public final TrackerStep getStep(int position) {
        if (position <= CollectionUtils.size(steps)) {
            return steps.get(position - 1);
        }
        return null;
    }

    /**
     * Created from the first parent's context and reused for all later rows.
     */
    public final LayoutInflater getInflater(View parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater;
    }
}
