/*
 * Click handler that expands or collapses one shop row's details. A visible details view becomes
 * GONE with the show-details chevron; anything else (GONE or INVISIBLE) becomes VISIBLE with the
 * hide-details chevron. Each shop row gets its own instance bound to its own views.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.ImageView;

import au.com.talrilio.fifty10.R;

class ShopToggleListener implements View.OnClickListener
{
    final CardDetailFragment cardFragment;
    final View detailsView;
    final ImageView chevronIcon;

    ShopToggleListener(CardDetailFragment cardFragment, View detailsView, ImageView chevronIcon)
    {
        this.cardFragment = cardFragment;
        this.detailsView = detailsView;
        this.chevronIcon = chevronIcon;
    }

    @Override
    public void onClick(View v)
    {
        boolean expanded = detailsView.getVisibility() == View.VISIBLE;

        if (expanded)
        {
            detailsView.setVisibility(View.GONE);
            chevronIcon.setImageResource(R.drawable.ic_ladder_show_details);
        }
        else
        {
            detailsView.setVisibility(View.VISIBLE);
            chevronIcon.setImageResource(R.drawable.ic_ladder_hide_details);
        }
    }
}
