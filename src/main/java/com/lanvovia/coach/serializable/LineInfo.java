package com.lanvovia.coach.serializable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is the class for serialization of each LineInfo.
 *
 */
public class LineInfo implements Serializable {

    private static final long serialVersionUID = -3440303335922975627L;

    private int[] color;
    private int[] style;
    private ArrayList<ArrayList<Integer>> x;
    private ArrayList<ArrayList<Integer>> y;

    /**
     * Getter for all line color attributes
     * @return all line color attributes
     */
    public int[] getColor() {
        return this.color;
    }

    /**
     * Getter for all line style attributes
     * @return all line style attributes
     */
    public int[] getStyle() {
        return this.style;
    }

    /**
     * Getter for all line x attributes
     * @return all line x attributes
     */
    public ArrayList<ArrayList<Integer>> getX() {
        return this.x;
    }

    /**
     * Getter for all line y attributes
     * @return all line y attributes
     */
    public ArrayList<ArrayList<Integer>> getY() {
        return this.y;
    }

    /**
     * Setter for all line color attributes
     * @param color all line color attributes
     */
    public void setColor(int[] color) {
        this.color = color;
    }

    /**
     * Setter for all line style attributes
     * @param style all line style attributes
     */
    public void setStyle(int[] style) {
        this.style = style;
    }

    /**
     * Setter for all line x attributes
     * @param x all line x attributes
     */
    public void setX(ArrayList<ArrayList<Integer>> x) {
        this.x = x;
    }

    /**
     * Setter for all line y attributes
     * @param y all line y attributes
     */
    public void setY(ArrayList<ArrayList<Integer>> y) {
        this.y = y;
    }
}
