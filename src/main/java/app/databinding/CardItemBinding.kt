/*
 * Binds a session card to a SessionItem: title, date/time and duration text, the icon, subtitle
 * and arrow visibility, and an arrow tint. Each observed SessionItem field maps to its own dirty
 * bit in onFieldChange. executeBindings writes only the views whose mask shares a bit with its
 * snapshot, so a single field change touches one view. Every mask also holds the view model bit
 * 0x1 and the initial bit 0x100, so a new item or invalidateAll refreshes all views. Card taps
 * reach onItemClick, which passes the item to its own callback.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.evnelio.app.view.tintImage
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.SessionItem
import com.google.android.material.card.MaterialCardView
import app.listeners.ClickHandler

open class CardItemBinding private constructor(
  container: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : SummaryBinding(
  container,
  root,
  1,
  bindings[5] as TextView,
  bindings[2] as ImageView,
  bindings[4] as TextView,
  bindings[7] as TextView,
  bindings[6] as TextView,
  bindings[8] as TextView,
  bindings[3] as ImageView,
), ClickHandler.ClickListener {
  // One bit per bound view model property; 0x100 marks the initial bind.
  var dirtyFlags: Long = -1L

  val cardView: MaterialCardView

  val clickHandler: ClickHandler

  constructor(container: DataBindingComponent?, root: View) :
    this(container, root, ViewDataBinding.mapBindings(container, root, 9, null, _sViewsWithIds))

  init {
    this.titleText.tag = null
    this.iconImage.tag = null
    val x1 = bindings[0] as ConstraintLayout
    x1.tag = null
    this.cardView = bindings[1] as MaterialCardView
    this.cardView.tag = null
    this.subtitleText.tag = null
    this.valueText.tag = null
    this.durationText.tag = null
    this.arrowImage.tag = null
    this.setRootTag(root)
    this.clickHandler = ClickHandler(this, 1)
    synchronized(this) {
      // Overwrites the -1 from the field initializer with only 0x100, which every mask in
      // executeBindings contains, so the first pass writes every view and attaches the click
      // listener.
      this.dirtyFlags = 256L
    }
    this.requestRebind()
  }

  final override fun setVariable(variableId: Int, item: Any?): Boolean {
    val c0 = item as SessionItem?
    this.updateRegistration(0, c0)
    this.viewModel = c0
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 1L
    }

    this.notifyPropertyChanged(53)
    this.requestRebind()
    return true
  }

  final override fun onItemClick(sourceId: Int, view: View) {
    val c = this.viewModel
    // The item passes itself to its callback; a null item or null callback makes the tap a no-op.
    if (c != null) {
      val f = c.callback
      if (f != null) {
        f.invoke(c)
      }

    }

  }

  public final override fun executeBindings() {
    var l1: Long
    // Reading and zeroing the flags in one locked step means a change reported while views are
    // being written sets fresh bits and brings another pass instead of being lost.
    synchronized(this) {
      l1 = this.dirtyFlags
      this.dirtyFlags = 0L
    }

    val item = this.viewModel
    var duration: String? = null
    val title: String?
    val dateTime: String?
    val color: Int
    val subtitleVisibility: Int
    val arrowVisibility: Int
    val iconVisibility: Int
    // 511 covers all nine bits, and with none set nothing below is written. Each mask is 0x100 +
    // 0x1 + one field bit; for example 261 = 256 + 4 + 1, so arrow visibility from item.hours
    // refreshes on the initial bind, a new item, or field 99, which sets 0x4.
    if (l1 and 511L != 0L) {
      arrowVisibility = if (l1 and 261L != 0L && item != null) item.hours else 0
      title = if (l1 and 289L != 0L && item != null) item.tag else null
      dateTime = if (l1 and 385L != 0L && item != null) item.dateTimeStr else null
      if (l1 and 265L != 0L) {
        // index is used as a color resource id; 0, or a null item, skips getColor and passes 0 to
        // tintImage.
        val colorRes = if (item != null) item.index else 0
        color = if (colorRes != 0) root.context.getColor(colorRes) else 0
      } else {
        color = 0
      }

      subtitleVisibility = if (l1 and 273L != 0L && item != null) item.minutes else 0
      if (l1 and 321L != 0L && item != null) {
        duration = item.activityDuration
      }

      iconVisibility = if (l1 and 259L != 0L && item != null) item.seconds else 0
    } else {
      duration = null
      title = null
      dateTime = null
      iconVisibility = 0
      arrowVisibility = 0
      color = 0
      subtitleVisibility = 0
    }

    // With a null item these writes clear the three texts and set every visibility to 0, which is
    // View.VISIBLE.
    if (l1 and 289L != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title)
    }

    if (l1 and 259L != 0L) {
      this.iconImage.visibility = iconVisibility
    }

    if (l1 and 256L != 0L) {
      this.cardView.setOnClickListener(this.clickHandler)
    }

    if (l1 and 273L != 0L) {
      this.subtitleText.visibility = subtitleVisibility
    }

    if (l1 and 385L != 0L) {
      TextViewBindingAdapter.setText(this.valueText, dateTime)
    }

    if (l1 and 321L != 0L) {
      TextViewBindingAdapter.setText(this.durationText, duration)
    }

    if (l1 and 261L != 0L) {
      this.arrowImage.visibility = arrowVisibility
    }

    if (l1 and 265L != 0L) {
      this.arrowImage.tintImage(color)
    }
  }

  /**
   * Assigns 0x100 rather than ORing it in; since every mask includes that bit, any pending field
   * bits are covered anyway.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 256L
    }
    requestRebind()
  }

  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.dirtyFlags != 0L
    }

  }

  /**
   * Slot 0 is the SessionItem from setVariable. Field id 0 means the whole object changed and sets
   * 0x1; each other listed id sets one bit, for example 97 sets 0x8 and only re-tints the arrow.
   * Unknown ids return false and request no rebind.
   */
  public final override fun onFieldChange(vIdx: Int, viewModel: Any?, aIdx: Int): Boolean {
    var rtn = false
    if (vIdx != 0) {
      return rtn
    }

    viewModel as SessionItem?
    if (aIdx == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 1L
      }

      rtn = true
      return rtn
    } else if (aIdx == 2) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 2L
      }

      rtn = true
      return rtn
    } else if (aIdx == 99) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 4L
      }

      rtn = true
      return rtn
    } else if (aIdx == 97) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 8L
      }

      rtn = true
      return rtn
    } else if (aIdx == 67) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 16L
      }

      rtn = true
      return rtn
    } else if (aIdx == 96) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 32L
      }

      rtn = true
      return rtn
    } else if (aIdx == 4) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 64L
      }

      rtn = true
      return rtn
    } else {
      if (aIdx == 32) {
        synchronized(this) {
          this.dirtyFlags = this.dirtyFlags or 128L
        }

        rtn = true
      }

      return rtn
    }

  }

  public companion object {
    @JvmField
    val _sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      _sViewsWithIds.put(2131297426, 8)
    }
  }
}
