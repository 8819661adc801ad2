/*
 * Declares one action with no arguments and no result, supplied through run.
 */
package app.download;

public interface Callback {
    void run();
}
