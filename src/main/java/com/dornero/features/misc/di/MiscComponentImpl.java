/*
 * Wires the misc feature's legal-terms, privacy-policy and document-viewer screens to dependencies
 * from an ApplicationComponent. The Builder requires that component, and the constructor stores it
 * and runs initialize(). initialize() chains adapter providers over the component into MiscUtils,
 * MiscViewModel and ComplianceViewModel factories. Each inject method then fills the screen's
 * fields through its members injector, creating helpers and view model factory wrappers fresh on
 * every call.
 */
package com.dornero.features.misc.di;

import android.content.Context;

import com.dornero.features.misc.MiscViewModel;
import com.dornero.features.misc.MiscViewModelFactory;
import com.dornero.features.misc.MktCartInteractorImpl;
import com.dornero.features.misc.legalterms.DocumentViewerFragment;
import com.dornero.features.misc.legalterms.DocumentViewerFragmentMembersInjector;
import com.dornero.features.misc.legalterms.LegalTermsActivity;
import com.dornero.features.misc.legalterms.LegalTermsActivityMembersInjector;
import com.dornero.features.misc.privacy.PrivacyPolicyPdfActivity;
import com.dornero.features.misc.privacy.PrivacyPolicyPdfActivityMembersInjector;
import com.dornero.features.misc.util.MiscUtils;
import com.dornero.features.misc.util.MiscUtilsFactory;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.datasource.RegistrationInfoStore;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel;
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModelFactory;
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class MiscComponentImpl implements MiscComponent {

    public final ApplicationComponent applicationComponent;
    public final MiscComponentImpl self = this;
    /**
     * Set only by initialize(). These provider fields are null before it runs, and the view model
     * factories read them.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Context> contextProvider;
    public Provider<MiscUtils> utilProvider;
    public Provider<SchedulersProvider> schedulersProviderProvider;
    public Provider<MiscViewModel> dataProvider;
    public Provider<OneTrustInteractor> oneTrustProvider;
    public Provider<ComplianceViewModel> complianceProvider;

    public MiscComponentImpl(ApplicationComponent applicationComponent) {

        this.applicationComponent = applicationComponent;
        // Must come before any injection, because createMiscViewModel() and
        // createComplianceViewModel() wrap providers assigned there.
        initialize(applicationComponent);


    }


    /**
     * build() on the returned Builder fails unless setApplicationComponent() was called first.
     */
    public static MiscComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void injectPrivacyPolicyPdfActivity(PrivacyPolicyPdfActivity privacyPolicyPdfActivity) {
        injectPrivacyPolicyMembers(privacyPolicyPdfActivity);
    }

    @Override
    public void injectDocumentViewerFragment(DocumentViewerFragment documentViewerFragment) {
        injectDocumentViewerMembers(documentViewerFragment);
    }

    @Override
    public void injectLegalTermsActivity(LegalTermsActivity legalTermsActivity) {
        injectLegalTermsMembers(legalTermsActivity);
    }


    /**
     * A provider must be assigned before any factory that takes it. For example, utilProvider
     * needs okHttpClientProvider and contextProvider, and dataProvider needs utilProvider. The
     * adapters query the component only when their get() is called, not here.
     */
    public final void initialize(final ApplicationComponent applicationComponent) {

        this.okHttpClientProvider = new OkHttpClientProvider(applicationComponent);
        this.contextProvider = new ContextProvider(applicationComponent);
        this.utilProvider = MiscUtilsFactory.create(okHttpClientProvider, contextProvider);
        this.schedulersProviderProvider = new SchedulersProviderSupplier(applicationComponent);
        this.dataProvider = MiscViewModelFactory.create(utilProvider, schedulersProviderProvider);
        this.oneTrustProvider = new OneTrustProvider(applicationComponent);
        this.complianceProvider = ComplianceViewModelFactory.create(oneTrustProvider, schedulersProviderProvider);
    }

    public final DocumentViewerFragment injectDocumentViewerMembers(DocumentViewerFragment instance) {
        // A new ProviderViewModelFactory is created on each injection. The MiscViewModel itself is
        // built only when that factory asks dataProvider.
        DocumentViewerFragmentMembersInjector.injectMiscViewModel(instance, createMiscViewModel());
        return instance;
    }

    public final LegalTermsActivity injectLegalTermsMembers(LegalTermsActivity instance) {
        // The activity gets a new RegistrationInfoStore and a new MktCartInteractorImpl each time.
        // Neither is shared with the privacy-policy screen.
        LegalTermsActivityMembersInjector.injectRegistrationInfoStore(instance, createDataHelper());
        LegalTermsActivityMembersInjector.injectMktCartInteractor(instance, createLegalHelper());
        return instance;
    }

    public final PrivacyPolicyPdfActivity injectPrivacyPolicyMembers(PrivacyPolicyPdfActivity instance) {
        // Four fields are set. The two view model factories wrap providers from initialize(),
        // while LaunchErrorHandler and the interactor are created fresh here.
        PrivacyPolicyPdfActivityMembersInjector.injectMiscViewModel(instance, createMiscViewModel());
        PrivacyPolicyPdfActivityMembersInjector.injectComplianceViewModel(instance, createComplianceViewModel());
        PrivacyPolicyPdfActivityMembersInjector.injectLaunchErrorHandler(instance, new LaunchErrorHandler());
        PrivacyPolicyPdfActivityMembersInjector.injectMktCartInteractor(instance, createLegalHelper());

        return instance;
    }

    public final MktCartInteractorImpl createLegalHelper() {
        // checkNotNullFromComponent makes a null context from the application component fail here,
        // at injection time, instead of later inside the interactor.
        return new MktCartInteractorImpl(Preconditions.checkNotNullFromComponent(applicationComponent.getContext()));

    }

    public final RegistrationInfoStore createDataHelper() {
        // Context and locale manager are each null-checked before the store is built. If either is
        // null, an exception is thrown and nothing is constructed.
        return new RegistrationInfoStore(Preconditions.checkNotNullFromComponent(applicationComponent.getContext()), Preconditions.checkNotNullFromComponent(applicationComponent.getLocaleManager()));

    }

    public final ProviderViewModelFactory<ComplianceViewModel> createComplianceViewModel() {
        // Returns a new wrapper over complianceProvider on each call.
        return new ProviderViewModelFactory<>(complianceProvider);

    }

    public final ProviderViewModelFactory<MiscViewModel> createMiscViewModel() {
        return new ProviderViewModelFactory<>(dataProvider);

    }

    public static final class Builder implements MiscComponent.Builder {
        public ApplicationComponent applicationComponent;

        public Builder() {
        }

        @Override
        public MiscComponent build() {
            // Throws IllegalStateException when setApplicationComponent() was never called.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new MiscComponentImpl(applicationComponent);
        }

        @Override
        public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
            // Rejects a null component at once with NullPointerException, so the error points at
            // this call rather than at build().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Adapts component.okHttpClient() to a Provider. Each get() calls the component again and
     * rejects a null result.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
        public final ApplicationComponent component;

        public OkHttpClientProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNullFromComponent(component.okHttpClient());
        }
    }

    /**
     * Same adapter pattern for the application Context. It is the input to utilProvider.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final ApplicationComponent component;

        public ContextProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(component.getContext());
        }
    }

    /**
     * Adapts getSchedulersProvider(). The same instance of this adapter feeds both the
     * MiscViewModel and ComplianceViewModel factories.
     */
    public static final class SchedulersProviderSupplier implements Provider<SchedulersProvider> {
        public final ApplicationComponent component;

        public SchedulersProviderSupplier(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public SchedulersProvider get() {
            return Preconditions.checkNotNullFromComponent(component.getSchedulersProvider());
        }
    }

    /**
     * Adapts getOneTrustInteractor(). It is used only by complianceProvider.
     */
    public static final class OneTrustProvider implements Provider<OneTrustInteractor> {
        public final ApplicationComponent component;

        public OneTrustProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public OneTrustInteractor get() {
            return Preconditions.checkNotNullFromComponent(component.getOneTrustInteractor());
        }
    }
}
