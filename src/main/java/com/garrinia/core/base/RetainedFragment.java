package com.garrinia.core.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Headless fragment that retains its instance across configuration changes
 * and holds a single value of type {@code T}.
 */
public class RetainedFragment<T> extends Fragment {

    /**
     * The cast is unchecked. A fragment stored under this tag with another type only fails where
     * its data is read.
     */
    public static <T> RetainedFragment<T> findByTag(FragmentManager fm, String tag) {
        return (RetainedFragment<T>) fm.findFragmentByTag(tag);
    }

    /**
     * Creates a new RetainedFragment and adds it to the FragmentManager with the given tag
     *
     * @param fm  FragmentManager
     * @param tag Tag
     * @param <T> Type
     * @return RetainedFragment
     */
    public static <T> RetainedFragment<T> createAndAdd(FragmentManager fm, String tag) {
        // The returned fragment's data stays null until setData is called.
        RetainedFragment<T> fragment = RetainedFragment.create();
        fm.beginTransaction().add(fragment, tag).commit();
        return fragment;
    }

    public static <T> RetainedFragment<T> create() {
        RetainedFragment<T> fragment = new RetainedFragment<>();
        return fragment;
    }

    /**
     * This value survives configuration changes because onCreate retains the instance. It is never
     * written to the Bundle, so it is lost with the process.
     */
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retain this fragment
        setRetainInstance(true);
    }
}
