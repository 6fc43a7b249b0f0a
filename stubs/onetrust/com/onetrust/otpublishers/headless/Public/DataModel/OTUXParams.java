// Stand-in for the OneTrust headless SDK (not served on Maven Central): the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

import org.json.JSONObject;

/** The look of the consent screens, as OneTrust's UX JSON. */
public class OTUXParams {
    private final JSONObject uxParam;

    private OTUXParams(Builder builder) {
        this.uxParam = builder.uxParam;
    }

    public JSONObject getUxParam() {
        return uxParam;
    }

    public static final class Builder {
        private JSONObject uxParam = new JSONObject();

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setUXParams(JSONObject uxParam) {
            this.uxParam = uxParam;
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams(this);
        }
    }
}
