/*
 * newIntent sets only the target class; the caller adds the productID extra before starting it.
 */
package com.jalroza.thehousebuyer.ui.productdetail

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The product page of the larger app; opened with the extra productID.
 */
class ProductDetailActivity : Activity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ProductDetailActivity::class.java)
    }
}
