package com.evnelio.app.viewmodel

/**
 * The pages of profile setup, in the order the full flow shows them.
 */
enum class ProfileSetupStep {
    ProfileUsername,
    SelectAvatar,
    SelectAvatarColor,
    SelectLocation,
    AcademicLevel,
    AreasOfStudy
}
