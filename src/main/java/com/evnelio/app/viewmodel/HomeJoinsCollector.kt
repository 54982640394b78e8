/*
 * Turns each emitted list of shortcuts into home-screen rows appended to the shared items list.
 * Each shortcut becomes one ShortcutItem whose visibility, theme colours, icon and formatted
 * duration come from its fields. A row holding a ShowHomeDialogAction callback and a quote row
 * follow. The list is only appended to, never cleared, so each emission adds another full set
 * after whatever it already holds.
 */
package com.evnelio.app.viewmodel

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.DataConverter
import com.evnelio.app.model.QuoteLibrary
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.ShortcutTheme
import com.evnelio.app.util.ThemeColor
import com.evnelio.app.util.capitalize
import kotlinx.coroutines.flow.FlowCollector
import shortcutmodel.ListShortcut

internal class HomeJoinsCollector(private val viewModel: HomeViewModel, private val items: ArrayList<ListItem>) : FlowCollector<List<ListShortcut>> {
        override suspend fun emit(value: List<ListShortcut>) {
            for (join in value) {
                val scheduleDescription: String = HomeViewModel.describeSchedule(join)
                // A hidden shortcut sets GONE for currentdisplaycolor and gets the check icon. A
                // shown one is VISIBLE and gets the plus icon.
                val isSelected = join.isHidden
                val currentdisplaycolor = if (isSelected) View.GONE else View.VISIBLE
                // The reminder row shows only when reminderEnabled is exactly true (null counts as
                // off) and a time of day is set.
                val hasStartTime = join.reminderEnabled == true && join.reminderTimeOfDay != null
                val currentdisplaycolor2 = if (hasStartTime) View.VISIBLE else View.GONE
                // A null theme name skips the lookup, and an unknown name makes valueOf throw;
                // both fall back to the red theme.
                val theme = join.themeName?.let {
                    try {
                        ShortcutTheme.findByType(ThemeColor.valueOf(it))
                    } catch (_: Exception) {
                        ShortcutTheme.findByType(ThemeColor.red)
                    }
                } ?: ShortcutTheme.findByType(ThemeColor.red)
                // The goal is in seconds; a missing goal counts as 0.
                val duration = join.goal ?: 0
                val displayName: String = join.tag.capitalize()
                val timeDisplay = AppUtils.formatDurationWithDefaults(duration)
                // If findByType returns null, each colour falls back to its red default resource.
                val strokeR = theme?.strokeColor ?: R.color.shortcutStrokeRed
                val fillR = theme?.fillColor ?: R.color.shortcutDefaultColor
                val icon = if (join.isHidden) R.drawable.check_filled_mono else R.drawable.plus_filled
                val textColor = theme?.accentColor ?: R.color.shortcutTextRed
                val myitem = ShortcutItem(
                    -1,
                    join.shortcutID,
                    join.tag,
                    duration,
                    displayName,
                    timeDisplay,
                    scheduleDescription,
                    currentdisplaycolor2,
                    currentdisplaycolor,
                    strokeR,
                    fillR,
                    icon,
                    textColor,
                    View.GONE,
                    View.VISIBLE,
                    0,
                    0
                )
                // The click action keeps the original shortcut, not the derived row.
                myitem.onClick = ShortcutClickAction(viewModel, join)
                items.add(myitem)
            }
            val item = LayoutItemModel()
            item.callback = ShowHomeDialogAction(viewModel)
            items.add(item)
            // The author gets a "~" prefix, so author "Anon" is shown as "~Anon".
            val (quoteText, author) = QuoteLibrary.INSTANCE.currentQuote
            items.add(QuoteItem(quoteText, "~$author"))
        }
    }
