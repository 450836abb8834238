/*
 * Immutable event value carrying one refresh flag; equality compares only that flag.
 */
package `in`.bririlix.android.model

data class AlertRefreshEvent(val isRefresh: Boolean) {

}
