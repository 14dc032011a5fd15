package Model;

import Model.Analyze.FormaceHR;
import Model.Analyze.OscCCI;
import Model.Analyze.OscMACD;
import Model.Analyze.OscPrice;
import Model.Analyze.OscRSI;
import Model.Analyze.OscStochastic;
import Model.Analyze.OscWilliams;
import Model.Analyze.Prumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Objekt interpretuje jeden den. */
public class Mereni 
{
    /*****     PROMĚNNÉ    ***************************************************/
    /** Číselné označení měření. */
    private int cisloMereni;
    /** Datum uskutečněného měření. */
    private Date datum;
    /** Objem obchodů měření. */
    private double volume;
    /** Otvírací relativnost v porovnání s předešlým dnem. */
    private double open;
    /** Minimální hodnota měření. */
    private double min;
    /** Maximální hodnota měření. */
    private double max;
    /** Uzavírací relativnost v porovnání s předešlým dnem. */
    private double close;
    /** Rozdíl ceny dne v porovnání s předdefinovanám dnem. */
    private double targetValue;
    /** Velikost okna v porovnání s předdefinovanám dnem. */
    private double targetDay;
    /** Rozdíl ceny dne v porovnání s předdefinovanám dnem pro Triangle. */
    private double targetValueTri;
    /** Velikost okna v porovnání s předdefinovanám dnem pro Triangle. */
    private double targetDayTri;
    /** Třída obsahující označením vlastostí formace HR. */
    private FormaceHR formHR = null;
    /** Třída obsahující označením vlastostí prostého průměru. */
    private Prumer prumerJed = null;
    /** Třída obsahující označením vlastostí váženého průměru. */
    private Prumer prumerVaz = null;
    /** Třída obsahující označením vlastostí exponenciálního průměru. */
    private Prumer prumerExp = null;
    /** Třída obsahující označením vlastostí trojúhelníkového průměru. */
    private Prumer prumerTri = null;
    /** Třída obsahující označením vlastostí oscilátoru Williamse. */
    private OscWilliams oscWilliams = null;
    /** Třída obsahující označením vlastostí stochastického oscilátoru. */
    private OscStochastic oscStochastic = null;
    /** Třída obsahující označením vlastostí oscilátoru CCI. */
    private OscCCI oscCCI = null;
    /** Třída obsahující označením vlastostí oscilátoru RSI. */
    private OscRSI oscRSI = null;
    /** Třída obsahující označením vlastostí oscilátoru MACD. */
    private OscMACD oscMACD = null;
    /** Třída obsahující označením vlastostí oscilátoru Price. */
    private OscPrice oscPrice = null;
    /** Data pro učení umělé inteligence. */
    private AIInputData dataForAI = null;
    /** Tabulka sil četnosti všech použitých analýz. */
    private ArrayList<Cetnost> cetnost = null;

    /*****     PUBLIC FUNKCE    ***********************************************/
    /**
     * Vytvoří nový den měření.
     * @param cisloMereni Číselné označení měření.
     * @param datum Datum uskutečněného měření.
     * @param cena Uzavírací cena dne.
    */
    public Mereni(int cisloMereni, Date datum, double cena) 
    {
        // The analysis fields and dataForAI start null, volume, open, min, max and the target
        // values start at 0, and cetnost starts as an empty list.
        this.cisloMereni = cisloMereni;
        this.datum = datum;
        this.close = cena;
        this.cetnost = new ArrayList<>();
    }
    
    /** Vytvoří prázdnou instanci dne */
    public Mereni()
    {
        // -1 marks a day without a number yet. datum stays null until setDatum runs, and
        // getStringDatum needs it set.
        cisloMereni = -1;
        datum = null;
        volume = 0;
        open = 0;
        min = 0;
        max = 0;
        close = 0;
        cetnost = new ArrayList<>();
    }
    /**
     * Konstruktor pro kopírování instance Měření
     * @param m Instance Měření, která se má zkopírovat.
     */
    public Mereni(Mereni m)  
    {
        // The number, datum and price values are copied. datum, formHR and cetnost are shared with
        // m rather than duplicated, so adding to the copy's cetnost also changes m's list. The
        // other analyses, dataForAI and the target values are not copied and start as null or 0.
        cisloMereni = m.getCisloMereni();
        datum = m.getDatum();
        volume = m.getVolume();
        open = m.getOpen();
        min = m.getMin();
        max = m.getMax();
        close = m.getClose();
        formHR = m.getFormHR();
        cetnost = m.getCetnost();
    }

    /**
     * Vrací string s vizuálním textem uživatelsky přívětivý.
     * @return String s datumen v lidské hodnotě.
     */
    public String getStringDatum()
    {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
        // pattern gives 24-hour time without zero padding of day and month, in the default time
        // zone.
        DateFormat df = new SimpleDateFormat("d.M.yyyy HH:mm");
        return df.format(datum);
    }
    
    /**
     * Vrací číselné označení měření.
     * @return Číselné označení měření.
     */
    public int getCisloMereni() {
        return cisloMereni;
    }

    /**
     * Vrací datum uskutečněného měření.
     * @return Datum uskutečněného měření.
     */
    public Date getDatum() {
        return datum;
    }

    /**
     * Vrací objem obchodů měření.
     * @return Objem obchodů měření.
     */
    public double getVolume() {
        return volume;
    }

    /**
     * Vrací otvírací relativnost v porovnání s předešlým dnem.
     * @return Otvírací relativnost v porovnání s předešlým dnem.
     */
    public double getOpen() {
        return open;
    }

    /**
     * Vrací minimální hodnotu měření.
     * @return Minimální hodnota měření.
     */
    public double getMin() {
        return min;
    }

    /**
     * Vrací maximální hodnotu měření.
     * @return Maximální hodnota měření.
     */
    public double getMax() {
        return max;
    }

    /**
     * Vrací uzavírací relativnost v porovnání s předešlým dnem.
     * @return Uzavírací relativnost v porovnání s předešlým dnem.
     */
    public double getClose() {
        return close;
    }
    /**
     * Nastaví číselné označení měření.
     * @param cisloMereni Číselné označení měření.
     */
    public void setCisloMereni(String cisloMereni) {
        // Integer.parseInt throws NumberFormatException for any text that is not a plain integer,
        // including text with surrounding spaces.
        this.cisloMereni = Integer.parseInt(cisloMereni);
    }
    /**
     * Nastaví datum uskutečněného měření.
     * @param datum Datum uskutečněného měření.
     */
    public void setDatum(String datum) 
    {
        // A space in the text selects the pattern with hours, and H accepts one or two hour
        // digits. Parsing is lenient, so out-of-range day or month values roll over instead of
        // failing, and text after the match is ignored. On a ParseException the error is logged
        // and the previous datum stays. A null argument throws NullPointerException at indexOf.
        try {
            DateFormat format;
            // Je potřeba detekovat podle zadání, jestli obsahuje i hodiny a minuty.
            if (datum.indexOf(' ') != -1)
                format = new SimpleDateFormat("d.M.yyyy H:mm", Locale.getDefault());
            else
                format = new SimpleDateFormat("d.M.yyyy", Locale.getDefault());
            this.datum = format.parse(datum);
        } catch (ParseException ex) {
            Logger.getLogger(Mereni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Nastaví objem obchodů měření.
     * @param volume Objem obchodů měření.
     */
    public void setVolume(String volume) {
        // Double.parseDouble accepts only a dot as the decimal separator, ignores surrounding
        // whitespace and throws NumberFormatException on anything else. The same holds for
        // setOpen, setMin, setMax and setClose.
        this.volume = Double.parseDouble(volume);
    }
    /**
     * Nastaví otvírací relativnost v porovnání s předešlým dnem.
     * @param open Otvírací relativnost v porovnání s předešlým dnem.
     */
    public void setOpen(String open) {
        this.open = Double.parseDouble(open);
    }
    /**
     * Nastaví minimální hodnotu měření.
     * @param min Minimální hodnota měření.
     */
    public void setMin(String min) {
        this.min = Double.parseDouble(min);
    }
    /**
     * Nastaví maximální hodnotu měření.
     * @param max Maximální hodnota měření.
     */
    public void setMax(String max) {
        this.max = Double.parseDouble(max);
    }
    /**
     * Nastaví uzavírací relativnost v porovnání s předešlým dnem.
     * @param close Uzavírací relativnost v porovnání s předešlým dnem.
     */
    public void setClose(String close) {
        this.close = Double.parseDouble(close);
    }
    /**
     * Nastaví číselné označení měření.
     * @param cisloMereni Číselné označení měření.
     */
    public void setCisloMereni(int cisloMereni) {
        // This int overload of the String setter above does no parsing.
        this.cisloMereni = cisloMereni;
    }

    /**
     * Nastaví datum uskutečněného měření.
     * @param datum Datum uskutečněného měření.
     */
    public void setDatum(Date datum) {
        this.datum = datum;
    }

    /**
     * Nastaví objem obchodů měření.
     * @param volume Objem obchodů měření.
     */
    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Nastaví otvírací relativnost v porovnání s předešlým dnem.
     * @param open Otvírací relativnost v porovnání s předešlým dnem.
     */
    public void setOpen(double open) {
        this.open = open;
    }

    /**
     * Nastaví minimální hodnotu měření.
     * @param min Minimální hodnota měření.
     */
    public void setMin(double min) {
        this.min = min;
    }

    /**
     * Nastaví maximální hodnotu měření.
     * @param max Maximální hodnota měření.
     */
    public void setMax(double max) {
        this.max = max;
    }

    /**
     * Nastaví uzavírací relativnost v porovnání s předešlým dnem.
     * @param close Uzavírací relativnost v porovnání s předešlým dnem.
     */
    public void setClose(double close) {
        this.close = close;
    }

    /**
     * Vrací rozdíl ceny dne v porovnání s předdefinovanám dnem.
     * @return Rozdíl ceny dne v porovnání s předdefinovanám dnem.
     */
    public double getTargetValue() {
        return targetValue;
    }

    /**
     * Nastavuje rozdíl ceny dne v porovnání s předdefinovanám dnem.
     * @param targetValue Rozdíl ceny dne v porovnání s předdefinovanám dnem.
     */
    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }

    /**
     * Vrací velikost okna v porovnání s předdefinovanám dnem.
     * @return Velikost okna v porovnání s předdefinovanám dnem.
     */
    public double getTargetDay() {
        return targetDay;
    }

    /**
     * Nastavuje velikost okna v porovnání s předdefinovanám dnem.
     * @param targetDay Velikost okna v porovnání s předdefinovanám dnem.
     */
    public void setTargetDay(double targetDay) {
        this.targetDay = targetDay;
    }

    /**
     * Vrací data pro učení umělé inteligence.
     * @return Data pro učení umělé inteligence.
     */
    public AIInputData getDataForAI() {
        return dataForAI;
    }

    /**
     * Nastavuje data pro učení umělé inteligence.
     * @param dataForAI Data pro učení umělé inteligence.
     */
    public void setDataForAI(AIInputData dataForAI) {
        // Akcie.reset does not clear this, so a day keeps its AI inputs after its analyses are
        // reset.
        this.dataForAI = dataForAI;
    }

    /**
     * Vrací Rozdíl ceny dne v porovnání s předdefinovanám dnem pro Triangle.
     * @return Rozdíl ceny dne v porovnání s předdefinovanám dnem pro Triangle.
     */
    public double getTargetValueTri() {
        return targetValueTri;
    }

    /**
     * Nastavuje Rozdíl ceny dne v porovnání s předdefinovanám dnem pro Triangle.
     * @param targetValueTri Rozdíl ceny dne v porovnání s předdefinovanám dnem pro Triangle.
     */
    public void setTargetValueTri(double targetValueTri) {
        this.targetValueTri = targetValueTri;
    }

    /**
     * Vrací Velikost okna v porovnání s předdefinovanám dnem pro Triangle.
     * @return Velikost okna v porovnání s předdefinovanám dnem pro Triangle.
     */
    public double getTargetDayTri() {
        return targetDayTri;
    }

     /**
     * Nastavuje Velikost okna v porovnání s předdefinovanám dnem pro Triangle.
     * @param targetDayTri Velikost okna v porovnání s předdefinovanám dnem pro Triangle.
     */
    public void setTargetDayTri(double targetDayTri) {
        this.targetDayTri = targetDayTri;
    }
    
    /**
     * Vrací tabulku sil četnosti všech použitých analýz.
     * @return Tabulka sil četnosti všech použitých analýz.
     */  
    public ArrayList<Cetnost> getCetnost() {
        // The returned list is the live one. Callers can append to it, and a copy made with the
        // copy constructor sees the same entries.
        return cetnost;
    }

    /**
     * Nastavuje tabulku sil četnosti všech použitých analýz.
     * @param cetnost Tabulka sil četnosti všech použitých analýz.
     */
    public void setCetnost(ArrayList<Cetnost> cetnost) {
        // A null here replaces the non-null list set by the constructors. Akcie.resetCetnost uses
        // this setter to give each day a fresh list.
        this.cetnost = cetnost;
    }
    
    /**
     * Vrací třída obsahující označením vlastostí formace HR.
     * @return Třída obsahující označením vlastostí formace HR.
     */
    public FormaceHR getFormHR() {
        return formHR;
    }

    /**
     * Nastavuje třída obsahující označením vlastostí formace HR.
     * @param formace Třída obsahující označením vlastostí formace HR.
     */
    public void setFormHR(FormaceHR formace) {
        // Passing null clears the result, which is how Akcie.reset clears every analysis field.
        this.formHR = formace;
    }

    /**
     * Vrací Třída obsahující označením vlastostí prostého průměru.
     * @return Třída obsahující označením vlastostí prostého průměru.
     */
    public Prumer getPrumerJed() {
        return prumerJed;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí prostého průměru.
     * @param prumerJed Třída obsahující označením vlastostí prostého průměru.
     */
    public void setPrumerJed(Prumer prumerJed) {
        this.prumerJed = prumerJed;
    }

    /**
     * Vrací Třída obsahující označením vlastostí váženého průměru.
     * @return Třída obsahující označením vlastostí váženého průměru.
     */
    public Prumer getPrumerVaz() {
        return prumerVaz;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí váženého průměru.
     * @param prumerVaz Třída obsahující označením vlastostí váženého průměru.
     */
    public void setPrumerVaz(Prumer prumerVaz) {
        this.prumerVaz = prumerVaz;
    }

    /**
     * Vrací Třída obsahující označením vlastostí exponenciálního průměru.
     * @return Třída obsahující označením vlastostí exponenciálního průměru.
     */
    public Prumer getPrumerExp() {
        return prumerExp;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí exponenciálního průměru.
     * @param prumerExp Třída obsahující označením vlastostí exponenciálního průměru.
     */
    public void setPrumerExp(Prumer prumerExp) {
        this.prumerExp = prumerExp;
    }

    /**
     * Vrací Třída obsahující označením vlastostí trojúhelníkového průměru.
     * @return Třída obsahující označením vlastostí trojúhelníkového průměru.
     */
    public Prumer getPrumerTri() {
        return prumerTri;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí trojúhelníkového průměru.
     * @param prumerTri Třída obsahující označením vlastostí trojúhelníkového průměru.
     */
    public void setPrumerTri(Prumer prumerTri) {
        this.prumerTri = prumerTri;
    }

    /**
     * Vrací Třída obsahující označením vlastostí oscilátoru Williamse.
     * @return Třída obsahující označením vlastostí oscilátoru Williamse.
     */
    public OscWilliams getOscWilliams() {
        return oscWilliams;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí oscilátoru Williamse.
     * @param oscWilliams Třída obsahující označením vlastostí oscilátoru Williamse.
     */
    public void setOscWilliams(OscWilliams oscWilliams) {
        this.oscWilliams = oscWilliams;
    }

    /**
     * Vrací Třída obsahující označením vlastostí stochastického oscilátoru.
     * @return Třída obsahující označením vlastostí stochastického oscilátoru.
     */
    public OscStochastic getOscStochastic() {
        return oscStochastic;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí stochastického oscilátoru.
     * @param oscStochastic Třída obsahující označením vlastostí stochastického oscilátoru.
     */
    public void setOscStochastic(OscStochastic oscStochastic) {
        this.oscStochastic = oscStochastic;
    }

    /**
     * Vrací Třída obsahující označením vlastostí oscilátoru CCI.
     * @return Třída obsahující označením vlastostí oscilátoru CCI.
     */
    public OscCCI getOscCCI() {
        return oscCCI;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí oscilátoru CCI.
     * @param oscCCI Třída obsahující označením vlastostí oscilátoru CCI.
     */
    public void setOscCCI(OscCCI oscCCI) {
        this.oscCCI = oscCCI;
    }

    /**
     * Vrací Třída obsahující označením vlastostí oscilátoru RSI.
     * @return Třída obsahující označením vlastostí oscilátoru RSI.
     */
    public OscRSI getOscRSI() {
        return oscRSI;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí oscilátoru RSI.
     * @param oscRSI Třída obsahující označením vlastostí oscilátoru RSI.
     */
    public void setOscRSI(OscRSI oscRSI) {
        this.oscRSI = oscRSI;
    }

    /**
     * Vrací Třída obsahující označením vlastostí oscilátoru MACD.
     * @return Třída obsahující označením vlastostí oscilátoru MACD.
     */
    public OscMACD getOscMACD() {
        return oscMACD;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí oscilátoru MACD.
     * @param oscMACD Třída obsahující označením vlastostí oscilátoru MACD.
     */
    public void setOscMACD(OscMACD oscMACD) {
        this.oscMACD = oscMACD;
    }

    /**
     * Vrací Třída obsahující označením vlastostí oscilátoru Price.
     * @return Třída obsahující označením vlastostí oscilátoru Price.
     */
    public OscPrice getOscPrice() {
        return oscPrice;
    }

    /**
     * Nastavuje Třída obsahující označením vlastostí oscilátoru Price.
     * @param oscPrice Třída obsahující označením vlastostí oscilátoru Price.
     */
    public void setOscPrice(OscPrice oscPrice) {
        this.oscPrice = oscPrice;
    }
}
