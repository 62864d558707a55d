/*
 * After a successful profile load, builds the profile views on the UI thread from the layout the
 * callback holds.
 */
package au.com.talrilio.fifty10.games;

class ProfileShowRunnable
        implements Runnable {

    final ProfileLoadCallback callback;

    ProfileShowRunnable(ProfileLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.initViews(callback.rootView);
    }
}
