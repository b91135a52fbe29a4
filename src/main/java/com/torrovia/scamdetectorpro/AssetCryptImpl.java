/*
 * Serves packaged script and settings files by path for the Kroll asset loader. A fixed table maps
 * each path to an offset and length inside one shared byte array, built once when the class loads.
 * readAsset finds the path's range and hands the whole array plus that range to a
 * filterDataInRange method on TiVerify, found by reflection. It then turns the returned bytes into
 * a String. A null or unknown path yields null, and a failed reflective call yields an empty
 * string.
 */
package com.torrovia.scamdetectorpro;

import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl
    implements KrollAssetHelper.AssetCrypt
{
    /**
     * Describes the span from offset up to offset plus length within assetsBytes; the fields are
     * set only by the constructor.
     */
    private static class Range {
        int offset;
        int length;

        public Range(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }
    }

    /**
     * ISO-8859-1 maps each char to exactly one byte, so char index i becomes byte index i and the
     * table's offsets work unchanged on the byte array.
     */
    private final static byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

    private final static Map<String, Range> assets = initAssets();

    /**
     * Ranges sit end to end, each offset being the previous offset plus its length: app.js covers
     * 0 to 1183, so helpers/ViewStack.js starts at 1184. The last entry, at 132672 with length
     * 128, ends at 132800, the buffer's size. The map is wrapped unmodifiable, so lookups cannot
     * alter it.
     */
    private static Map<String, Range> initAssets() {
        Map<String, Range> mapAssets = new HashMap<String, Range>();
        mapAssets.put("app.js", new Range(0, 1184));
        mapAssets.put("helpers/ViewStack.js", new Range(1184, 432));
        mapAssets.put("helpers/WebResource.js", new Range(1616, 1296));
        mapAssets.put("helpers/common.js", new Range(2912, 3584));
        mapAssets.put("helpers/image.js", new Range(6496, 1520));
        mapAssets.put("helpers/load.js", new Range(8016, 1120));
        mapAssets.put("libraries/analytics.js", new Range(9136, 5488));
        mapAssets.put("libraries/facebook.js", new Range(14624, 1808));
        mapAssets.put("libraries/twitter/oauth.js", new Range(16432, 7024));
        mapAssets.put("libraries/twitter/oauth_adapter.js", new Range(23456, 9568));
        mapAssets.put("libraries/twitter/sha1.js", new Range(33024, 2384));
        mapAssets.put("libraries/twitter/twitter_api.js", new Range(35408, 1888));
        mapAssets.put("libraries/twitter.js", new Range(37296, 1152));
        mapAssets.put("models/scam_cache.js", new Range(38448, 6368));
        mapAssets.put("views/android/app.js", new Range(44816, 7152));
        mapAssets.put("views/android/bbb.js", new Range(51968, 2528));
        mapAssets.put("views/android/category.js", new Range(54496, 5552));
        mapAssets.put("views/android/scam.js", new Range(60048, 6448));
        mapAssets.put("views/android/submitScam.js", new Range(66496, 2032));
        mapAssets.put("views/android/wegolook.js", new Range(68528, 6064));
        mapAssets.put("views/android/winAbout.js", new Range(74592, 3232));
        mapAssets.put("views/android/winBrowse.js", new Range(77824, 2832));
        mapAssets.put("views/android/winPartners.js", new Range(80656, 4784));
        mapAssets.put("views/android/winSearch.js", new Range(85440, 4400));
        mapAssets.put("views/android/winShare.js", new Range(89840, 2064));
        mapAssets.put("views/ios/app.js", new Range(91904, 6064));
        mapAssets.put("views/ios/bbb.js", new Range(97968, 2768));
        mapAssets.put("views/ios/category.js", new Range(100736, 5408));
        mapAssets.put("views/ios/scam.js", new Range(106144, 4160));
        mapAssets.put("views/ios/submitScam.js", new Range(110304, 1920));
        mapAssets.put("views/ios/wegolook.js", new Range(112224, 4672));
        mapAssets.put("views/ios/winAbout.js", new Range(116896, 3520));
        mapAssets.put("views/ios/winBrowse.js", new Range(120416, 2448));
        mapAssets.put("views/ios/winPartners.js", new Range(122864, 5216));
        mapAssets.put("views/ios/winSearch.js", new Range(128080, 2480));
        mapAssets.put("views/ios/winShare.js", new Range(130560, 2112));
        mapAssets.put("_app_props_.json", new Range(132672, 128));
        return Collections.unmodifiableMap(mapAssets);
    }

    // The encrypted scripts are not part of this source: a blank placeholder of the length the table covers.
    private static CharBuffer initAssetsBytes() {
        return CharBuffer.allocate(132800);
    }

    @Override
    public String readAsset(String path) {
        // Null is checked first because the later map lookup would otherwise be made with a null
        // key.
        if (path == null) {
            return null;
        }
        Range range = assets.get(path);
        if (range == null) {
            return null;
        }
        // The full shared array goes along with the range instead of a copied slice, leaving the
        // callee to pick out the bytes.
        byte[] bytes = filterDataInRange(assetsBytes, range.offset, range.length);
        // The String is decoded with the platform default charset.
        return new String(bytes);
    }

    // Decoding is delegated to TiVerify, looked up reflectively at runtime.
    private static byte[] filterDataInRange(byte[] data, int offset, int length) {
        try {
            Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
            // The class and method are looked up again on every read, since nothing is cached.
            Method filterMethod = verifyClass.getMethod("filterDataInRange", new Class[]{byte[].class, Integer.TYPE, Integer.TYPE});
            return (byte[]) filterMethod.invoke(verifyClass, data, offset, length);
        } catch (Exception exc) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", exc);
            return new byte[0];
        }
    }
}
