/*
 * Binds an expandable card row to a ListRowItem: visibility of the back, edit and delete buttons,
 * the options row, the expandable row and the card, plus the back button's selected state and four
 * click targets. setVariable and the field changes the item reports set dirty bits under the
 * object lock. executeBindings snapshots and clears them, then updates only the views whose masks
 * share a bit with the snapshot. Four ClickHandlers, each built with its own id, share
 * onItemClick, which picks the item's callback by that id.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evnelio.app.viewmodel.ActionViewModel
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ListRowItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.listeners.ClickHandler

open class CardRowsBinding private constructor(
  container: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : CardBinding(
  container,
  root,
  1,
  bindings[11] as ImageView,
  bindings[2] as ImageButton,
  bindings[7] as MaterialButton,
  bindings[6] as MaterialButton,
  bindings[10] as TextView,
  bindings[8] as TextView,
  bindings[9] as TextView,
  bindings[4] as MaterialCardView,
), ClickHandler.ClickListener {
  // One bit per bound view model property; 0x80 marks the initial bind.
  var dirtyFlags: Long = -1L

  val expandableRow: LinearLayout

  val cardView: MaterialCardView

  val optionsRow: LinearLayout

  val secondaryClickHandler: ClickHandler

  val cardClickHandler: ClickHandler

  val tertiaryClickHandler: ClickHandler

  val primaryClickHandler: ClickHandler

  constructor(container: DataBindingComponent?, root: View) :
    this(container, root, ViewDataBinding.mapBindings(container, root, 12, null, _sViewsWithIds))

  init {
    this.backButton.tag = null
    val x1 = bindings[0] as ConstraintLayout
    x1.tag = null
    this.expandableRow = bindings[1] as LinearLayout
    this.expandableRow.tag = null
    this.cardView = bindings[3] as MaterialCardView
    this.cardView.tag = null
    this.optionsRow = bindings[5] as LinearLayout
    this.optionsRow.tag = null
    this.editButton.tag = null
    this.deleteButton.tag = null
    this.card.tag = null
    this.setRootTag(root)
    // Handler ids as wired when 0x80 is set: 1 on the back button reaches onLongClick, 2 on the
    // card view reaches onClick, 3 on the delete button reaches moveUpHandler, and 4 on the edit
    // button reaches moveDownHandler.
    this.secondaryClickHandler = ClickHandler(this, 4)
    this.cardClickHandler = ClickHandler(this, 2)
    this.tertiaryClickHandler = ClickHandler(this, 3)
    this.primaryClickHandler = ClickHandler(this, 1)
    synchronized(this) {
      // Only 0x80 is set, and every mask includes it, so the first pass writes all views and
      // attaches all four listeners.
      this.dirtyFlags = 128L
    }
    this.requestRebind()
  }

  final override fun setVariable(variableId: Int, item: Any?): Boolean {
    val b0 = item as ListRowItem?
    this.updateRegistration(0, b0)
    this.item = b0
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 1L
    }

    this.notifyPropertyChanged(53)
    this.requestRebind()
    return true
  }

  /**
   * An unknown source id, a null item or a null callback does nothing. For example, tapping
   * editButton fires secondaryClickHandler, id 4, which hands the item to moveDownHandler.
   */
  final override fun onItemClick(sourceId: Int, view: View) {
    when (sourceId) {
      4 -> {
        val b0: ActionViewModel? = this.item
        if (b0 != null) {
          val x = b0.moveDownHandler
          if (x != null) {
            x.invoke(b0)
          }

        }

      }
      3 -> {
        val b0: ActionViewModel? = this.item
        if (b0 != null) {
          val w = b0.moveUpHandler
          if (w != null) {
            w.invoke(b0)
          }

        }

      }
      1 -> {
        val b = this.item
        if (b != null) {
          val t = b.onLongClick
          if (t != null) {
            t.invoke()
          }

        }

      }
      2 -> {
        val b = this.item
        if (b != null) {
          val t = b.onClick
          if (t != null) {
            t.invoke()
          }

        }

      }
    }
  }

  public final override fun executeBindings() {
    var l1: Long
    synchronized(this) {
      l1 = this.dirtyFlags
      this.dirtyFlags = 0L
    }

    val item = this.item
    val deleteVisibility: Int
    val cardVisibility: Int
    val selected: Boolean
    val editVisibility: Int
    val expandableVisibility: Int
    val backVisibility: Int
    // Masks pair 0x80 and 0x1 with one field bit: 161 = 128 + 32 + 1 ties deleteButton to field
    // 63, 145 ties the card to field 34, 137 ties selected to field 50, 193 ties editButton to
    // field 62, 131 ties expandableRow to field 114, and 133 ties the back button to field 3.
    if (l1 and 255L != 0L) {
      // A null item yields 0 and false, so clearing the item makes every view VISIBLE and
      // deselects the back button.
      deleteVisibility = if (l1 and 161L != 0L && item != null) item.upVisibility else 0
      cardVisibility = if (l1 and 145L != 0L && item != null) item.iconRes else 0
      selected = if (l1 and 137L != 0L && item != null) item.selected else false
      editVisibility = if (l1 and 193L != 0L && item != null) item.downVisibility else 0
      expandableVisibility = if (l1 and 131L != 0L && item != null) item.badgeCount else 0
      backVisibility = if (l1 and 133L != 0L && item != null) item.titleRes else 0
    } else {
      backVisibility = 0
      selected = false
      expandableVisibility = 0
      editVisibility = 0
      deleteVisibility = 0
      cardVisibility = 0
    }

    // titleRes drives two views, so the back button and the options row always share one
    // visibility.
    if (l1 and 133L != 0L) {
      this.backButton.visibility = backVisibility
      this.optionsRow.visibility = backVisibility
    }

    // Listeners are set only on the initial bind or invalidateAll, because onItemClick reads the
    // current item at tap time rather than a captured one.
    if (l1 and 128L != 0L) {
      this.backButton.setOnClickListener(this.primaryClickHandler)
      this.cardView.setOnClickListener(this.cardClickHandler)
      this.editButton.setOnClickListener(this.secondaryClickHandler)
      this.deleteButton.setOnClickListener(this.tertiaryClickHandler)
    }

    if (l1 and 137L != 0L) {
      this.backButton.isSelected = selected
    }

    if (l1 and 131L != 0L) {
      this.expandableRow.visibility = expandableVisibility
    }

    if (l1 and 193L != 0L) {
      this.editButton.visibility = editVisibility
    }

    if (l1 and 161L != 0L) {
      this.deleteButton.visibility = deleteVisibility
    }

    if (l1 and 145L != 0L) {
      this.card.visibility = cardVisibility
    }
  }

  /**
   * Assigns 0x80 instead of ORing it in; every mask contains it, so all views are rewritten.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 128L
    }
    requestRebind()
  }

  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.dirtyFlags != 0L
    }
  }

  /**
   * Only slot 0, the item registered in setVariable, is observed. Field id 0 sets 0x1 and
   * refreshes everything; each other listed id sets one bit, for example 50 sets 0x8 and updates
   * only the back button's selected state. Other ids return false.
   */
  public final override fun onFieldChange(vIdx: Int, viewModel: Any?, aIdx: Int): Boolean {
    var rtn = false
    if (vIdx != 0) {
      return rtn
    }

    viewModel as ListRowItem?
    when (aIdx) {
        0 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
            }
            return true
        }
        114 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        3 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
            }
            return true
        }
        50 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x8L
            }
            return true
        }
        34 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10L
            }
            return true
        }
        63 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20L
            }
            return true
        }
        62 -> {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x40L
            }
            return true
        }
    }
    return rtn
  }

  /**
   * Maps four view ids to binding-array slots 8 to 11 for mapBindings.
   */
  public companion object {
    @JvmField
    val _sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      _sViewsWithIds.put(2131297426, 8)
      _sViewsWithIds.put(2131297427, 9)
      _sViewsWithIds.put(2131297424, 10)
      _sViewsWithIds.put(2131296442, 11)
    }
  }
}
