/*
 * Empty package-private view contract, used as the presenter's type argument.
 */
package com.garrinia.features.cart.ocp;

interface OcpContract$View {
}
