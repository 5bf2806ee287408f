package com.weltafen.agmm.agent.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/** The device key (EC P-256) in the Android keystore, made on first use through [AgmmSigningKey]. */
object Keystore {
    const val ALIAS = "agmm_device_key"

    private fun keyStore(): KeyStore {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (!ks.containsAlias(ALIAS)) {
            AgmmSigningKey.generate(
                KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
            )
        }
        return ks
    }

    /** The public key as SPKI (X.509 SubjectPublicKeyInfo), base64, for pairing. */
    fun publicKeySpkiB64(): String =
        Base64.encodeToString(keyStore().getCertificate(ALIAS).publicKey.encoded, Base64.NO_WRAP)

    /** SHA256withECDSA over [data] (UTF-8), base64. */
    fun sign(data: String): String {
        val s = Signature.getInstance("SHA256withECDSA")
        s.initSign(keyStore().getKey(ALIAS, null) as PrivateKey)
        s.update(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(s.sign(), Base64.NO_WRAP)
    }
}
