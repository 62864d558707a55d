/*
 * Runnable that HomeResultTask.onFailure posts to the UI thread; when run, it shows a fixed toast
 * asking the user to retry.
 */
package au.com.talrilio.fifty10;

import au.com.talrilio.fifty10.app.MainApplication;

class HomeErrorTask implements Runnable {
    final HomeResultTask parent;

    HomeErrorTask(HomeResultTask homeResultTask) {
        this.parent = homeResultTask;
    }

    @Override
    public void run() {
        MainApplication.showToast("Unable to process code. Please try again.");
    }
}
