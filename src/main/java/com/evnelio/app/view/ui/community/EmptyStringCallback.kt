/*
 * A string callback that does nothing with its argument.
 */
package com.evnelio.app.view.ui.community

internal val EmptyStringCallback: (String) -> Unit = {}
