/*
 * Third onboarding screen, which asks for location access. Next requests fine and coarse location
 * from the hosting activity under MainActivity.LOCATION_PERMISSIONS_REQUEST, and Skip ends
 * onboarding. Unlike screens one and two, it opens no fragment itself.
 */
package com.oblatec.paradeofhearts.view.onboarding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.oblatec.paradeofhearts.databinding.Onboarding3FragmentBinding
import com.oblatec.paradeofhearts.view.main.MainActivity

class Onboarding3Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Onboarding3FragmentBinding.inflate(layoutInflater)

        // The result goes to MainActivity.onRequestPermissionsResult, which opens screen 4 once
        // location is granted.
        binding.nextBtn.setOnClickListener {
            // Requested through the activity rather than the fragment, so the activity's callback
            // receives the answer, not this fragment's.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                MainActivity.LOCATION_PERMISSIONS_REQUEST
            )
        }

        binding.skipBtn.setOnClickListener { skipOnboarding() }

        return binding.root
    }
}
