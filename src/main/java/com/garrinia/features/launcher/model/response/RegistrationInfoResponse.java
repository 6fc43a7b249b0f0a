/*
 * Holds one site's registration rules in private fields that are read only through getters. No
 * setters or constructor are declared, so the fields can only be filled by a reflective
 * deserialiser. @Keep stops code shrinking from removing or renaming them. A field absent from the
 * data keeps its Java default: 0, false or null.
 */
package com.garrinia.features.launcher.model.response;

import androidx.annotation.Keep;

/**
 * One site's registration rules and legal pages, as the general parameters send them in
 * "registrationInfos". RegistrationInfoStore copies it into a RegistrationInfo.
 */
@Keep
public class RegistrationInfoResponse {

    /**
     * Site these rules apply to; 0 when not sent.
     */
    private int siteId;
    private int firstNameMaxLength;
    private int lastNameMaxLength;
    /**
     * Regex patterns kept as plain text and not compiled here; null when not sent.
     */
    private String emailRegex;
    private String passwordRegex;
    private int birthDayMinValue;
    private boolean showBirthDate;
    private boolean showAcceptNewsletterVp;
    private boolean showFacebook;
    private String nameForbiddenCharactersRegex;
    /**
     * Legal page hosts, each null when not sent.
     */
    private String cgvHost;
    private String cguHost;
    private String privacyPolicyHost;
    private String cookiesPolicyHost;
    private String operationFormHost;
    private String cguMarketPlaceHost;
    private String aboutMarketPlaceHost;
    private String legalMentionsHost;

    public int getSiteId() {
        return siteId;
    }

    public int getFirstNameMaxLength() {
        return firstNameMaxLength;
    }

    public int getLastNameMaxLength() {
        return lastNameMaxLength;
    }

    public String getEmailRegex() {
        return emailRegex;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public int getBirthDayMinValue() {
        return birthDayMinValue;
    }

    public boolean getShowBirthDate() {
        return showBirthDate;
    }

    public boolean getShowAcceptNewsletterVp() {
        return showAcceptNewsletterVp;
    }

    public boolean getShowFacebook() {
        return showFacebook;
    }

    public String getNameForbiddenCharactersRegex() {
        return nameForbiddenCharactersRegex;
    }

    public String getCgvHost() {
        return cgvHost;
    }

    public String getCguHost() {
        return cguHost;
    }

    public String getPrivacyPolicyHost() {
        return privacyPolicyHost;
    }

    public String getCookiesPolicyHost() {
        return cookiesPolicyHost;
    }

    public String getOperationFormHost() {
        return operationFormHost;
    }

    /**
     * The getter names spell Marketplace while the fields spell MarketPlace, so callers use the
     * lower-case p.
     */
    public String getCguMarketplaceHost() {
        return cguMarketPlaceHost;
    }

    public String getAboutMarketplaceHost() {
        return aboutMarketPlaceHost;
    }

    public String getLegalMentionsHost() {
        return legalMentionsHost;
    }
}
