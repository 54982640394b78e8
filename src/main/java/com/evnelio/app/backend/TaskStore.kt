/*
 * Shared task list for the whole process; any caller may read or replace it.
 */
package com.evnelio.app.backend

class TaskStore{
    companion object {
        var tasks = ArrayList<Task>()
    }
}
