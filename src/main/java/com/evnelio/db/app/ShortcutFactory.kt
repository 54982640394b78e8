/*
 * Passes the eleven shortcut-with-reminder values positionally to the Shortcut constructor,
 * serving as AllShortcutsMapper's factory. Parameter order must track that mapper's column order;
 * swapping same-typed arguments such as shortcutID and reminderID would still compile.
 */
package com.evnelio.db.app

import shortcutmodel.Shortcut

internal object ShortcutFactory : (String, Int?, String?, Int?, Boolean, Boolean, String, String?, Boolean?, Int?, String?) -> Shortcut {
    override fun invoke(
        tag: String,
        goal: Int?,
        theme: String?,
        position: Int?,
        isHidden: Boolean,
        isStopwatch: Boolean,
        shortcutID: String,
        reminderID: String?,
        reminderEnabled: Boolean?,
        daysOfWeek: Int?,
        timeOfDay: String?
    ): Shortcut {
        return Shortcut(
            tag,
            goal,
            theme,
            position,
            isHidden,
            isStopwatch,
            shortcutID,
            reminderID,
            reminderEnabled,
            daysOfWeek,
            timeOfDay
        )
    }

}
