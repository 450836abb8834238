/*
 * Wraps coroutine launching, jobs and scopes, Koin view-model lookup and a few standard-library
 * helpers as static calls. In the mask-taking overloads, each set bit marks one argument to be
 * replaced by its Kotlin default. launchCoroutine and newJob only forward to launch and createJob.
 * No state is kept, so each method works only on its arguments.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.time.measureDurationOnly
import java.io.Closeable
import java.io.Reader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * Kotlin, kotlinx.coroutines and Koin calls in a form that Java reaches as static methods. Where a
 * call has defaulted arguments, mask and marker are the ones Kotlin's default-argument bridge takes.
 */
object CoroutineUtils {

    /**
     * A null context or start counts as defaulted, just as a set bit does. For example, mask 2
     * with Dispatchers.getMain() runs block on the main dispatcher with CoroutineStart.DEFAULT.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(
        if (context == null || (mask and 1) != 0) EmptyCoroutineContext else context,
        if (start == null || (mask and 2) != 0) CoroutineStart.DEFAULT else start,
        block
    )

    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, block = block)

    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)

    @JvmStatic
    fun createJob(): CompletableJob = Job()

    /**
     * Bit 1 of mask drops parent, so mask 1 makes a top-level job even when a parent is given.
     * Otherwise the new job becomes a child of parent and is cancelled along with it.
     */
    @JvmStatic
    fun createJob(parent: Job?, mask: Int, marker: Any?): CompletableJob =
        Job(if ((mask and 1) != 0) null else parent)

    @JvmStatic
    fun newJob(parent: Job?, mask: Int, marker: Any?): CompletableJob = createJob(parent, mask, marker)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun newScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * kotlin.lazy runs initializer under a lock on first access. Once it returns, every later read
     * gives the stored value without running it again.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyInject(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyViewModel(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * Asks Koin for a view model of clazz scoped to owner. The class is cast to KClass<ViewModel>
     * and the result to T without a check, so a T that does not match clazz fails only where the
     * caller uses the value.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getViewModel(
        owner: LifecycleOwner,
        clazz: KClass<*>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?
    ): T = owner.getViewModel(clazz as KClass<ViewModel>, qualifier, parameters) as T

    /**
     * The same Koin lookup as getViewModel; the result is a view model of clazz.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveViewModel(
        owner: LifecycleOwner,
        clazz: KClass<*>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?
    ): T = owner.getViewModel(clazz as KClass<ViewModel>, qualifier, parameters) as T

    /**
     * Also the same Koin view-model lookup, whatever the instance is asked for.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveInstance(
        owner: LifecycleOwner,
        clazz: KClass<*>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?
    ): T = owner.getViewModel(clazz as KClass<ViewModel>, qualifier, parameters) as T

    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

    /**
     * Nulls sort first: null against any value gives a negative number, two nulls give 0, and
     * otherwise the result is a.compareTo(b).
     */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    /**
     * Only a Collection reports its size, so an ArrayList of 3 gives 3. Any other Iterable gives
     * default without being walked.
     */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /** Runs code and returns how long it took, in milliseconds. */
    @JvmStatic
    fun measureDuration(code: () -> Unit): Double = measureDurationOnly(code)

    /**
     * Bit 4 marks ignoreCase as defaulted, which means false. So mask 4 with ignoreCase true still
     * matches case-sensitively.
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int): String =
        text.replace(oldValue, newValue, (mask and 4) == 0 && ignoreCase)

    /**
     * Null-safe: two nulls are equal, and a null never equals a string.
     */
    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun equalsIgnoreCase(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun stringEquals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /**
     * For example, "TRIGGER_PENDING" gives "Trigger pending".
     */
    @JvmStatic
    fun statusOf(status: String): String = toSentenceCase(status)

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun readText(reader: Reader): String = reader.readText()

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        // Follows the close step of Kotlin's use. With no pending cause, a close failure
        // propagates. While cause is being thrown, a close failure is attached to it as
        // suppressed, so cause stays the exception that is reported.
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** Throws the exception of a failed result that a coroutine is resumed with. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Result.success keeps the object as it is, so getOrThrow throws only when the object is
        // already a wrapped failure. Any other value, null included, returns normally.
        Result.success(result).getOrThrow()
    }
}
