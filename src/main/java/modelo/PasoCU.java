/*
 * Models one step of a use case as a JPA entity in table PAS: whether it is conditional, its
 * condition and action, who performs it, the owning case and its exceptions. It sits between
 * CasodeUso and ExcepcionCU: CasodeUso.nuevoPaso creates and stores steps. nuevoExcepcion here
 * creates an exception, links it both ways and stores it through a persist helper that opens its
 * own factory and transaction. Equality and hashing use only the sequence number taken from a
 * static counter in the constructor.
 */
package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Table;

@Entity
@Table(name="PAS")
public class PasoCU implements Serializable{
    
    @Id
    @Column(name="ID")
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
    /**
     * Assigned in the constructor and stored as an ordinary column, unlike the static counter.
     */
    private int numero_id;
    private boolean esCondicional;
    private String condicion;
    private boolean accion_sistema;
    private boolean accion_actor;
    private String accion;
    private String actor;
    static int n_instancia=0;
    
    /**
     * Owning side of the case-to-steps relationship. CasodeUso.mPasoCU is mapped by this field, so
     * a step saved without it has no case in the database.
     */
    @ManyToOne
    private CasodeUso mCasodeUso;
    
    /**
     * Inverse side: rows are linked through ExcepcionCU.mPasoCU, and this list holds only what has
     * been added to it in memory.
     */
    @OneToMany(mappedBy="mPasoCU")
    private List<ExcepcionCU> mExcepcionCU=new ArrayList<>();
    
    public PasoCU(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public List<ExcepcionCU> getExcepcionCU() {
        return mExcepcionCU;
    }

    /**
     * Swaps in the given list, and nuevoExcepcion then appends to it.
     */
    public void setExcepcionCU(ArrayList<ExcepcionCU> excepcioncu) {
        this.mExcepcionCU = excepcioncu;
    }
    
    public boolean isEsCondicional() {
        return esCondicional;
    }

    public void setEsCondicional(boolean esCondicional) {
        this.esCondicional = esCondicional;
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

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }
    
    /**
     * The parameter order differs from the setter order: terminacion comes fifth and actor last.
     * The exception is added to the list before persisting, so it stays in memory even when the
     * save fails without notice.
     */
    public ExcepcionCU nuevoExcepcion(String aux_accion, String aux_condicion, boolean aux_sistema, boolean aux_actor, String terminacion, String actor){
        ExcepcionCU auxExcepcion=new ExcepcionCU();
        auxExcepcion.setAccion(aux_accion);
        auxExcepcion.setCondicion(aux_condicion);
        auxExcepcion.setTerminacion(terminacion);
        auxExcepcion.setAccion_sistema(aux_sistema);
        auxExcepcion.setAccion_actor(aux_actor);
        auxExcepcion.setActor(actor);
        auxExcepcion.setmPasoCU(this);
        getExcepcionCU().add(auxExcepcion);

        this.persist(auxExcepcion);
        
        return auxExcepcion;
    }

    public int getNumero_id() {
        return numero_id;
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
        final PasoCU other = (PasoCU) obj;
        // Steps of different cases are equal if they share numero_id; neither the case nor the
        // generated id is compared.
        if (this.numero_id != other.numero_id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Example: numero_id 4 gives 73 * 7 + 4 = 515.
        hash = 73 * hash + this.numero_id;
        return hash;
    }

    @Override
    public String toString() {
        // Shows only the number, for example PasoCU{numero_id=4}.
        return "PasoCU{" + "numero_id=" + numero_id + '}';
    }

    /**
     * Same pattern as CasodeUso.persist: a new factory per call, closed at the end, and errors are
     * printed and rolled back, never rethrown.
     */
    public void persist(Object object) {
        // Factory and manager are created outside the try, so a failure there reaches the caller
        // instead of being printed.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("HGRequisitosPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            em.persist(object);
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            // The finally block still runs after this return, closing the manager and the factory.
            return;
        } finally {
            em.close();
            emf.close();
        }
    }

    public CasodeUso getmCasodeUso() {
        return mCasodeUso;
    }

    public void setmCasodeUso(CasodeUso mCasodeUso) {
        this.mCasodeUso = mCasodeUso;
    }
    
}
