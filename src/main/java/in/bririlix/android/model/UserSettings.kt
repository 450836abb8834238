/*
 * Keeps one client_id's preferences in mutable fields: chart, execution, order, product, validity
 * and subscription strings, plus two Boolean flags, notification sound and order updates.
 */
package `in`.bririlix.android.model

data class UserSettings(
    var client_id : String,
    var default_chart : String,
    var execution_type : String,
    var notification_sound : Boolean,
    var order_type : String,
    var product_type : String,
    var validity : String,
    var show_order_update : Boolean,
    var subscription_type : String
)
