package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.sync.UpdateResult;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.ToastUtil;

/**
 * The sportId field holds the saved sport id, which is stored in the session on success. Both
 * outcomes show a toast and hide progress.
 */
class ProfileSaveCallback extends UpdateResult {
    final ProfileFragment fragment;
    final String sportId;

    ProfileSaveCallback(ProfileFragment fragment, String sportId) {
        this.fragment = fragment;
        this.sportId = sportId;
    }

    @Override
    public void onSuccess() {
        PlayerSession.getInstance().profile.sportId = sportId;
        PlayerSession.getInstance().save();

        ToastUtil.showToast("Your profile has been updated.", fragment.getActivity());

        fragment.hideProgress();
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast("Unable to save profile. Please try again.", fragment.getActivity());
        fragment.hideProgress();
    }

}
