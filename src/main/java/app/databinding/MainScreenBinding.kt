/*
 * Binds the main screen's action button to three LiveData values of an FLPMainViewModel: its text,
 * its text color and its background tint. setViewModel marks the view model bit. executeBindings
 * then registers the LiveData it reads into slots 0 to 2 and writes the button. Later value
 * changes arrive in onFieldChange, which sets that slot's bit so only the matching property is
 * redrawn. setVariable accepts nothing, so the model is supplied only through setViewModel.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import com.evnelio.app.viewmodel.FLPMainViewModel
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

open class MainScreenBinding private constructor(
  container: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : MainBinding(
  container,
  root,
  3,
  bindings[0] as ConstraintLayout,
  bindings[4] as ExtendedFloatingActionButton,
  if (bindings[2] != null) FrameBinding.bind(bindings[2] as View) else null,
  bindings[5] as FragmentContainerView,
  bindings[3] as BottomNavigationView,
  bindings[1] as MaterialButton,
) {
  // Bits 0-2: observed live data; 0x8: view model; 0x10 marks the initial bind.
  var dirtyFlags: Long = -1L

  constructor(container: DataBindingComponent?, root: View) :
    this(container, root, ViewDataBinding.mapBindings(container, root, 6, null, _sViewsWithIds))

  init {
    this.layout.tag = null
    this.actionButton.tag = null
    this.setRootTag(root)
    synchronized(this) {
      // 0x10 is in all three masks, so the first pass writes the text and both colors, using the
      // fallbacks while no view model is set.
      this.dirtyFlags = 16L
    }
    this.requestRebind()
  }

  final override fun setVariable(variableId: Int, item: Any?): Boolean {
    return false
  }

  final override fun setViewModel(model: FLPMainViewModel?) {
    this.viewModel = model
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 8L
    }

    this.notifyPropertyChanged(113)
    this.requestRebind()
  }

  /**
   * Handles slot 1, mutableSessions; field id 0, which a LiveData value change reports, sets 0x2
   * so only the button text is rewritten.
   */
  fun onButtonTextChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 2L
        return true
      }
    }

    return false
  }

  /**
   * Handles slot 0, mutableStats; field id 0 sets 0x1, which refreshes only the text color.
   */
  fun onTextColorChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 1L
        return true
      }
    }

    return false
  }

  public final override fun executeBindings() {
    var l1: Long
    synchronized(this) {
      l1 = this.dirtyFlags
      this.dirtyFlags = 0L
    }

    val viewModel1 = this.viewModel
    var text: String? = null
    val textColor: String?
    var backgroundColor: String? = null
    // Masks combine the view model bit 0x8 and the initial bit 0x10 with one slot bit: 25 = 16 + 8
    // + 1 for the text color, 26 for the text and 28 for the background.
    // updateLiveDataRegistration moves that slot's observer to the current model's LiveData, or
    // drops it when the model is null.
    if (l1 and 31L != 0L) {
      if (l1 and 25L != 0L) {
        val c0 = if (viewModel1 != null) viewModel1.mutableStats else null
        this.updateLiveDataRegistration(0, c0)
        textColor = if (c0 != null) c0.value as String? else null
      } else {
        textColor = null
      }

      if (l1 and 26L != 0L) {
        val c1 = if (viewModel1 != null) viewModel1.mutableSessions else null
        this.updateLiveDataRegistration(1, c1)
        text = if (c1 != null) c1.value as String? else null
      }

      if (l1 and 28L != 0L) {
        val c2 = if (viewModel1 != null) viewModel1.mutableGroups else null
        this.updateLiveDataRegistration(2, c2)
        if (c2 != null) {
          backgroundColor = c2.value as String?
        }
      }
    } else {
      textColor = null
    }

    if (l1 and 26L != 0L) {
      TextViewBindingAdapter.setText(this.actionButton, text)
    }

    // A null model, LiveData or value falls back to a fixed color resource. Otherwise the string
    // goes through Color.parseColor, so "#FF0000" gives opaque red, and a string it rejects throws
    // IllegalArgumentException out of this pass.
    if (l1 and 28L != 0L) {
      val button = this.actionButton
      button.backgroundTintList = ColorStateList.valueOf(
        if (backgroundColor != null) Color.parseColor(backgroundColor) else button.context.getColor(2131034277)
      )
    }

    if (l1 and 25L != 0L) {
      val button = this.actionButton
      button.setTextColor(if (textColor != null) Color.parseColor(textColor) else button.context.getColor(2131035180))
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 16L
    }
    requestRebind()
  }

  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.dirtyFlags != 0L
    }

  }

  /**
   * vIdx is the LiveData slot: 0 goes to onTextColorChanged, 1 goes to onButtonTextChanged, and 2
   * sets 0x4 here. Any other slot, or a non-zero field id, returns false.
   */
  public final override fun onFieldChange(vIdx: Int, viewModel: Any?, aIdx: Int): Boolean {
    if (vIdx != 0) {
      var rtn = true
      if (vIdx != 1) {
        if (vIdx != 2) {
          return false
        }

        viewModel as LiveData<*>?
        if (aIdx == 0) {
          synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
          }
        } else {
          rtn = false
        }

        return rtn
      }

      viewModel as LiveData<*>?
      return this.onButtonTextChanged(aIdx)
    }

    viewModel as LiveData<*>?
    return this.onTextColorChanged(aIdx)
  }

  public companion object {
    @JvmField
    val _sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      _sViewsWithIds.put(2131297029, 2)
      _sViewsWithIds.put(2131297143, 3)
      _sViewsWithIds.put(2131296752, 4)
      _sViewsWithIds.put(2131297141, 5)
    }
  }
}
