// Part of the Parse stand-in, compile-only: holds what the project's own cs and dh read: a state object and the
// executor of query tasks (which runs them at once).
package com.parse;

import java.util.concurrent.Executor;

final class ac {
    static final Executor IMMEDIATE_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    Object c;
}
