/*
 * Shows a delete-account survey where the back button, the cancel button and system back all go
 * through onBackPressed, which does nothing while the view model reports a submission in progress.
 * Confirm clicks and reason-text changes go to listener objects, and two LiveData streams drive
 * loading state and closing.
 */
package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel
import app.databinding.DeleteSurveyBindingBase

class FLPDeleteSurveyActivity: HiltDeleteSurveyActivity() {

    val viewModel: FLPDeleteSurveyViewModel by viewModels()
    lateinit var binding: DeleteSurveyBindingBase

    override fun onBackPressed() {
        if (viewModel.isSubmitting.not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_delete_survey, null, false, null)
        // A lifecycle owner lets the layout's LiveData bindings update while the activity is
        // active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // getRoot(): the binding also has a view field named root (an inner layout).
        setContentView(binding.getRoot())

        // Calling onBackPressed keeps the submitting guard in force for these buttons too.
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.cancelButton.setOnClickListener { onBackPressed() }
        binding.confirmButton.setOnClickListener(DeleteSurveyClickListener(this))
        binding.reasonInput.addTextChangedListener(DeleteSurveyTextWatcher(this))

        viewModel.deleteStatus.observe(this, DeleteSurveyLoadingHandler(this))
        // The account is gone: the app restarts at the start screen.
        viewModel.closeEvent.observe(this) { DeleteSurveyNavigator(this).invoke(true) }
    }
}
