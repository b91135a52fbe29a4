/*
 * Checks the asset reader against fixed expectations: three known paths must give text of set
 * lengths, while a null or unknown path must give null.
 */
package com.torrovia.scamdetectorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;

public class AssetCryptImplTest
{
    private final KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();

    @Test
    public void listedPathGivesTextOfItsRange() {
        // These counts are characters of the returned String, not bytes.
        assertEquals(1184, crypt.readAsset("app.js").length());
        assertEquals(2112, crypt.readAsset("views/ios/winShare.js").length());
        assertEquals(128, crypt.readAsset("_app_props_.json").length());
    }

    @Test
    public void nullOrUnlistedPathGivesNull() {
        assertNull(crypt.readAsset(null));
        assertNull(crypt.readAsset("missing.js"));
    }
}
