package com.aldedex.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based encryption of the saved keys and passwords. The same passphrase encrypts and
 * decrypts; a wrong one makes decrypt throw javax.crypto.BadPaddingException (unchecked here, as
 * the callers test for it by type).
 */
public class Encryptor {

	private static final byte[] SALT = { (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32,
			(byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03 };

	private static final int ITERATIONS = 19;

	private final SecretKey key;

	public Encryptor(String passphrase) {
		try {
			key = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
					.generateSecret(new PBEKeySpec(passphrase.toCharArray(), SALT, ITERATIONS));
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public String encrypt(String text) {
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE)
					.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	public String decrypt(String text) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
		cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATIONS));
		return cipher;
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
