/*
 * Creates an EC key pair in the Android Keystore from a spec builder that the caller prepares. On
 * API 28 and above, it first asks for StrongBox backing and retries without it if the device
 * reports that StrongBox is unavailable. On older releases, it builds the spec unchanged. The
 * generated pair is not returned, so callers must look the key up in the keystore afterwards.
 */
package com.weltafen.agmm.agent.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.StrongBoxUnavailableException;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;

public final class AgmmSigningKey {
    private AgmmSigningKey() {
    }

    /**
     * On API 28 and above, the caller's builder is changed in place, and the StrongBox flag is
     * left at whichever value succeeded.
     */
    public static void generate(KeyGenParameterSpec.Builder builder) throws GeneralSecurityException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Api28.generatePreferred(builder);
        } else {
            generateKey(builder.build());
        }
    }

    private static void generateKey(KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        keyPairGenerator.initialize(keyGenParameterSpec);
        keyPairGenerator.generateKeyPair();
    }

    /**
     * Keeps all references to the StrongBox API, which first appeared in API 28, inside a class
     * that is only reached after the version check.
     */
    private static final class Api28 {
        // Prefer a StrongBox-backed key, falling back to the regular keystore when unavailable.
        static void generatePreferred(KeyGenParameterSpec.Builder builder) throws GeneralSecurityException {
            try {
                AgmmSigningKey.generateKey(builder.setIsStrongBoxBacked(true).build());
            } catch (StrongBoxUnavailableException e) {
                // Reuses the same builder, so every other setting carries over to the retry. Any
                // other GeneralSecurityException from either attempt reaches the caller.
                AgmmSigningKey.generateKey(builder.setIsStrongBoxBacked(false).build());
            }
        }
    }
}
