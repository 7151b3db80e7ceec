/*
 * Shows a live camera preview with a heart image drawn over it, and below it a carousel that
 * switches between all UserLibraryHeart records and the Android SubmitHeart entries for the
 * current heart. Tapping a carousel item replaces the overlay with that item's photo. The camera
 * button captures a frame, puts it into the preview image, snapshots the whole preview layout
 * (frame plus overlay) into a bitmap, saves it as a JPEG under Pictures and opens a share chooser.
 * The Realm queries run in onCreate and the views and camera are wired in onCreateView, which
 * updateCarousel relies on. The camera is then started and stopped by onStart and onStop.
 */
package com.oblatec.paradeofhearts.view.hearts.gallery

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.gtomato.android.ui.transformer.FlatMerryGoRoundTransformer
import com.gtomato.android.ui.widget.CarouselView
import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.camera.CustomImageView
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.data.UserLibraryHeart
import com.oblatec.paradeofhearts.databinding.GalleryShareFragmentBinding
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.main.HeartBaseFragment
import com.oblatec.paradeofhearts.view.main.MainActivity

import io.fotoapparat.Fotoapparat
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.realm.Realm
import io.realm.RealmResults

import java.io.File
import java.io.OutputStream

/**
 * The heart's id and activeUrl are kept in the arguments, so a fragment the system re-creates looks
 * the heart up again.
 */
class GalleryShareForAndroidFragment() : HeartBaseFragment() {
    lateinit var heart: Heart
    /**
     * Read from the arguments on every access; the !! throws if the fragment was built without the
     * "heartId" key.
     */
    private val heartId: String get() = requireArguments().getString("heartId")!!
    val activeUrl: String get() = requireArguments().getString("activeUrl")!!

    /**
     * Sets heart directly and also copies its id into the arguments, so onCreate can skip the
     * lookup now and still find the heart after a no-argument re-creation.
     */
    constructor(heart: Heart, activeUrl: String) : this() {
        this.heart = heart
        arguments = Bundle().apply { putString("heartId", heart.id); putString("activeUrl", activeUrl) }
    }

    /**
     * A Realm object that is no longer valid cannot be read, so the heart is queried again by id;
     * if no row has that id, the app goes back to HeartsFragment, which assumes the host activity
     * is MainActivity.
     */
    override fun apiUpdate() {
        if(!heart.isValid){
            // trying to get a new instance of the object instead
            val query = Realm.getDefaultInstance().where(Heart::class.java)
            val findheart = query.equalTo("id", heartId).findFirst()

            if(findheart != null){
                heart = findheart
            }else{
                // fallback
                (requireContext() as MainActivity).loadFragment(HeartsFragment())
            }
        }
    }

    /**
     * Binds each library entry's photoUrl into the image of a view built by HeartCarouselFragment;
     * it shares ViewHolder with the contributor adapter.
     */
    class CarouselPageAdapter(val items: List<UserLibraryHeart>, val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = HeartCarouselFragment.createView(parent.context)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val heart = items[position]
            holder.img?.let { HeartCarouselFragment.initializeImageView(context,it, heart.photoUrl) }
        }

        override fun getItemCount(): Int = items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the created view has no view with this
         * id; binding then leaves that item without an image.
         */
        var img: ImageView? = itemView.findViewById<ImageView>(R.id.carousel_child_container_img)
    }

    /**
     * Same as CarouselPageAdapter, but for SubmitHeart items and with the view and image loading
     * of HeartContributionCarouselFragment.
     */
    class CarouselContributorPageAdapter(val items: List<SubmitHeart>, val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = HeartContributionCarouselFragment.createView(parent.context)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val heart = items[position]
            holder.img?.let { HeartContributionCarouselFragment.initializeImageView(context, it, heart.photoUrl) }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Both result sets are filled in onCreate; updateCarousel reads them and indexes them with the
     * clicked adapter position.
     */
    lateinit var library: RealmResults<UserLibraryHeart>
    lateinit var contributionList: RealmResults<SubmitHeart>
    lateinit var fotoapparat: Fotoapparat
    /**
     * Chooses which list updateCarousel shows; the mine and theirs buttons set it before they
     * redraw.
     */
    var listType = GalleryListType.mine
    lateinit var maskImageView: CustomImageView
    lateinit var emptyContributions: TextView
    lateinit var framePreviewLayout: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only after a re-creation, when the constructor did not set heart; the !! throws if
        // no Heart has the saved id.
        if (!this::heart.isInitialized) heart = Realm.getDefaultInstance().where(Heart::class.java).equalTo("id", heartId).findFirst()!!
        // No filter, so every UserLibraryHeart record is shown.
        library = Realm.getDefaultInstance().where(UserLibraryHeart::class.java).findAll()
        // contains is a substring match on heart_id, not equality, and only rows whose platform is
        // exactly "android" are kept.
        contributionList = Realm.getDefaultInstance().where(SubmitHeart::class.java).contains("heart_id", heart.id).equalTo("platform", "android").findAll()
    }
    // Button
    lateinit var mineBtn: MaterialButton
    lateinit var theirsBtn: MaterialButton
    lateinit var carousel: CarouselView
    lateinit var trophyheart: ImageView
    lateinit var contributions: CarouselView
    /**
     * Rebuilds the carousel for the current listType: the selected button turns white and the
     * other mercury, and a new adapter, transformer and click listener are set each time. An empty
     * list hides the carousel with INVISIBLE, which keeps its space; only the theirs list also
     * shows the empty-contributions text.
     */
    fun updateCarousel() {
        contributions.stopScroll()
        emptyContributions.visibility = View.GONE
        if(listType == GalleryListType.mine){
            mineBtn.setBackgroundResource(R.color.white)
            theirsBtn.setBackgroundResource(R.color.appMercury)
            when (library.size) {
                0 -> {
                    contributions.visibility = View.INVISIBLE
                }
                else -> {
                    contributions.visibility = View.VISIBLE
                }
            }
            contributions.adapter = CarouselPageAdapter(library, requireContext())
            contributions.isInfinite = true
            var transformer = FlatMerryGoRoundTransformer()
            transformer.setNumPies(14)
            contributions.transformer = transformer
            // Clicking an item uses adapterPosition as the index into library and sends that
            // entry's photo to the overlay.
            contributions.setOnItemClickListener { parent, view, position, adapterPosition ->
                var heart = library.get(adapterPosition)
                if(heart != null){
                    showMaskImage(heart.photoUrl)
                }

                Log.e("CLICK HAPPENED", "RIGHT library")
            }
        }else{
            mineBtn.setBackgroundResource(R.color.appMercury)
            theirsBtn.setBackgroundResource(R.color.white)
            when (contributionList.size) {
                0 -> {
                    contributions.visibility = View.INVISIBLE
                    emptyContributions.visibility = View.VISIBLE
                }
                else -> {
                    contributions.visibility = View.VISIBLE
                }
            }

            contributions.adapter = CarouselContributorPageAdapter(contributionList, requireContext())
            contributions.isInfinite = true
            var transformer = FlatMerryGoRoundTransformer()
            transformer.setNumPies(14)
            contributions.transformer = transformer

            // Same as the library listener, but the index goes into contributionList.
            contributions.setOnItemClickListener { parent, view, position, adapterPosition ->
                var heart = contributionList.get(adapterPosition)
                if(heart != null){
                    showMaskImage(heart.photoUrl)
                    Log.e("CLICK HAPPENED", "RIGHT contributionList" + heart.photoUrl)
                }
            };
        }


    }

    /**
     * Removing the mask view and adding it back makes it the last child, so the RelativeLayout
     * draws it above the camera and the still preview; removeView does nothing if it is not
     * attached yet.
     */
    fun showMaskImage(url : String){
        framePreviewLayout.removeView(maskImageView)
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        maskImageView.isEnabled = true
        maskImageView.layoutParams = layoutParams
        // MATRIX scaling draws the image through the view's matrix without fitting it to the
        // bounds.
        maskImageView.scaleType = ImageView.ScaleType.MATRIX
        // Skipped when the fragment has no context, so a detached fragment loads no image.
        context?.let { HeartContributionCarouselFragment.initializeImageView(it, maskImageView, url) }
        framePreviewLayout.addView(maskImageView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with the fragment's own layoutInflater and no container; the returned root is
        // attached by the fragment manager.
        val binding: GalleryShareFragmentBinding = GalleryShareFragmentBinding.inflate(layoutInflater)

        binding.topNav.textTitle.text = "STEP 2: EXPLORE!"
        binding.topNav.btnFilter.setImageResource(R.drawable.icon_camera)
        binding.topNav.btnFilter.visibility = View.VISIBLE
        binding.topNav.btnMenu.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The still frame is turned upright by rotating against rotationDegrees and set into the
        // preview before the snapshot, so the saved picture holds that frame with the overlay on
        // top. Afterwards the still is cleared and the camera is started again.
        binding.topNav.btnFilter.setOnClickListener {
            fotoapparat.takePicture()
                    .toBitmap()
                    .whenAvailable { bitmapPhoto ->
                        bitmapPhoto?.let {
                            val rotatedBitmap = bitmapPhoto?.bitmap?.let { image -> Common.RotateBitmap(image, -bitmapPhoto.rotationDegrees) }
                            binding.preview.setImageBitmap(rotatedBitmap)
                            fotoapparat.stop()
                            // A null screenshot, for example when the layout has zero size, means
                            // nothing is saved or shared.
                            val screenshot =  getScreenShotFromView(binding.previewLayout)
                            screenshot?.let { img -> saveMediaToStorage(img) }
                            binding.preview.setImageResource(0);
                            fotoapparat.start()
                        }
                    }
        }

        emptyContributions = binding.emptyCommunityHearts

        contributions = binding.contributions
        mineBtn = binding.mineBtn
        mineBtn.setOnClickListener {
            listType = GalleryListType.mine
            updateCarousel()
        }
        theirsBtn = binding.theirsBtn
        theirsBtn.setOnClickListener {
            listType = GalleryListType.theirs
            updateCarousel()
        }
        maskImageView = binding.editImageImageMask
        framePreviewLayout = binding.previewLayout
        maskImageView.setImageBitmap(null)

        // Must come after emptyContributions, contributions and both buttons are assigned, because
        // updateCarousel writes to all of them.
        updateCarousel()

        // Created here so that onStart, which runs after onCreateView, finds it initialized.
        fotoapparat = Fotoapparat(
                context = requireActivity(),
                view = binding.cameraView,  // view which will draw the camera preview
                logger = loggers(
                        logcat()
                )
                // (optional) we want to log camera events in 'logcat'
        )

        // After 2000 ms the heart at activeUrl becomes the overlay; the no-argument Handler posts
        // to the looper of the thread that builds the view.
        Handler().postDelayed({
            showMaskImage(activeUrl)
        }, 2000)

        return binding.root
    }

    /** The camera is started while the screen is visible, and stopped when it is left or hidden. */
    override fun onStart() {
        super.onStart()
        fotoapparat.start()
    }

    override fun onStop() {
        super.onStop()
        fotoapparat.stop()
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. If that size is zero,
     * createBitmap throws, the error is logged and null is returned.
     */
    private fun getScreenShotFromView(v: View): Bitmap? {
        // create a bitmap object
        var screenshot: Bitmap? = null;
        try {
            // inflate screenshot object
            // with Bitmap.createBitmap it
            // requires three parameters
            // width and height of the view and
            // the bitmap config
            screenshot = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888);
            // Now draw this bitmap on a canvas
            val canvas = Canvas(screenshot);
            v.draw(canvas);
        } catch (e: Exception) {
            Log.e("GFG", "Failed to capture screenshot because:" + e.message);
        }
        // return the bitmap
        return screenshot;
    }

    /**
     * The file name is the current time in milliseconds plus ".jpg". From Q on, the image becomes
     * a MediaStore row under Pictures and the stream is opened on its content URI; before Q, it is
     * a plain file in the public Pictures directory and imageUri is its file URI.
     */
    private fun saveMediaToStorage(bitmap: Bitmap) {
        val filename = "${System.currentTimeMillis()}.jpg"
        var fos: OutputStream? = null
        var imageUri : Uri? = null
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            requireActivity().contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // The !! throws if the resolver returns no URI for the new row.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, filename)
            fos = image.outputStream()
            imageUri = image.toUri()
        }
        Log.e("PREVIEW ", "URL " + requireContext().getPackageName()  + ".provider")
        // Throws if neither branch produced a URI.
        Log.e("PREVIEW ", "URL " +imageUri!!.path)

        // use closes the stream when the block ends, after the JPEG is written at quality 100 and
        // the chooser is started.
        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // From Q on the MediaStore content URI is shared as it is. Otherwise the saved file is
            // wrapped in a content URI from the FileProvider, since apps targeting N or later
            // cannot pass a raw file URI to another app.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            }
            else {
                // share the saved file through the app's FileProvider
                val fileWithinMyDir = File(imageUri!!.path!!)
                // The authority string must match a FileProvider declared in the app manifest,
                // otherwise getUriForFile throws.
                val myPhotoFileUri = FileProvider.getUriForFile(requireContext(), "com.oblatec.paradeofhearts.provider", fileWithinMyDir)
                intent.putExtra(Intent.EXTRA_STREAM, myPhotoFileUri)
            }
            intent.type = "image/jpeg"
            // A null title lets the system use its default chooser title.
            startActivity(Intent.createChooser(intent, null))
        }
    }

}
