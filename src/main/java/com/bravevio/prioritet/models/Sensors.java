/*
 * Serializable bundle of four sensor strings (name, temperature, humidity, type), set by the
 * constructor and with no getters or setters declared.
 */
package com.bravevio.prioritet.models;

import java.io.Serializable;

public class Sensors implements Serializable {
    String sensName;
    String sensTemp;
    String sensHum;
    String sensType;

    public Sensors(String sensName, String sensTemp, String sensHum, String sensType) {
        this.sensName = sensName;
        this.sensTemp = sensTemp;
        this.sensHum = sensHum;
        this.sensType = sensType;
    }
}
