/*
 * Base fragment that inflates its view binding through createViewBinding and tracks whether a view
 * currently exists. It filters clicks through ClickUtils before calling onViewClick, and it
 * forwards loading requests to a BaseActivity host.
 */
package com.valvovia.canread.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valvovia.util.ClickUtils

abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    abstract fun createViewBinding(inflater: LayoutInflater): VB

    lateinit var mViewBinding: VB
    val viewBinding: VB get() = mViewBinding

    /**
     * True only between onCreateView and onDestroyView; mViewBinding keeps its old value after the
     * view is destroyed, so check this flag rather than isViewBindingInitialized.
     */
    private var created = false

    fun isViewBindingInitialized() = ::mViewBinding.isInitialized

    fun isCreated() = created

    override fun onClick(v: View?) {
        if (ClickUtils.isValidClick() && v != null) {
            onViewClick(v, v.id)
        }
    }

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity; otherwise it
     * shares the host's loading counter.
     */
    fun showLoad2() {
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.showLoad()
        }
    }

    fun closeLoad2() {
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.closeLoad()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = createViewBinding(inflater)
        created = true
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        created = false
    }

    open fun onViewClick(v: View, id: Int) {}

}
