// Stand-in for the Branch SDK (io.branch.sdk.android:library): the real SDK resolves links and makes short
// links through Branch's servers, which cannot be reached here. No link opened the app unless a run or a test
// hands one in (Branch.setLinkParamsForTest, or the system property branch.linkParams holding the JSON link
// params); short links, which Branch's servers make, are made on the device in Branch's long-link form.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import java.util.HashMap;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private final HashMap<String, String> metadata = new HashMap<>();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public void registerView() {}

    /**
     * Short links are made by Branch's servers, which cannot be reached here: the link is made on the device in
     * Branch's long-link form, carrying the content's identifier and the link's control parameters.
     */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        if (callback == null) {
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority("evnelio.app.link").appendPath("a");
        if (canonicalIdentifier != null) {
            link.appendQueryParameter("$canonical_identifier", canonicalIdentifier);
        }
        if (linkProperties != null) {
            for (java.util.Map.Entry<String, String> parameter : linkProperties.getControlParams().entrySet()) {
                link.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        callback.onLinkCreate(link.build().toString(), null);
    }
}
