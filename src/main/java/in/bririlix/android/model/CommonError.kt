package `in`.bririlix.android.model

/**
 * common error response model
 */
data class CommonError(
        val message: String,
        val status: String
)
