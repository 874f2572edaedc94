package alitvsdk;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Ali TV SDK's toast helper (not in this repository): shows the text as a Toast,
 * on the main thread, in the running application.
 */
public class gt {
    public static void a(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
