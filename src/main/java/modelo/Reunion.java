/*
 * Stores a meeting's details as free-text strings and numbers each instance from a static counter
 * when it is constructed. toString joins that number and the name into a short label. Unlike the
 * other numbered model classes, it does not extend Rastreable.
 */
package modelo;

/**
 * Meeting with its place, date, time, attendees and results.
 */
public class Reunion {
    
    private String nombre;
    private String lugar;
    /**
     * Date and time are free text; nothing checks their format.
     */
    private String fecha;
    private String hora;
    private String participantes_asistentes;
    private String resultados;
    /**
     * Per-class counter, so the first meeting in a run gets 1.
     */
    static int n_instancia=0;
    /**
     * Set once in the constructor and never changed afterwards, since there is no setter.
     */
    private int numero_id;

    /**
     * The counter is static and only grows, so ids are unique within one run and start again at 1
     * in the next one.
     */
    public Reunion(){
        n_instancia++;
        this.numero_id=n_instancia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getParticipantes_asistentes() {
        return participantes_asistentes;
    }

    public void setParticipantes_asistentes(String participantes_asistentes) {
        this.participantes_asistentes = participantes_asistentes;
    }

    public String getResultados() {
        return resultados;
    }

    public void setResultados(String resultados) {
        this.resultados = resultados;
    }

    public int getNumero_id() {
        return numero_id;
    }

    @Override
    public String toString() {
        // The second meeting created, named Revisión, prints as "[REU]-2 Revisión". A name that
        // was never set prints as "null".
        return "[REU]-"+this.numero_id+" "+nombre;
    }
    
}
