/*
 * Lets the user tint a heart, draw on it and share the result. onCreateView wires a stroke-width
 * seek bar, two colour rows and drawingView. updateColors then fills both rows from PlayColor,
 * applies the chosen heart colour to displayImageView and drawingView, and applies the chosen
 * pencil colour to the brush. Saving draws heartDrawableContainer into a bitmap, has Coil mask it
 * to the heart_frame shape, captures preview again and passes that bitmap with the heart id to
 * Api().shareHeart. The id handed back is stored as a UserLibraryHeart and opens
 * GalleryShareForAndroidFragment.
 */
package com.oblatec.paradeofhearts.view.hearts.gallery

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.commit451.coiltransformations.MaskTransformation
import com.mihir.drawingcanvas.drawingView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserLibraryHeart
import com.oblatec.paradeofhearts.databinding.GalleryFragmentBinding
import com.oblatec.paradeofhearts.databinding.SelectHeartCellBinding
import com.oblatec.paradeofhearts.databinding.SelectPencilCellBinding
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity

import io.realm.Realm

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Edits the given heart, whose id is kept in the arguments for a fragment the system re-creates.
 * When the Realm object behind it is no longer valid, it is looked up again by id. If no match is
 * found, the app returns to HeartsFragment.
 */
class GalleryFragment() : HeartBaseFragment() {
    /**
     * Set by the heart constructor or by the id lookup in onCreate, and apiUpdate may swap it for
     * a fresh copy.
     */
    lateinit var heart: Heart

    constructor(heart: Heart) : this() {
        this.heart = heart
        // Stored under the key heartId reads, and the isInitialized check in onCreate skips the
        // lookup when this constructor already set the heart.
        arguments = Bundle().apply { putString("heartId", heart.id) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only reached when no constructor set heart; the !! throws if no Heart with that id is in
        // the default Realm.
        if (!this::heart.isInitialized) heart = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()!!
    }

    override fun apiUpdate() {
        if(!heart.isValid) {
            Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()?.let {
                heart = it
            } ?: run {
                (requireContext() as MainActivity).loadFragment(HeartsFragment())
            }
        }
    }

    // UI Components
    private lateinit var displayImageView: ImageView

    private lateinit var pencilColorSelector: LinearLayout
    private lateinit var heartColorSelector: LinearLayout
    private lateinit var drawingView : drawingView
    /**
     * Indexes into PlayColor.values() for the checked heart cell and pencil cell; both start at 0,
     * the first colour.
     */
    private var selectedHeart: Int = 0
    private var selectedPencil: Int = 0

    /**
     * Throws if the fragment has no arguments or the key is absent, since getString then gives
     * null before the !!.
     */
    private val heartId: String get() = requireArguments().getString("heartId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GalleryFragmentBinding.inflate(layoutInflater)

        binding.topNav.textTitle.setText("STEP 1: DECORATE!")
        binding.topNav.confettiBanner.setImageResource(R.drawable.confetti_banner_gallery)
        binding.topNav.btnMenu.setOnClickListener { requireActivity().onBackPressed() }

        heartColorSelector = binding.heartColorSelector
        pencilColorSelector = binding.pencilColorSelector
        // Stroke widths run from 20 to 70; the start value 25 equals the brush size set further
        // down.
        binding.strokeWidthSeekbar.min = 20
        binding.strokeWidthSeekbar.max = 70
        binding.strokeWidthSeekbar.progress = 25

        // Attached after progress is set, so the initial value fires no callback and
        // onProgressChanged never runs before drawingView is assigned.
        binding.strokeWidthSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.e("PROGRESS", "CHANGED :: $progress")
                drawingView.setSizeForBrush(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        displayImageView=binding.displayHeartImg
        drawingView=binding.drawingView
        updateColors()
        // These run after updateColors, so they replace the brush colour and erase colour it just
        // applied for the selected entries.
        drawingView.setBrushColor(ContextCompat.getColor(requireContext(), R.color.white))
        drawingView.setSizeForBrush(25)
        drawingView.erase(Color.WHITE)
        drawingView.clearDrawingBoard()
        binding.saveBtn.setOnClickListener {
            // A half-transparent button means a save is already in progress
            if (binding.saveBtn.alpha == 0.5f) return@setOnClickListener
            binding.saveBtn.setText("Saving...")
            // Alpha doubles as the busy flag. The share callback, or a failed masking, sets it back
            // to 1f, which allows saving again.
            binding.saveBtn.alpha = 0.5f
            // Captured at the container's last measured size; if that size is zero the capture
            // returns null.
            val v1: View = binding.heartDrawableContainer
            val bitmap = getScreenShotFromView(v1)
            // The second target call below replaces this one on the builder, so preview is filled
            // only through onSuccess.
            Coil.imageLoader(binding.preview.context).enqueue(ImageRequest.Builder(binding.preview.context)
                .data(bitmap)
                .target(binding.preview)
                .transformations(MaskTransformation(requireContext(), R.drawable.heart_frame))
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {

                    }

                    override fun onSuccess(result: Drawable) {
                        binding.preview.setImageDrawable(result)
                        // preview is drawn again after the masked drawable is set, so the shared
                        // bitmap is the heart-shaped image; the !! throws if that capture fails.
                        Api().shareHeart(requireContext(), getScreenShotFromView(binding.preview)!!, heart.id) { id ->
                            UserLibraryHeart(heart.id, id).save()
                            // Runs after the UserLibraryHeart pairing heart.id with the returned
                            // id is saved.
                            val transaction = requireActivity().supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.flContent, GalleryShareForAndroidFragment(heart,id))
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            // Kept on the back stack so going back from the share screen returns
                            // to this editor.
                            transaction.addToBackStack(null)
                            transaction.commit()

                            binding.saveBtn.setText("Save")
                            binding.saveBtn.alpha = 1f
                        }
                    }

                    override fun onError(error: Drawable?) {
                        binding.saveBtn.setText("Save")
                        binding.saveBtn.alpha = 1f
                    }
                })
                .build())
        }
        binding.undoBtn.setOnClickListener {
            drawingView.undo()
        }
        return binding.root;
    }

    /**
     * Rebuilds both rows from scratch on every call, one cell per PlayColor entry. A tap stores
     * its index and calls this again, so the check mark moves and the colours are reapplied.
     * Example: tapping the third heart cell sets selectedHeart to 2, and the rebuild tints
     * displayImageView and calls erase with that entry's colour.
     */
    fun updateColors(){
        heartColorSelector.removeAllViews()
        pencilColorSelector.removeAllViews()
        PlayColor.values().forEachIndexed { i, it ->
            val binding = SelectHeartCellBinding.inflate(layoutInflater)
            binding.heartImg.setColorFilter(ContextCompat.getColor(requireContext(), it.color), PorterDuff.Mode.SRC_IN)
            binding.checkImg.visibility = if(selectedHeart == i){View.VISIBLE} else {View.GONE}
            // The check mark on the white cell is tinted black so it stays visible.
            if (it == PlayColor.white) binding.checkImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN)
            heartColorSelector.addView(binding.root)
            binding.heartImg.setOnClickListener { selectedHeart = i ; updateColors() }
            if(selectedHeart == i) {
                displayImageView.setColorFilter( ContextCompat.getColor(requireContext(), it.color), PorterDuff.Mode.SRC_IN)
                // As both rows rebuild on any tap, a pencil tap also repeats this erase with the
                // current heart colour.
                drawingView.erase(ContextCompat.getColor(requireContext(), it.color))
            }
        }

        PlayColor.values().forEachIndexed { i, it ->
            val binding = SelectPencilCellBinding.inflate(layoutInflater)
            binding.heartImg.setColorFilter(ContextCompat.getColor(requireContext(), it.color), PorterDuff.Mode.SRC_IN)
            binding.checkImg.visibility = if(selectedPencil == i){View.VISIBLE}else{View.GONE}
            if (it == PlayColor.white) binding.checkImg.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), PorterDuff.Mode.SRC_IN)
            pencilColorSelector.addView(binding.root)
            binding.heartImg.setOnClickListener { selectedPencil = i ; updateColors() }
            // Only the selected pencil entry sets the brush colour, so the stroke colour follows
            // selectedPencil.
            if(selectedPencil == i) { drawingView.setBrushColor(ContextCompat.getColor(requireContext(), it.color)) }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size; returns null when creating
     * or drawing the bitmap throws, for example for a 0×0 view.
     */
    fun getScreenShotFromView(v: View): Bitmap? {

        var screenshot: Bitmap? = null
        try 
        {
            screenshot = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(screenshot))
        } catch (e: Exception) {
            Log.e("GFG", "Failed to capture screenshot because:" + e.message)
        }
        return screenshot
    }

    // Saves the bitmap as a JPEG in the device's Pictures directory
    @Throws(FileNotFoundException::class)
    private fun saveMediaToStorage(bitmap: Bitmap) {
        // Named by the current time in milliseconds, so two saves in the same millisecond get the
        // same name.
        val filename = "${System.currentTimeMillis()}.jpg"
        var fos: OutputStream? = null

        // From Android 10 the image goes through MediaStore with a relative path under Pictures;
        // older versions write a file directly into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireActivity().contentResolver?.also { resolver ->

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }

                val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // Stays null when the insert yields no Uri, and then nothing is written and no
                // toast is shown.
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            val imagesDir: String = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).toString()

            val image = File(imagesDir, filename)
            fos = FileOutputStream(image)
        }

        // use closes the stream after compressing at quality 100, also when compress throws.
        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            Toast.makeText(requireContext(), "Captured View and saved to Gallery", Toast.LENGTH_SHORT).show()
        }
    }
}
