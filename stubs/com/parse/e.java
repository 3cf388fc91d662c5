// Part of the Parse stand-in, compile-only: the continuation that the project's own cs, ct, db, dc, de, dg, dl and dm
// implement and fj runs on a task.
package com.parse;

interface e {
    Object a(fj task);
}
