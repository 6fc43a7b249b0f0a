/*
 * A Dagger component layered on ApplicationComponent that injects the two account-status dialog
 * fragments. Callers build it through the Builder with the application component, then call the
 * matching inject on each fragment before using its injected fields.
 */
package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.features.userengagement.login.ui.AccountDeactivatedDialogFragment;
import com.garrinia.features.userengagement.login.ui.AccountNotActivatedDialogFragment;

import dagger.Component;

/**
 * The account activation dialogs' graph, built on the application's graph.
 */
@Component(dependencies = ApplicationComponent.class)
public interface AccountDialogComponent {

  void inject(AccountNotActivatedDialogFragment accountNotActivatedDialogFragment);

  void inject(AccountDeactivatedDialogFragment accountDeactivatedDialogFragment);

  @Component.Builder
  interface Builder {
    /**
     * build() throws if this was never called, because the application component is a declared
     * dependency of this component.
     */
    Builder applicationComponent(ApplicationComponent applicationComponent);

    AccountDialogComponent build();
  }
}
