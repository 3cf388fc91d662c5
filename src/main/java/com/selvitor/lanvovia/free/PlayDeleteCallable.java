/*
 * Background job used by PlayDeleteClickListener. When called, it constructs a PlayUploadMarker
 * from the given strings and returns null; that caller passes the deleted play's name and the team
 * id.
 */
package com.selvitor.lanvovia.free;

import com.selvitor.lanvovia.storage.PlayUploadMarker;

import java.util.concurrent.Callable;

final class PlayDeleteCallable implements Callable {
	PlayDeleteCallable(PlayDeleteClickListener paramPlayDeleteClickListener,
			String[] paramArrayOfString) {
		this.parent = paramPlayDeleteClickListener;
		this.names = paramArrayOfString;
	}

	final PlayDeleteClickListener parent;
	private final String[] names;

	public final Object call() {
		new PlayUploadMarker(this.names);
		return null;
	}
}
