/*
 * Holds a singleton and a static create that builds a ConfirmationComponent from the member
 * component returned by MemberInitializer.
 */
package com.dornero.confirmation.di;

import com.garrinia.app.initializers.member.MemberInitializer;

public final class ConfirmationComponents {
    public static final ConfirmationComponents INSTANCE = new ConfirmationComponents();

    /**
     * Builds a new component on every call; nothing is cached here.
     */
    public static final ConfirmationComponent create() {
        return DaggerConfirmationComponent.builder()
            .memberComponent(MemberInitializer.getMemberComponent())
            .build();
    }
}
