/*
 * Holds the K and D values with caller-given nakup and prodej flags, typed OscStochastic; the
 * empty constructor leaves both values NaN.
 */
package Model.Analyze;

import Model.Analyza;

public class OscStochastic extends Analyza {
    private double K = Double.NaN;
    private double D = Double.NaN;

    /**
     * The flags are stored as passed; nothing here ties them to k or d.
     */
    public OscStochastic(double k, double d, boolean nakup, boolean prodej) {
        K = k;
        D = d;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscStochastic);
    }

    public OscStochastic(){}

    public double getK() {
        return K;
    }

    public void setK(double k) {
        K = k;
    }

    public double getD() {
        return D;
    }

    public void setD(double d) {
        D = d;
    }
}
