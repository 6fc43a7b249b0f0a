package com.dornero.recovery.cart.di;

import com.dornero.recovery.cart.ui.CartRecoveryBottomSheet;
import com.garrinia.app.injection.MemberComponent;

/**
 * The cart recovery sheet's graph, built on the member's component (see CartRecoveryComponentImpl).
 */
public interface CartRecoveryComponent {
  void inject(CartRecoveryBottomSheet fragment);

  interface Builder {
    Builder memberComponent(MemberComponent memberComponent);

    CartRecoveryComponent build();
  }
}
