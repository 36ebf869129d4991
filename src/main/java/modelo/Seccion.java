/*
 * A named section with a sequence number from a static counter starting at 1; it has no toString
 * override and no persistence mapping.
 */
package modelo;

public class Seccion {

    private String nombre;
    static int n_instancia=0;
    private int numero_id;

    public Seccion(){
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

}
