/*
 * On a failed profile load, builds the profile views anyway, so the sports list still loads.
 */
package au.com.talrilio.fifty10.games;

class ProfileErrorRunnable implements Runnable {
    final ProfileLoadCallback callback;

    ProfileErrorRunnable(ProfileLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.initViews(callback.rootView);
    }
}
