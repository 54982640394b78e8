/*
 * Keeps a queue of analytics events in Hawk storage and posts the whole queue each time an event
 * is tracked. track reloads the queue from storage, adds the event, saves and then sends. Each
 * send serializes a snapshot of the queue. Only a successful response removes those events,
 * matched by their JSON, from memory and from storage. track and the response handler lock on the
 * same object.
 */
package com.evnelio.app.backend

import com.evnelio.app.UserSession
import com.evnelio.app.network.HttpClientProvider
import com.evnelio.app.network.ServerController
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

object Analytics{

    private var events: MutableList<Event> = ArrayList()

    /**
     * Makes a new formatter on each call and forces UTC, so the output is ISO-8601 with
     * milliseconds and a literal Z suffix.
     */
    private fun formatTimestamp(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)

    }

    fun loadEvents(){
        events = Hawk.get("QueuedAnalyticsEvents", ArrayList<Event>()) as MutableList<Event>
    }

    private fun saveEvents(){
        // Saves a copy made with toList, so later changes to the live list are not stored until
        // the next save.
        Hawk.put("QueuedAnalyticsEvents", events.toList())
    }

    class Event(eventType: String) {
        /**
         * Insertion-ordered, so parameters serialize in the order they were added; adding an
         * existing key again replaces its value but keeps its first position.
         */
        private val params: MutableMap<String, Any?> = LinkedHashMap()

        fun add(key: String, value: Any?): Event {
            params[key] = value
            return this
        }

        /** The form the dashboard calls: the same as [add]. */
        fun addProperty(key: String, value: Any?): Event = add(key, value)

        /** The form the group details screen calls: the same as [add]. */
        fun addParam(key: String, value: Any?): Event = add(key, value)

        /** The form the schedule screen calls: the same as [add]. */
        fun put(key: String, value: Any?): Event = add(key, value)

        init {
            // Evaluated but not stored in the event
            val username: String = UserSession.getInstance().username
            val timestamp = formatTimestamp(Date())
            val schemaId = 223.toString()
        }
    }

    /**
     * Gives the request body its shape: Gson writes the private list field, so the batch is sent
     * under the key Events.
     */
    class EventParam (private val Events: List<Event>)

    @Synchronized
    fun track(event: Event){
        loadEvents()
        events.add(event)
        saveEvents()
        sendEvents()
    }

    private fun sendEvents(){

        val builder = HttpUrl.Builder()
        builder.scheme("https")
        builder.host("collector.example")
        builder.addPathSegment("api")
        builder.addPathSegment("Events")

        val request = Request.Builder()

        request.url(builder.build())

        val events = ArrayList<Event>()
        events.addAll(this.events)

        val gson = Gson()
        val json = gson.toJson(EventParam(events))
        // Holds one JSON string per event in the snapshot, so the response handler can remove just
        // those entries even if more events were tracked in the meantime.
        val sent = events.map { gson.toJson(it) }

        request.post(RequestBody.create(ServerController.JSON, json))

        HttpClientProvider.getClient().newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Queued events stay stored and are sent again with the next tracked event
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // A successful response removes the sent events both in memory and in storage.
                    synchronized(this@Analytics) {
                        for (s in sent) {
                            // Each string removes only the first match. If two identical events
                            // were sent, both are removed; if one was sent and an identical one
                            // was added later, the later one stays.
                            val i = this@Analytics.events.indexOfFirst { gson.toJson(it) == s }
                            if (i >= 0) this@Analytics.events.removeAt(i)
                        }
                        saveEvents()
                    }
                }
            }
        })
    }
}
