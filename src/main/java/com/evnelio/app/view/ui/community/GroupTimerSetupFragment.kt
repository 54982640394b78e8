/*
 * Hosts the group-creation form in a fragment that inflates ContentBinding and shares
 * FLPCreateGroupViewModel with its activity. initializeViewModel fetches the view model from the
 * activity's store, so the fragment reads and writes the same instance as other screens of that
 * activity. onCreateView then binds the layout to this fragment's lifecycle before returning its
 * root.
 */
package com.evnelio.app.view.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.ContentBinding
import com.evnelio.app.viewmodel.FLPCreateGroupViewModel

class GroupTimerSetupFragment : HiltTimeTagFragment<ContentBinding, FLPCreateGroupViewModel>() {

    override val bindingInflater: (LayoutInflater) -> ContentBinding = { inflater ->
        ContentBinding.inflate(inflater)
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must run after attachment.
     */
    override fun initializeViewModel() {
        val owner = requireActivity()
        val application = owner.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // Using the activity's viewModelStore rather than the fragment's keeps the view model
        // alive across fragment replacement within that activity.
        this.viewModel = ViewModelProvider(owner.viewModelStore, factory)[FLPCreateGroupViewModel::class.java]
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
        super.onCreateView(inflater, container, savedInstanceState)
        // Without a lifecycle owner, LiveData bound in the layout would not update; binding must
        // already be set by super.onCreateView, or the !! throws.
        binding!!.lifecycleOwner = this

        viewModel as FLPCreateGroupViewModel

        return binding!!.root
    }

    // Declared after the members: with the companion first, the Kotlin compiler does not see
    // bindingInflater as overriding the property inherited through the Java base.
    companion object
}
