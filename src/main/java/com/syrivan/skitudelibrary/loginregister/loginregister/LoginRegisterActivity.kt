/*
 * Builds the intents that open the login or register screen and shows that screen as a single
 * centred label. intent puts the caller's extras first and the four flags after them, and open
 * starts it from the given context. onCreate reads only the login flag and uses it to label both
 * the title and the text.
 */
package com.syrivan.skitudelibrary.loginregister.loginregister

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.syrivan.skitudelibrary.R
import com.syrivan.skitudelibrary.SkitudeActivity

/**
 * The login and register screen, in the mode it is opened in. Signing in itself is a service that
 * the app does not hold here: the screen shows its mode.
 */
class LoginRegisterActivity : SkitudeActivity() {

    companion object {
        const val EXTRA_LOGIN = "login"

        /** The other three options and the extras travel with the intent for the sign-in flow. */
        @JvmStatic
        fun intent(context: Context, login: Boolean, skipAllowed: Boolean, fromPremium: Boolean,
                   fromLogout: Boolean, extras: Bundle?): Intent {
            val intent = Intent(context, LoginRegisterActivity::class.java)
            // Extras go in before the flags, so a key such as "login" among them is overwritten by
            // the explicit values.
            if (extras != null) intent.putExtras(extras)
            return intent.putExtra(EXTRA_LOGIN, login)
                .putExtra("skipAllowed", skipAllowed)
                .putExtra("fromPremium", fromPremium)
                .putExtra("fromLogout", fromLogout)
        }

        fun open(context: Context, login: Boolean, skipAllowed: Boolean, fromPremium: Boolean,
                 fromLogout: Boolean, extras: Bundle?) {
            // Unlike Utils.startChromeActivity, this adds no new-task flag, so the context is used
            // as given.
            context.startActivity(intent(context, login, skipAllowed, fromPremium, fromLogout, extras))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to login when the extra is missing, for example when the activity is started
        // without these intents.
        val login = intent.getBooleanExtra(EXTRA_LOGIN, true)
        setTitle(if (login) R.string.LAB_LOGIN else R.string.LAB_REGISTER)
        setContentView(TextView(this).apply {
            setText(if (login) R.string.LAB_LOGIN else R.string.LAB_REGISTER)
            gravity = Gravity.CENTER
            textSize = 24f
        })
    }
}
