/*
 * Gson type token for parsing schedule change responses into GroupResult.
 */
package com.evnelio.app.activities

import com.evnelio.app.network.Models
import com.google.gson.reflect.TypeToken

class GroupScheduleResultToken : TypeToken<Models.GroupResult?>() {
}
