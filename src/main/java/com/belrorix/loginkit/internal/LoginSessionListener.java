/*
 * Acts as the LoginClient and as a session-controller listener. When the session turns invalid, it
 * calls onLogout on each listener held in the weakly keyed map.
 */
package com.belrorix.loginkit.internal;

import android.content.Context;

import com.belrorix.corekit.controller.SessionController;
import com.belrorix.corekit.networking.NetworkClient;

import dispatch.RequestDispatcher;
import login.LoginClient;
import login.LoginStateListener;
import service.LoginService;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class LoginSessionListener implements LoginClient, SessionController.Listener {

  public final NetworkClient networkClient;

  public final SessionController controller;
  /**
   * Keys are held weakly, so a listener is notified only while something else still references it.
   */
  public final WeakHashMap<LoginStateListener, Void> listeners;

  public LoginSessionListener(
      Context context,
      LoginService loginService,
      NetworkClient networkClient,
      SessionController controller,
      RequestDispatcher dispatcher,
      WeakHashMap<LoginStateListener, Void> listeners,
      SessionHelper sessionHelper) {
    this.networkClient = networkClient;
    this.controller = controller;
    this.listeners = listeners;
  }

  @Override
  public final void onSessionInvalid() {
    // Copy the keys so the map may change while listeners are notified.
    ArrayList<LoginStateListener> listenersCopy =
        new ArrayList<LoginStateListener>(listeners.keySet());
    // The copy holds strong references, so no listener is collected mid-loop; with an empty map
    // nothing is called.
    for (LoginStateListener listener : listenersCopy) {
      listener.onLogout();
    }
  }
}
