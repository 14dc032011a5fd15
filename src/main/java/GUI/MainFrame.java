/*
 * Builds the main Swing window. Its tabs collect parameters for stock analyses, frequency tables,
 * strength tables, daily predictions, network training and data updates, and each action is
 * forwarded to the Kontroler held in k. The constructor only lays out components and starts a
 * Vlakno, so k stays null until myInit runs. myInitComponents then fills the stock lists, weights
 * and network list from k. Long jobs start as Vlakno threads with a VlaknoEnum code instead of
 * running inside the listeners. The selected stock index and the method code from getSelIndexMetod
 * form the shared selection state, and getters expose both.
 */
package GUI;

import Controller.AI.AISettings;
import Controller.AI.Net;
import Controller.Kontroler;
import Controller.PraceSeSoubory;

import Model.Analyze.TypAnalyzy;
import Model.Nastaveni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartPanel;

/** Hlavní okno programu, ze kterého se spouští všechny analýzy akcií. */
public class MainFrame extends JFrame
{
    /** Kódy metod, podle kterých Graf volí průběhy (pořadí odpovídá NAZVY_METOD). */
    private static final int[] KODY_METOD = {1, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19};
    /** Názvy metod ve výběru metody. */
    private static final String[] NAZVY_METOD = {"Formace hlava a ramena (HR)", "Jednoduchý průměr", "Vážený průměr",
        "Exponenciální průměr", "Trojúhelníkový průměr", "RSI", "MACD", "Stochastic", "CCI", "Williams %R", "Cenový oscilátor"};

    /** Kontroler propojující okno s daty a analýzami. */
    private Kontroler k;
    /** Tvůrce grafů vybrané akcie. */
    private final Graf graf = new Graf(this);
    /** Malé okno, v jehož titulku se zobrazuje průběh dlouhých operací. */
    private final JFrame frameWaiting = new JFrame();
    /** Okno s průběhem a grafem učení sítě. */
    private final JFrame jFrameAILearnProgress = new JFrame();
    /** Indexy akcií vybraných pro učení nebo simulaci sítě. */
    private int[] vybraneAkcie = new int[0];

    /**
     * Its selected index is used as the stock index into k.getAkcie() by the analysis, frequency
     * and target actions, so items must be added in k.getAkcie() order, as myInitComponents does.
     */
    final JComboBox<String> jComboBoxAkcie = new JComboBox<>();
    final JLabel jLabelStav = new JLabel(" ");

    // Analýza
    final JComboBox<String> jComboBoxMetoda = new JComboBox<>(NAZVY_METOD);
    /**
     * getTypZobrazeni hands out the selected text unchanged; zmenaMetody enables this combo only
     * for the head-and-shoulders method (code 1).
     */
    final JComboBox<String> jComboBoxZobrazeni = new JComboBox<>(new String[]{"Potvrzene", "Splnujici", "Vsechny", "Vše"});
    /**
     * Window length shared by every method except MACD (15) and the price oscillator (19), which
     * read their own spinners instead.
     */
    final JSpinner jSpinnerOkno = cislo(15);
    final JSpinner jSpinnerMACDKratke = cislo(12);
    final JSpinner jSpinnerMACDDlouhe = cislo(26);
    final JSpinner jSpinnerMACDSignal = cislo(9);
    final JSpinner jSpinnerOscKratke = cislo(5);
    final JSpinner jSpinnerOscDlouhe = cislo(20);
    final JSpinner jSpinnerR = desetinne(0.8, 0.05);
    final JCheckBox jCheckBoxDoSouboru = new JCheckBox("do souboru");
    final JButton jButtonAnalyza = new JButton("Spustit analýzu");
    /**
     * Both charts start empty (null chart) until prekresliGrafy sets them.
     */
    final ChartPanel chartPanelMain = new ChartPanel(null);
    final ChartPanel chartPanelAlter = new ChartPanel(null);

    // Četnosti
    final JSpinner jSpinnerHRMinOkno = cislo(21);
    final JSpinner jSpinnerHRMaxOkno = cislo(31);
    final JSpinner jSpinnerHRMinR = desetinne(0.5, 0.05);
    final JSpinner jSpinnerHRMaxR = desetinne(0.9, 0.05);
    final JSpinner jSpinnerHRKrokR = desetinne(0.1, 0.05);
    final JButton jButtonCetnostHR = new JButton("Spočítat četnost HR");
    final JComboBox<TypAnalyzy> jComboBoxTyp = new JComboBox<>(TypAnalyzy.values());
    /**
     * How these three values are combined depends on the selected TypAnalyzy; spocitejCetnost
     * builds one, two or three parameters from them.
     */
    final JSpinner jSpinnerParametr1 = cislo(10);
    final JSpinner jSpinnerParametr2 = desetinne(0.85, 0.05);
    final JSpinner jSpinnerParametr3 = cislo(9);
    final JSpinner jSpinnerCetnostOd = datum();
    final JSpinner jSpinnerCetnostDo = datum();
    final JCheckBox jCheckBoxSimulace = new JCheckBox("simulace");
    final JButton jButtonCetnost = new JButton("Spočítat četnosti");

    // Tabulky sil a denní predikce
    final JSpinner jSpinnerSilOd = datum();
    final JSpinner jSpinnerSilDo = datum();
    final JSpinner jSpinnerMaxDni = cislo(10);
    final JSpinner jSpinnerSilR = desetinne(0.85, 0.05);
    final JButton jButtonSily = new JButton("Aktualizovat tabulky sil");
    final JSpinner jSpinnerPredikceDatum = datum();
    final JSpinner jSpinnerOdDni = cislo(1);
    final JSpinner jSpinnerDoDni = cislo(10);
    final JButton jButtonPredikce = new JButton("Denní analýza");
    final JTable jTablePredikce = new JTable();

    // Váhy v pořadí Nastaveni.getArray
    final JSpinner[] jSpinnerVahy = new JSpinner[TypAnalyzy.values().length];
    final JButton jButtonVahy = new JButton("Uložit váhy");

    // Sítě
    final JTextField jTextFieldJmeno = new JTextField("sit", 10);
    /**
     * Layer sizes passed as the first three integers to AISettings, in the order inputs, hidden,
     * outputs given by the row label.
     */
    final JSpinner jSpinnerHiearchie1 = cislo(3);
    final JSpinner jSpinnerHiearchie2 = cislo(5);
    final JSpinner jSpinnerHiearchie3 = cislo(2);
    final JSpinner jSpinnerObchodOd = cislo(1);
    final JSpinner jSpinnerObchodDo = cislo(10);
    final JSpinner jSpinnerMaxNakupu = cislo(1);
    final JSpinner jSpinnerKapital = cislo(10000);
    final JSpinner jSpinnerRisk = cislo(1);
    final JCheckBox jCheckBoxAIHR = new JCheckBox("HR");
    final JSpinner jSpinnerAIHR = cislo(21);
    final JCheckBox jCheckBoxAIPrumJed = new JCheckBox("Jednoduchý průměr", true);
    final JSpinner jSpinnerAIPrumJed = cislo(10);
    final JCheckBox jCheckBoxAIPrumVaz = new JCheckBox("Vážený průměr");
    final JSpinner jSpinnerAIPrumVaz = cislo(10);
    final JCheckBox jCheckBoxAIPrumExp = new JCheckBox("Exponenciální průměr");
    final JSpinner jSpinnerAIPrumExp = cislo(10);
    final JCheckBox jCheckBoxAIPrumTri = new JCheckBox("Trojúhelníkový průměr");
    final JSpinner jSpinnerAIPrumTri = cislo(10);
    final JCheckBox jCheckBoxAIRSI = new JCheckBox("RSI", true);
    final JSpinner jSpinnerAIRSI = cislo(14);
    final JCheckBox jCheckBoxAIMACD = new JCheckBox("MACD", true);
    final JSpinner jSpinnerAIMACDLow = cislo(12);
    final JSpinner jSpinnerAIMACDHigh = cislo(26);
    final JSpinner jSpinnerAIMACDSignal = cislo(9);
    final JCheckBox jCheckBoxAICCI = new JCheckBox("CCI");
    final JSpinner jSpinnerAICCI = cislo(20);
    final JCheckBox jCheckBoxAIStochastic = new JCheckBox("Stochastic");
    final JSpinner jSpinnerAIStochastic = cislo(14);
    final JCheckBox jCheckBoxAIWilliams = new JCheckBox("Williams %R");
    final JSpinner jSpinnerAIWilliams = cislo(14);
    final JCheckBox jCheckBoxAIOscPrice = new JCheckBox("Cenový oscilátor");
    final JSpinner jSpinnerAIOscPriceS = cislo(5);
    final JSpinner jSpinnerAIOscPriceL = cislo(20);
    final JButton jButtonVytvorAI = new JButton("Vytvořit síť");
    /**
     * obnovSeznamAI fills this model in k.getAI() order, so a list index is also a position in
     * k.getAI().
     */
    final DefaultListModel<String> modelAI = new DefaultListModel<>();
    final JList<String> jListAI = new JList<>(modelAI);
    final JButton jButtonUlozAI = new JButton("Uložit");
    final JButton jButtonSmazAI = new JButton("Smazat");
    /**
     * Holds stock names in k.getAkcie() order, so the selected indices copied into vybraneAkcie
     * are stock indices.
     */
    final DefaultListModel<String> modelAkcieAI = new DefaultListModel<>();
    final JList<String> jListAkcieAI = new JList<>(modelAkcieAI);
    final JButton jButtonUcit = new JButton("Učit");
    final JButton jButtonSimulace = new JButton("Simulovat");

    // Cíle
    final JSpinner jSpinnerCil = cislo(10);
    final JButton jButtonCil = new JButton("Zobrazit cíle");
    final ChartPanel chartPanelCil = new ChartPanel(null);

    // Aktualizace
    final JCheckBox jCheckBoxVsechny = new JCheckBox("všechny");
    final JButton jButtonAktualizace = new JButton("Aktualizovat data");
    /**
     * Passed to k.updateData as the text area for that update.
     */
    final JTextArea jTextAreaAktualizace = new JTextArea();

    /**
     * Vytvoří hlavní okno a spustí vlákno, které načte akcie.
     */
    public MainFrame()
    {
        // initComponents must run first so every component exists before the started thread can
        // touch it.
        initComponents();
        new Vlakno(this, VlaknoEnum.init).start();
    }

    /**
     * Sestaví komponenty okna a napojí jejich akce.
     */
    private void initComponents()
    {
        setTitle("Technická analýza akcií");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1200, 800);
        // frameWaiting is only sized and centred here; it is later handed to k.init,
        // aktualizaceSil and vytvorDenniPredikci.
        frameWaiting.setSize(360, 60);
        frameWaiting.setLocationRelativeTo(null);
        jFrameAILearnProgress.setSize(700, 450);

        JTabbedPane zalozky = new JTabbedPane();

        JPanel analyza = new JPanel(new BorderLayout());
        JPanel parametry = new JPanel(new GridLayout(2, 1));
        // Two rows: the general method parameters, then the MACD and price oscillator windows that
        // zmenaMetody enables only for their own methods.
        parametry.add(radek("Metoda:", jComboBoxMetoda, "Okno:", jSpinnerOkno, "Min. R²:", jSpinnerR, jCheckBoxDoSouboru, "Zobrazení HR:", jComboBoxZobrazeni));
        parametry.add(radek("MACD krátké:", jSpinnerMACDKratke, "dlouhé:", jSpinnerMACDDlouhe, "signál:", jSpinnerMACDSignal,
                "Oscilátor krátké:", jSpinnerOscKratke, "dlouhé:", jSpinnerOscDlouhe, jButtonAnalyza));
        analyza.add(parametry, BorderLayout.NORTH);
        JSplitPane grafy = new JSplitPane(JSplitPane.VERTICAL_SPLIT, chartPanelMain, chartPanelAlter);
        // The price chart on top receives 65 % of any extra height when the split pane is resized.
        grafy.setResizeWeight(0.65);
        analyza.add(grafy, BorderLayout.CENTER);
        zalozky.addTab("Analýza", analyza);

        JPanel cetnosti = new JPanel();
        cetnosti.setLayout(new BoxLayout(cetnosti, BoxLayout.Y_AXIS));
        cetnosti.add(ramecek("Četnost formací HR", radek("Min. okno:", jSpinnerHRMinOkno, "Max. okno:", jSpinnerHRMaxOkno,
                "Min. R:", jSpinnerHRMinR, "Max. R:", jSpinnerHRMaxR, "Krok R:", jSpinnerHRKrokR, jButtonCetnostHR)));
        JPanel tabulka = new JPanel(new GridLayout(2, 1));
        tabulka.add(radek("Analýza:", jComboBoxTyp, "Max. okno (dlouhé):", jSpinnerParametr1, "Krátké okno / R:", jSpinnerParametr2,
                "Signál:", jSpinnerParametr3));
        tabulka.add(radek("Od:", jSpinnerCetnostOd, "Do:", jSpinnerCetnostDo, jCheckBoxSimulace, jButtonCetnost));
        cetnosti.add(ramecek("Tabulka četností a simulace obchodů", tabulka));
        JPanel cetnostiObal = new JPanel(new BorderLayout());
        cetnostiObal.add(cetnosti, BorderLayout.NORTH);
        zalozky.addTab("Četnosti", cetnostiObal);

        JPanel sily = new JPanel(new BorderLayout());
        JPanel silyParametry = new JPanel(new GridLayout(2, 1));
        silyParametry.add(ramecek("Tabulky sil všech akcií", radek("Od:", jSpinnerSilOd, "Do:", jSpinnerSilDo, "Max. dní:", jSpinnerMaxDni,
                "R:", jSpinnerSilR, jButtonSily)));
        silyParametry.add(ramecek("Denní predikce", radek("Datum:", jSpinnerPredikceDatum, "Od dne:", jSpinnerOdDni, "Do dne:", jSpinnerDoDni,
                jButtonPredikce)));
        sily.add(silyParametry, BorderLayout.NORTH);
        sily.add(new JScrollPane(jTablePredikce), BorderLayout.CENTER);
        zalozky.addTab("Tabulky sil a predikce", sily);

        JPanel vahy = new JPanel(new GridLayout(0, 4));
        // One weight spinner per TypAnalyzy constant, labelled with the constant name in enum
        // order; myInitComponents overwrites the default 500 with the stored weights.
        for(int i = 0; i < jSpinnerVahy.length; i++)
        {
            jSpinnerVahy[i] = desetinne(500, 10);
            vahy.add(radek(TypAnalyzy.values()[i].name() + ":", jSpinnerVahy[i]));
        }
        vahy.add(radek(jButtonVahy));
        JPanel vahyObal = new JPanel(new BorderLayout());
        vahyObal.add(vahy, BorderLayout.NORTH);
        zalozky.addTab("Váhy", vahyObal);

        // GridLayout(0, 2) keeps two columns and adds rows as needed.
        JPanel novaSit = new JPanel(new GridLayout(0, 2));
        novaSit.add(radek("Jméno:", jTextFieldJmeno));
        novaSit.add(radek("Vrstvy (vstupy, skrytá, výstupy):", jSpinnerHiearchie1, jSpinnerHiearchie2, jSpinnerHiearchie3));
        novaSit.add(radek("Obchod od:", jSpinnerObchodOd, "do:", jSpinnerObchodDo));
        novaSit.add(radek("Max. nákupů:", jSpinnerMaxNakupu, "Kapitál:", jSpinnerKapital, "Risk:", jSpinnerRisk));
        novaSit.add(radek(jCheckBoxAIHR, jSpinnerAIHR));
        novaSit.add(radek(jCheckBoxAIPrumJed, jSpinnerAIPrumJed));
        novaSit.add(radek(jCheckBoxAIPrumVaz, jSpinnerAIPrumVaz));
        novaSit.add(radek(jCheckBoxAIPrumExp, jSpinnerAIPrumExp));
        novaSit.add(radek(jCheckBoxAIPrumTri, jSpinnerAIPrumTri));
        novaSit.add(radek(jCheckBoxAIRSI, jSpinnerAIRSI));
        novaSit.add(radek(jCheckBoxAIMACD, jSpinnerAIMACDLow, jSpinnerAIMACDHigh, jSpinnerAIMACDSignal));
        novaSit.add(radek(jCheckBoxAICCI, jSpinnerAICCI));
        novaSit.add(radek(jCheckBoxAIStochastic, jSpinnerAIStochastic));
        novaSit.add(radek(jCheckBoxAIWilliams, jSpinnerAIWilliams));
        novaSit.add(radek(jCheckBoxAIOscPrice, "S:", jSpinnerAIOscPriceS, "L:", jSpinnerAIOscPriceL));
        novaSit.add(radek(jButtonVytvorAI));
        JPanel seznamy = new JPanel(new GridLayout(1, 2));
        JPanel ulozeneSite = new JPanel(new BorderLayout());
        ulozeneSite.add(new JScrollPane(jListAI), BorderLayout.CENTER);
        ulozeneSite.add(radek(jButtonUlozAI, jButtonSmazAI), BorderLayout.SOUTH);
        seznamy.add(ramecek("Uložené sítě", ulozeneSite));
        JPanel uceni = new JPanel(new BorderLayout());
        uceni.add(new JScrollPane(jListAkcieAI), BorderLayout.CENTER);
        uceni.add(radek(jButtonUcit, jButtonSimulace), BorderLayout.SOUTH);
        seznamy.add(ramecek("Akcie pro učení a simulaci", uceni));
        JPanel site = new JPanel(new BorderLayout());
        site.add(ramecek("Nová síť", novaSit), BorderLayout.NORTH);
        site.add(seznamy, BorderLayout.CENTER);
        zalozky.addTab("Sítě", site);

        JPanel cile = new JPanel(new BorderLayout());
        cile.add(radek("Horizont (dní):", jSpinnerCil, jButtonCil), BorderLayout.NORTH);
        cile.add(chartPanelCil, BorderLayout.CENTER);
        zalozky.addTab("Cíle", cile);

        JPanel aktualizace = new JPanel(new BorderLayout());
        aktualizace.add(radek(jCheckBoxVsechny, jButtonAktualizace), BorderLayout.NORTH);
        aktualizace.add(new JScrollPane(jTextAreaAktualizace), BorderLayout.CENTER);
        zalozky.addTab("Aktualizace dat", aktualizace);

        getContentPane().add(radek("Akcie:", jComboBoxAkcie), BorderLayout.NORTH);
        getContentPane().add(zalozky, BorderLayout.CENTER);
        getContentPane().add(jLabelStav, BorderLayout.SOUTH);

        // Changing the stock or the display mode only redraws; analyses are computed only when
        // jButtonAnalyza is pressed.
        jComboBoxAkcie.addActionListener(e -> prekresliGrafy());
        jComboBoxMetoda.addActionListener(e -> zmenaMetody());
        jComboBoxZobrazeni.addActionListener(e -> prekresliGrafy());
        jButtonAnalyza.addActionListener(e -> spustAnalyzu());
        jButtonCetnostHR.addActionListener(e -> spocitejCetnostHR());
        jButtonCetnost.addActionListener(e -> spocitejCetnost());
        jButtonSily.addActionListener(e -> new Vlakno(this, VlaknoEnum.updateSil).start());
        jButtonPredikce.addActionListener(e -> new Vlakno(this, VlaknoEnum.daylyAnalyze).start());
        jButtonVahy.addActionListener(e -> ulozVahy());
        jButtonVytvorAI.addActionListener(e -> vytvorAI());
        // Single selection keeps k.setAktualni tied to exactly one network.
        jListAI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jListAI.addListSelectionListener(e -> {
            // Clearing modelAI in obnovSeznamAI leaves no selection and reports index -1, which
            // this check ignores; any other index picks the same position in k.getAI().
            if(jListAI.getSelectedIndex() >= 0)
                k.setAktualni(k.getAI().get(jListAI.getSelectedIndex()));
        });
        // The list is rebuilt after saving so it shows k.getAI() as it now stands.
        jButtonUlozAI.addActionListener(e -> {
            k.saveAI();
            obnovSeznamAI();
        });
        jButtonSmazAI.addActionListener(e -> {
            // deleteAI runs first, then aktualizaceAI, and the list is rebuilt last so the shown
            // names and indices follow k.getAI().
            k.deleteAI();
            k.aktualizaceAI();
            obnovSeznamAI();
        });
        jButtonUcit.addActionListener(e -> {
            // Selected stock indices are copied before the thread starts, so the background job
            // reads the selection taken at click time.
            vybraneAkcie = jListAkcieAI.getSelectedIndices();
            new Vlakno(this, VlaknoEnum.learn).start();
        });
        jButtonSimulace.addActionListener(e -> {
            vybraneAkcie = jListAkcieAI.getSelectedIndices();
            new Vlakno(this, VlaknoEnum.simulation).start();
        });
        jButtonCil.addActionListener(e -> zobrazCile());
        jButtonAktualizace.addActionListener(e -> spustAktualizaci());
        // Sets the enabled state of the parameter spinners for the initial method; the redraw this
        // triggers returns early because k is still null.
        zmenaMetody();
    }

    /**
     * Vytvoří řádek komponent; text se vloží jako popisek.
     * @param prvky Popisky a komponenty v pořadí zleva.
     * @return Panel s komponentami.
     */
    private static JPanel radek(Object... prvky)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for(Object prvek : prvky)
        {
            // Strings become JLabels; any other argument must be a Component, or the cast throws
            // ClassCastException.
            panel.add(prvek instanceof String ? new JLabel((String) prvek) : (Component) prvek);
        }
        return panel;
    }

    /**
     * Orámuje panel pojmenovaným rámečkem.
     * @param nazev Nadpis rámečku.
     * @param panel Orámovaný panel.
     * @return Tentýž panel.
     */
    private static JPanel ramecek(String nazev, JPanel panel)
    {
        panel.setBorder(BorderFactory.createTitledBorder(nazev));
        return panel;
    }

    /** Vytvoří pole pro celé číslo. */
    private static JSpinner cislo(int hodnota)
    {
        // Whole numbers from 0 to 1000000 in steps of 1; SpinnerNumberModel rejects a start value
        // outside that range with IllegalArgumentException.
        return uzke(new JSpinner(new SpinnerNumberModel(hodnota, 0, 1000000, 1)));
    }

    /** Vytvoří pole pro desetinné číslo s daným krokem. */
    private static JSpinner desetinne(double hodnota, double krok)
    {
        // Range −1000000 to 1000000 with the given step; for example, the weight spinners start at
        // 500 and move by 10.
        return uzke(new JSpinner(new SpinnerNumberModel(hodnota, -1000000.0, 1000000.0, krok)));
    }

    /** Zúží pole čísla na šest znaků. */
    private static JSpinner uzke(JSpinner spinner)
    {
        ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(6);
        return spinner;
    }

    /** Vytvoří pole pro datum ve tvaru d.M.yyyy. */
    private static JSpinner datum()
    {
        // SpinnerDateModel starts at the current time; the editor shows day and month without
        // leading zeros.
        JSpinner spinner = new JSpinner(new SpinnerDateModel());
        spinner.setEditor(new JSpinner.DateEditor(spinner, "d.M.yyyy"));
        return spinner;
    }

    /** Vrací celé číslo z pole. */
    private static int cislo(JSpinner spinner)
    {
        // The value is a Number because every spinner read this way uses SpinnerNumberModel;
        // intValue truncates, so 0.85 would become 0.
        return ((Number) spinner.getValue()).intValue();
    }

    /** Vrací desetinné číslo z pole. */
    private static double desetinne(JSpinner spinner)
    {
        // Also works on spinners made by cislo(int); an integer 10 reads as 10.0.
        return ((Number) spinner.getValue()).doubleValue();
    }

    /** Vrací datum z pole. */
    private static Date datum(JSpinner spinner)
    {
        return (Date) spinner.getValue();
    }

    /**
     * Vytvoří kontroler a načte akcie z data/akcie.
     */
    public void myInit()
    {
        // The controller receives this frame and loads data using frameWaiting; any action that
        // uses k needs this to have run.
        k = new Kontroler(this);
        k.init(frameWaiting);
    }

    /**
     * Naplní výběry akcií, seznam sítí a váhy z načtených dat; výběr první akcie vykreslí grafy.
     */
    public void myInitComponents()
    {
        // Clearing first lets setUpdateDate refill without duplicates; adding the first name to
        // the empty combo selects it, which fires the combo listener and draws that stock's
        // charts.
        jComboBoxAkcie.removeAllItems();
        modelAkcieAI.clear();
        for(int i = 0; i < k.getAkcie().size(); i++)
        {
            jComboBoxAkcie.addItem(k.getAkcie().get(i).getNazev());
            modelAkcieAI.addElement(k.getAkcie().get(i).getNazev());
        }
        // Spinner i receives weight i of getArray, so getArray must not return more values than
        // there are TypAnalyzy constants.
        double[] vahy = k.getNastaveni().getArray();
        for(int i = 0; i < vahy.length; i++)
        {
            jSpinnerVahy[i].setValue(vahy[i]);
        }
        obnovSeznamAI();
    }

    /**
     * Překreslí graf ceny a graf indikátoru vybrané akcie a metody.
     */
    void prekresliGrafy()
    {
        // Nothing can be drawn before myInit sets k, when there are no stocks, or while the combo
        // has no selection (index −1, for example during removeAllItems); both panels are then
        // cleared.
        if(k == null || k.getAkcie() == null || k.getAkcie().isEmpty() || getSelIndexAkcie() < 0)
        {
            chartPanelMain.setChart(null);
            chartPanelAlter.setChart(null);
            return;
        }
        // Each call creates fresh datasets and wraps them in new charts, replacing both panels
        // together.
        chartPanelMain.setChart(graf.createChartMain(graf.createTimeDatasetMain()));
        chartPanelAlter.setChart(graf.createChartAlter(graf.createTimeDatasetAlter()));
    }

    /**
     * Zpřístupní parametry vybrané metody a překreslí grafy.
     */
    private void zmenaMetody()
    {
        // For example, choosing "MACD" (combo position 6) gives code 15, which disables the shared
        // window and the HR controls and enables only the three MACD spinners.
        int metoda = getSelIndexMetod();
        jSpinnerOkno.setEnabled(metoda != 15 && metoda != 19);
        jSpinnerR.setEnabled(metoda == 1);
        jCheckBoxDoSouboru.setEnabled(metoda == 1);
        jComboBoxZobrazeni.setEnabled(metoda == 1);
        jSpinnerMACDKratke.setEnabled(metoda == 15);
        jSpinnerMACDDlouhe.setEnabled(metoda == 15);
        jSpinnerMACDSignal.setEnabled(metoda == 15);
        jSpinnerOscKratke.setEnabled(metoda == 19);
        jSpinnerOscDlouhe.setEnabled(metoda == 19);
        prekresliGrafy();
    }

    /**
     * Spustí vybranou metodu na vybrané akcii a překreslí grafy.
     */
    void spustAnalyzu()
    {
        // The stock index and the shared window are read once; MACD and the price oscillator read
        // their own spinners instead of okno.
        int id = getSelIndexAkcie();
        int okno = cislo(jSpinnerOkno);
        // Switches on the method code, not the combo position; a code without a case computes
        // nothing, and the charts are still redrawn.
        switch(getSelIndexMetod())
        {
            case 1:
                k.hlavaRamenaNajdiFormace(id, okno, desetinne(jSpinnerR), jCheckBoxDoSouboru.isSelected());
                break;
            case 8:
                k.prumerJednoduchyNajdiPrubeh(id, okno);
                break;
            case 9:
                k.prumerVazenyNajdiPrubeh(id, okno);
                break;
            case 10:
                k.prumerExponencialniNajdiPrubeh(id, okno);
                break;
            case 11:
                k.prumerTriangularniNajdiPrubeh(id, okno);
                break;
            case 14:
                k.OscRSI(id, okno);
                break;
            case 15:
                k.OscMACD(id, cislo(jSpinnerMACDKratke), cislo(jSpinnerMACDDlouhe), cislo(jSpinnerMACDSignal));
                break;
            case 16:
                k.OscStochastic(id, okno);
                break;
            case 17:
                k.OscCCI(id, okno);
                break;
            case 18:
                k.OscWilliams(id, okno);
                break;
            case 19:
                k.OscPrice(id, cislo(jSpinnerOscKratke), cislo(jSpinnerOscDlouhe));
                break;
        }
        prekresliGrafy();
    }

    /**
     * Spočítá četnosti formací HR vybrané akcie do output/.
     */
    private void spocitejCetnostHR()
    {
        // Passes the Akcie object itself rather than its index, together with the window and R
        // ranges from the HR row.
        k.hlavaRamenavypoctiCetnost(k.getAkcie().get(getSelIndexAkcie()), cislo(jSpinnerHRMinOkno), cislo(jSpinnerHRMaxOkno),
                desetinne(jSpinnerHRMinR), desetinne(jSpinnerHRMaxR), desetinne(jSpinnerHRKrokR));
        jLabelStav.setText("Četnost formací HR uložena do output/.");
    }

    /**
     * Spočítá tabulku četností vybrané analýzy, se simulací obchodů do output/.
     */
    private void spocitejCetnost()
    {
        TypAnalyzy typ = (TypAnalyzy) jComboBoxTyp.getSelectedItem();
        // The first parameter is always the whole number from jSpinnerParametr1. OscMACD adds the
        // decimal from jSpinnerParametr2 and the whole signal, while OscPrice and FormHR add only
        // the decimal. With the defaults, OscMACD gets {10.0, 0.85, 9.0} and OscRSI gets {10.0}.
        Double[] parametry = {(double) cislo(jSpinnerParametr1)};
        if(typ == TypAnalyzy.OscMACD)
            parametry = new Double[]{parametry[0], desetinne(jSpinnerParametr2), (double) cislo(jSpinnerParametr3)};
        else if(typ == TypAnalyzy.OscPrice || typ == TypAnalyzy.FormHR)
            parametry = new Double[]{parametry[0], desetinne(jSpinnerParametr2)};
        k.VypoctiCetnost(getSelIndexAkcie(), parametry, typ, jCheckBoxSimulace.isSelected(), datum(jSpinnerCetnostOd), datum(jSpinnerCetnostDo));
        jLabelStav.setText("Četnosti " + typ + " spočítány" + (jCheckBoxSimulace.isSelected() ? ", simulace v output/." : "."));
    }

    /**
     * Uloží váhy analýz do data/settings.data.
     */
    private void ulozVahy()
    {
        // Spinner index i must follow the same order as Nastaveni.getArray, which filled the
        // spinners, and as TypAnalyzy, which labelled them, or a weight is stored under another
        // analysis; indices 0 to 10 are read.
        Nastaveni n = k.getNastaveni();
        n.setpPrumJed(desetinne(jSpinnerVahy[0]));
        n.setpPrumVaz(desetinne(jSpinnerVahy[1]));
        n.setpPrumExp(desetinne(jSpinnerVahy[2]));
        n.setpPrumTri(desetinne(jSpinnerVahy[3]));
        n.setpFormHR(desetinne(jSpinnerVahy[4]));
        n.setpOscPrice(desetinne(jSpinnerVahy[5]));
        n.setpOscRSI(desetinne(jSpinnerVahy[6]));
        n.setpOscCCI(desetinne(jSpinnerVahy[7]));
        n.setpOscMACD(desetinne(jSpinnerVahy[8]));
        n.setpOscStoch(desetinne(jSpinnerVahy[9]));
        n.setpOscWill(desetinne(jSpinnerVahy[10]));
        // The setters were applied to the object returned by k.getNastaveni, and that object is
        // saved through the PraceSeSoubory singleton.
        PraceSeSoubory.getInstance().ulozNastaveni(n);
        jLabelStav.setText("Váhy uloženy.");
    }

    /**
     * Vytvoří a uloží novou síť podle formuláře.
     */
    private void vytvorAI()
    {
        // Argument order must follow the AISettings constructor: name, three layer sizes, trade
        // window from and to, max buys, capital, risk, then each indicator's on/off flag followed
        // by its window or windows.
        AISettings nastaveni = new AISettings(jTextFieldJmeno.getText(), cislo(jSpinnerHiearchie1), cislo(jSpinnerHiearchie2),
                cislo(jSpinnerHiearchie3), cislo(jSpinnerObchodOd), cislo(jSpinnerObchodDo), cislo(jSpinnerMaxNakupu),
                cislo(jSpinnerKapital), cislo(jSpinnerRisk),
                jCheckBoxAIHR.isSelected(), cislo(jSpinnerAIHR),
                jCheckBoxAIPrumJed.isSelected(), cislo(jSpinnerAIPrumJed),
                jCheckBoxAIPrumVaz.isSelected(), cislo(jSpinnerAIPrumVaz),
                jCheckBoxAIPrumExp.isSelected(), cislo(jSpinnerAIPrumExp),
                jCheckBoxAIPrumTri.isSelected(), cislo(jSpinnerAIPrumTri),
                jCheckBoxAIRSI.isSelected(), cislo(jSpinnerAIRSI),
                jCheckBoxAIMACD.isSelected(), cislo(jSpinnerAIMACDLow), cislo(jSpinnerAIMACDHigh), cislo(jSpinnerAIMACDSignal),
                jCheckBoxAICCI.isSelected(), cislo(jSpinnerAICCI),
                jCheckBoxAIStochastic.isSelected(), cislo(jSpinnerAIStochastic),
                jCheckBoxAIWilliams.isSelected(), cislo(jSpinnerAIWilliams),
                jCheckBoxAIOscPrice.isSelected(), cislo(jSpinnerAIOscPriceS), cislo(jSpinnerAIOscPriceL));
        // A false result only shows a dialog; the list is refreshed in both cases.
        if(!k.vytvorAI(nastaveni))
            JOptionPane.showMessageDialog(this, "Síť se nepodařilo uložit.");
        obnovSeznamAI();
    }

    /**
     * Naplní seznam uložených sítí.
     */
    private void obnovSeznamAI()
    {
        // Rebuilt from scratch so list positions match k.getAI(), which the selection listener
        // relies on.
        modelAI.clear();
        for(Net net : k.getAI())
        {
            modelAI.addElement(net.getNastaveni().getJmeno());
        }
    }

    /**
     * Nastaví cíle vybrané akcie a vykreslí jejich graf.
     */
    private void zobrazCile()
    {
        // setTarget receives the stock index and horizon before the target dataset is created.
        k.setTarget(getSelIndexAkcie(), cislo(jSpinnerCil));
        chartPanelCil.setChart(graf.createChartTarget(graf.createTimeDatasetTarget()));
    }

    /**
     * Spustí aktualizaci dat a po jejím skončení znovu načte akcie.
     */
    private void spustAktualizaci()
    {
        // The update runs in its own Vlakno. A second plain thread waits for it with join, so the
        // event thread is not blocked, and then starts the updateInterupt Vlakno. If that waiting
        // thread is interrupted, it returns and the follow-up never starts.
        Vlakno aktualizace = new Vlakno(this, VlaknoEnum.update);
        aktualizace.start();
        new Thread(() -> {
            try
            {
                aktualizace.join();
            }
            catch(InterruptedException ex)
            {
                return;
            }
            new Vlakno(this, VlaknoEnum.updateInterupt).start();
        }).start();
    }

    /**
     * Stáhne nová data akcií ze stránky s cenami.
     */
    public void updateData()
    {
        // The "všechny" checkbox value and the text area are passed straight to k.
        k.updateData(jCheckBoxVsechny.isSelected(), jTextAreaAktualizace);
    }

    /**
     * Po aktualizaci dat znovu načte akcie a obnoví výběry.
     */
    public void setUpdateDate()
    {
        // Reloads data with the waiting frame first, then refills the combos, weights and network
        // list, each of which is cleared before refilling.
        k.init(getFrameWaiting());
        myInitComponents();
    }

    /**
     * Učí aktuální síť na vybraných akciích a vykreslí průběh učení.
     */
    public void learnAI()
    {
        // The progress frame is shown titled "0%" before learning starts; after k.learn returns,
        // its content is replaced by the learning chart and validate lays it out again.
        jFrameAILearnProgress.setTitle("0%");
        jFrameAILearnProgress.setVisible(true);
        k.learn(vybraneAkcie);
        jFrameAILearnProgress.setContentPane(new ChartPanel(graf.createChartAILearn(graf.createTimeDatasetAILearn())));
        jFrameAILearnProgress.validate();
    }

    /**
     * Spustí simulaci aktuální sítě na vybraných akciích do output/Simulace.csv.
     */
    public void simulateAI()
    {
        // Uses the indices stored when the Simulovat button was pressed.
        k.simulate(vybraneAkcie);
        jLabelStav.setText("Simulace uložena do output/Simulace.csv.");
    }

    /**
     * Aktualizuje tabulky sil všech akcií do data/cetnosti.
     */
    public void vlaknoUpdateSil()
    {
        // Reads dates, the maximum number of days and R from the strength row, and passes
        // frameWaiting to k.
        k.aktualizaceSil(datum(jSpinnerSilOd), datum(jSpinnerSilDo), cislo(jSpinnerMaxDni), desetinne(jSpinnerSilR), frameWaiting);
        jLabelStav.setText("Tabulky sil uloženy do data/cetnosti.");
    }

    /**
     * Vytvoří denní predikci a zobrazí ji v tabulce.
     */
    public void vlaknoDenniAnalyza()
    {
        // Row i of the result belongs to stock i of k.getAkcie(). Its strings fill the table from
        // column 1, so the first lands under "Celkem" and the rest under the TypAnalyzy names.
        // With 11 types there are 13 columns, and a 12-string row fills columns 1 to 12. A null
        // row shows only the stock name.
        String[][] predikce = k.vytvorDenniPredikci(datum(jSpinnerPredikceDatum), cislo(jSpinnerOdDni), cislo(jSpinnerDoDni), frameWaiting);
        String[] sloupce = new String[TypAnalyzy.values().length + 2];
        sloupce[0] = "Akcie";
        sloupce[1] = "Celkem";
        for(int i = 0; i < TypAnalyzy.values().length; i++)
        {
            sloupce[i + 2] = TypAnalyzy.values()[i].name();
        }
        Object[][] radky = new Object[predikce.length][sloupce.length];
        for(int i = 0; i < predikce.length; i++)
        {
            radky[i][0] = k.getAkcie().get(i).getNazev();
            for(int j = 0; predikce[i] != null && j < predikce[i].length; j++)
            {
                radky[i][j + 1] = predikce[i][j];
            }
        }
        // A new model replaces the previous table content on each run.
        jTablePredikce.setModel(new DefaultTableModel(radky, sloupce));
    }

    public Kontroler getK()
    {
        return k;
    }

    public int getSelIndexAkcie()
    {
        return jComboBoxAkcie.getSelectedIndex();
    }

    public int getSelIndexMetod()
    {
        // Converts the combo position to a method code through KODY_METOD, so position 0 gives 1
        // and position 10 gives 19; KODY_METOD and NAZVY_METOD must keep the same length and
        // order.
        return KODY_METOD[jComboBoxMetoda.getSelectedIndex()];
    }

    public String getTypZobrazeni()
    {
        return (String) jComboBoxZobrazeni.getSelectedItem();
    }

    public JFrame getFrameWaiting()
    {
        return frameWaiting;
    }

    public JFrame getjFrameAILearnProgress()
    {
        return jFrameAILearnProgress;
    }

    /**
     * Spustí program a zobrazí hlavní okno.
     * @param args Nepoužité argumenty příkazové řádky.
     */
    public static void main(String[] args)
    {
        // Creates and shows the window on the event dispatch thread.
        java.awt.EventQueue.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
