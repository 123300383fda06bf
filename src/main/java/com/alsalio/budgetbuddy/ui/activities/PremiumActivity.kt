/*
 * Shows the premium screen by inflating its view-binding layout and setting its root as content;
 * it does nothing else.
 */
package com.alsalio.budgetbuddy.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alsalio.budgetbuddy.databinding.ActivityPremiumBinding

class PremiumActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
