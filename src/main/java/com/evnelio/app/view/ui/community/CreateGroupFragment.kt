/*
 * Runs a group-creation form whose name and bio fields feed an activity-scoped view model.
 * Listener objects receive the fragment itself and call back into it; BioFocusListener, for
 * example, calls syncFormState after each bio focus change. syncFormState copies the raw field
 * text into the view model's live data and recomputes saveEnabledData from blankness and counter
 * limits. The binding exists only between onCreateView and onDestroyView, so every listener and
 * observer that reaches it must run while the view is alive.
 */
package com.evnelio.app.view.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.evnelio.app.viewmodel.FLPCreateGroupViewModel
import app.databinding.CreateGroupBinding3

class CreateGroupFragment : Fragment() {

    /**
     * Null outside the onCreateView to onDestroyView window; each !! here assumes the view
     * currently exists.
     */
    var binding: CreateGroupBinding3? = null

    /**
     * activityViewModels returns the instance owned by the host activity, so other fragments of
     * that activity see the same form state.
     */
    val viewModel: FLPCreateGroupViewModel by activityViewModels()

    fun syncFormState() {
        val rawName = binding!!.nameEdit.text.toString()
        val rawBio = binding!!.descriptionEdit.text.toString()

        // Null text counts as length 0. A 31-character name against a counterMaxLength of 30 gives
        // false, which disables save even though the name is non-blank.
        val nameLenOk = binding!!.nameLayout.counterMaxLength >= (binding!!.nameEdit.text?.length
            ?: 0)
        val bioLenOk = binding!!.descriptionLayout.counterMaxLength >= (binding!!.descriptionEdit.text?.length ?: 0)

        // Update view-model with the raw strings.
        viewModel.groupNameTextData.value = rawName
        viewModel.groupDescriptionTextData.value = rawBio

        // Enable save when both fields are non-blank *and* within their max lengths.
        viewModel.saveEnabledData.value = rawName.isNotBlank()
                && rawBio.isNotBlank()
                && nameLenOk
                && bioLenOk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean("FRAGMENT_STANDALONE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateGroupBinding3.inflate(
            inflater,
            container,
            false
        )
        // The layout's binding expressions need a lifecycle owner before they can observe the view
        // model's LiveData.
        binding!!.lifecycleOwner = this
        binding!!.viewModel = viewModel
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases view references, since the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.also {
            it.formLayout.setOnClickListener(SearchClearClickListener(this))
            it.nameEdit.addTextChangedListener(CreateGroupNameWatcher(this))
            it.nameEdit.onFocusChangeListener = SearchFocusChangeListener(this)
            it.descriptionEdit.addTextChangedListener(CreateGroupDescriptionWatcher(this))
            it.descriptionEdit.onFocusChangeListener = BioFocusListener(this)
            it.createButton.setOnClickListener(EditGoalClickListener(this))
        }
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed.
        viewModel.groupNameTextData.observe(viewLifecycleOwner, Observer(EmptyStringCallback::invoke))
        viewModel.groupDescriptionTextData.observe(
            viewLifecycleOwner,
            Observer(SearchTextVisibilityHandler(this)::invoke)
        )
        viewModel.groupDetailsEvent.observe(
            viewLifecycleOwner,
            Observer(BooleanActionHandler(this)::invoke)
        )
    }


    companion object

}
