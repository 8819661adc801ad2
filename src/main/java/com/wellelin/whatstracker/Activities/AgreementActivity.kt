/*
 * Shows the agreement screen: it inflates the layout, gives each of four controls an
 * AgreementClickListener with its own kind number, and starts in the declined state. selectOption
 * keeps the two radio buttons opposite and enables continue only on acceptance.
 */
package com.wellelin.whatstracker.Activities

import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.actions.AgreementClickListener
import com.wellelin.whatstracker.R

/** Shown until the user accepts the agreement; AgreementClickListener stores the answer. */
class AgreementActivity : AppCompatActivity() {
    private lateinit var agreeOption: RadioButton
    private lateinit var disagreeOption: RadioButton
    private lateinit var continueButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        agreeOption = findViewById(R.id.agreeoption)
        disagreeOption = findViewById(R.id.disagreeoption)
        continueButton = findViewById(R.id.continuebtn)
        // Kinds 0 to 3 tell the listeners apart: continue, disagree, agree, back.
        continueButton.setOnClickListener(AgreementClickListener(this, 0))
        disagreeOption.setOnClickListener(AgreementClickListener(this, 1))
        agreeOption.setOnClickListener(AgreementClickListener(this, 2))
        findViewById<android.view.View>(R.id.agreementbackbtn).setOnClickListener(AgreementClickListener(this, 3))
        // Starts declined, so continue stays disabled until agree is chosen; the lateinit views
        // must be assigned first.
        selectOption(false)
    }

    /** Marks the chosen answer; only an accepted agreement lets the user continue. */
    fun selectOption(accepted: Boolean) {
        agreeOption.isChecked = accepted
        disagreeOption.isChecked = !accepted
        continueButton.isEnabled = accepted
    }
}
