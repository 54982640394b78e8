/*
 * Binds a row for an application package to a ViewItemModel: the icon loaded from the package
 * manager, the name text, the checkbox's checked state and visibility, and two click targets. Each
 * field change on the model sets one dirty bit. executeBindings then writes only the views whose
 * masks include a set bit. Both taps go through ClickHandlers into onItemClick, which hands the
 * model to its run or select action.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ViewItemModel
import app.listeners.ClickHandler

open class SelectAppItemBinding private constructor(
  container: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : CheckableItemBinding(container, root, 1, bindings[1] as ImageView, bindings[3] as CheckBox),
  ClickHandler.ClickListener {
  // One bit per bound view model property; 0x20 marks the initial bind.
  var dirtyFlags: Long = -1L

  val constraintLayout: ConstraintLayout

  val applicationNameText: TextView

  val rootClickHandler: ClickHandler

  val checkClickHandler: ClickHandler

  /**
   * With no id map, all four views are found through their binding tags alone.
   */
  constructor(container: DataBindingComponent?, root: View) :
    this(container, root, ViewDataBinding.mapBindings(container, root, 4, null, null))

  init {
    this.iconImage.tag = null
    this.selectCheck.tag = null
    this.constraintLayout = bindings[0] as ConstraintLayout
    this.constraintLayout.tag = null
    this.applicationNameText = bindings[2] as TextView
    this.applicationNameText.tag = null
    this.setRootTag(root)
    this.rootClickHandler = ClickHandler(this, 1)
    this.checkClickHandler = ClickHandler(this, 2)
    synchronized(this) {
      // 0x20 is in every mask, so the first pass loads the icon, sets the text and checkbox, and
      // attaches both listeners.
      this.dirtyFlags = 32L
    }
    this.requestRebind()
  }

  final override fun setVariable(variableId: Int, item: Any?): Boolean {
    val x = item as ViewItemModel?
    this.updateRegistration(0, x)
    this.viewModel = x
    synchronized(this) {
      this.dirtyFlags = this.dirtyFlags or 1L
    }

    this.notifyPropertyChanged(53)
    this.requestRebind()
    return true
  }

  final override fun onItemClick(sourceId: Int, view: View) {
    when (sourceId) {
      // Source 2 is the checkbox handler and source 1 the row handler, matching the ids given to
      // ClickHandler. A missing view model or action makes the click a no-op.
      2 -> {
        val x = this.viewModel
        if (x != null) {
          val p = x.onRunAction
          if (p != null) {
            p.invoke(x, view)
          }

        }

      }
      1 -> {
        val x = this.viewModel
        if (x != null) {
          val l0 = x.onSelectAction
          if (l0 != null) {
            l0.invoke(x)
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

    val item = this.viewModel
    var visibility = 0
    val packageName: String?
    val checked: Boolean
    val name: String?
    if (l1 and 63L != 0L) {
      checked = if (l1 and 41L != 0L && item != null) item.checked else false
      if (l1 and 49L != 0L && item != null) {
        visibility = item.badgeCount
      }

      packageName = if (l1 and 35L != 0L && item != null) item.applicationPackage else null
      name = if (l1 and 37L != 0L && item != null) item.applicationName else null
    } else {
      checked = false
      visibility = 0
      name = null
      packageName = null
    }

    if (l1 and 35L != 0L) {
      val view = this.iconImage
      // A null package leaves whatever drawable the view already has. For a package the manager
      // cannot find, getApplicationIcon throws; the exception is printed and the old drawable also
      // stays.
      if (packageName != null) {
        try {
          view.setImageDrawable(view.context.packageManager.getApplicationIcon(packageName))
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }

    if (l1 and 41L != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.selectCheck, checked)
    }

    // Listeners are attached only on the initial bind or invalidateAll; onItemClick looks up the
    // current model at tap time.
    if (l1 and 32L != 0L) {
      this.selectCheck.setOnClickListener(this.checkClickHandler)
      this.constraintLayout.setOnClickListener(this.rootClickHandler)
    }

    if (l1 and 49L != 0L) {
      this.selectCheck.visibility = visibility
    }

    if (l1 and 37L != 0L) {
      TextViewBindingAdapter.setText(this.applicationNameText, name)
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 32L
    }
    requestRebind()
  }

  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.dirtyFlags != 0L
    }

  }

  /**
   * Only slot 0, the model from setVariable, is observed. Field 0 sets 0x1 and refreshes every
   * view, ids 7, 6, 83 and 23 each set one bit, and other ids return false without a rebind.
   */
  public final override fun onFieldChange(vIdx: Int, viewModel: Any?, aIdx: Int): Boolean {
    var rtn = false
    if (vIdx != 0) {
      return rtn
    }

    viewModel as ViewItemModel?
    if (aIdx == 0) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 1L
      }

      rtn = true
      return rtn
    } else if (aIdx == 7) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 2L
      }

      rtn = true
      return rtn
    } else if (aIdx == 6) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 4L
      }

      rtn = true
      return rtn
    } else if (aIdx == 83) {
      synchronized(this) {
        this.dirtyFlags = this.dirtyFlags or 8L
      }

      rtn = true
      return rtn
    } else {
      if (aIdx == 23) {
        synchronized(this) {
          this.dirtyFlags = this.dirtyFlags or 16L
        }

        rtn = true
      }

      return rtn
    }

  }

}
