package com.quavafen.stepaward.base.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** Returns true when the fragment has handled the back press itself. */
    open fun onBackPressed(): Boolean = false
}
