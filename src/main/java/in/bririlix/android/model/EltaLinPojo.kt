package `in`.bririlix.android.model

/**
 * Wraps exactly one non-null EltaLinResult under result.
 */
data class EltaLinPojo(
    val result: EltaLinResult
)
