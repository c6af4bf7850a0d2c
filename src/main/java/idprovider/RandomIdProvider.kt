package idprovider

import android.content.Context
import java.util.UUID

/**
 * A random id made once and kept in the app's preferences, for devices without an advertising id.
 */
object RandomIdProvider {

    @JvmStatic
    fun getId(context: Context): String {
        val preferences = context.getSharedPreferences("random_id", Context.MODE_PRIVATE)
        return preferences.getString("id", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            preferences.edit().putString("id", it).apply()
        }
    }
}
