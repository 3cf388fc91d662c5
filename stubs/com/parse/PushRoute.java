// Part of the Parse stand-in, compile-only: the type of the push routes that the project's own PushRouteFactory
// names.
package com.parse;

interface PushRoute {
}
