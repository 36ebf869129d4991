/*
 * Keeps the attributes common to all requirements as plain strings behind getters and setters.
 * Being abstract, it is only created through a subclass. Nothing here checks or limits the values,
 * so each field stays null until its setter runs.
 */
package modelo;

/**
 * Traceable requirement with the name and priority fields shared by every kind of requirement.
 */
public abstract class Requisito extends Rastreable{
    
    /**
     * Protected, unlike the other fields, so subclasses can read and write the name directly
     * without the setter.
     */
    protected String nombre;
    private String importancia;
    private String urgencia;
    private String estado_desarrollo;
    private String estabilidad;

    /**
     * Overrides the Rastreable accessor, so code holding only a Rastreable gets this name.
     */
    @Override
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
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
    
}
