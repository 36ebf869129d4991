/*
 * Models an exception to a use case step as a JPA entity in table EXC, with its action, condition,
 * how it ends, who acts and the step it belongs to. It numbers itself from a static counter in the
 * constructor, and equals and hashCode use that number alone. PasoCU.nuevoExcepcion creates and
 * persists instances and sets the back reference mPasoCU.
 */
package modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="EXC")
public class ExcepcionCU implements Serializable{
    
    @Id
    @Column(name="ID")
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
    private int numero_id;
    private String accion;      //Excepcion
    private String condicion;
    private String terminacion;
    private boolean accion_sistema;
    private boolean accion_actor;
    private String actor;
    /**
     * Owning side of the step-to-exceptions relationship. PasoCU's list is mapped by this field,
     * so setting it is what ties the row to a step.
     */
    @ManyToOne
    private PasoCU mPasoCU;

    static int n_instancia=0;
    
    /**
     * The counter is shared by every ExcepcionCU, and the first instance gets numero_id 1.
     */
    public ExcepcionCU(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public boolean isAccion_sistema() {
        return accion_sistema;
    }

    public void setAccion_sistema(boolean accion_sistema) {
        this.accion_sistema = accion_sistema;
    }

    public boolean isAccion_actor() {
        return accion_actor;
    }

    public void setAccion_actor(boolean accion_actor) {
        this.accion_actor = accion_actor;
    }

    public int getNumero_id() {
        return numero_id;
    }


    public String getTerminacion() {
        return terminacion;
    }

    public void setTerminacion(String terminacion) {
        this.terminacion = terminacion;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ExcepcionCU other = (ExcepcionCU) obj;
        if (this.numero_id != other.numero_id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Example: numero_id 5 gives 23 * 3 + 5 = 74.
        hash = 23 * hash + this.numero_id;
        return hash;
    }

    @Override
    public String toString() {
        // Example: condition timeout with number 5 prints ExcepcionCU{condicion=timeout,
        // numero_id=5}.
        return "ExcepcionCU{" + "condicion=" + condicion + ", numero_id=" + numero_id + '}';
    }

    public PasoCU getmPasoCU() {
        return mPasoCU;
    }

    public void setmPasoCU(PasoCU mPasoCU) {
        this.mPasoCU = mPasoCU;
    }
    
}
