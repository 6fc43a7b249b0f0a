package com.dornero.confirmation.di;

import com.dornero.confirmation.ui.ConfirmationActivity;
import com.garrinia.app.injection.MemberComponent;

/** The confirmation screen's component (DaggerConfirmationComponent), over the member's one. */
public interface ConfirmationComponent {
  void inject(ConfirmationActivity confirmationActivity);

  interface Builder {
    Builder memberComponent(MemberComponent memberComponent);

    ConfirmationComponent build();
  }
}
