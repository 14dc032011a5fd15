/*
 * Holds one double per analysis kind, each starting at 500. The class is Serializable, so these
 * settings can be written out as a whole. getArray returns the values as an ordered array and
 * getpAll returns their sum.
 */
package Model;

import java.io.Serializable;

public class Nastaveni implements Serializable{
    private double pFormHR =500;
    private double pPrumJed = 500;
    private double pPrumVaz = 500;
    private double pPrumExp = 500;
    private double pPrumTri = 500;
    private double pOscRSI = 500;
    private double pOscCCI = 500;
    private double pOscMACD = 500;
    private double pOscWill = 500;
    private double pOscStoch = 500;
    private double pOscPrice = 500;

    /**
     * The order follows TypAnalyzy's declaration order, not the field order, so index i belongs to
     * the constant with ordinal i: index 4 is pFormHR for FormHR and index 10 is pOscWill for
     * OscWilliams. Reordering either side breaks that link. A new array is built on each call, so
     * writing into it changes no field.
     */
    public double[] getArray(){
        return new double[] {pPrumJed,pPrumVaz,pPrumExp,pPrumTri,pFormHR,pOscPrice,pOscRSI,pOscCCI,pOscMACD,pOscStoch,pOscWill};
    }
    /**
     * With the defaults this sums eleven values of 500 to 5500.
     */
    public double getpAll(){
        return pFormHR+pPrumJed+pPrumVaz+pPrumExp+pPrumTri+pOscRSI+pOscCCI+pOscMACD+pOscWill+pOscStoch+pOscPrice;
    }

    public double getpFormHR() {
        return pFormHR;
    }

    public double getpPrumJed() {
        return pPrumJed;
    }

    public double getpPrumVaz() {
        return pPrumVaz;
    }

    public double getpPrumExp() {
        return pPrumExp;
    }

    public double getpPrumTri() {
        return pPrumTri;
    }

    public double getpOscRSI() {
        return pOscRSI;
    }

    public double getpOscCCI() {
        return pOscCCI;
    }

    public double getpOscMACD() {
        return pOscMACD;
    }

    public double getpOscWill() {
        return pOscWill;
    }

    public double getpOscStoch() {
        return pOscStoch;
    }

    public double getpOscPrice() {
        return pOscPrice;
    }

    /**
     * Setters take any value, including negative or NaN, and that value flows unchanged into
     * getArray and getpAll.
     */
    public void setpFormHR(double pFormHR) {
        this.pFormHR = pFormHR;
    }

    public void setpPrumJed(double pPrumJed) {
        this.pPrumJed = pPrumJed;
    }

    public void setpPrumVaz(double pPrumVaz) {
        this.pPrumVaz = pPrumVaz;
    }

    public void setpPrumExp(double pPrumExp) {
        this.pPrumExp = pPrumExp;
    }

    public void setpPrumTri(double pPrumTri) {
        this.pPrumTri = pPrumTri;
    }

    public void setpOscRSI(double pOscRSI) {
        this.pOscRSI = pOscRSI;
    }

    public void setpOscCCI(double pOscCCI) {
        this.pOscCCI = pOscCCI;
    }

    public void setpOscMACD(double pOscMACD) {
        this.pOscMACD = pOscMACD;
    }

    public void setpOscWill(double pOscWill) {
        this.pOscWill = pOscWill;
    }

    public void setpOscStoch(double pOscStoch) {
        this.pOscStoch = pOscStoch;
    }

    public void setpOscPrice(double pOscPrice) {
        this.pOscPrice = pOscPrice;
    }
}
