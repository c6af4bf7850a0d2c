package config

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.welbefen.startup.AppStartupProvider
import com.welbefen.startup.StartupParams
import com.welbefen.startup.StartupTask

/**
 * Reads the tasks that AppStartupProvider starts: each `<meta-data android:name="task class"
 * android:value="app.startup"/>` of the provider's manifest entry names a StartupTask with a
 * no-argument constructor.
 */
object StartupConfigLoader {
    private const val STARTUP_TASK = "app.startup"

    fun load(context: Context): Pair<List<StartupTask<*>>, StartupParams?> {
        val metaData = context.packageManager.getProviderInfo(
            ComponentName(context, AppStartupProvider::class.java), PackageManager.GET_META_DATA
        ).metaData ?: return emptyList<StartupTask<*>>() to null
        val tasks = metaData.keySet().filter { metaData.getString(it) == STARTUP_TASK }.map {
            Class.forName(it).getDeclaredConstructor().newInstance() as StartupTask<*>
        }
        return tasks to null
    }
}
