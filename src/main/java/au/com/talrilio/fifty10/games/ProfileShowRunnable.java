package au.com.talrilio.fifty10.games;

/**
 * Builds the profile views after a successful load.
 */
class ProfileShowRunnable
        implements Runnable {

    final ProfileLoadCallback callback;

    ProfileShowRunnable(ProfileLoadCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        callback.fragment.initViews(callback.rootView);
    }
}
