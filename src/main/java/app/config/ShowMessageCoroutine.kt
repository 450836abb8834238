package app.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows message as a short toast on the main thread, once: as soon as it is made, or earlier when
 * it is run or launched as a coroutine block on the main thread.
 */
class ShowMessageCoroutine(private val context: Context, private val message: String?) :
    suspend (CoroutineScope) -> Unit, Runnable {
    private var shown = false

    constructor(context: Context, message: String?, completion: Continuation<*>?) : this(context, message)

    constructor(message: String?, context: Context) : this(context, message)

    init {
        Handler(Looper.getMainLooper()).post(this)
    }

    override fun run() {
        if (shown) return
        shown = true
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
