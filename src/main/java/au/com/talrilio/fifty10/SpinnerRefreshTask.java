package au.com.talrilio.fifty10;

/**
 * Runs on the UI thread to refresh the sport adapter, select position 0 when the adapter holds any
 * item, and hide the loading indicator.
 */
class SpinnerRefreshTask implements Runnable {
    final SignupOptionsHandler parent;

    SpinnerRefreshTask(SignupOptionsHandler signupOptionsHandler) {
        this.parent = signupOptionsHandler;
    }

    @Override
    public void run() {
        this.parent.activity.sportAdapter.notifyDataSetChanged();
        if (this.parent.activity.sportAdapter.getCount() > 0) {
            this.parent.activity.sportSpinner.setSelection(0);
        }
        this.parent.activity.hideLoading();
    }
}
