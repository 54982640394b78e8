/*
 * Runs the summary screen's stats request: loadSummary shows loading, fetches productivity stats
 * on the IO scheduler and hands the result or error to the view on the main thread through the two
 * consumers. Each subscription joins one CompositeDisposable that is cleared with the view model.
 */
package com.evnelio.app.activities.revamp.sessionsummary

import androidx.lifecycle.ViewModel
import com.evnelio.app.data.remote.ServiceLocator
import com.evnelio.app.data.remote.services.ProductivityStatApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SessionSummaryViewModel : ViewModel() {

  private val disposables = CompositeDisposable()

  override fun onCleared() {
    super.onCleared()
    // Disposes any pending request so neither consumer reaches the view afterwards.
    disposables.clear()
  }

  /**
   * Every call adds another subscription; since this view model survives configuration changes, a
   * recreated activity calling it again starts a further request.
   */
  fun loadSummary(view: SessionSummaryView) {
    view.showLoading()
    disposables.add(ServiceLocator.createService(ProductivityStatApi::class.java, true)
      .getProductivityStats()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(StatsConsumer(view), ErrorConsumer(view))
    )
  }

}
