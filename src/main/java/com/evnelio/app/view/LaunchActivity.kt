/*
 * Starts a Branch session on every start and turns the parameters of a clicked link into stored
 * BranchFlags values, then tracks the tap. On resume it moves login data still kept in Hawk into
 * UserInfo and the user repository, sets the login state from whether that data was complete, and
 * wipes Hawk. It then hands the login state and navigation to their handler classes. A new intent
 * replaces the current one and can force a new Branch session.
 */
package com.evnelio.app.view

import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics
import com.evnelio.app.viewmodel.LaunchViewModel
import com.orhanobut.hawk.Hawk
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

class LaunchActivity : HiltAppCompatActivity() {

    /**
     * Holds the login state and navigation LiveData observed in onResume, and the repository that
     * receives the migrated credentials.
     */
    val viewModel: LaunchViewModel by viewModels()

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Branch calls this when a session starts. On success with a clicked link it rewrites
     * BranchFlags from the link data; on error it only logs.
     */
    private val BranchSessionListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                Log.i("BRANCH SDK", referringParams.toString())
                if (referringParams != null) {
                    try {
                        // Only a clicked link counts: a missing key or false skips everything
                        // below and leaves BranchFlags untouched.
                        if (referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")) {
                            BranchFlags.clear()
                            if (referringParams.has("link_type")) {
                                val linkType = referringParams.getString("link_type")
                                if (linkType == "premium_promo") {
                                    // Promo values are written only for link_type premium_promo
                                    // when both link_owner and premium_duration_months are
                                    // present.
                                    if (referringParams.has("link_owner") && referringParams.has("premium_duration_months")) {
                                        val promoLinkOwner = referringParams.getString("link_owner")
                                        // Stays 0 when the text is not an integer: "6" gives 6,
                                        // while "six" prints the error and stores 0.
                                        var promoDurationMonths = 0
                                        val promoDurationMonthsString = referringParams.getString("premium_duration_months")
                                        try {
                                            promoDurationMonths = promoDurationMonthsString.toInt()
                                        } catch (e: NumberFormatException) {
                                            e.printStackTrace()
                                        }
                                        // Each group of writes is a bulk edit. A failing
                                        // assignment cancels the edit and rethrows to the outer
                                        // catch, which stops all later steps.
                                        BranchFlags.beginBulkEdit()
                                        try {
                                            BranchFlags.promoLinkOwner = promoLinkOwner
                                            BranchFlags.promoDuration = promoDurationMonths
                                            BranchFlags.clickedPromoLink = true
                                        } catch (e: Exception) {
                                            BranchFlags.cancelBulkEdit()
                                            throw e
                                        }
                                        BranchFlags.blockingCommitBulkEdit()
                                    }
                                }
                            }
                            // groupCode wins over followUsername, which wins over friendUsername;
                            // a link with several of them stores only the first in that order.
                            if (referringParams.has("groupCode")) {
                                val groupCode = referringParams.getString("groupCode")
                                BranchFlags.beginBulkEdit()
                                try {
                                    BranchFlags.groupCodeJoin = groupCode
                                } catch (e: Exception) {
                                    BranchFlags.cancelBulkEdit()
                                    throw e
                                }
                                BranchFlags.blockingCommitBulkEdit()
                            }
                            else if (referringParams.has("followUsername")) {
                                val followUsername = referringParams.getString("followUsername")
                                BranchFlags.beginBulkEdit()
                                try {
                                    BranchFlags.followUsername = followUsername
                                    // Follow and friend exclude each other, so storing one sets
                                    // the other to null.
                                    BranchFlags.friendUsername = null
                                } catch (e: Exception) {
                                    BranchFlags.cancelBulkEdit()
                                    throw e
                                }
                                BranchFlags.blockingCommitBulkEdit()
                            }
                            else if (referringParams.has("friendUsername")) {
                                val friendUsername = referringParams.getString("friendUsername")
                                BranchFlags.beginBulkEdit()
                                try {
                                    BranchFlags.followUsername = null
                                    BranchFlags.friendUsername = friendUsername
                                } catch (e: Exception) {
                                    BranchFlags.cancelBulkEdit()
                                    throw e
                                }
                                BranchFlags.blockingCommitBulkEdit()
                            }
                            // userFirstName is written on every clicked link, as null when it is
                            // absent, so a name from an earlier link does not stay.
                            if (referringParams.has("userFirstName")) {
                                val userFirstName = referringParams.getString("userFirstName")
                                BranchFlags.beginBulkEdit()
                                try {
                                    BranchFlags.userFirstName = userFirstName
                                } catch (e: Exception) {
                                    BranchFlags.cancelBulkEdit()
                                    throw e
                                }
                                BranchFlags.blockingCommitBulkEdit()
                            }
                            else {
                                BranchFlags.beginBulkEdit()
                                try {
                                    BranchFlags.userFirstName = null
                                } catch (e: Exception) {
                                    BranchFlags.cancelBulkEdit()
                                    throw e
                                }
                                BranchFlags.blockingCommitBulkEdit()
                            }
                            // The event carries the branch source only when AppUtils returns a
                            // label; otherwise the map is empty.
                            val properties = HashMap<String, String>()
                            val branchSourceLabel = AppUtils.getBranchSourceLabel()
                            branchSourceLabel?.let { properties["branch source"] = it }
                            Analytics.track("tap branch link", properties)
                        }
                    } catch (e: Exception) {
                        // JSON errors and rethrown storage errors land here, after any groups
                        // already committed. Later steps, including the analytics event, do not
                        // run.
                        println("Parse exception $e")
                    }
                }
            }
            else {
                Log.e("BRANCH SDK", error.message)
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Passes the intent's data URI, which may be null, so Branch can read the link that opened
        // the activity.
        val branch = Branch.sessionBuilder(this).withCallback(BranchSessionListener)
            .withData(intent?.data)
        branch.init()
    }

    public override fun onResume() {
        super.onResume()
        // Move credentials left in Hawk storage into UserInfo, then clear Hawk
        val firstName = Hawk.get("name", "")
        val lastName = Hawk.get("lastName", "")
        val username = Hawk.get("username", "")
        val password = Hawk.get("password", "")
        val goalTime = Hawk.get("goalTime", 180)
        val loginState = viewModel.currentLoginState
        // Needs first name, username and password all non-empty; an empty last name is still
        // copied. Example: name "Ann" with an empty password takes the else branch, and the login
        // state becomes false.
        if (firstName!!.isNotEmpty() && username!!.isNotEmpty() && password!!.isNotEmpty()) {
            UserInfo.beginBulkEdit()
            try {
                UserInfo.firstName = firstName
                UserInfo.lastName = lastName
                UserInfo.loginEmail = username
                UserInfo.goalTime = goalTime!!
            } catch (e: Exception) {
                UserInfo.cancelBulkEdit()
                throw e
            }
            UserInfo.blockingCommitBulkEdit()
            // The password goes only to the repository, not to UserInfo.
            viewModel.userRepository.saveUserCredentials(username, password)
            loginState.value = true
        } else {
            loginState.value = false
        }
        // Hawk is wiped on both paths, so the copy can happen only on the first resume that finds
        // stored values.
        Hawk.deleteAll()
        // The state is set before these observers attach. LiveData delivers its latest value once
        // an observer is active, so the handler still receives it.
        viewModel.currentLoginState.observe(this, LaunchLoginStateHandler(this))
        viewModel.navigationLiveData.observe(this, LaunchNavigationHandler(this))
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent, such as the one in onStart, see
        // this new one.
        setIntent(intent)
        // The session is re-initialised only when branch_force_new_session is present and true.
        val forceNewSession = intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)
        if (forceNewSession) {
            Branch.sessionBuilder(this).withCallback(this.BranchSessionListener).reInit()
        }
    }
}
