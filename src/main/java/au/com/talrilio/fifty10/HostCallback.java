/*
 * Contract a host screen implements: open pages, store values, toggle loading and refresh data.
 */
package au.com.talrilio.fifty10;

import android.os.Bundle;

public interface HostCallback {
    void startAction(int page, Bundle data, int animKind);
    void putValue(String key, Object value);
    void showLoading();
    void hideLoading();
    void refreshData();
}
