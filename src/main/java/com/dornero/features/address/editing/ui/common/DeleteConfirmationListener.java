package com.dornero.features.address.editing.ui.common;

/**
 * Encapsulation for delete confirmation events.
 */
public interface DeleteConfirmationListener {
    /**
     * Runs once the delete has been confirmed, so implementations perform it directly.
     */
    void onDeleteConfirmed();
}
