/*
 * Binds Deal elements to recycled reward rows in four steps per bind: bindReward sets text and
 * image, showProgress writes the time and progress lines and reports whether the cost is reached,
 * which drives the check mark, setFaded sets alpha from isActive, and updateCupVisibility runs
 * last so a won reward's cup replaces the check.
 */
package au.com.talrilio.fifty10.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.db.RewardWinnerStore;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.model.Deal;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;
import au.com.talrilio.fifty10.util.PriceFormatter;
import au.com.talrilio.fifty10.util.TimeUtil;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Lists deals as rewards, showing progress toward each reward's cost, fading rows by isActive and
 * marking won rewards with a cup.
 */
public class RewardsAdapter extends ArrayAdapter {
    static int layoutId = R.layout.adapter_rewards_list;
    Activity activity;
    /**
     * Shared with the superclass; elements must be Deal objects themselves, not wrappers, since
     * getView casts straight to Deal.
     */
    ArrayList rewards = null;
    int collectedCount = 0;
    double collectedValue = 0.0f;
    private ImageLoader imageLoader;

    public RewardsAdapter(Activity activity, ArrayList rewards) {
        super(activity, layoutId, rewards);
        this.activity = activity;
        this.rewards = rewards;
        collectedCount = VisitStore.totalVisits();
        collectedValue = FeeStore.totalFees();
        imageLoader = VolleyManager.getInstance(activity).getImageLoader();
    }

    /**
     * Shows the check mark only when status is true, hiding it on recycled rows otherwise.
     */
    private void setHighlighted(View convertView, RewardViewHolder holder, boolean status) {
        if (status) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }
    }

    private void bindReward(RewardViewHolder holder, Deal reward) {
        holder.titleView.setText(reward.name);
        holder.detailsView.setText(reward.description);
        holder.iconView.setImageUrl(reward.getImageUrl(), imageLoader);
        holder.iconView.setDefaultImageResId(R.drawable.logo_missing);
        holder.iconView.setErrorImageResId(R.drawable.logo_missing);
    }

    /**
     * Full opacity for an active reward and half for an expired one; the runtime version check
     * guards setAlpha, which is why the NewApi lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    private void setFaded(View convertView, RewardViewHolder holder, boolean status) {
        if (status) {
            // Enable a native item (Android 3.0 and above)
            if (MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                convertView.setAlpha(1.0f);
            }

        } else {
            // Disable a native item (Android 3.0 and above)
            if (MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                convertView.setAlpha(0.5f);
            }
        }
    }

    // Shows the collection progress and returns whether the reward target has been reached
    private boolean showProgress(RewardViewHolder holder, Deal reward) {
        // status stays false for inactive rewards and for any type other than "point" or "fee", so
        // those never get a check mark.
        boolean status = false;
        if (reward.isActive()) {
            holder.timeView.setText("Remaining time: " + TimeUtil.describeRelative(reward.endTime));
            holder.triggerView.setVisibility(View.VISIBLE);
            // Example: type "point" with cost 100 and points value 120 sets status true; a value
            // of 80 leaves it false.
            if (reward.type.equals("point")) {
                double value = reward.getPointsValue();
                holder.triggerView.setText("Collected " + reward.getPointsValue() + " of " + reward.cost +
                        " points");
                status = reward.cost <= value;
            } else if (reward.type.equals("fee")) {
                // Fee progress prints both amounts through PriceFormatter.format2 and compares
                // cost with getCashValue the same way.
                double value = reward.getCashValue();
                holder.triggerView.setText("Collected " + PriceFormatter.format2(value) + " of " +
                        PriceFormatter.format2(reward.cost));
                status = reward.cost <= value;
            }
        } else {
            holder.triggerView.setVisibility(View.GONE);
            // Hiding the trigger line is needed because a recycled row may still show an active
            // reward's progress.
            holder.timeView.setText("Reward expired - click to show winners");
        }
        return status;
    }

    private void updateCupVisibility(RewardViewHolder holder, Deal reward) {
        // A winner's check mark is hidden even when its target is reached, which is why this runs
        // after setHighlighted.
        if (RewardWinnerStore.isWinner(reward.dealId)) {
            holder.cupImage.setVisibility(View.VISIBLE);
            holder.checkImage.setVisibility(View.GONE);
        } else {
            holder.cupImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RewardViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new RewardViewHolder(convertView);
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);
            convertView.setTag(holder);
        } else {
            holder = (RewardViewHolder) convertView.getTag();
        }

        Deal reward = (Deal) rewards.get(position);
        bindReward(holder, reward);
        setHighlighted(convertView, holder, showProgress(holder, reward));
        setFaded(convertView, holder, reward.isActive());
        updateCupVisibility(holder, reward);

        return convertView;
    }


}
