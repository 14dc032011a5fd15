/*
 * Holds one RSI value with caller-given nakup and prodej flags and type OscRSI; the empty
 * constructor leaves RSI NaN and calls no setter.
 */
package Model.Analyze;

import Model.Analyza;

public class OscRSI extends Analyza{
    private double RSI = Double.NaN;

    public OscRSI(double RSI, boolean nakup, boolean prodej) {
        this.RSI = RSI;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscRSI);
    }

    public OscRSI(){}

    public double getRSI() {
        return RSI;
    }

    public void setRSI(double RSI) {
        this.RSI = RSI;
    }
}
