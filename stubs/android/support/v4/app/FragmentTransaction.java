// Stand-in for the support library's FragmentTransaction over android.app.FragmentTransaction, written for this project.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentManager manager;
    private final android.app.FragmentTransaction transaction;
    private int enterAnim;
    private int exitAnim;

    FragmentTransaction(android.app.FragmentManager manager, android.app.FragmentTransaction transaction) {
        this.manager = manager;
        this.transaction = transaction;
    }

    /**
     * enter and exit are res/anim tween animations for the operations added after this call; the
     * fragments play them on their views (see Fragment.onCreateAnimator).
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        enterAnim = enter;
        exitAnim = exit;
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        android.app.Fragment current = manager.findFragmentById(containerViewId);
        if (current instanceof Fragment) {
            ((Fragment) current).exitAnim = exitAnim;
        }
        fragment.enterAnim = enterAnim;
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
