/*
 * Binds a card to a LayoutItemModel whose only on-screen effect here is a click: the card forwards
 * taps through a ClickHandler to onItemClick, which runs the model's callback. Setting the
 * variable, or a change the model reports, ORs a dirty bit in under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits, and only the initial-bind bit makes
 * it attach the listener. The three views handed to StatusRowBinding are found by id through
 * _sViewsWithIds.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evnelio.app.viewmodel.LayoutItemModel
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.card.MaterialCardView
import app.listeners.ClickHandler

open class CardButtonBinding private constructor(
  container: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : StatusRowBinding(container, root, 1, bindings[4] as ImageView, bindings[3] as TextView, bindings[2] as TextView),
  ClickHandler.ClickListener {
  // Bit 0: view model; 0x2 marks the initial bind.
  var dirtyFlags: Long = -1L

  val cardView: MaterialCardView

  val clickHandler: ClickHandler

  constructor(container: DataBindingComponent?, root: View) :
    this(container, root, ViewDataBinding.mapBindings(container, root, 5, null, _sViewsWithIds))

  init {
    val x1 = bindings[0] as ConstraintLayout
    x1.tag = null
    this.cardView = bindings[1] as MaterialCardView
    this.cardView.tag = null
    this.setRootTag(root)
    this.clickHandler = ClickHandler(this, 1)
    synchronized(this) {
      // Replaces the -1 from the field initializer with just 0x2, so the first executeBindings
      // attaches the click listener; bit 0x1 alone leads to no view work.
      this.dirtyFlags = 2L
    }
    this.requestRebind()
  }

  final override fun setVariable(variableId: Int, item: Any?): Boolean {
    val c = item as LayoutItemModel?
    this.updateRegistration(0, c)
    this.mviewModel = c
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 1L
    }

    this.notifyPropertyChanged(53)
    this.requestRebind()
    return true
  }

  final override fun onItemClick(sourceId: Int, view: View) {
    val c = this.mviewModel
    if (c != null) {
      // The callback is cast to a no-argument function, so a null model or a null callback makes
      // the tap do nothing.
      val x = c.callback
      (x as (() -> Unit)?)?.invoke()
    }

  }

  public final override fun executeBindings() {
    var l1: Long
    synchronized(this) {
      l1 = this.dirtyFlags
      this.dirtyFlags = 0L
    }

    if (l1 and 2L != 0L) {
      this.cardView.setOnClickListener(this.clickHandler)
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L
    }
    requestRebind()
  }

  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.dirtyFlags != 0L
    }

  }

  /**
   * Only slot 0, the model registered in setVariable, is watched, and only field id 0, a
   * whole-object change, dirties it; any other slot or field returns false and requests no rebind.
   */
  public final override fun onFieldChange(vIdx: Int, viewModel: Any?, aIdx: Int): Boolean {
    var rtn = false
    if (vIdx != 0) {
      return rtn
    }

    viewModel as LayoutItemModel?
    if (aIdx == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 1L
      }

      rtn = true
      return rtn
    } else {
      return rtn
    }

  }

  public companion object {
    @JvmField
    val _sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      _sViewsWithIds.put(2131297427, 2)
      _sViewsWithIds.put(2131297424, 3)
      _sViewsWithIds.put(2131297035, 4)
    }
  }
}
