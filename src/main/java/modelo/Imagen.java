package modelo;

/**
 * Traceable image with a name and the path of its file.
 */
public class Imagen extends Rastreable{
    
    private String nombre;
    private String ruta;
    /**
     * Per-class counter, so the first image in a run gets 1.
     */
    static int n_instancia=0;
    private int numero_id;

    public Imagen(){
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

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public String toString() {
        return "[IMG]-"+this.numero_id+" "+nombre;
    }
    
}
