// Stand-in for the device's keystore ("AndroidKeyStore"), which Robolectric does not have: a JCA provider
// under that name whose KeyStore and EC KeyPairGenerator keep the generated pairs in memory. The tests and the
// start install it; the app's own code never does.
package stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class AndroidKeyStoreStub : Provider("AndroidKeyStore", "1", "in-memory stand-in for the Android keystore") {
    private val pairs = ConcurrentHashMap<String, KeyPair>()

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?) = Store()
        })
        putService(object : Service(this, "KeyPairGenerator", "EC", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?) = Generator()
        })
    }

    /** Only the public key is real: the keystore hands it out through its certificate. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        /**
         * Verification always fails here, unlike the device keystore, whose certificate is a real
         * self-signed X.509 one that can be verified.
         */
        override fun verify(key: PublicKey) = throw SignatureException("stand-in certificate")
        override fun verify(key: PublicKey, sigProvider: String?) = throw SignatureException("stand-in certificate")
        override fun toString() = "stand-in certificate"
        override fun getPublicKey() = key
    }

    inner class Store : KeyStoreSpi() {
        /**
         * The private key is an ordinary software key whose encoded bytes can be read, unlike an
         * Android keystore key, whose getEncoded gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { KeyCertificate(it.public) }
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            throw KeyStoreException("pairs are made by the KeyPairGenerator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw KeyStoreException("pairs are made by the KeyPairGenerator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw KeyStoreException("pairs are made by the KeyPairGenerator")
        override fun engineDeleteEntry(alias: String) {
            pairs.remove(alias)
        }
        override fun engineAliases() = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("the pairs stay in memory")
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    inner class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
        }

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialised")
            val generator = KeyPairGenerator.getInstance("EC")
            // The spec's purposes and digests are ignored, so any use of the pair goes through,
            // whereas the device keystore refuses uses the spec did not authorise.
            generator.initialize(spec.algorithmParameterSpec ?: ECGenParameterSpec("secp256r1"))
            return generator.generateKeyPair().also { pairs[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /** Installs a fresh, empty keystore. */
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(AndroidKeyStoreStub())
        }
    }
}
