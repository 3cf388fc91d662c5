/*
 * Callback interface with a single no-argument, no-result action method, perform.
 */
package com.selvitor.lanvovia.free;

public interface ActionCallback {
	void perform();
}
