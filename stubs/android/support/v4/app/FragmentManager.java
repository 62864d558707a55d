// Stand-in for the support library's FragmentManager over android.app.FragmentManager, written for this project.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager, manager.beginTransaction());
    }
}
