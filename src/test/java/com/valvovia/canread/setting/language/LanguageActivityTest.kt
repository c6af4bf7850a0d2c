package com.valvovia.canread.setting.language

import com.valvovia.canread.main.MineFragment
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.dialog.DialogTwoButton
import host.AppHost
import host.tab
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val host = AppHost()

    /** Español, picked on the "me" tab's language screen and confirmed, reaches the running home, which shows its books on its Library tab. */
    @Test
    fun switchingLanguageStoresItAndReopensTheOneHomeInIt() {
        tap(host.home().apply { selectTab(3) }.tab<MineFragment>().viewBinding.contentForm.fourthItem)
        host.runUntil(5_000) { host.current is LanguageActivity }
        tap(host.current.window.decorView, "Español")
        val dialog = ShadowDialog.getLatestDialog() as DialogTwoButton
        assertEquals("Switch the app language to Español?", dialog.dialogVB.content.text)
        tap(dialog.dialogVB.rightButton)

        host.runUntil(10_000) { "La brújula de plata" in host.visibleTexts() }
        assertTrue("La brújula de plata" in host.visibleTexts())
        assertEquals("es", CanreadConfig.mmkvLazy.value.getString("LANGUAGE", null))
        assertEquals(listOf(StartUpActivity::class, EntranceActivity::class), host.screens.map { it::class })
        // It opens on the Library, the tab that the switch asks for.
        assertEquals(1, (host.current as EntranceActivity).mViewBinding.viewPager.currentItem)
    }
}
