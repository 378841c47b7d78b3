/*
 * A single argument-free callback, onConsentUpdate, that implementers run on a consent change.
 */
package app.core.interfaces;

public interface AdConsentListener {
    void onConsentUpdate();
}
