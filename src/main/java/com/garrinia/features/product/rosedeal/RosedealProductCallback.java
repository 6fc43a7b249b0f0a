package com.garrinia.features.product.rosedeal;

/**
 * Both callbacks return nothing. The quantity is passed as selected, with no range check here.
 */
public interface RosedealProductCallback {

    void onMessageReceived(String textMessage);

    void onQuantitySelected(int quantity);

}
