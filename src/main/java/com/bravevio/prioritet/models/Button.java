/*
 * Serializable holder of four strings for one door entry (ID, name, value and icon). The
 * constructor sets all four together, and each can later be read or replaced on its own.
 */
package com.bravevio.prioritet.models;

import java.io.Serializable;

public class Button implements Serializable {

    String doorID;
    String doorName;
    String doorValue;
    String doorIcon;

    public String getDoorID() {return doorID;}

    public void setDoorID(String doorID) { this.doorID = doorID; }

    public String getDoorName() {return doorName; }

    public String getDoorIcon() {
        return doorIcon;
    }

    public void setDoorIcon(String doorIcon) {
        this.doorIcon = doorIcon;
    }

    public void setDoorName(String doorName) {this.doorName = doorName;}

    public String getDoorValue() {return doorValue;}

    public void setDoorValue(String doorValue) {this.doorValue = doorValue;}

    /**
     * Arguments run ID, name, value, icon; none is checked, so nulls are stored as given.
     */
    public Button(String doorID, String doorName, String doorValue, String doorIcon) {
        this.doorID = doorID;
        this.doorName = doorName;
        this.doorValue = doorValue;
        this.doorIcon = doorIcon;
    }

}
