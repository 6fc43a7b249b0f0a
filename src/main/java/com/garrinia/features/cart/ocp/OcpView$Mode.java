/*
 * Source-retained annotation with no members, dropped at compile time.
 */
package com.garrinia.features.cart.ocp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OcpView$Mode {
}
