// Stand-in for the support library's Fragment over android.app.Fragment, written for this project.
package android.support.v4.app;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * The platform's FragmentManager drives the lifecycle. The transition animations of
 * FragmentTransaction.setCustomAnimations are view (tween) animations, which the platform cannot
 * load, so they are kept here and played on the fragment's view.
 */
public class Fragment extends android.app.Fragment {

    int enterAnim;
    int exitAnim;

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Starts the pending tween animation on the view. The platform removes an exiting view right
     * after this, and its container keeps drawing it until the animation ends.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        int anim = enter ? enterAnim : exitAnim;
        if (enter) {
            enterAnim = 0;
        } else {
            exitAnim = 0;
        }
        View view = getView();
        if (anim != 0 && view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), anim));
        }
        return null;
    }
}
