package idprovider

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The Google advertising id, or "" where Play services can't give one (and on the main thread,
 * where the client refuses to run).
 */
object GaidProvider {

    @JvmStatic
    fun getId(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
