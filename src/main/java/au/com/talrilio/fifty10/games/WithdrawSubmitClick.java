/*
 * Save button handler that passes each click straight to the withdraw fragment's submit.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class WithdrawSubmitClick implements View.OnClickListener
{
    final WithdrawFragment fragment;

    WithdrawSubmitClick(WithdrawFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) 
	{
		fragment.submit();
	}
	
}
