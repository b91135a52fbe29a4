// Stand-in for the Titanium SDK's TiVerify: it decrypts nothing and hands back the range as it is.
package org.appcelerator.titanium;

import java.util.Arrays;

public class TiVerify
{
    public static byte[] filterDataInRange(byte[] data, int offset, int length) {
        // Hands back a fresh copy of the bytes, where the SDK's method returns them decrypted.
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
