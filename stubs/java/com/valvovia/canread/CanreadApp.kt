// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): LoginController and DeeplinkEvent name
// CanreadApp's companion, whose real file (src/main/java/com/valvovia/canread/CanreadApp.kt) needs ComponentCenter
// and so stays out of the build for now. Delete this file in the commit that brings the real one in: until then the
// build fails there with "Redeclaration: class CanreadApp".
package com.valvovia.canread

import android.app.Application
import android.os.Handler
import android.os.Looper

class CanreadApp : Application() {
    companion object {
        val startTime: Long = System.currentTimeMillis()
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
