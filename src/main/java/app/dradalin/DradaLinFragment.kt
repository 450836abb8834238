package app.dradalin

import androidx.fragment.app.Fragment

/**
 * The GTT orders tab, added when the stored config enables GTT; it has no content of its own.
 */
class DradaLinFragment : Fragment()
