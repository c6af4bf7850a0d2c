// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): NetComponent's logging interceptor names
// ComponentCenter.logMessage, whose real file (src/main/java/com/valvovia/canread/component/ComponentCenter.kt)
// needs every component and so stays out of the build for now. Delete this file in the commit that brings the real
// one in: until then the build fails there with "Redeclaration: object ComponentCenter".
package com.valvovia.canread.component

import android.util.Log

object ComponentCenter {
    fun logMessage(msg: String?) {
        msg?.let { Log.d("ComponentCenter", it) }
    }
}
