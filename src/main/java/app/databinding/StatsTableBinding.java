/*
 * Abstract data-binding base for a leaderboard entry row: it keeps the icon, name, value and
 * detail views and the LeaderboardEntryViewModel that subclasses bind into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.LeaderboardEntryViewModel;

public abstract class StatsTableBinding extends ViewDataBinding {

	public final android.widget.ImageView iconView;
	public final android.widget.TextView nameView;
	public final android.widget.TextView valueView;
	public final android.widget.TextView detailView;
	/**
	 * Written by a subclass's setVariable and read during its executeBindings; it is public and
	 * can also be set directly.
	 */
	public LeaderboardEntryViewModel mEntry;

	/**
	This constructor should only be invoked from subclasses.
	*/
	public StatsTableBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TableLayout statsTable,
	TextView nameView, TextView valueView, TextView detailView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.nameView = nameView;
		this.valueView = valueView;
		this.detailView = detailView;
	}
}
