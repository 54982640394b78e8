/*
 * Contract for an account name, a Play services sign-in Task and a sign-out call.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface AuthTaskSource  {

    String getAccountName();

    Task getSignInTask();

    void signOut();
}
