// Stand-in for the Branch SDK (io.branch.sdk.android:library): the real SDK resolves links and makes short
// links through Branch's servers, which cannot be reached here. No link opened the app unless a run or a test
// hands one in (Branch.setLinkParamsForTest, or the system property branch.linkParams holding the JSON link
// params); short links cannot be made (the listener gets a no-connectivity BranchError).
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private String feature;
    private String campaign;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
