package GUI;

/** Třída vlákna, ve kterém běží náročné operace hlavního okna */
public class Vlakno extends Thread
{
    /** Instance hlavního okna */
    private final MainFrame mf;
    /** Typ vlákna, které má běžet při spuštění. */
    private final VlaknoEnum typ;
    
    /**
     * Konstruktor vlákna.
     * @param mf Instance hlavního okna.
     * @param typ Typ vlákna, které má běžet při spuštění vlákna.
     */
    public Vlakno(MainFrame mf, VlaknoEnum typ)
    {
        this.mf = mf;
        this.typ = typ;
    }
    
    /**
     * Funkce se spustí při spuštění vlákna. Na základě typu spustí patřičnou
     * funkci
     */
    @Override
    public void run()
    {
        // Exactly one branch runs for each type, and every type ends at the final hide of the
        // waiting window.
        if (typ == VlaknoEnum.init) 
        {
            // The waiting window is shown before the long myInit and myInitComponents calls and
            // stays up until the end of run.
            mf.getFrameWaiting().setVisible(true);
            mf.getFrameWaiting().setTitle("Probíhá načítání");
            mf.myInit();
            mf.myInitComponents();
        }
        else if(typ == VlaknoEnum.update)
        {
            mf.updateData();
        }
        else if(typ == VlaknoEnum.learn)
        {
            mf.learnAI();
        }
        else if(typ == VlaknoEnum.simulation)
        {
            mf.simulateAI();
        }
        else if(typ == VlaknoEnum.updateInterupt)
        {
            // No title is set here, so the window keeps whatever title an earlier run gave it.
            mf.getFrameWaiting().setVisible(true);
            mf.setUpdateDate();
        }
        else if(typ == VlaknoEnum.updateSil)
        {
            mf.getFrameWaiting().setVisible(true);
            mf.getFrameWaiting().setTitle("Probíhá Aktualizace tabulek sil (0%)");
            mf.vlaknoUpdateSil();
        }
        else if(typ == VlaknoEnum.daylyAnalyze)
        {
            mf.getFrameWaiting().setVisible(true);
            mf.getFrameWaiting().setTitle("Denní analýza (0%)");
            mf.vlaknoDenniAnalyza();
        }
        // This runs for every type, including update, learn and simulation, which never show the
        // window.
        mf.getFrameWaiting().setVisible(false);
    }
}
