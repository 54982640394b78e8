package com.evnelio.app.activities.dashboard;

import androidx.lifecycle.ViewModel;

import com.evnelio.app.backend.AnnouncementSeens;
import com.evnelio.app.backend.GroupManager;

import java.lang.ref.WeakReference;

/**
 * Dashboard state that outlives a configuration change: the activity it serves (held weakly) and
 * the groups badge it refreshes on every resume.
 */
public class MainViewModel extends ViewModel {

    private WeakReference<MainActivity> activityRef = new WeakReference<>(null);

    void attach(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Reloads the user's saved groups and puts their unanswered questions and announcements on the
     * groups tab's badge.
     */
    void refresh() {
        GroupManager.loadFromUserPrefs();
        MainActivity activity = activityRef.get();
        if (activity != null && activity.bottomNav != null) {
            activity.updateBadgeCount(1, GroupManager.getUnansweredQuestions(null).size() + AnnouncementSeens.countAnnouncements(null));
        }
    }

    @Override
    protected void onCleared() {
        activityRef.clear();
    }
}
