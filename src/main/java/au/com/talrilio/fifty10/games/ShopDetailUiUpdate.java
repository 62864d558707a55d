/*
 * Fills the shop detail views on the UI thread. It uses values parsed by ShopDetailResponse and
 * the fields that class stored on the fragment, then binds the buttons, reveals the layout and
 * hides loading. The layout is made visible only after the texts and logo request are set.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.R;

class ShopDetailUiUpdate implements Runnable {

	final ShopDetailResponse owner;
	final String name;
	final String activity;
	final String notes;
	final String hours;
	final StringBuilder levels;
	final StringBuilder fees;
	final String logo;

	ShopDetailUiUpdate(ShopDetailResponse owner, String name,
			String activity, String notes, String hours,
			StringBuilder levels, StringBuilder fees, String logo) {
		this.owner = owner;
		this.name = name;
		this.activity = activity;
		this.notes = notes;
		this.hours = hours;
		this.levels = levels;
		this.fees = fees;
		this.logo = logo;
	}

	@Override
	public void run() {
		owner.owner.nameText.setText(name);
		owner.owner.addressText.setText(owner.owner.mapUrl);
		owner.owner.activityText.setText(activity);
		// sportName stays empty when the reply has no sport. sportText is only ever made visible
		// here, never hidden.
		if (owner.owner.sportName.length() > 0) {
			owner.owner.sportText.setText(owner.owner.sportName);
			owner.owner.sportText.setVisibility(View.VISIBLE);
		}
		// The notes divider and text are shown or hidden together, so empty notes remove both.
		if (notes.length() > 0) {
			owner.owner.notesText.setText(notes);
			owner.owner.notesLine.setVisibility(View.VISIBLE);
			owner.owner.notesText.setVisibility(View.VISIBLE);
		} else {
			owner.owner.notesLine.setVisibility(View.GONE);
			owner.owner.notesText.setVisibility(View.GONE);
		}
		owner.owner.hoursText.setText("Hours: " + hours);
		owner.owner.levelsText.setText(levels);
		owner.owner.feesText.setText(fees);
		// Any %BUSINESS_NAME% in the current text of these two views is replaced in place. A later
		// run on the same views therefore finds no placeholder and keeps the name set first.
		String fees1Text = owner.owner.fees1Text.getText().toString();
		String fees3Text = owner.owner.fees3Text.getText().toString();
		fees1Text = fees1Text.replace("%BUSINESS_NAME%", name);
		fees3Text = fees3Text.replace("%BUSINESS_NAME%", name);
		owner.owner.fees1Text.setText(fees1Text);
		owner.owner.fees3Text.setText(fees3Text);

		String shopUrl = owner.owner.toAbsoluteUrl(logo);
		// A null logo leaves the image untouched. Otherwise the missing-logo drawable is set as
		// both default and error image before the URL is loaded through the owner's imageLoader.
		if (logo != null) {
			owner.owner.thumbnail
					.setDefaultImageResId(R.drawable.logo_missing);
			owner.owner.thumbnail
					.setErrorImageResId(R.drawable.logo_missing);
			owner.owner.thumbnail.setImageUrl(shopUrl,
					owner.owner.imageLoader);
		}
		owner.owner.bindButtons();
		// Revealing the layout and hiding loading come last, after bindButtons, so the detail
		// appears only once it is filled.
		owner.owner.layout.setVisibility(View.VISIBLE);
		owner.owner.host.hideLoading();
	}
}
