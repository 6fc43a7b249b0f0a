package com.garrinia.business.sales;

import com.garrinia.utils.DisplayRules;
import com.garrinia.utils.PriceFormatter;

public class SaleAvailabilityChecker {

    public DisplayRules sessionState;

    public SaleAvailabilityChecker(DisplayRules sessionState) {
        this.sessionState = sessionState;
    }

    public boolean isAvailable(boolean needEpcUser, float price, float paPrice) {
        // A sale that needs an EPC user is available only to one; any sale also needs the state
        // derived from both prices to be allowed.
        int stateCode = PriceFormatter.getStateCode(price, paPrice);
        return (!needEpcUser || sessionState.isEpcUser()) && sessionState.isStateAllowed(stateCode);
    }
}
