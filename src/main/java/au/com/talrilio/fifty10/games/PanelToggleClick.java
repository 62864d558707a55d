/*
 * Shows or hides the owner's menuList on each click. A list that is not VISIBLE, including
 * INVISIBLE, becomes VISIBLE.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class PanelToggleClick implements View.OnClickListener {

	final GamesMenuFragment owner;

	PanelToggleClick(GamesMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.menuList
				.setVisibility((owner.menuList.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE));

	}
}
