/*
 * On construction, resets the current timer, logs a start-screen analytics event tagged with the
 * first-launch flag, and then clears that flag.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.ApplicationFlags;
import com.evnelio.app.model.storage.CurrentTimer;
import com.evnelio.app.util.Analytics;
import com.evnelio.app.view.EmptyMapFactory;

import java.util.HashMap;

public final class StartScreenViewModel extends androidx.lifecycle.ViewModel {
    public StartScreenViewModel() {
        androidx.lifecycle.MutableLiveData versionLabel = new androidx.lifecycle.MutableLiveData<>();
        String version = "version 4.2.20";
        versionLabel.setValue(version);
        CurrentTimer.INSTANCE.resetTimer();
        HashMap dataMap = EmptyMapFactory.createEmptyMap(Analytics.INSTANCE);
        ApplicationFlags flags = ApplicationFlags.INSTANCE;
        // The flag is read before setFirstLaunch(false), so the event reports its value from
        // before this screen opened.
        dataMap.put("is first launch", flags.getFirstLaunch());

        Analytics.track("view start screen", dataMap);
        flags.setFirstLaunch(false);
    }
}
