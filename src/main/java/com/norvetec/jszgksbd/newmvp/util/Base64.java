/*
 * Encodes bytes to standard padded Base64 text and decodes such text back, using the alphabet
 * built in the static initializer. encode packs each 3 input bytes into 4 table characters and
 * pads a final 1- or 2-byte remainder with '='. decode strips spaces, tabs and line breaks in
 * place and checks every character against the decode table. It returns null for malformed input
 * rather than throwing. Both directions read the two tables, which class initialization fills
 * before either method can run.
 */
package com.norvetec.jszgksbd.newmvp.util;

public final class Base64 {
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_HALF_GROUP = 16;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_NIBBLE = 4;
    private static final int HIGH_BIT_MASK = -128;
    private static final int ASCII_COUNT = 128;
    private static final int BASE64_LENGTH = 64;
    private static char PAD_CHAR = '=';
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet, '='
     * included.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps each 6-bit value from 0 to 63 to its alphabet character.
     */
    private static char[] ENCODE_TABLE = new char[64];

    private static boolean isPadding(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isBase64Char(char ch) {
        // The range check runs first, so a character of 128 or above never indexes past the
        // 128-entry table.
        return ch < ASCII_COUNT && DECODE_TABLE[ch] != -1;
    }


    public static String encode(byte[] data) {
        if (data == null) return null;

        int totalBits = data.length * BITS_PER_BYTE;
        if (totalBits == 0) return "";

        // The output has 4 characters per started 3-byte group. For example, 4 bytes are 32 bits,
        // which is one full group plus 8 leftover bits, so 8 characters.
        int remainingBits = totalBits % BITS_PER_GROUP;
        int fullGroups  = totalBits / BITS_PER_GROUP;
        int encodedSize = fullGroups * 4;
        if (remainingBits != 0) encodedSize += 4;

        char[] out = new char[encodedSize];
        int inputPos = 0;
        int outputPos = 0;


        for (int group = 0; group < fullGroups; group++) {

            byte byte1 = data[inputPos++];
            byte byte2 = data[inputPos++];
            byte byte3 = data[inputPos++];
            byte lowNibble3  = (byte) (byte2 & 0x0f);
            byte bits1    = (byte) (byte1 &
                            0x03);

            // Java shifts a byte with sign extension, so for a byte with its top bit set the XOR
            // clears the copied sign bits. For 0xFF, -1 >> 2 is -1, and -1 ^ 0xc0 cast to byte is
            // 63, the correct top six bits. The next two values apply the same correction after 4-
            // and 6-bit shifts.
            byte val0 = (byte) ((byte1 & (~0x7f)) == 0 ?
                                 byte1 >> 2 :
                                 (byte1 >> 2) ^ 0xc0);
            byte val1 = (byte) ((byte2 & (~0x7f)) == 0 ?
                                 byte2 >> 4 :
                                 (byte2 >> 4) ^ 0xf0);
            byte val2 = (byte) ((byte3 & (~0x7f)) == 0 ?
                                 byte3 >> 6 :
                                 (byte3 >> 6) ^ 0xfc);

            out[outputPos++] = ENCODE_TABLE[val0];
            // The middle two characters join the low bits of one byte with the high bits of the
            // next, 2+4 and 4+2 bits.
            out[outputPos++] = ENCODE_TABLE[(bits1 << 4) | val1];
            out[outputPos++] = ENCODE_TABLE[(lowNibble3<< 2) | val2];
            out[outputPos++] = ENCODE_TABLE[byte3 & 0x3f];
        }


        switch (remainingBits) {
            // One leftover byte yields two characters and two pads. For the byte 77, 77 >> 2 = 19
            // gives 'T', and its low bits 01 shifted left 4 give 16, 'Q', so the output is "TQ==".
            case BITS_PER_BYTE: {

                byte b1 = data[inputPos];
                byte low2 = (byte) (b1 & 0x03);
                byte high6 = (byte) ((b1 & (~0x7f)) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
                out[outputPos++] = ENCODE_TABLE[high6];
                out[outputPos++] = ENCODE_TABLE[low2 << 4];
                out[outputPos++] = PAD_CHAR;
                out[outputPos++] = PAD_CHAR;
                break;
            }
            // Two leftover bytes yield three characters and one pad. The third character holds the
            // second byte's low nibble shifted left 2.
            case BITS_PER_HALF_GROUP: {

                byte b1 = data[inputPos++];
                byte b2 = data[inputPos];
                byte lowNibble2 = (byte) (b2 & 0x0f);
                byte low2 = (byte) (b1 & 0x03);
                byte high6 = (byte) ((b1 & (~0x7f)) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
                byte high4 = (byte) ((b2 & (~0x7f)) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
                out[outputPos++] = ENCODE_TABLE[high6];
                out[outputPos++] = ENCODE_TABLE[(low2 << 4) | high4];
                out[outputPos++] = ENCODE_TABLE[lowNibble2 << 2];
                out[outputPos++] = PAD_CHAR;
                break;
            }
        }
        return new String(out);
    }

    public static byte[] decode(String encodedString) {
        if (encodedString == null) return null;

        char[] encoded = encodedString.toCharArray();
        // Whitespace is removed within the char array itself, so only the first cleanLength
        // entries are meaningful afterwards.
        int cleanLength = removeWhitespace(encoded);
        // A cleaned length that is not a multiple of 4 is rejected. Empty or all-whitespace input
        // gives an empty array.
        if ((cleanLength % 4) != 0) return null;
        int groupCount = cleanLength / 4;
        if (groupCount == 0) return new byte[0];

        // The buffer assumes every group yields 3 bytes, and it is cut down below when the last
        // group has padding.
        byte[] decoded = new byte[groupCount * 3];
        int inputPos = 0;
        int outputPos = 0;

        // Every group but the last must be made of alphabet characters only, so '=' anywhere
        // before the final group makes the result null.
        for (int group = 0; group < groupCount - 1; group++) {
            char c1 = encoded[inputPos++];
            char c2 = encoded[inputPos++];
            char c3 = encoded[inputPos++];
            char c4 = encoded[inputPos++];

            if (!isBase64Char(c1)
                    || !isBase64Char(c2)
                    || !isBase64Char(c3)
                    || !isBase64Char(c4)) {
                return null;
            }

            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];

            // Table values are 0 to 63, so the right shifts bring in no sign bits, and the byte
            // casts drop any bits shifted above bit 7.
            decoded[outputPos++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[outputPos++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[outputPos++] = (byte) ((b3 << 6) | b4);
        }

        char c1 = encoded[inputPos++];
        char c2 = encoded[inputPos++];
        if (!isBase64Char(c1) || !isBase64Char(c2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];

        byte b3, b4;
        char ch3 = encoded[inputPos++];
        char ch4 = encoded[inputPos++];


        // A final group without padding decodes to three full bytes in the buffer as allocated.
        if (isBase64Char(ch3) && isBase64Char(ch4)) {
            b3 = DECODE_TABLE[ch3];
            b4 = DECODE_TABLE[ch4];
            decoded[outputPos++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[outputPos++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[outputPos] = (byte) (b4 | (b3 << 6));
            return decoded;
        }

        if (isPadding(ch3) && isPadding(ch4)) {
            // With "==" the final group carries one byte. The second character's low 4 bits are
            // not part of that byte and must be zero, or null is returned.
            if ((b2 & 0xf) != 0)
                return null;

            byte[] tmp = new byte[(groupCount - 1) * 3 + 1];
            System.arraycopy(decoded, 0, tmp, 0, (groupCount - 1) * 3);
            tmp[outputPos] = (byte) ((b1 << 2) | (b2 >> 4));
            return tmp;
        }

        if (isBase64Char(ch3) && isPadding(ch4)) {
            b3 = DECODE_TABLE[ch3];
            // With a single '=' the group carries two bytes, and the third character's low 2 bits
            // must be zero.
            if ((b3 & 0x3) != 0)
                return null;

            byte[] tmp = new byte[(groupCount - 1) * 3 + 2];
            System.arraycopy(decoded, 0, tmp, 0, (groupCount - 1) * 3);
            tmp[outputPos++] = (byte) ((b1 << 2) | (b2 >> 4));
            tmp[outputPos] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            return tmp;
        }
        // Any other ending, such as '=' followed by an alphabet character, is rejected.
        return null;
    }

    /**
     * Moves non-whitespace characters to the front of the array and returns their count. A null
     * array counts as length 0.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) return 0;

        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    static {
        // Every entry starts at -1, so any character not assigned below is treated as invalid.
        for (int i = 0; i < ASCII_COUNT; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;



        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
