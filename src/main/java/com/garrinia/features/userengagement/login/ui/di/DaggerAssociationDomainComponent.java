package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.userengagement.login.data.remote.AssociationService;
import com.garrinia.features.userengagement.login.domain.AssociationRepository;

import dagger.internal.Preconditions;

/**
 * Generated-style implementation of {@link AssociationDomainComponent}: the repository is built
 * on every call, its service from AssociationServiceModule on the member component's Retrofit.
 */
public final class DaggerAssociationDomainComponent implements AssociationDomainComponent {
  private final MemberComponent memberComponent;

  private DaggerAssociationDomainComponent(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
  }

  public static AssociationDomainComponent.Builder builder() {
    return new Builder();
  }

  private AssociationService associationService() {
    return AssociationServiceModule.provideAssociationService$garrinia_app(Preconditions.checkNotNullFromComponent(memberComponent.getRetrofit()));
  }

  @Override
  public AssociationRepository associationRepository() {
    return new AssociationRepository(associationService());
  }

  private static final class Builder implements AssociationDomainComponent.Builder {
    private MemberComponent memberComponent;

    @Override
    public Builder apiClientComponent(MemberComponent memberComponent) {
      this.memberComponent = Preconditions.checkNotNull(memberComponent);
      return this;
    }

    @Override
    public AssociationDomainComponent build() {
      Preconditions.checkBuilderRequirement(memberComponent, MemberComponent.class);
      return new DaggerAssociationDomainComponent(memberComponent);
    }
  }
}
