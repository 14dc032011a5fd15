/*
 * Starts the whole program through MainFrame.main on the same generated stocks A and B, then
 * drives it through the window's Swing fields. Setup finds the MainFrame among Frame.getFrames and
 * waits until both stocks are in the combo box, the main chart exists and the waiting frame is
 * hidden. Every click runs on the event-dispatch thread with invokeAndWait, and cekej tests its
 * conditions on that thread, so each check sees the state after the queued GUI work. All tests
 * share this one window and its Kontroler.
 */
package GUI;

import Controller.TestovaciData;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Testy programu spuštěného jako z příkazové řádky, ovládaného přes hlavní okno. */
public class MainFrameTest
{
    private static MainFrame mf;

    @BeforeClass
    public static void spustProgram() throws Exception
    {
        TestovaciData.vycisti();
        TestovaciData.zapisAkcii("A", 200, 0);
        TestovaciData.zapisAkcii("B", 200, 2);
        MainFrame.main(new String[0]);
        cekej(() -> {
            for(Frame f : Frame.getFrames())
            {
                if(f instanceof MainFrame)
                    mf = (MainFrame) f;
            }
            return mf != null && mf.jComboBoxAkcie.getItemCount() == 2 && mf.chartPanelMain.getChart() != null
                && !mf.getFrameWaiting().isVisible();
        });
    }

    /** Čeká nejvýše minutu, než podmínka platí; zkouší ji ve vlákně okna, až doběhne, co tam čeká. */
    private static void cekej(Callable<Boolean> podminka) throws Exception
    {
        // Up to 600 tries 100 ms apart, about 60 s; the final assert tests again so that a timeout
        // fails the test.
        for(int i = 0; i < 600 && !plati(podminka); i++)
            Thread.sleep(100);
        assertTrue(plati(podminka));
    }

    private static boolean plati(Callable<Boolean> podminka) throws Exception
    {
        FutureTask<Boolean> vysledek = new FutureTask<>(podminka);
        // invokeAndWait runs the task after events queued earlier; get returns the result or
        // rethrows the condition's exception wrapped.
        SwingUtilities.invokeAndWait(vysledek);
        return vysledek.get();
    }

    @Test
    public void startNacteAkcieAVykresliCenu()
    {
        assertTrue(mf.isVisible());
        assertEquals(2, mf.getK().getAkcie().size());
        assertEquals(mf.getK().getAkcie().get(0).getNazev(), mf.jComboBoxAkcie.getItemAt(0));
        // Series 0 holds one point for each of the 200 days.
        assertEquals(200, mf.chartPanelMain.getChart().getXYPlot().getDataset().getItemCount(0));
    }

    @Test
    public void kazdaMetodaKresliSignalyNakupuAProdeje() throws Exception
    {
        for(int m = 0; m < mf.jComboBoxMetoda.getItemCount(); m++)
        {
            final int metoda = m;
            SwingUtilities.invokeAndWait(() -> {
                mf.jComboBoxMetoda.setSelectedIndex(metoda);
                mf.jComboBoxZobrazeni.setSelectedItem("Vše");
                mf.jCheckBoxDoSouboru.setSelected(true);
                mf.jButtonAnalyza.doClick();
            });
            XYPlot plot = mf.chartPanelMain.getChart().getXYPlot();
            boolean zelena = false, cervena = false;
            // Series with exactly one point are signal markers, green for buy and red for sell;
            // method 0 only has to draw more than one series.
            for(int i = 1; i < plot.getDataset().getSeriesCount(); i++)
            {
                if(plot.getDataset().getItemCount(i) == 1)
                {
                    zelena |= Color.green.equals(plot.getRenderer().getSeriesPaint(i));
                    cervena |= Color.red.equals(plot.getRenderer().getSeriesPaint(i));
                }
            }
            String nazev = mf.jComboBoxMetoda.getItemAt(m);
            assertTrue(nazev, zelena && cervena || metoda == 0 && plot.getDataset().getSeriesCount() > 1);
            // Methods with indexes 14 to 18 must also fill the secondary chart with more than 100
            // points.
            if(mf.getSelIndexMetod() >= 14 && mf.getSelIndexMetod() <= 18)
                assertTrue(nazev, mf.chartPanelAlter.getChart().getXYPlot().getDataset().getItemCount(0) > 100);
        }
        String nazev = mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getNazev();
        // Writing to file was switched on, so the head-and-shoulders run left these files for
        // window 15 and ratio 0.8 of the selected stock.
        assertTrue(new File("output/out_" + nazev + "_HRold_velOkna15_R0.8.csv").exists());
        assertTrue(new File("output/out_" + nazev + "_HRnew_velOkna15_R0.8.csv").exists());
    }

    @Test
    public void cileSeZobraziVGrafu() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> mf.jButtonCil.doClick());
        XYPlot plot = mf.chartPanelCil.getChart().getXYPlot();
        // 190 target points for 200 days, and the range axis must contain every one of them.
        assertEquals(190, plot.getDataset().getItemCount(0));
        // Osa hodnot pokrývá celou čáru cílů, nejen trend.
        for(int i = 0; i < 190; i++)
            assertTrue(plot.getRangeAxis().getRange().contains(plot.getDataset().getYValue(0, i)));
    }

    @Test
    public void uceniSiteUkazeProcentaAGraf() throws Exception
    {
        // Creates network "okno", selects it with both stocks and starts learning. The wait ends
        // when the progress frame's content becomes a chart, which must have more than 100 points,
        // a "100%" title and a learn file for the second stock.
        SwingUtilities.invokeAndWait(() -> {
            mf.jTextFieldJmeno.setText("okno");
            mf.jButtonVytvorAI.doClick();
            mf.jListAI.setSelectedValue("okno", false);
            mf.jListAkcieAI.setSelectedIndices(new int[]{0, 1});
            mf.jButtonUcit.doClick();
        });
        assertTrue(new File("data/ai/okno.ai").exists());
        cekej(() -> mf.getjFrameAILearnProgress().getContentPane() instanceof ChartPanel);
        assertEquals("100%", mf.getjFrameAILearnProgress().getTitle());
        assertTrue(((ChartPanel) mf.getjFrameAILearnProgress().getContentPane()).getChart().getXYPlot().getDataset().getItemCount(0) > 100);
        assertTrue(new File("output/" + mf.getK().getAkcie().get(1).getNazev() + "_learn.csv").exists());
    }
}
