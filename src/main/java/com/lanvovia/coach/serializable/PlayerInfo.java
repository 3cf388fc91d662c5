package com.lanvovia.coach.serializable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is the class for serialization of each PlayerInfo.
 *
 */
public class PlayerInfo implements Serializable {

    private static final long serialVersionUID = 4551332576910868293L;

    private boolean[] isAttached;
    private int[] nameColor;
    private int[] numberColor;
    private String[] playername;
    private String[] playernumber;
    private int[] teamColor;
    private int[] teamType;
    private ArrayList<LineInfo> trailingLines;
    private int[] x;
    private int[] y;

    /**
     * Getter for all player is attached attributes
     * @return all player is attached attributes
     */
    public boolean[] getIsAttached() {
        return this.isAttached;
    }

    /**
     * Getter for all player name color attributes
     * @return all player name color attributes
     */
    public int[] getNameColor() {
        return this.nameColor;
    }

    /**
     * Getter for all player number color attributes
     * @return all player number color attributes
     */
    public int[] getNumberColor() {
        return this.numberColor;
    }

    /**
     * Getter for all player name attributes
     * @return all player name attributes
     */
    public String[] getPlayername() {
        return this.playername;
    }

    /**
     * Getter for all player number attributes
     * @return all player number attributes
     */
    public String[] getPlayernumber() {
        return this.playernumber;
    }

    /**
     * Getter for all player team color attributes
     * @return all player team color attributes
     */
    public int[] getTeamColor() {
        return this.teamColor;
    }

    /**
     * Getter for all player team type attributes
     * @return all player team type attributes
     */
    public int[] getTeamType() {
        return this.teamType;
    }

    /**
     * Getter for all player trailing lines attributes
     * @return all player trailing lines attributes
     */
    public ArrayList<LineInfo> getTrailingLines() {
        return this.trailingLines;
    }

    /**
     * Getter for all player x attributes
     * @return all player x attributes
     */
    public int[] getX() {
        return this.x;
    }

    /**
     * Getter for all player y attributes
     * @return all player y attributes
     */
    public int[] getY() {
        return this.y;
    }

    /**
     * Setter for all player is attached attributes
     * @param isAttached all player is attached attributes
     */
    public void setIsAttached(boolean[] isAttached) {
        this.isAttached = isAttached;
    }

    /**
     * Setter for all player name color attributes
     * @param nameColor all player name color attributes
     */
    public void setNameColor(int[] nameColor) {
        this.nameColor = nameColor;
    }

    /**
     * Setter for all player number color attributes
     * @param numberColor all player number color attributes
     */
    public void setNumberColor(int[] numberColor) {
        this.numberColor = numberColor;
    }

    /**
     * Setter for all player name attributes
     * @param playername all player name attributes
     */
    public void setPlayername(String[] playername) {
        this.playername = playername;
    }

    /**
     * Setter for all player number attributes
     * @param playernumber all player number attributes
     */
    public void setPlayernumber(String[] playernumber) {
        this.playernumber = playernumber;
    }

    /**
     * Setter for all player team color attributes
     * @param teamColor all player team color attributes
     */
    public void setTeamColor(int[] teamColor) {
        this.teamColor = teamColor;
    }

    /**
     * Setter for all player team type attributes
     * @param teamType all player team type attributes
     */
    public void setTeamType(int[] teamType) {
        this.teamType = teamType;
    }

    /**
     * Setter for all player trailing lines attributes
     * @param trailingLines all player trailing lines attributes
     */
    public void setTrailingLines(ArrayList<LineInfo> trailingLines) {
        this.trailingLines = trailingLines;
    }

    /**
     * Setter for all player x attributes
     * @param x all player x attributes
     */
    public void setX(int[] x) {
        this.x = x;
    }

    /**
     * Setter for all player y attributes
     * @param y all player y attributes
     */
    public void setY(int[] y) {
        this.y = y;
    }
}
