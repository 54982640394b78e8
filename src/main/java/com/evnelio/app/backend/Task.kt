package com.evnelio.app.backend

import java.io.Serializable

/**
 * The defaults build a visible, unlocked default "Self" task with a light lock, white colour and
 * zero minutes.
 */
class Task(
    name: String = "Self",
    description: String? = "Self",
    sortOrder: Int = 0,
    minutes: Int? = 0,
    lockType: PlanType = PlanType.light,
    taskDescription: String? = null,
    iconName: String? = null,
    imageUrl: String? = null,
    color: String = "#FFFFFF",
    textColor: String = "000000",
    direction_A: Boolean = false,
    singleCategory: Boolean = false,
    isHidden: Boolean = false,
    isLocked: Boolean = false,
    isDefault: Boolean = true,
    isSampleOfPaid: Boolean = false,
    owner: String? = null,
    taskNotes: String? = null,
    key: String = "",
    direction_C: Boolean? = true,
    direction_D: Boolean? = true,
    isSelected: Boolean? = false,
    label: String = "",
    isPinned: Boolean? = false,
    isShared: Boolean? = false,
    position: Int? = null
) : Serializable {

    val name: String
    val taskDescription: String?
    val lockType: PlanType
    val description: String?
    val icon: String?
    val imageUrl: String?
    val color: String
    /**
     * Unlike color, the textColor default has no leading '#'.
     */
    val textColor: String
    val isHidden: Boolean
    val isLocked: Boolean
    val isDefault: Boolean
    val sortOrder: Int
    val isEnabled: Boolean
    val minutes: Int?
    var note: String?
    var label: String
    var selected: Boolean?
    var key: String
    var isPinned: Boolean?
    val position: Int?
    val isShared: Boolean?

    /** Whether the light lock opens its category picker by itself shortly after it starts. */
    var autoShow: Boolean? = null

    /** Category the lock started from this preset is filed under; "Self" when null. */
    var tag: String? = null

    /** Rule set the lock applies when started from this preset (LockLauncher.startCasualLock). */
    var isStopwatch: Boolean = false
    var isBreakAllowed: Boolean = true
    var isAttendanceTaken: Boolean = false
    var isFreedomAllowed: Boolean = false

    /** Address of the audio a content preset plays; ContentSelectActivity downloads it before the lock starts. */
    var fileUrl: String? = null

    /** The preset's length in seconds, as locks take it (LockLauncher.startCasualLock). */
    val duration: Int
        get() = (minutes ?: 0) * 60

    companion object {
        // A fixed serialVersionUID keeps previously serialised tasks readable, and changing it
        // breaks reading them.
        private const val serialVersionUID = 6529685098267757690L
    }

    /**
     * direction_A, singleCategory, owner, direction_C and direction_D are accepted but not stored.
     */
    init {
        this.name = name
        this.description = description
        this.sortOrder = sortOrder
        this.minutes = minutes
        this.lockType = lockType
        icon = iconName
        this.imageUrl = imageUrl
        this.color = color
        this.textColor = textColor
        // isEnabled comes from isSampleOfPaid.
        isEnabled = isSampleOfPaid
        this.isHidden = isHidden
        this.isLocked = isLocked
        this.isDefault = isDefault
        note = taskNotes
        this.taskDescription = taskDescription
        this.position = position
        this.isShared = isShared
        this.label = label
        this.selected = isSelected
        this.key = key
        this.isPinned = isPinned
    }
}
