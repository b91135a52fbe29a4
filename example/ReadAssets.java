// Plays the host: asks the asset reader for each path given and prints the length of what came back.
import com.torrovia.scamdetectorpro.AssetCryptImpl;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class ReadAssets
{
    public static void main(String[] args) {
        KrollAssetHelper.AssetCrypt crypt = new AssetCryptImpl();
        for (String path : args) {
            String text = crypt.readAsset(path);
            // A path the reader does not hold comes back as null, so the ternary prints "null"
            // rather than calling length on it.
            System.out.println(path + ": " + (text == null ? "null" : text.length() + " chars"));
        }
    }
}
