package Model;

import Model.Analyze.TypAnalyzy;

import java.util.ArrayList;

/** Obsahuje všechny důležité informace pro jednu akcii */
public class Akcie 
{ 
    /*****     PROMĚNNÉ    ***************************************************/
    /** Název akcie. */
    private String nazev;
    /** Jméno měny, která je využívaná pro obchodování. */
    private String mena;
    /** Naměřená data pro úpravu. */
    private ArrayList<Mereni> data;
    /** Vstupní naměřená data. */
    private ArrayList<Mereni> vstupniData;
    /** Den, kdy se má zobchodovat (15 znamená 15 dní potom). */
    private int targetDay;
    /** Tabulka sil četností naměřených dat. */
    private ArrayList<Sila> tabCetnosti;
    
    /*****     PUBLIC FUNKCE    ***********************************************/
    /** Konstruktor nastavuje všechny důležité informace pro obchodování.
     * @param nazev Název akcie. 
     * @param vstupniData Vstupní naměřená data.
     * @param tabulky Tabulka sil pro četnosti
     * @param mena Jméno měny, která je využívaná pro obchodování. */
    public Akcie (String nazev, ArrayList<Mereni> vstupniData, ArrayList<Sila> tabulky, String mena)
    {
        // data and vstupniData are separate lists, but both hold the same Mereni objects, so a
        // change to a day through one list shows in the other. vstupniData must be non-null.
        // tabulky is kept by reference, not copied.
        this.nazev = nazev;
        this.vstupniData = new  ArrayList<>(vstupniData);
        data = new  ArrayList<>(vstupniData);
        tabCetnosti = tabulky;
        this.mena = mena;
    }
    
    /** Vyčistí výsledky analýz ze všech dat akcie; při null všech typů, jinak jen zadaného typu.
     * @param typ Typ analýzy, který se má vyčistit, nebo null pro všechny. */
    public void reset(TypAnalyzy typ)
    {
        // This works on data only, and dataForAI and cetnost of each day stay as they are. Because
        // the days are shared with vstupniData, their results disappear there too. A TypAnalyzy
        // constant outside the switch changes nothing.
        for (int i = 0; i < data.size(); i++) 
        {
            if (typ == null)
            {
                data.get(i).setFormHR(null);
                data.get(i).setOscCCI(null);
                data.get(i).setOscMACD(null);
                data.get(i).setOscPrice(null);
                data.get(i).setOscRSI(null);
                data.get(i).setOscStochastic(null);
                data.get(i).setOscWilliams(null);
                data.get(i).setPrumerExp(null);
                data.get(i).setPrumerJed(null);
                data.get(i).setPrumerTri(null);
                data.get(i).setPrumerVaz(null);
            }
            else
            {
                switch (typ) 
                {
                    case FormHR:
                        data.get(i).setFormHR(null);
                        break;
                    case OscCCI:
                        data.get(i).setOscCCI(null);
                        break;
                    case OscMACD:
                        data.get(i).setOscMACD(null);
                        break;
                    case OscPrice:
                        data.get(i).setOscPrice(null);
                        break;
                    case OscRSI:
                        data.get(i).setOscRSI(null);
                        break;
                    case OscStochastic:
                        data.get(i).setOscStochastic(null);
                        break;
                    case OscWilliams:
                        data.get(i).setOscWilliams(null);
                        break;
                    case PrumExp:
                        data.get(i).setPrumerExp(null);
                        break;
                    case PrumJed:
                        data.get(i).setPrumerJed(null);
                        break;
                    case PrumTri:
                        data.get(i).setPrumerTri(null);
                        break;
                    case PrumVaz:
                        data.get(i).setPrumerVaz(null);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    /** Vyčistí četnosti u všech dat akcie. */
    public void resetCetnost()
    {
        // Each day gets a fresh empty list, so a list fetched earlier through getCetnost keeps its
        // old entries.
        for (int i = 0; i < data.size(); i++) 
        {
            data.get(i).setCetnost(new ArrayList<>());
        }
    }
    
    public void resetSila()
    {
        // This replaces the table instead of clearing it, so the list passed to the constructor or
        // setTabCetnosti keeps its contents.
        tabCetnosti = new ArrayList<>();
    }
    /*****     GETTRY/SETTRY    ***********************************************/
    public String getNazev() 
    {
        return nazev;
    }

    public void setNazev(String nazev) 
    {
        this.nazev = nazev;
    }

    /**
     * The returned list is the live one, so edits by the caller change this stock's data.
     */
    public ArrayList<Mereni> getData() 
    {
        return data;
    }

    public void setData(ArrayList<Mereni> data)
    {
        this.data = data;
    }

    public ArrayList<Mereni> getVstupniData() 
    {
        return vstupniData;
    }

    public void setVstupniData(ArrayList<Mereni> vstupniData) 
    {
        this.vstupniData = vstupniData;
    }

    /**
     * targetDay is 0 until setTargetDay runs, because the constructor does not set it.
     */
    public int getTargetDay() 
    {
        return targetDay;
    }

    public void setTargetDay(int targetDay)
    {
        this.targetDay = targetDay;
    }

    public ArrayList<Sila> getTabCetnosti() {
        return tabCetnosti;
    }

    public void setTabCetnosti(ArrayList<Sila> tabCetnosti) {
        this.tabCetnosti = tabCetnosti;
    }

    public String getMena() {
        return mena;
    }

    public void setMena(String mena) {
        this.mena = mena;
    }
}
