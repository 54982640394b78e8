package com.evnelio.app.network;

import android.content.Context;
import android.widget.Toast;

import com.evnelio.app.R;

/**
 * Result of a ServerController request, delivered on the main thread. Success gets the response
 * body; an error status goes to Failure and a failed connection to NetworkError, and both show the
 * standard error unless overridden.
 */
public abstract class ServerCallback {

    public abstract void Success(String json, Context context);

    public void Failure(int status, String json, Context context) {
        DisplayStandardError(context);
    }

    public void NetworkError(Context context) {
        DisplayStandardError(context);
    }

    public void DisplayStandardError(Context context) {
        Toast.makeText(context, context.getString(R.string.an_unknown_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
