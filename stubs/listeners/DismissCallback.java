// Stands in for the dismiss callback of the first-visit intro on the web client screen (the
// renamed listener type of a tooltip library): onDismiss() when the intro closes.
package listeners;

public interface DismissCallback {
    void onDismiss();
}
