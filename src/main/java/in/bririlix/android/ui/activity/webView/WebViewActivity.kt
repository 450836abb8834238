/*
 * Shows a web chart for an instrument passed in through the launching intent and lets the user
 * leave it or pick buy or sell. onCreate applies the saved theme, then builds the chart URL from
 * stored preferences and the cached app config and loads it. It shows buy and sell controls only
 * for tradable instruments and places the WebView beside or below the toolbar for the current
 * orientation. Clicks come back to onClick. A buy or sell click posts a sticky EventBus event and
 * finishes, and onDestroy tears down the WebView.
 */
package `in`.bririlix.android.ui.activity.webView

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.WebViewClickEvent
import app.base.BaseNetworkActivity
import app.config.Prefs
import app.viewmodel.base.ContextViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel


class WebViewActivity : BaseNetworkActivity(), View.OnClickListener {

    private val viewModel = lazy {
        getViewModel<ContextViewModel>()
    }
    /**
     * Filled in onCreate from the intent's parcelable extra and stays null when that extra is
     * missing. The buy and sell branches of onClick check it before posting.
     */
    private var instrument: Instrument? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the inflated views take this theme. An empty, missing or
        // unknown preference falls back to the light theme.
        when (getPrefString("selected_theme")) {
            "theme_dark" -> setTheme(R.style.AppDarkTheme)
            "theme_light" -> setTheme(R.style.AppLightTheme)
            else -> setTheme(R.style.AppLightTheme)
        }
        setContentView(R.layout.activity_web_view)

        // The extra is stored under the key "webUrl" but holds an Instrument, not a URL. Without
        // it the page stays empty and the trade controls stay hidden, but toolbars and click
        // handlers below are still set up.
        instrument = intent?.getParcelableExtra("webUrl")
        if (intent != null && instrument != null) {
            val webView: WebView = findViewById<WebView>(R.id.webView) as WebView
            val exchange: String = instrument!!.exchange
            val token: String = instrument!!.token
            val instrumentData = AppDataBase.getInstance(this).getLocalDao()
            // The config is read synchronously from the local Room DAO. Its chart_iq_enable flag
            // and exchange list decide which page is loaded.
            val config: AppConfigResponse = instrumentData.getConfig()
            // ChartIQ page when enabled (legacy chart page on older Android), otherwise the mobile charts page
            val mUrl = if (config.chart_iq_enable) {
                // SDK_INT > 23 means API 24 and up. Those devices get the page that takes
                // auth_token, login_id, instrument_token and a theme. API 23 and below get a page
                // that takes the same values under token, id and symbol, with no theme.
                if (Build.VERSION.SDK_INT > 23) {
                    buildString {
                        append("https://onlinetrading.broker.example/chartiq/")
                        append("?auth_token=")
                        append(getPrefString("user_auth_token"))
                        append("&login_id=")
                        append(getPrefString("login_id"))
                        append("&fullscreen=")
                        append("false")
                        append("&device=")
                        append("ANDROID")
                        append("&exchange=")
                        append(exchange)
                        append("&instrument_token=")
                        append(token)
                        append("&theme=")
                        // The theme is "dark" only for an exact "theme_dark" preference, and
                        // anything else is "light". This matches the fallback used for the
                        // activity theme.
                        if (getPrefString("selected_theme") == "theme_dark") {
                            append("dark")
                        } else {
                            append("light")
                        }
                    }
                } else {
                    buildString {
                        append("https://onlinetrading.broker.example/chart/")
                        append("?token=")
                        append(getPrefString("user_auth_token"))
                        append("&id=")
                        append(getPrefString("login_id"))
                        append("&exchange=")
                        append(exchange)
                        append("&symbol=")
                        append(token)
                        append("&fullscreen=")
                        append("false")
                    }
                }
            } else {
                // Joins the configured exchange names with commas and no trailing comma. For names
                // A, B and C the result is "A,B,C". A single name gives just that name, and an
                // empty list gives an empty parameter.
                var ex = ""
                for (i in config.exchange.indices) {
                    ex += config.exchange[i].name
                    if (i < config.exchange.size - 1)
                        ex += ","
                }

                buildString {
                    append("https://onlinetrading.broker.example/mobilecharts/")
                    append("?login_id=")
                    append(getPrefString("login_id"))
                    append("&login_token=")
                    append(getPrefString("user_auth_token"))
                    append("&exchanges_subscribed=")
                    append(ex)
                    append("&exchange=")
                    append(exchange)
                    append("&token=")
                    append(token)
                }
            }
            webView.settings.javaScriptEnabled = true
            // The concatenation yields the string "javascript:true", which is loaded before the
            // client and the remaining settings are applied.
            webView.loadUrl("javascript:" + true)
            // A plain WebViewClient keeps links followed from the chart inside this WebView
            // instead of handing them to an external browser.
            webView.webViewClient = WebViewClient()
            webView.settings.allowContentAccess = true
            webView.settings.domStorageEnabled = true
            // The application cache (setAppCacheEnabled/MaxSize/Path, 8 MiB in the cache dir) is
            // gone from the platform since API 33; the HTTP cache below remains.
            webView.settings.loadsImagesAutomatically = true
            // LOAD_DEFAULT lets the page use the HTTP cache as the response headers allow.
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.loadUrl(mUrl)
            // Non-tradable instruments keep all four trade views hidden, so their clicks can never
            // reach onClick.
            if (instrument!!.tradable) {
                val buyButton: AppCompatTextView = findViewById<AppCompatTextView>(R.id.buy)
                buyButton.visibility = View.VISIBLE
                val sellButton: AppCompatTextView = findViewById<AppCompatTextView>(R.id.sell)
                sellButton.visibility = View.VISIBLE
                val buyText: AppCompatTextView = findViewById<AppCompatTextView>(R.id.buy_text)
                buyText.visibility = View.VISIBLE
                val sellText: AppCompatTextView = findViewById<AppCompatTextView>(R.id.sell_text)
                sellText.visibility = View.VISIBLE
                // Each of the four views gets its own GradientDrawable, so later changes to one
                // background do not touch the others.
                val buyShape = GradientDrawable()
                buyShape.shape = GradientDrawable.RECTANGLE
                // The eight values are x/y radius pairs for the four corners, given in raw pixels,
                // so corner roundness changes with screen density.
                buyShape.cornerRadii = floatArrayOf(20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f)
                buyShape.setColor(Color.parseColor("#10C47D"))
                buyButton.background = buyShape
                val buyShapeText = GradientDrawable()
                buyShapeText.shape = GradientDrawable.RECTANGLE
                buyShapeText.cornerRadii = floatArrayOf(20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f)
                buyShapeText.setColor(Color.parseColor("#10C47D"))
                buyText.background = buyShapeText
                val sellShape = GradientDrawable()
                sellShape.shape = GradientDrawable.RECTANGLE
                sellShape.cornerRadii = floatArrayOf(20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f)
                sellShape.setColor(Color.parseColor("#E55C5C"))
                sellButton.background = sellShape
                val sellShapeText = GradientDrawable()
                sellShapeText.shape = GradientDrawable.RECTANGLE
                sellShapeText.cornerRadii = floatArrayOf(20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f)
                sellShapeText.setColor(Color.parseColor("#E55C5C"))
                sellText.background = sellShapeText
                findViewById<AppCompatTextView>(R.id.buy).setOnClickListener(this)
                findViewById<AppCompatTextView>(R.id.sell).setOnClickListener(this)
                findViewById<AppCompatTextView>(R.id.buy_text).setOnClickListener(this)
                findViewById<AppCompatTextView>(R.id.sell_text).setOnClickListener(this)
            }
        }
        // This runs whether or not an instrument arrived. The cast assumes the WebView's parent is
        // a CoordinatorLayout and throws ClassCastException otherwise.
        val webView = findViewById<WebView>(R.id.webView)
        val webViewParam =
            webView.layoutParams as CoordinatorLayout.LayoutParams
        // In landscape the side toolbar is shown, and the WebView is pushed right by sixty_dp to
        // clear it. In portrait the top toolbar is shown, and the WebView is pushed down by
        // fifty_dp.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val tb: RelativeLayout = findViewById<RelativeLayout>(R.id.portraitToolbar)
            tb.visibility = View.GONE
            val ls: RelativeLayout = findViewById<RelativeLayout>(R.id.landscapeToolbar)
            ls.visibility = View.VISIBLE
            webViewParam.setMargins(resources.getDimensionPixelSize(R.dimen.sixty_dp), 0, 0, 0)
        } else {
            val tb: RelativeLayout = findViewById<RelativeLayout>(R.id.portraitToolbar)
            tb.visibility = View.VISIBLE
            val ls: RelativeLayout = findViewById<RelativeLayout>(R.id.landscapeToolbar)
            ls.visibility = View.GONE
            webViewParam.setMargins(0, resources.getDimensionPixelSize(R.dimen.fifty_dp), 0, 0)
        }
        val wv = findViewById<WebView>(R.id.webView)
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        wv.layoutParams = webViewParam

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.cancel).setOnClickListener(this)
    }

    /**
     * Throws if Prefs has not been set up. A missing key returns an empty string, which ends up as
     * an empty value in the chart URL.
     */
    private fun getPrefString(key: String): String {
        val preferences = Prefs.preferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        return preferences.getString(key, "")!!
    }

    override fun onClick(view: View?) {
        // view!! throws if a null view is ever passed.
        when (view!!.id) {
            R.id.back, R.id.cancel -> {
                finish()
            }
            R.id.buy -> {
                if (instrument == null)
                    return
                // The event is posted sticky so that a subscriber registering after this activity
                // has finished still receives it.
                EventBus.getDefault().postSticky(WebViewClickEvent("windowBuy"))
                finish()
            }
            R.id.buy_text -> {
                // The text labels forward to the button's click, so buy and sell each keep a
                // single handling path.
                findViewById<AppCompatTextView>(R.id.buy).performClick()
            }
            R.id.sell -> {
                if (instrument == null)
                    return
                EventBus.getDefault().postSticky(WebViewClickEvent("windowSell"))
                finish()
            }
            R.id.sell_text -> {
                findViewById<AppCompatTextView>(R.id.sell).performClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val webView = findViewById<WebView>(R.id.webView)
        // Releases the WebView's resources when the activity goes away. The ?. skips the call if
        // no view is found.
        webView?.destroy()
    }
}
