/*
 * Serializable profile record holding identity and contact strings, a list of Button entries, a
 * list of Cam entries, a bgTh string and the same four sensor strings that Sensors holds. The
 * constructor sets everything except fio and officeName, which stay null until their setters run.
 * Both lists are kept by reference, so later changes made through the caller's list show up in
 * getButtons and getCams.
 */
package com.bravevio.prioritet.models;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    String fio;
    String officeName;
    String userID;
    String userPhoto;
    String userBG;
    String userTelephone;
    String userEmail;
    List<Button> Buttons;
    List<Cam> Cams;

    String bgTh;

    /**
     * Sensor readings are stored as flat strings on the user, not as a Sensors object.
     */
    String sensName;
    String sensTemp;
    String sensHum;
    String sensType;

    /**
     * Arguments do not follow field order: userID comes first, and fio and officeName have no
     * parameter at all.
     */
    public User(String userID, String userPhoto, String userBG, String userTelephone, String userEmail, List<Button> Buttons, List<Cam> Cams, String bgTh, String sensName, String sensTemp, String sensHum, String sensType) {
        this.userID = userID;
        this.userPhoto = userPhoto;
        this.userBG = userBG;
        this.userTelephone = userTelephone;
        this.userEmail = userEmail;
        this.Buttons = Buttons;
        this.Cams = Cams;
        this.bgTh = bgTh;
        this.sensName = sensName;
        this.sensTemp = sensTemp;
        this.sensHum = sensHum;
        this.sensType = sensType;
    }

    public String getBgTh() {
        return bgTh;
    }

    public String getFio() {
        return fio;
    }

    public String getSensName() {
        return sensName;
    }

    public String getSensTemp() {
        return sensTemp;
    }

    public String getSensHum() {
        return sensHum;
    }

    public String getSensType() {
        return sensType;
    }

    public void setSensName(String sensName) {
        this.sensName = sensName;
    }

    public void setSensTemp(String sensTemp) {
        this.sensTemp = sensTemp;
    }

    public void setSensHum(String sensHum) {
        this.sensHum = sensHum;
    }

    public void setSensType(String sensType) {
        this.sensType = sensType;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserBG() {
        return userBG;
    }

    public void setUserBG(String userBG) {
        this.userBG = userBG;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public List<Button> getButtons() {
        return Buttons;
    }

    /**
     * getSName, getSTemp and getSHum return the same fields as getSensName, getSensTemp and
     * getSensHum; no short-named getter exists for the type.
     */
    public String getSName() {
        return sensName;
    }

    public String getSTemp() {
        return sensTemp;
    }

    public String getSHum() {
        return sensHum;
    }

    public void setButtons(List<Button> buttons) {
        // Stores the given list itself, with no copy and no null check.
        Buttons = buttons;
    }

    public List<Cam> getCams() {
        return Cams;
    }

    public void setCams(List<Cam> cams) {
        // Like setButtons, keeps the caller's list by reference, so null is accepted and later
        // edits to it are seen here.
        Cams = cams;
    }
}
