package Model;

import java.util.ArrayList;

/** Třída obsahuje signalizaci k nákupu nebo prodeji, pole velikostí oken, 
 * pole dní a pole přírůstků ceny akcií. */
public class Cetnost 
{
    /** Signalizace doporučení pro nákup. */
    private boolean nakup;
    /** Signalizace doporučení pro prodej. */
    private boolean prodej;
    /** Nastavuje velikost šířky v oknu před a po datumu analýzy. */
    private ArrayList<Integer> okno = new ArrayList<>();
    /** Nastavuje posunutí doporučení o zadaný počet dní. */
    private ArrayList<Integer> den = new ArrayList<>();
    /** Nastavuje prirůstek ceny od doporučení. */
    private ArrayList<Double> prirustek = new ArrayList<>();

    /** Konstruktor třídy, který naplní proměnné definovanými hodnotami. */
    public Cetnost(boolean nakup, boolean prodej, ArrayList<Integer> okno, ArrayList<Integer> den, ArrayList<Double> prirustek) 
    {
        // okno must be non-null and is copied. den and prirustek are copied when given; otherwise
        // they stay the empty lists from their declarations and are never null after construction.
        this.nakup = nakup;
        this.prodej = prodej;
        this.okno = new ArrayList<>(okno);
        if (den != null)
           this.den = new ArrayList<>(den);
        if (prirustek != null)
            this.prirustek = new ArrayList<>(prirustek);
    }
    
    /** Vrací zda se má v daný den nakoupit.
     * Posloužá k nastavení signalizace doporučení pro nakoupění akcií.
     * @return boolean znázorňující doporučení k nákupu 
     */
    public boolean isNakup() {
        return nakup;
    }

    /** Nastvuje zda by se v daný den mělo nakoupit.
     * Posloužá k nastavení signalizace doporučení pro nakoupění akcií. 
     * @param nakup boolean doporučující k nákupu. */
    public void setNakup(boolean nakup) {
        this.nakup = nakup;
    }

    /** Vrací zda se vyplatí v daný den prodat.
     * Posloužá k signalizaci doporučení pro prodej akcií.
     * @return boolean znázorňující doporučení k prodejí 
     */
    public boolean isProdej() {
        return prodej;
    }

    /** Nastvuje zda by se v daný den mělo prodat.
     * Posloužá k nastavení signalizace doporučení pro prodej akcií. 
     * @param prodej boolean doporučující k prodeji. */
    public void setProdej(boolean prodej) {
        this.prodej = prodej;
    }

    /** Vrací pole velikosti okna před/po datumu, ve kterém nastala daná analýza.
     * @return pole s velikostmi okének všech analýz.
     */
    public ArrayList<Integer> getOkno() {
        // The getters return the live lists, so callers can append to them directly.
        return okno;
    }

    /** Nastavuje pole velikosti okna před/po datumu, ve kterém nastala daná analýza.
     * @param okno pole s velikostmi okének všech analýz
     */
    public void setOkno(ArrayList<Integer> okno) {
        // Unlike the copying constructor, the setters keep the caller's list itself, and a null
        // replaces the empty default.
        this.okno = okno;
    }

    /** Vrací pole počtu dní posunutí doporučení. 
     * @return pole počtu dní, od kdy analýza nastala 
     */
    public ArrayList<Integer> getDen() {
        return den;
    }

    /** Nastavuje pole počtu dní posunutí doporučení.
     * @param den pole počtu dní.
     */
    public void setDen(ArrayList<Integer> den) {
        this.den = den;
    }

    /** Vrací pole přírůstků ceny akcií od doporučení. 
     * @return pole přírůstků ceny akcií 
     */
    public ArrayList<Double> getPrirustek() {
        return prirustek;
    }

    /** Nastavuje pole přírůstků ceny akcií od doporučení.
     * @param prirustek pole přírůstků ceny akcií
     */
    public void setPrirustek(ArrayList<Double> prirustek) {
        this.prirustek = prirustek;
    }
}
