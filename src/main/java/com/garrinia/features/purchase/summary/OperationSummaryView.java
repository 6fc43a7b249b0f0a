/*
 * Builds the summary card for one cart operation. bindOperation fills the header labels (title,
 * total product quantity, delivery window, delivery fee, subtotal and saving) from a
 * CartOperationDetails. It then calls addProducts, which sorts the products with compareDeliveries
 * and appends one ProductSummaryView per product to productsLayout. Between those rows it inserts
 * delivery fee rows from addDeliveryFeeRow and delivery pass widgets, and after the last product
 * it may add a ShippingFeeView spaced by createMarginParams. initViews runs from the constructor
 * and looks up every label field, so every binding method depends on it having run first.
 */
package com.garrinia.features.purchase.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrinia.R;
import com.garrinia.core.utils.Base64Utils;
import com.garrinia.core.utils.DateFormatter;
import com.garrinia.features.purchase.summary.view.ShippingFeeView;
import com.garrinia.ui.widget.deliverypass.DeliveryPassTwixView;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.dornero.features.cart.data.CartOperationDetails;
import com.dornero.features.cart.data.CartProductDetail;

import java.util.Collections;
import java.util.List;

/**
 * Simple operation view component that displays the operation name, number of products, the associated products thumb
 * and name, the operation subtotal and the saving
 */
public class OperationSummaryView extends RelativeLayout {

    /**
     * Label and container references set by initViews from the inflated view_summary_operation
     * layout; they stay null until it runs.
     */
    public TextView productCountLabel;
    public TextView titleLabel;
    public ViewGroup productsLayout;

    public TextView deliveryLabel;
    public TextView deliveryFeeLabel;
    public TextView deliveryFeeAmountLabel;

    public TextView subtotalAmountLabel;
    public TextView savingLabel;
    public TextView savingAmountLabel;

    public OperationSummaryView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Comparator used by addProducts: dedicated-delivery products sort before the others, and
     * products with the same dedicated flag sort by ascending delivery fee. For example, a
     * dedicated product with fee 5 against a non-dedicated one with fee 2 returns -1, while two
     * dedicated products with fees 3 and 5 compare as Double.compare(3, 5), which is negative.
     */
    public static int compareDeliveries(CartProductDetail firstCartProductDetail,
                                        CartProductDetail secondCartProductDetail) {
        if (firstCartProductDetail.isDedicatedDelivery() == secondCartProductDetail.isDedicatedDelivery()) {
            return Double.compare(firstCartProductDetail.deliveryFees,
                    secondCartProductDetail.deliveryFees);
        }

        if (firstCartProductDetail.isDedicatedDelivery()) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Reached only from setDeliveryFees, when the fee amount is hidden. The included-shipping text
     * is shown only when shippingCostIncluded is true and shippingCostPackage is exactly 0; any
     * other combination hides the label, and nothing here sets it back to VISIBLE.
     */
    private void setDeliveryFeeLabel(CartOperationDetails operationDetails) {
        if (!operationDetails.shippingCostIncluded || operationDetails.shippingCostPackage != 0) {
            deliveryFeeLabel.setVisibility(GONE);
        } else {
            deliveryFeeLabel.setText(ResourceProvider.getString(R.string.mobile_sales_catalog_shipping_cost_included, getContext()));
        }
    }

    /**
     * Chooses one of three outcomes for the fee amount: the included text when
     * includedDeliveryFees is set, hiding it when category is 32 or the fee is zero or negative,
     * or the formatted price otherwise. Only the hidden branch touches deliveryFeeLabel, so in the
     * other two branches that label keeps whatever state the layout gave it.
     */
    private void setDeliveryFees(CartOperationDetails operationDetails) {
        if (operationDetails.includedDeliveryFees) {
            deliveryFeeAmountLabel.setText(ResourceProvider.getString(R.string.mobile_orderpipe_step2_text_delivery_price_included, getContext()));
        } else if (operationDetails.category == 32 || operationDetails.deliveryFees <= 0) {
            deliveryFeeAmountLabel.setVisibility(GONE);
            setDeliveryFeeLabel(operationDetails);
        } else {
            deliveryFeeAmountLabel.setText(PriceFormatter.formatPrice(operationDetails.deliveryFees, getContext()));
        }
    }

    /**
     * Appends a ShippingFeeView with vertical margins after the current children. The cast
     * requires container to be a LinearLayout at runtime; any other ViewGroup throws a
     * ClassCastException.
     */
    private void setDeliveryPassShippingFee(View container) {
        ShippingFeeView shippingFeeView = new ShippingFeeView(getContext());
        ((LinearLayout) container).addView(shippingFeeView, createMarginParams(container));
    }

    /**
     * The row is inflated with attachToRoot false, so it joins the container only through the
     * addView call at the end. The fee is formatted with formatAmount and passed, together with
     * the shipping alert template, to Base64Utils.format.
     */
    public final void addDeliveryFeeRow(ViewGroup container, double deliveryFee) {
        View productDelivery = LayoutInflater.from(getContext()).inflate(
                R.layout.view_summary_multidelivery_product, container, false);

        TextView deliveryTextView = (TextView) productDelivery.findViewById(R.id.summary_operation_product_delivery_fees_lbl);

        String deliveryFeeStr = PriceFormatter.formatAmount(deliveryFee, getContext());
        deliveryTextView.setText(Base64Utils.format(ResourceProvider.getString(R.string.mobile_orderpipe_step2_alert_shipping_text, getContext()), deliveryFeeStr));
        container.addView(productDelivery);
    }


    /**
     * Initiates and displays the view component corresponding to the given operation
     * displays the shipping fees, or the "included" label when they are included
     */
    public void bindOperation(CartOperationDetails operationDetails, boolean useDeliveryPass, float deliveryPassRemainingAmount) {

        titleLabel.setText(operationDetails.operationName);

        // Fetch the products quantity
        int productCount = 0;
        // Counts units, not lines: two products with quantities 2 and 3 give a label of 5.
        for (CartProductDetail product : operationDetails.products) {
            productCount += product.quantity;
        }
        productCountLabel.setText(Base64Utils.format(ResourceProvider.getString(R.string.mobile_orderpipe_cart_template_cart_product_quantity, getContext()), String.valueOf(productCount)));

        // Display delivery details
        if (operationDetails.category != 32 && operationDetails.showMemberDeliveryDate) {
            // The delivery window appears only when category is not 32 and showMemberDeliveryDate
            // is set; both dates use the dd/MM/yyyy pattern.
            deliveryLabel.setVisibility(VISIBLE);
            deliveryLabel.setText(Base64Utils.format(ResourceProvider.getString(R.string.mobile_orderpipe_step2_template_delivery_preview, getContext()), DateFormatter.format(operationDetails.beginDelivery, "dd/MM/yyyy"), DateFormatter.format(operationDetails.endDelivery, "dd/MM/yyyy")));
        } else {
            deliveryLabel.setVisibility(View.GONE);
        }
        // Sets the fee amount and, in the hidden-amount case, the included-shipping label.
        setDeliveryFees(operationDetails);

        // Display subtotal
        subtotalAmountLabel.setText(PriceFormatter.formatPrice(operationDetails.operationTotalAmount, getContext()));

        // Display saving
        if (operationDetails.showSaving && operationDetails.economyAmount > 0) {
            // The saving row needs both showSaving and a strictly positive economyAmount; a zero
            // saving hides both labels.
            savingAmountLabel.setText(PriceFormatter.formatPrice(operationDetails.economyAmount, getContext()));
            savingLabel.setVisibility(View.VISIBLE);
            savingAmountLabel.setVisibility(View.VISIBLE);
        } else {
            savingLabel.setVisibility(View.GONE);
            savingAmountLabel.setVisibility(View.GONE);
        }

        // The list held by operationDetails is reordered in place by the sort inside addProducts.
        addProducts(operationDetails.products, operationDetails.isEligibleDiscountPrice, useDeliveryPass, deliveryPassRemainingAmount);
        // With the pass in use and a remaining amount of exactly 0, addProducts omits every fee
        // row and this appends one ShippingFeeView after the last product. The float comparison
        // means only an exact 0 qualifies.
        if (useDeliveryPass && deliveryPassRemainingAmount == 0) {
            setDeliveryPassShippingFee(productsLayout);
        }
    }

    /**
     * Width MATCH_PARENT and height WRAP_CONTENT, with margin_medium_plus above and below and no
     * side margins; the dimension is read from the container's resources.
     */
    public final LinearLayout.LayoutParams createMarginParams(View container) {
        int commonMargin = container.getResources().getDimensionPixelSize(R.dimen.margin_medium_plus);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, commonMargin, 0, commonMargin);
        return params;
    }

    /**
     * Returns at once on a null list. Collections.sort reorders the caller's list in place, and
     * each row is appended to productsLayout without removing earlier children.
     */
    public final void addProducts(List<CartProductDetail> operationProducts, boolean isEligibleDiscountPrice, boolean useDeliveryPass, float deliveryPassRemainingAmount) {
        if (operationProducts == null) {
            return;
        }

        // Put dedicated deliveries first, then order by delivery fees
        Collections.sort(operationProducts, (o, o2) -> compareDeliveries(o, o2));

        int productSize = operationProducts.size();
        for (int i = 0; i < productSize; i++) {
            CartProductDetail product = operationProducts.get(i);
            // Display the product informations
            ProductSummaryView productSummaryView = new ProductSummaryView(getContext());
            productSummaryView.bind(product, isEligibleDiscountPrice);
            productsLayout.addView(productSummaryView);
            // With a positive remaining pass amount, a DeliveryPassTwixView showing that amount
            // follows every product row.
            if (useDeliveryPass && deliveryPassRemainingAmount > 0) {
                DeliveryPassTwixView view = new DeliveryPassTwixView(getContext());
                view.setRemainingAmountText(deliveryPassRemainingAmount);
                productsLayout.addView(view);
            }
            boolean isDeliveryPassEligible = useDeliveryPass && deliveryPassRemainingAmount == 0;
            //We don't need to display delivery fees when the delivery pass covers the shipping
            if (!isDeliveryPassEligible && product.isDedicatedDelivery()) {

                // Case when there 2 products sharing the same delivery, we don't display the delivery fees label for the first one
                if (i + 1 >= productSize
                        || !operationProducts.get(i + 1).isDedicatedDelivery()
                        || product.deliveryFees != operationProducts.get(i + 1).deliveryFees) {
                    // Products sharing a delivery are adjacent after sorting, so a single fee row
                    // is written after the last product in a run of dedicated products with equal
                    // fees. For example, dedicated fees 4, 4 and 6 give no row after the first
                    // product, a 4 row after the second and a 6 row after the third.
                    addDeliveryFeeRow(productsLayout, product.deliveryFees);
                }
            }
        }
    }

    /**
     * Padding is margin_large at the top and bottom but a raw 2 pixels at the sides. The layout is
     * inflated with attachToRoot true, so the returned view is this layout itself and every lookup
     * below searches its new children.
     */
    public final void initViews(Context context) {
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_large);
        setPadding(2, padding, 2, padding);
        setBackgroundResource(R.drawable.bg_stroke_white);
        View view = LayoutInflater.from(context).inflate((R.layout.view_summary_operation), this, true);

        productCountLabel = (TextView) view.findViewById(R.id.summary_operation_nbproducts_lbl);
        titleLabel = (TextView) view.findViewById(R.id.summary_operation_title_lbl);
        productsLayout = (ViewGroup) view.findViewById(R.id.summary_operation_products_layout);

        deliveryLabel = (TextView) view.findViewById(R.id.summary_operation_delivery_lbl);
        deliveryFeeLabel = (TextView) view.findViewById(R.id.summary_operation_delivery_fee_lbl);
        deliveryFeeAmountLabel = (TextView) view.findViewById(R.id.summary_operation_delivery_fee_amount_lbl);

        subtotalAmountLabel = (TextView) view.findViewById(R.id.summary_operation_subtotal_amount_lbl);
        savingLabel = (TextView) view.findViewById(R.id.summary_operation_saving_lbl);
        savingAmountLabel = (TextView) view.findViewById(R.id.summary_operation_saving_amount_lbl);
    }
}
