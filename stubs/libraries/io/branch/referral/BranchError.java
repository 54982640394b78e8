// Stand-in for the Branch SDK (io.branch.sdk.android:library): the real SDK resolves links and makes short
// links through Branch's servers, which cannot be reached here. No link opened the app unless a run or a test
// hands one in (Branch.setLinkParamsForTest, or the system property branch.linkParams holding the JSON link
// params); short links cannot be made (the listener gets a no-connectivity BranchError).
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_NO_CONNECTIVITY = -113;

    private final String errorMessage;
    private final int errorCode;

    public BranchError(String failMsg, int statusCode) {
        this.errorMessage = failMsg;
        this.errorCode = statusCode;
    }

    static BranchError noConnectivity() {
        return new BranchError(" Branch API Error: poor network connectivity. Please try again later.", ERR_BRANCH_NO_CONNECTIVITY);
    }

    public String getMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
