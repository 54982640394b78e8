/*
 * Gives Gson the Models.GroupResult type for parsing refreshGroup's response.
 */
package com.evnelio.app.activities

import com.evnelio.app.network.Models
import com.google.gson.reflect.TypeToken

internal class GroupResultTypeToken : TypeToken<Models.GroupResult>()
