package com.lanvovia.coach.serializable;

/**
 * This class holds a pair of float values.
 *
 */
public final class FloatPair {

    private float first;
    private float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public final float getFirst() {
        return this.first;
    }

    public final float getSecond() {
        return this.second;
    }
}
