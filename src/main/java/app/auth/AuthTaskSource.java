package app.auth;

import com.google.android.gms.tasks.h_2;

/**
 * Source of the signed-in account: its name, a sign-in task and sign-out.
 */
public interface AuthTaskSource  {

    String getAccountName();

    h_2 getSignInTask();

    void signOut();
}
