/*
 * Material button that carries an integer duration, which starts at 0; both constructors pass a
 * null attribute set to the superclass.
 */
package com.evnelio.app.view

import android.content.Context
import com.google.android.material.button.MaterialButton

class DurationButton : MaterialButton {

    var duration = 0

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr)
}
