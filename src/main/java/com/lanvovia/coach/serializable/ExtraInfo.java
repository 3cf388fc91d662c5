package com.lanvovia.coach.serializable;

import java.io.Serializable;

/**
 * This class is the class for serialization of the markers of one kind (cones, referees or balls).
 * An empty group keeps x and y null.
 *
 */
public class ExtraInfo implements Serializable {

    private static final long serialVersionUID = 2318960547712430916L;

    private int[] x;
    private int[] y;

    public ExtraInfo() {
    }

    /**
     * Getter for all marker x attributes
     * @return all marker x attributes
     */
    public int[] getX() {
        return this.x;
    }

    /**
     * Getter for all marker y attributes
     * @return all marker y attributes
     */
    public int[] getY() {
        return this.y;
    }

    /**
     * Setter for all marker x attributes
     * @param x all marker x attributes
     */
    public void setX(int[] x) {
        this.x = x;
    }

    /**
     * Setter for all marker y attributes
     * @param y all marker y attributes
     */
    public void setY(int[] y) {
        this.y = y;
    }
}
