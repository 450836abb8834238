/*
 * Carries a single orderSide string as its only field.
 */
package `in`.bririlix.android.model

data class WebViewClickEvent(val orderSide:String)
