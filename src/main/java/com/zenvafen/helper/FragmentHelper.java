package com.zenvafen.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Finds an activity's fragments by tag and places new ones in a container.
 */
public class FragmentHelper {

    /** The fragment added under that tag, or null. */
    public static Fragment getFragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static class FragmentHelperBuilder {
        private final FragmentActivity activity;
        private Fragment fragment;
        private int layout;
        private boolean addToBackStack;
        private String tag;

        private FragmentHelperBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public static FragmentHelperBuilder create(FragmentActivity activity) {
            return new FragmentHelperBuilder(activity);
        }

        public FragmentHelperBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /** The id of the container view. */
        public FragmentHelperBuilder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public FragmentHelperBuilder addToBackStack(boolean addToBackStack) {
            this.addToBackStack = addToBackStack;
            return this;
        }

        public FragmentHelperBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Replaces whatever the container holds with the fragment, under the tag. */
        public void replace() {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                    .replace(layout, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }
}
