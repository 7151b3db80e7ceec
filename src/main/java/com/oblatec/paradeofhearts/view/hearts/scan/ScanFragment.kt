/*
 * Scans a printed code for the heart chosen on a detail screen and rewards a match. onCreate
 * refreshes Heart, Neighborhood, Offer and Reward data through Api and looks the chosen heart up
 * in the default Realm. onCreateView starts a continuous QR and Code 39 decoder that feeds
 * callback. A decoded value equal to the heart's id, or a press of the finish button, records a
 * scan, calls toggleOnFavorite on the user's record, opens the ScanWinFragment overlay and pauses
 * the camera. apiUpdate re-fetches the heart after Realm invalidates it.
 */
package com.oblatec.paradeofhearts.view.hearts.scan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Neighborhood
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.data.Reward
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.databinding.ScanFragmentBinding
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity

import io.realm.Realm

class ScanFragment : HeartBaseFragment() {

	private var barcodeView: DecoratedBarcodeView? = null
	/**
	 * Holds the last decoded text. Only an immediate repeat is ignored, so alternating between two
	 * codes still fires each time.
	 */
	private var lastText: String? = null
	private lateinit var heart: Heart //heart that is being scanned
	/**
	 * Kept separately so apiUpdate can re-query the heart by id after the Realm object itself
	 * becomes invalid.
	 */
	private lateinit var heartId: String

	private val callback: BarcodeCallback = object : BarcodeCallback {

		override fun barcodeResult(result: BarcodeResult) {

			if (result.text == null || result.text == lastText) {
				// Prevent duplicate scans
				return
			}
			lastText = result.text
			// Strips the scanner link prefix so a code holding the full link compares as a bare
			// heart id; a code holding only the id passes through unchanged.
			val resultText = result.text.replace("https://scanner.example/app/?heartId=", "")
			if (resultText == heart.id) {
				val heartUserGet = UserHeart().userGet(requireContext(), heart)
				UserScan().scanNew(requireContext(), heart) {}
				heartUserGet.toggleOnFavorite(requireContext()) {}
				(activity as MainActivity).showOverlay(ScanWinFragment::class.java, heart.id) { dict ->
					Log.e("WHAT", dict.toString())
				}
				// Pausing stops further decoding while the overlay is shown; onResume restarts it.
				barcodeView!!.pause()
			}

		}

		override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//read arguments
		val detailStringId = arguments!!.getString("Detail_to_Scan")

		//update API
		Api().all(context, Heart::class.java, "")
		Api().all(context, Neighborhood::class.java, "")
		Api().all(context, Offer::class.java, "")
		Api().all(context, Reward::class.java, "")
		//match up heart sent from detail with one in db, if detailId is null or empty, leave
		if (detailStringId != null && detailStringId.isNotEmpty()) {
			//put sent heart object into global scoped heart
			heart = Realm.getDefaultInstance().where(Heart::class.java).contains("id", detailStringId).findFirst()!!
			heartId = heart.id
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		//Bind ui from ScanFragmentBinding
		val binding = ScanFragmentBinding.inflate(layoutInflater)

		//binding top nav
		binding.topNav.textTitle.text = "Scan for a surprise!"
		binding.topNav.btnMenu.setOnClickListener {
			requireActivity().onBackPressed()
		}
		binding.topNav.confettiBanner.setImageResource((R.drawable.confetti_banner_hearts))

		//binding the barcode scanner
		barcodeView = binding.barcodeScanner
		// Only these two formats are decoded; other symbologies are not reported to callback.
		val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
		barcodeView!!.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
		barcodeView!!.decodeContinuous(callback)
		barcodeView!!.setStatusText("")
		barcodeView!!.viewFinder.visibility = View.GONE
		binding.finishScan.setOnClickListener {
			// Unlike the callback path, the favorite toggle here runs only after scanNew reports
			// back.
			UserScan().scanNew(requireContext(), heart) {
				UserHeart().userGet(requireContext(), heart).toggleOnFavorite(requireContext()) {}
			}
			(activity as MainActivity).showOverlay(ScanWinFragment::class.java, heart.id) { dict ->
				Log.e("WHAT", dict.toString())
			}
			barcodeView!!.pause()
		}

		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// The camera preview runs only while the fragment is resumed; onPause stops it again.
		barcodeView!!.resume()
	}

	override fun onPause() {
		super.onPause()
		barcodeView!!.pause()
	}

	fun pause(view: View) {
		barcodeView!!.pause()
	}

	fun resume(view: View) {
		barcodeView!!.resume()
	}

	/**
	 * Decodes one result and then stops, unlike the continuous decoding started in onCreateView.
	 */
	fun triggerScan(view: View) {
		barcodeView!!.decodeSingle(callback)
	}


	override fun apiUpdate() {
		//look in db to refresh heart
		if (!heart.isValid) {
			var sameHeartObject = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()
			if (sameHeartObject != null) {
				heart = sameHeartObject
			} else {
				//heart not longer exist in Realm, but exists in intent extra
				val heartsFragment = HeartsFragment()
				(requireContext() as MainActivity).loadFragment(heartsFragment)
			}
		}
	}
}
