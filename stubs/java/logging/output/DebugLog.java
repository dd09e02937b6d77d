// Stand-in for logging.output, an unknown library no registry serves: error log lines go to logcat.
package logging.output;

import android.util.Log;

public class DebugLog {
    public static void e(String msg) {
        Log.e("DebugLog", msg);
    }
}
