/*
 * Callback that receives the chosen MenuItem; FloatingMenu's item clicks call it.
 */
package app.common;

import in.bririlix.android.model.MenuItem;

public interface MenuItemListener {

    void onMenuItemSelected(MenuItem item);

}
