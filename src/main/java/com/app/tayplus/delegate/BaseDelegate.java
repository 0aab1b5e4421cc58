/*
 * Shared callbacks for showing a message and hiding a progress indicator.
 */
package com.app.tayplus.delegate;

public interface BaseDelegate {
    void showMessage(String message);
    void hideProgressbar();
}
