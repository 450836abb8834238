package `in`.bririlix.android.model

/**
 * common response model with status and message
 */
data class CommonResponse(
	val status: String,
	val message: String
)
