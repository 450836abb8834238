/*
 * Response wrapper pairing a status string with a list of Alert objects.
 */
package `in`.bririlix.android.model

import java.util.ArrayList

data class AlertResponse(val status: String, val data: ArrayList<Alert>)
