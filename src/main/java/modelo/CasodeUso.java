/*
 * Models a use case as a JPA entity mapped to table CDU, with descriptive text fields, a frequency
 * and a list of steps. Each instance takes a sequence number from a static counter in its
 * constructor, and that number alone drives equals, hashCode and toString. nuevoPaso builds a
 * PasoCU, links it to this case on both sides of the one-to-many relationship and stores it at
 * once through persist. persist opens and closes its own factory, manager and transaction on each
 * call.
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
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Table;

@Entity
@Table(name="CDU")
public class CasodeUso implements Serializable{
    
    /**
     * Database key filled by the provider; it is separate from numero_id and plays no part in
     * equals or hashCode.
     */
    @Id
    @Column(name="ID")
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
    private int numero_id;
    private String nombre;
    private boolean esAbstracto;

    private String eventoActivacion;
    private int frecuencia;
    private String unidadFrecuencia;
    private String precondicion;
    private String postcondicion;
    private String importancia;
    private String urgencia;
    private String estadodeDesarrollo;
    private String estabilidad;
    /**
     * Shared by all CasodeUso instances and never reset, so cases number 1, 2, 3 in creation order
     * while the program runs.
     */
    static int n_instancia=0;

    /**
     * Inverse side of the relationship: the link column is written from PasoCU.mCasodeUso, so a
     * step belongs to this case in the database only when that field is set, as nuevoPaso does.
     */
    @OneToMany(mappedBy="mCasodeUso")
    private List<PasoCU> mPasoCU=new ArrayList<>();
    
    /**
     * The counter is incremented before it is read, so the first case built gets numero_id 1 and
     * the second gets 2.
     */
    public CasodeUso(){
        this.frecuencia=0;
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public boolean getEsAbstracto() {
        return esAbstracto;
    }

    public void setEsAbstracto(boolean val) {
        esAbstracto = val;
    }
    
    public String getEstabilidad() {
        return estabilidad;
    }

    public void setEstabilidad(String estabilidad) {
        this.estabilidad = estabilidad;
    }

    public String getEstadodeDesarrollo() {
        return estadodeDesarrollo;
    }

    public void setEstadodeDesarrollo(String estadodeDesarrollo) {
        this.estadodeDesarrollo = estadodeDesarrollo;
    }

    public String getEventoActivacion() {
        return eventoActivacion;
    }

    public void setEventoActivacion(String eventoActivacion) {
        this.eventoActivacion = eventoActivacion;
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getImportancia() {
        return importancia;
    }

    public void setImportancia(String importancia) {
        this.importancia = importancia;
    }

    public List<PasoCU> getPasoCU() {
        return mPasoCU;
    }

    /**
     * Replaces the list reference itself, so later calls to nuevoPaso append to the list passed in
     * here.
     */
    public void setPasoCU(ArrayList<PasoCU> pasocu) {
        this.mPasoCU = pasocu;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    
    public String getPostcondicion() {
        return postcondicion;
    }

    public void setPostcondicion(String postcondicion) {
        this.postcondicion = postcondicion;
    }

    public String getPrecondicion() {
        return precondicion;
    }

    public void setPrecondicion(String precondicion) {
        this.precondicion = precondicion;
    }

    public String getUnidadFrecuencia() {
        return unidadFrecuencia;
    }

    public void setUnidadFrecuencia(String unidadFrecuencia) {
        this.unidadFrecuencia = unidadFrecuencia;
    }

    public String getUrgencia() {
        return urgencia;
    }

    public void setUrgencia(String urgencia) {
        this.urgencia = urgencia;
    }
    
    /**
     * The back reference is set before persisting because PasoCU owns the relationship. The step
     * is also added to the in-memory list so getPasoCU shows it without reloading. persist reports
     * no failure, so the step is returned even when it was not saved.
     */
    public PasoCU nuevoPaso(boolean condicional, String condicion, boolean a_sistema, boolean a_actor, String accion, String actor){
        PasoCU auxPaso=new PasoCU();
        auxPaso.setEsCondicional(condicional);
        auxPaso.setCondicion(condicion);
        auxPaso.setAccion_sistema(a_sistema);
        auxPaso.setAccion_actor(a_actor);
        auxPaso.setAccion(accion);
        auxPaso.setActor(actor);
        auxPaso.setmCasodeUso(this);
        getPasoCU().add(auxPaso);
        
        this.persist(auxPaso);
        
        return auxPaso;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CasodeUso other = (CasodeUso) obj;
        // Identity is the sequence number only: two cases with different names but the same
        // numero_id are equal, and the generated id is ignored.
        if (this.numero_id != other.numero_id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Example: numero_id 3 gives 41 * 7 + 3 = 290. This agrees with equals because both depend
        // on numero_id alone.
        hash = 41 * hash + this.numero_id;
        return hash;
    }

    @Override
    public String toString() {
        // Example: case 3 named Login prints [CDU]-3 Login, and a null name prints as null.
        return "[CDU]-"+this.numero_id+" "+nombre;
    }
    
    /**
     * Opens a new factory and entity manager per call, one transaction per object, and closes both.
     * On failure it prints the stack trace, rolls back a transaction that is still active and
     * returns normally, so callers cannot tell that it failed.
     */
    public void persist(Object object) {
        // Looks up the persistence unit HGRequisitosPU by name. These first three steps sit
        // outside the try, so an exception from them reaches the caller instead of being printed.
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
    
}
