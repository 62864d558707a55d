/*
 * Main screen that swaps fragments into R.id.currentFragment by integer page code. Every route
 * goes through showFragment: menu items, the back key, HostCallback messages from fragments
 * (putValue, startAction) and the "open_section" intent extra. currentPage and previousPage record
 * where the user is so back navigation can pick the parent page. onCreate refreshes cards, binds
 * the credit footer, shows page 1 and registers eight broadcast receivers through BaseActivity,
 * whose handlers call the dialog methods here.
 */
package au.com.talrilio.fifty10;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.talrilio.fifty10.games.BaseFragment;
import au.com.talrilio.fifty10.games.CardDetailFragment;
import au.com.talrilio.fifty10.games.CardsFragment;
import au.com.talrilio.fifty10.games.DashboardFragment;
import au.com.talrilio.fifty10.games.DrawsFragment;
import au.com.talrilio.fifty10.games.FeesFragment;
import au.com.talrilio.fifty10.games.FollowFragment;
import au.com.talrilio.fifty10.games.GameResultsFragment;
import au.com.talrilio.fifty10.games.GiftDetailFragment;
import au.com.talrilio.fifty10.games.GiftsFragment;
import au.com.talrilio.fifty10.games.IndividualStatsFragment;
import au.com.talrilio.fifty10.games.LaddersFragment;
import au.com.talrilio.fifty10.games.PointsFragment;
import au.com.talrilio.fifty10.games.ProfileFragment;
import au.com.talrilio.fifty10.games.RewardDetailFragment;
import au.com.talrilio.fifty10.games.RewardListFragment;
import au.com.talrilio.fifty10.games.ScanFragment;
import au.com.talrilio.fifty10.games.ScanResult;
import au.com.talrilio.fifty10.games.ScratchFragment;
import au.com.talrilio.fifty10.games.ShopDetailFragment;
import au.com.talrilio.fifty10.games.ShopsFragment;
import au.com.talrilio.fifty10.games.SuggestBusinessFragment;
import au.com.talrilio.fifty10.games.WithdrawFragment;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.db.DataStore;
import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.db.RewardStore;
import au.com.talrilio.fifty10.db.RewardWinnerStore;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.db.StampStore;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.sync.ScanDealApi;
import au.com.talrilio.fifty10.util.CustomDialog;
import au.com.talrilio.fifty10.util.LocationUtil;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.PriceFormatter;

public class HomeActivity extends DrawerActivity implements HostCallback {

    /**
     * Filled by updateCredits with the stored fee total and visit count.
     */
    TextView creditPointsText;
    TextView creditMoneyText;
    Activity homeActivity;
    /**
     * Starting previousPage at 0 lets the first showFragment(1) load a fragment even though
     * currentPage is already 1.
     */
    int previousPage = 0;
    int currentPage = 1;
    BaseFragment currentFragment;
    View footerLayout = null;

    /**
     * Each receiver holds this activity; all eight are registered in onCreate and follow
     * BaseActivity's pause and resume cycle.
     */
    private BroadcastReceiver updatePointsReceiver = new HomeRefreshReceiver(this);
    private BroadcastReceiver blockCardsReceiver = new HomeBlockedReceiver(this);
    private BroadcastReceiver warningCardsReceiver = new HomeWarningReceiver(this);
    private BroadcastReceiver limitedCardsReceiver = new HomeLimitReceiver(this);
    private BroadcastReceiver stampReceiver = new HomeStampReceiver(this);
    private BroadcastReceiver stampErrorReceiver = new HomeStampErrorReceiver(this);
    private BroadcastReceiver offlineStampReceiver = new HomeOfflineReceiver(this);
    private BroadcastReceiver newGiftReceiver = new HomeGiftReceiver(this);

    /**
     * "reward" and "reward_winner" both open page 3. Any other non-null value opens page 7, and a
     * missing extra changes nothing.
     */
    private void handleOpenSection(Intent intent) {
        if(intent != null && intent.getStringExtra("open_section") != null){
            String section = intent.getStringExtra("open_section");
            if(section.equals("reward")){
                showFragment(3, null, 1);
            } else if (section.equals("reward_winner")) {
                showFragment(3, null, 1);
            } else {
                showFragment(7, null, 1);
            }
        }
    }

    /**
     * Looks views up through homeActivity, so it must run after onCreate sets that field. Each
     * click listener is attached only when both its text and its button exist.
     */
    private void bindViews(){
        footerLayout = homeActivity.findViewById(R.id.layoutFooter);
        creditMoneyText = (TextView)homeActivity.findViewById(R.id.textCreditMoney);
        ViewGroup creditButtonMoney = (ViewGroup)homeActivity.findViewById(R.id.textCreditMoneyBtn);
        creditPointsText = (TextView)homeActivity.findViewById(R.id.textCreditPoints);
        ViewGroup creditButtonPoints = (ViewGroup)homeActivity.findViewById(R.id.textCreditPointsBtn);
        View scanButton = homeActivity.findViewById(R.id.btnScan);

        if(creditMoneyText != null && creditButtonMoney != null){
            FontsApplication.applyTypefaceToChildren(creditButtonMoney, FontsApplication.righteousTypeface);
            creditButtonMoney.setOnClickListener(new HomeFeesListener(this));
        }
        if(creditPointsText != null && creditButtonPoints != null) {
            FontsApplication.applyTypefaceToChildren(creditButtonPoints, FontsApplication.righteousTypeface);
            creditButtonPoints.setOnClickListener(new HomePointsListener(this));
        }
        if(scanButton != null){
            scanButton.setOnClickListener(new HomeCodeListener(this));
        }
        updateCredits();
    }

     /**
      * If the layout lacks either text view, the resulting exception is caught and logged rather
      * than crashing.
      */
     final void updateCredits(){
        try {
            double fees = FeeStore.totalFees();
            int visits = VisitStore.totalVisits();
            creditMoneyText.setText(PriceFormatter.format2(fees));
            creditPointsText.setText("" + visits);
        }catch (Exception ex){
            Logger.logException(ex);
        }
    }

    /**
     * Shows nothing when the card is not stored or stamp_count is below 1.
     */
    public void showStampDialog(int card_id, int stamp_count, double credit){
        StampCard card = CardStore.getCard(card_id);
        if(card != null && stamp_count >= 1) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setHeader("Congratulations!");
            dialog.setContent("You have received a stamp for " + card.name + "\n\n" + stamp_count + " point(s) and  " + PriceFormatter.format2(credit) + " earned for this transaction.");
            dialog.setPositive("Continue", new HomeDialogCloseListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Asking again for the current page after any earlier navigation only closes the drawer.
     * Unknown codes, including 1 and 506, fall back to CardsFragment. Codes group by area: 1xx
     * detail, 2xx scan, 3xx and 4xx fees, 5xx score.
     */
    public void showFragment(int page, Bundle bundle, int animKind) {
        if(page == currentPage && previousPage > 0){
            closeDrawer();
        } else {
            currentFragment = new CardsFragment();//Default Fragment
            if (page == 2) { currentFragment = new GiftsFragment(); }
            else if (page == 4) { currentFragment = new PointsFragment(); }
            else if (page == 3) { currentFragment = new RewardListFragment(); }
            else if (page == 6) { currentFragment = new SuggestBusinessFragment(); }
            else if (page == 7) { currentFragment = new ShopsFragment(); }
            else if (page == 8) { currentFragment = new ProfileFragment(); }
            else if (page == 301) { currentFragment = new FeesFragment(); }
            else if (page == 5) { currentFragment = new DashboardFragment(); }
            else if (page == 507) { currentFragment = new FollowFragment(); }

            else if (page == 501) { currentFragment = new DashboardFragment(); }
            else if (page == 502) { currentFragment = new LaddersFragment(); }
            else if (page == 503) { currentFragment = new DrawsFragment(); }
            else if (page == 504) { currentFragment = new IndividualStatsFragment(); }
            else if (page == 505) { currentFragment = new GameResultsFragment(); }
            else if (page == 506) { /* keeps the default fragment */ }

            else if (page == 101) { currentFragment = new CardDetailFragment(); }
            else if (page == 102) { currentFragment = new GiftDetailFragment(); }

            else if (page == 103) { currentFragment = new ShopDetailFragment(); }
            else if (page == 104) { currentFragment = new RewardDetailFragment(); }

            else if (page == 201) { currentFragment = new ScanFragment(); }
            else if (page == 401) { currentFragment = new WithdrawFragment(); }
            else if (page == 211) { currentFragment = new ScratchFragment(); }
            // Arguments must be set before the transaction commits so the fragment sees them when
            // created.
            if (bundle != null) { currentFragment.setArguments(bundle); }

            Logger.logWithTag("[set_fragment] [" + String.valueOf(currentFragment.getClass()) + "] [" + bundle + "]", "navigation");
            // DrawerActivity is told about the new fragment before it is placed.
            super.onFragmentChanged(currentFragment);

            // Without the container nothing is placed and currentPage and previousPage keep their
            // old values.
            if (findViewById(R.id.currentFragment) != null) {
                if (currentFragment != null) {
                    //Full fragment transition
                    FragmentManager sm = getSupportFragmentManager();
                    FragmentTransaction ft = sm.beginTransaction();
                    // 1 slides forward and 2 slides back. Any other value, such as the 3 used in
                    // onCreate, replaces with no custom animation.
                    if(animKind == 1){
                        //Forward transition
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (animKind == 2) {
                        //Backward transition
                        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                    ft.replace(R.id.currentFragment, currentFragment).commit();
                }
                previousPage = currentPage;
                currentPage = page;
            }
            if(footerLayout != null){
                // The footer shows only while the new fragment reports isBusy() as true.
                if(!currentFragment.isBusy()){
                    footerLayout.setVisibility(View.GONE);
                } else{
                    footerLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps fragment messages to pages. For detail pages the value is turned into the "id" string,
     * so a value of 42 becomes "42".
     */
    @Override
    public void putValue(String key, Object value) {
        if(key.equals("MESSAGE_GOTO_HOME")){
            showFragment(1, null, 2);
        }
        else if(key.equals("MESSAGE_GOTO_GIFTS")){
            showFragment(2, null, 1);
        }
        else if(key.equals("MESSAGE_GOTO_PROFILE")) {
            showFragment(8, null, 1);
        }
        else if(key.equals("MESSAGE_GOTO_CARD_DETAIL")){
            Bundle params = new Bundle();
            params.putString("id", value+"");
            showFragment(101, params, 1);
        }
        else if(key.equals("MESSAGE_GOTO_GIFT_DETAIL")){
            Bundle params = new Bundle();
            params.putString("id", value+"");
            showFragment(102, params, 1);
        } else if(key.equals("MESSAGE_GOTO_SHOP_DETAIL")){
            Bundle params = new Bundle();
            params.putString("id", value+"");
            showFragment(103, params, 1);
        }
        else if(key.equals("MESSAGE_GOTO_REWARD_DETAIL")){
            Bundle params = new Bundle();
            params.putString("id", value+"");
            showFragment(104, params, 1);
        }
        else if(key.equals("MESSAGE_GOTO_SCAN")) {
            showFragment(201, null, 1);
        } else if (key.equals("MESSAGE_GOTO_SUGGEST_BUSINESS")) {
            showFragment(6, null, 1);
        } else if(key.equals("MESSAGE_GOTO_WITHDRAW")){
            showFragment(401, null, 1);
        }
        else if(key.equals("MESSAGE_GOBACK_FEES")){
            showFragment(301, null, 2);
        }
        else if(key.equals("MESSAGE_GOBACK_SHOPS")) {
            showFragment(7, null, 2);
        }
        else if(key.equals("MESSAGE_GOBACK_REWARDS")) {
            showFragment(3, null, 2);
        }
        else if(key.equals("MESSAGE_GOTO_SCAN_GIFT")) {
            Bundle params = new Bundle();
            params.putString("type", "gift");
            params.putString("giftId", value + "");
            showFragment(201, params, 1);
        }
        else if(key.equals("MESSAGE_SCAN_RESULT")) {
            // A "deal" scan shows loading, returns home and hands the hash to ScanDealApi with
            // HomeResultTask. Other scans with a positive scanId open the card detail before
            // processStamp runs.
            final ScannedCode result = (ScannedCode) value;
            if(result.scanKind.equals("deal")){
                showLoading();
                showFragment(1, null, 2);
                ScanDealApi.scanDeal(result.qrHash, new HomeResultTask(this, result));
            }
            else if (result.scanId > 0){
                Bundle params = new Bundle();
                params.putString("id", result.scannedCardId + "");
                showFragment(101, params, 2);
                result.processStamp();
                MainApplication.showToast("Code scanned successfully");
            } else {
                MainApplication.showToast("Error scanning code.");
                showFragment(1, null, 2);
            }
        } else if(key.equals("MESSAGE_SCAN_RESULT_GIFT")) {
            // The gift result carries both the scanned card and the gift id; the scanId and gift
            // id are passed together to page 102.
            ScanResult scanResult = (ScanResult)value;
            ScannedCode result = scanResult.card;
            if (result.scanId > 0){
                Bundle params = new Bundle();
                params.putString("scanId", result.scanId+"");
                params.putString("id", scanResult.giftId);
                showFragment(102, params, 2);
                MainApplication.showToast("Code scanned successfully");
            } else {
                MainApplication.showToast("Error scanning code.");
                showFragment(1, null, 2);
            }
        }
    }

    public void showInvalidAuthDialog(int cardId){
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Error");
        dialog.setContent("We were unable to add stamp to your card due to invalid authorization code.");
        dialog.setPositive("OK", new HomeDialogOkListener(this, dialog));
        dialog.show();
    }

    /**
     * Lets fragments reach showFragment directly with any page code.
     */
    @Override
    public void startAction(int id, Bundle params, int animKind) {
        showFragment(id, params, animKind);
    }

    /**
     * A giftId of 0 or less shows the generic message. For a positive id, the unlocked card is
     * looked up from gift.cardId, and no dialog appears when the gift or
     * that card is not stored.
     */
    public void showNewGiftDialog(int giftId) {
        String content = "Congratulations! You have gifts waiting for you. Go to My Gifts to view.";
        if(giftId > 0){
            Gift gift = GiftStore.getGift(giftId);
            StampCard card = gift == null ? null : CardStore.getCard(gift.cardId);
            if(card == null)
                return;
            content = "A new gift has been unlocked for " + card.name + ": " + gift.message;
        }
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Congratulations!");
        dialog.setContent(content);
        dialog.setPositive("OK", new HomeDialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Wipes every local store and then the session's own state.
     */
    public void clearLocalData(){
        CardStore.clearCards();
        GiftStore.clearGifts();
        DataStore.clearData();
        VisitStore.clearVisits();
        RewardStore.clearRewards();
        RewardWinnerStore.clearWinners();
        ScanStore.clearScans();
        StampStore.clearStamps();
        FeeStore.clearFees();
        PlayerSession.getInstance().clear();
    }

    public void showOfflineDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("You are offline");
        dialog.setContent("You seem to be currently offline. Your stamp will be delivered when you come online.");
        dialog.setPositive("OK", new HomeDialogDismissListener(this, dialog));
        dialog.show();
    }

    public void showNoDealsDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("No deals today");
        dialog.setContent("There are no more offers remaining for today. Please, try again tomorrow.");
        dialog.setPositive("OK", new HomeDialogResetListener(this, dialog));
        dialog.show();
    }

    /**
     * Detail pages return to their lists, 6 returns to shops, 401 to fees (301), and score
     * sub-pages to 5. Page 507 stays put, page 1 finishes, and anything else goes to page 1.
     * onRefresh then runs on the current fragment in every case, including after finish().
     */
    @Override
    public void onBackPressed() {
        if(currentPage == 1){
            finish();
        }else if (currentPage == 101) {
            showFragment(1, null, 2);
        }else if (currentPage == 102){
            showFragment(2, null, 2);
        }else if (currentPage == 104){
            showFragment(3, null, 2);
        }else if (currentPage == 103){
            showFragment(7, null, 2);
        } else if (currentPage == 6){
            showFragment(7, null, 2);
        } else if (currentPage == 401){
            showFragment(301, null, 2);
        } else if(currentPage == 503 || currentPage == 506 || currentPage == 504
                || currentPage == 502 || currentPage == 505) {
            showFragment(5, null, 2);
        } else if(currentPage == 507){
            // stays on the current page
        } else{
            showFragment(1, null, 2);
        }
        if(currentFragment != null)
            currentFragment.onRefresh();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        homeActivity = this;


        CardSync.refreshAll();
        super.setMenuText("My Profile", new HomeProfileListener(this));
        bindViews();
        measureScreen();
        showFragment(1, null, 3);
        handleOpenSection(getIntent());
        registerReceiver(updatePointsReceiver, true, "BROADCAST_UPDATE_POINTS", "android.intent.category.DEFAULT");
        registerReceiver(offlineStampReceiver, true, "BROADCAST_OFFLINE_STAMP", "android.intent.category.DEFAULT");
        registerReceiver(stampReceiver, true, "BROADCAST_STAMP", "android.intent.category.DEFAULT");
        registerReceiver(stampErrorReceiver, true, "BROADCAST_STAMP_ERROR_AUTH", "android.intent.category.DEFAULT");
        registerReceiver(newGiftReceiver, true, "BROADCAST_NEW_GIFT", "android.intent.category.DEFAULT");
        registerReceiver(blockCardsReceiver, true, "BROADCAST_BLOCK_CARDS", "android.intent.category.DEFAULT");
        registerReceiver(limitedCardsReceiver, true, "BROADCAST_LIMITED_CARDS", "android.intent.category.DEFAULT");
        registerReceiver(warningCardsReceiver, true, "BROADCAST_WARNING_CARDS", "android.intent.category.DEFAULT");

        LocationUtil.requestUpdates(this);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        handleOpenSection(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem){
        int itemId = menuitem.getItemId();
        if(itemId == R.id.page_stamps_name) {
            showFragment(1, null, 1);
        } else if (itemId == R.id.page_gifts_name) {
            showFragment(2, null, 1);
        } else if (itemId == R.id.page_rewards_name) {
            showFragment(3, null, 1);
        } else if (itemId == R.id.page_score_name) {
            showFragment(5, null, 1);
        } else if (itemId == R.id.page_shops_name) {
            showFragment(7, null, 1);
        } else if (currentFragment.isDrawerEnabled()) {//can show menu
            super.toggleDrawer();
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationUtil.requestUpdates(this);
    }


    /**
     * Asks for confirmation; the Yes and No listeners decide what happens next.
     */
    public void signout(View view) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setHeader("Confirm");
        dialog.setContent("Are you sure you want to log out of your account?");
        dialog.setPositive("Yes", new HomeLogoutListener(this, dialog));
        dialog.setNegative("No", new HomeCancelListener(this, dialog));
        dialog.show();
    }
}
