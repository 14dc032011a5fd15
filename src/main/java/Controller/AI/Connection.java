package Controller.AI;

import java.io.Serializable;

/**
 * tato třída drží data jednoho spoje
 */
class Connection implements Serializable{

    /**
     * Set by Neuron. deltaWeight keeps the last change for momentum.
     */
    double weight;
    double deltaWeight;

    public Connection() {

    }

}
