package ui.resources;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.ui.platform.q0_2;

public final class ComposeStrings {
    public static String stringResource(Composer composer, int id) {
        z0_2 runtimeValue = v_2.a;
        // Read only so that changes of this local recompose the caller.
        composer.x(q0_2.a_5);
        // The lookup runs on each call, so the string follows the Context's current configuration.
        return ((Context) composer.x(q0_2.b_4)).getResources().getString(id);
    }
}
