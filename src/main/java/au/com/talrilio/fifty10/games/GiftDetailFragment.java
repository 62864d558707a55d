/*
 * Shows one stored gift with its stamp card and a live clock, and lets the user scan a code to
 * redeem it. onActivityCreated reads the gift id from the arguments, loads the gift and card,
 * finds the views, fills them through showGift and starts the clock. A "scanId" argument then runs
 * the redeem through handleScan. The scan button asks the host to open the scanner. A successful
 * delivery later updates the views through ScanCallback and ScanSuccessRunnable, which read this
 * fragment's fields directly.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.model.StampCard;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class GiftDetailFragment extends BaseFragment {
    /**
     * ScanCallback uses this to reach the UI thread.
     */
    Activity activity;
    HostCallback hostCallback;

    /**
     * Replaced in onActivityCreated by the stored gift, or by null when the lookup fails.
     */
    Gift gift = new Gift();
    /**
     * Filled in place by loadCard, not replaced.
     */
    StampCard giftCard = new StampCard();

    //UI controls
    TextView merchantText;
    TextView nameText;
    TextView descriptionText;
    /**
     * Written once a second by ClockTickRunnable.
     */
    TextView timeText;
    TextView instructionsText;
    TextView conditionsText;
    Button scanButton;
    /**
     * The confirmation, instructions and scan button are toggled by ScanSuccessRunnable after a
     * redeem.
     */
    View confirmedView;
    NetworkImageView iconImage;

    View rootView = null;

    /**
     * Stays null until startClock, which onDestroyView checks for.
     */
    Handler handler;
    /**
     * Posts itself again through handler, so one run keeps the clock going until its callbacks are
     * removed.
     */
    Runnable clockTick = new ClockTickRunnable(this);

    //Network image cache
    private ImageLoader imageLoader;

    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * Only a stored scan with a positive cardId is redeemed. The toast shows only when tryDeliver
     * returns true. The success view changes come later through ScanCallback.
     */
    private void handleScan(int scanId) {
        // The only check is scan.scanId; a scan with scanId 0 or below does nothing.
        ScannedCode scan = ScanStore.getScan(scanId);
        if (scan.scanId > 0) {
            boolean ok = scan.tryDeliver(gift, new ScanCallback(this));
            if (ok) MainApplication.showToast("Code scanned successfully");
            // Redraws the gift whether or not delivery succeeded.
            showGift();
        }
    }

    private void startClock() {

        // new Handler() binds to the calling thread's looper, which here is the UI thread, so each
        // tick may touch timeText.
        handler = new Handler();
        // The first run shows the time at once and schedules the next tick, so handler must exist
        // before it.
        clockTick.run();

    }

    /**
     * Fills the views from gift and giftCard. It needs imageLoader set first, or the icon has no
     * loader to fetch with.
     */
    public void showGift() {
        nameText.setText(gift.message);
        merchantText.setText(giftCard.name);
        descriptionText.setText(giftCard.title);
        conditionsText.setText(gift.conditions);

        iconImage.setImageUrl(giftCard.getImageUrl(), imageLoader);
        iconImage.setDefaultImageResId(R.drawable.logo_missing);
        iconImage.setErrorImageResId(R.drawable.logo_missing);

    }

    public void openScan() {
        // Navigation is left to the host; the gift id travels as the message value.
        hostCallback.putValue("MESSAGE_GOTO_SCAN_GIFT", gift.giftId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        hostCallback = (HostCallback) activity;
        Bundle bundleIn = getArguments();
        // Without an "id" argument giftId stays 0 and the store lookup decides the outcome; the id
        // arrives as a string and parseInt throws on a non-number.
        int giftId = 0;
        if (bundleIn != null && bundleIn.containsKey("id")) {
            giftId = Integer.parseInt(bundleIn.getString("id"));
        }
        gift = GiftStore.getGift(giftId);
        // On a failed lookup the method leaves before finding views, so the clock never starts and
        // handler stays null.
        if (gift == null) {
            MainApplication.showToast("Error: gift not found");
            hostCallback.putValue("MESSAGE_GOTO_HOME", null);
            return;
        }
        // The card is chosen by the gift's card id.
        giftCard.loadCard(gift.cardId);

        merchantText = (TextView) rootView.findViewById(R.id.textGiftMerchant);
        nameText = (TextView) rootView.findViewById(R.id.textGiftName);
        descriptionText = (TextView) rootView.findViewById(R.id.textGiftDescription);
        timeText = (TextView) rootView.findViewById(R.id.textCurrentTime);
        instructionsText = (TextView) rootView.findViewById(R.id.textInstructions);
        conditionsText = (TextView) rootView.findViewById(R.id.textConditions);
        scanButton = (Button) rootView.findViewById(R.id.btnScanGift);
        confirmedView = rootView.findViewById(R.id.textGiftConfirmed);
        iconImage = (NetworkImageView) rootView.findViewById(R.id.imageIcon);

        FontsApplication.applyTypeface(merchantText, FontsApplication.righteousTypeface);
        FontsApplication.applyTypeface(nameText, FontsApplication.righteousTypeface);
        FontsApplication.applyTypeface(scanButton, FontsApplication.righteousTypeface);
        FontsApplication.applyTypeface(confirmedView, FontsApplication.righteousTypeface);

        // This must run before showGift, which hands imageLoader to the icon view.
        imageLoader = VolleyManager.getInstance(getActivity()).getImageLoader();

        showGift();
        startClock();

        scanButton.setOnClickListener(new ScanButtonClickListener(this));

        // Runs last, after the gift, views and icon loader are ready, since handleScan calls
        // showGift.
        if (bundleIn.containsKey("scanId")) {
            int scanId = Integer.parseInt(bundleIn.getString("scanId"));
            handleScan(scanId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in rootView, where onActivityCreated finds every view.
        rootView = inflater.inflate(R.layout.activity_gift_detail, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The clock reposts itself, so it is stopped with the views it updates.
        if (handler != null) handler.removeCallbacks(clockTick);
        super.onDestroyView();
    }


}
