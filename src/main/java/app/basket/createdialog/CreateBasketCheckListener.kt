package app.basket.createdialog

import android.widget.RadioGroup

/**
 * Puts the checked basket type into the dialog's request; a hedge basket also asks for a product.
 */
class CreateBasketCheckListener(private val dialog: AddBasketDialog, private val types: List<String>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = group.indexOfChild(group.findViewById(checkedId))
        dialog.mViewModel.createBasketRequest.type = types[index]
        dialog.setProductVisible(types[index] == "HEDGE")
    }
}
