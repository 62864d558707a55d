/*
 * Lets the user pick a sport and save it to their profile. onCreateView starts the profile fetch,
 * whose callback runs initViews on the UI thread. initViews wires the spinner and save button,
 * then fetches sports, which fill sports and sportNames and select the session's sport. sportNames
 * has a prompt at position 0, so spinner positions run one ahead of sports indices.
 */
package au.com.talrilio.fifty10.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.sync.ProfileApi;
import au.com.talrilio.fifty10.sync.Sport;
import au.com.talrilio.fifty10.app.FontsApplication;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    List sports = new ArrayList();
    List sportNames = new ArrayList();

    ArrayAdapter sportAdapter;

    Spinner sportSpinner;

    // spinner position of the sport; 0 is the "please select" entry
    int findSportPosition(String sportId) {
        // With sports [a, b, c] and sportId "b" this returns 2; an id not found leaves 0, the
        // prompt.
        int position = 0;
        for (int i = 0; i < sports.size(); i++) {
            Sport s = (Sport) sports.get(i);
            if (s.id.equals(sportId)) {
                position = i + 1;
                break;
            }

        }
        return position;
    }

    private String getSportCode(int position) {
        // Position 0 is the prompt, giving index -1 and null; position 2 reads sports index 1.
        int index = position - 1;
        if (index < 0 || sports.size() < index)
            return null;
        Sport s = (Sport) sports.get(index);
        return s.id;

    }

    public void initViews(View rootView) {

        sportSpinner = (Spinner) rootView.findViewById(R.id.spinnerSport);

        // The adapter wraps the sportNames list itself, so SportsLoadCallback can refill that list
        // and just notify the adapter.
        sportAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, sportNames);
        sportAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sportSpinner.setAdapter(sportAdapter);

        View button = rootView.findViewById(R.id.btnSave);
        button.setOnClickListener(this);

        FontsApplication.applyTypeface(button, FontsApplication.righteousTypeface);

        // Fetched only after the adapter and spinner exist, since the refresher uses both.
        ProfileApi.getSports(new SportsLoadCallback(this));

    }

    public void saveProfile() {
        // With the prompt still selected the lookup gives null, so only the toast is shown.
        String sportId = getSportCode(sportSpinner.getSelectedItemPosition());
        if (sportId == null) {
            Toast.makeText(getActivity(), "Please select sport.",
                    Toast.LENGTH_LONG).show();
        } else {
            showProgress();
            ProfileApi.updateProfile(sportId, new ProfileSaveCallback(this, sportId));
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stays until SportsSpinnerRefresher hides it once the sports list is shown.
        showProgress();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnSave:
                saveProfile();
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_profile, container, false);

        // The fetch starts before the view is returned; the callback keeps rootView so initViews
        // can search it later.
        ProfileApi.getProfile(new ProfileLoadCallback(this, rootView));

        return rootView;
    }

}
