/*
 * Holds a fixed vector path-data string encoded as UTF-8 bytes, together with the integer passed
 * in; every instance has the same bytes and differs only in sequence.
 */
package com.zentelin.launcherios.utils;

import java.nio.charset.StandardCharsets;

public final class IconData {
    public final byte[] pathData;
    public final int sequence;

    public IconData(int i2) {
        this.pathData = "M59.517,35.0271a37.042,37.042 0,0 1,-27.525 21.117,37.1 37.1,0 0,1 -27.525,-21.117c-5.371,-15.32 1.96,-25.832 12.845,-26.912a13.269,13.269 0,0 1,14.2 6.581l0.125,0.2a0.385,0.385 0,0 0,0.347 0.229,0.4 0.4,0 0,0 0.371,-0.23l0.125,-0.195a13.274,13.274 0,0 1,14.2 -6.582C57.579,9.2001 64.915,19.708 59.517,35.0271Z".getBytes(StandardCharsets.UTF_8);
        this.sequence = i2;
    }
}
