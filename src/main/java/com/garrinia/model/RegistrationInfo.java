package com.garrinia.model;

import androidx.annotation.Keep;

/**
 * One site's registration rules and legal pages, kept by RegistrationInfoStore as JSON in private
 * preferences under the site id. A host the server did not send stays null.
 */
@Keep
public class RegistrationInfo {

    public int siteId;
    public int firstNameMaxLength;
    public int lastNameMaxLength;
    public String emailRegex;
    public String passwordRegex;
    public int birthDayMinValue;
    public boolean showBirthDate;
    public boolean showAcceptNewsletterVp;
    public boolean showFacebook;
    public String nameForbiddenCharactersRegex;
    public String cgvHost;
    public String cguHost;
    public String privacyPolicyHost;
    public String cookiesPolicyHost;
    public String operationFormHost;
    public String cguMarketplaceHost;
    public String aboutMarketplaceHost;
    public String legalMentionsHost;

    public RegistrationInfo() {
    }
}
