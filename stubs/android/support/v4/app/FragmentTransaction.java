/*
 * Stand-in for the support library's FragmentTransaction, which the app calls under obfuscated
 * names. It hands each call to the platform's own FragmentTransaction.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Keeps the transaction off the back stack. */
    public FragmentTransaction a() {
        transaction.disallowAddToBackStack();
        return this;
    }

    /** Hides a fragment. */
    public FragmentTransaction a(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** Shows a fragment. */
    public FragmentTransaction b(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** Commits the transaction. */
    public int b() {
        return transaction.commit();
    }

    /** Whether the transaction holds no operation. */
    public boolean d() {
        return transaction.isEmpty();
    }
}
