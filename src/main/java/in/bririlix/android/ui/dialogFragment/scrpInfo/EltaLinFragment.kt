/*
 * Bottom sheet listing one instrument's scrip info. onViewCreated takes the parcelled
 * EltaLinResult from the arguments and hands EltaLinAdapter the rows that EltaLinList builds from
 * it. The close button dismisses the sheet.
 */
package `in`.bririlix.android.ui.dialogFragment.scrpInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eltalin.EltaLinAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.EltaLinList
import `in`.bririlix.android.model.EltaLinResult

/**
 * Scrip info sheet: the rows of the "eltaLin" argument under the "instrumentName" title.
 */
class EltaLinFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The class's simple name, for use as the tag when showing the sheet.
         */
        val TAG: String = EltaLinFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scrip_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the title and list stay empty, but the close button is still wired.
        arguments?.let {
            // Arguments lacking "eltaLin" throw here.
            val eltaLin = it.getParcelable<EltaLinResult>("eltaLin")!!
            view.findViewById<AppCompatTextView>(R.id.displayName).text = it.getString("instrumentName")
            view.findViewById<RecyclerView>(R.id.eltaLinList).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = EltaLinAdapter(requireContext(), EltaLinList.INSTANCE.getList(eltaLin))
            }
        }
        view.findViewById<View>(R.id.closeDialog).setOnClickListener { dismiss() }
    }
}
