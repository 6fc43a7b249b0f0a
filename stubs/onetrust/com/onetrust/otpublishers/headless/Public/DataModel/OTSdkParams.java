// Stand-in for the OneTrust headless SDK (not served on Maven Central): the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

/** Start parameters of the SDK: the country and region it runs for, and its UX parameters. */
public class OTSdkParams {
    private final String countryCode;
    private final String regionCode;
    private final OTUXParams otUXParams;

    private OTSdkParams(Builder builder) {
        this.countryCode = builder.countryCode;
        this.regionCode = builder.regionCode;
        this.otUXParams = builder.otUXParams;
    }

    public String getOTCountryCode() {
        return countryCode;
    }

    public String getOTRegionCode() {
        return regionCode;
    }

    public OTUXParams getOTUXParams() {
        return otUXParams;
    }

    public static final class Builder {
        private String countryCode;
        private String regionCode;
        private OTUXParams otUXParams;

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setOTCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setOTRegionCode(String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        public Builder setOTUXParams(OTUXParams otUXParams) {
            this.otUXParams = otUXParams;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
