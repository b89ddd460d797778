/*
 * Builds its Dialog once, at construction, around an ImageView of the loading animation;
 * hideDialog dismisses it.
 */
package com.jalroza.thehousebuyer.util

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import com.jalroza.thehousebuyer.R

/**
 * A modal loading picture over the activity.
 */
class LoadingDialog(activity: Activity) {

    private val dialog = Dialog(activity).apply {
        setContentView(ImageView(activity).apply { setImageResource(R.drawable.loading_animation) })
        // Not cancelable, so back presses and taps outside do not close it.
        setCancelable(false)
    }

    fun hideDialog() {
        dialog.dismiss()
    }
}
