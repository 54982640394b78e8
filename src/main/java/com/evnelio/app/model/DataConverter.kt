/*
 * Converts between shortcut and tag forms: remote results become local Shortcut and Tag objects,
 * ListShortcut rows become Shortcut, and Shortcut becomes DefaultShortcut. Each list method builds
 * a new ArrayList by applying the matching single-item converter in input order, so an empty input
 * gives an empty list. No state is kept between calls.
 */
package com.evnelio.app.model

import shortcutmodel.DefaultShortcut
import shortcutmodel.ListShortcut
import shortcutmodel.Shortcut
import tagmodel.Tag

object DataConverter {

    fun fullShortcutsToDefault(fullShortcuts: List<Shortcut>): ArrayList<DefaultShortcut> {
        val defaultShortcuts = ArrayList<DefaultShortcut>()
        for (fullShortcut in fullShortcuts) {
            defaultShortcuts.add(joinToDefault(fullShortcut))
        }
        return defaultShortcuts
    }

    fun allJoinsToSingleJoins(allJoinsShortcuts: List<ListShortcut>): ArrayList<Shortcut> {
        val shortcuts = ArrayList<Shortcut>()
        for (allJoinsShortcut in allJoinsShortcuts) {
            shortcuts.add(allJoinToSingleJoin(allJoinsShortcut))
        }
        return shortcuts
    }

    /**
     * Copies only the reminder ID; the reminder's enabled flag, days and time of day are not
     * carried into DefaultShortcut.
     */
    fun joinToDefault(joinShortcut: Shortcut): DefaultShortcut  {
        return DefaultShortcut(joinShortcut.tag, joinShortcut.goal, joinShortcut.themeName,
            joinShortcut.position, joinShortcut.isHidden, joinShortcut.isStopwatch, joinShortcut.shortcutID,
            joinShortcut.reminderID
        )
    }

    /**
     * Copies every field, including all three reminder details, so nothing is dropped going from
     * ListShortcut to Shortcut.
     */
    fun allJoinToSingleJoin(listShortcut: ListShortcut): Shortcut  {
        return Shortcut(listShortcut.tag, listShortcut.goal, listShortcut.themeName,
            listShortcut.position, listShortcut.isHidden, listShortcut.isStopwatch, listShortcut.shortcutID,
            listShortcut.reminderID, listShortcut.reminderEnabled, listShortcut.reminderDaysOfWeek, listShortcut.reminderTimeOfDay
        )
    }

    fun remoteShortcutsToFull(remoteShortcuts: List<RemoteShortcut>) : ArrayList<Shortcut> {
        val fullShortcuts = ArrayList<Shortcut>()
        for (remoteShortcut in remoteShortcuts) {
            fullShortcuts.add(remoteShortcutToLocal(remoteShortcut))
        }
        return fullShortcuts
    }

    /**
     * A null tag becomes "Focus"; a null reminder makes all four reminder values null through the
     * safe calls, so a remote shortcut without a reminder yields null ID, enabled flag, days and
     * time.
     */
    fun remoteShortcutToLocal(remoteShortcut: RemoteShortcut): Shortcut {
        return Shortcut(remoteShortcut.tag ?: "Focus", remoteShortcut.goal, remoteShortcut.themeName, remoteShortcut.position,
            remoteShortcut.isHidden, remoteShortcut.isStopwatch, remoteShortcut.shortcutID,
            remoteShortcut.reminder?.reminderID, remoteShortcut.reminder?.isEnabled,
            remoteShortcut.reminder?.daysOfWeek, remoteShortcut.reminder?.timeOfDay
        )
    }

    fun remoteTagsToLocal(remoteTags: List<ActivityTagResult>): ArrayList<Tag> {
        val localTags = ArrayList<Tag>()
        for (remoteTag in remoteTags) {
            localTags.add(remoteTagToLocal(remoteTag))
        }
        return localTags
    }

    fun remoteTagToLocal(remoteTag: ActivityTagResult): Tag {
        // The fourth Tag argument is always 0 here, whatever the remote tag held.
        return Tag(remoteTag.tag, remoteTag.colorID, remoteTag.identifier, 0)
    }

}
