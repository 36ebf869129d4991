/*
 * Represents a goal with priority and status text and a flat list of direct subgoals, and inherits
 * origin and destination trace lists from Rastreable. newObj creates a subgoal and appends it to
 * this goal's list. BuscarOBJ then finds a subgoal by the sequence number each goal takes from a
 * static counter in its constructor.
 */
package modelo;

import java.util.ArrayList;

public class Objetivo extends Rastreable{
    
    private String nombre;
    private String descripcion;
    private String importancia;
    private String urgencia;
    private String estado_desarrollo;
    private String estabilidad;
    static int n_instancia=0;
    private int numero_id;
    /**
     * Only direct children are kept here; deeper subgoals sit in their own parents' lists.
     */
    private ArrayList<Objetivo> Subobjetivo=new ArrayList<>();
    
    public Objetivo(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public String getImportancia() {
        return importancia;
    }

    public void setImportancia(String importancia) {
        this.importancia = importancia;
    }

    public String getUrgencia() {
        return urgencia;
    }

    public void setUrgencia(String urgencia) {
        this.urgencia = urgencia;
    }

    public String getEstado_desarrollo() {
        return estado_desarrollo;
    }

    public void setEstado_desarrollo(String estado_desarrollo) {
        this.estado_desarrollo = estado_desarrollo;
    }

    public String getEstabilidad() {
        return estabilidad;
    }

    public void setEstabilidad(String estabilidad) {
        this.estabilidad = estabilidad;
    }

    public int getNumero_id() {
        return numero_id;
    }

    /**
     * Implements the abstract getNombre from Rastreable.
     */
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

    @Override
    public String toString() {
        return "[OBJ]-"+this.numero_id+" "+nombre;
    }

    public ArrayList<Objetivo> getSubobjetivo() {
        return Subobjetivo;
    }

    public void setSubobjetivo(ArrayList<Objetivo> Subobjetivo) {
        this.Subobjetivo = Subobjetivo;
    }
    
    /**
     * The new goal takes the next sequence number, which is what BuscarOBJ later matches. Concepto
     * is stored as the description.
     */
    public Objetivo newObj(String Nombre, String Concepto, String Importancia, String Urgencia, String EstadoDesarrollo, String Estabilidad){
        Objetivo auxObj=new Objetivo();
        auxObj.setNombre(Nombre);
        auxObj.setDescripcion(Concepto);
        auxObj.setImportancia(Importancia);
        auxObj.setUrgencia(Urgencia);
        auxObj.setEstado_desarrollo(EstadoDesarrollo);
        auxObj.setEstabilidad(Estabilidad);
        getSubobjetivo().add(auxObj);
        return auxObj;
    }
    
    public Objetivo BuscarOBJ(String ident) {
        // Throws NumberFormatException for text that is not a decimal integer, such as 3a.
        int id=Integer.parseInt(ident);
        boolean encontrado=false;
        Objetivo obj=null;
        // Stops at the first match and looks only at direct subgoals. Example: ident 12 returns a
        // child numbered 12, but null for a grandchild with that number or when no child matches.
        for (int i = 0; !encontrado && i < Subobjetivo.size(); i++) {
            if(Subobjetivo.get(i).getNumero_id()==id){
                encontrado=true;
                obj=Subobjetivo.get(i);
            }
        }
        return obj;
    }
}
