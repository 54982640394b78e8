// Stand-in for q.rorbin:badgeview 1.1.x's QBadgeView (served only from JCenter, which is gone). It keeps the
// number and the target the app gives it; unlike the real view it draws no badge over the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private int badgeNumber;
    private View targetView;

    public QBadgeView(Context context) {
        super(context);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        return this;
    }

    @Override
    public void hide(boolean animate) {
        badgeNumber = 0;
    }

    @Override
    public Badge bindTarget(View view) {
        targetView = view;
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }
}
