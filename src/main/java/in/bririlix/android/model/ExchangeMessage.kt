/*
 * Immutable record of an integer exchange code, message text and a Long timestamp.
 */
package `in`.bririlix.android.model

data class ExchangeMessage(val exchange_code: Int, val message: String, val exchangeTimeStamp: Long)
