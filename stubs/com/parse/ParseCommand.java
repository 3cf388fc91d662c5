// Part of the Parse stand-in, compile-only: the type of ParseQuery.command, the query's network command, which
// the project's own ClearCacheCallable and dl call. The stand-in never makes one (its queries run on the
// in-memory store).
package com.parse;

import bolts.Task;

interface ParseCommand {
    Task executeAsync(boolean useCache);

    void clearCache();
}
