/*
 * Encrypts a string with an RSA public key read from an asset and returns the ciphertext as Base64
 * text, or null on any failure. A single instance is made on first use and its constructor loads
 * the key; the Cipher is created on the first encryption and reused after that.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.quavario.hongniang.util.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    /**
     * Stays null while loading fails, so each encrypt call tries construction again until one
     * succeeds.
     */
    private static RsaEncryptor instance = null;
    private Cipher cipher;
    private RSAPublicKey publicKey;

    private RsaEncryptor(Context ctx) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        loadPublicKey(ctx);
    }

    /**
     * The text is encoded as UTF-8 and encrypted, then the bytes are Base64-encoded with flag 0,
     * the default mode, which breaks long output into lines.
     */
    private String encryptText(String text) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(Base64.encode(doRsaEncrypt(text.getBytes("UTF-8")), 0), "UTF-8");
    }

    public static String encrypt(String text, Context ctx) {
        if (instance == null) {
            try {
                instance = new RsaEncryptor(ctx);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        try {
            return instance.encryptText(text);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    private void loadPublicKey(Context ctx) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        BufferedReader reader;
        // Constants.enabled selects rsa_public_key_prd.pem; otherwise rsa_public_key.pem is read.
        if (Constants.enabled) {
            reader = new BufferedReader(new InputStreamReader(ctx.getAssets().open("rsa_public_key_prd.pem")));
        } else {
            reader = new BufferedReader(new InputStreamReader(ctx.getAssets().open("rsa_public_key.pem")));
        }
        StringBuilder builder = new StringBuilder();
        // Skip the PEM header and footer lines
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            } else if (line.charAt(0) != '-') {
                // Lines starting with '-' are dropped and the rest joined with no separator. Each
                // line is expected to be non-empty, because charAt(0) throws on an empty one and
                // encrypt then returns null.
                builder.append(line);
            }
        }
        reader.close();
        byte[] encoded = Base64.decode(builder.toString(), 0);
        // The joined text is decoded from Base64 and read as an X.509 SubjectPublicKeyInfo; a key
        // of another algorithm fails here or at the RSAPublicKey cast.
        this.publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    private byte[] doRsaEncrypt(byte[] sourceBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (this.cipher == null) {
            // Mode 1 is Cipher.ENCRYPT_MODE. With no padding, input longer than the key's modulus
            // makes doFinal throw, and encrypt returns null.
            this.cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            this.cipher.init(1, this.publicKey);
        }
        // After doFinal the cipher goes back to its initialized state, so the cached cipher can
        // encrypt the next string without another init.
        return this.cipher.doFinal(sourceBytes);
    }
}
