/*
 * Shows a two-column grid of banners that are handed over through the launch intent, under a title
 * bar with a close button. start packs the banner list, title, tab and mall values and a template
 * number into extras, and onCreate reads them back under the same keys. If the list is missing,
 * the screen shows a toast and closes at once. Otherwise it passes the banners and the tab and
 * mall values to a MallBannerAdapter and sends a show event to the tracker.
 */
package com.valvovia.canread.main.mall

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityClassifyGroupBinding
import com.valvovia.canread.net.GenresDetailShowEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper

class ClassifyGroupActivity : BaseActivity<ActivityClassifyGroupBinding>() {

    private var title:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is null when the extra is absent. The null branch then finishes the activity
        // and returns, so no later line runs without a list.
        val banners: ArrayList<BannerModel>? = intent?.getParcelableArrayListExtra(EXTRA_BANNERS)
        if (banners == null) {
            ToastHelper.showLong("There is no classify")
            finish()
            return
        }
        tabId = intent?.getStringExtra("tabId")
        tabName = intent?.getStringExtra("tabName")
        mallId = intent?.getStringExtra("mallId")
        title = intent?.getStringExtra("title")

        mViewBinding.titleBarBinding.readProgress.text = title
        mViewBinding.recyclerView.let {
            it.layoutManager = GridLayoutManager(this, 2)
            it.addItemDecoration(SpacingItemDecoration())
            // The template defaults to 0 when the extra holds no int.
            val mAdapter = MallBannerAdapter(false, "genres_detail", intent?.getIntExtra("template",0))
            mAdapter.setBanners(banners)
            // The values are mapped across, not by name: sourceId gets mallId, sourceTag gets
            // tabName, sourceType gets tabId and sourceName gets the title.
            mAdapter.sourceId = mallId
            mAdapter.sourceTag = tabName
            mAdapter.sourceType = tabId
            mAdapter.sourceName = title
            it.adapter = mAdapter
        }

        mViewBinding.titleBarBinding.close.setOnClickListener{
            finish()
        }
        // The show event is sent only after the grid is built, and never on the early-exit path.
        Trackers.sendTrackData(GenresDetailShowEvent())
    }

    override fun getVBin(): ActivityClassifyGroupBinding {
        return ActivityClassifyGroupBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Only the banner key is a constant. The other extra keys are literal strings that must
         * match exactly in start and in onCreate.
         */
        private const val EXTRA_BANNERS = "data"
        fun start(context: Context, title:String, data: ArrayList<BannerModel>, tabId:String?, mallId: String?, tabName: String?, template: Int?) {
            val intent = Intent(context, ClassifyGroupActivity::class.java).apply {
                putExtra(EXTRA_BANNERS, data)
                putExtra("title", title)
                putExtra("tabId", tabId)
                putExtra("tabName", tabName)
                putExtra("mallId", mallId)
                putExtra("template",template)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Every item gets 7.5dp on its left and right and 7dp on its top and bottom. Two neighbours
     * therefore sit 15dp apart across and 14dp apart down, while the outer edges get only half
     * that.
     */
    private class SpacingItemDecoration() : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = SizeUtils.dp2px(7.5f)
        private val verticalSpacing = SizeUtils.dp2px(7f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(
                horizontalSpacing,
                verticalSpacing,
                horizontalSpacing,
                verticalSpacing,
            )
        }
    }
}
