package tai.mengzhu.circle.ad;

/**
 * The app's record number, shown in the settings; empty until the app has one.
 */
public class AdConfig {
    public static String recordNumber = "";
}
