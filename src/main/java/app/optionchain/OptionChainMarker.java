/*
 * Declares an empty interface with no members and no behavior.
 */
package app.optionchain;

public interface OptionChainMarker {

}
