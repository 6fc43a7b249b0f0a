/*
 * Declares one call whose Observable emits request results wrapping lists of loyalty cart
 * products.
 */
package com.dornero.premium.domain.repository;

import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct;
import com.garrinia.core.request.RequestResult;

import io.reactivex.Observable;

import java.util.List;

public interface GetLoyaltyCatalogSource {
    Observable<RequestResult<List<LoyaltyCartProduct>>> getLoyaltyCatalog();
}
