package host

import android.app.Application
import android.app.Instrumentation
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host starts the app's process as a phone does: the manifest's content providers are created before
 * Application.onCreate, so a library that starts from its provider (the Facebook SDK) is ready when the app's
 * components run; the phone has no Play services. Robolectric by itself creates a provider only when it is first asked for. Set for every
 * test in robolectric.properties.
 */
@Implements(Instrumentation::class)
class ProvidersAtStart : ShadowInstrumentation() {
    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        // A phone without Play services: binding to its advertising-id service fails at once (the Facebook SDK asks it
        // before each request), where Robolectric would accept the binding and never connect.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))?.close()
        }
        reflector(Calls::class.java, realObject).callApplicationOnCreate(app)
    }

    @ForType(Instrumentation::class)
    interface Calls {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
