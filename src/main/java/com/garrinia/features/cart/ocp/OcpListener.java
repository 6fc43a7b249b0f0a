/*
 * Public listener interface that declares no methods to implement.
 */
package com.garrinia.features.cart.ocp;

public interface OcpListener {
}
