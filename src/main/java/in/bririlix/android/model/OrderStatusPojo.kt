/*
 * Pairs an AppState.Status with a label, a color string, an integer percent and an icon value.
 */
package `in`.bririlix.android.model

import app.config.AppState

data class OrderStatusPojo(
    val status: AppState.Status,
    val label: String,
    val colorStr: String,
    val percent: Int,
    val icon: Int
)
