/*
 * Adds a bearer token to outgoing requests and reacts to 401 replies whose JSON error names the
 * token. authorizeRequest refreshes the stored token if needed and builds the request headers.
 * intercept lets the parent run the call. On a 401 it parses the body with Gson and then either
 * asks the token store to refresh, or clears the token and notifies the logout notifier. The
 * response from the parent is returned on every path.
 */
package com.belrorix.corekit.networking;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belrorix.corekit.AuthTokenManager;
import com.belrorix.corekit.internal.RefreshStatus;
import com.belrorix.corekit.models.TokenErrorResponse;

import http.InterceptorChain;

import java.net.HttpURLConnection;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthTokenInterceptor extends HeaderInterceptor {
  public final AuthTokenManager tokenStore;
  public final com.belrorix.corekit.controller.LogoutNotifier sessionController;
  public final Gson gson;

  public AuthTokenInterceptor(AuthTokenManager tokenStore,
      com.belrorix.corekit.controller.LogoutNotifier sessionController,
      String uri, Gson gson) {
    super(uri);
    this.tokenStore = tokenStore;
    this.sessionController = sessionController;
    this.gson = gson;
  }

  @Override
  public final Request.Builder authorizeRequest(InterceptorChain chain) {
    // Ensure stored access token is fresh
    tokenStore.ensureFreshToken();

    // baseHeaders() is called once for each header set, so the authorization value goes only into
    // this builder; a token "abc" gives the value "Bearer abc".
    Headers.Builder requestBuilder = baseHeaders();
    requestBuilder.a("authorization", "Bearer " + tokenStore.getAccessToken());
    Headers authenticatedRequest = requestBuilder.build();
    Headers baseRequest = baseHeaders().build();

    Request.Builder builder = new Request.Builder(chain.request);
    builder.headers(baseRequest);
    // headers() replaces the builder's whole header set, so the set applied last, the one with the
    // authorization value, is what the request carries.
    builder.headers(authenticatedRequest);
    return builder;
  }

  @Override
  public final Response intercept(Interceptor.Chain requestInterceptorChain) {
    Response response = super.intercept(requestInterceptorChain);

    ResponseBody body = response.A;
    // When this field is null the response goes back untouched, with no parsing and no token
    // handling.
    if (body == null) {
      return response;
    }

    int statusCode = response.x;
    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
      TokenErrorResponse authErrorResponse = null;
      try {
        // If the body does not parse as TokenErrorResponse, authErrorResponse stays null and
        // neither the refresh branch nor the logout branch runs. A peeked copy is parsed, so the
        // returned response keeps its body for the caller.
        authErrorResponse = gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), TokenErrorResponse.class);
      } catch (JsonParseException e) {
        // Reached an unknown response from the backend;
      }

      com.belrorix.corekit.controller.LogoutNotifier controller = this.sessionController;
      AuthTokenManager store = this.tokenStore;
      // The error is lowercased before comparing, so "INVALID_TOKEN" matches too. Only mapped
      // values 2 and 3, which ErrorCodeMapping stores at RefreshStatus.ordinal(1) and
      // RefreshStatus.ordinal(2), clear the token and notify logout; any other value keeps the
      // session.
      if (authErrorResponse != null && !TextUtils.isEmpty(authErrorResponse.getError())
          && TextUtils.equals(authErrorResponse.getError().toLowerCase(),
          "invalid_token")) {
        int refreshStatus = store.refreshAccessToken();
        switch (ErrorCodeMapping.errorCodeMap[RefreshStatus.ordinal(refreshStatus)]) {
          case 2:
          case 3:
            store.clearToken();
            controller.notifyLogout();
            break;
          default:
            break;
        }
      } else if (authErrorResponse != null && !TextUtils.isEmpty(authErrorResponse.getError())
          && TextUtils.equals(authErrorResponse.getError().toLowerCase(),
          "force_logout")) {
        // This is forced. No checks.
        tokenStore.clearToken();
        // Unlike invalid_token, no refresh is attempted here, and the token is cleared before the
        // logout notice goes out.
        controller.notifyLogout();
      }
    }

    return response;
  }
}
