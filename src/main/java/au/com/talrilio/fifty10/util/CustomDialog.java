/*
 * Wraps an untitled Dialog around the dialog_custom layout and offers setters that fill in and
 * reveal its parts. The constructor inflates the layout and looks up each child view once, keeping
 * them in fields, so every setter only changes text, listeners or visibility. The header starts
 * hidden and appears only after setHeader; setIcon, setPositive and setNegative likewise make
 * their views visible. Callers configure the dialog through these setters, then call show and
 * later dismiss.
 */
package au.com.talrilio.fifty10.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;

public class CustomDialog {

	private View view = null;
	private Dialog dialog;

	private View header;
	private View content;

	private TextView headerText;
	private TextView contentText;

	private ProgressBar progressBar;
	private ImageView icon;

	private Button negativeButton;
	private Button positiveButton;
	private Button neutralButton;

	public CustomDialog(Activity activity) {
		this.dialog = new Dialog(activity);

		// Must come before setContentView, because window features have to be requested before any
		// content is added.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated without a parent, so the layout params declared on the layout's root are not
		// applied here.
		this.view = inflater.inflate(R.layout.dialog_custom, null);

		this.header = view.findViewById(R.id.layoutHeader);
		this.headerText = (TextView)view.findViewById(R.id.textHeader);

		this.content = view.findViewById(R.id.layoutContent);
		this.contentText = (TextView)view.findViewById(R.id.textContent);

		this.icon = (ImageView)view.findViewById(R.id.imgIcon);

		this.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);

		this.positiveButton = (Button)view.findViewById(R.id.btnPositive);
		this.negativeButton = (Button)view.findViewById(R.id.btnNegative);
		this.neutralButton = (Button)view.findViewById(R.id.btnNeutral);

		this.header.setVisibility(View.GONE);

		this.dialog.setContentView(this.view);
	}

	public void show() {
		this.dialog.show();
	}

	public void setIcon(int resId) {
		this.icon.setImageResource(resId);
		this.icon.setVisibility(View.VISIBLE);
	}

	public void setContent(String content) {
		this.contentText.setText(content);
	}

	/**
	 * Sets the label and click handler, applies the Righteous typeface, then shows the button;
	 * nothing here dismisses the dialog on click, so the listener must call dismiss when the
	 * dialog should close.
	 */
	public void setPositive(String text, OnClickListener listener) {
		this.positiveButton.setText(text);
		this.positiveButton.setOnClickListener(listener);

		FontsApplication.applyTypeface(this.positiveButton, FontsApplication.righteousTypeface);

		this.positiveButton.setVisibility(View.VISIBLE);
	}

	public void setLoading(boolean loading) {
		// GONE rather than INVISIBLE, so the bar takes no space when loading is off.
		this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public void dismiss() {
		this.dialog.dismiss();
	}

	public void setHeader(String text) {
		this.headerText.setText(text);

		FontsApplication.applyTypeface(this.headerText, FontsApplication.righteousTypeface);

		this.header.setVisibility(View.VISIBLE);
	}

	public void setNegative(String text, OnClickListener listener) {
		this.negativeButton.setText(text);
		this.negativeButton.setOnClickListener(listener);

		FontsApplication.applyTypeface(this.negativeButton, FontsApplication.righteousTypeface);

		this.negativeButton.setVisibility(View.VISIBLE);
	}

	public void setCancelable(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
	}

	public void setCanceledOnTouchOutside(boolean canceled) {
		this.dialog.setCanceledOnTouchOutside(canceled);
	}
}
