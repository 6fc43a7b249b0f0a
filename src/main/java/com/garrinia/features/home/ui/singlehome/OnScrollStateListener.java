/*
 * Callback that receives a ScrollState whenever the scroll state changes.
 */
package com.garrinia.features.home.ui.singlehome;

public interface OnScrollStateListener {

	void onScrollStateChanged(ScrollState state);
}
