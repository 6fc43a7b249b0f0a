/*
 * Declares how WelcomeActivity gets its injected fields. The builder takes the application
 * component through setComponent(), then build() returns the component that injects it.
 */
package com.dornero.features.userengagement.welcome.ui.di;

import com.dornero.features.userengagement.welcome.ui.WelcomeActivity;
import com.garrinia.app.injection.ApplicationComponent;

/**
 * Injects WelcomeActivity from the application component.
 */
public interface WelcomeScreenComponent {

    void inject(WelcomeActivity activity);

    interface Builder {
        Builder setComponent(ApplicationComponent component);

        WelcomeScreenComponent build();
    }
}
