/*
 * Builds the JFreeChart datasets and charts for the frame's selected stock and analysis method: a
 * price chart with indicator lines and buy/sell markers, a separate indicator chart with fixed
 * band lines, a target-value chart and a learning-progress chart. Every method reads live state
 * from the MainFrame each time it is called: the stock list, the selected stock and method
 * indexes, and the display type. Each dataset builder is meant to be passed to the matching chart
 * builder, and series order matters because the renderers style series by position.
 * createTimeDatasetMain fills the buy list that createChartMain later reads, so the dataset must
 * be built before its chart.
 */
package GUI;

import Model.Akcie;
import Model.Mereni;

import java.awt.Color;
import java.awt.Shape;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.util.ShapeUtilities;

public class Graf {

    /**
     * Source of all state used here: the stock collection via getK(), the selected stock and
     * method indexes, and the display type string used to filter formations.
     */
    MainFrame mf;
    /**
     * Parallel to the series of the last main dataset: entry i tells createChartMain whether
     * series i is drawn green (true, a buy) or red (false). Rebuilt on every createTimeDatasetMain
     * call.
     */
    private ArrayList<Boolean> buy;

    /**
     * Keeps only the frame reference, so charts always reflect the frame's current selection
     * rather than a snapshot taken here.
     */
    Graf(MainFrame mf){
        this.mf=mf;
    }
    /**
     * Builds the main price dataset: series 0 is the closing price of every input-data row,
     * followed by method-specific lines and one single-point series per buy/sell signal. For
     * method indexes not handled in the switch, only the price series is returned.
     */
    public TimeSeriesCollection createTimeDatasetMain(){
        
        //a time series containing price data
        TimeSeries ts = new TimeSeries( "Vyvoj ceny" );
        // With no stocks loaded there is nothing to index, so null is returned and createChartMain
        // passes it through as null.
        if(mf.getK().getAkcie().isEmpty()) return null;
        for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
            // getMs drops seconds and milliseconds, and a TimeSeries rejects a second value for an
            // existing period, so two rows within the same minute would make add fail.
            Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().get(i).getDatum());
            ts.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().get(i).getClose());
        }
        
        // The price series goes in first with a false flag so that alts and buy stay index-aligned
        // from position 0.
        ArrayList<TimeSeries> alts = new ArrayList<TimeSeries>(); // vsechny serie pro jedno akcie - parametry
        TimeSeries tsF; //funkcni serie pro dany metod
        buy = new ArrayList<Boolean>();
        alts.add(ts);
        buy.add(false);
        // The method index selects which per-row indicator object is read from getData(); the
        // price series is always added, whatever index is selected.
        switch(mf.getSelIndexMetod()){
            case 1: //OscFormacion
                int size, start;
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    Mereni act = mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i);
                    // Rows without a formation are skipped outright, so they add neither a series
                    // nor a buy flag.
                    if(act.getFormHR()==null) continue;
                    // Display-type filter: "Potvrzene" keeps only "Potvrzena" quality, "Splnujici"
                    // drops "All" and "Other", "Vsechny" drops only "Other"; any other display
                    // type keeps every formation.
                    if(mf.getTypZobrazeni().equals("Potvrzene") && !act.getFormHR().getKvalita().equals("Potvrzena")) continue;
                    if(mf.getTypZobrazeni().equals("Splnujici") && (act.getFormHR().getKvalita().equals("All") || act.getFormHR().getKvalita().equals("Other"))) continue;
                    if(mf.getTypZobrazeni().equals("Vsechny") && act.getFormHR().getKvalita().equals("Other")) continue;
                    // Each formation gets its own unnamed series, so its neckline is drawn as a
                    // separate short polyline starting at the formation row.
                    tsF = new TimeSeries( "" );
                    Millisecond ms = getMs(act.getDatum());
                    // The first neckline value is placed at the formation's own date, row i.
                    tsF.add(ms,act.getFormHR().getNeckline().get(0));
                    size = act.getFormHR().getNeckline().size();
                    // The middle point sits at 70% of the neckline length, truncated: for a
                    // neckline of 10 values, start is 7, so points land on rows i, i+7 and i+9
                    // with neckline values 0, 7 and 9.
                    start = (int)(0.7*size);
                    //neckline
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size()>i+start){
                        ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i+start).getDatum());
                        tsF.add(ms, act.getFormHR().getNeckline().get(start));
                    }
                    // The 70% point and the end point are added only when the data reaches their
                    // index. Otherwise the formation line stops earlier.
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size()>i+size-1){
                        ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i+size-1).getDatum());
                        tsF.add(ms,act.getFormHR().getNeckline().get(size-1));
                    }
                    // A sell formation is flagged red and a buy formation green; the flag is what
                    // createChartMain reads for this series' colour.
                    if(act.getFormHR().isProdej()) buy.add(false);
                    else if(act.getFormHR().isNakup()) buy.add(true);
                    alts.add(tsF);
                }
                break;
            // Moving-average methods add one continuous average line as series 1, then one marker
            // series per signal row, placed at that row's closing price.
            case 8: //SimpleMA
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    // Rows without a simple-average value contribute no point, so the line starts
                    // only where the average exists.
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed()!=null){
                        Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                        tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed().getPrumer());
                    }
                }
                if (!tsF.isEmpty()){ // zobraz jen, pokud je neco, co zobrazit
                    alts.add(tsF);
                    buy.add(false);
                }
                // Second pass over the same rows: only rows whose average object reports a buy or
                // sell produce a marker.
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed().isProdej())){
                    // A fresh one-point series per signal lets each marker get its own colour,
                    // since the renderer colours per series, not per item.
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    // A row that is both buy and sell counts as buy here, because isNakup is
                    // checked first.
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerJed().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Same two-pass pattern as the simple average, reading the weighted-average object
            // instead.
            case 9: //WeightedMA
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz()!=null){
                        Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                        tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz().getPrumer());
                    }
                }
                if (!tsF.isEmpty()){
                    alts.add(tsF);
                    buy.add(false);
                }
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerVaz().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Same two-pass pattern, reading the exponential-average object.
            case 10: //ExpMA
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp()!=null){
                        Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                        tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp().getPrumer());
                    }
                }
                if (!tsF.isEmpty()){
                    alts.add(tsF);
                    buy.add(false);
                }
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerExp().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Same two-pass pattern, reading the triangular-average object.
            case 11: //TriMA
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri()!=null){
                        Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                        tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri().getPrumer());
                    }
                }
                if (!tsF.isEmpty()){
                    alts.add(tsF);
                    buy.add(false);
                }
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getPrumerTri().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Oscillator methods add no indicator line to the price chart; only signal markers are
            // added here, and the oscillator values themselves are plotted by
            // createTimeDatasetAlter.
            case 14: //RSI
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Marker-only, like RSI, driven by the MACD object's buy/sell flags.
            case 15: //MACD
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Marker-only, driven by the stochastic object's buy/sell flags.
            case 16: //Stochastic
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Marker-only, driven by the CCI object's buy/sell flags.
            case 17: //CCI
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // Marker-only, driven by the Williams object's buy/sell flags.
            case 18: //Williams
                tsF=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            // The price oscillator plots its two averages, S and L, on the price chart as series 1
            // and 2, with markers after them from series 3 on.
            case 19: //PriceOsc
                TimeSeries tsS=new TimeSeries( "" );
                TimeSeries tsL=new TimeSeries( "" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice()!=null){
                        Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                        // Both lines take their point at the same millisecond, so S and L stay
                        // aligned in time row by row.
                        tsS.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice().getS());
                        tsL.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice().getL());
                    }
                }
                if (!tsS.isEmpty()){
                    alts.add(tsS);
                    buy.add(false);
                }
                if (!tsL.isEmpty()){
                    alts.add(tsL);
                    buy.add(false);
                }
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size(); i++){
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice()!=null && (mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice().isNakup() || mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice().isProdej())){
                    tsF=new TimeSeries( "" );
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    tsF.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getClose());
                    alts.add(tsF);
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscPrice().isNakup()) buy.add(true);
                    else buy.add(false);
                    }
                }
                break;
            default:
        }

        // Series are added in alts order, which fixes the series indexes that createChartMain and
        // the buy list rely on.
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        for (int i=0; i<alts.size(); i++) 
            dataset.addSeries(alts.get(i));
        return dataset;
    }
    /**
     * Builds the price chart with gridlines, a day.month.year date axis and per-series styling;
     * the styling depends on the selected method and on the buy list filled by the last
     * createTimeDatasetMain call.
     */
    public JFreeChart createChartMain(XYDataset dataset){
        if(dataset==null) return null;
        // The y-axis label carries the selected stock's currency from getMena; legend, tooltips
        // and URLs are all disabled.
        JFreeChart chart = ChartFactory.createTimeSeriesChart("", "", "cena ["+mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getMena()+"]", dataset, false, false, false);
        chart.setBackgroundPaint(Color.white);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        // createTimeSeriesChart uses a date axis for the domain, which makes this cast hold and
        // lets the tick labels be reformatted.
        DateAxis axis = (DateAxis) plot.getDomainAxis();
        axis.setDateFormatOverride(new SimpleDateFormat("dd.MM.yyyy"));
        
        // A fresh renderer replaces the chart's default, so every colour and shape set below
        // applies only through it; series 0, the price, is a black line without markers.
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesPaint(0, Color.black); //cena

        // A diagonal cross with arm length 3 and line width 1 is the marker shape for every signal
        // series.
        Shape cross = ShapeUtilities.createDiagonalCross(3, 1);

        switch(mf.getSelIndexMetod()){
            case 8: //SimpleMA
            case 9: //WeightedMA
            case 10: //ExpMA
            case 11: //TriMA
                // Series 1 is the average line, so it gets no markers, and signal series start at
                // index 2.
                renderer.setSeriesShapesVisible(1, false);
                for (int i = 2; i < dataset.getSeriesCount(); i++){
                    renderer.setSeriesShape(i, cross);  //nastaveni krizku
                    // The colour comes from the buy entry at the same index as the series, which
                    // is why alts and buy must stay aligned.
                    if(buy.get(i)) renderer.setSeriesPaint(i, Color.green); //barva
                    else renderer.setSeriesPaint(i, Color.red);
                }
            break;
            case 1: //OscFormacion
            case 14: //RSI
            case 15: //MACD
            case 16: //Stochastic
            case 17: //CCI
            case 18: //Williams
                // These methods add no indicator line to the price chart, so every series after
                // the price is a marker series.
                for (int i = 1; i < dataset.getSeriesCount(); i++){
                    renderer.setSeriesShape(i, cross);  //nastaveni krizku
                    if(buy.get(i)) renderer.setSeriesPaint(i, Color.green); //barva
                    else renderer.setSeriesPaint(i, Color.red);
                }
            break;
            case 19: //PriceOsc
                // The price is greyed here so the blue S and red L averages stand out; their
                // series lose markers and signals start at index 3.
                renderer.setSeriesPaint(0, Color.gray); //cena
                renderer.setSeriesPaint(1, Color.blue); //caka S
                renderer.setSeriesPaint(2, Color.red); //caka L
                renderer.setSeriesShapesVisible(1, false);
                renderer.setSeriesShapesVisible(2, false);
                for (int i = 3; i < dataset.getSeriesCount(); i++){
                    renderer.setSeriesShape(i, cross);  //nastaveni krizku
                    if(buy.get(i)) renderer.setSeriesPaint(i, Color.green); //barva
                    else renderer.setSeriesPaint(i, Color.red);
                }
            break;
        }

        plot.setRenderer(renderer);
        return chart;

    }

 /**
  * Builds the separate indicator chart for the oscillator methods: the indicator's own line or
  * lines, followed by flat reference lines at fixed levels. Any other method gets an empty
  * collection, never null.
  */
 public TimeSeriesCollection createTimeDatasetAlter(){

       TimeSeries ts, tD, tU, tNull;
        ArrayList<TimeSeries> alts = new ArrayList<TimeSeries>(); //vsechny serie pro 1 metod
        switch(mf.getSelIndexMetod()){
            case 14: //RSI
                ts = new TimeSeries( "RSI" );
                tD = new TimeSeries( "Down" );
                tU = new TimeSeries( "Up" );
                tNull=new TimeSeries( "" );
                // The loop runs to the input-data count but reads rows from getData(), so
                // getData() must hold at least that many rows; the dates come from getData().
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    // RSI values exist only on some rows, while the band lines get a point on
                    // every row, so the bands span the whole date range.
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI()!=null) ts.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscRSI().getRSI());
                    // Fixed RSI bands at 30 and 70, added as series 1 and 2.
                    tD.add(ms, 30.0);
                    tU.add(ms, 70.0);
                }
                alts.add(ts);
                alts.add(tD);
                alts.add(tU);
            break;
            case 15: //MACD
                // MACD adds the EMA difference and its signal line as series 0 and 1, both only on
                // rows that have a MACD object.
                TimeSeries diff = new TimeSeries( "MACD" );
                TimeSeries signal = new TimeSeries( "Signal" );
                TimeSeries tZ = new TimeSeries( "Zero" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD()!=null){
                        diff.add(ms, mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD().getEMAdiff());
                        signal.add(ms, mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscMACD().getEMASignal());
                    }
                    // A zero reference line over every row, added as series 2.
                    tZ.add(ms, 0.0);
                }
                alts.add(diff);
                alts.add(signal);
                alts.add(tZ);
            break;
            case 16: //Stochastic
                // %K and %D are series 0 and 1; the bands at 20 and 80 follow as series 2 and 3.
                TimeSeries tsK = new TimeSeries( "Stochastic %K" );
                TimeSeries tsD = new TimeSeries( "Stochastic %D" );
                tD = new TimeSeries( "Down" );
                tU = new TimeSeries( "Up" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic()!=null){
                        tsK.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic().getK());
                        tsD.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscStochastic().getD());
                    }
                    tD.add(ms, 20.0);
                    tU.add(ms, 80.0);
                }
                alts.add(tsK);
                alts.add(tsD);
                alts.add(tD);
                alts.add(tU);
            break;
            case 17: //CCI
                // CCI bands sit at -100 and +100, as series 1 and 2.
                ts = new TimeSeries( "CCI" );
                tD = new TimeSeries( "Down" );
                tU = new TimeSeries( "Up" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI()!=null) ts.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscCCI().getCci());
                    tD.add(ms, -100.0);
                    tU.add(ms, 100.0);
                }
                alts.add(ts);
                alts.add(tD);
                alts.add(tU);
            break;
            case 18: //Williams
                // Williams %R gets bands at 20 and 80 plus a midline at 50, so its dataset holds
                // four series.
                ts = new TimeSeries( "Williams %R" );
                tD = new TimeSeries( "Down" );
                tU = new TimeSeries( "Up" );
                tNull = new TimeSeries( "Null" );
                for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getVstupniData().size(); i++){
                    Millisecond ms = getMs(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum());
                    if(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams()!=null) ts.add(ms,mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getOscWilliams().getR());
                    tD.add(ms, 20.0);
                    tU.add(ms, 80.0);
                    tNull.add(ms, 50.0);
                }
                alts.add(ts);
                alts.add(tD);
                alts.add(tU);
                alts.add(tNull);
            break;
            default:
        }
        
       // The series order set above is what createChartAlter styles by index.
       TimeSeriesCollection dataset = new TimeSeriesCollection();
        for (int i=0; i<alts.size(); i++)
            dataset.addSeries(alts.get(i));
        return dataset;
    }
    /**
     * Builds the indicator chart: series 0 is the grey indicator line, and the method switch
     * colours the reference lines black, hidden from markers.
     */
    public JFreeChart createChartAlter(XYDataset dataset){
        JFreeChart chart = ChartFactory.createTimeSeriesChart("", "", "Index", dataset, false, false, false);
        chart.setBackgroundPaint(Color.white);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        DateAxis axis = (DateAxis) plot.getDomainAxis();
        axis.setDateFormatOverride(new SimpleDateFormat("dd.MM.yyyy"));

        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesPaint(0, Color.gray); //hlavni index
        Shape cross = ShapeUtilities.createDiagonalCross(3, 1);

        if(dataset==null) return null;

        // For RSI, CCI and Williams, series 1 and 2 are the lower and upper bands; series 3 exists
        // only in the Williams dataset, as its midline.
        switch(mf.getSelIndexMetod()){
            case 14: //RSI
            case 17: //CCI
            case 18: //Williams
                renderer.setSeriesPaint(1, Color.black); //limit 1 (dole)
                renderer.setSeriesShapesVisible(1, false);
                renderer.setSeriesPaint(2, Color.black); //limit 2 (hore)
                renderer.setSeriesShapesVisible(2, false);
                renderer.setSeriesPaint(3, Color.black); //stred (nula)
                renderer.setSeriesShapesVisible(3, false);
            break;
            // Stochastic styles its upper band, series 3, then deliberately falls through into the
            // MACD branch so that series 1 (%D) turns red and series 2 (lower band) black.
            case 16: //Stochastic
                renderer.setSeriesPaint(3, Color.black); //limit (hore)
                renderer.setSeriesShapesVisible(3, false);
            case 15: //MACD
                renderer.setSeriesPaint(1, Color.red); //signalni linie
                renderer.setSeriesShapesVisible(1, false);
                renderer.setSeriesPaint(2, Color.black); //nula (15) nebo dolni limit (16)
                renderer.setSeriesShapesVisible(2, false);
            break;
        }
        plot.setRenderer(renderer);
        return chart;
    }
     /**
      * Builds the target chart dataset: the target value and its trend per row, plus a zero
      * baseline across the whole date range. Returns null when no stock is loaded.
      */
     XYDataset createTimeDatasetTarget(){
        TimeSeries ts = new TimeSeries( "Cilova hodnota" );
        TimeSeries tsTri = new TimeSeries( "Trend" );
        if(mf.getK().getAkcie().isEmpty()) return null;
        // The last getTargetDay() rows are left out: with 100 rows and a target day of 5, only
        // rows 0 to 94 are plotted.
        for(int i=0; i<mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size()-mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getTargetDay(); i++){
            // Day periods keep one value per calendar day, so two rows with the same date would
            // collide in the series.
            ts.add(new Day(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum()),mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getTargetValue());
            tsTri.add(new Day(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getDatum()),mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(i).getTargetValueTri());
        }

        ArrayList<TimeSeries> alts = new ArrayList<TimeSeries>(); // vsechny serie
        alts.add(ts);
        alts.add(tsTri);
        // The baseline has only two points, at zero on the first and last row dates, which draws a
        // flat line across the full range; this requires at least one row in getData().
        TimeSeries tsNull = new TimeSeries( "Null" );
        tsNull.add(new Day(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(0).getDatum()),0);
        tsNull.add(new Day(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().get(mf.getK().getAkcie().get(mf.getSelIndexAkcie()).getData().size()-1).getDatum()),0);
        alts.add(tsNull);

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        for (int i=0; i<alts.size(); i++)
            dataset.addSeries(alts.get(i));
        return dataset;
    }


     /**
      * Builds the target chart: red target value, blue trend and black zero baseline, all as plain
      * lines without markers.
      */
     JFreeChart createChartTarget(XYDataset dataset){
        JFreeChart chart = ChartFactory.createTimeSeriesChart("", "", "cena", dataset, false, false, false);
        chart.setBackgroundPaint(Color.white);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        DateAxis axis = (DateAxis) plot.getDomainAxis();
        axis.setDateFormatOverride(new SimpleDateFormat("dd.MM.yyyy"));

        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();

        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesShapesVisible(1, false);
        renderer.setSeriesShapesVisible(2, false);

        renderer.setSeriesPaint(0, Color.red); //cilova hodnota
        renderer.setSeriesPaint(1, Color.blue); //trend
        renderer.setSeriesPaint(2, Color.black);

        if(dataset==null) return null;

        plot.setRenderer(renderer);

        return chart;
    }

     /**
      * Builds the learning-progress dataset as plain x/y points, one per stored progress value,
      * with x counted from 1. Returns null when no progress has been recorded.
      */
     XYDataset createTimeDatasetAILearn(){
        XYSeries ts=new XYSeries( "" );
        if(mf.getK().getAIProgress().isEmpty()) return null;
        for(int i=0; i<mf.getK().getAIProgress().size(); i++){
           ts.add(i+1,mf.getK().getAIProgress().get(i)); //plus jedna, vyhne se napr. nule
        }

        ArrayList<XYSeries> alts = new ArrayList<XYSeries>();
        alts.add(ts);
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (int i=0; i<alts.size(); i++)
            dataset.addSeries(alts.get(i));
        return dataset;
    }


     /**
      * The chart is created as an area chart, but its renderer is then replaced by a line
      * renderer, so the progress is drawn as a single black line.
      */
     JFreeChart createChartAILearn(XYDataset dataset){
        JFreeChart chart = ChartFactory.createXYAreaChart("", "", "cena", dataset, PlotOrientation.VERTICAL, false, false, false);
        chart.setBackgroundPaint(Color.white);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setRangeGridlinePaint(Color.white);
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        renderer.setSeriesShapesVisible(0, false);
        renderer.setSeriesPaint(0, Color.black);
        if(dataset==null) return null;

        plot.setRenderer(renderer);

        return chart;
    }
    /**
     * Converts a Date to a Millisecond period through the Date getters, which read in the default
     * time zone: the month is shifted from 0-based to 1-based and the year from an offset of 1900
     * to a full year. Seconds and milliseconds are set to zero, so all times within one minute map
     * to the same period.
     */
    private Millisecond getMs(Date dt){
        return new Millisecond(0, 0, dt.getMinutes(),dt.getHours(), dt.getDate(), dt.getMonth()+1, dt.getYear()+1900);
    }
}
