/*
 * Base for the app's fragments. It keeps a list of broadcast receiver registrations, registers
 * them again on start and resume, and unregisters them on pause, stop, detach and destroy. It also
 * caches the host activity as a BaseActivity and a HostCallback in onActivityCreated, so the host
 * must implement both. Subclasses add receivers with addReceiver, may override isDrawerEnabled,
 * isBusy and onRefresh, and use the helpers, each of which ignores any exception it hits.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import au.com.talrilio.fifty10.BaseActivity;
import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

	/**
	 * Both are set in onActivityCreated; before that, showProgress and hideProgress fail inside
	 * their catch blocks and have no effect.
	 */
	HostCallback navigator;
	BaseActivity host;
	/**
	 * Holds ReceiverRegistration entries; the raw list is cast when iterated.
	 */
	private ArrayList receivers = new ArrayList();

	/**
	 * Only entries added with active true are registered again; inactive ones stay off after their
	 * first unregister.
	 */
	private void enableReceivers() {
		for(ReceiverRegistration r : (ArrayList<ReceiverRegistration>) receivers) {
			if(r.active)
				r.register();
		}
    }
	
	/**
	 * Unregisters every entry, whatever its active flag.
	 */
	private void disableReceivers() {
		for(ReceiverRegistration r : (ArrayList<ReceiverRegistration>) receivers) {
			r.unregister();
    	}
    }
	
	protected void attachReceivers() {
		enableReceivers();
		Logger.log("fragment constructed");
	}
	
	/**
	 * Builds a filter with one action and one category, using CATEGORY_DEFAULT when the category
	 * is null. It records the registration with the action as its tag and registers it at once,
	 * without waiting for onStart or onResume.
	 */
	public void addReceiver(BroadcastReceiver receiver, boolean active, String action, String category) {
		if(category == null)
			category = Intent.CATEGORY_DEFAULT;
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		intentFilter.addCategory(category);
		
		ReceiverRegistration r = new ReceiverRegistration(this);
		r.active = active;
		r.receiver = receiver;
		r.filter = intentFilter;
		r.tag = action;
		
		receivers.add(r);
		r.register();
	}
	
	protected void detachReceivers() {
		disableReceivers();
		Logger.log("fragment destructed");
	}

	/**
	 * Defaults to false, so DrawerActivity.onFragmentChanged shows the up icon unless a subclass
	 * returns true.
	 */
	public boolean isDrawerEnabled() {
		return false;
	}

	public void hideKeyboard() {
		try {
		    // getCurrentFocus returns null when no view has focus; the catch then leaves the
		    // keyboard as it is.
		    InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0); 
		} catch(Exception e) {}
	}
	
	public void showProgress() {
		try {
			host.showLoading();
		} catch(Exception e) {}
	}
	
	public void hideProgress() {
		try {
			host.hideLoading();
		} catch(Exception e) {}
	}
	
	public boolean isBusy() {
		return false;
	}
	
	public void onRefresh() {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logWithTag("[fragment_open] [" + this.getClass() + "] [" + this.getArguments() + "]", "navigation");
		// These casts require the host to be both a BaseActivity and a HostCallback.
		host = (BaseActivity)getActivity();
		navigator = (HostCallback)getActivity();
		
		// The header text view is optional in the host layout, hence the null check.
		TextView header = (TextView)host.findViewById(R.id.textHeader);
		if(header != null) {
			FontsApplication.applyTypeface(header, FontsApplication.righteousTypeface);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.log("onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null)
			Logger.log("onCreate FIRST TIME");
		else
			Logger.log("onCreate SUBSEQUENT TIME");			
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		detachReceivers();
		super.onDestroy();		
		Logger.log("onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.log("onDestroyView");	
	}

	@Override
	public void onDetach() {
		detachReceivers();
		super.onDetach();
		Logger.log("onDetach");
	}

	@Override
	public void onPause() {
		detachReceivers();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Receivers are attached before super.onResume and detached before super.onPause, the same
		// order as in onStart and onStop.
		attachReceivers();
		super.onResume();
		Logger.log("onResume");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.log("onSaveInstanceState");
	}

	@Override
	public void onStart() {
		attachReceivers();
		super.onStart();
		Logger.log("onStart");
	}

	@Override
	public void onStop() {
		detachReceivers();
		super.onStop();
		Logger.log("onStop");
	}

}
