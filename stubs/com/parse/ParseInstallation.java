// Part of the Parse stand-in, compile-only: the installation object of the project's own cw and
// CheckSubscriptionTask.
package com.parse;

final class ParseInstallation extends ParseObject {
    ParseInstallation() {
        super("_Installation");
    }
}
