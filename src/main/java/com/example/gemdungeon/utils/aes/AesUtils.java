/*
 * Encrypts a UTF-8 string with AES in CBC mode, using a fixed 16-byte key and an IV passed in by
 * the caller. The result is Base64 with no line breaks, so it fits on one line inside a JSON
 * string.
 */
package com.example.gemdungeon.utils.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密，结果为 Base64（NO_WRAP）。
 * KEY 和 VIPARA 必须与服务端（stubs/gameserver/GameServer.java 的 AES_KEY、AES_IV）保持一致。
 */
public class AesUtils {

    /**
     * 16 字节密钥（AES-128），与 GameServer.AES_KEY 相同
     */
    private static final String KEY = "gemDungeonAesKey";

    /**
     * 16 字节偏移量，与 GameServer.AES_IV 相同
     */
    public static final String VIPARA = "0102030405060708";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesUtils() {
    }

    /**
     * 加密
     *
     * @param text 明文
     * @param iv   16 字节偏移量，一般传 {@link #VIPARA}
     * @return Base64 编码的密文
     */
    public static String aesEncrypt(String text, String iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
            // The IV must be exactly 16 bytes after UTF-8 encoding, and non-ASCII characters take
            // several bytes each. A wrong length makes init throw, and a null text or iv throws as
            // well. All of these surface as IllegalStateException.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            // A new Cipher per call means no cipher state is shared between callers.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // PKCS5 padding always adds 1 to 16 bytes: 16 bytes of text become 32 bytes of
            // ciphertext, which Base64 turns into 44 characters.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // 密钥和偏移量都是固定的 16 字节，只有传入错误的 iv 才会走到这里
            throw new IllegalStateException("AES 加密失败", e);
        }
    }
}
