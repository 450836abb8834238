/*
 * Carries one quote update keyed by token and exchange, with its price, change, time and range
 * fields fixed at construction.
 */
package `in`.bririlix.android.model

data class CompactMarketWatchEvent(val mode: String,
                                   val token: String,
                                   val exchange: String,
                                   val ltp: Double,
                                   val change: Double,
                                   val pchange: Double,
                                   val ltt: Long,
                                   val lowDpr: Double,
                                   val highDpr: Double,
                                   var currentOI: Double= 0.0,
                                   var changeOI: Double= 0.0,
                                   var yearlyLow: Double = 0.0,
                                   var yearlyHigh: Double = 0.0)
