/*
 * Shows the profile setup list bound to the activity-scoped view model. Each time the fragment
 * resumes, it scrolls the recycler view to the stored selected level index. The binding lives from
 * onCreateView to onDestroyView, so it can be reached in onResume.
 */
package com.evnelio.app.view.ui.profile

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.ProfileSetupBinding
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel

class ProfileSetupFragment : Fragment() {

    private var _binding: ProfileSetupBinding? = null
    private val binding get() = _binding!!

    private val viewModel: FLPProfileSetupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ProfileSetupBinding.inflate(inflater, container,false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Null means no level has been chosen yet, so the list keeps its position. A value of 3
        // scrolls until item 3 is visible.
        val selectedLevel = viewModel.selectedLevelIndex.value
        if (selectedLevel != null) {
            binding.recyclerView.scrollToPosition(selectedLevel)
        }
    }

    companion object {

    }

}
