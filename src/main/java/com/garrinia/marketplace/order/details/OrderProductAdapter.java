/*
 * Lists an order's products in a RecyclerView. Each row inflates the product item layout into a
 * ProductViewHolder that shares the adapter's injected resource provider, its price formatter and
 * the click listener passed in. The item count comes from CollectionUtils.size of the product
 * list, and rows are bound by position.
 */
package com.garrinia.marketplace.order.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.injection.MarketplaceComponentProvider;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.OrderProduct;

import java.util.List;

import javax.inject.Inject;

public class OrderProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    @Inject
    public ResourceProvider resourceProvider;
    @Inject
    public PriceFormatter priceFormatter;

    public final List<OrderProduct> products;
    public final ProductViewHolder.OrderStatusClickListener listener;

    public OrderProductAdapter(List<OrderProduct> orderProducts, ProductViewHolder.OrderStatusClickListener listener) {
        // Injection runs first in the constructor, so resourceProvider and priceFormatter are set
        // before any view holder is created.
        MarketplaceComponentProvider.requireComponent().inject(this);

        this.products = orderProducts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(products);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The position comes from RecyclerView and lies within getItemCount.
        holder.bind(products.get(position));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_mkt_order_details_product, parent, false);
        return new ProductViewHolder(view, resourceProvider, priceFormatter, listener);
    }
}
