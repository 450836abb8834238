/*
 * Callback with no arguments that reports an action has happened.
 */
package app.common;

public interface ActionListener {
    void onAction();
}
