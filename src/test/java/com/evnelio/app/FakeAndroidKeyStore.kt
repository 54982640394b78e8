/*
 * install registers a provider named AndroidKeyStore once; the JCA then builds Store for KeyStore
 * requests and AesGenerator for AES key generation asked of that provider by name. Both share the
 * keys map: a generator initialised with a spec stores its key under the spec's alias, and Store
 * looks keys up there. The keys therefore last as long as the JVM and are shared across tests.
 */
package com.evnelio.app

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no AndroidKeyStore, which EncryptedSharedPreferences (through MasterKeys and Tink) needs.
 * This installs a software "AndroidKeyStore" provider for the JVM: AES keys generated for a key alias are
 * kept in memory and handed back by the key store, as the device's key store does.
 */
object FakeAndroidKeyStore {

    private val keys = Collections.synchronizedMap(HashMap<String, Key>())

    fun install() {
        // A second install finds the provider already present and adds nothing.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(KeyStoreProvider())
        }
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Software AndroidKeyStore for tests") {
        init {
            // Only class names are registered; the JCA creates the classes by reflection, so they
            // must stay public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw-byte key entries and certificate entries throw; only Key objects can be stored.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not affect it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, as all keys live only in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // KeyGenParameterSpec, read by reflection: the spec may come from another sandbox's class loader.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val keySize = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A size of 0 or less keeps the current size, which is 256 unless set before.
            if (keySize > 0) size = keySize
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }

        override fun engineGenerateKey(): SecretKey {
            // No provider name is given, and addProvider put this provider last, so an
            // earlier-registered JVM provider makes the AES key.
            val generator = KeyGenerator.getInstance("AES")
            generator.init(size)
            val key = generator.generateKey()
            // Without a spec there is no alias, so the key is returned but not kept.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
