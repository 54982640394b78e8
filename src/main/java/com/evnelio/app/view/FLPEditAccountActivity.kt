package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPEditAccountViewModel
import app.databinding.EditAccountBinding

/**
 * Edits the account's first name.
 */
class FLPEditAccountActivity : HiltEditAccountActivity() {

    lateinit var binding: EditAccountBinding
    val viewModel: FLPEditAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_edit_account, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(48)

        binding.backButton.setOnClickListener(CloseActivityClickListener(this))
        binding.saveButton.setOnClickListener(SaveAccountClickListener(this))
        // Each edit rechecks whether the name differs from the stored one.
        binding.nameInput.addTextChangedListener(EditAccountTextWatcher(this))
        viewModel.editResult.observe(this, EditAccountResultHandler(this))
    }
}
