/*
 * Hosts the username input and binds the activity-scoped view model. Typed characters pass through
 * UsernameInputFilter, each edit goes to UsernameTextWatcher, and the search result is shown
 * through StatusObserver. A tap on the background dismisses the keyboard.
 */
package com.evnelio.app.view.ui.profile

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.databinding.AbstractNameInputBinding
import com.evnelio.app.R
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel

class UsernameFragment : Fragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView; the helper classes use it with !!, so they
     * are only valid while the view exists.
     */
    var binding: AbstractNameInputBinding? = null
    val viewModel: FLPProfileSetupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_profile_username, container, false, null)
        binding!!.lifecycleOwner = this
        binding!!.viewModel = viewModel
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.root.setOnClickListener(KeyboardDismissListener(this))
        binding!!.usernameEditText.filters = arrayOf<InputFilter>(UsernameInputFilter())
        binding!!.usernameEditText.addTextChangedListener(UsernameTextWatcher(this))
        // Observing with viewLifecycleOwner detaches StatusObserver when the view is destroyed.
        viewModel.searchResult.observe(viewLifecycleOwner,
            StatusObserver(this))
    }

}
