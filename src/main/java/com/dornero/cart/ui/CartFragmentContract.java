/*
 * Declares callbacks for a cart screen: loading, empty-state, error and refresh toggles, plus a
 * notification taking a count, a NotificationType and a flag.
 */
package com.dornero.cart.ui;

import com.dornero.kawaui.atom.notification.NotificationType;

public interface CartFragmentContract {
    void setLoading(boolean isLoading);

    void setEmptyState(boolean visibility);

    void showError();

    void hideError();

    void showNotification(int displayCount, NotificationType type, boolean isLP);

    void setRefreshing(boolean refreshing);
}
