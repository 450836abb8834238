/*
 * A bottom sheet collects a basket name, a basket type and, when shown, a product type into the
 * shared view model's createBasketRequest, then launches createBasket. onViewCreated must run
 * first: it takes the view model from the hosting BasketActivity, builds the NORMAL/HEDGE radio
 * group and attaches every listener. After that, each keystroke and each radio choice writes
 * straight into the same request object. Pressing create checks only that the name field is
 * non-empty, starts the request and closes the sheet without waiting for a result.
 */
package app.basket.createdialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rudra.mudra.R
import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.basket.requests.createBasket
import app.common.CoroutineUtils
import `in`.bririlix.android.ui.activity.basket.BasketActivity
import kotlinx.coroutines.Dispatchers
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddBasketDialog : BottomSheetDialogFragment(), View.OnClickListener, TextWatcher {

    /**
     * Assigned in onViewCreated before any listener is attached, so every callback here can use
     * it.
     */
    lateinit var mViewModel: BasketViewModel

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_add_basket, container, false)

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.closeDialog -> {
                dismiss()
            }
            R.id.createBasket -> {
                // The check reads the field itself, not the request; an empty field shows the
                // error and keeps the sheet open.
                if (requireView().findViewById<AppCompatEditText>(R.id.basketName).text.isNullOrEmpty()) {
                    requireView().findViewById<AppCompatEditText>(R.id.basketName).error = "Enter name"
                } else {
                    // No values are passed here: createBasket reads the name and types that the
                    // listeners already stored in the view model's request.
                    CoroutineUtils.launch(mViewModel.scope, Dispatchers.IO, null, { createBasket(mViewModel) }, 2, null)
                    dismiss()
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // The request mirrors the field on every change, so clearing the field leaves an empty
            // name there, which the create check then catches.
            mViewModel.createBasketRequest.name = it.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = (requireActivity() as BasketActivity).basketViewModel
        val product_types = arrayListOf("NORMAL", "HEDGE")
        val radioGroup = mViewModel.createRadioGroup(product_types)
        // The listener is attached before the first check below, so the initial selection of the
        // first child, NORMAL, also reaches it.
        radioGroup.setOnCheckedChangeListener(CreateBasketCheckListener(this,product_types))
        radioGroup.check(radioGroup.getChildAt(0).id)
        // This runs after that initial check, so the product row starts hidden whatever the
        // listener did for it.
        setProductVisible(false)
        // The generated group replaces whatever children the layout's basketType group held, and
        // nests inside it.
        requireView().findViewById<RadioGroup>(R.id.basketType).removeAllViews()
        requireView().findViewById<RadioGroup>(R.id.basketType).addView(radioGroup)
        requireView().findViewById<AppCompatImageView>(R.id.closeDialog).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.createBasket).setOnClickListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.basketName).addTextChangedListener(this)
    }

     /**
      * Each call with true rebuilds the NRML/CNC/MIS group and resets product_type to NRML; false
      * only hides the views and leaves product_type as last set.
      */
     fun setProductVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<AppCompatTextView>(R.id.productLabel).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.product).visibility = View.VISIBLE
            val productTypes = arrayListOf("NRML", "CNC", "MIS")
            val radioGroup = mViewModel.createRadioGroup(productTypes)
            radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    val rb = group?.findViewById<View>(checkedId)
                    // The checked child's position indexes productTypes; for example, checking the
                    // third button gives index 2, which stores "MIS".
                    mViewModel.createBasketRequest.product_type = productTypes[group?.indexOfChild(rb)!!]
                }
            })
            radioGroup.check(radioGroup.getChildAt(0).id)
            // The default is set directly as well as through the check above, so the request holds
            // NRML as soon as the row appears.
            mViewModel.createBasketRequest.product_type = productTypes[0]
            requireView().findViewById<RadioGroup>(R.id.product).removeAllViews()
            requireView().findViewById<RadioGroup>(R.id.product).addView(radioGroup)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.productLabel).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.product).visibility = View.GONE
        }
    }

}
