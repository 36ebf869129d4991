/*
 * Records a person taking part, with a name, a role and three independent flags for developer,
 * client and user. Each instance takes the next value of a static counter, starting at 1, as
 * numero_id. Organizacion.newParticipante creates and fills these objects and keeps them in its
 * list.
 */
package modelo;

public class Participante {
    
    private String Nombre;
    private String Rol;
    private boolean EsCliente;
    private boolean EsDesarrollador;
    private boolean EsUsuario;
    static int n_instancia=0;
    private int numero_id;
    
    public Participante(){
        n_instancia++;
        this.numero_id=n_instancia;    
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getRol() {
        return Rol;
    }

    public void setRol(String Rol) {
        this.Rol = Rol;
    }

    public boolean isEsCliente() {
        return EsCliente;
    }

    public void setEsCliente(boolean EsCliente) {
        this.EsCliente = EsCliente;
    }

    public boolean isEsDesarrollador() {
        return EsDesarrollador;
    }

    public void setEsDesarrollador(boolean EsDesarrollador) {
        this.EsDesarrollador = EsDesarrollador;
    }

    public boolean isEsUsuario() {
        return EsUsuario;
    }

    public void setEsUsuario(boolean EsUsuario) {
        this.EsUsuario = EsUsuario;
    }

    public int getNumero_id() {
        return numero_id;
    }

    
}
