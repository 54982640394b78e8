/*
 * Shows the study-subject screen. It inflates the layout and binds the activity-scoped view model,
 * then sends button taps to OtherInfoClickListener and renders pendingItems as chips through
 * SubjectChipsBuilder.
 */
package com.evnelio.app.view.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.InfoRowBinding
import com.evnelio.app.R
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel

class ProfileSetupFragment2 : Fragment() {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; the click listener and chip builder
     * dereference it with !!, so they must only run while the view exists.
     */
    var binding: InfoRowBinding? = null
    /**
     * Scoped to the activity, so every fragment of that activity gets this same instance.
     */
    val viewModel: FLPProfileSetupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_studies, container, false, null)
        binding!!.lifecycleOwner = this
        binding!!.setViewModel(viewModel)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.button.setOnClickListener(OtherInfoClickListener(this))
        // Using viewLifecycleOwner stops updates once the view is destroyed, before binding is
        // nulled.
        viewModel.pendingItems.observe(viewLifecycleOwner, SubjectChipsBuilder(this))
    }

}
