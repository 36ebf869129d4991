/*
 * A non-functional requirement with a description, numbered from its own counter and shown as
 * [RNF]-number name. Only code in package modelo can construct it.
 */
package modelo;

public class ReqNoFuncional extends Requisito{
        
    private String descripcion;
    static int n_instancia=0;
    private int numero_id;
    
    ReqNoFuncional(){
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
        return "[RNF]-"+this.numero_id+" "+nombre;
    }

}
