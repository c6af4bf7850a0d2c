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

    private fun picture(width: Int, height: Int, out: OutputStream) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, out)

    @Test
    fun aFeedbackSentFromItsScreenIsStoredAndReadBackFromTheMessageBox() {
        val mine = host.home().apply { selectTab(3) }.tab<MineFragment>()
        tap(mine.viewBinding.contentForm.secondItem)
        host.runUntil(5_000) { host.current is FeedbackActivity }
        val form = host.current as FeedbackActivity
        val text = "Chapter 2 of The Quiet Ledger stops mid-sentence."
        // A picture from the album, through the crop screen, which writes its square to the Uri the app hands it.
        host.runUntil(500)
        tap(ItemFeedbackPictureBinding.bind(form.mViewBinding.imageList.getChildAt(0)).picView)
        host.outside.clear()
        tap((ShadowDialog.getLatestDialog() as AccessPhotoDialog).dialogVB.albumText)
        val app = RuntimeEnvironment.getApplication()
        val picked = File(app.cacheDir, "page.png").apply { outputStream().use { picture(300, 200, it) } }
        for (result in listOf(Intent().setData(Uri.fromFile(picked)), Intent())) {
            host.runUntil(2_000) { host.outside.isNotEmpty() }
            val asked = host.outside.removeAt(0)
            asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { app.contentResolver.openOutputStream(it)!!.use { o -> picture(200, 200, o) } }
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, result)
        }
        host.runUntil(10_000) { form.pictureAdapter.getPictures().isNotEmpty() }
        with(form.mViewBinding) {
            tap(tagList.getChildAt(1)) // "Payment"
            contactInput.setText(text)
            assertTrue(submitButton.isEnabled)
            tap(submitButton)
        }
        host.runUntil(10_000) { form.isFinishing }
        assertTrue(form.isFinishing)
        // The server has the picture, compressed from the crop, at the address the feedback names.
        val images = JsonParser.parseString(AppHost.server.notices().last()["body"] as String).asJsonObject["images"].asJsonArray
        val jpeg = URL(images.single().asString).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(200 to 200, jpeg.width to jpeg.height)

        host.back()
        tap(mine.viewBinding.contentForm.thirdItem)
        host.runUntil(10_000) { host.current is MsgBoxActivity && text in host.visibleTexts() }
        val list = (host.current as MsgBoxActivity).supportFragmentManager.fragments
            .filterIsInstance<NotificationFragment>().single().viewBinding.recyclerView
        tap((list.findViewHolderForAdapterPosition(0) as FeedbackViewHolder).binding.buttonLayout.buttonContainer)
        host.runUntil(5_000) { host.current is FeedbackInfoActivity }
        assertEquals(text, (host.current as FeedbackInfoActivity).mViewBinding.infoText.text.toString())
    }
}
