/*
 * A functional requirement: a Requisito with a description and its own sequence number. It is
 * shown as [RFU]-number followed by the inherited nombre.
 */
package modelo;

public class ReqFuncional extends Requisito{
    
    private String descripcion;
    static int n_instancia=0;
    private int numero_id;
    
    public ReqFuncional(){
        n_instancia++;
        this.numero_id=n_instancia;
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
        return "[RFU]-"+this.numero_id+" "+nombre;
    }
    
}
