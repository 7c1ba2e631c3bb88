package app.util3;

import com.h43.jalrarix.ui_kit.ComposeText;

public abstract class TextUtils2 {
    public static final void appendLine(ComposeText composeText, String line) {
        String text = composeText.getText();
        // Blank text is replaced rather than getting a leading newline.
        if (kotlin.text.StringsKt.isBlank(text)) {
            composeText.setText(line);
        } else {
            composeText.setText(text + '\n' + line);
        }
    }

    // Doubles a 16-byte block: shift left by one bit, reducing with 0x87 on carry.
    public static byte[] doubleBlock(byte[] block) {
        // Exactly 16 bytes are required. The input array is left untouched.
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            result[i] = (byte) ((block[i] << 1) & 254);
            if (i < 15) {
                result[i] = (byte) (((((block[i + 1] >> 7) & 1) & 255) | ((result[i] & 255) & 255)) & 255);
            }
        }
        // block[0] >> 7 sign-extends to 0 or -1, so & 135 yields 0 or 0x87 without a branch.
        result[15] = (byte) ((result[15] ^ ((byte) ((block[0] >> 7) & 135))) & 255);
        return result;
    }
}
