/*
 * A named block of text that can be traced through Rastreable's origin and destination lists. It
 * numbers itself from a static counter and shows as [PRF]-number name.
 */
package modelo;

public class Parrafo extends Rastreable{
    
    private String nombre;
    private String parrafo;
    static int n_instancia=0;
    private int numero_id;

    public Parrafo(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    @Override
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getParrafo() {
        return parrafo;
    }

    public void setParrafo(String parrafo) {
        this.parrafo = parrafo;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public String toString() {
        return "[PRF]-"+this.numero_id+" "+nombre;
    }
    
}
