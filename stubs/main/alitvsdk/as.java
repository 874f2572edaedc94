package alitvsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ali TV SDK's sign-in (not in this repository): it signs nobody in; it prints
 * each login request and keeps it in requests.
 */
public class as {
    private static final as sInstance = new as();

    public final List<Integer> requests = new ArrayList<Integer>();

    public static as a() {
        return sInstance;
    }

    public void a(int requestCode) {
        System.out.println("sign-in stand-in: login requested (" + requestCode + "), nobody signed in");
        requests.add(requestCode);
    }
}
