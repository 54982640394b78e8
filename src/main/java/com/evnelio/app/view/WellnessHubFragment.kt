/*
 * Hosts the wellness hub screen. onCreateView inflates the data-bound layout, links it to the view
 * model and sets up pull-to-refresh. onViewCreated then spaces the tabs and attaches click
 * listeners and LiveData observers. The binding is kept in a nullable field that onCreateView
 * fills, so onViewCreated relies on the fragment lifecycle running it afterwards.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.chibatching.kotpref.livedata.asLiveData
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.FLPWellnessHubViewModel
import app.databinding.FLPWellnessHubBinding

class WellnessHubFragment : HiltWellnessHubFragment() {
    companion object

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    val viewModel: FLPWellnessHubViewModel by viewModels()
    var binding: FLPWellnessHubBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wellness_hub, container, false)
        val binding = binding!!
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.refreshLayout.setOnRefreshListener(SwipeRefreshListener(this))
        // Refresh starts after a 50 dp pull, converted to pixels for the device.
        binding.refreshLayout.setDistanceToTriggerSync(50.dpToPx())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        for (index in 0 until binding.tabs.tabCount) {
            // The tab views sit inside the first child of tabs, so each one is reached there by
            // index.
            val tab  = (binding.tabs.getChildAt(0) as ViewGroup).getChildAt(index)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            if (index == 0) {
                layoutParams.leftMargin = 20.dpToPx()
            } else if (index == binding.tabs.children.count()-1) {
                layoutParams.rightMargin = 20.dpToPx()
            }
            // Every tab ends with a 6 dp right margin, and requestLayout makes the changed margins
            // take effect.
            layoutParams.rightMargin = 6.dpToPx()
            tab.requestLayout()
        }
        binding.tabs.addOnTabSelectedListener(WellnessTabSelectedListener(this))
        binding.menuButton.setOnClickListener(WellnessPlaybackToggleListener(this))
        binding.backButton.setOnClickListener(WellnessPlaybackSwitchListener(this))
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.visibleTracks.observe(viewLifecycleOwner, WellnessHubResultHandler(this))
        viewModel.playbackEvent.observe(viewLifecycleOwner, ContextSourceHandler(this))
        WellnessHubPlayback.asLiveData(WellnessHubPlayback::isPlaying).observe(viewLifecycleOwner, TimerReloadHandler(this))
        WellnessHubPlayback.asLiveData(WellnessHubPlayback::isLoading).observe(viewLifecycleOwner, WellnessLoadingVisibilityHandler(this))
    }
}
