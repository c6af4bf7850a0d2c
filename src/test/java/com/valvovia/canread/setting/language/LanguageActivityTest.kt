package com.valvovia.canread.setting.language

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.valvovia.fanread.EntranceActivity
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.dialog.DialogTwoButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageActivityTest {

    /** Picking another language and confirming stores it and reopens the home screen in it. */
    @Test
    fun switchingLanguageStoresItAndReopensTheHome() {
        Utils.init(RuntimeEnvironment.getApplication())
        CanreadConfig.pendingIndex = 0 // the start page has run
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = activity.mViewBinding.recyclerView.findViewHolderForAdapterPosition(2)
            as LanguageAdapter.LanguageViewHolder
        assertEquals("Español", row.binding.textView.text)

        row.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogTwoButton
        assertEquals("Switch the app language to Español?", dialog.dialogVB.content.text)
        dialog.dialogVB.rightButton.performClick()

        assertEquals("es", CanreadConfig.mmkvLazy.value.getString("LANGUAGE", null))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EntranceActivity::class.java.name, next.component?.className)
        assertEquals("es", next.getStringExtra("LANGUAGE"))
        assertTrue(activity.isFinishing)
    }
}
