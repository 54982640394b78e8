/*
 * Hosts the study selection header. It inflates a layout and binds it to the activity-scoped view
 * model. Tapping the header flips the view model's isLoading flag, and an ExpandCollapseHandler
 * reacts to each change. The listeners reach back through the public binding and viewModel, which
 * are valid only while the view exists.
 */
package com.evnelio.app.view.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.ProfileSetupHeaderBinding
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel

class StudySelectionFragment : Fragment() {

    private var _binding: ProfileSetupHeaderBinding? = null
    val binding get() = _binding!!

    val viewModel: FLPProfileSetupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileSetupHeaderBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerLayout.setOnClickListener(StudyToggleClickListener(this))
        binding.button.setOnClickListener(StudyInfoClickListener(this))

        val expandCollapseHandler = ExpandCollapseHandler(this)
        // Observing with viewLifecycleOwner stops updates after onDestroyView, when reading
        // binding would throw. The current value is delivered once the view starts.
        viewModel.isLoading.observe(viewLifecycleOwner, expandCollapseHandler)
    }



    companion object {

    }

}
