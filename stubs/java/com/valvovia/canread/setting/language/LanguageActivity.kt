// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): BaseActivity -> LanguageManager names
// LanguageActivity, whose real file (src/main/java/com/valvovia/canread/setting/language/LanguageActivity.kt) needs
// com.valvovia.tracker.Trackers, still out of the build. Delete this file in the commit that brings the real one in:
// until then the build fails there with "Redeclaration: class LanguageActivity".
package com.valvovia.canread.setting.language

import android.app.Activity

class LanguageActivity : Activity()
