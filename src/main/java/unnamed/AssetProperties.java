/*
 * Loads a properties file from the app's assets into a static Properties field that every call
 * replaces, then returns either that Properties or its number of keys.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AssetProperties {
    private static Properties properties;

    public static Properties loadProperties(Context ctx, String file) {
        properties = new Properties();
        // If the asset cannot be opened or parsed, the stack trace is printed and an empty
        // Properties is returned rather than an exception.
        try (InputStream in = ctx.getAssets().open(file)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public static int loadPropertyCount(Context ctx, String file) {
        properties = new Properties();
        try (InputStream in = ctx.getAssets().open(file)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keys repeated in the file collapse to one entry, so a file that lists key a twice gives
        // 1, and a missing file gives 0.
        return properties.stringPropertyNames().size();
    }
}
