/*
 * Material button that carries a nullable tag id, null until assigned; both constructors pass a
 * null attribute set.
 */
package com.evnelio.app.view

import android.content.Context
import com.google.android.material.button.MaterialButton

class TagButton : MaterialButton {

    var tagID: String? = null

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr)
}
