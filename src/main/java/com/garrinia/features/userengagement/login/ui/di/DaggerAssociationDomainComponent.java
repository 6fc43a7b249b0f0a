package com.garrinia.features.userengagement.login.ui.di;

import com.dornero.features.user.engagement.gdpr.personalization.presentation.dunning.PersonalizationDunningPresenterKt;
import com.garrinia.app.ApplicationComponentHolder;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.features.userengagement.login.data.remote.AssociationService;
import com.garrinia.features.userengagement.login.domain.AssociationRepository;

import dagger.internal.Preconditions;

/**
 * Generated-style implementation of {@link AssociationDomainComponent}: the repository is built
 * on every call, its service from AssociationServiceModule on the app's Retrofit signed for the member.
 */
public final class DaggerAssociationDomainComponent implements AssociationDomainComponent {
  private DaggerAssociationDomainComponent() {
  }

  public static AssociationDomainComponent.Builder builder() {
    return new Builder();
  }

  private AssociationService associationService() {
    // the association is the member's own request: signed for the member who has just logged in
    return AssociationServiceModule.provideAssociationService$garrinia_app(PersonalizationDunningPresenterKt.signedRetrofit(ApplicationComponentHolder.INSTANCE.getComponent()));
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
      // the member component is still required (a member is logged in), though the service is built on the app's Retrofit
      return new DaggerAssociationDomainComponent();
    }
  }
}
