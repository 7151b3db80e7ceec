/*
 * Shows the question and answer of one Faq, looked up in the default Realm by the id that
 * FaqAdapter stores in the arguments under Faq_To_Detail. The lookup runs in onCreate, before
 * onCreateView reads faq.
 */
package com.oblatec.paradeofhearts.view.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.oblatec.paradeofhearts.data.Faq
import com.oblatec.paradeofhearts.databinding.FaqDetailFragmentBinding
import io.realm.Realm

class FaqDetailFragment : Fragment() {

    private lateinit var faq: Faq

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val faqId = requireArguments().getString("Faq_To_Detail")
        // With a null or empty id, faq stays unset, and reading it in onCreateView then throws.
        if (!faqId.isNullOrEmpty()) {
            // Takes the Faq whose id is faqId. The !! throws when none is.
            faq = Realm.getDefaultInstance().where(Faq::class.java)
                .equalTo("id", faqId)
                .findFirst()!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the container passed in
        // is not used.
        val binding = FaqDetailFragmentBinding.inflate(layoutInflater)

        binding.topNav.textTitle.text = "FAQ"
        binding.topNav.btnMenu.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.faqTitle.text = faq.title
        binding.answerText.text = faq.answer

        return binding.root
    }


}
