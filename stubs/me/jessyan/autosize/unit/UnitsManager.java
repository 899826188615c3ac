// Stand-in for AndroidAutoSize's UnitsManager (the library is not served here): keeps which units are adapted; rescales nothing.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private volatile boolean supportDP = true;
    private volatile boolean supportSP = true;
    private volatile boolean supportScreenSizeDP;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportScreenSizeDP(boolean supportScreenSizeDP) {
        this.supportScreenSizeDP = supportScreenSizeDP;
        return this;
    }
}
