/*
 * A builder takes a MemberComponent, and the built component fills a CartVoucherDialogFragment's
 * two cart fields. Each inject call creates a new CartDataStore over new cart DAOs and shares that
 * one store between the CartService and the CartDataSource it assigns. Both get their context from
 * ComponentProvider.
 */
package com.garrinia.datasource;

import com.garrinia.app.injection.ComponentProvider;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.purchase.voucher.CartVoucherDialogFragment;

/**
 * Hand-written in Dagger's generated style: the member's cart data sources (the cart kept on the device) for the
 * legacy order pipe's screens.
 */
public final class DataSourceComponent {
    private final MemberComponent memberComponent;

    private DataSourceComponent(MemberComponent memberComponent) {
        this.memberComponent = memberComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Has to run before the fragment reads dataSource or cacheDataSource; running it again
     * replaces both with objects over a fresh store.
     */
    public void inject(CartVoucherDialogFragment fragment) {
        CartDataStore store = new CartDataStore(new CartDao(), new CartDetailDao());
        fragment.dataSource = new CartService(ComponentProvider.get().getContext(), store);
        fragment.cacheDataSource = new CartDataSource(store, ComponentProvider.get().getContext());
    }

    public static final class Builder {
        private MemberComponent memberComponent;

        private Builder() {
        }

        public Builder memberComponent(MemberComponent memberComponent) {
            this.memberComponent = memberComponent;
            return this;
        }

        public DataSourceComponent build() {
            return new DataSourceComponent(memberComponent);
        }
    }
}
