/*
 * Material button that carries a study id string, empty by default; both constructors pass a null
 * attribute set.
 */
package com.evnelio.app.view

import android.content.Context
import com.google.android.material.button.MaterialButton

class StudyIdButton : MaterialButton {

    var studyId = ""

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr)
}
