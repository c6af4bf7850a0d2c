/*
 * Lets the user choose between two reader modes, stored as the teenager flag in CanreadConfig. A
 * LiveData seeded from that flag drives the selection, and its observer both redraws the two
 * layouts and writes the value back to config. FLAG_SECURE blocks screenshots while the screen is
 * open and is cleared in onDestroy.
 */
package com.valvovia.canread.setting

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityReaderModeBinding
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import ext.TitleBarUtils

class ReaderModeActivity : BaseActivity<ActivityReaderModeBinding>() {

    /**
     * Read once when the activity is built, so later changes made elsewhere are not seen while it
     * is open.
     */
    val readerMode = MutableLiveData(CanreadConfig.isTeenager())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBar, getString(R.string.mx))
        // The LiveData already holds a value, so the observer fires once the activity starts and
        // draws the initial selection.
        readerMode.observe(this) { b -> updateReaderMode(b) }
        mViewBinding.bottomLayout.setOnClickListener(this)
        mViewBinding.contentLayout.setOnClickListener(this)
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            // The activity is active when clicked, so setting the value runs the observer right
            // away and saves the choice before finish.
            R.id.p0 -> {
                readerMode.value = false
                finish()
            }
            R.id.p6 -> {
                readerMode.value = true
                finish()
            }
        }
    }

    private fun updateReaderMode(b: Boolean) {
        // Exactly one of the two layouts is selected at any time.
        mViewBinding.contentLayout.isSelected = !b
        mViewBinding.bottomLayout.isSelected = b
        CanreadConfig.setTeenager(b)
    }

    override fun getVBin(): ActivityReaderModeBinding {
        return ActivityReaderModeBinding.inflate(layoutInflater)
    }
}
