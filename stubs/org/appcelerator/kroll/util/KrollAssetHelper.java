// Stand-in for the Titanium SDK's KrollAssetHelper: only the interface its asset readers implement.
package org.appcelerator.kroll.util;

/**
 * Holds only AssetCrypt; the SDK class also has static asset-reading methods.
 */
public class KrollAssetHelper
{
    public interface AssetCrypt {
        String readAsset(String path);
    }
}
