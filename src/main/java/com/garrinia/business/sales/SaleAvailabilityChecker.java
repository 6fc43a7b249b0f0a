package com.garrinia.business.sales;

import com.garrinia.utils.DisplayRules;
import com.garrinia.utils.PriceFormatter;

public class SaleAvailabilityChecker {

    public DisplayRules sessionState;

    public SaleAvailabilityChecker(DisplayRules sessionState) {
        this.sessionState = sessionState;
    }

    public boolean isAvailable(boolean needEpcUser, float price, float paPrice) {
        // True only when needEpcUser is set, the session user is EPC, and the state derived from
        // both prices is allowed.
        int stateCode = PriceFormatter.getStateCode(price, paPrice);
        return needEpcUser && sessionState.isEpcUser() && sessionState.isStateAllowed(stateCode);
    }
}
