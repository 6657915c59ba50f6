/*
 * Hosts the weight-management fragment in the activity's content area and gives that fragment the
 * first chance to handle a back press.
 */
package com.quavafen.stepaward

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.module.weightmanage.WeightManageFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state already contains the fragment, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WeightManageFragment())
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as BaseFragment?
        if (fragment?.onBackPressed() != true) super.onBackPressed()
    }
}
