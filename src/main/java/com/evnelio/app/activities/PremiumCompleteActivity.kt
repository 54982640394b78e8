/*
 * Shows the premium onboarding completion layout. Its close and done buttons both only call
 * finish, and no result is set.
 */
package com.evnelio.app.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import com.evnelio.app.R

class PremiumCompleteActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_onboarding_complete)

        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.doneButton).setOnClickListener {
            finish()
        }
    }
}
