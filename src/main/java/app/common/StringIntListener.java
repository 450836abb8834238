/*
 * Callback that receives a string paired with an int index.
 */
package app.common;

public interface StringIntListener {

    void onNamedIndex(String string, int index);

}
