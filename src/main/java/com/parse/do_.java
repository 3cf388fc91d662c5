/*
 * Two task producers; dh maps a() to cache and a(boolean) to network.
 */
package com.parse;

import bolts.Task;

interface do_<T> {
    Task<T> a();

    Task<T> a(boolean shouldCache);
}
