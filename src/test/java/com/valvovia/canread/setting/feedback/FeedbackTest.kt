/*
 * Sends feedback with a picture from the "me" tab and follows it to the server and back. Album
 * picks are simulated by answering each outgoing intent: first the album's pick, then the crop
 * request, which gets a 200×200 square written to its output Uri. The test adds three pictures,
 * deletes two and checks that the camera asks for its permission. It then picks a tag, types text
 * and submits. Finally it decodes the one uploaded image from the server's last notice, and opens
 * the feedback from the message box.
 */
package com.valvovia.canread.setting.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.google.gson.JsonParser
import com.valvovia.canread.databinding.ItemFeedbackPictureBinding
import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.msgbox.FeedbackViewHolder
import com.valvovia.canread.msgbox.MsgBoxActivity
import com.valvovia.canread.msgbox.NotificationFragment
import com.valvovia.widget.dialog.AccessPhotoDialog
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.OutputStream
import java.net.URL

/** Feedback from the "me" tab with a picture, against the backend replacement: the server keeps both and the message box gives it back. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val host = AppHost()

    /**
     * Writes a solid blue PNG of the given size to out and returns compress's Boolean.
     */
    private fun picture(width: Int, height: Int, out: OutputStream) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, out)

    private fun mine() = host.home().apply { selectTab(3) }.tab<MineFragment>()

    private fun openForm(mine: MineFragment): FeedbackActivity {
        tap(mine.viewBinding.contentForm.secondItem)
        host.runUntil(5_000) { host.current is FeedbackActivity }
        host.runUntil(500)
        // The extra 500 ms lets the host keep running before the form's views are used.
        return host.current as FeedbackActivity
    }

    /** A picture from the album, through the crop screen, which writes its square to the Uri the app hands it. */
    private fun pickFromAlbum(form: FeedbackActivity) {
        // Pictures come first in the grid, so the child at index held is the add slot.
        val held = form.pictureAdapter.getPictures().size
        tap(ItemFeedbackPictureBinding.bind(form.mViewBinding.imageList.getChildAt(held)).picView)
        // Clearing the list makes the first intent recorded after the album tap the album request
        // itself.
        host.outside.clear()
        tap((ShadowDialog.getLatestDialog() as AccessPhotoDialog).dialogVB.albumText)
        val app = RuntimeEnvironment.getApplication()
        val picked = File(app.cacheDir, "page.png").apply { outputStream().use { picture(300, 200, it) } }
        // The first result answers the album pick with the 300×200 file. The second is an empty
        // intent that answers the crop, whose square is already written to its EXTRA_OUTPUT Uri.
        for (result in listOf(Intent().setData(Uri.fromFile(picked)), Intent())) {
            host.runUntil(2_000) { host.outside.isNotEmpty() }
            val asked = host.outside.removeAt(0)
            // Only the crop request carries EXTRA_OUTPUT, so only the crop step writes a picture.
            asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { app.contentResolver.openOutputStream(it)!!.use { o -> picture(200, 200, o) } }
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, result)
        }
        host.runUntil(10_000) { form.pictureAdapter.getPictures().size > held }
        host.runUntil(500)
    }

    @Test
    fun aFeedbackSentFromItsScreenIsStoredAndReadBackFromTheMessageBox() {
        val mine = mine()
        val form = openForm(mine)
        val text = "Chapter 2 of The Quiet Ledger stops mid-sentence."
        // Three pictures and the add slot, then one removed: two pictures, one add slot, and the count says so.
        repeat(3) { pickFromAlbum(form) }
        tap(ItemFeedbackPictureBinding.bind(form.mViewBinding.imageList.getChildAt(0)).deleteView)
        assertEquals(3, form.pictureAdapter.itemCount)
        assertEquals("Pictures (2/4)", form.mViewBinding.footerText.text.toString())
        host.runUntil(500)
        // A second delete leaves one picture, so child 1 is now the add slot.
        tap(ItemFeedbackPictureBinding.bind(form.mViewBinding.imageList.getChildAt(0)).deleteView)
        host.runUntil(500)
        // Never asked before, so the camera asks for its permissions rather than sending the user to the app's settings.
        tap(ItemFeedbackPictureBinding.bind(form.mViewBinding.imageList.getChildAt(1)).picView)
        host.outside.clear()
        tap((ShadowDialog.getLatestDialog() as AccessPhotoDialog).dialogVB.cameraText)
        assertEquals(101, shadowOf(form).lastRequestedPermission?.requestCode)
        // An empty outside list shows that no intent, such as the app-settings screen, left the
        // app.
        assertTrue(host.outside.isEmpty())
        with(form.mViewBinding) {
            tap(tagList.getChildAt(1)) // "Payment"
            contactInput.setText(text)
            assertTrue(submitButton.isEnabled)
            tap(submitButton)
        }
        // The form finishes only once the submit has gone through.
        host.runUntil(10_000) { form.isFinishing }
        assertTrue(form.isFinishing)
        // The server has the picture, compressed from the crop, at the address the feedback names.
        val images = JsonParser.parseString(AppHost.server.notices().last()["body"] as String).asJsonObject["images"].asJsonArray
        val jpeg = URL(images.single().asString).openStream().use { BitmapFactory.decodeStream(it) }
        // 200×200 matches the cropped square, not the 300×200 album file.
        assertEquals(200 to 200, jpeg.width to jpeg.height)

        host.back()
        tap(mine.viewBinding.contentForm.thirdItem)
        host.runUntil(10_000) { host.current is MsgBoxActivity && text in host.visibleTexts() }
        val list = (host.current as MsgBoxActivity).supportFragmentManager.fragments
            .filterIsInstance<NotificationFragment>().single().viewBinding.recyclerView
        // The cast proves that row 0 is the feedback just sent; its button opens the detail screen
        // with the same text.
        tap((list.findViewHolderForAdapterPosition(0) as FeedbackViewHolder).binding.buttonLayout.buttonContainer)
        host.runUntil(5_000) { host.current is FeedbackInfoActivity }
        assertEquals(text, (host.current as FeedbackInfoActivity).mViewBinding.infoText.text.toString())
    }
}
