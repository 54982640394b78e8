package com.evnelio.app.view.ui.dialogs

/**
 * Identifies which action a [ConfirmDialogFragment] confirms, passed back to its [TagDialogListener].
 */
enum class ConfirmationType {
    BlockUser,
    UnblockUser,
    FollowUser,
    UnfollowUser,
    RemoveFollower,
    DeleteAccount,
    DeleteSession,
    DeleteShortcut,
    DeleteGroup,
    JoinGroup,
    LeaveGroup,
    JoinLeaderboard,
    LeaveLeaderboard
}
