/*
 * Plain public fields. A solid colour is built with the one-argument constructor, which delegates
 * to the three-argument one.
 */
package model;

/**
 * A colour choice: one solid colour (cC and cE are -1), or a gradient of start, centre and end
 * colours (a centre of -1 makes it two-colour). Stored as JSON by the settings.
 */
public class ColorConfig {
    public int cS;
    public int cC;
    public int cE;

    public ColorConfig(int color) {
        this(color, -1, -1);
    }

    public ColorConfig(int cS, int cC, int cE) {
        this.cS = cS;
        this.cC = cC;
        this.cE = cE;
    }
}
