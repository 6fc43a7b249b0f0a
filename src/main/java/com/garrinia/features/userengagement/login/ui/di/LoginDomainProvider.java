package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.initializers.member.MemberInitializer;
import com.garrinia.features.userengagement.login.domain.AssociationRepository;

import javax.inject.Provider;

/**
 * Every get() builds a new component from MemberInitializer.component(). Call it once and keep
 * the result if a single repository instance is wanted.
 */
public final class LoginDomainProvider implements Provider<AssociationRepository> {
  public static final LoginDomainProvider INSTANCE = new LoginDomainProvider();

  @Override
  public AssociationRepository get() {
    return DaggerAssociationDomainComponent.builder()
        .apiClientComponent(MemberInitializer.INSTANCE.component())
        .build()
        .associationRepository();
  }
}
