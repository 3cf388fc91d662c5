/*
 * Lets a FutureTask run the remote part of deleting a play: call() passes the array built by
 * DeletePlayClickListener (play name, then the selected team) to a new PlayUploadMarker and
 * returns null.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploadMarker;

import java.util.concurrent.Callable;

final class DeletePlayCallable implements Callable {
    final DeletePlayClickListener parent;
    private final String[] array;

    DeletePlayCallable(final DeletePlayClickListener listener, final String[] parameters) {
        parent = listener;
        array = parameters;
    }

    @Override
    public final Object call() {
        new PlayUploadMarker(array);
        return null;
    }
}
