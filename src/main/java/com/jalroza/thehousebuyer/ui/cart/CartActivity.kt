package com.jalroza.thehousebuyer.ui.cart

import android.app.Activity

/**
 * The cart screen of the larger app; opened with the extra callFor=cart.
 */
class CartActivity : Activity()
