/*
 * getCam_URL is expected to cut everything after the last slash, so a query is dropped and an
 * address without one stays as it is.
 */
package com.bravevio.prioritet.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CamTest {
    @Test
    public void archiveAddressDropsTheQueryAfterTheLastSlash() {
        assertEquals("rtsp://h/1/", new Cam("1", "n", "rtsp://h/1/?token=a1&x=2", "reg", "m").getCam_URL());
        assertEquals("rtsp://h/2/", new Cam("2", "n", "rtsp://h/2/", "reg", "m").getCam_URL());
    }
}
