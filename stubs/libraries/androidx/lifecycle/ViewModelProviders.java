// Stand-in for androidx.lifecycle:lifecycle-extensions' ViewModelProviders (deprecated in 2.2.0, served only from
// Google's repository, which cannot be reached here): the same entry points, answered by lifecycle's own
// ViewModelProvider with the owner's default factory, as the real class does since 2.2.0.
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

@Deprecated
public class ViewModelProviders {

    @Deprecated
    public ViewModelProviders() {
    }

    @NonNull
    public static ViewModelProvider of(@NonNull Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    @NonNull
    public static ViewModelProvider of(@NonNull FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    @NonNull
    public static ViewModelProvider of(@NonNull Fragment fragment, @Nullable ViewModelProvider.Factory factory) {
        return factory == null ? new ViewModelProvider(fragment) : new ViewModelProvider(fragment, factory);
    }

    @NonNull
    public static ViewModelProvider of(@NonNull FragmentActivity activity, @Nullable ViewModelProvider.Factory factory) {
        return factory == null ? new ViewModelProvider(activity) : new ViewModelProvider(activity, factory);
    }
}
