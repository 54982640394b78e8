package com.evnelio.app

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SessionParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.viewmodel.FLPLoginViewModel
import com.evnelio.app.viewmodel.SocialLoginCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Users of the social screens' tests: each logs in through the app's Google login path (the stand-in takes the
 * token as the email), which stores the credentials the network module sends; logging in another user makes it
 * the current one, as a new login on the device does.
 */
object Social {

    fun repository(): EvnelioRepository {
        val app = RuntimeEnvironment.getApplication() as EvnelioApplication
        return RetainedComponentImpl(app.generatedComponent() as AppSingletonComponent, null, null)
            .repositoryProvider.get() as EvnelioRepository
    }

    fun login(email: String) = runBlocking {
        TestBackend.server
        val viewModel = FLPLoginViewModel(SavedStateHandle(), repository())
        SocialLoginCoroutine(email, viewModel).run()
        assertTrue(viewModel.signUpModeLiveData.value is NetworkResult.Success)
    }

    /** Uploads one finished session of the current user, as the timer's record upload does. */
    fun recordSession(minutes: Int, daysAgo: Int = 0, groupCode: String? = null): String? = runBlocking {
        val end = System.currentTimeMillis() / 1000 - daysAgo * 86400L
        val session = SessionParams(end - minutes * 60, end, false, minutes * 60, "study", minutes * 60, 0, 0, 0,
            false, null, groupCode)
        repository().uploadRecords(RecordUploadParams(0, arrayListOf(session), ArrayList())).first().data
    }

    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Presses the positive button of the confirmation dialog the activity shows. */
    fun confirm(activity: AppCompatActivity) {
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ConfirmationDialogFragment") as DialogFragment
        (fragment.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
    }
}
