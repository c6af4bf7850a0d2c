package com.valvovia.util

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriFileHelperTest {

    /** The camera's output file is shared through the manifest's FileProvider and read back by path and by its Uri. */
    @Test
    fun aSharedPictureResolvesToAReadableFile() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val file = UriFileHelper.getPictureFile("photo.jpg").apply { writeText("jpeg bytes") }
        val uri = UriFileHelper.getFileUri(app, file)!!
        assertEquals("content", uri.scheme)
        assertEquals("jpeg bytes", File(UriFileHelper.getFilePath(app, uri)).readText())
        // The crop's output is copied from its Uri onto that same file, which keeps its content.
        assertTrue(UriFileHelper.copyUriToFile(app, uri, file.path))
        assertEquals("jpeg bytes", file.readText())
    }
}
