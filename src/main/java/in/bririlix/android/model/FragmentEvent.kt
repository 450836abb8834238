/*
 * Bundles a Fragment with a name and a clearBackStack flag that defaults to false.
 */
package `in`.bririlix.android.model

import androidx.fragment.app.Fragment

data class FragmentEvent(
    val fragment: Fragment,
    val name: String,
    val clearBackStack: Boolean = false
)
