/*
 * Maps the confirmation content's views to typed fields, grouping the payment, router link,
 * address (with its phone-and-name part) and loyalty views into nested bindings. Every nested
 * binding is built from the same root, so each getRoot returns the content root rather than a
 * sub-view, and every lookup searches the whole tree. bind is the only entry and each constructor
 * is private, so all the lookups run once, when bind is called.
 */
package com.dornero.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of the confirmation's content in activity_confirmation.xml, with its parts (payment, address, loyalty, link).
 */
public final class ViewConfirmationContentBinding implements ViewBinding {
    private final View rootView;
    /**
     * Fields typed View, such as ordersButton, accept whatever view class the layout uses under
     * that id. TextView and ImageView fields need a view of that type.
     */
    public final View ordersButton;
    public final RecyclerView products;
    public final PaymentDetailsBinding paymentDetails;
    public final RouterLinkBinding routerLink;
    public final TextView invoiceRequested;
    public final WebView webView;
    public final TextView confirmationPageSubtitle;
    public final TextView confirmationSingleDeliveryDate;
    public final View confirmationProductTitle;
    public final AddressInformationBinding addressInformation;
    public final LoyaltyProductBinding loyaltyProduct;
    public final TextView confirmationPaymentSubtitle;
    public final TextView paymentTitle;

    /**
     * findViewById infers the field's type, so a view of another class under one of these ids
     * throws ClassCastException here. An absent id leaves null in the field.
     */
    private ViewConfirmationContentBinding(View rootView) {
        this.rootView = rootView;
        this.ordersButton = rootView.findViewById(R.id.orders_button);
        this.products = rootView.findViewById(R.id.products);
        // Nested bindings get rootView rather than a sub-view, so if two parts share an id, both
        // resolve to the first match the search reaches.
        this.paymentDetails = PaymentDetailsBinding.bind(rootView);
        this.routerLink = RouterLinkBinding.bind(rootView);
        this.invoiceRequested = rootView.findViewById(R.id.invoice_requested);
        this.webView = rootView.findViewById(R.id.web_view);
        this.confirmationPageSubtitle = rootView.findViewById(R.id.confirmation_page_subtitle);
        this.confirmationSingleDeliveryDate = rootView.findViewById(R.id.confirmation_single_delivery_date);
        this.confirmationProductTitle = rootView.findViewById(R.id.confirmation_product_title);
        // AddressInformationBinding binds its own PhoneAndNameBinding, again from this same root.
        this.addressInformation = AddressInformationBinding.bind(rootView);
        this.loyaltyProduct = LoyaltyProductBinding.bind(rootView);
        this.confirmationPaymentSubtitle = rootView.findViewById(R.id.confirmation_payment_subtitle);
        this.paymentTitle = rootView.findViewById(R.id.payment_title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call wraps the view in a new binding and repeats every lookup, so a second bind call
     * gives a separate object over the same views.
     */
    public static ViewConfirmationContentBinding bind(View rootView) {
        return new ViewConfirmationContentBinding((View) rootView);
    }

    /**
     * Payment block: the card icon and PAN, the payment method name, the subtotal, the breakdown
     * price, the promotion text with its group view, the shipping fee list and the total.
     */
    public static final class PaymentDetailsBinding implements ViewBinding {
        private final View rootView;
        public final ImageView cardIcon;
        public final com.dornero.kawaui.atom.textview.KawaUiTextView paymentMethodName;
        public final TextView cardPan;
        public final TextView subtotal;
        public final TextView breakdownPrice;
        public final TextView promotion;
        public final View promotionGroup;
        /**
         * shippingFees is a RecyclerView and this binding sets no adapter on it, so its rows come
         * from whatever adapter its user attaches.
         */
        public final RecyclerView shippingFees;
        public final TextView totalAmount;

        private PaymentDetailsBinding(View rootView) {
            this.rootView = rootView;
            this.cardIcon = rootView.findViewById(R.id.card_icon);
            this.paymentMethodName = rootView.findViewById(R.id.payment_method_name);
            this.cardPan = rootView.findViewById(R.id.card_pan);
            this.subtotal = rootView.findViewById(R.id.subtotal);
            this.breakdownPrice = rootView.findViewById(R.id.breakdown_price);
            this.promotion = rootView.findViewById(R.id.promotion);
            this.promotionGroup = rootView.findViewById(R.id.promotion_group);
            this.shippingFees = rootView.findViewById(R.id.shipping_fees);
            this.totalAmount = rootView.findViewById(R.id.total_amount);
        }

        @Override
        public View getRoot() {
            return rootView;
        }

        public static PaymentDetailsBinding bind(View rootView) {
            return new PaymentDetailsBinding((View) rootView);
        }
    }

    /**
     * Holds only the link button, found by link_button under the shared root.
     */
    public static final class RouterLinkBinding implements ViewBinding {
        private final View rootView;
        public final View linkButton;

        private RouterLinkBinding(View rootView) {
            this.rootView = rootView;
            this.linkButton = rootView.findViewById(R.id.link_button);
        }

        @Override
        public View getRoot() {
            return rootView;
        }

        public static RouterLinkBinding bind(View rootView) {
            return new RouterLinkBinding((View) rootView);
        }
    }

    /**
     * Pairs the phone text with name_for_pup. Here it is reached through
     * AddressInformationBinding.phoneAndName.
     */
    public static final class PhoneAndNameBinding implements ViewBinding {
        private final View rootView;
        public final TextView phone;
        public final TextView nameForPup;

        private PhoneAndNameBinding(View rootView) {
            this.rootView = rootView;
            this.phone = rootView.findViewById(R.id.phone);
            this.nameForPup = rootView.findViewById(R.id.name_for_pup);
        }

        @Override
        public View getRoot() {
            return rootView;
        }

        public static PhoneAndNameBinding bind(View rootView) {
            return new PhoneAndNameBinding((View) rootView);
        }
    }

    /**
     * Address block: the title, customer name, details, zip code with city and the phone-and-name
     * part. It also holds the pick-up point hint, brand and logo, plus logoBarrier as a plain
     * View.
     */
    public static final class AddressInformationBinding implements ViewBinding {
        private final View rootView;
        public final com.dornero.kawaui.atom.textview.KawaUiTextView addressTitle;
        public final TextView customerName;
        public final TextView addressDetails;
        public final TextView zipCodeAndCity;
        public final PhoneAndNameBinding phoneAndName;
        public final View pupHint;
        public final com.dornero.kawaui.atom.textview.KawaUiTextView pickupPointBrand;
        public final ImageView pickupPointLogo;
        public final View logoBarrier;

        private AddressInformationBinding(View rootView) {
            this.rootView = rootView;
            this.addressTitle = rootView.findViewById(R.id.address_title);
            this.customerName = rootView.findViewById(R.id.customer_name);
            this.addressDetails = rootView.findViewById(R.id.address_details);
            this.zipCodeAndCity = rootView.findViewById(R.id.zip_code_and_city);
            this.phoneAndName = PhoneAndNameBinding.bind(rootView);
            this.pupHint = rootView.findViewById(R.id.pup_hint);
            this.pickupPointBrand = rootView.findViewById(R.id.pickup_point_brand);
            this.pickupPointLogo = rootView.findViewById(R.id.pickup_point_logo);
            this.logoBarrier = rootView.findViewById(R.id.logo_barrier);
        }

        @Override
        public View getRoot() {
            return rootView;
        }

        public static AddressInformationBinding bind(View rootView) {
            return new AddressInformationBinding((View) rootView);
        }
    }

    /**
     * loyaltyItem is the text view loyalty_item. loyaltyProduct, although it shares the parent
     * field's name, is the view with id loyalty_product inside this binding.
     */
    public static final class LoyaltyProductBinding implements ViewBinding {
        private final View rootView;
        public final TextView loyaltyItem;
        public final View loyaltyProduct;

        private LoyaltyProductBinding(View rootView) {
            this.rootView = rootView;
            this.loyaltyItem = rootView.findViewById(R.id.loyalty_item);
            this.loyaltyProduct = rootView.findViewById(R.id.loyalty_product);
        }

        @Override
        public View getRoot() {
            return rootView;
        }

        public static LoyaltyProductBinding bind(View rootView) {
            return new LoyaltyProductBinding((View) rootView);
        }
    }
}
