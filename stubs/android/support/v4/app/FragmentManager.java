/*
 * Stand-in for the support library's FragmentManager, which the app calls under obfuscated names.
 * It hands each call to the platform's own FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds a fragment by its id. */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** Begins a transaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
