/*
 * Marker annotation kept only in source, absent from compiled classes.
 */
package com.garrinia.abtesting.variant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SalesSoldOutProductsVariant {
}
