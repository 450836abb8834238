/*
 * Mutable holder of an enable flag, button text and URL; every field can be reassigned.
 */
package `in`.bririlix.android.model

data class RegisterUser(
    var is_register_enable:Boolean,
    var button_text:String,
    var url:String
)
