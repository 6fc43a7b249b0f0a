package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.features.userengagement.login.ui.ForgottenPasswordDialog;
import com.garrinia.features.userengagement.login.ui.LoginActivity;
import com.garrinia.features.userengagement.login.ui.LoginRedirectionActivity;

import dagger.Component;

/**
 * The login screens' graph: the login form, the cross-login country choice and the forgotten
 * password dialog, built on the application's graph.
 */
@Component(dependencies = ApplicationComponent.class)
public interface LoginComponent {

  void inject(ForgottenPasswordDialog forgottenPasswordDialog);

  void inject(LoginActivity loginActivity);

  void inject(LoginRedirectionActivity loginRedirectionActivity);

  @Component.Builder
  interface Builder {
    Builder applicationComponent(ApplicationComponent applicationComponent);

    LoginComponent build();
  }
}
