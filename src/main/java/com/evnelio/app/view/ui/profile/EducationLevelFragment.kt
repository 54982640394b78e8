/*
 * Hosts the education level screen. It inflates a data-bound layout, binds it to the view model
 * shared at activity scope, and wires the radio group and save button to listener classes. Those
 * listeners read back this fragment's public binding and viewModel. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.evnelio.app.view.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentProfileSetupBinding
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel

class EducationLevelFragment : Fragment() {

    private var _binding: FragmentProfileSetupBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null then.
     */
    val binding get() = _binding!!

    val viewModel: FLPProfileSetupViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProfileSetupBinding.inflate(inflater, container, false)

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

        binding.optionGroup.setOnCheckedChangeListener(EducationCheckedListener(this))
        binding.saveButton.setOnClickListener(EducationInfoClickListener(this))
    }

    companion object {

    }

}
