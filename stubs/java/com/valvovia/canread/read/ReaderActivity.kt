// TEMPORARY SCAFFOLD (not a stand-in, not part of the product): BaseActivity -> LanguageManager names
// ReaderActivity, whose real file (src/main/java/com/valvovia/canread/read/ReaderActivity.kt) is out of the build
// until the reader compiles. Delete this file in the commit that brings the real one in: until then the build fails
// there with "Redeclaration: class ReaderActivity".
package com.valvovia.canread.read

import android.app.Activity

class ReaderActivity : Activity() {
    companion object {
        /** The book open in the reader: none while this scaffold stands for it. */
        fun getReadingBookId(): Long = 0L
    }
}
