package Model.Analyze;

import Model.Analyza;

public class OscPrice extends Analyza {
    private double S = Double.NaN;
    private double L = Double.NaN;

    /**
     * Konstruktor cenového oscilátoru.
     * @param S Krátký klouzavý průměr.
     * @param L Dlouhý klouzavý průměr.
     * @param nakup Signalizace doporučení pro nákup.
     * @param prodej Signalizace doporučení pro prodej.
     */
    public OscPrice(double S, double L, boolean nakup, boolean prodej) {
        this.S = S;
        this.L = L;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscPrice);
    }

    public double getS() {
        return S;
    }

    public double getL() {
        return L;
    }

    public void setL(double L) {
        this.L = L;
    }
}
