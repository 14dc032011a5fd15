/*
 * Holds one cci value with caller-given nakup and prodej flags and type OscCCI; the empty
 * constructor leaves cci NaN and sets no type.
 */
package Model.Analyze;

import Model.Analyza;

public class OscCCI extends Analyza{
    private double cci = Double.NaN;

    public OscCCI(double cci, boolean nakup, boolean prodej) {
        this.cci = cci;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscCCI);
    }

    public OscCCI(){};

    public double getCci() {
        return cci;
    }

    public void setCci(double cci) {
        this.cci = cci;
    }
}
