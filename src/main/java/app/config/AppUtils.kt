/*
 * A set of static helpers for the app's screens. The lookups read the exchange-code and
 * order-status tables in AppState. Logout closes the socket, then runs the Firebase, server and
 * local-database teardown on a background coroutine and moves to LoginActivity without waiting for
 * it. The other helpers turn theme attributes into colours and drawables, format prices and
 * margins, pull URLs and digits out of text, and work out day-based timestamps.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.rudra.mudra.R
import app.common.toSentenceCase
import app.hydra.socket.HydraSocketHelper
import app.network.api.TradingApiClient
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.OrderStatusPojo
import `in`.bririlix.android.ui.activity.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

object AppUtils {
@JvmStatic
fun getKeyByValue(value: Int): String =
    AppState.exchangeCodes.filter { it.value == value }.keys.first()

/**
 * The match on status text ignores case. An unknown status gets a DEFAULT entry whose label is the
 * input in sentence case, with a fixed colour, the number 50 and the pending icon.
 */
@JvmStatic
fun findOrderStatus(status: String): OrderStatusPojo =
    AppState.orderStatuses.firstOrNull { it.status.toString().equals(status, true) }
        ?: OrderStatusPojo(
            AppState.Status.DEFAULT,
            toSentenceCase(status),
            "8492A6",
            50,
            R.drawable.ic_pending
        )

// On a successful logout call the preferences are cleared, keeping only the theme,
// login id and biometric setting; local order data is cleared either way.
@JvmStatic
fun logout(activity: Activity) {
    // These three values are read before the coroutine can clear the preferences, so they can be
    // written back after the clear.
    val theme =
        (Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."))
            .getString("selected_theme", "")!!
    val login_id =
        (Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."))
            .getString("login_id", "")!!
    val is_biometric_enable =
        (Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."))
            .getBoolean("isBiometricEnable", false)
    HydraSocketHelper.INSTANCE.onClose()
    // GlobalScope keeps this work alive after the activity finishes at 96, and the navigation
    // below does not wait for it.
    GlobalScope.launch(Dispatchers.IO) {
        try {
        FirebaseInstanceId.getInstance().deleteInstanceId()
        // If this call or the instance-id deletion throws, control goes to the catch and the
        // preferences stay as they are.
        val res = TradingApiClient(activity.baseContext).apiService.logout(
            "ANDROID",
            (Prefs.sharedPreferences
                ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."))
                .getString("user_auth_token", "")!!,
        )

        if (res.code() == 200) {
            // Only an HTTP 200 reaches this point. The clear and the three puts that follow are
            // queued in that order, so the saved values end up restored.
            Prefs.getPreferences().edit().clear().apply()
            Prefs.putString("selected_theme", theme)
            Prefs.putString("login_id", login_id)
            Prefs.putBoolean(
                "isBiometricEnable",
                is_biometric_enable
            )
        }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Outside the try, so the local order tables are cleared whether the logout call
        // succeeded, failed or threw.
        AppDataBase.getInstance(activity).getLocalDao().clearLastPlacedOrders()
        AppDataBase.getInstance(activity).getLocalDao().clearOrderNotifications()
    }
    val intent = Intent(activity, LoginActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
}

// Opens the uri in a custom tab whose toolbar uses the theme's secColor.
@JvmStatic
fun openCustomTab(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, true)
        // OR-ing in the alpha byte makes the colour fully opaque; for example 0x00336699 becomes
        // 0xFF336699.
        val color = resolveThemeColor(context, R.attr.secColor) or 0xff000000.toInt()

        // The session extra must be present, even with a null binder, for a browser to treat the
        // intent as a custom tab.
        if (!hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
            putExtras(Bundle().apply {
                putBinder(CustomTabsIntent.EXTRA_SESSION, null)
            })
        }
        putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        putExtras(Bundle().apply {
            putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
        })
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        data = uri
    }
    ContextCompat.startActivity(context, intent, null)
}


/**
 * Removes every non-digit and parses the rest, so "Rs 1,250" gives 1250 and "-12" gives 12. No
 * digits, or a value past Int range, throws NumberFormatException.
 */
@JvmStatic
fun parseDigits(string: String): Int =
    Pattern
        .compile("[^0-9]")
        .matcher(string)
        .replaceAll("")
        .toInt()


@JvmStatic
fun resolveThemeColor(context: Context, @AttrRes attrRes: Int): Int {
    val outValue = TypedValue()
    // With resolveRefs true, references are followed to the final value. If the attribute is
    // missing, outValue keeps its default data of 0.
    context.theme.resolveAttribute(attrRes, outValue, true)
    return outValue.data
}

@JvmStatic
fun createRoundedBackground(
    bgColor: String, radius:
    FloatArray
) = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadii = radius
    setColor(Color.parseColor(bgColor))
}


@JvmStatic
fun getExchangeMarginPercent(exchange: String) = when {
    exchange.equals("MCX", true) -> 25
    else -> 10
}

@JvmStatic
fun extractFirstUrl(text: String): String? {
    try {
        // Splits on single spaces only, so punctuation stuck to a URL stays part of the token. If
        // no token matches, first() throws and the catch returns null.
        val splitMessage = text.split(" ")
        val url =
            splitMessage.first { it.startsWith("https://") || it.startsWith("http://") }
        return url
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}


@JvmStatic
fun formatPrice(exchange: String, value: Double): String {
    // For example 12.5 gives "12.5000" on CDS and "12.50" elsewhere.
    return if (exchange.uppercase(Locale.getDefault()) == "CDS") {
        DecimalFormat("#,##,##0.0000").format(value)
    } else {
        DecimalFormat("#,##,##0.00").format(value)
    }
}

@JvmStatic
fun calculateMargin(exchange: String, last: Int): Int {
    var `val` = 0
    try {
        // roundToInt rounds halves up. MCX with last 10 gives 2.5, which becomes 3. Non-MCX with
        // last 7 gives 0.7, which becomes 1.
        `val` = if (exchange.equals("MCX", true)) {
            (last * 25.0 / 100).roundToInt()
        } else {
            (last * 10.0 / 100).roundToInt()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    // A result that rounds to 0 (non-MCX last 4 gives 0.4) is raised to 1. Negative results are
    // returned unchanged.
    if (`val` == 0) {
        return 1
    }
    return `val`
}

@JvmStatic
fun Double.truncateToTwoDecimals(): String = try {
    // FLOOR rounds toward negative infinity, so 12.349 gives "12.34" and -1.234 gives "-1.24". NaN
    // and infinity are not valid BigDecimal text and give "0".
    BigDecimal("$this")
        .setScale(2, RoundingMode.FLOOR)
        .toString()
} catch (e: Exception) {
    "0"
}


@JvmStatic
fun getDateDaysAgo(daysAgo: Int): Long {
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, -1 * daysAgo)
    val year = calendar[Calendar.YEAR]
    // Calendar months start at 0, hence the +1 before the fields are packed into a yyyyMMdd
    // number.
    val month = calendar[Calendar.MONTH] + 1
    val day = calendar[Calendar.DAY_OF_MONTH]
    val daysAgoDateStr = (year * 10000 + month * 100 + day).toString()
    val df = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    // Parsing the date back without a time gives midnight at the start of that day in the default
    // time zone.
    return df.parse(daysAgoDateStr).time
}
}
