/*
 * Encrypts text with an RSA public key and returns the result as Base64.
 */
package com.cynolor.app.base.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * rsa加密
     */
    public static String sign(String content, String rsaPublicKey) throws Exception {
        String signQueue;
        //公钥
        byte[] pubBytes = Base64.decode(rsaPublicKey, Base64.DEFAULT);
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(pubBytes);
        KeyFactory mKeyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey pubKey = (RSAPublicKey) mKeyFactory.generatePublic(pubKeySpec);

        // 使用PublicKey初始化
        Cipher pubCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        pubCipher.init(Cipher.ENCRYPT_MODE, pubKey);


        // Base64.DEFAULT wraps its output with line breaks, so callers receive a multi-line
        // string.
        signQueue = Base64.encodeToString(pubCipher.doFinal(content.getBytes("UTF-8")), Base64.DEFAULT);
        return signQueue;
    }
}
