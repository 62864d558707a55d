/*
 * Opens a reward's detail when its row is tapped. The Deal is taken from the list fragment's
 * current adapter at the tapped position, and its dealId goes to the host under
 * MESSAGE_GOTO_REWARD_DETAIL.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.model.Deal;

class RewardItemClickListener implements AdapterView.OnItemClickListener
{
	final RewardListFragment fragment;
	
	RewardItemClickListener(RewardListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Fetch clicked object.
		Deal reward = (Deal)this.fragment.adapter.getItem(position);
		
		// Open the detail of the clicked reward.
		this.fragment.host.putValue("MESSAGE_GOTO_REWARD_DETAIL", reward.dealId);
	}
}
