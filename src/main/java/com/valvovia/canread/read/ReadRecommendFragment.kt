/*
 * Renders one detail page of the recommendation dialog: the title, pen name and description of a
 * single book, colored for night or day theme. newInstance packs the book, position and mall id
 * into the arguments Bundle. onCreate reads them back under the same keys, and onViewCreated binds
 * the views. The keys must match on both sides, or the values fall back to null and 0.
 */
package com.valvovia.canread.read

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentReadRecommendBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig

class ReadRecommendFragment : BaseFragment<FragmentReadRecommendBinding>() {

    private var book: Book? = null
    private var position: Int = 0
    private var mallId: Int=0

    companion object {
        /**
         * Book must be Parcelable to go in the Bundle. Passing data through arguments lets the
         * fragment be recreated with the same book.
         */
        fun newInstance(novel: Book, position: Int, mallId: Int): Fragment {
            val f = ReadRecommendFragment()
            val bundle = Bundle()
            bundle.putParcelable("NOVEL", novel)
            bundle.putInt("POSITION", position)
            bundle.putInt("MALLID",mallId)
            f.setArguments(bundle)
            return f

        }
    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentReadRecommendBinding {
        return FragmentReadRecommendBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, book stays null, position and mallId stay 0, and bindBookInfo leaves
        // the layout untouched.
        arguments?.let {
            position = it.getInt("POSITION", 0)
            mallId= it.getInt("MALLID",0)
            book=it.getParcelable("NOVEL")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBookInfo()
    }

    private fun bindBookInfo() {
            // A null book (missing or unreadable "NOVEL" argument) skips all binding, including
            // the theme colors.
            book?.let { book ->
                val binding = mViewBinding
                // Night theme uses the kg/k3 colors and the ed icon, and day theme uses c2/c9 and
                // dx. These match the dialog's own title coloring in
                // applyDarkTheme/applyLightTheme.
                if(CanreadConfig.isNightTheme()){
                    binding.textSecond.setTextColor(ColorUtils.getColor(R.color.kg))
                    binding.textThird.setTextColor(ColorUtils.getColor(R.color.k3))
                    binding.textThird.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ed,0,0,0)
                    binding.textFirst.setTextColor(ColorUtils.getColor(R.color.k3))
                }else{
                    binding.textSecond.setTextColor(ColorUtils.getColor(R.color.c2))
                    binding.textThird.setTextColor(ColorUtils.getColor(R.color.c9))
                    binding.textThird.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dx,0,0,0)
                    binding.textFirst.setTextColor(ColorUtils.getColor(R.color.c9))
                }
                binding.textSecond.text = book.title
                binding.textThird.text = book.penName
                binding.textFirst.text = book.description
            }
    }
}
