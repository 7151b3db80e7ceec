/*
 * Last onboarding screen, which asks for camera and storage access under
 * MainActivity.ACCESS_PERMISSIONS_REQUEST. Skip leaves onboarding the same way as on the other
 * screens.
 */
package com.oblatec.paradeofhearts.view.onboarding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.oblatec.paradeofhearts.databinding.Onboarding4FragmentBinding
import com.oblatec.paradeofhearts.view.main.MainActivity

class Onboarding4Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Onboarding4FragmentBinding.inflate(layoutInflater)

        // Whatever the answer, MainActivity.onRequestPermissionsResult then opens the dashboard
        // with the footer shown.
        binding.nextBtn.setOnClickListener {
            // All three permissions go in one request and are answered together; the request code
            // is what tells the activity's callback that this came from screen four rather than
            // screen three.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                MainActivity.ACCESS_PERMISSIONS_REQUEST
            )
        }

        binding.skipBtn.setOnClickListener { skipOnboarding() }

        return binding.root
    }
}
