package GUI;

/** Definuje typy vlákna, které se mají spustit. */
public enum VlaknoEnum
{
    /**
     * Vlakno.run picks its work by comparing typ to these constants with ==.
     */
    init, update, learn, simulation, updateSil, updateInterupt, daylyAnalyze;
}
