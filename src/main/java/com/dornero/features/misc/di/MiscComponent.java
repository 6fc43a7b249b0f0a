/*
 * Declares the injection entry points of the legal screens and the builder that ties them to the
 * application's component.
 */
package com.dornero.features.misc.di;

import com.dornero.features.misc.legalterms.DocumentViewerFragment;
import com.dornero.features.misc.legalterms.LegalTermsActivity;
import com.dornero.features.misc.privacy.PrivacyPolicyPdfActivity;
import com.garrinia.app.injection.ApplicationComponent;

/**
 * The legal screens' graph: {@link MiscComponentImpl} is its generated form.
 */
public interface MiscComponent {

    void injectPrivacyPolicyPdfActivity(PrivacyPolicyPdfActivity privacyPolicyPdfActivity);

    void injectDocumentViewerFragment(DocumentViewerFragment documentViewerFragment);

    void injectLegalTermsActivity(LegalTermsActivity legalTermsActivity);

    interface Builder {
        MiscComponent build();

        /**
         * LegalTermsActivity, PrivacyPolicyPdfActivity and DocumentViewerFragment each set the
         * application component here before calling build().
         */
        Builder setApplicationComponent(ApplicationComponent applicationComponent);
    }
}
