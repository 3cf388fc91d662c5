/*
 * Public final class that declares no fields or methods.
 */
package com.selvitor.lanvovia.free;

public final class ConstantsHolder {
}
