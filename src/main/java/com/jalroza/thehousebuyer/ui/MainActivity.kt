/*
 * Hosts BabyHomeFragment across the whole content area.
 */
package com.jalroza.thehousebuyer.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.jalroza.thehousebuyer.ui.home.BabyHomeFragment

/**
 * Launcher: hosts the landing page.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and a second add would stack another copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, BabyHomeFragment())
                .commit()
        }
    }
}
