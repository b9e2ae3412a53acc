package androidx.fragment.app;

/**
 * Thin class standing in for androidx.fragment's BackStackRecord under its shortened name a_2: a
 * transaction of the given fragment manager; l = remove, i = commitAllowingStateLoss.
 */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public a_2 l(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public int i() {
        return transaction.commitAllowingStateLoss();
    }
}
