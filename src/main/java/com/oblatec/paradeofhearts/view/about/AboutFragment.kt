/*
 * Shows the About screen: a list of the Faq records stored in Realm, plus buttons that open the
 * beneficiaries and donate links through openUrl. apiEndpoint names the Faq data set, and
 * apiUpdate redraws the list through the adapter once onCreateView has built it.
 */
package com.oblatec.paradeofhearts.view.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.common.utilities.openUrl
import com.oblatec.paradeofhearts.data.Faq
import com.oblatec.paradeofhearts.databinding.AboutFragmentBinding
import com.oblatec.paradeofhearts.view.main.BaseFragment
import io.realm.Realm

/**
 * Lists the stored FAQs and redraws them on the "com.oblatec.paradeofhearts.data.Faq" broadcast.
 */
class AboutFragment : BaseFragment() {

    private lateinit var adapter: FaqAdapter

    override fun apiEndpoint(): String {
        return "Faq"
    }

    override fun apiUpdate() {
        // The broadcast can arrive before onCreateView has built the adapter.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AboutFragmentBinding.inflate(layoutInflater)

        binding.topNav.textTitle.text = "ABOUT"

        // The adapter holds a live Realm query result, so notifyDataSetChanged in apiUpdate shows
        // rows changed in Realm without running a new query.
        adapter = FaqAdapter(Realm.getDefaultInstance().where(Faq::class.java).findAll())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.beneficiariesBtn.setOnClickListener {
            requireContext().openUrl(Constant.LINK_BENEFICIARIES)
        }

        binding.donateBtn.setOnClickListener {
            requireContext().openUrl(Constant.LINK_DONATE)
        }

        return binding.root
    }
}
