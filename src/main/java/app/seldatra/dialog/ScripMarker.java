/*
 * Declares an empty interface with no members and no behavior.
 */
package app.seldatra.dialog;

public interface ScripMarker {

}
