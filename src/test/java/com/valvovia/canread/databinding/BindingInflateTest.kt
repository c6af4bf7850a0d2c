/*
 * Checks by reflection that every ViewBinding class found in two databinding directories on the
 * test classpath can be created, and that none of its public fields is null. The test lists the
 * .class files in each directory and loads each class whose name ends in Binding. It then picks a
 * context for the class and passes it to inflate. inflate tries a static inflate taking three
 * arguments, then one taking two, and otherwise inflates the layout named in noInflate and calls
 * bind on the parent. assertBound then walks the binding's instance fields and recurses into any
 * nested binding.
 */
package com.valvovia.canread.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import app.image.FrescoInitializer
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.fanread.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every binding class of the two databinding packages inflates its layout through its own inflate
 * (or, with none, binds the layout its owner view inflates) and finds each view it binds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    /**
     * Lists the bindings that have no static inflate method, with the layout resource name to
     * inflate for each. A class missing both an inflate method and an entry here makes getValue
     * throw NoSuchElementException.
     */
    private val noInflate = mapOf("LayoutFastReadingBinding" to "f9", "LayoutRefreshLoadingBinding" to "layout_refresh_loading")

    @Test
    fun everyBindingInflatesAndBindsEachView() {
        val app = RuntimeEnvironment.getApplication()
        FrescoInitializer.initialize(app)
        // Layouts are inflated under the app theme, so theme attributes they reference resolve.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The reader's chapter-end, book-end and recommendation pages take their host from the activity.
        val readerHosted = setOf("ItemReadChapterEndBinding", "ItemReadEndBinding", "ItemReadFlagRecommendBinding")
        // Lazy, so the activity is built only when a reader-hosted binding comes up. It is built
        // without create being called.
        val reader by lazy { Robolectric.buildActivity(ReaderActivity::class.java).get() }
        // getResources can return one URL per classpath root that holds the directory. File(toURI)
        // and list()!! only work when that root is a directory on disk, not a jar.
        val classes = listOf("com/valvovia/canread/databinding", "com/valvovia/canread/widget/databinding").flatMap { dir ->
            javaClass.classLoader!!.getResources(dir).toList().flatMap { File(it.toURI()).list()!!.toList() }
                .filter { it.endsWith("Binding.class") }
                .map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
        }
        // Without this floor, a scan that finds nothing would let the loop pass without checking
        // anything.
        assertTrue(classes.size > 150)
        for (cls in classes) {
            val host = if (cls.simpleName in readerHosted) reader else context
            // The parent is built on the same context as the inflater, so inflated views and their
            // parent share a theme and host.
            val parent = FrameLayout(host)
            val binding = try {
                inflate(cls, LayoutInflater.from(host), parent)
            } catch (e: Exception) {
                // Reflection wraps the real failure in InvocationTargetException; its cause is
                // reported when there is one.
                throw AssertionError("${cls.simpleName} did not inflate and bind", e.cause ?: e)
            }
            assertBound(binding, cls.simpleName)
        }
    }

    private fun inflate(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // cls.methods holds public methods only, so a non-public inflate counts as missing.
        val methods = cls.methods.filter { it.name.startsWith("inflate") && Modifier.isStatic(it.modifiers) }
        // With attachToParent false, the parent only supplies layout params and the view stays
        // detached.
        methods.firstOrNull { it.parameterTypes.size == 3 }?.let { return it.invoke(null, inflater, parent, false) as ViewBinding }
        // Bindings for layouts with a merge root have only this two-argument form, which attaches
        // the children to the parent.
        methods.firstOrNull { it.parameterTypes.size == 2 }?.let { return it.invoke(null, inflater, parent) as ViewBinding }
        // getIdentifier returns 0 for an unknown name, and inflating 0 then throws a resource
        // error.
        val layout = inflater.context.resources.getIdentifier(noInflate.getValue(cls.simpleName), "layout", inflater.context.packageName)
        inflater.inflate(layout, parent)
        // bind is handed the parent, so the views just inflated into it are found under it.
        return cls.getMethod("bind", android.view.View::class.java).invoke(null, parent) as ViewBinding
    }

    private fun assertBound(binding: ViewBinding, name: String) {
        assertNotNull(name, binding.root)
        // Binding view fields are public instance fields; static members are skipped below.
        for (field in binding.javaClass.fields) {
            if (Modifier.isStatic(field.modifiers)) continue
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            // A nested binding, from an included layout, is checked the same way under a dotted
            // name.
            if (value is ViewBinding) assertBound(value, "$name.${field.name}")
        }
    }
}
