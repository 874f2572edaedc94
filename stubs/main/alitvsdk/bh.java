package alitvsdk;

/**
 * Stand-in for the Ali TV SDK's account holder (not in this repository). Nobody is signed in
 * here, so there is no token.
 */
public class bh {
    private static final bh sInstance = new bh();

    public static bh a() {
        return sInstance;
    }

    /** The signed-in user's token: none without a sign-in. */
    public String c() {
        return null;
    }
}
