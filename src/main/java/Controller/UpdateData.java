/*
 * Refreshes local CSV price histories for companies scraped from a stock listing site. update
 * collects company page addresses from ten listing pages. For each company, otevriCSV loads the
 * existing file into the shared data list, nactiDataX downloads month pages backward from the
 * current month until it meets a date already stored, and vytvorCSV rewrites the file from data.
 * The fields data and mena carry state between these calls, which is why update recreates data for
 * each company. Progress lines are prepended to the given JTextArea, so the newest appears on top.
 */
package Controller;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTextArea;

public class UpdateData {

    String main;  //původní url všech akcií
    ArrayList<String> adresa;  //všechny url akcií ze strany
    /**
     * Rows for the company being processed, each holding date, volume, open, min, max and close; a
     * first row read back from file also carries a seventh currency value.
     */
    ArrayList<String[]> data;
    String mena;
    int str;

    public UpdateData() {

    }

    //aktualizuje data všech akcií ze seznamu
    public void update(boolean all, JTextArea area) {

        new File("data/akcie").mkdirs();

        main = "http://www.penize.cz/srovnani/akcie-svet?pagenumber=";  //defaultni hodnota
        adresa = new ArrayList<String>();
        area.setText("Aktuální stav aktualizace dat:\n" + area.getText());
        // Listing pages 1 to 10 are fetched; a page that fails to load is skipped and adds no
        // addresses.
        for (int i = 1, index1 = 0, index2 = 0; i < 11; i++) {
            String pom = "<a href=\"http://www.penize.cz/";  //zacatek url akcie
            String stranka = main + i;
            stranka = nactiStranku(stranka);
            if (stranka != null) {
                stranka = stranka.substring(stranka.indexOf("<table>"), stranka.indexOf("</table>"));
                index1 = 0;
                // When no further link exists, indexOf returns -1 and the sum is 8, which ends the
                // loop. Otherwise the +9 moves past the nine characters of <a href=" so index1
                // points at the start of the URL, and the next search continues from there.
                while ((index1 = stranka.indexOf(pom, index1) + 9) != 8) {  //hleda url akcie
                    index2 = stranka.indexOf("\"", index1);
                    adresa.add(stranka.substring(index1, index2));  //url konci znakem (")
                }
                area.setText("Načtena " + i + ". strana z 10." + "\n" + area.getText());
            }
        }

        int index = 0;
        for (str = 0; str < adresa.size(); str++) {
            // The company slug is the text after the first '-' that follows the last '/'; for an
            // address ending in /123-abc-def it is abc-def, which also names the CSV file.
            index = adresa.get(str).lastIndexOf("/");
            index = adresa.get(str).indexOf("-", index) + 1;

            // One slug is excluded by name; it gets neither a check nor a progress line.
            if (!adresa.get(str).substring(index).equals("forest-laboratories-inc")) {
                area.setText("Kontrola souboru firmy " + adresa.get(str).substring(index) + "\n" + area.getText());
                data = new ArrayList<String[]>();
                otevriCSV(adresa.get(str));
                // A company with no existing file leaves data empty and is downloaded only when
                // all is true; otherwise only files that already exist are extended.
                if ((data.size() > 0) || all) {
                    area.setText("Stahování dat o akciích firmy " + adresa.get(str).substring(index) + "\n" + area.getText());
                    nactiDataX(adresa.get(str), area);
                    
                }
                area.setText("*** Aktualizováno " + (str + 1) + " / " + adresa.size() + "***\n" + area.getText());
            }
        }


    }

    //otevre csv soubor  a vlozi data do promenne data
    private void otevriCSV(String adresa) {

        try {
            int index = adresa.lastIndexOf("/");
            index = adresa.indexOf("-", index) + 1;
            // A missing or unreadable file is silently ignored, leaving data empty.
            BufferedReader br = new BufferedReader(new FileReader("data/akcie/" + adresa.substring(index) + ".csv"));
            String line;
            boolean first = true;
            while ((line = br.readLine()) != null) {
                if (first) {
                    first = false;
                    continue;
                }
                String[] row = line.split(";");
                // Dropping the count column leaves six values per row, or seven on the first data
                // row, which vytvorCSV writes with the currency column.
                String[] rowNew = new String[row.length - 1]; //prvni sloupec (poradi) se vynecha
                for (int i = 0; i < rowNew.length; i++) {
                    rowNew[i] = row[i + 1];
                }
                data.add(rowNew);
            }
            br.close();
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }

    }

    private void nactiDataX(String adr, JTextArea area) {

        Date d = new Date();
        // Date.getYear counts years from 1900 and getMonth is zero-based, so both are adjusted to
        // calendar values.
        int rok = d.getYear() + 1900;
        int mesic = d.getMonth() + 1;
        boolean konec = false;
        // indexOf marks where the rows loaded from file end. Every new row is inserted at this
        // position, so rows fetched in this run land after the old ones, in reverse of the order
        // they were parsed.
        int indexOd = data.size();
        String pom = nactiStranku(adr);  //nacte text dane stranky
        // A company whose page, or any of its month pages, fails to load is skipped, and its file
        // stays as it was.
        if (pom == null) {
            return;
        }
        pom = pom.substring(pom.indexOf("<table>"), pom.indexOf("</table>"));

        pom = pom.substring(pom.indexOf("Min. kurz v "), pom.indexOf("Max. kurz v "));
        // The currency is the text after the Min. kurz v label, minus the last nine characters
        // before the Max. kurz v label; any value starting with K is replaced by the fixed text
        // KČ.
        mena = pom.substring("Min. kurz v ".length(), pom.length() - 9);
        if (mena.charAt(0) == 'K') {
            mena = "KČ";
        }
        // Years run from the current one back to 1950. Months run down to 1, starting from the
        // current month in the current year and from 12 otherwise.
        for (int j = rok; j >= 1950; j--) {
            int indexS = adr.lastIndexOf("/");
            indexS = adr.indexOf("-", indexS) + 1;
            area.setText("Stahování dat firmy " + adr.substring(indexS) + " pro rok " + j + "\n" + area.getText());
            System.out.println(adr + "\t" + j);
            for (int k = (j == rok) ? mesic : 12; k > 0; k--) {
                pom = nactiStranku(adr + "?month=" + k + "&year=" + j + "#historyTable");
                if (pom == null) {
                    return;
                }
                pom = pom.substring(pom.indexOf("<table>"), pom.indexOf("</table>"));  //nacte data tabulky dane stranky
                // An empty table body stops the download only after at least one new row has been
                // collected, so empty months before the first data found are passed over.
                if (pom.contains("<tbody />") && (data.size() != indexOd)) {
                    konec = true;
                }
                int index = 0;
                int index2 = 0;
                if (!konec) {
                    area.setText("Stahování dat firmy " + adr.substring(indexS) + " pro mesic " + k + "\n" + area.getText());
                    // A -1 from indexOf gives 5 and ends the row loop; otherwise the +6 skips the
                    // four letters of left plus two more characters to reach the date text.
                    while ((index = pom.indexOf("left", index) + 6) != 5) {  //v datech akcií vždy left hodnoty
                        index2 = pom.indexOf("<", index);
                        String datum = pom.substring(index, index2);
                        // Once the date matches the last row loaded from file, either as written
                        // or with any zero after a dot removed, the remaining rows are already
                        // stored, so this loop and both outer loops stop.
                        if (indexOd > 0) {
                            if ((datum.equals(data.get(indexOd - 1)[0]) || datum.replace(".0", ".").equals(data.get(indexOd - 1)[0]))) {
                                konec = true;
                                break;
                            }
                        }
                        // The first right-aligned cell after the date is passed over. The next
                        // five become volume, open, min, max and close, with &nbsp; removed.
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        String volume = pom.substring(index, index2).replace("&nbsp;", "");
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        String open = pom.substring(index, index2).replace("&nbsp;", "");
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        String min = pom.substring(index, index2).replace("&nbsp;", "");
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        String max = pom.substring(index, index2).replace("&nbsp;", "");
                        index = pom.indexOf("right", index) + 7;
                        index2 = pom.indexOf("<", index);
                        String close = pom.substring(index, index2).replace("&nbsp;", "");
                        String info[] = {datum, volume, open, min, max, close};
                        data.add(indexOd, info); //ulozi radek dat
                    }
                }
                if (konec) {
                    break;
                }

            }
            if (konec) {
                break;
            }
        }

        // Rewrites the whole file from data.
        vytvorCSV(adr);
        System.out.println("done: " + adr);
    }

    //vytvoří soubor csv ze získaných dat
    private void vytvorCSV(String adresa) {
        try {
            int index = adresa.lastIndexOf("/");
            index = adresa.indexOf("-", index) + 1;
            FileWriter writer = new FileWriter("data/akcie/" + adresa.substring(index) + ".csv", false);
            writer.append("count");
            writer.append(';');
            writer.append("date");
            writer.append(';');
            writer.append("volume");
            writer.append(';');
            writer.append("open");
            writer.append(';');
            writer.append("min");
            writer.append(';');
            writer.append("max");
            writer.append(';');
            writer.append("close");
            writer.append(';');
            writer.append("currency");
            writer.append('\n');
            for (int i = 0; i < data.size(); i++) {
                writer.append((i + 1) + "");
                writer.append(';');
                writer.append(data.get(i)[0]);
                writer.append(';');
                writer.append(data.get(i)[1]);
                writer.append(';');
                writer.append(data.get(i)[2]);
                writer.append(';');
                writer.append(data.get(i)[3]);
                writer.append(';');
                writer.append(data.get(i)[4]);
                writer.append(';');
                writer.append(data.get(i)[5]);
                // Only indices 0 to 5 of each row are written, so a currency value read back from
                // the old file is dropped and the current mena goes on the first row instead.
                if (i == 0) {
                    writer.append(';');
                    writer.append(mena);
                }
                writer.append('\n');
            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //nacte zadanou stranku a vrati jeji obsah
    private String nactiStranku(String adr) {
        try {

            URL url = new URL(adr);
            URLConnection uc = url.openConnection();
            uc.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
            uc.connect();
            uc.getInputStream();
            BufferedInputStream br = new BufferedInputStream(uc.getInputStream());
            String html = "";
            int ch;
            // Each byte becomes one char with the same numeric value, so a character encoded in
            // several bytes appears as several chars.
            while ((ch = br.read()) != -1) { //každý přečtený bajt se uloží jako příslušný znak
                html += (char) ch;
            }
            br.close();
            return html;

        } catch (MalformedURLException ex) {
            System.out.println("ERR" + ex);
            return null;
        } catch (IOException ex) {
            System.out.println("ERR2" + ex);
            return null;
        }

    }
}
