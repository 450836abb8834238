/*
 * Holds seven immutable Double values: pivot plus the r1–r3 and s1–s3 fields.
 */
package `in`.bririlix.android.model

data class InstrumentTechnicals(
    val r1: Double,
    val r2: Double,
    val r3: Double,
    val pivot: Double,
    val s1: Double,
    val s2: Double,
    val s3: Double
)
