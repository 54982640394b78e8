/*
 * Drives the settings screen. Its view-model events are mapped to navigation, links and dialogs,
 * and it also handles the account-deletion confirmation dialog. The binding lives from
 * onCreateView to onDestroyView. Every event is observed with the view's lifecycle owner, so
 * subscriptions end with the view and are made again when the view is recreated, without stacking
 * up. Each time the screen resumes, purchases are restored. In the dialog callbacks only
 * ConfirmationType.DeleteAccount does anything: onTagSaved records the cancel tap, and
 * onTagDeleted records the confirm tap and opens FLPDeleteSurveyActivity.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsListBindingBase
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.FLPDeleteSurveyActivity
import com.evnelio.app.view.ui.home.BaseFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import com.evnelio.app.viewmodel.SettingsViewModel

@AndroidEntryPoint
class SettingsFragment: BaseFragment(), TagDialogListener {
    
    private var binding: SettingsListBindingBase? = null
    /**
     * Scoped to this fragment, so it lasts as long as the fragment and not as long as its view.
     */
    val viewModel by viewModels<SettingsViewModel>()
    
    /**
     * Any confirmation type other than DeleteAccount is ignored.
     */
    override fun onTagSaved(confirmID: ConfirmationType) {

        when (confirmID) {
            ConfirmationType.DeleteAccount -> {

                Analytics.track("tap cancel delete account", null)
            }
            else -> {
            }
        }
    }
    
    override fun onTagDeleted(confirmID: ConfirmationType) {
        // Building the Intent needs a Context, so if the fragment is detached the whole callback
        // is skipped, analytics included.
        val ctx = context ?: return
        
        when (confirmID) {
            ConfirmationType.DeleteAccount -> {

                Analytics.track("tap confirm delete account", null)

                val intent = Intent(ctx, FLPDeleteSurveyActivity::class.java)
                startActivity(intent)
            }
            else -> {
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        binding = SettingsListBindingBase.inflate(inflater, container, false).apply {
            lifecycleOwner = this@SettingsFragment
            // The view model is passed through the generated setter, so layout expressions can
            // read its state and fire its events.
            setViewModel(this@SettingsFragment.viewModel)
        }
        
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just the first display.
        viewModel.restorePurchases()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Using viewLifecycleOwner rather than the fragment keeps observers from piling up across
        // view recreations.
        viewModel.profileClickEvent.observe(viewLifecycleOwner, SelectBottomNavItem(this))
        viewModel.restoreClickEvent.observe(viewLifecycleOwner, TrackSettingsPage(this))
        viewModel.premiumEvent.observe(viewLifecycleOwner, OpenProfile(this))
        viewModel.upgradeClickEvent.observe(viewLifecycleOwner, RestorePurchases(this))
        viewModel.editProfileEvent.observe(viewLifecycleOwner, OpenEditAccount(this))
        viewModel.manageAccountEvent.observe(viewLifecycleOwner, ManageAccountClick(this))
        viewModel.followingEvent.observe(viewLifecycleOwner, OpenFriendsList(this))
        viewModel.blockedUsersEvent.observe(viewLifecycleOwner, OpenBlockedUsers(this))
        viewModel.manageTagsEvent.observe(viewLifecycleOwner, OpenManageTags(this))
        viewModel.privacyPolicyEvent.observe(viewLifecycleOwner) {
            Analytics.track("tap privacy policy link", null)
            // If the context is gone, return@observe ends this emission before the link is opened;
            // the analytics event has already been sent.
            AppUtils.openUrl(context ?: return@observe, "https://www.studyapp.example/terms-privacy", this@SettingsFragment.view)
        }
        viewModel.instagramEvent.observe(viewLifecycleOwner, OpenInstagramLink(this))
        viewModel.discordEvent.observe(viewLifecycleOwner, OpenDiscordLink(this))
        viewModel.youtubeEvent.observe(viewLifecycleOwner, OpenYoutubeLink(this))
        viewModel.faqEvent.observe(viewLifecycleOwner, OpenFaqLink(this))
        viewModel.logoutEvent.observe(viewLifecycleOwner, ShowLogOutDialog(this))
        viewModel.logoutCompleteEvent.observe(viewLifecycleOwner, NavigateToStart(this))
    }
}
