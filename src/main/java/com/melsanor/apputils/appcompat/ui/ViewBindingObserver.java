/*
 * On each change a null value clears owner.content, while any other value resolves a view from the
 * fragment and stores the binder's result in owner.content. The fragment must already have a view,
 * because requireView throws otherwise.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that binds the fragment's view through the binder when a value arrives
 * and clears the bound content when the value is null.
 */
public final class ViewBindingObserver implements Observer {

    public final ContentBinding owner;
    public final Function1 binder;
    /**
     * View.NO_ID means the binder receives the fragment's root view; any other id is looked up
     * beneath that root.
     */
    public final int viewId;
    public final Fragment fragment;

    public ViewBindingObserver(
            ContentBinding owner,
            Function1 binder,
            int viewId,
            Fragment fragment
    ) {
        this.owner = owner;
        this.binder = binder;
        this.viewId = viewId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object newValue) {
        // A non-null value that is not a LifecycleOwner fails this cast with ClassCastException.
        LifecycleOwner viewState = (LifecycleOwner) newValue;
        final Object value;

        if(viewState == null){
            value = null;
        }
        else {
            View view;

            if(viewId == View.NO_ID){
                view = fragment.requireView();
            } else {
                View viewFromId = fragment.requireView().findViewById(viewId);

                if(viewFromId == null){
                    // The message gives the id in hex with its resource name so the missing view
                    // can be found in the layout.
                    throw new IllegalArgumentException("No view with id " +
                            String.format(
                                    "0x%s (%s)",
                                    Integer.toHexString(viewId),
                                    this.getNameExtension(viewId)
                            )
                            + " was found in Fragment " + fragment
                    );
                }
                view = viewFromId;
            }

           value = binder.invoke(view);
        }

        owner.content = value;
    }

    /**
     * Falls back to "Unknown resource" when the id has no name, so building the error message
     * never throws NotFoundException.
     */
    private final String getNameExtension(int id) {
        Resources resources = this.fragment.getResources();
        String resourceNameString = "Unknown resource";

        try {
            resourceNameString = resources.getResourceName(id);
        } catch (Resources.NotFoundException e) {}

        return resourceNameString;
    }
}
