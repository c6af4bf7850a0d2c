// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): BaseActivity -> LanguageManager names
// ReaderActivity, whose real file (src/main/java/com/valvovia/canread/read/ReaderActivity.kt) is out of the build
// until the reader compiles. Delete this file in the commit that brings the real one in: until then the build fails
// there with "Redeclaration: class ReaderActivity".
package com.valvovia.canread.read

import android.app.Activity

class ReaderActivity : Activity()
