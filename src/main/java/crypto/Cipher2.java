/*
 * One-method contract that turns an input byte array into an output byte array under an integer
 * mode. It declares the checked java.security and javax.crypto exceptions that key, algorithm,
 * padding and block-size problems can raise.
 */
package crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Cipher2 {

  byte[] transform(int mode, byte[] input)
      throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
      BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
