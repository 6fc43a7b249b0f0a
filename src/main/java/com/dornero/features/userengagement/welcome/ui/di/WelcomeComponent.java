/*
 * Declares the injection points for the CRM opt-in, email opt-in and voucher pop-ins, all fed by
 * the member component. The builder takes that component, then build() returns the finished
 * component.
 */
package com.dornero.features.userengagement.welcome.ui.di;

import com.dornero.features.userengagement.welcome.ui.CrmOptInActivity;
import com.dornero.features.userengagement.welcome.ui.EmailOptInActivity;
import com.dornero.features.userengagement.welcome.ui.WelcomeVoucherActivity;
import com.garrinia.app.injection.MemberComponent;

/**
 * Injects the opt-in and voucher pop-ins from the member component.
 */
public interface WelcomeComponent {

    void inject(CrmOptInActivity activity);

    void inject(EmailOptInActivity activity);

    void inject(WelcomeVoucherActivity activity);

    /**
     * The member component is passed through memberComponent() and must be set before build() is
     * called.
     */
    interface Builder {
        Builder memberComponent(MemberComponent component);

        WelcomeComponent build();
    }
}
