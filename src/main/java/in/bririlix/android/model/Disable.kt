/*
 * Holds mutable Boolean flags named after order fields; triggerPrice must be passed, and every
 * other flag defaults to false.
 */
package `in`.bririlix.android.model

data class Disable(
        var triggerPrice: Boolean,
        var price: Boolean = false,
        var discQty: Boolean = false,
        var qty: Boolean = false,
        var stoploss: Boolean = false,
        var target: Boolean = false,
        var trailingStoploss: Boolean = false,
        var ioc: Boolean = false
)
