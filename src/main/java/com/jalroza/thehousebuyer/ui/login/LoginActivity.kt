package com.jalroza.thehousebuyer.ui.login

import android.app.Activity

/**
 * The login screen of the larger app.
 */
class LoginActivity : Activity()
