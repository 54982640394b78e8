/*
 * Builds the networking pieces the app wires together: an OkHttp client whose interceptor adds
 * fixed headers, Basic credentials read from the given preferences and a keyed hash of the app's
 * signing certificate to each request; a Retrofit instance on that client with a Gson converter;
 * the EvnelioAPI service created from it; and a Google sign-in client. Callers build them in
 * order: provideHttpClient, provideConverterFactory, provideRetrofit, then provideCurrencyService.
 * Credentials and the certificate hash are worked out again inside the interceptor for each
 * request, so a changed stored username or password applies to the next call without rebuilding
 * the client.
 */
package com.evnelio.app.model.module

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.util.Base64
import android.util.Log
import com.evnelio.app.model.source.remote.EvnelioAPI
import com.evnelio.app.util.PackageSigningUtils
import com.evnelio.app.util.SigningInfoUtils
import com.evnelio.app.util.toHexString
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EvnelioNetworkModule {

    /**
     * The server address; the system property "evnelio.baseUrl" points runs and tests at another
     * server.
     */
    private val BASE_URL: String = System.getProperty("evnelio.baseUrl", "https://api.app.example")
    private const val HEADER_AUTHORIZATION = "Authorization"
    private const val HEADER_CONTENT_TYPE = "Content-Type"
    private const val HEADER_CHARSET = "Accept-Charset"
    private const val HEADER_CONNECTION = "Connection"
    private const val HEADER_DEVICE_ID= "DeviceID"
    private const val HEADER_DEVICE_NAME = "DeviceName"
    private const val HEADER_DEVICE_SHA265 = "SHA256"
    private const val HEADER_USER_AGENT = "User-Agent"

    /**
     * Sent as the User-Agent value on each request; the string is fixed rather than taken from
     * build data.
     */
    private fun versionHeader(): String = "Android-359"

    /**
     * Generates authorization header string from fixed debug credentials
     * @return the authorization string
     */
    private fun debugAuthHeader(): String {
        var bytes: ByteArray = byteArrayOf()
        try {
            val credentialString = "debug.user@mail.example:PASSWORD_PLACEHOLDER"
            bytes = credentialString.toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // NO_WRAP keeps the Base64 text on one line, and the trim drops any leading or trailing
        // spaces or control characters; an empty byte array leaves just "Basic " with nothing
        // after it.
        return "Basic ${Base64.encodeToString(bytes, Base64.NO_WRAP).trim { it <= ' ' }}"
    }

    /**
     * Reads the stored username and password on each call; a missing value becomes an empty
     * string, so with neither stored the encoded text is ":" and the header is "Basic Og==".
     */
    private fun standardAuthHeader(encryptedSharedPreferences: SharedPreferences): String {
        var bytes: ByteArray = byteArrayOf()
        val username = encryptedSharedPreferences.getString("USER_PREF_USERNAME", null)
        val password = encryptedSharedPreferences.getString("USER_PREF_PASSWORD", null)
        try {
            val credentialString = "${username ?: ""}:${password ?: ""}"
            bytes = credentialString.toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "Basic ${Base64.encodeToString(bytes, Base64.NO_WRAP).trim { it <= ' ' }}"
    }

    /**
     * Public entry point that the request interceptor calls; it delegates to the stored-credential
     * form.
     */
    fun authHeader(encryptedSharedPreferences: SharedPreferences): String {
        return standardAuthHeader(encryptedSharedPreferences)
    }

    fun provideHttpClient(context: Context, encryptedSharedPreferences: SharedPreferences): OkHttpClient {

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and bodies of requests and responses; the redaction below
        // masks the Authorization value in that output.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep credentials out of the log
        loggingInterceptor.redactHeader(HEADER_AUTHORIZATION)

        val builder = OkHttpClient.Builder()

        // The logging interceptor is added before the header interceptor, so it logs each request
        // before the headers below are attached.
        builder.addInterceptor(loggingInterceptor)

        builder.addInterceptor { chain ->

            val original = chain.request()

            // Request customization: add request headers
            val requestBuilder = original.newBuilder()
                .addHeader(
                    HEADER_USER_AGENT,
                    versionHeader()
                )
                // Auth header
                .addHeader(
                    HEADER_AUTHORIZATION,
                    authHeader(encryptedSharedPreferences)
                )
                .addHeader(HEADER_CONTENT_TYPE, "application/json")
                .addHeader(HEADER_CHARSET, "utf-8")
                // keep-alive header
                .addHeader(HEADER_CONNECTION, "keep-alive")
                .addHeader(HEADER_DEVICE_ID, "")
                .addHeader(HEADER_DEVICE_NAME, "${Build.MODEL}")


            // Starts empty and stays empty if the package lookup or hashing throws; the failure is
            // only logged and the request still goes out, with the HMAC then computed over an
            // empty string.
            var sha256:String = ""
            try {
                val pInfo: PackageInfo
                // API 28 and later read signers through SigningInfo, and older versions use the
                // signatures array; in both branches only the first signature is hashed and
                // written as hex.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                   pInfo= context.getPackageManager().getPackageInfo("com.evnelio.app", PackageManager.GET_SIGNING_CERTIFICATES)
                    val pSigningInfo: SigningInfo? = PackageSigningUtils.getSigningInfo(pInfo)
                    val signatures: Array<out Signature>? =
                        pSigningInfo?.let { SigningInfoUtils.getApkContentsSigners(it) }
                    sha256= ""
                    signatures?.getOrNull(0)
                        ?.let { it -> MessageDigest.getInstance("SHA256").apply { update(it.toByteArray())}
                        .let { sha256= it.digest().toHexString() } }
                }
                else{
                    pInfo= context.getPackageManager().getPackageInfo("com.evnelio.app", PackageManager.GET_SIGNATURES)
                    val signatures=pInfo.signatures
                    sha256= ""
                    // If the signatures array is null, it is null here, so nothing is fed to the
                    // digest and sha256 becomes the hex digest of empty input rather than staying
                    // empty.
                    signatures?.get(0).let { it ->
                        MessageDigest.getInstance("SHA256").apply {
                            it?.toByteArray()?.let { update(it) }
                        }.let { sha256 = it.digest().toHexString() }
                    }
                }

                    } catch (ex: PackageManager.NameNotFoundException) {
                Log.e("name not found", ex.toString())
            } catch (ex: NoSuchAlgorithmException) {
                Log.e("no such an algorithm", ex.toString())
            } catch (ex: Exception) {
                Log.e("Hash exception", ex.toString())
            }

            // The header value is an HMAC-SHA1 over the UTF-8 bytes of the hex certificate digest,
            // keyed with this fixed string, then Base64 encoded on one line.
            val keyString = "HMAC_KEY_PLACEHOLDER"
            val key = SecretKeySpec(keyString.toByteArray(), "HmacSHA1")

            val mac = Mac.getInstance("HmacSHA1")
            mac.init(key)

            val macData = mac.doFinal(sha256.toByteArray())

            sha256 = Base64.encodeToString(macData, Base64.NO_WRAP)


            // The SHA256 header carries the Base64 HMAC computed above, not the raw certificate
            // digest.
            requestBuilder.addHeader(HEADER_DEVICE_SHA265, sha256)
            // Finally: create the request
            val request = requestBuilder.build()
            chain.proceed(request)
        }

        // Connecting, reading and writing may each take up to 30 seconds before the call fails.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        return builder.build()
    }


    fun provideConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create(Gson())
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a value given through the
     * evnelio.baseUrl property with a path must end in one.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

    /**
     * Retrofit returns a dynamic proxy implementing EvnelioAPI, whose calls go through the client
     * and converter given to provideRetrofit.
     */
    fun provideCurrencyService(retrofit: Retrofit): EvnelioAPI {
        return retrofit.create(EvnelioAPI::class.java)
    }

    /**
     * Asks for an ID token for the given server client ID plus the user's email on top of the
     * default sign-in options; the returned client is bound to the context passed in.
     */
    fun provideGoogleSignInClient(applicationContext: Context): GoogleSignInClient {
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("SERVER_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")
                .requestEmail()
                .build()
        return GoogleSignIn.getClient(applicationContext, gso)
    }
}
