/*
 * Shows a full-height bottom sheet whose WebView loads the EDIS page taken from the "EDIS"
 * parcelable argument, either as inline HTML or as a URL. onCreate reads the model, onCreateDialog
 * expands the sheet once it is shown, and onViewCreated sets up the WebView and watches its
 * navigation. When the page navigates to any URL containing "portfolio/holdings", the fragment
 * shows a success message, posts a sticky RefreshHoldings event and dismisses itself. The
 * "poaEnable" argument only chooses which success wording is shown.
 */
package app.edis.adapter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import app.config.ShowMessageCoroutine
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.EDisModel
import `in`.bririlix.android.model.RefreshHoldings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class EDisDialogFragment : BottomSheetDialogFragment()
{
    /**
     * Stays null until onCreate reads the "EDIS" argument; if it is absent or has no URL, the
     * WebView loads nothing.
     */
    private var eDisModel: EDisModel? = null
    /**
     * Overwritten in onViewCreated from "poaEnable"; getBoolean yields false for a missing key, so
     * the true default survives only when arguments is null.
     */
    private var poaEnabled: Boolean = DEFAULT_POA_VALUE
    private val viewModel: EDisViewModel by viewModel()

    companion object
    {
        const val DEFAULT_POA_VALUE:Boolean = true
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        eDisModel = arguments?.getParcelable("EDIS")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet view exists only once the dialog is showing, so its height is forced to
        // MATCH_PARENT and its state to expanded here, making it cover the screen instead of
        // opening at peek height.
        dialog.setOnShowListener { it ->
            val d = it as BottomSheetDialog
            val sheetInternal = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheetInternal?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)

                // Force MATCH_PARENT
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            poaEnabled = it.getBoolean("poaEnable")
        }

        requireView().findViewById<WebView>(R.id.myWebView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.myWebView).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.myWebView).settings.allowFileAccess = true
        requireView().findViewById<WebView>(R.id.myWebView).settings.javaScriptCanOpenWindowsAutomatically = true

        requireView().findViewById<WebView>(R.id.myWebView).settings.loadsImagesAutomatically = true
        requireView().findViewById<WebView>(R.id.myWebView).settings.javaScriptCanOpenWindowsAutomatically = true
        requireView().findViewById<WebView>(R.id.myWebView).settings.allowContentAccess = true

        requireView().findViewById<WebView>(R.id.myWebView).webViewClient = WebViewClient()


        requireView().findViewById<WebView>(R.id.myWebView).webViewClient = object : WebViewClient()
        {

            // Always returns false, so the WebView still loads every URL itself, including the
            // holdings page; the check only reacts to it. For example, a redirect to
            // ".../portfolio/holdings?id=1" triggers the success path.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {


                if(url.contains("portfolio/holdings"))
                {
                    val message = if (poaEnabled)
                    {
                        "E-Pledge successfully approved!"
                    } else
                    {
                        "EDIS successfully approved!"
                    }
                    val context = view.context

                    GlobalScope.launch(Dispatchers.Main) {
                        ShowMessageCoroutine(context, message)
                    }

                    // Posted as sticky, so a subscriber that registers after this sheet closes
                    // still receives the refresh.
                    EventBus.getDefault().postSticky(RefreshHoldings(0))

                    dismiss()

                }
                return false
            }

        }
        eDisModel?.edisUrl?.let {
            // When isUri is true, the string is rendered as HTML markup with no base URL;
            // otherwise it is loaded as an address.
            if (eDisModel?.isUri == true) {
                requireView().findViewById<WebView>(R.id.myWebView).loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
            }
            else {
                requireView().findViewById<WebView>(R.id.myWebView).loadUrl(it)
            }
        }
        // The back icon only closes the sheet; no message or refresh event is posted.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
            }

        })


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
