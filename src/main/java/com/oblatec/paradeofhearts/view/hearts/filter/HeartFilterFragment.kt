/*
 * A sheet screen for choosing the heart sort order and the neighborhood filter. loadInitialValues
 * reads the saved choices from the HEART_SETTINGS preferences into the spinner and into a
 * NeighborhoodFilterAdapter over all neighborhoods. Spinner changes update currentSort only. Apply
 * writes the sort and the adapter's active regions back, sends a local "poh_update_filters"
 * broadcast and closes the sheet. Clear writes the defaults and rebuilds the UI from them.
 */
package com.oblatec.paradeofhearts.view.hearts.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.common.utilities.findIndex
import com.oblatec.paradeofhearts.common.utilities.selected
import com.oblatec.paradeofhearts.data.Neighborhood
import com.oblatec.paradeofhearts.databinding.HeartFilterFragmentBinding
import com.oblatec.paradeofhearts.view.about.FaqDetailFragment
import io.realm.Realm
import io.realm.RealmResults

class HeartFilterFragment : Fragment() {
    private lateinit var heartSpinner: Spinner
    private lateinit var adapter: NeighborhoodFilterAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var currentRegions: List<String>
    /**
     * The query runs when the fragment is constructed, on the default Realm instance, and is
     * ordered by title.
     */
    var items: RealmResults<Neighborhood> = Realm.getDefaultInstance().where(Neighborhood::class.java).findAll().sort("title")
    /**
     * Holds the sort label text itself, which is stored verbatim and matched against heart_sorts
     * on reload.
     */
    var currentSort: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is not kept in a field, so every view that other methods need is copied out
        // of it here.
        val binding = HeartFilterFragmentBinding.inflate(layoutInflater)
        recyclerView = binding.recyclerView

        binding.parkingBtn.setOnClickListener {
            val bundle = Bundle()
            // A fixed FAQ id is passed under Faq_To_Detail to the FaqDetailFragment.
            bundle.putString("Faq_To_Detail", "61d709523bc032371333c613")
            val fragment: Fragment = FaqDetailFragment()
            fragment.arguments = bundle
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()

        }

        binding.closeBtn.setOnClickListener {
            (activity as SheetActivity).onBackPressed()
        }

        binding.clearBtn.setOnClickListener {
            clearValues()
        }

        binding.applyBtn.setOnClickListener {
            val preferences = requireActivity().getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
            var editor = preferences.edit()
            editor.putString(Constant.SORT_HEARTS, currentSort)
            editor.putString(Constant.FILTER_REGION, adapter.getAllActive())
            // commit writes synchronously, so the new values are stored before the broadcast below
            // reaches any receiver.
            editor.commit()
            val intent = Intent("poh_update_filters")
            // Listeners registered with LocalBroadcastManager for "poh_update_filters" are told to
            // read the new settings.
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            (activity as SheetActivity).onBackPressed()
        }

        heartSpinner = binding.heartSpinner

        heartSpinner.selected {
            // The selected index is mapped back to its label in heart_sorts, so the saved value is
            // always one of that array's entries.
            val item = resources.getStringArray(R.array.heart_sorts)[it]
            currentSort = item
        }

        // This must come after heartSpinner and recyclerView are assigned, because
        // loadInitialValues uses both.
        loadInitialValues()

        return binding.root
    }

    fun clearValues() {
        val preferences = requireActivity().getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
        var editor = preferences.edit()
        // This default must match the fallback in loadInitialValues, so a clear and a first launch
        // show the same sort.
        editor.putString(Constant.SORT_HEARTS, "Heart Name A-z")
        editor.putString(Constant.FILTER_REGION, "")
        editor.commit()
        loadInitialValues()
    }

    fun loadInitialValues(){
        var preferences = requireActivity().getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)
        currentSort = preferences.getString(Constant.SORT_HEARTS, "Heart Name A-z")!!
        val sortArray = resources.getStringArray(R.array.heart_sorts)
        // The saved label is looked up in heart_sorts to select its position in the spinner.
        heartSpinner.setSelection(sortArray.findIndex(currentSort))

        // An empty saved value splits to a list with one empty string; "A,B" gives ["A", "B"].
        currentRegions = (preferences.getString(Constant.FILTER_REGION, ""))!!.split(",")
        // A new adapter is built on every load, so Clear discards checks that were never applied.
        // It gets its own mutable copy of the regions.
        adapter = NeighborhoodFilterAdapter(
            items,
            ArrayList(currentRegions)
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
