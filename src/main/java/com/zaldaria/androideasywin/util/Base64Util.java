/*
 * Encodes bytes to standard Base64 text and decodes them back, using the "+" and "/" alphabet with
 * "=" padding. A static block fills encodeTable (value to character) and decodeTable (ASCII code
 * to value, -1 outside the alphabet) once before first use. decode removes whitespace with
 * stripWhitespace and checks each character with isValidBase64Char and isPadding. Both methods
 * return null for null input, and decode also returns null for any malformed text.
 */
package com.zaldaria.androideasywin.util;

/**
 * base64工具包
 *
 *
 */
public final class Base64Util {
    private static final char[] encodeTable = new char[64];
    /**
     * Indexed by character code, so only codes below 128 may be used as an index;
     * isValidBase64Char checks this first.
     */
    private static final byte[] decodeTable = new byte[128];

    static {
        for (int k = 0; k < 128; k++) {
			// 0xFF cast to a byte is -1, the marker that isValidBase64Char tests for.
			decodeTable[k] = (byte) (0xFF);
		}

        for (int k = (int) 'Z'; k >= (int) 'A'; k--) {
			decodeTable[k] = (byte) (k - (int) 'A');
		}

        for (int k = (int) 'z'; k >= (int) 'a'; k--) {
			decodeTable[k] = (byte) (k - (int) 'a' + 26);
		}

        for (int k = (int) '9'; k >= (int) '0'; k--) {
			decodeTable[k] = (byte) (k - (int) '0' + 52);
		}

        decodeTable[(int) '+'] = (byte) 62;
        decodeTable[(int) '/'] = (byte) 63;

        for (int k = 0; k <= 25; k++) {
			encodeTable[k] = (char) ('A' + k);
		}

        for (int k = 0, l = 26; k <= 25; k++, l++) {
			encodeTable[l] = (char) ('a' + k);
		}

        for (int k = 0, l = 52; k <= 9; k++, l++) {
			encodeTable[l] = (char) ('0' + k);
		}

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        char[] chBase64 = base64.toCharArray();
        // Whitespace is squeezed out in place, so afterwards only the first nBase64 characters of
        // chBase64 count.
        int nBase64 = Base64Util.stripWhitespace(chBase64);
        // After whitespace is removed the length must be a multiple of 4, so "TWE" returns null.
        if (nBase64 % 4 != 0) {
            return null;
        }

        int nBlock = nBase64 / 4;
        // Empty input, or input that is all whitespace, decodes to an empty array.
        if (nBlock == 0) {
            return new byte[0];
        }

        byte[] buf = new byte[nBlock * 3];
        int pos = 0, offset = 0;

        // Every block except the last must be four alphabet characters, so an "=" before the final
        // block gives null. The last block is handled after the loop because it may carry padding.
        int k = nBlock - 1;
        for (int i = 0; i < k; i++) {
            char ch0 = chBase64[pos++];
            if (!isValidBase64Char(ch0)) {
                return null;
            }
            char ch1 = chBase64[pos++];
            if (!isValidBase64Char(ch1)) {
                return null;
            }
            char ch2 = chBase64[pos++];
            if (!isValidBase64Char(ch2)) {
                return null;
            }
            char ch3 = chBase64[pos++];
            if (!isValidBase64Char(ch3)) {
                return null;
            }
            byte b0 = decodeTable[ch0];
            byte b1 = decodeTable[ch1];
            byte b2 = decodeTable[ch2];
            byte b3 = decodeTable[ch3];

            // Four 6-bit values become three bytes. The first byte takes all of b0 and the top 2
            // bits of b1, the second the low 4 bits of b1 and the top 4 of b2, the third the low 2
            // bits of b2 and all of b3. The byte cast drops bits shifted past 8.
            buf[offset++] = ((byte) ((b0 << 2) | (b1 >> 4)));
            buf[offset++] = ((byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F)));
            buf[offset++] = ((byte) ((b2 << 6) | (b3)));
        }

        char ch0 = chBase64[pos++];
        if (!isValidBase64Char(ch0)) {
            return null;
        }
        char ch1 = chBase64[pos++];
        if (!isValidBase64Char(ch1)) {
            return null;
        }
        byte b0 = decodeTable[ch0];
        byte b1 = decodeTable[ch1];
        ch0 = chBase64[pos++];
        ch1 = chBase64[pos++];
        // The final block takes one of three forms: four characters give three bytes, "xx==" gives
        // one byte and "xxx=" gives two. Anything else, such as "x=x=", is rejected.
        if (isValidBase64Char(ch0) && isValidBase64Char(ch1)) {
            byte b2 = decodeTable[ch0];
            byte b3 = decodeTable[ch1];

            buf[offset++] = ((byte) ((b0 << 2) | (b1 >> 4)));
            buf[offset++] = ((byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F)));
            buf[offset++] = ((byte) ((b2 << 6) | (b3)));

            return buf;
        } else if ((isPadding(ch0)) && (isPadding(ch1))) {
            // With only one output byte, the low 4 bits of the second value are unused and must be
            // zero, or the text is rejected.
            if ((b1 & 0x0F) != 0) {
                return null;
            }
            // The result is trimmed to k full blocks plus one byte; offset already equals k * 3 at
            // this point.
            byte[] tmp = new byte[k * 3 + 1];
            System.arraycopy(buf, 0, tmp, 0, k * 3);
            tmp[offset] = ((byte) ((b0 << 2) | (b1 >> 4)));
            return tmp;
        } else if (!isPadding(ch0) && (isPadding(ch1))) {
            // Example: "TWE=" gives values 19, 22 and 4. The low two bits of 4 are clear, so the
            // bytes are (19<<2)|(22>>4)=77 and ((22&15)<<4)|(4>>2)=97.
            byte b2 = decodeTable[ch0];
            if ((b2 & 0x03) != 0) {
                return null;
            }
            byte[] tmp = new byte[k * 3 + 2];
            System.arraycopy(buf, 0, tmp, 0, k * 3);
            tmp[offset++] = ((byte) ((b0 << 2) | (b1 >> 4)));
            tmp[offset] = ((byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F)));
            return tmp;
        } else {
            return null;
        }

    }

    public static String encode(byte[] buf) {
        if (buf == null) {
            return null;
        }

        // Works in bits: remain is 0, 8 or 16, meaning the last group holds 0, 1 or 2 bytes. Each
        // started 24-bit group becomes four characters.
        int n = buf.length * 8;

        if (n == 0) {
            return "";
        }

        int remain = n % 24;
        int k = n / 24;
        int end = remain != 0 ? k + 1 : k;
        char[] tmp = new char[end * 4];
        int pos = 0, offset = 0;

        for (int i = 0; i < k; i++) {
            byte b0 = buf[pos++], b1 = buf[pos++], b2 = buf[pos++];
            byte b01 = (byte) (b1 & 0x0F);
            byte b00 = (byte) (b0 & 0x03);
            // Java's >> copies the sign bit into the top bits of a negative byte, and the XOR
            // clears those copied bits, so byte 0xFF gives 63 rather than -1.
            byte cb0 = (byte) (b0 >> 2);
            if ((b0 & 0x80) != 0) {
                cb0 = (byte) (cb0 ^ 0xC0);
            }
            byte cb1 = (byte) (b1 >> 4);
            if ((b1 & 0x80) != 0) {
                cb1 = (byte) (cb1 ^ 0xF0);
            }
            // Applies the same sign correction to the top two bits of b2, so byte 0xFF gives 3.
            byte cb2 = (byte) ((b2 & 0x80) == 0 ? (b2 >> 6) : ((b2 >> 6) ^ 0xFC));
            tmp[offset++] = encodeTable[cb0];
            // The second character joins the low 2 bits of b0 with the top 4 of b1. The third
            // joins the low 4 bits of b1 with the top 2 of b2.
            tmp[offset++] = encodeTable[(cb1) | (b00 << 4)];
            tmp[offset++] = encodeTable[(b01 << 2) | cb2];
            tmp[offset++] = encodeTable[b2 & 0x3F];
        }
        // One leftover byte gives two characters followed by "==". Its low 2 bits become the high
        // bits of the second character's value.
        if (remain == 8) {
            byte b0 = buf[pos];
            byte b00 = (byte) (b0 & 0x03);
            byte cb0 = (byte) (b0 >> 2);
            if ((b0 & 0x80) != 0) {
                cb0 = (byte) (cb0 ^ 0xC0);
            }
            tmp[offset++] = encodeTable[cb0];
            tmp[offset++] = encodeTable[(b00) << 4];
            tmp[offset++] = '=';
            tmp[offset] = '=';
        } else if (remain == 16) {
            byte b0 = buf[pos++], b1 = buf[pos];
            byte b01 = (byte) (b1 & 0x0F);
            byte b00 = (byte) (b0 & 0x03);
            byte cb0 = (byte) (b0 >> 2);
            if ((b0 & 0x80) != 0) {
                cb0 = (byte) (cb0 ^ 0xC0);
            }
            byte cb1 = (byte) (b1 >> 4);
            if ((b1 & 0x80) != 0) {
                cb1 = (byte) (cb1 ^ 0xF0);
            }
            tmp[offset++] = encodeTable[cb0];
            tmp[offset++] = encodeTable[(cb1) | (b00 << 4)];
            tmp[offset++] = encodeTable[b01 << 2];
            tmp[offset] = '=';
        }

        return new String(tmp);
    }

    private static boolean isPadding(char ch) {
        return ch == '=';
    }

    private static boolean isValidBase64Char(char ch) {
        // Characters at or above 0x80 are rejected before they can index the 128-entry table.
        return ch < 0x80 ? decodeTable[ch] != -1 : false;
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * Moves the non-whitespace characters to the front of data and returns how many there are.
     * Characters past that count are left as they were.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
			return 0;
		}

        int size = data.length;
        int pos = 0;

        for (int i = 0; i < size; i++) {
            if (!isWhitespace(data[i])) {
                data[pos++] = data[i];
            }
        }

        return pos;
    }

}
