package modelo;

/**
 * Traceable actor with a name and a description.
 */
public class Actor extends Rastreable{
    
    private String nombre;
    private String descripcion;
    /**
     * Per-class counter, so the first actor in a run gets 1.
     */
    static int n_instancia=0;
    private int numero_id;

    public Actor(){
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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public String toString() {
        return "[ACT]-"+this.numero_id+" "+nombre;
    }
    
}
