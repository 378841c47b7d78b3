/*
 * Produces a Gson-serializable pair of salt and sign. Each instance draws a random salt and signs
 * a fixed key string with that salt appended. Static helpers return lowercase hex MD5 and Base64
 * text.
 */
package com.lannero.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSigner {

    @Expose
    @SerializedName("salt")
    private String salt = "" + generateSalt();

    @Expose
    @SerializedName("sign")
    private String sign;

    public RequestSigner() {
        this.sign = md5("YOUR_SIGN_KEY" + salt);
    }

    private int generateSalt() {
        Random rand = new Random();
        // nextInt(900) gives 0 to 899, so the salt has one to three digits, for example "7" or
        // "512".
        return rand.nextInt(900);
    }


    public static String md5(String string) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest)
                hexString.append(String.format("%02x", aMessageDigest));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable.
        return null;
    }

    public static String base64Encode(String input) {
        // Base64.DEFAULT wraps lines, so the result can contain newline characters.
        byte[] encodedBytes = Base64.encode(input.getBytes(), Base64.DEFAULT);
        return new String(encodedBytes);
    }

}
