/*
 * RSA-encrypts text with a built-in public key and returns the ciphertext as Base64. encrypt turns
 * the string into UTF-8 bytes and builds the key with toPublicKey. It then encrypts the bytes in
 * blocks of at most MAX_ENCRYPT_BLOCK, joins the ciphertext blocks in order and Base64-encodes the
 * result. Both methods that can fail print the exception and return null instead of throwing.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACoder {
    /**
     * 非对称加密算法RSA
     */
    public static final String ALGORITHM = "RSA";

    /**
     * RSA/ECB/PKCS1Padding
     */
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * RSA 最大加密明文大小
     */
    public static final int MAX_ENCRYPT_BLOCK = 117;

    public static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxbwV5thzwYJ7KDT+YRWA\n" +
            "rRpICVe6ONBEqwnf52TKeyTmsyN30y+1KzQ6UbyFke+jIxiXOfsx+KHGBQzvq5U3\n" +
            "IngK/pzD1/V4tV2/KBzAc8XEI5xyqrkY93L0uZdxeG7ZebXptEzPLEKW2RBkYa9N\n" +
            "foY8oSjwN5QhtngsMWXIsMM0jsBOfansFV+AEBm0VzC3kUWS2n3NNF/BRB0Tm2gN\n" +
            "4oOmr3aTQXJjyZomwJ+vlw/7ZLts+bS2IE61dw6aSXuGjeI5NlWwYll2zCMdMlaT\n" +
            "yCRNQYynw8ouW+h6dGiCOxoVahOrEtKLfiWSrfG1k1QswEdCm1MKuZyUSeInC0mq\n" +
            "aQIDAQAB";

    /**
     * 字符集
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * BASE64解码
     */
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    /**
     * BASE64编码
     */
    public static String base64Encode(byte[] binaryData) {
        // NO_WRAP keeps the output on a single line with no trailing newline.
        return Base64.encodeToString(binaryData, Base64.NO_WRAP);
    }

    /**
     * RSA加密
     */
    public static String encrypt(String plainText) {
        try {
            // An empty string gives no bytes, so the loop never runs and the encoded result is
            // empty.
            byte[] data = plainText.getBytes(CHARSET);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(PUBLIC_KEY));
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                // Each pass encrypts at most 117 plaintext bytes. For example, 300 bytes are
                // encrypted as 117, 117 and 66, and the three ciphertext blocks are appended in
                // that order.
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count, giving 117, 234 and so on. The
                // loop stops once the offset reaches or passes inputLen.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            return base64Encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据base64格式内容生成公钥
     *
     * @param publicKeyStr 公钥数据字符串
     */
    public static PublicKey toPublicKey(String publicKeyStr) {
        try {
            byte[] buffer = base64Decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
