/*
 * Second onboarding screen. Next swaps screen three into the flContent container with a fade, and
 * Skip ends onboarding through skipOnboarding.
 */
package com.oblatec.paradeofhearts.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.databinding.Onboarding2FragmentBinding

class Onboarding2Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Onboarding2FragmentBinding.inflate(layoutInflater)

        binding.nextBtn.setOnClickListener {
            // Added to the back stack so that Back on screen three returns here.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, Onboarding3Fragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit()
        }

        binding.skipBtn.setOnClickListener { skipOnboarding() }

        return binding.root
    }
}
