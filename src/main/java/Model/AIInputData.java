package Model;

import java.util.ArrayList;

/** Třída plní vstupní prvky umělé inteligence. */
public class AIInputData 
{
    /** Vstupní hodnota do umělé inteligence pro formace HR. */
    private double formHR = 0;
    /** Vstupní hodnota do umělé inteligence pro prostý průměr. */
    private double prumJed = 0;
    /** Vstupní hodnota do umělé inteligence pro vážený průměr. */
    private double prumVaz = 0;
    /** Vstupní hodnota do umělé inteligence pro exponenciální průměr. */
    private double prumExp = 0;
    /** Vstupní hodnota do umělé inteligence pro trojúhelníkový průměr. */
    private double prumTri = 0;
    /** Vstupní hodnota do umělé inteligence pro indikátor RSI. */
    private double RSI = 0;
    /** Vstupní hodnota do umělé inteligence pro indikátor CCI. */
    private double CCI = 0;
    /** Vstupní hodnota do umělé inteligence pro indikátor Williamse. */
    private double will = 0;
    /** Vstupní hodnota do umělé inteligence pro stochastický indikátor. */
    private double stoch = 0;
    /** Vstupní hodnota do umělé inteligence pro indikátor MACD. */
    private double macd = 0;
    /** Vstupní hodnota do umělé inteligence pro indikátor Price oscilator. */
    private double priceOsc = 0;
    
    /** 
     * Nastavuje hodnotu pro formace hlava a ramena.
     * @param id Aktuální index dne.
     * @param data Všechna naměřená data.
     */
    public void setFormHR(int id, ArrayList<Mereni>data)
    {
        // The day at id must carry a FormaceHR, because its window size okenko bounds the scan.
        // The scan covers indices id-okenko up to id+okenko/4. For example, okenko 8 gives i from
        // 0 to 10 and indices id-8 to id+2. Index 0 and below are skipped, but id+okenko/4 must
        // stay below data.size().
        int okenko = data.get(id).getFormHR().getVelikostOkenka();
        // Prochází data od velikosti okenka před dnem v rozsahu okenko * 1.25
        for (int i = 0; i <= okenko*5.0/4.0 ; i++)
        {
            // Pokud se daný den potvrzuje a má větší sílu interpretací, než je zatím nastavena
            if (id-okenko+i > 0 && data.get(id-okenko+i).getFormHR() != null 
                    && data.get(id-okenko+i).getFormHR().getDenPotvrzeni() == i 
                    && Math.abs(formHR)<Math.abs(data.get(id-okenko+i).getFormHR().getIndexAI()))
            {
                // A day counts only when its confirmation day equals its offset i. The
                // largest magnitude wins, and a tie keeps the earlier day. formHR is never reset,
                // so repeated calls keep the largest value found across all calls.
                formHR = data.get(id-okenko+i).getFormHR().getIndexAI();
            }
        }
    }
    /** 
     * Nastavuje hodnotu pro prostý průměr. 
     * @param actClose Uzavírací cena aktuálního dne.
     * @param actPrum Hodnota průměru aktuálního dne.
     * @param predClose Uzavírací cena předešlého dne.
     * @param predPrum Hodnota průměru předešlého dne.
     * @param okno Velikost průměru v okně před a po dni.
     */
    public void setPrumJed(double actClose, double actPrum, double predClose, double predPrum, int okno)
    {
        // Rozdíl threshold a values
        double actDelta = (actPrum-actClose)/actPrum;
        // The deltas are the close's relative distance below the average, so a positive delta
        // means the close is under the average. actPrum and predPrum must be nonzero.
        double predDelta = (predPrum-predClose)/predPrum;
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0) prumJed = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0) prumJed = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            if (Math.abs(actDelta)>=Math.abs(predDelta)) 
            {
                // Moving away from the average, or keeping the same distance, gives 0. Two zero
                // deltas also end here.
                prumJed = 0;
            }
            else
            {
                // Here both deltas share a sign and |actDelta| < |predDelta|, so ret is the gap
                // left per unit of gap closed in one day. ret below 1 means more than half of the
                // gap closed, which gives the full value 1.
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                // For example, okno 9, actDelta 0.06 and predDelta 0.07 give ret 6 and 1 -
                // log(6)/log(10) ≈ 0.22. Any ret of okno+1 or more drops to 0 below, so the result
                // stays within -1..1.
                prumJed = -Math.log(ret)/Math.log(okno+1)+1; 
                if (prumJed<0) prumJed = 0;
                // A positive result means the close is approaching the average from below, and a
                // negative one from above.
                if (actDelta<0) prumJed=prumJed*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro vážený průměr.
     * @param actClose Uzavírací cena aktuálního dne.
     * @param actPrum Hodnota průměru aktuálního dne.
     * @param predClose Uzavírací cena předešlého dne.
     * @param predPrum Hodnota průměru předešlého dne.
     * @param okno Velikost průměru v okně před a po dni.
     */
    public void setPrumVaz(double actClose, double actPrum, double predClose, double predPrum, int okno)
    {
        // Rozdíl threshold a values
        double actDelta = (actPrum-actClose)/actPrum;
        // This is the same mapping as setPrumJed, written to prumVaz.
        double predDelta = (predPrum-predClose)/predPrum;
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0) prumVaz = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0) prumVaz = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            if (Math.abs(actDelta)>=Math.abs(predDelta)) 
            {
                prumVaz = 0;
            }
            else
            {
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                prumVaz = -Math.log(ret)/Math.log(okno+1)+1; 
                if (prumVaz<0) prumVaz = 0;
                if (actDelta<0) prumVaz=prumVaz*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro exponenciální průměr.
     * @param actClose Uzavírací cena aktuálního dne.
     * @param actPrum Hodnota průměru aktuálního dne.
     * @param predClose Uzavírací cena předešlého dne.
     * @param predPrum Hodnota průměru předešlého dne.
     * @param okno Velikost průměru v okně před a po dni.
     */
    public void setPrumExp(double actClose, double actPrum, double predClose, double predPrum, int okno)
    {
        // Rozdíl threshold a values
        double actDelta = (actPrum-actClose)/actPrum;
        // This is the same mapping as setPrumJed, written to prumExp.
        double predDelta = (predPrum-predClose)/predPrum;
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0) prumExp = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0) prumExp = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            if (Math.abs(actDelta)>=Math.abs(predDelta)) 
            {
                prumExp = 0;
            }
            else
            {
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                prumExp = -Math.log(ret)/Math.log(okno+1)+1; 
                if (prumExp<0) prumExp = 0;
                if (actDelta<0) prumExp=prumExp*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro trojúhelníkový průměr.
     * @param actClose Uzavírací cena aktuálního dne.
     * @param actPrum Hodnota průměru aktuálního dne.
     * @param predClose Uzavírací cena předešlého dne.
     * @param predPrum Hodnota průměru předešlého dne.
     * @param okno Velikost průměru v okně před a po dni.
     */
    public void setPrumTri(double actClose, double actPrum, double predClose, double predPrum, int okno)
    {
        // Rozdíl threshold a values
        double actDelta = (actPrum-actClose)/actPrum;
        // This is the same mapping as setPrumJed, written to prumTri.
        double predDelta = (predPrum-predClose)/predPrum;
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0) prumTri = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0) prumTri = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            if (Math.abs(actDelta)>=Math.abs(predDelta)) 
            {
                prumTri = 0;
            }
            else
            {
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                prumTri = -Math.log(ret)/Math.log(okno+1)+1; 
                if (prumTri<0) prumTri = 0;
                if (actDelta<0) prumTri=prumTri*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro indikátor price oscilátor.
     * @param actS Rychlý průměr pro aktuální den.
     * @param actL Pomalý průměr pro aktuální den.
     * @param predS Rychlý průměr pro předešlý den.
     * @param predL Pomaly průměr pro předešlý den.
     * @param okno Velikot okna průměrů. 
     */
    public void setPriceOsc(double actS, double actL, double predS, double predL, int okno)
    {
        // Rozdíl threshold a values
        double actDelta = (actL-actS)/actL;
        // This is the same mapping as setPrumJed, with the slow average as the reference. A
        // positive delta means the fast average is below the slow one. actL and predL must be
        // nonzero.
        double predDelta = (predL-predS)/predL;
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0) priceOsc = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0) priceOsc = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            if (Math.abs(actDelta)>=Math.abs(predDelta)) 
            {
                priceOsc = 0;
            }
            else
            {
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                // okno, the window of the averages, scales the log the same way as in setPrumJed.
                priceOsc = -Math.log(ret)/Math.log(okno+1)+1; 
                if (priceOsc<0) priceOsc = 0;
                if (actDelta<0) priceOsc=priceOsc*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro indikátor MACD.
     * @param actDiff Rozdíl průměrů indikátoru pro aktuální den.
     * @param actSignal Pomocný průměr indikátoru pro aktuální den.
     * @param predDiff Rozdíl průměrů indikátoru pro předešlý den.
     * @param predSignal Pomocný průměr indikátoru pro předešlý den.
     * @param oknoSignal Velikost okna pro pomocný průměr.
     * @param oknoHIGH Velikost okna pro velký průměr.
     */
    public void setMacd(double actDiff, double actSignal, double predDiff, double predSignal, int oknoSignal, int oknoHIGH)
    {
        // Rozdíl threshold a values
        double actDelta = (actSignal-actDiff)/Math.abs(actSignal);
        // actSignal and predSignal must be nonzero; dividing by their size keeps a diff under its
        // signal positive even when the signal is negative. Besides the diff crossing its signal,
        // the diff crossing zero also gives ±1.
        double predDelta = (predSignal-predDiff)/Math.abs(predSignal);
        // Je potřeba detekovat, zda při změně nastává změna směru
        if(actDelta<=0 && predDelta>0 || actDiff>=0 && predDiff<0) macd = 1; // Při růstu přes práh, výstup 1
        else if (actDelta>=0 && predDelta<0 || actDiff<=0 && predDiff>0) macd = -1; // Při klesání skrz práh, výstup -1
        else 
        {
            // Analyzuje přiblížení k prahu, výkon musí záviset na moc hodnotě závažnosti rozdílů mezi průměrem a ND.
            // Proto je převodní funkce stlačena do kladného logoitmu, kdežto, trend se určuje jako odečítaná hodnota
            // pro zajištění aby funkce nepřekročila 1.
            // Proměnná act>pred značí směr, proto se při nabývaní opačné hodnoty, než je predikce výstup vynásobí -1.
            // Změna navázaná na změnu s signalem
            if (Math.abs(actDelta)>=Math.abs(predDelta) && (predDiff>0 && actDiff > predDiff || 
                    predDiff<0 && actDiff < predDiff)) 
            {
                // The result is 0 only when the diff moves away from its signal and also grows
                // away from zero. Otherwise both grades are computed.
                macd = 0;
            }
            else
            {
                // Equal deltas make this a division by zero, so ret can be infinite or NaN.
                double ret = actDelta/(predDelta -actDelta); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                macd = -Math.log(ret)/Math.log(oknoSignal+1)+1; 
                // NaN and positive infinity both fail macd < Double.MAX_VALUE, so both become 0,
                // and so does a diff moving away from its signal.
                if (macd<0 || !(macd < Double.MAX_VALUE) || Math.abs(actDelta)>=Math.abs(predDelta)) macd = 0;
                
                // Změna v MACD
                ret = actDiff/(predDiff -actDiff); // Dilema rozdílů
                if (ret < 1) ret = 1; // Je potřeba zajistit, aby logoritmus neměl záporné číslo
                // The diff itself gets the same log mapping, scaled by oknoHIGH instead of
                // oknoSignal, and 0 when it moves away from zero.
                double macdDif = -Math.log(ret)/Math.log(oknoHIGH+1)+1; 
                if (macdDif<0 || Math.abs(actDiff)>=Math.abs(predDiff)) macdDif = 0;
                
                // Pokud je MACD změna větší než změna s Signalem, bere jí dominantu
                if (macdDif > macd)
                {
                    // The larger grade wins. When it comes from the diff, the sign follows
                    // actDiff, and a positive diff gives a negative result. Otherwise the sign
                    // follows actDelta.
                    macd=macdDif;
                    if (actDiff>0) macd=macd*-1;
                }
                else if (actDelta<0) macd=macd*-1;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro indikátor RSI.
     * @param act Hodnota RSI pro aktuální den.
     * @param pred Hodnota RSI pro předešlý den.
     */
    public void setRSI(double act, double pred)
    {
        // Je potřeba detekovat, zda při změně nastává změna směru
        double delta = act-pred; // Rozdíl aktuálního a předešlého dne
        // The output is -(act-50)/50, so RSI 0..100 maps to 1..-1 with no clamp. act exactly 50
        // takes the lower branch and gives 0.
        if (act > 50)
        {
            if (delta < 0)
            {
                RSI = ((act-50)*-2)/100;
            }
            else // Pokud se hodnota vzdaluje od 50 a je nad 50, vznikají dotazy, proto nebude platit naplno
            {
                // Still rising above 50 scales the result by 0.9. For example, act 70 gives -0.4
                // when falling and -0.36 otherwise.
                RSI = ((act-50)*-2*0.9)/100;
            }
        }
        else // virtualé zrcadlo
        {
            if (delta > 0)
            {
                RSI = ((50-act)*2)/100;
            }
            else // při opaku
            {
               // Falling or flat at or below 50 also scales by 0.9. For example, act 30 gives 0.4
               // when rising and 0.36 otherwise.
               RSI = ((50-act)*2*0.9)/100;
            }
        }
    }
    /**
     * Nastavuje hodnotu pro indikátor Williams%R
     * @param act Hodnota Williams%R pro aktuální den.
     * @param pred Hodnota Williams%R pro předešlý den.
     */
    public void setWill(double act, double pred)
    {
        // Je potřeba detekovat, zda při změně nastává změna směru
        double delta = act-pred; // Rozdíl aktuálního a předešlého dne
        // This is the same mapping as setRSI around 50. The output leaves -1..1 for act outside
        // 0..100, for example act -20 gives 1.4.
        if (act > 50)
        {
            if (delta < 0)
            {
                will = ((act-50)*-2)/100;
            }
            else // Pokud se hodnota vzdaluje od 50 a je nad 50, vznikají dotazy, proto nebude platit naplno
            {
                will = ((act-50)*-2*0.9)/100;
            }
        }
        else // virtualé zrcadlo
        {
            if (delta > 0)
            {
                will = ((50-act)*2)/100;
            }
            else // při opaku
            {
               will = ((50-act)*2*0.9)/100;
            }
        }
    }
     /**
     * Nastavuje hodnotu pro indikátor CCI.
     * @param act Hodnota CCI pro aktuální den.
     * @param pred Hodnota CCI pro předešlý den.
     */
    public void setCCI(double act, double pred)
    {     
        // Je potřeba detekovat, zda při změně nastává změna směru
        double delta = act-pred; // Rozdíl aktuálního a předešlého dne
        // The output is -act/200, multiplied by 0.9 when act moves away from 0. For example, act
        // 150 gives -0.75 when falling and -0.675 otherwise, and act 0 gives 0. The clamp below
        // starts to act from |act| 200, or about 222 with the 0.9 factor.
        if (act > 0)
        {
            if (delta < 0)
            {
                CCI = (act)/-200;
            }
            else // Pokud se hodnota vzdaluje od 0 a je nad 0, vznikají dotazy, proto nebude platit naplno
            {
                CCI = ((act*0.9))/-200;
            }
        }
        else // virtualé zrcadlo
        {
            if (delta > 0)
            {
                CCI = (act)/-200;
            }
            else // při opaku
            {
               CCI = ((act*0.9))/-200;
            }
        }
        // Nesmí překročit rozsah 1 až -1
        if (CCI < -1) CCI = -1;
        if (CCI > 1) CCI = 1;
    }
    /**
     * Nastavuje hodnotu pro Stochastický oscilátor.
     * @param actD Hodnota Percent D pro aktuální den.
     * @param actK Hodnota Percent K pro aktuální den.
     * @param predD Hodnota Percent D pro předešlý den.
     * @param predK Hodnota Percent K pro předešlý den.
     */
    public void setStoch(double actD, double actK, double predD, double predK)
    {
        // Omezení hodnot do rozsahu 10 až 90
        if (actD < 10) actD = 10;
        // Clamping before normalizing keeps every value in 0..1 after dividing by 80, with 10
        // mapping to 0 and 90 mapping to 1.
        if (actD > 90) actD = 90;
        if (actK < 10) actK = 10;
        if (actK > 90) actK = 90;
        if (predD < 10) predD = 10;
        if (predD > 90) predD = 90;
        if (predK < 10) predK = 10;
        if (predK > 90) predK = 90;
        // Normalizace hodnot
        actD = (actD-10)/80;
        actK = (actK-10)/80;
        predD = (predD-10)/80;
        // Each day's D and K are multiplied, so both lines must be high for a low output. With all
        // four at 50, each normalizes to 0.5, the products are 0.25, the sum is 0.25 and stoch is
        // 0.5. All at 90 give -1, and all at 10 give 1.
        predK = (predK-10)/80;
        // Váhový součet 60 % předešlý a 40 % aktuální den.
        double sum = (predD * predK)*0.6 + (actD * actK)*0.4;
        // výstup vztažený k 0.5, naopak
        stoch = (sum - 0.5)*-2; 
    }
    
    /**
     * Every value is 0 until its setter runs. Each setter overwrites its value except setFormHR,
     * which only replaces it with a larger magnitude.
     */
    public double getFormHR()
    {
        return formHR;
    }
    
    public double getPrumJed()
    {
        return prumJed;
    }
    
    public double getPrumVaz()
    {
        return prumVaz;
    }
    
    public double getPrumExp()
    {
        return prumExp;
    }
    
    public double getPrumTri()
    {
        return prumTri;
    }
    
    public double getRSI()
    {
        return RSI;
    }
    
    public double getCCI()
    {
        return CCI;
    }
    
    public double getWill()
    {
        return will;
    }
    
    public double getMacd()
    {
        return macd;
    }
    
    public double getPriceOsc()
    {
        return priceOsc;
    }
    
    public double getStoch()
    {
        return stoch;
    }
}
