/*
 * Keeps the store in preferences and routes every typed get and put through getPreferences.
 * getPreferences throws with NOT_INSTANTIATED while preferences is still null, so each accessor
 * fails until the store is set.
 */
package app.config

import android.content.SharedPreferences

/**
 * The app's one SharedPreferences store, opened by MyApplication.onCreate. Every name below reads
 * and writes that same store.
 */
object Prefs {
    private const val NOT_INSTANTIATED =
        "Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."

    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Lets Java code reach this object as Prefs.instance.
     */
    @JvmField
    val instance: Prefs = this

    @JvmStatic
    val sharedPreferences: SharedPreferences?
        get() = preferences

    @JvmStatic
    fun getPreferences(): SharedPreferences = preferences ?: throw RuntimeException(NOT_INSTANTIATED)

    /**
     * The default is a non-null string and a missing key returns it, so the !! holds on that path.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = getPreferences().getString(key, defValue)!!

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = getPreferences().getInt(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = getPreferences().getBoolean(key, defValue)

    /**
     * apply writes to disk in the background, but the new value can be read from the store at
     * once.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = getPreferences().edit().putString(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()
}
