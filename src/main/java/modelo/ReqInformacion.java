/*
 * An information requirement that stores a concept with maximum and average values and their
 * units. It is numbered from its own static counter and shown as [RIN]-number name. The
 * constructor is package-private, so only classes in modelo can create one.
 */
package modelo;

public class ReqInformacion extends Requisito{
        
    private String concepto;
    /**
     * Both values default to 0 and have no unit until unidad_maximo and unidad_medio are set.
     */
    private int valor_maximo;
    private int valor_medio;
    private String unidad_maximo;
    private String unidad_medio;
    static int n_instancia=0;
    private int numero_id;
    
    ReqInformacion(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public int getValor_maximo() {
        return valor_maximo;
    }

    public void setValor_maximo(int valor_maximo) {
        this.valor_maximo = valor_maximo;
    }

    public int getValor_medio() {
        return valor_medio;
    }

    public void setValor_medio(int valor_medio) {
        this.valor_medio = valor_medio;
    }

    public String getUnidad_maximo() {
        return unidad_maximo;
    }

    public void setUnidad_maximo(String unidad_maximo) {
        this.unidad_maximo = unidad_maximo;
    }

    public String getUnidad_medio() {
        return unidad_medio;
    }

    public void setUnidad_medio(String unidad_medio) {
        this.unidad_medio = unidad_medio;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public String toString() {
        return "[RIN]-"+this.numero_id+" "+nombre;
    }

}
