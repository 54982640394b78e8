// Stand-in for the Branch SDK (io.branch.sdk.android:library): the real SDK resolves links and makes short
// links through Branch's servers, which cannot be reached here. No link opened the app unless a run or a test
// hands one in (Branch.setLinkParamsForTest, or the system property branch.linkParams holding the JSON link
// params); short links cannot be made (the listener gets a no-connectivity BranchError).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private static JSONObject linkParamsForTest;

    private String identity;
    private boolean facebookAppLinkCheckEnabled;
    private boolean appListDisabled;

    private Branch() {}

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public interface BranchReferralStateChangedListener {
        void onStateChanged(boolean changed, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    /** Test/run hook: the link params the next session reports, as if the app had been opened from that link. */
    public static synchronized void setLinkParamsForTest(JSONObject params) {
        linkParamsForTest = params;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;

        private InitSessionBuilder(Activity activity) {}

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            return this;
        }

        public void init() {
            getAutoInstance(null).initSession(callback);
        }

        public void reInit() {
            init();
        }
    }

    public boolean initSession(BranchReferralInitListener callback) {
        final JSONObject params = takeLinkParams();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
        return true;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        return initSession(callback);
    }

    /** Whether Facebook app links are looked up on init: nothing to look up here. */
    public void enableFacebookAppLinkCheck() {
        facebookAppLinkCheckEnabled = true;
    }

    /** Stops the SDK sending the list of installed apps: nothing is sent here anyway. */
    public void disableAppList() {
        appListDisabled = true;
    }

    public void setIdentity(String userId) {
        identity = userId;
    }

    public void loadRewards(BranchReferralStateChangedListener callback) {
        if (callback != null) {
            callback.onStateChanged(false, BranchError.noConnectivity());
        }
    }

    public int getCredits() {
        return 0;
    }

    public void redeemRewards(int count) {}

    private static synchronized JSONObject takeLinkParams() {
        JSONObject params = linkParamsForTest;
        linkParamsForTest = null;
        String fromRun = System.getProperty("branch.linkParams");
        if (params == null && fromRun != null) {
            System.clearProperty("branch.linkParams");
            try {
                params = new JSONObject(fromRun);
            } catch (JSONException e) {
                params = null;
            }
        }
        if (params == null) {
            params = new JSONObject();
            try {
                params.put("+clicked_branch_link", false);
                params.put("+is_first_session", false);
            } catch (JSONException ignored) {
            }
        }
        return params;
    }
}
