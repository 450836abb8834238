/*
 * Callback that reports a selected index as an int.
 */
package app.common;

public interface IntListener {

    void onIndexSelected(int index);

}
