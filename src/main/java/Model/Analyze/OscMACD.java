/*
 * Holds the EMAdiff and EMASignal values with caller-given nakup and prodej flags, typed OscMACD;
 * the empty constructor leaves both values NaN.
 */
package Model.Analyze;

import Model.Analyza;

public class OscMACD extends Analyza {
    private double EMASignal = Double.NaN;
    private double EMAdiff = Double.NaN;

    /**
     * Arguments come EMAdiff first, then EMASignal, which is the reverse of the field order, so
     * callers must not swap them.
     */
    public OscMACD(double EMAdiff, double EMASignal, boolean nakup, boolean prodej) {
        this.EMAdiff = EMAdiff;
        this.EMASignal = EMASignal;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscMACD);
    }

    public OscMACD(){}

    public double getEMASignal() {
        return EMASignal;
    }

    public void setEMASignal(double EMASignal) {
        this.EMASignal = EMASignal;
    }

    public double getEMAdiff() {
        return EMAdiff;
    }

    public void setEMAdiff(double EMAdiff) {
        this.EMAdiff = EMAdiff;
    }
}
