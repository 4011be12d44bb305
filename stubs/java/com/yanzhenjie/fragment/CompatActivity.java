/*
 * Stand-in for com.yanzhenjie:fragment 1.0.1 (not served), which album 2.0.2's AlbumActivity
 * extends: an AppCompatActivity that shows NoFragments one above the other in the container
 * fragmentLayoutId(), with a back stack.
 */
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public abstract class CompatActivity extends AppCompatActivity {

    protected abstract int fragmentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle args) {
        T fragment = (T) Fragment.instantiate(this, clazz.getName(), args);
        return fragment;
    }

    public void startFragment(NoFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .add(fragmentLayoutId(), fragment, fragment.getClass().getName() + manager.getBackStackEntryCount())
                .addToBackStack(null)
                .commit();
    }

    /** Pops the top fragment when there is more than one; false when only one (or none) is left. */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
