/*
 * Serializable record of five strings for one camera entry, filled by the constructor and exposed
 * through getters and setters. Only the URL getter changes what it returns; the others give back
 * the stored value.
 */
package com.bravevio.prioritet.models;

import java.io.Serializable;

public class Cam implements Serializable {

    String camID;
    String cam_name;
    String cam_URL;
    String camType;
    String cam_MStream;

    public Cam(String camID, String cam_name, String cam_URL, String camType, String cam_MStream) {
        this.camID = camID;
        this.cam_name = cam_name;
        this.cam_URL = cam_URL;
        this.camType = camType;
        this.cam_MStream = cam_MStream;
    }

    public String getCam_MStream() {
        return cam_MStream;
    }

    public void setCam_MStream(String cam_MStream) {
        this.cam_MStream = cam_MStream;
    }

    public String getCamType() {
        return camType;
    }

    public void setCamType(String camType) {
        this.camType = camType;
    }

    public String getCamID() {
        return camID;
    }

    public void setCamID(String camID) {
        this.camID = camID;
    }

    public String getCam_name() {
        return cam_name;
    }

    public void setCam_name(String cam_name) {
        this.cam_name = cam_name;
    }

    public String getCam_URL() {
        return cam_URL.replaceAll("/\\?.*","/");
    }

    public void setCam_URL(String cam_URL) {
        this.cam_URL = cam_URL;
    }


}
