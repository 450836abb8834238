/*
 * Caches each KClass's JVM class name in a concurrent map, so later calls return the stored string
 * instead of asking the Java class again.
 */
package app.util.names

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@PublishedApi
internal val fullNameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getFullName(): String{
    return fullNameCache[this] ?: run{
        this.java.name
            .also { fullNameCache[this] = it }
    }
}
