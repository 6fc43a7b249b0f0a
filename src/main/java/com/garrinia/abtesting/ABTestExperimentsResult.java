/*
 * Gson-mapped result of an A/B test query, with experiments keyed by string, each carrying its id,
 * filter and chosen variation; @Keep stops code shrinking from renaming these fields.
 */
package com.garrinia.abtesting;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@Keep
public class ABTestExperimentsResult {
    public Map<String, Experiment> experiments;
    public int result;
    @Keep
    public static class Experiment {
        public String experimentId;
        public Filters filters;
        public Variation variation;
    }

    @Keep
    public static class Filters {
        /**
         * Filled from the JSON key "operationId", not from the field name.
         */
        @SerializedName("operationId")
        public FilterOperationId filtersOperationId;
    }

    @Keep
    public static class Variation {
        public String id;
        public String name;
    }
    @Keep
    public static class FilterOperationId {
        public List<String> elements;
        public String action;
        public String type;
    }
    public String msgKey;
}
