// Part of the Parse stand-in, compile-only: the result callback of the project's own RoutePushCallback,
// CheckSubscriptionTask and dd.
package com.parse;

abstract class ParseCallback {
    abstract void a(Object result, ParseException error);
}
