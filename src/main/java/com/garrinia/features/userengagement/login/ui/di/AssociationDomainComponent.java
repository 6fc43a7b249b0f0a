package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.userengagement.login.domain.AssociationRepository;

import dagger.Component;

/**
 * The association of a third-party account, built on the logged-in member's graph.
 */
@Component(dependencies = MemberComponent.class)
public interface AssociationDomainComponent {

  AssociationRepository associationRepository();

  @Component.Builder
  interface Builder {
    Builder apiClientComponent(MemberComponent memberComponent);

    AssociationDomainComponent build();
  }
}
