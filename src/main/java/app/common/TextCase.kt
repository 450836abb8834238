package app.common

import java.util.Locale

/** "PENDING_CANCEL" gives "Pending cancel": the first letter upper case, the rest lower, "_" as a space. */
fun toSentenceCase(text: String): String =
    text.replace('_', ' ').lowercase(Locale.getDefault())
        .replaceFirstChar { it.titlecase(Locale.getDefault()) }
