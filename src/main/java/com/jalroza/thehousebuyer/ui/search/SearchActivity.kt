/*
 * newIntent sets only the target class; the caller adds the searchType, categoryID and Name
 * extras.
 */
package com.jalroza.thehousebuyer.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The search list of the larger app; opened with the extras searchType, categoryID and Name.
 */
class SearchActivity : Activity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, SearchActivity::class.java)
    }
}
