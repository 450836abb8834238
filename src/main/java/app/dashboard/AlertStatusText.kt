package app.dashboard

import app.common.toSentenceCase

/** "running" gives "Running". */
fun String.formatStatus(): String = toSentenceCase(this)
