/*
 * Shows one activity's comment thread. onCreate binds ActivityThreadViewModel to the layout,
 * attaches click, refresh and text listeners, and observes the view model's LiveData events with
 * handlers that each hold this activity. buildCommentItem turns a comment result into a styled
 * CommentItemModel, and the two dialog methods ask to block or report a user or comment.
 */
package com.evnelio.app.view.ui.activityfeed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.evnelio.app.R
import com.evnelio.app.model.ActivityCommentResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.viewmodel.ActivityThreadViewModel
import com.evnelio.app.viewmodel.CommentItemModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityThreadBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class ActivityThreadActivity : HiltActivityThreadActivity() {

    /**
     * Set in onCreate before any listener or observer is attached, so reading it earlier throws.
     */
    lateinit var binding: ActivityThreadBinding
    val viewModel: ActivityThreadViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThreadBinding.inflate(layoutInflater, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(48)
        binding.refreshLayout.setOnRefreshListener(ActivityThreadRefreshListener(this))
        binding.searchButton.setOnClickListener(ActivityThreadCloseListener(this))
        binding.clearButton.setOnClickListener(CommentSubmitClickListener(this))
        binding.searchField.addTextChangedListener(ActivityThreadSearchWatcher(this))
        // Each observer is tied to this activity's lifecycle, so it gets values only while the
        // activity is started and is removed when it is destroyed.
        viewModel.sessionStatus.observe(this, LoadingSpinnerHandler(this))
        viewModel.editingComment.observe(this, LoadingOverlayHandler(this))
        viewModel.showProfileEvent.observe(this, ActivityThreadLoadHandler(this))
        viewModel.showDeleteEvent.observe(this, CommentPostedHandler(this))
        viewModel.showBlockEvent.observe(this, ShowSnackbarHandler(this))
        viewModel.showShareEvent.observe(this, FollowSnackbarHandler(this))
        viewModel.showToastEvent.observe(this, BlockSuccessDialogHandler(this))
        viewModel.showLoadingEvent.observe(this, BlockSnackbarHandler(this))
        viewModel.showReportEvent.observe(this, FinishActivityHandler(this))
        viewModel.navigateBackEvent.observe(this, ReportSubmittedHandler2(this))
        viewModel.showErrorEvent.observe(this, ErrorSnackbarHandler(this))
    }

    fun buildCommentItem(data: ActivityCommentResult): CommentItemModel {
        // For the signed-in user's own comment the name comes from stored UserInfo; for anyone
        // else it falls back from profile username to first name to a fixed placeholder.
        val displayName = if (data.myComment)
            UserInfo.profileUsername ?: UserInfo.firstName
        else data.profileUsername ?: data.firstName ?: "Focusly User"
        // Name and comment are joined by one space, so "ana" and "hi" give "ana hi"; a null
        // comment leaves the name with a trailing space.
        val nameSpan = SpannableStringBuilder(displayName + " " + (data.comment ?: ""))
        val boldFont = ResourcesCompat.getFont(this, R.font.montserratsemibold)
        // Bold is applied only if the font resource loads, and StyleSpan takes just the typeface's
        // style flag; both spans cover 0 to displayName.length, so in "ana hi" only "ana" is
        // styled.
        if (boldFont != null) {
            nameSpan.setSpan(StyleSpan(boldFont.style), 0, displayName.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        nameSpan.setSpan(
            ForegroundColorSpan(getColor(R.color.abyss)),
            0,
            displayName.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val relativeTime = AppUtils.formatRelativeDay(data.createdAt)
        val avatar = Avatar.findAvatar(data.avatar, data.username)

        // The fourth argument is true when the author's username equals the signed-in login email,
        // and the result's avatarColor overrides the avatar's default colour.
        return CommentItemModel(
            data.commentID,
            data.username,
            displayName,
            data.username == UserInfo.loginEmail,
            data.myActivity,
            nameSpan,
            relativeTime,
            avatar.avatarRes,
            avatar.ringRes,
            data.avatarColor ?: avatar.color
        ).apply { onClick = CommentMenuHandler(this@ActivityThreadActivity) }
    }

    fun showBlockDialog(userId: String?, displayName: String?) {
        val title = "Block $displayName?"
        ConfirmDialogFragment(
            ConfirmationType.BlockUser,
            title,
            "They won't be able to see your activity or interact with you on Focusly. Focusly won't let them know you blocked them.",
            confirmYes = "Block",
            confirmNo = "Cancel",
            themeResId = 2132017458,
            listener = viewModel
        ).apply {
            // Puts the target user id on the view model, which is also the dialog's listener,
            // before the dialog is shown.
            viewModel.replyTarget = userId
        }.show(supportFragmentManager, "ConfirmationDialogFragment")
    }

    fun showReportDialog(userId: String?, commentId: String?) {
        // A non-null commentId means a comment is reported, otherwise the user; userId must be
        // non-null, because the listener is built with userId!! and a null throws.
        val title = if (commentId != null) "Report comment" else "Report user"
        MaterialAlertDialogBuilder(this).apply {
            setTitle(title)
            setItems(
                arrayOf<CharSequence>("Spam", "Inappropriate", "Cancel"),
                FollowActionDialogListener(
                    this@ActivityThreadActivity, userId!!, commentId
                )
            )
        }.create().show()
    }
}
