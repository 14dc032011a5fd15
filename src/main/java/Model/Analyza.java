package Model;

import Model.Analyze.TypAnalyzy;

/** Tato třída slouží jako předek ve vícetřídní hierarchii v oblasti analýz. 
 * Je abstraktní a dědí po ní dílčí analýzy. */
public abstract class Analyza 
{
    /** Signalizace doporučení pro nákup. */
    private boolean nakup;
    /** Signalizace doporučení pro prodej akcií. */
    private boolean prodej;
    /** Proměnná definuje typ analýzy */
    private TypAnalyzy typ;

    // GETTERY a SETTERY
    public boolean isNakup() {
        // Both flags start false and are set independently, so nakup and prodej can be true
        // together. typ is null until setTyp runs.
        return nakup;
    }

    public void setNakup(boolean nakup) {
        this.nakup = nakup;
    }

    public boolean isProdej() {
        return prodej;
    }

    public void setProdej(boolean prodej) {
        this.prodej = prodej;
    }

    public TypAnalyzy getTyp() {
        return typ;
    }

    public void setTyp(TypAnalyzy typ) {
        this.typ = typ;
    }
}
