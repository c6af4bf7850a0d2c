// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): BaseActivity -> LanguageManager names
// EntranceActivity, whose real file (src/main/java/com/valvovia/fanread/EntranceActivity.kt) needs the whole home
// screen and so stays out of the build for now. Delete this file in the commit that brings the real one in:
// until then the build fails there with "Redeclaration: class EntranceActivity".
package com.valvovia.fanread

import android.app.Activity
import android.content.Context
import android.content.Intent

class EntranceActivity : Activity() {
    companion object {
        /** The live home screen; this scaffold is never one, so it stays null. */
        var instance: java.lang.ref.WeakReference<EntranceActivity>? = null
            private set
        fun startActivity(context: Context, tabIndex: Int = -1, innerIndex: Int = -1, language: String? = null) {
            context.startActivity(Intent(context, EntranceActivity::class.java).putExtra("LANGUAGE", language))
        }
    }
}
