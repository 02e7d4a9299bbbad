package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;

import java.io.File;

import org.litepal.LitePal;

import tai.mengzhu.circle.util.HttpConfig;

/**
 * The application: sets up the database and the HTTP client, and names the folders images go to.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        HttpConfig.init(this);
    }

    /** Folder of the saved journal pages. */
    public String getSavePath() {
        return folder("save");
    }

    /** Folder of the saved colourings. */
    public String getImgPath() {
        return folder("img");
    }

    private String folder(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
