/*
 * Holds a named matrix as two string lists, row labels and column labels, plus a sequence number
 * from a static counter. It is a plain object with no persistence.
 */
package modelo;

import java.util.ArrayList;

public class Matriz {
    
    private String nombre;
    /**
     * Both lists stay null until their setters are called, and the getters return whatever
     * reference is held.
     */
    private ArrayList<String> mfila;
    private ArrayList<String> mcolumna;
    static int n_instancia=0;
    private int numero_id;
    
    public Matriz(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getNumero_id() {
        return numero_id;
    }

    public ArrayList<String> getMfila() {
        return mfila;
    }

    public void setMfila(ArrayList<String> mfila) {
        this.mfila = mfila;
    }

    public ArrayList<String> getMcolumna() {
        return mcolumna;
    }

    public void setMcolumna(ArrayList<String> mcolumna) {
        this.mcolumna = mcolumna;
    }

    @Override
    public String toString() {
        return "[MAT]-"+this.numero_id+" "+nombre;
    }
    
    
}
