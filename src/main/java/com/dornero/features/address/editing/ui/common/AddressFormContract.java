/*
 * Callbacks a screen implements to show saving state, show the form, close or go back.
 */
package com.dornero.features.address.editing.ui.common;

public interface AddressFormContract {
    void setSaving(boolean isSaving);

    void showForm();

    void close();

    void goBack();
}
