/*
 * Drives the gallery screens of the app through their UI under Robolectric, checking results on
 * the test back end, in Realm and in the started intents. openGallery reaches the gallery through
 * the dashboard, builds the started SheetActivity and keeps its controller, so a test can later
 * re-create that same sheet. The first test picks colors, draws strokes with synthetic touch
 * events, reads them back from the shadow canvas and saves. The second test works through the
 * share screen that saving opens. replaceHeart deletes and refetches the stored first heart, so
 * the tests can check that a fragment finds a replaced heart again by its id.
 */
package com.oblatec.paradeofhearts

import android.content.Intent
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.data.UserLibraryHeart
import com.oblatec.paradeofhearts.databinding.DashboardFragmentBinding
import com.oblatec.paradeofhearts.databinding.GalleryFragmentBinding
import com.oblatec.paradeofhearts.databinding.GalleryShareFragmentBinding
import com.oblatec.paradeofhearts.databinding.SelectHeartCellBinding
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.GalleryShareForAndroidFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.HeartCarouselFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.HeartContributionCarouselFragment
import com.oblatec.paradeofhearts.view.hearts.gallery.PlayColor
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

class GalleryTest : AppTestBase() {

    /**
     * Set only by openGallery; a test that calls recreate on it must have called openGallery
     * first, or reading it throws.
     */
    lateinit var controller: ActivityController<SheetActivity>

    /** The dashboard's create button opens the gallery of the first heart in a SheetActivity. */
    fun openGallery(): SheetActivity {
        val main = mainActivity()
        // The create button starts an activity instead of swapping a fragment, so the test takes
        // the started intent from the main activity's shadow and builds the sheet from it.
        DashboardFragmentBinding.bind(main.content()!!.requireView()).createBtn.performClick()
        // nextStartedActivity consumes the intent, so a second read returns the next started
        // intent or null.
        val intent: Intent = shadowOf(main).nextStartedActivity
        // setup takes the activity through create, start and resume, so the gallery fragment has a
        // view when the test binds to it.
        controller = Robolectric.buildActivity(SheetActivity::class.java, intent).setup()
        val sheet = controller.get()
        idle()
        return sheet
    }

    /**
     * The fragment now in flContent, or null when there is none; callers cast it to the screen
     * they expect.
     */
    fun SheetActivity.content() = supportFragmentManager.findFragmentById(R.id.flContent)

    /**
     * One vertical stroke at horizontal position x: down at y 10, move to 60, up at 90, all with
     * the same timestamp and no meta state.
     */
    fun stroke(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach {
            // A different x for each call, such as 100 and 150, keeps two strokes apart on the
            // view.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it.first, x, it.second, 0))
        }
    }

    /** A refresh that replaces the stored first heart. */
    fun replaceHeart() {
        // The id is read before the delete, while the heart is still valid.
        val id = heart(1).id
        // Deleting every row with that id invalidates any managed Heart a fragment still holds.
        Realm.getDefaultInstance().executeTransaction { it.where(Heart::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        // The refresh must bring back a row with the same id, or the later waits on isValid cannot
        // pass.
        Api().all(app, Heart::class.java, "")
    }

    /** The strokes the drawing view draws, as (color, width). */
    fun strokes(view: View): List<Pair<Int, Float>> {
        // A canvas without a bitmap is enough, since only the shadow's record of drawn paths is
        // read, not pixels.
        val canvas = Canvas()
        view.draw(canvas)
        val shadow = shadowOf(canvas)
        // One pair per recorded path draw, in draw order, so the list's length is the number of
        // strokes drawn.
        return (0 until shadow.pathPaintHistoryCount).map { shadow.getDrawnPathPaint(it).let { p -> p.color to p.strokeWidth } }
    }

    @Test
    fun decorateAndSaveUploadsKeepsAndOpensShare() {
        val sheet = openGallery()
        val gallery = sheet.content() as GalleryFragment
        val binding = GalleryFragmentBinding.bind(gallery.requireView())
        val color = { c: PlayColor -> ContextCompat.getColor(app, c.color) }

        // Selects the lime cell in the heart color row.
        SelectHeartCellBinding.bind(binding.heartColorSelector.getChildAt(PlayColor.lime.ordinal)).heartImg.performClick()
        val hearts = (0 until binding.heartColorSelector.childCount).map {
            // One flag per cell: whether its check mark shows.
            SelectHeartCellBinding.bind(binding.heartColorSelector.getChildAt(it)).checkImg.visibility == View.VISIBLE
        }
        // indexOf and the count of one together prove that only the lime cell is checked.
        assertEquals(PlayColor.lime.ordinal, hearts.indexOf(true))
        assertEquals(1, hearts.count { it })
        // The filter's equality compares color and mode, so this proves the displayed heart is
        // tinted lime with SRC_IN.
        assertEquals(PorterDuffColorFilter(color(PlayColor.lime), PorterDuff.Mode.SRC_IN), binding.displayHeartImg.colorFilter)

        SelectHeartCellBinding.bind(binding.pencilColorSelector.getChildAt(PlayColor.froly.ordinal)).heartImg.performClick()
        // The width is set before each stroke; the expected widths 60 and 30 show that each stroke
        // keeps the progress in force when it was drawn.
        binding.strokeWidthSeekbar.progress = 60
        stroke(binding.drawingView, 100f)
        binding.strokeWidthSeekbar.progress = 30
        stroke(binding.drawingView, 150f)
        // Both strokes use the froly pencil color picked above.
        assertEquals(listOf(color(PlayColor.froly) to 60f, color(PlayColor.froly) to 30f), strokes(binding.drawingView))
        // Undo drops only the last stroke, the 30-wide one.
        binding.undoBtn.performClick()
        assertEquals(listOf(color(PlayColor.froly) to 60f), strokes(binding.drawingView))
        // The gallery, and then the share screen, find a replaced heart again by its id.
        replaceHeart()
        // isValid is false while the row is deleted and true once the gallery holds the refetched
        // heart.
        waitFor("the gallery's heart") { gallery.heart.isValid }

        binding.saveBtn.performClick()
        // Checked right after the click, before any wait, so the label changes within the click
        // itself.
        assertEquals("Saving...", binding.saveBtn.text.toString())
        val share = waitFor("the share screen") { sheet.content() as? GalleryShareForAndroidFragment }
        // last takes the newest upload record.
        val upload = backend.records("user_heart_photo").last()
        assertEquals(heart(1).id, upload["heart_id"])
        assertEquals("android", upload["platform"])
        val path = upload["path"] as String
        // ImageIO.read returns null for bytes it cannot decode, so this proves the stored file is
        // a readable image.
        assertNotNull(ImageIO.read(ByteArrayInputStream(backend.file(path.substringAfterLast('/')))))
        // single fails if saving kept no library heart or more than one.
        val kept = all(UserLibraryHeart::class.java).single()
        assertEquals(heart(1).id to path, kept.heartId to kept.photoUrl)
        assertEquals(path, share.activeUrl)
        // Once the share screen is up, the gallery's button shows its idle label again.
        assertEquals("Save", binding.saveBtn.text.toString())
        // The same replacement, now checked on the share fragment.
        replaceHeart()
        waitFor("the share screen's heart") { share.heart.isValid }
    }

    @Test
    fun shareScreenShowsMaskCarouselsAndSharesPhoto() {
        val sheet = openGallery()
        // Saving without drawing still uploads and opens the share screen.
        GalleryFragmentBinding.bind(sheet.content()!!.requireView()).saveBtn.performClick()
        val share = waitFor("the share screen") { sheet.content() as? GalleryShareForAndroidFragment }
        val binding = GalleryShareFragmentBinding.bind(sheet.content()!!.requireView())
        val uploaded = ImageIO.read(ByteArrayInputStream(backend.file(
            (backend.records("user_heart_photo").last()["path"] as String).substringAfterLast('/'))))
        // The width of the mask's bitmap, or null while the mask is not yet a bitmap drawable.
        val mask = { (binding.editImageImageMask.drawable as? BitmapDrawable)?.bitmap?.width }

        // The saved heart is laid over the camera preview after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The mask is the last child of the preview layout, so it is drawn over the preview.
        assertEquals(binding.editImageImageMask, binding.previewLayout.getChildAt(binding.previewLayout.childCount - 1))
        waitFor("the saved heart as mask") { mask() == uploaded.width }

        // Theirs: the heart's published photos; tapping one makes it the mask.
        binding.theirsBtn.performClick()
        // The recycler view needs a layout pass before it has child views to click.
        layOut(binding.contributions)
        assertEquals(2, binding.contributions.adapter!!.itemCount)
        assertEquals(View.GONE, binding.emptyCommunityHearts.visibility)
        // The second published photo.
        binding.contributions.getChildAt(1).performClick()
        waitFor("a published photo as mask") { mask() == 8 }

        // Mine: the user's library.
        binding.mineBtn.performClick()
        layOut(binding.contributions)
        assertEquals(1, binding.contributions.adapter!!.itemCount)
        binding.contributions.getChildAt(0).performClick()
        waitFor("the library heart as mask") { mask() == uploaded.width }

        // The camera button saves the photo under the mask to Pictures and shares it.
        val resolver = shadowOf(sheet.contentResolver)
        val saved = ByteArrayOutputStream()
        // The content resolver shadow hands out the registered stream for this URI, so the saved
        // bytes land in saved.
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1") // the first insert
        resolver.registerOutputStream(uri, saved)
        binding.topNav.btnFilter.performClick()
        val chooser = waitFor("the share chooser") { shadowOf(sheet).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent under EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/jpeg", uri),
            listOf(send.action, send.type, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)))
        // single proves the camera button made exactly one MediaStore insert.
        val values = resolver.insertStatements.single().contentValues
        assertEquals(Environment.DIRECTORY_PICTURES, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The saved image is as wide as the preview layout.
        assertEquals(binding.previewLayout.width, ImageIO.read(ByteArrayInputStream(saved.toByteArray())).width)

        // API 29 saves through MediaStore too, and shares that content URI.
        val sdk = Build.VERSION.SDK_INT
        // The second insert is expected under id 2, so its stream is registered before the click.
        val second = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")
        resolver.registerOutputStream(second, ByteArrayOutputStream())
        // SDK_INT is forced to Q for one click; the finally block restores it even when the click
        // throws, so no later code sees the forced value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try { binding.topNav.btnFilter.performClick(); idle() }
        finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        // Under Q the shared stream is the MediaStore URI of the second insert.
        assertEquals(second, shadowOf(sheet).nextStartedActivity
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // A rotation re-creates the screen with its heart and saved heart; leaving it stops the camera.
        controller.recreate()
        // After recreation the fragment comes from the new activity's fragment manager; single
        // fails on zero or two copies.
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<GalleryShareForAndroidFragment>().single()
        // share is the fragment from before recreation, so this compares the restored heart and
        // saved photo with the originals.
        assertEquals(heart(1).id to share.activeUrl, restored.heart.id to restored.activeUrl)
        controller.get().onBackPressed()
        idle()
        // The last log under this tag shows the camera was stopped when the screen was left.
        assertEquals("Fotoapparat stopped", ShadowLog.getLogsForTag("Fotoapparat").last().msg)
    }

    @Test
    fun carouselFragmentsShowTheirHeart() {
        val main = mainActivity()
        // Both carousel fragments read their image URL under the same ADV_ID key, here the first
        // SubmitHeart's photo URL.
        listOf(HeartCarouselFragment(), HeartContributionCarouselFragment()).forEach { fragment ->
            fragment.arguments = bundleOf(HeartCarouselFragment.ADV_ID to all(SubmitHeart::class.java).first().photoUrl)
            // commitNow runs the transaction at once, so requireView works on the next line.
            main.supportFragmentManager.beginTransaction().replace(R.id.flContent, fragment).commitNow()
            val img = fragment.requireView().findViewById<ImageView>(R.id.carousel_child_container_img)
            waitFor<Boolean>("the heart's image") { (img.drawable as? BitmapDrawable)?.bitmap?.width == 8 }
        }
    }
}
