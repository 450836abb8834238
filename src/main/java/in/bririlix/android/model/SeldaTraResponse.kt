package `in`.bririlix.android.model

import java.util.ArrayList

/** The user's GTT records, as listed by the server and after a delete. */
data class SeldaTraResponse(val status: String, val data: ArrayList<SeldaTra>)
