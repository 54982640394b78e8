/*
 * Wires the login kit's objects on top of a core component. The constructor stores the core
 * component and creates five providers, each a ComponentProvider whose index picks what its get()
 * builds: 0 the LoginClient, 1 the LoginService, 2 the cloud-function API, 3 the request
 * dispatcher and 4 the listener map. The providers call one another through the component's
 * fields, so asking for the LoginClient reaches indices 1, 2, 3 and 4.
 */
package com.belrorix.loginkit.internal;

import android.content.Context;

import com.belrorix.corekit.CoreComponent;
import com.belrorix.corekit.KitComponent;
import com.belrorix.corekit.KitConfig;
import com.belrorix.corekit.controller.LoginStateController;
import com.belrorix.corekit.controller.SessionController;
import com.belrorix.corekit.metrics.MetricsClient;
import com.belrorix.corekit.networking.ApiFactory;
import com.belrorix.corekit.networking.NetworkClient;
import com.belrorix.corekit.networking.NetworkManager;

import dagger.internal.e_2;
import dagger.internal.f_2;
import dagger.internal.h_2;

import dispatch.RequestDispatcher;
import inject.InstanceProvider;
import login.LoginClient;
import login.LoginStateListener;
import retrofit2.converter.gson.GsonConverterFactory;
import service.CloudFunctionApi;
import service.LoginService;

import java.util.WeakHashMap;

public final class LoginComponent implements KitComponent {

  public final CoreComponent coreComponent;

  @Override
  public KitConfig getConfig() {
    throw null;
  }

  public f_2<CloudFunctionApi> apiServiceProvider;

  public f_2<LoginService> sessionServiceProvider;

  public f_2<RequestDispatcher> dispatcherProvider;

  public f_2<WeakHashMap<LoginStateListener, Void>> listenersProvider;

  public f_2<LoginClient> loginManagerProvider;

  /**
   * initialize must run in the constructor because ComponentProvider.get reads these provider
   * fields from the component, and a get before they are set would find null.
   */
  private LoginComponent(CoreComponent coreComponent) {
    this.coreComponent = coreComponent;
    initialize();
  }


  @SuppressWarnings("unchecked")
  private void initialize() {
    apiServiceProvider = dagger.internal.b_2.b(
        h_2.a(new ComponentProvider<CloudFunctionApi>(this, 2)));

    sessionServiceProvider =
        dagger.internal.b_2.b(h_2.a(new ComponentProvider<LoginService>(this, 1)));

    dispatcherProvider = dagger.internal.b_2.b(
        h_2.a(new ComponentProvider<RequestDispatcher>(this, 3)));

    listenersProvider = dagger
        .internal.b_2.b(h_2.a(new ComponentProvider<WeakHashMap<LoginStateListener, Void>>(this, 4)));

    loginManagerProvider = dagger.internal.b_2.b(h_2.a(new ComponentProvider<LoginClient>(this, 0)));
  }

  public static final class Builder {

    /**
     * Returns a new LoginComponent based on this builder.
     */
    public LoginComponent build(CoreComponent coreComponent) {
      return new LoginComponent(coreComponent);
    }

    public Builder() {
    }
  }

  /**
   * Any index other than 0 to 4 makes get() throw an AssertionError carrying that index. The casts
   * to T are unchecked, so the index must match the type the provider is declared with.
   */
  public static final class ComponentProvider<T> implements InstanceProvider<T> {

    public final LoginComponent component;

    public final int index;

    public ComponentProvider(LoginComponent component, int index) {
      this.component = component;
      this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (index) {
        // Builds the LoginClient from core services plus this component's session service,
        // dispatcher and listener map. The session service in turn pulls the cloud-function API
        // from index 2, and a new SessionHelper is made on every call.
        case 0: {
          Context context = component.coreComponent.context();
          e_2.b(context);
          LoginService loginService = component.sessionServiceProvider.get();
          KitComponent core = component.coreComponent;
          NetworkClient networkClient = core.networkClient();
          SessionController sessionController = core.sessionController();
          RequestDispatcher dispatcher = component.dispatcherProvider.get();
          WeakHashMap<LoginStateListener, Void> listeners = component.listenersProvider.get();
          NetworkManager networkManager = core.networkManager();
          LoginStateController loginStateController = core.loginStateController();
          SessionHelper sessionHelper = new SessionHelper(networkManager, loginStateController);
          return (T) new LoginSessionListener(context, loginService, networkClient,
              sessionController, dispatcher, listeners, sessionHelper);
        }
        // Each call makes a new LoginMetrics around the core metrics client.
        case 1: {
          CloudFunctionApi api = component.apiServiceProvider.get();
          MetricsClient metricsClient = component.coreComponent.metricsClient();
          e_2.b(metricsClient);
          LoginMetrics loginMetrics = new LoginMetrics(metricsClient);
          return (T) new LoginService(api, loginMetrics);
        }
        case 2: {
          ApiFactory apiFactory = component.coreComponent.apiFactory();
          e_2.b(apiFactory);
          // The converter is built from the Gson instance held by the ApiFactory, so responses are
          // parsed with that same instance.
          GsonConverterFactory converterFactory = GsonConverterFactory.create(apiFactory.gson);
          CloudFunctionApi api = (CloudFunctionApi) apiFactory.create(apiFactory.authInterceptor,
              "https://us-central1-gcp.api.exampleapp.example", CloudFunctionApi.class,
              converterFactory);
          e_2.c(api);
          return (T) api;
        }
        // The dispatcher gets its own LoginMetrics, separate from the one made in case 1.
        case 3: {
          NetworkClient networkClient = component.coreComponent.networkClient();
          KitComponent core = component.coreComponent;
          SessionController sessionController = core.sessionController();
          MetricsClient metricsClient = core.metricsClient();
          e_2.b(metricsClient);
          LoginMetrics loginMetrics = new LoginMetrics(metricsClient);
          return (T) new RequestDispatcher(networkClient, sessionController, loginMetrics);
        }
        case 4:
          // A WeakHashMap holds its keys weakly, so a listener that nothing else references can
          // drop out of the map without being removed.
          return (T) new WeakHashMap<LoginStateListener, Void>();

        default:
          throw new AssertionError(index);
      }
    }
  }
}
