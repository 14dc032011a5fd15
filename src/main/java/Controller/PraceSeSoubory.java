/*
 * Singleton helper for all disk access in the program. Reading: semicolon-separated CSV files are
 * parsed into Mereni records, and a currency code is taken from the same format. Saving and
 * loading: settings, trained Net objects and frequency tables are stored under ./data with Java
 * serialization. Writing: semicolon-separated reports go to ./output, with each decimal point
 * turned into a comma. Many methods catch I/O errors and return an empty list, null or a default
 * object instead, so a failure often shows up only as missing data; vytvorCSV also writes two more
 * files through the private frequency writer.
 */
package Controller;

import Controller.AI.AISettings;
import Controller.AI.Net;

import Model.Akcie;
import Model.Analyze.TypAnalyzy;
import Model.Mereni;
import Model.Nastaveni;
import Model.Sila;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextArea;

public class PraceSeSoubory {
    /**
     * The single shared instance; it stays null until the first getInstance call creates it.
     */
    private static PraceSeSoubory instance;
    /**
     * Created once in the constructor and reused by every call to update.
     */
    private UpdateData ud;

    private PraceSeSoubory() {
        // Runs only once, because the constructor is private and getInstance creates the object
        // only when instance is still null.
        ud = new UpdateData();
    }

    /**
     * Vraci instanci tridy PraceSeSoubory
     *
     * @return
     */
    public static PraceSeSoubory getInstance() {
        // Lazy creation: the first call builds the object and every later call returns that same
        // object, so the UpdateData in ud is shared.
        if (instance == null) {
            instance = new PraceSeSoubory();
        }
        return instance;
    }


    /**
     * Nacte mereni ze souboru *.csv
     *
     * @param csv
     * @return
     */
    ArrayList<Mereni> nactiSoubor(String csv) {
        // Columns are matched by header name, so their order in the file does not matter and
        // unknown columns such as currency are ignored. Each numeric cell has its decimal comma
        // turned into a point before it reaches the setter, so "12,5" becomes "12.5".
        ArrayList<Mereni> vstupniData = new ArrayList<>();
        BufferedReader br = null;
        String line = "";
        // The separator is a regular expression for String.split; a plain semicolon needs no
        // escaping.
        String cvsSplitBy = ";";
        try {
            br = new BufferedReader(new FileReader(csv));
            // The first line is always taken as the header; data rows start on the second line.
            line = br.readLine();
            String[] header = line.split(cvsSplitBy);
            // Only accepted rows take a number, so cisloMereni runs 1, 2, 3 with no gaps even when
            // rows are dropped.
            int counter = 1;
            while ((line = br.readLine()) != null) {
                String[] radek = line.split(cvsSplitBy);
                Mereni m = new Mereni();
                // split drops empty cells at the end of a row, so those columns are left unset.
                for (int i = 0; i < header.length && i < radek.length; i++) {
                    switch (header[i]) {
                        case "volume":
                            m.setVolume(radek[i].replace(',', '.'));
                            break;
                        case "date":
                            // Dates go through opravDatum first, so "03/15/2020" is stored as
                            // "15.03.2020", while "15.03.2020" passes through unchanged.
                            m.setDatum(opravDatum(radek[i]));
                            break;
                        case "open":
                            m.setOpen(radek[i].replace(',', '.'));
                            break;
                        case "min":
                            m.setMin(radek[i].replace(',', '.'));
                            break;
                        case "max":
                            m.setMax(radek[i].replace(',', '.'));
                            break;
                        case "close":
                            m.setClose(radek[i].replace(',', '.'));
                            break;
                    }
                }
                // A row is kept only if a date was set and getYear() + 1900 is at least 1900, that
                // is, getYear() is not negative; rows without a date column or without a usable
                // date are skipped.
                if (m.getDatum() != null && m.getDatum().getYear() + 1900 >= 1900) {
                    m.setCisloMereni(counter++);
                    vstupniData.add(m);
                }

            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        // A missing file or a read error is swallowed, so the caller gets the rows parsed before
        // the failure, or an empty list if none were parsed.
        return vstupniData;
    }

    /**
     * Nacte menu ze souboru *.csv
     *
     * @param csv
     * @return
     */
    String nactiMenuZeSouboru(String csv) {
        BufferedReader br = null;
        String line = "";
        String cvsSplitBy = ";";
        // Stays null when the file cannot be opened, has no data row, or has no "currency" header
        // column.
        String mena = null;
        try {
            br = new BufferedReader(new FileReader(csv));
            line = br.readLine();
            String[] header = line.split(cvsSplitBy);
            // Only the first data row is read, so a different currency in a later row is never
            // seen.
            if ((line = br.readLine()) != null) {
                String[] radek = line.split(cvsSplitBy);
                for (int i = 0; i < header.length; i++) {
                    switch (header[i]) {
                        case "currency":
                            // If the header lists "currency" more than once, the last matching
                            // column wins.
                            mena = radek[i];
                            break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return mena;
    }


    /**
     * Aktualizuje data pomoci UpdateData
     *
     * @param all
     * @param area
     */
    void update(boolean all, JTextArea area) {
        // Forwards both arguments unchanged to the UpdateData object created in the constructor.
        ud.update(all, area);
    }


    /**
     * Nacte nastaveni ze zadaneho souboru
     *
     * @param name
     * @return
     */
    Nastaveni nactiNastaveni(String name) {
        // The default object is returned when the file does not exist, and also when reading
        // fails; such failures are logged at SEVERE level and not rethrown.
        Nastaveni nastaveni = new Nastaveni();
        File item = new File(name);
        if (item.exists()) {
            ObjectInputStream input = null;
            try {
                input = new ObjectInputStream(new FileInputStream(item));
                // Reads exactly one serialized object, which must be a Nastaveni as written by
                // ulozNastaveni; ulozNastaveni always uses ./data/settings.data, so callers pass
                // that path to read the saved settings back.
                nastaveni = (Nastaveni) input.readObject();
            } catch (IOException | ClassNotFoundException ex) {
                Logger.getLogger(PraceSeSoubory.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                }
            }
        }
        return nastaveni;
    }

    /**
     * Ulozi nastaveni do souboru settings.data
     *
     * @param nastaveni
     */
    public void ulozNastaveni(Nastaveni nastaveni) {
        ObjectOutputStream output = null;
        // Creates ./data if it is absent; without it FileOutputStream cannot open the file and
        // nothing is saved.
        new File("./data/").mkdirs();
        try {
            // Replaces any earlier settings file. An IOException is swallowed, so the caller is
            // not told that saving failed.
            output = new ObjectOutputStream(new FileOutputStream("./data/settings.data"));
            output.writeObject(nastaveni);
        } catch (IOException e) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Ulozi aktualni inteligentni verzi
     *
     * @param net
     * @return
     */
    boolean ulozAI(Net net) {
        ObjectOutputStream output = null;
        boolean ulozeno = false;
        // Both directories are created first so that the output stream below can open
        // ./data/ai/<name>.ai; mkdirs does nothing when they already exist.
        new File("./data").mkdirs();
        new File("./data/ai").mkdirs();
        try {
            // The file name comes from the net's own settings, so a net whose settings give jmeno
            // "net1" is stored as ./data/ai/net1.ai, and a second net with the same name replaces
            // the first.
            if (new File("./data/ai/" + net.getNastaveni().getJmeno() + ".ai").exists()) {
                deleteAI(net.getNastaveni().getJmeno());
            }
            output = new ObjectOutputStream(new FileOutputStream("./data/ai/" + net.getNastaveni().getJmeno() + ".ai"));
            // The whole Net graph is written with Java serialization, so each object it reaches
            // must be serializable, or an IOException leaves ulozeno false.
            output.writeObject(net);
            ulozeno = true;
        } catch (IOException e) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                    // Returns true only after writeObject finished and close succeeded; if the
                    // file could not be opened, output is null and control falls through to the
                    // final return.
                    return ulozeno;
                }
            } catch (IOException ex) {
            }
        }
        // false is returned when the net could not be written or the file could not be opened or
        // closed.
        return false;
    }

    /**
     * Nacte vsechny ulozene inteligetni verze
     *
     * @return
     */
    ArrayList<Net> nactiAI() {
        // Each file in ./data/ai is deserialized whatever its extension; a file that fails to read
        // is logged and skipped, so the list can be shorter than the number of files.
        ArrayList<Net> AI = new ArrayList<>();
        File adresar = new File("./data/ai");
        if (adresar.exists()) {
            // The result follows the order of listFiles, which the platform does not define, so
            // callers should not rely on the position of a net in the list.
            File[] files = adresar.listFiles();
            for (File item : files) {
                if (item.exists()) {
                    ObjectInputStream input = null;
                    try {
                        input = new ObjectInputStream(new FileInputStream(item));
                        // Each file must hold one Net as written by ulozAI; only the first object
                        // in the file is read.
                        AI.add((Net) input.readObject());
                    } catch (IOException | ClassNotFoundException ex) {
                        Logger.getLogger(PraceSeSoubory.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        try {
                            if (input != null) {
                                input.close();
                            }
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        }
        return AI;
    }

    /**
     * Vymaze inteligentni verzi se stejny jmenem z disku
     *
     * @param jmeno
     * @return
     */
    boolean deleteAI(String jmeno) {
        // Builds the same path that ulozAI writes, so deleteAI("net1") targets ./data/ai/net1.ai.
        File ai = new File("./data/ai/" + jmeno + ".ai");
        ai.delete();
        // Always returns true: the result of File.delete is ignored, so the return value does not
        // show whether a file was removed.
        return true;
    }

    /**
     * Do Simulace.csv ulozi prubeh vysledku AI a cilovych hodnot
     *
     * @param AIProgress
     * @param AIProgressDay
     * @param AIProgressTarget
     * @param AIProgressTargetDay
     */
    void ulozAISimulaci(ArrayList<Double> AIProgress, ArrayList<Double> AIProgressDay, ArrayList<Double> AIProgressTarget, ArrayList<Double> AIProgressTargetDay) {
        // Rows are driven by the size of AIProgress, so each of the other three lists must hold at
        // least that many values.
        new File("./output").mkdirs();
        // The false flag truncates any earlier Simulace.csv instead of appending to it.
        try (FileWriter writer = new FileWriter("./output/Simulace.csv", false)) {
            writer.append("AI");
            writer.append(';');
            writer.append("Target");
            writer.append(';');
            writer.append("AIDay");
            writer.append(';');
            // The column order is AI, Target, AIDay, TargetDay, which differs from the parameter
            // order: the second parameter goes to the third column.
            writer.append("TargetDay");
            writer.append('\n');
            for (int i = 0; i < AIProgress.size(); i++) {
                // Concatenating with "" gives Double.toString, and swapping the point for a comma
                // suits spreadsheets that expect a decimal comma: 0.25 is written as "0,25".
                writer.append((AIProgress.get(i) + "").replace('.', ','));
                writer.append(';');
                writer.append((AIProgressTarget.get(i) + "").replace('.', ','));
                writer.append(';');
                writer.append((AIProgressDay.get(i) + "").replace('.', ','));
                writer.append(';');
                writer.append((AIProgressTargetDay.get(i) + "").replace('.', ','));
                writer.append('\n');

            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Vytvori .csv soubor s vysledky vsech indikatoru pro dane trenovaci data
     *
     * @param data
     * @param settings
     */
    void ulozIndikatory(Akcie data, AISettings settings) {
        // Writes one row per measurement to ./output/<nazev>_learn.csv: date, close price, both
        // target values, then one column for each indicator enabled in settings.
        new File("./output").mkdirs();
        try {
            FileWriter writer = new FileWriter("./output/" + data.getNazev() + "_learn" + ".csv", false);
            //Hlavicka
            writer.append("datum");
            writer.append(';');
            writer.append("data");
            writer.append(';');
            writer.append("Target Vaz");
            writer.append(';');
            writer.append("Target Tri");
            writer.append(';');
            // The header checks the indicator flags in a fixed order, and the data loop below must
            // test them in that same order, or the values would sit under the wrong headings.
            if (settings.isHR()) {
                writer.append("FormHR");
                writer.append(';');
            }
            if (settings.isPrumJed()) {
                writer.append("PrumJed");
                writer.append(';');
            }
            if (settings.isPrumVaz()) {
                writer.append("PrumVaz");
                writer.append(';');
            }
            if (settings.isPrumExp()) {
                writer.append("PrumExp");
                writer.append(';');
            }
            if (settings.isPrumTri()) {
                writer.append("PrumTri");
                writer.append(';');
            }
            if (settings.isMACD()) {
                writer.append("OscMACD");
                writer.append(';');
            }
            if (settings.isOscPrice()) {
                writer.append("OscPrice");
                writer.append(';');
            }
            if (settings.isRSI()) {
                writer.append("OscRSI");
                writer.append(';');
            }
            if (settings.isCCI()) {
                writer.append("OscCCI");
                writer.append(';');
            }
            if (settings.isStochastic()) {
                writer.append("OscStoch");
                writer.append(';');
            }
            if (settings.isWilliams()) {
                writer.append("OscWill");
                writer.append(';');
            }
            writer.append('\n');
            //Data
            for (int i = 0; i < data.getData().size(); i++) {
                writer.append(data.getData().get(i).getStringDatum());
                writer.append(';');
                // replace(".", ",") on strings has the same effect as the char form used
                // elsewhere: 12.5 becomes "12,5".
                writer.append((data.getData().get(i).getClose() + "").replace(".", ","));
                writer.append(';');
                writer.append((data.getData().get(i).getTargetValue() + "").replace(".", ","));
                writer.append(';');
                writer.append((data.getData().get(i).getTargetValueTri() + "").replace(".", ","));
                writer.append(';');
                // A measurement with no getDataForAI data ends after the four fixed columns, so
                // its row is shorter than the header.
                if (data.getData().get(i).getDataForAI() == null) {
                    writer.append('\n');
                } else {
                    // Each enabled flag adds exactly one value and one separator, which keeps the
                    // row the same width as the header.
                    if (settings.isHR()) {
                        writer.append((data.getData().get(i).getDataForAI().getFormHR() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isPrumJed()) {
                        writer.append((data.getData().get(i).getDataForAI().getPrumJed() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isPrumVaz()) {
                        writer.append((data.getData().get(i).getDataForAI().getPrumVaz() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isPrumExp()) {
                        writer.append((data.getData().get(i).getDataForAI().getPrumExp() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isPrumTri()) {
                        writer.append((data.getData().get(i).getDataForAI().getPrumTri() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isMACD()) {
                        writer.append((data.getData().get(i).getDataForAI().getMacd() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isOscPrice()) {
                        writer.append((data.getData().get(i).getDataForAI().getPriceOsc() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isRSI()) {
                        writer.append((data.getData().get(i).getDataForAI().getRSI() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isCCI()) {
                        writer.append((data.getData().get(i).getDataForAI().getCCI() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isStochastic()) {
                        writer.append((data.getData().get(i).getDataForAI().getStoch() + "").replace(".", ","));
                        writer.append(';');
                    }
                    if (settings.isWilliams()) {
                        writer.append((data.getData().get(i).getDataForAI().getWill() + "").replace(".", ","));
                        writer.append(';');
                    }
                    writer.append('\n');
                }
            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Vypise do csv vsechna potvrzena okenka
     *
     * @param data
     * @param name
     */
    public void vytvorCSV(ArrayList<Mereni> data, String name) {
        // Only measurements whose formation has quality "Potvrzena" produce output; each one gets
        // its own block of summary and day tables, and the blocks are separated by a blank line.
        new File("./output").mkdirs();
        // The file is ./output/<name>.csv, and the two frequency files written at the end add a
        // suffix to the same name.
        try (FileWriter writer = new FileWriter("./output/" + name + ".csv", false)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getKvalita().equals("Potvrzena")) {
                    writer.append("R^2");
                    writer.append(';');
                    writer.append("R^2_Volume");
                    writer.append(';');
                    writer.append("B1");
                    writer.append(';');
                    writer.append("B2");
                    writer.append(';');
                    writer.append("B3");
                    writer.append(';');
                    writer.append("alfa");
                    writer.append(';');
                    writer.append("denAlfa");
                    writer.append(';');
                    writer.append("den");
                    writer.append(';');
                    writer.append("indexAI");
                    writer.append(';');
                    writer.append("Orientace");
                    writer.append(';');
                    writer.append("Typ");
                    writer.append('\n');
                    // R and RVolume are squared before printing, so an R of 0.5 appears as "0,25"
                    // under the R^2 heading.
                    writer.append((Math.pow(data.get(i).getFormHR().getR(), 2.0) + "").replace('.', ','));
                    writer.append(';');
                    writer.append((Math.pow(data.get(i).getFormHR().getRVolume(), 2.0) + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getB1() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getB2() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getB3() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getAlfa() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getDateAlfa() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getDenPotvrzeni() + "").replace('.', ','));
                    writer.append(';');
                    writer.append((data.get(i).getFormHR().getIndexAI() + "").replace('.', ','));
                    writer.append(';');
                    // isUp selects the label, so the block is marked TOP when it returns true and
                    // BOTTOM otherwise.
                    writer.append(data.get(i).getFormHR().isUp() ? "TOP" : "BOTTOM");
                    writer.append(';');
                    writer.append(data.get(i).getFormHR().getKvalita());
                    writer.append('\n');

                    writer.append("Cislo dne");
                    writer.append(';');
                    writer.append("Datum");
                    writer.append(';');
                    writer.append("Data");
                    writer.append(';');
                    writer.append("Formace");
                    writer.append(';');
                    writer.append("Neklide");
                    writer.append(';');
                    writer.append("Objem");
                    writer.append('\n');
                    // Lists twice the window size in days, starting at the formation's own
                    // measurement, but stops at the end of the data: with window 10 that is up to
                    // 20 rows, yet starting at index 95 of 100 measurements it gives only 5.
                    for (int j = 0; j < data.get(i).getFormHR().getVelikostOkenka() * 2 && i + j < data.size(); j++) {
                        // Day number, date, close price and volume come from measurement i + j,
                        // while the formation and neckline values are indexed by j inside the
                        // formation found at i.
                        writer.append(data.get(i + j).getCisloMereni() + "");
                        writer.append(';');
                        writer.append(data.get(i + j).getStringDatum());
                        writer.append(';');
                        writer.append((data.get(i + j).getClose() + "").replace('.', ','));
                        writer.append(';');

                        // Once j runs past the formation or neckline list, the cell stays empty but
                        // the ';' is still written, keeping the Objem column in place.
                        if (j < data.get(i).getFormHR().getFormace().size()) {
                            writer.append((data.get(i).getFormHR().getFormace().get(j) + "").replace('.', ','));
                        }
                        writer.append(';');
                        if (j < data.get(i).getFormHR().getNeckline().size()) {
                            writer.append((data.get(i).getFormHR().getNeckline().get(j) + "").replace('.', ','));
                        }
                        writer.append(';');
                        writer.append((data.get(i + j).getVolume() + "").replace('.', ','));
                        writer.append('\n');
                    }
                    writer.append('\n');
                }

            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both frequency files are written even if the main file failed: for name "X" they are
        // XRelCetnostiTOP.csv with top formations and XRelCetnostiBOTTOM.csv with bottom ones.
        vytvorCSVRelCetnostiTopBottom(data, name + "RelCetnostiTOP", true);
        vytvorCSVRelCetnostiTopBottom(data, name + "RelCetnostiBOTTOM", false);
    }

    /**
     * Vytvori csv s relativními četnostmi přírůstků
     *
     * @param data
     * @param name
     * @param top
     */
    private void vytvorCSVRelCetnostiTopBottom(ArrayList<Mereni> data, String name, boolean top) {
        // Writes three sections, one for each quality value ("Potvrzena", "Nalezena", "All"), each
        // listing the increments (prirustky) of the formations whose direction matches top.
        new File("./output").mkdirs();
        try {
            FileWriter writer = new FileWriter("./output/" + name + ".csv", false);
            // poc numbers the rows F1, F2 and so on, and it is reset before each section so that
            // each section starts again at F1.
            int poc = 0;
            writer.append("Potvrzene");
            writer.append('\n');
            // The leading separator leaves the first cell empty, so the numbered headings sit
            // above the increment columns and not above the F labels.
            writer.append(';');

            // The column count comes from the first measurement that has any increments, whatever
            // its quality or direction, so a later formation with more or fewer increments gives a
            // row longer or shorter than this header.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0) {
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((j + 1) + "");
                        writer.append(';');
                    }
                    // The break stops after one heading row is written, so the numbers 1..n appear
                    // once per section.
                    break;
                }
            }
            writer.append('\n');
            for (int i = 0; i < data.size(); i++) {

                // A row needs a formation with at least one increment, quality "Potvrzena", and
                // isUp equal to top, so a call with top false collects only formations where isUp
                // is false.
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0 && data.get(i).getFormHR().getKvalita().equals("Potvrzena") && top == data.get(i).getFormHR().isUp()) {
                    poc += 1;
                    writer.append("F" + poc);
                    writer.append(';');
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((data.get(i).getFormHR().getPrirustky().get(j) + "").replace('.', ','));
                        writer.append(';');
                    }
                    writer.append('\n');
                }
            }
            writer.append('\n');

            poc = 0;
            writer.append("Pouze schvalene");
            writer.append('\n');
            writer.append(';');

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0) {
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((j + 1) + "");
                        writer.append(';');
                    }
                    break;
                }
            }
            writer.append('\n');
            for (int i = 0; i < data.size(); i++) {

                // Same filter as the first section, but it takes quality "Nalezena"; each row
                // still lists all of that formation's increments.
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0 && data.get(i).getFormHR().getKvalita().equals("Nalezena") && top == data.get(i).getFormHR().isUp()) {
                    poc += 1;
                    writer.append("F" + poc);
                    writer.append(';');
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((data.get(i).getFormHR().getPrirustky().get(j) + "").replace('.', ','));
                        writer.append(';');
                    }
                    writer.append('\n');
                }
            }
            writer.append('\n');

            poc = 0;
            writer.append("Neschvalene");
            writer.append('\n');
            writer.append(';');

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0) {
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((j + 1) + "");
                        writer.append(';');
                    }
                    break;
                }
            }
            writer.append('\n');
            for (int i = 0; i < data.size(); i++) {

                // The third section takes formations whose quality is exactly "All".
                if (data.get(i).getFormHR() != null && data.get(i).getFormHR().getPrirustky().size() > 0 && data.get(i).getFormHR().getKvalita().equals("All") && top == data.get(i).getFormHR().isUp()) {
                    poc += 1;
                    writer.append("F" + poc);
                    writer.append(';');
                    for (int j = 0; j < data.get(i).getFormHR().getPrirustky().size(); j++) {
                        writer.append((data.get(i).getFormHR().getPrirustky().get(j) + "").replace('.', ','));
                        writer.append(';');
                    }
                    writer.append('\n');
                }
            }
            writer.append('\n');

            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Vytvori csv soubor s cetnostmi jednotlivych nalezenych formaci
     *
     * @param minOkenko
     * @param maxOkenko
     * @param minR
     * @param krokR
     * @param jmenoSouboru
     * @param all          cetnosti vsech nalezenych formaci
     * @param ok           cetnosti schvalenych formaci
     * @param confirmed    cetnosti potvrzenych formaci
     */
    public void vytvorCSVCetnosti(int minOkenko, int maxOkenko, double minR, double krokR, String jmenoSouboru, int[][] all, int[][] ok, int[][] confirmed) {
        // Writes three tables of equal shape to ./output/<jmenoSouboru>.csv, one after another:
        // all found, approved and confirmed formation counts.
        new File("./output").mkdirs();
        try {
            FileWriter writer = new FileWriter("./output/" + jmenoSouboru + ".csv", false);
            // Rows and columns are taken from all only, so all needs at least one row, and ok and
            // confirmed must each be at least as large.
            int rows = all.length;
            int cols = all[0].length;
            writer.append("Vsechny nalezene formace");
            writer.append('\n');
            writer.append(';');
            for (int i = 0; i < cols; i++) {
                // The numeric sum is formed before the string concatenation, so the heading is the
                // R threshold for the column: with minR 0.5 and krokR 0.25, column 2 reads "1,0".
                writer.append((krokR * i + minR + "").replace('.', ','));
                writer.append(';');
            }
            writer.append('\n');
            for (int i = 0; i < rows; i++) {
                // Evaluated left to right as an integer sum and only then turned into text, so
                // with minOkenko 10 the rows are labelled 10, 12, 14, with window sizes growing in
                // steps of two.
                writer.append(minOkenko + i * 2 + "");
                writer.append(';');
                for (int j = 0; j < cols; j++) {
                    writer.append(all[i][j] + "");
                    writer.append(';');
                }
                writer.append('\n');
            }

            writer.append("Schvalene formace");
            writer.append('\n');
            writer.append(';');
            for (int i = 0; i < cols; i++) {
                writer.append((krokR * i + minR + "").replace('.', ','));
                writer.append(';');
            }
            writer.append('\n');
            for (int i = 0; i < rows; i++) {
                writer.append(minOkenko + i * 2 + "");
                writer.append(';');
                for (int j = 0; j < cols; j++) {
                    writer.append(ok[i][j] + "");
                    writer.append(';');
                }
                writer.append('\n');
            }

            // The third table reuses the same column headings and row labels, so the cells line up
            // across all three matrices.
            writer.append("Potvrzene formace");
            writer.append('\n');
            writer.append(';');
            for (int i = 0; i < cols; i++) {
                writer.append((krokR * i + minR + "").replace('.', ','));
                writer.append(';');
            }
            writer.append('\n');
            for (int i = 0; i < rows; i++) {
                writer.append(minOkenko + i * 2 + "");
                writer.append(';');
                for (int j = 0; j < cols; j++) {
                    writer.append(confirmed[i][j] + "");
                    writer.append(';');
                }
                writer.append('\n');
            }

            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ulozi simulaci koupi a prodeju akcie podle analyzy
     * @param akcie
     * @param typ
     * @param vystup
     * @param sila
     */
    void ulozAnalyzeSImulaci(Akcie akcie, TypAnalyzy typ, ArrayList<String[]> vystup, Sila sila) {
        new File("./output").mkdirs();
        try {
            // indexOd tracks the 1-based spreadsheet row of the next line to be written, so that
            // the formulas below can point at the right cells.
            int indexOd = 1;
            // The file name joins the stock name and the string form of typ, for example
            // simulace_ABC_OscMACD.csv.
            FileWriter writer = new FileWriter("./output/" + "simulace_" + akcie.getNazev() + "_" + typ + ".csv", false);
            //Header
            writer.append(akcie.getNazev());
            writer.append(';');
            writer.append(typ.name());
            writer.append('\n');
            indexOd++;
            //Sila
            //Radky s moznostma
            for (int i = 0; i < sila.getTab().length; i++) {
                int j = 1;
                double sum = 0.0;
                // The sum leaves out the leading columns of each row: one by default, two for
                // OscPrice and three for OscMACD, so only the remaining columns decide whether a
                // row has data.
                if (typ == TypAnalyzy.OscPrice) {
                    j = 2;
                } else if (typ == TypAnalyzy.OscMACD) {
                    j = 3;
                }
                for (; j < sila.getTab()[i].length; j++) {
                    sum += sila.getTab()[i][j];
                }
                // Rows whose summed columns are all zero are not written and do not advance
                // indexOd.
                if (sum == 0) {
                    continue;
                }
                for (j = 0; j < sila.getTab()[i].length; j++) {
                    // i + j is zero only for the very first cell of row 0, which is replaced by
                    // the corner label; if row 0 is skipped, the label never appears.
                    if (i + j == 0) {
                        writer.append("parametry \\ den");
                    } else {
                        writer.append((sila.getTab()[i][j] + "").replace(".", ","));
                    }
                    writer.append(';');
                }
                writer.append('\n');
                indexOd++;
            }
            writer.append('\n');
            indexOd++;
            //Ohodnoceni
            writer.append("Pocet uspesnych obchodu");
            writer.append(';');
            writer.append("Pocet obchodu celkem");
            writer.append(';');
            writer.append("winning ratio");
            writer.append(';');
            writer.append(';');
            writer.append(';');
            writer.append("prumerny zisk [" + akcie.getMena() + "]");
            writer.append(';');
            writer.append("prumerny % zisk");
            writer.append('\n');
            indexOd++;
            // The extra three skip ahead past the value row, the blank line and the trades header,
            // so indexOd now holds the row of the first trade. With two table rows kept, the
            // values sit on row 6 and the trades start on row 9.
            indexOd += 3;
            int ok = 0;
            for (int i = 0; i < vystup.size(); i++) {
                // Element 5 is the profit column; a trade counts as successful unless that text
                // starts with '-', so a profit of "0.0" counts as a success.
                if (vystup.get(i)[5].charAt(0) != '-') {
                    ok++;
                }
            }
            writer.append(ok + "");
            writer.append(';');
            writer.append(vystup.size() + "");
            writer.append(';');
            //Vypocet winning ratio
            writer.append("=A" + ((indexOd - 3) + "/") + "B" + (indexOd - 3));
            writer.append(';');
            writer.append(';');
            writer.append(';');
            //Vypocet prumerneho zisku
            writer.append("=SUMA(F" + indexOd + ":F" + (indexOd + vystup.size() - 1) + ")/" + vystup.size());
            writer.append(';');
            //Vypocet prumerneho % zisku
            writer.append("=SUMA(G" + indexOd + ":G" + (indexOd + vystup.size() - 1) + ")/" + vystup.size());
            writer.append('\n');
            writer.append('\n');
            //Jednotlive obchody
            writer.append("Cas");
            writer.append(';');
            writer.append("Pocet dni drzeni akcie");
            writer.append(';');
            writer.append("Odhad uspechu %");
            writer.append(';');
            writer.append("Nakup [" + akcie.getMena() + "]");
            writer.append(';');
            writer.append("Prodej [" + akcie.getMena() + "]");
            writer.append(';');
            writer.append("Zisk [" + akcie.getMena() + "]");
            writer.append(';');
            writer.append("Zisk pomerovy %");
            writer.append('\n');
            // The first element, the time, is copied verbatim; every other element has its decimal
            // point turned into a comma, and each row ends with a trailing separator.
            for (int i = 0; i < vystup.size(); i++) {
                for (int j = 0; j < vystup.get(i).length; j++) {
                    if (j == 0) {
                        writer.append(vystup.get(i)[j]);
                    } else {
                        writer.append(vystup.get(i)[j].replace(".", ","));

                    }
                    writer.append(';');
                }
                writer.append('\n');
            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Nacte z disku tabulku cetnosti
     *
     * @param cesta cesta k souboru s tabulkou
     * @return
     */
    ArrayList<Sila> nactiSilu(String cesta) {
        // Looks only inside ./data/cetnosti, so cesta must name a file in that directory, for
        // example ./data/cetnosti/ABC.data as written by ulozSilu for the stock ABC.
        ArrayList<Sila> tab = new ArrayList<>();
        File adresar = new File("./data/cetnosti");
        if (adresar.exists()) {
            File[] files = adresar.listFiles();
            for (File item : files) {
                // The argument is normalised by File, so it matches the listed path with this
                // system's separator. With no match the returned list stays empty.
                if (item.exists() && item.getPath().equals(new File(cesta).getPath())) {
                    ObjectInputStream input = null;
                    try {
                        input = new ObjectInputStream(new FileInputStream(item));
                        // Unchecked cast: the file must hold the list that ulozSilu serialized; a
                        // read failure is logged and leaves the list empty.
                        tab = (ArrayList<Sila>) input.readObject();
                    } catch (IOException | ClassNotFoundException ex) {
                        Logger.getLogger(PraceSeSoubory.class.getName()).log(Level.SEVERE, null, ex);
                    } finally {
                        try {
                            if (input != null) {
                                input.close();
                            }
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        }
        return tab;
    }

    /**
     * Ulozi tab cetnosti na disk
     *
     * @param akcie
     */
    void ulozSilu(Akcie akcie) {
        ObjectOutputStream output = null;
        // Creates the directory first so that the stream below can open the file.
        new File("./data/cetnosti/").mkdirs();

        try {
            // One file per stock, named after getNazev, so saving the same stock again replaces
            // its earlier table.
            File soubor = new File("./data/cetnosti/" + akcie.getNazev() + ".data");
            if (soubor.exists()) {
                soubor.delete();
            }
            output = new ObjectOutputStream(new FileOutputStream("./data/cetnosti/" + akcie.getNazev() + ".data"));
            // The frequency table is written as a single serialized object, which nactiSilu reads
            // back with one readObject call.
            output.writeObject(akcie.getTabCetnosti());
        } catch (IOException e) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Opravi format data (dd.mm.yyyy)
     *
     * @param datum
     * @return
     */
    private String opravDatum(String datum) {
        // Only dates that contain a '/' are changed; others, such as "15.03.2020", are returned
        // unchanged.
        if (datum.indexOf('/') != -1) {
            int i1 = datum.indexOf('/');
            // Expects a second slash: the text before the first slash is taken as the month and
            // the text between the slashes as the day.
            int i2 = datum.indexOf('/', i1 + 1);
            String pomMesic = datum.substring(0, i1);
            String pomDen = datum.substring(i1 + 1, i2);
            // prohodi mesic a den
            datum = pomDen + "/" + pomMesic + datum.substring(i2);
            datum = datum.replace('/', '.');
        }
        return datum;
    }

}
